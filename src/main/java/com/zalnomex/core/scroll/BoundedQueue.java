/*
 * FIFO queue that keeps at most ten elements. Each add drops the oldest entries beyond that limit,
 * so iteration runs from oldest to newest over the latest ten.
 */
package com.zalnomex.core.scroll;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class BoundedQueue<T> {
    private Queue<T> queue = new LinkedList<T>();

    private final int limit = 10;

    boolean addAndTrim(T element) {
        try {
            return queue.add(element);
        }
        finally {
            while (queue.size() > limit) {
                queue.remove();
            }
        }
    }

    public Iterator<T> iterator() {
        return queue.iterator();
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }
}
