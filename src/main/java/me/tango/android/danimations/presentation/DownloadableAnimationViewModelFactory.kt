/*
 * Lets a ViewModelProvider build the animation view model with its repository; a request for any
 * other class goes to a NewInstanceFactory created lazily on first use.
 */
package me.tango.android.danimations.presentation

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import me.tango.android.danimations.domain.DownloadableAnimationsRepository

/**
 *  A gimmick to assign arguments to the view model
 */
class DownloadableAnimationViewModelFactory(val downloadableAnimationsRepository: DownloadableAnimationsRepository) :
    ViewModelProvider.Factory {

    private val fallbackFactory: ViewModelProvider.Factory by lazy { ViewModelProvider.NewInstanceFactory() }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = when (modelClass) {
            DownloadableAnimationViewModel::class.java -> DownloadableAnimationViewModel(downloadableAnimationsRepository)
            else -> fallbackFactory.create(modelClass)
        }
        // The unchecked cast holds because the first branch runs only when modelClass is exactly
        // the view model's class.
        return viewModel as T
    }
}
