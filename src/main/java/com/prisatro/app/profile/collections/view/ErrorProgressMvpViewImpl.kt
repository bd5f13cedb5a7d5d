/*
 * Switches one error image and one progress view between three states, each method setting both
 * visibilities. A click on the error image is forwarded as a retry.
 */
package com.prisatro.app.profile.collections.view

import android.view.View
import android.widget.ImageView
import com.prisatro.app.profile.collections.presentation.ErrorProgressMvpView

/**
 * Shows the error image (a click on it retries) or the progress view, never both.
 */
class ErrorProgressMvpViewImpl(private val errorView: ImageView,
                               private val progressView: View,
                               errorImage: Int) : ErrorProgressMvpView {

    /**
     * While this is null, a click on the error image does nothing.
     */
    override var errorProgressListener: ErrorProgressMvpView.Listener? = null

    init {
        // The image and the click handler are set once here; the methods below only change
        // visibility.
        errorView.setImageResource(errorImage)
        errorView.setOnClickListener { errorProgressListener?.onRetryClicked() }
    }

    override fun showError() {
        progressView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    override fun hideProgressError() {
        progressView.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    override fun showProgress() {
        errorView.visibility = View.GONE
        progressView.visibility = View.VISIBLE
    }
}
