/*
 * Runs an EncoderCallbacks target on its own thread: init once, then pump while the state is
 * Running and pump returns true, then finish. The state is guarded by the object lock. run() moves
 * it from Created to Running and back to Created when done, and stopThread polls for that return.
 * A Java Thread can run only once, so MediaCodecRecorder creates a new instance for each start.
 */
package com.prisatro.call_base.media;

import com.prisatro.util.Log;

public class OneTimeThread implements Runnable {
    private static final String TAG = "OnetimeThread";

    public enum ThreadState {
        Created,
        Running,
        Stopping,
    }
    private Thread thread;
    private ThreadState state;
    private EncoderCallbacks target;

    interface EncoderCallbacks {
        boolean init();
        boolean pump();
        boolean finish();
    }

    protected OneTimeThread(EncoderCallbacks target) {
        this.target = target;
        state = ThreadState.Created;
        thread = new Thread(this, "OnetimeThread");
    }

    @Override
    public void run() {
        // If stopThread already set Stopping before run began, the compare fails and init, pump
        // and finish are all skipped.
        if (compareAndSetState(ThreadState.Created, ThreadState.Running)) {
            if (target.init()) {
                while (getState() == ThreadState.Running) {
                    if (!target.pump()) {
                        break;
                    }
                }
            }

            // Called even when init failed, so the encoders are released either way.
            target.finish();
        }
        // Returning to Created is the signal stopThread's polling waits for.
        setState(ThreadState.Created);
    }

    private static void sleep (int time) {
        try
        {
            Thread.sleep(time);
        }
        catch (Exception e) {}
    }

    public boolean startThread() {
        if (getState() != ThreadState.Created) {
            return false;
        }
        thread.start();
        return true;
    }

    /**
     * The wait is split into 10 ms polls, so 500 gives 50 checks. A value of 0 or below returns
     * true without waiting. On timeout, finish runs on the caller's thread, even though the run
     * loop may still call it later.
     */
    public boolean stopThread(int msToWait) {
        boolean ret = false;
        if (getState() == ThreadState.Running) {
            setState(ThreadState.Stopping);
            if (msToWait > 0) {
                int numIter = msToWait / 10;
                for (int i = 0; i < numIter; i++) {
                    if (getState() == ThreadState.Created) {
                        ret = true;
                        break;
                    }
                    sleep(10);
                }
            } else {
                ret = true;
            }

            if (!ret) {
                try {
                    target.finish();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "Could not stop thread, error in done(): %s", e.toString());
                }
            }

            Log.i(TAG, "threadStop: run loop finished");
        } else {
            Log.d(TAG, "threadStop: not in a Running state");
            ret = true;
            // Setting Stopping while not Running means a thread started later skips its body.
            setState(ThreadState.Stopping);
        }

        return ret;
    }

    private boolean compareAndSetState(ThreadState expected, ThreadState next) {
        synchronized (this) {
            if (state != expected) {
                return false;
            }
            state = next;
            notifyAll();
            return true;
        }
    }

    public void setState(ThreadState state) {
        synchronized (this) {
            this.state = state;
            notifyAll();
        }
    }

    public ThreadState getState() {
        synchronized (this) {
            return state;
        }
    }
}
