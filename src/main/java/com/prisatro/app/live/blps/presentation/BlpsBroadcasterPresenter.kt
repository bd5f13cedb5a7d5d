package com.prisatro.app.live.blps.presentation

import android.arch.lifecycle.LifecycleOwner

/**
 * The broadcaster's bonus status shown the same way as a watcher's.
 */
class BlpsBroadcasterPresenter(owner: LifecycleOwner, view: BlpsStatusMvpView, viewModel: BlpsStatusViewModel)
    : BlpsWatcherStatusPresenter(owner, view, viewModel)
