/*
 * One process-wide instance reports whether an active network is available and connected.
 * getInstance stores the latest context in a static field and always returns the same object,
 * while isConnected uses the context passed to it. If the lookup throws, the result of the
 * previous call is returned.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {
	
	ConnectivityManager connectivityManager;
	static Context appContext;
	private static NetworkChecker instance=new NetworkChecker();
		
	/**
	 * Starts false, so a failure on the first call reports no connection.
	 */
	boolean connected = false;
	
	/**
	 * This method is invoked to get the instance of this class
	 * @return NetworkChecker An instance of this class
	 */
	public static NetworkChecker getInstance(Context context) {
		appContext=context;
		return instance;
	}	
	
	public boolean isConnected(Context context) {
		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected() ) {
				connected = true;
			} else {
				
				connected = false;
				}
			return connected;
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: "
					+ e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return connected;
	}	

}
