/*
 * Wraps one MediaRecorder that start creates and stop releases, with the null field marking
 * whether recording is running, so a second start or stop in a row does nothing.
 */
package quavoza.apps.torchlight.flashlightonclap;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Microphone level meter of the clap service. The recorder writes to /dev/null, so nothing is
 * kept; only its loudest level is read.
 */
class NoiseMeter {
	
	// The recorder's 0 to 32767 divided by this gives the scale of Myservice's threshold, on
	// which 5 is a sharp, loud sound such as a clap.
	private static final double AMPLITUDE_SCALE = 2700.0;
	
	private MediaRecorder recorder;
	
	void start() throws IOException {
		if (recorder == null) {
			recorder = new MediaRecorder();
			// MediaRecorder needs these calls in this order (source, format, encoder, output,
			// prepare, start); out of order it throws IllegalStateException.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile("/dev/null");
			recorder.prepare();
			recorder.start();
		}
	}
	
	void stop() {
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			// Cleared because a released recorder can't be reused, so the next start builds a
			// fresh one.
			recorder = null;
		}
	}
	
	/**
	 * The loudest level since the last read. MonitorRunnable reads it only between start and stop.
	 */
	double getAmplitude() {
		// Worked numbers: a full-scale 32767 gives about 12.1, and 13500 gives exactly 5.0.
		return recorder.getMaxAmplitude() / AMPLITUDE_SCALE;
	}
}
