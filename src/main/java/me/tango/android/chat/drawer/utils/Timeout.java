package me.tango.android.chat.drawer.utils;

import android.os.Handler;

/***
 * Watch for timeout. Report timeout if result is not delivered within timeout.
 */
public abstract class Timeout implements Runnable {

    private final Handler handler;
    private final long timeoutMillis;
    private boolean finished = false;
    private boolean timeoutTriggered = false;

    public Timeout(Handler handler, long timeoutMillis) {
        this.handler = handler;
        this.timeoutMillis = timeoutMillis;
    }

    public void monitor() {
        handler.postDelayed(this, timeoutMillis);
    }

    /***
     * We are expecting to report the result within timeout.
     * Call this before reporting result since it may trigger another timeout call if called later.
     */
    public void reportResultDelivered() {
        // Once finished is set, a run() that is already queued does nothing, even if
        // removeCallbacks comes too late to stop it.
        finished = true;
        handler.removeCallbacks(this);
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isTimeoutTriggered() {
        return timeoutTriggered;
    }

    @Override
    public final void run() {
        // reportTimeout fires at most once, and never after reportResultDelivered has been called.
        if (!finished) {
            reportTimeout();
            finished = true;
            timeoutTriggered = true;
        }
    }

    protected abstract void reportTimeout();
}
