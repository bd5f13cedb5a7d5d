/*
 * Samples the process's memory use and open-descriptor count every 10 seconds while the app is in
 * the foreground, then logs the values and attaches them to crash reports. init2 builds the single
 * scheduler, reads the enable setting and creates a main-looper handler. App state callbacks then
 * call scheduleCheck, which posts checkRunnable only in the foreground. Each tick samples through
 * a lazily built ResourceSampler when the setting is on and then reschedules itself, so the chain
 * stops on the first tick after the app leaves the foreground and restarts on the next foreground
 * callback. The sampler keeps the latest values and one-shot flags for its low-memory and
 * descriptor reports.
 */
package com.prisatro.app;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.config.ConfigValue;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.BaseApplication.AppState;
import com.prisatro.call_base.BaseApplication.AppStateListener;
import com.prisatro.util.ClientCrashReporter;
import com.prisatro.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * This class implements periodic resource monitoring activity. To start the scheduler, call init2().
 * To enable/disable monitoring, set the resmonEnable (boolean) setting.
 *
 * Periodically check resources and log the values.
 */
class ResourceMonitorScheduler implements AppStateListener {
    private static final String TAG = "ResourceMonitor";

    private static final long INTERVAL_MS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Set once by init2; later init2 calls are ignored, so the settings passed first are the ones
     * used.
     */
    private static ResourceMonitorScheduler sInstance;

    private ConfigValuesProvider settings;
    private ConfigValue<Boolean> enabledSetting;

    private Handler mHandler;
    /**
     * Last state from onAppStateChanged; it is null until the first callback, so scheduleCheck
     * posts nothing before then.
     */
    private AppState appState;

    /**
     * Built on the first enabled tick, so the /proc files are opened only once monitoring is
     * actually on; it is then reused for the scheduler's lifetime.
     */
    @Nullable
    private ResourceSampler sampler;

    /**
     * Initialize and start monitoring.
     */
    public static void init2(ConfigValuesProvider settings) {
        if (sInstance == null) {
            sInstance = new ResourceMonitorScheduler(settings);
            sInstance.start();
        }
    }

    private ResourceMonitorScheduler(ConfigValuesProvider settings) {
        this.settings = settings;
    }

    private void start() {
        // The setting object is kept and read on every tick, so toggling resmonEnable takes effect
        // at the next tick without a restart.
        enabledSetting = settings.getBoolean("resmonEnable", false);
        TangoApplication.addAppStateListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAppStateChanged(AppState lastState, AppState currentState) {
        appState = currentState;
        // Every state change reaches scheduleCheck; states other than foreground post nothing.
        scheduleCheck();
    }

    /**
     * Sample resources and log them.
     */
    private void sampleAndLog() {
        if (sampler == null) {
            sampler = new ResourceSampler(settings);
        }

        sampler.sample();

        // Send the information to crash reporter.
        String extraData = String.format(
            Locale.getDefault(),
            "maxjava=%d java=%d total=%d",
            sampler.getMaxMemMb(), sampler.getJavaTotalMb(), sampler.getResidentMb());

        Log.i(TAG, "ExtraData: %s", extraData);
        ClientCrashReporter.getInstance().addCrashExtraData("ResMonitor.Ram", extraData);

        // The descriptor count goes under its own key as a bare number, such as "312".
        extraData = String.valueOf(sampler.getFdCount());
        ClientCrashReporter.getInstance().addCrashExtraData("ResMonitor.Fds", extraData);

        sampler.logSummary();
    }

    /**
     * Holds the latest sample values and the handles to /proc/self/statm and /proc/self/fd, which
     * are opened once in the constructor. Until sample() runs, the getters return zero, except
     * maxMemMb, which the constructor sets.
     */
    private static class ResourceSampler {
        private int javaTotalMb;
        private int residentMb;
        private int fdCount;
        private int maxMemMb;
        private long elapsedMs;

        // If total java heap size is at least threshold % smaller than max,
        // we consider memory low.
        private long lowMemThresholdPct = 10;

        /**
         * Each flag latches on its first report, so each condition sends at most one non-fatal
         * exception per sampler, while the error log line repeats on every tick.
         */
        private boolean lowMemReported = false;
        private boolean tooManyFdsReported = false;

        private ConfigValue<Integer> debugDumpFdsSetting;

        @Nullable
        private RandomAccessFile statmFile;

        @Nullable
        private File fdDir;

        ResourceSampler(ConfigValuesProvider settings) {
            try {
                statmFile = new RandomAccessFile("/proc/self/statm", "r");
            } catch (Exception e) {
                Log.e(TAG, "Opening statm: %s", e.toString());
            }

            // fdDir stays null unless every check below passes; sampleFdCount then reports 0
            // descriptors.
            fdDir = null;
            @Nullable File fds = null;
            try {
                fds = new File("/proc/self/fd");
            } catch (NullPointerException e) {
                Log.e(TAG, "Opening fds: %s", e.toString());
            }

            if (fds == null) {
                Log.e(TAG, "Could not open /proc/self/fd");
            } else if (!fds.exists()) {
                Log.e(TAG, "Fds: not exist");
            } else if (!fds.isDirectory()) {
                Log.e(TAG, "Fds: not a directory");
            }  else if (!fds.canRead()) {
                Log.e(TAG, "Fds: cannot read");
            } else {
                fdDir = fds;
                Log.d(TAG, "Fds: directory exists and can be read");
            }

            maxMemMb = (int) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
            // The fallback keeps maxMemMb positive because sampleJavaMemory divides by it; a
            // maxMemory under 1 MB would otherwise truncate to 0.
            if (maxMemMb <= 0) {
                maxMemMb = 128;
            }

            // Defaults to -1, which leaves the descriptor dump in sampleFdCount off; only positive
            // values turn it on.
            debugDumpFdsSetting = settings.getInteger("debugDumpFds", -1);
        }

        void sample() {
            long ts0 = System.nanoTime();
            sampleJavaMemory();
            sampleResidentMemory();
            sampleFdCount();
            long ts1 = System.nanoTime();

            // elapsedMs times only the three reads, not the logging or crash-report calls that
            // follow.
            elapsedMs = TimeUnit.NANOSECONDS.toMillis(ts1 - ts0);
        }

        void logSummary() {
            Log.i(TAG, "-- memMax=%d memJava=%d memTotal=%d fds=%d (elapsed=%d)",
                maxMemMb, javaTotalMb, residentMb, fdCount, elapsedMs);
        }

        int getMaxMemMb() {
            return maxMemMb;
        }
        int getJavaTotalMb() {
            return javaTotalMb;
        }
        int getResidentMb() {
            return residentMb;
        }
        int getFdCount() {
            return fdCount;
        }

        @Override
        protected void finalize() throws Throwable {
            if (statmFile != null) {
                try {
                    statmFile.close();
                } catch (IOException e) {
                    Log.e(TAG, "done() %s", e.toString());
                }
                statmFile = null;
            }

            super.finalize();
        }

        private void sampleJavaMemory() {
            long diff;

            /* Current size of the Java heap in MB. */
            javaTotalMb = (int) (Runtime.getRuntime().totalMemory() / (1024 * 1024));

            // Computes the percentage of headroom left. With maxMemMb 256 and javaTotalMb 240,
            // diff is 16, scaled to 1600, and 1600 / 256 gives 6, which is below the threshold of
            // 10, so a report follows. A heap above the max clamps diff to 0, which means 0%.
            diff = maxMemMb - javaTotalMb;
            diff = (diff < 0) ? 0 : diff * 100;
            int valuePct = (int) (diff / maxMemMb);

            if (valuePct < lowMemThresholdPct) {
                reportLowJavaMemory(valuePct);
            }
        }

        private void reportLowJavaMemory(int percent) {
            String message = String.format(
                Locale.getDefault(),
                "%d %% (%d / %d)",
                percent, javaTotalMb, maxMemMb);

            Log.e(TAG, "Java low memory: %s", message);

            // Make sure we only send this once.
            if (!lowMemReported) {
                lowMemReported = true;
                Exception crash = new Exception("JavaLowMemory: " + message);
                ClientCrashReporter.getInstance().reportException(crash);
            }
        }

        private void sampleResidentMemory() {
            // Reset first, so a failed open, read or parse yields 0 rather than the previous
            // tick's value.
            residentMb = 0;

            if (statmFile != null) {
                @Nullable String line = null;
                try {
                    line = statmFile.readLine();
                    statmFile.seek(0); /* rewind before next call */
                } catch (java.io.IOException e) {
                    Log.e(TAG, "Reading statm: %s", e.toString());
                }

                if (line != null) {
                    // statm fields are separated by spaces, and the second field is the resident
                    // page count. For a line "90000 51200 ...", 51200 pages become 51200 * 4 /
                    // 1024 = 200 MB.
                    String[] parts = line.split(" ");
                    if (parts.length >= 2) {
                        try {
                            /* statm has page numbers (1 page is 4 KB) */
                            residentMb = Integer.parseInt(parts[1]);
                            residentMb = (residentMb * 4) / 1024;
                        } catch (NumberFormatException e) {
                            Log.e(TAG, "parseInt() %s", e.toString());
                        }
                    }
                }
            }
        }

        private void sampleFdCount() {
            // The same reset to zero applies here, so a missing or unreadable /proc/self/fd gives
            // 0.
            fdCount = 0;

            if (fdDir == null) {
                return;
            }

            @Nullable String[] fileNames = null;
            try {
                fileNames = fdDir.list();
            } catch (SecurityException e) {
                Log.e(TAG, "Fds: list() %s", e.toString());
            }

            if (fileNames != null) {
                fdCount = fileNames.length;
                // Read on every tick, so the dump can be switched on without rebuilding the
                // sampler.
                int nDump = debugDumpFdsSetting.getValue();

                if (nDump > 0) {
                    try {
                        Log.i(TAG, "------------ FD Dump:");
                        File[] fullNames = fdDir.listFiles();
                        for (int i = nDump; i < (fullNames.length); i++) {
                            Log.i(TAG, fullNames[i].getCanonicalPath());
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "Fds: list() %s", e.toString());
                    }
                }
            }

            // Checked against whatever count was obtained; a count of exactly 800 does not trigger
            // the report.
            if (fdCount > 800) {
                Log.e(TAG, "Java too many open fds: fds=%d, generate non-fatal exception", fdCount);
                if (!tooManyFdsReported) {
                    tooManyFdsReported = true;
                    Exception crash = new Exception("JavaTooManyFds: fds=" + fdCount);
                    ClientCrashReporter.getInstance().reportException(crash);
                }
            }
        }
    }

    /**
     * A single stored Runnable lets removeCallbacks in scheduleCheck find and drop the pending
     * post.
     */
    private final Runnable checkRunnable = () -> {
        onCheckTick();
    };

    private void onCheckTick() {
        if (enabledSetting.getValue()) {
            sampleAndLog();
        }

        // Rescheduled whether or not sampling ran, so the loop keeps ticking while disabled and
        // picks up a later enable.
        scheduleCheck();
    }

    private void scheduleCheck() {
        // Do not schedule checks when app is not in foreground.
        if (appState == AppState.APP_STATE_FOREGROUND) {
            // Removing first keeps at most one pending tick even when several state callbacks
            // arrive within one interval; each call restarts the 10-second wait.
            mHandler.removeCallbacks(checkRunnable);
            mHandler.postDelayed(checkRunnable, INTERVAL_MS);
        }
    }
}
