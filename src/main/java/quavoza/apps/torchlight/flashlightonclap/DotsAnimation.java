package quavoza.apps.torchlight.flashlightonclap;

/**
 * Ticks every 300 ms on the bar's handler, bouncing the active dot between both ends.
 */
class DotsAnimation implements Runnable {
	final DotsProgressBar progressBar;
	
	DotsAnimation(DotsProgressBar bar) {
		this.progressBar = bar;
	}
	
	public void run() {
		// move the active dot one step in the current direction
		progressBar.activeDot += progressBar.direction;
		
		if (progressBar.activeDot < 0) {
			// below zero index- the grow direction should change to left -> right
			progressBar.activeDot = 1;
			progressBar.direction = 1;
		} else if (progressBar.activeDot > progressBar.dotsCount - 1) { 
			// out of bounds, we need to reverse the grow direction
			
			if (progressBar.dotsCount - 2 >= 0) {
				// Past the last dot, step back to the second-to-last, so the end dot shows once
				// per sweep. Six dots give 3, 4, 5, 4, 3.
				progressBar.activeDot = progressBar.dotsCount - 2;
				progressBar.direction = -1; // go left <- right
			} else { // no more dots left, reset
				// With fewer than two dots there is nowhere to bounce to, so stay on dot 0.
				progressBar.activeDot = 0;
				progressBar.direction = 1;
			}
		}
		
		// invalidate, so the onDraw() for our custom view is called 
		progressBar.invalidate();
		
		// once again, post this runnable after 300ms
		progressBar.handler.postDelayed(progressBar.animator, 300);
	}
}
