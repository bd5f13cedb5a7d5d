package com.prisatro.app.live.blps.presentation

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

/**
 * Makes the broadcaster's or the watcher's bonus status view model for BlpsStatusViewModel.
 */
class BlpsViewModelFactory(private val isBroadcaster: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (if (isBroadcaster) BlpsBroadcasterStatusViewModel() else BlpsWatcherStatusViewModel()) as T
}
