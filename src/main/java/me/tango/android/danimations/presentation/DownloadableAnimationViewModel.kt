package me.tango.android.danimations.presentation

import android.arch.lifecycle.ViewModel
import io.reactivex.Maybe
import io.reactivex.observers.DisposableMaybeObserver
import me.tango.android.danimations.domain.BigAnimationWithAssets
import me.tango.android.danimations.domain.DownloadableAnimationsRepository

/**
 * How to use it:
 *
 *     // In your activity/fragment/whatever
 *
 *     class MyActivity : AppCompatActivity () {
 *
 *       private fun onCreate(savedInstance: Bundle?) {
 *         ...
 *
 *         val vm = getViewModel<DownloadableAnimationViewModel> {
 *           DownloadableAnimationViewModelFactory(downloadableAnimationsRepository)
 *         }
 *         vm.animationBundleUrl = url
 *         val bigAnimation = vm.animation()
 *         bigAnimation.subscribe({ assets -> /* do something with the anim */ })
 *       }
 *
 *     }
 */
class DownloadableAnimationViewModel(private val downloadableAnimationsRepository: DownloadableAnimationsRepository) :
    ViewModel() {

    private companion object {
        /**
         * If this were false, a failed load would be returned again on every call and never
         * retried.
         */
        const val retryOnError = true
    }

    var animationBundleUrl: String? = null
    var lastResultWasError = false
    lateinit var result: Maybe<BigAnimationWithAssets>

    /**
     *  Be careful to subscribe on the returned value - otherwise an old result may not be cleaned
     */
    fun animation(): Maybe<BigAnimationWithAssets> {
        // A new load starts only on the first call or after the last load failed. Otherwise the
        // same Maybe is returned again.
        if (!this::result.isInitialized || (lastResultWasError && retryOnError)) {
            // The URL must be set before the first call. A missing URL throws rather than loading
            // nothing.
            val url = animationBundleUrl ?: throw IllegalStateException("Animation bundle URL not set")
            result = downloadableAnimationsRepository.getBigAnimation(url)

            // We should track errors and retry them later
            val previousSubscription = this.subscription
            val wrapper = object : DisposableMaybeObserver<BigAnimationWithAssets>() {

                override fun onSuccess(t: BigAnimationWithAssets) {
                    lastResultWasError = false
                }

                override fun onComplete() {
                    lastResultWasError = false
                }

                override fun onError(e: Throwable) {
                    lastResultWasError = true
                }
            }
            // This subscription only records the outcome, so a later call can retry after an
            // error.
            result.subscribe(wrapper)
            // Disposing the old tracker stops its late callbacks from overwriting
            // lastResultWasError for the new load.
            previousSubscription?.dispose()
            this.subscription = wrapper
        }
        return result
    }

    /**
     *  A non-blocking call to get the animation
     */
    fun animationFromMemoryCache(): BigAnimationWithAssets? {
        val url = animationBundleUrl ?: throw IllegalStateException("Animation bundle URL not set")
        return downloadableAnimationsRepository.getBigAnimationFromMemoryCache(url)
    }

    /**
     * Only this view model's tracking subscription is released; the repository is left intact.
     */
    override fun onCleared() {
        super.onCleared()
        // do not use downloadableAnimationsRepository.clear()
        this.subscription?.dispose()
        this.subscription = null
    }

    var subscription: DisposableMaybeObserver<BigAnimationWithAssets>? = null
}
