/*
 * Wraps a Provider so its get runs at most once on success. Double-checked locking on the volatile
 * field creates the instance under the lock, and later calls return it without locking.
 */
package com.prisatro.app.util;

import android.support.annotation.NonNull;

public final class SingletonProvider<T> implements Provider<T> {

    private volatile T instance;

    Provider<T> delegate;

    public static <T> SingletonProvider<T> of(Provider<T> delegate) {
        return new SingletonProvider<>(delegate);
    }

    public SingletonProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    @NonNull
    public final T get() {
    if (instance == null) {
        synchronized (this) {
        if (instance == null) {
            instance = delegate.get();
            // The delegate is dropped after its single use so the reference to it is released.
            delegate = null;
        }
        }
    }
    return instance;
    }
}
