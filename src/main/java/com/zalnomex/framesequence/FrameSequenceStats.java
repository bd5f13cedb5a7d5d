/*
 * Process-wide atomic counters track how many frame sequences are allocated and their total bytes,
 * so any thread may update them. Callers pair add and remove with the same byte count to keep the
 * totals balanced. summarize reports both, formatting bytes through
 * ContactListFragment.formatBytes.
 */
package com.zalnomex.framesequence;

import com.zalnomex.core2.util.ContactListFragment;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class FrameSequenceStats {
    public static AtomicLong allocatedCount = new AtomicLong();
    public static AtomicLong allocatedBytes = new AtomicLong();

    public static void add(int bytes) {
        allocatedCount.incrementAndGet();
        allocatedBytes.addAndGet(bytes);
    }

    public static void remove(int bytes) {
        allocatedCount.decrementAndGet();
        allocatedBytes.addAndGet(-bytes);
    }

    public static String summarize() {
        return String.format(Locale.US, "Allocated %d framesequences for %s memory", allocatedCount.longValue(), ContactListFragment.formatBytes(allocatedBytes.longValue()));
    }
}
