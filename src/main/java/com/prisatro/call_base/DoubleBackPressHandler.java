package com.prisatro.call_base;

public class DoubleBackPressHandler implements BackPressListener {
    private final Runnable onFirstBackPress;
    private final Runnable onExit;
    /**
     * Starting at 0 means the first press is always far more than 3500 ms after it, so it counts
     * as a first press.
     */
    private long lastBackPressTime = 0;
    private boolean terminated = false;

    /**
     * Creates a handler that executes specified {@code onExit} task when (and only when)
     * user hits Back button twice during less than 3.5 seconds.
     * {@code onFirstBackPress} is executed on every first Back press within the 3.5 seconds period.
     * After two Back presses are handled,
     * no further events are processed by the handler
     * @param onExit the task to execute
     * @param onFirstBackPress a hook to be executed on every first Back press of the two required
     */
    public DoubleBackPressHandler(Runnable onExit, Runnable onFirstBackPress) {
        this.onExit          = onExit;
        this.onFirstBackPress = onFirstBackPress;
    }

    @Override
    public void onBackPressed() {
        if (terminated) {
            return;
        }

        long curTime = System.currentTimeMillis();
        // second back button pressed within 3.5 second, run the exit task
        if (curTime - lastBackPressTime < 3500) {
            terminate();
        } else {
            lastBackPressTime = curTime;
            onFirstBackPress.run();
        }
    }

    /**
     * terminated is set only after onExit returns. If onExit throws, the handler keeps handling
     * presses.
     */
    private void terminate() {
        if (!terminated) {
            onExit.run();
            terminated = true;
        }
    }
}
