package com.prisatro.app.util

import android.arch.lifecycle.Lifecycle
import io.reactivex.disposables.Disposable

/**
 * Disposes this subscription when the lifecycle is destroyed (see [RxLifecycle.bindToLifeCycle]).
 */
fun Disposable.bindToLifeCycle(lifecycle: Lifecycle) = RxLifecycle.bindToLifeCycle(this, lifecycle)
