package com.prisatro.app.profile.collections.presentation

/**
 * A view that shows either a loading progress or an error with a retry.
 */
interface ErrorProgressMvpView {

    interface Listener {
        fun onRetryClicked()
    }

    var errorProgressListener: Listener?

    fun showError()
    fun hideProgressError()
    fun showProgress()
}
