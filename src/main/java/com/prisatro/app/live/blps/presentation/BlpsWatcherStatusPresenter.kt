/*
 * execute registers the presenter with the owner's lifecycle and subscribes the view to the view
 * model's status subject on the main thread. Because that subject replays its latest value, the
 * current status shows at once. onDestroy disposes the subscription and unregisters the observer.
 */
package com.prisatro.app.live.blps.presentation

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Shows each bonus status of the view model in the view until the owner is destroyed.
 */
open class BlpsWatcherStatusPresenter(
        private val owner: LifecycleOwner,
        private val view: BlpsStatusMvpView,
        private val viewModel: BlpsStatusViewModel) : DefaultLifecycleObserver {

    private var disposable: Disposable? = null

    fun execute() {
        owner.lifecycle.addObserver(this)
        disposable = viewModel.statusSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view.showStatus(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposable?.dispose()
        owner.lifecycle.removeObserver(this)
    }
}
