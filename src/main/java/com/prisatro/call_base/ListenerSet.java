package com.prisatro.call_base;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set of listeners that may be changed while it is being iterated: iteration walks a snapshot.
 * Adding a listener twice keeps one entry.
 */
public class ListenerSet<T> implements Iterable<T> {
    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    @Override
    public Iterator<T> iterator() {
        return listeners.iterator();
    }
}
