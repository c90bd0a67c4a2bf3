/*
 * Paces a loop toward a target frame rate using a millisecond budget, framePossible.
 * startIteration adds one frame's delay and stamps the start time. compensate then subtracts the
 * elapsed work time and sleeps in 10 ms steps while budget remains. compensate does nothing unless
 * startIteration ran since the last compensate. Leftover or overdrawn budget carries into the next
 * frame, so a slow frame shortens later sleeps.
 */
package utils.reznic.net;

/**
 * Accurate frame rate limiting.
 */
public class FPS {

	private int fps;
	private int frameDelay;
    private int framePossible;
    private boolean iterationStarted=false;
    public long startTime;

    public FPS(int desiredFPS){
    	setFPS(desiredFPS);
    }

    public void setFPS(int desiredFPS){
    	fps = desiredFPS;
        // Integer division rounds the delay down, so 60 fps gives 16 ms (about 62.5 fps in
        // practice), and a desiredFPS of 0 throws ArithmeticException.
        frameDelay = 1000 / fps;
        
        framePossible = 0;
        iterationStarted = false;
    }

    public void startIteration() {
        this.startTime = System.currentTimeMillis();
        framePossible += frameDelay;
        iterationStarted = true;
    }

    public boolean isFramePossible() {
        return framePossible > 0;
    }

    public void compensate() {
      if(iterationStarted) {
        iterationStarted = false;
        framePossible -= System.currentTimeMillis() - startTime;

        if (framePossible > 10) {
            do {
                long sleepStart = System.currentTimeMillis();
                try {Thread.sleep(10);} catch (Exception e) {}
                if (framePossible > 0)
                    framePossible -= System.currentTimeMillis() - sleepStart;
            } while (framePossible > 10);
        } else if (framePossible > 0) {
            try {Thread.sleep(10);} catch (Exception e) {}
            framePossible -= 10;
        }
     }
    }

}
