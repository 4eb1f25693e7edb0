/*
 * When run, ends the held Myservice through its stopSelf and keeps no other state.
 */
package quavoza.apps.torchlight.flashlightonclap;

class StopRunnable implements Runnable {
	
	final Myservice service;
	
	StopRunnable(Myservice service) {
		this.service = service;
	}
	
	public void run() {
		
		service.stopSelf();
		
	}
}
