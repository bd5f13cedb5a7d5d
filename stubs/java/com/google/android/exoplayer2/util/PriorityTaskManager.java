// A stand-in for ExoPlayer 2.4's util.PriorityTaskManager: it keeps the priorities of the tasks in progress, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.util;

import java.util.Collections;
import java.util.PriorityQueue;

public final class PriorityTaskManager {
    private final PriorityQueue<Integer> queue = new PriorityQueue<>(10, Collections.reverseOrder());

    public synchronized void add(int priority) {
        queue.add(priority);
    }

    public synchronized void remove(int priority) {
        queue.remove(priority);
        notifyAll();
    }
}
