/*
 * Each run reads the meter once, and that read gives the loudest level since the previous read, so
 * a sound anywhere in the 300 ms gap is caught.
 */
package quavoza.apps.torchlight.flashlightonclap;

/**
 * Polls the service's meter every 300 ms; a level above the threshold toggles the torch.
 */
class MonitorRunnable implements Runnable {
	
	final Myservice service;
	
	MonitorRunnable(Myservice service) {
		this.service = service;
	}
	
	public void run() {
		
		// Strictly above: a level equal to the threshold leaves the torch alone.
		if (service.monitor.getAmplitude() > service.threshold) {
			service.toggleFlash();
		}
		// poll again until stopMonitoring removes this runnable
		service.handler.postDelayed(this, 300);
		
	}
}
