package com.prisatro.app.util;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import io.reactivex.disposables.Disposable;

/**
 * Ties an Rx subscription to a lifecycle: it is disposed when the lifecycle is destroyed.
 */
public final class RxLifecycle {

    private RxLifecycle() {
    }

    public static void bindToLifeCycle(@NonNull final Disposable disposable, @NonNull final Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                disposable.dispose();
                lifecycle.removeObserver(this);
            }
        });
    }
}
