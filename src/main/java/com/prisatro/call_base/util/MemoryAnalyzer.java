/*
 * Logs stack traces and handles OutOfMemoryError reports. handleOutOfMemory logs where the error
 * happened and dumps the activity stack in every build. Outside production builds it also writes a
 * heap dump to external storage. A shared flag that is never cleared allows at most one dump per
 * process.
 */
package com.prisatro.call_base.util;

import android.os.Debug;
import android.os.Environment;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.cache.RefCountedBitmap;
import com.prisatro.util.Log;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class MemoryAnalyzer {

    public final static MemoryAnalyzer instance = new MemoryAnalyzer();

    /**
     * Only handleOutOfMemory sets this flag, and nothing resets it, so after the first dump
     * attempt later errors are only logged.
     */
    private static AtomicBoolean dumpInProgress = new AtomicBoolean(false);

    private final WeakHashMap<Object, Object> observedObjects = new WeakHashMap<Object, Object>();
    private Thread watcherThread = null;
    private final ReferenceQueue<RefCountedBitmap> referenceQueue = new ReferenceQueue<RefCountedBitmap>();
    private final Set<Object> trackedBitmaps = new HashSet<Object>();
    private final android.support.v4.util.LongSparseArray<Object> watchedHolders = new android.support.v4.util.LongSparseArray<Object>();

    private MemoryAnalyzer() {
    }

    public static void logStackTrace(final StackTraceElement[] stackTrace) {
        // Starts at index 2, so the first two frames of the array are left out of the log.
        for (int i = 2; i < stackTrace.length; ++i) {
            Log.d("MemoryAnalyser", "\t" + stackTrace[i]);
        }
    }

    public static void handleOutOfMemory(OutOfMemoryError oome, String place) {
        Log.e("MemoryAnalyser", "OutOfMemoryError@" + place);
        TangoApplication.getInstance().dumpActivityStack();

        if (TangoUtils.isProductionBuild()) {
            return;
        }

        // compareAndSet lets exactly one thread through even when several threads run out of
        // memory at once.
        if (!dumpInProgress.compareAndSet(false, true)) {
            return;
        }
        // The file name carries a yyyyMMdd-HHmmss timestamp, so dumps are named by creation time
        // to the second.
        String date = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        String hprofFilename = Environment.getExternalStorageDirectory().getPath() +
                "/OOME-" + date + ".hprof";
        Log.e("MemoryAnalyser", "hprof written to " + hprofFilename, oome);
        try {
            // A failed dump is only logged; the flag stays set, so no further dump is attempted.
            Debug.dumpHprofData(hprofFilename);
        } catch (IOException e) {
            Log.e("MemoryAnalyser", "Cannot dump hprof", e);
        }
    }
}
