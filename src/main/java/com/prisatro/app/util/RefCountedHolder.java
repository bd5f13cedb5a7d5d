/*
 * Wraps a non-null item with a count that starts at 1. addRef and release adjust the count under
 * the instance lock, and the release that brings it to 0 clears the item.
 */
package com.prisatro.app.util;

/**
 * Holds an item and maintains a reference count; the item is dropped when the count reaches zero.
 */
public class RefCountedHolder<C> {
    private C item;

    private int refCount;

    private RefCountedHolder(C item) {
        if (null == item) {
            throw new IllegalArgumentException("item cannot be null");
        }


        this.item = item;
        refCount = 1;
    }

    public static <C> RefCountedHolder<C> of(C item) {
        return new RefCountedHolder<C>(item);
    }

    /**
     * Once the item has been cleared this throws, so a holder cannot be revived.
     */
    public synchronized void addRef() {
        if (isEmpty()) {
            throw new IllegalStateException("addRef on a null holder");
        }

        ++refCount;
    }

    /**
     * Example: of(x), then addRef, release, release gives counts 1, 2, 1, 0. The second release
     * clears the item, and a third release throws.
     */
    public synchronized void release() {
        if (refCount <= 0) {
            throw new IllegalStateException("calling release when the object has already been cleaned");
        }

        --refCount;

        if (0 == refCount) {
            item = null;
        }
    }

    public synchronized boolean isEmpty() {
        return null == getItem();
    }

    public synchronized C getItem() {
        return item;
    }


}
