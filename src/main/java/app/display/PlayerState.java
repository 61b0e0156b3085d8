/*
 * Holds a player's state as an int code guarded by the instance lock. The mark methods write fixed
 * codes through setState, and each query compares the code under the same lock. The codes written
 * are 0 by markIdle, 1 by markInitialized, 2 by markPreparing, 3 by markPrepared, 4 by
 * markPlaying, 5 by markError, 7 by markStopped and 8 by markUninitialized. 8 is also the starting
 * value. isPaused tests 6, which only a direct setState(6) produces.
 */
package app.display;

public final class PlayerState {

    public  int state;

    public final int getState() {
        // Reads take the same lock as setState, so a value written on another thread is visible
        // here.
        synchronized (this) {
            return this.state;
        }
    }

    public final boolean isPaused() {
        synchronized (this) {
            return this.state == 6;
        }
    }

    public final boolean isActive() {
        synchronized (this) {
            // Codes 2 through 5 count as active, so the error code from markError still reports
            // active, while 7 from markStopped does not.
            if (state == 2 || state == 3 || state == 4 || state == 5) {
                 return true;
            } else {
                 return false;
            }
        }
    }

    public final boolean isPlaying() {
        synchronized (this) {
            return this.state == 4;
        }
    }

    public final boolean isPrepared() {
        synchronized (this) {
            return this.state == 3;
        }
    }

    public final boolean isPreparing() {
        synchronized (this) {
            return this.state == 2;
        }
    }

    public final boolean isIdle() {
        synchronized (this) {
            // Tests 1, the code markInitialized writes; markIdle writes 0, which this method does
            // not match.
            return this.state == 1;
        }
    }


    public final boolean isUninitialized() {
        synchronized (this) {
            return this.state == 8;
        }
    }


    public final void markError() {
        this.setState(5);
    }

    public final void markIdle() {
        this.setState(0);
    }

    public final void markPlaying() {
        setState(4);
    }

    public final void markPrepared() {
        setState(3);
    }

    public final void markPreparing() {
        this.setState(2);
    }

    public final void markInitialized() {
        this.setState(1);
    }


    public final void markUninitialized() {
        this.setState(8);
    }

    public final void setState(final int state) {
        synchronized (this) {
            this.state = state;
        }
    }


    public final void markStopped() {
        this.setState(7);
    }

    public PlayerState() {
        this.state = 8;

    }
}
