/*
 * A list item holder that shows a gift as a looping big animation when the gift has an animation
 * bundle URL, and as a static thumbnail otherwise. bind stores the gift and checker, routes the
 * bundle URL through setAnimationUrl and subscribes the holder to the view-state stream. accept
 * stops playback on HIDDEN and re-runs setAnimationUrl on any other state. setupAnimation plays
 * from the view model's memory cache or waits on a Maybe whose result is only played if the URL is
 * still current and the view is VISIBLE. dispose stops playback, clears the URL and ends the
 * view-state subscription.
 */
package com.prisatro.app.gifts

import android.arch.lifecycle.ViewModelProvider
import android.graphics.PointF
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisatro.app.R
import com.prisatro.app.profile.collections.domain.UserCollectedItemChecker
import com.prisatro.app.util.input.ViewState
import com.prisatro.app.util.input.ViewStateHolder
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.util.Log
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableMaybeObserver
import java.lang.ref.WeakReference
import java.util.HashMap
import me.tango.android.biganimation.domain.BigAnimation
import me.tango.android.biganimation.view.BigAnimationRequest
import me.tango.android.biganimation.view.BigAnimationView
import me.tango.android.danimations.domain.BigAnimationWithAssets
import me.tango.android.danimations.presentation.DownloadableAnimationViewModel

/**
 * The holder is itself the Consumer of ViewState, so bind can pass this straight to the view-state
 * stream.
 */
class AnimatedGiftViewHolder(itemView: View,
                             private val viewModelProvider: ViewModelProvider,
                             animationLoadedCallback: GiftAnimationCallback?,
                             private val viewStateHolder: ViewStateHolder) : StaticGiftViewHolder(itemView), Consumer<ViewState> {

    /**
     * Taken from the shared instanceCount and used only in debug log lines; the first holder
     * created gets 1.
     */
    private val instanceId: Int
    private val animationView: BigAnimationView
    /**
     * Held weakly, so get() may return null; startAnimation then skips the notification.
     */
    private val animationLoadedCallback: WeakReference<GiftAnimationCallback?>
    /**
     * Null means no animation is current; stopAnimation resets it to null, and pending observers
     * compare against it to drop stale results.
     */
    private var currentAnimationUrl: String? = null
    private var currentIconUrl: String? = null
    private var currentGiftData: GiftData? = null
    private var currentUserCollectedItemChecker: UserCollectedItemChecker? = null
    private var viewStateSubscription: Disposable? = null

    private val currentUrlId: Int
        get() = findUrlId(currentAnimationUrl)

    init {
        this.animationLoadedCallback = WeakReference(animationLoadedCallback)

        instanceCount++
        instanceId = instanceCount

        animationView = itemView.findViewById(R.id.gift_animated_image)

        if (DEBUG_LOG) Log.d(LOG_TAG, "AVH($instanceId).Ctor")
    }

    override fun bind(giftData: GiftData,
                      checker: UserCollectedItemChecker?,
                      giftsStyleParams: GiftsStyleParams) {
        super.bind(giftData, checker, giftsStyleParams)

        updateImageSize(giftData)

        currentGiftData = giftData
        currentUserCollectedItemChecker = checker

        // The gift's asset bundle is used as the animation URL; when it is null, setAnimationUrl
        // shows the thumbnail instead.
        setAnimationUrl(giftData.assetBundle(), giftData, checker)

        // From here until dispose, every view-state change reaches accept.
        viewStateSubscription = viewStateHolder.viewStateStream.subscribe(this)
    }

    /**
     * Called when the view, which contains this item, is appearing or disappearing.
     */
    override fun accept(state: ViewState) {
        if (DEBUG_LOG) Log.d(LOG_TAG, "AVH($instanceId).onNewViewState: $state")
        when (state) {
            // This stops the view but keeps currentAnimationUrl, so the next non-HIDDEN state
            // passes the same URL to setAnimationUrl, finds nothing playing and restarts it.
            ViewState.HIDDEN -> animationView.stopBigAnimation()
            else -> setAnimationUrl(currentAnimationUrl, currentGiftData, currentUserCollectedItemChecker) // restart animation
        }
    }

    override fun setImagePadding(padding: Int) {
        super.setImagePadding(padding)
        animationView.setPadding(padding, padding, padding, padding)
    }

    private fun setAnimationUrl(url: String?, giftData: GiftData?, checker: UserCollectedItemChecker?) {
        if (DEBUG_LOG) Log.d(LOG_TAG, "AVH($instanceId).setAnimationUrl: url=${findUrlId(url)}, currentUrl=$currentUrlId")

        // Skips only when the same URL is already playing; the same URL after a stop is set up
        // again.
        if (TextUtils.equals(url, currentAnimationUrl) && animationView.isPlaying()) {
            return
        }
        // Clearing currentAnimationUrl here makes an in-flight observer for the old URL fail its
        // URL check in onSuccess.
        stopAnimation()

        currentAnimationUrl = url
        currentIconUrl = if (giftData != null) StaticGiftViewHolder.selectGiftImageUrl(giftData, checker) else null

        // When not VISIBLE, only the URL and icon are recorded, so a later state change can replay
        // them through accept.
        if (viewStateHolder.viewState == ViewState.VISIBLE) {
            if (url != null) {
                setupAnimation(url, currentIconUrl)
            } else {
                animationView.visibility = View.INVISIBLE
                thumbnail.smartSetImageUri(currentIconUrl)
            }
        }
    }

    /**
     * Plays the animation right away if it is in the memory cache, otherwise once it is ready.
     */
    fun setupAnimation(animationUrl: String, iconUrl: String?) {
        // Keyed by the URL, so every holder using the same provider and URL shares one view model.
        val viewModel = viewModelProvider.get(animationUrl, DownloadableAnimationViewModel::class.java)
        viewModel.animationBundleUrl = animationUrl

        val animationWithAssets = viewModel.animationFromMemoryCache()

        if (animationWithAssets != null) {
            startAnimation(animationWithAssets, animationUrl, iconUrl)
        } else {
            waitForAnimationReadyAndPlay(viewModel, animationUrl, iconUrl)
        }
    }

    /**
     * Given prepared big animation entities, start playing the animation.
     */
    fun startAnimation(animationWithAssets: BigAnimationWithAssets, animationUrl: String, iconUrl: String?) {
        val animationBundle = animationWithAssets.animationBundle
        // When inPlace is null there is nothing to draw, and the else branch shows the static
        // icon.
        val drawer = animationBundle.inPlace

        if (drawer != null) {
            if (DEBUG_LOG) Log.d(LOG_TAG, "AVH($instanceId).playAnimation: url=${findUrlId(animationUrl)}, view=$animationView")
            animationView.visibility = View.VISIBLE
            thumbnail.visibility = View.INVISIBLE

            animationView.playBigAnimation(BigAnimationRequest(drawer as BigAnimation, animationWithAssets.assets)
                    .withRelativeOffset(PointF(0.5f, 0.5f))
                    .setIsLooped(true))
        } else {
            animationView.visibility = View.INVISIBLE
            thumbnail.visibility = View.VISIBLE
            thumbnail.smartSetImageUri(iconUrl)
        }

        // Fires in both branches, including when only the icon is shown.
        animationLoadedCallback.get()?.onAnimationLoaded(animationUrl, animationWithAssets)
    }

    /**
     * Waits for the animation to be ready.
     * Once the animation will be ready, it will be played immediately.
     */
    fun waitForAnimationReadyAndPlay(viewModel: DownloadableAnimationViewModel, animationUrl: String, iconUrl: String?) {
        /**
         * Loading of the animation may fail.
         * Show a static thumbnail icon until it is ready.
         */
        thumbnail.visibility = View.VISIBLE
        thumbnail.smartSetImageUri(iconUrl)

        /**
         * Play the animation once ready, if this holder still shows the same URL and is visible.
         */
        val observer = object : DisposableMaybeObserver<BigAnimationWithAssets>() {
            override fun onSuccess(bigAnimationWithAssets: BigAnimationWithAssets) {
                if (DEBUG_LOG) Log.d(LOG_TAG, "AVH($instanceId).onSuccess: url=${findUrlId(animationUrl)}, currentUrl=$currentUrlId, viewState=${viewStateHolder.viewState}")

                // The URL was replaced or cleared (rebind, HIDDEN restart, dispose) after this
                // wait began, so the result belongs to an older request.
                if (!TextUtils.equals(animationUrl, currentAnimationUrl)) {
                    return
                }

                // When the view is not VISIBLE, nothing plays now; a later VISIBLE state goes back
                // through setAnimationUrl.
                if (viewStateHolder.viewState == ViewState.VISIBLE) {
                    startAnimation(bigAnimationWithAssets, animationUrl, iconUrl)
                }
            }

            override fun onError(e: Throwable) {
                if (DEBUG_LOG) Log.e(LOG_TAG, "AVH($instanceId).onError: url=${findUrlId(animationUrl)}: $e", e)
                // Ignore - icon Drawable is already set
            }

            override fun onComplete() {
                if (DEBUG_LOG) Log.d(LOG_TAG, "AVH($instanceId).onComplete: url=${findUrlId(animationUrl)}, currentUrl=$currentUrlId")
            }
        }

        // Subscribe and keep the observer with the holder's disposables
        viewModel.animation().subscribe(observer)
        // The observer is stored in the base class's disposedOnRecycle field, one observer at a
        // time.
        disposedOnRecycle = observer
    }

    override fun dispose() {
        if (DEBUG_LOG) Log.d(LOG_TAG, "AVH($instanceId).dispose: currentUrl=$currentUrlId")
        // stopAnimation runs after the base dispose and nulls the URL, so a late onSuccess returns
        // early.
        super.dispose()
        stopAnimation()
        viewStateSubscription?.dispose()
    }

    private fun stopAnimation() {
        animationView.stopBigAnimation()
        currentAnimationUrl = null
    }

    companion object {

        /**
         * All Log calls in this class are guarded by this flag.
         */
        private val DEBUG_LOG = false
        private val LOG_TAG = AnimatedGiftViewHolder::class.java.name

        private var instanceCount = 0
        private val urlIds = HashMap<String, Int>()

        fun newInstance(layoutInflater: LayoutInflater,
                        parent: ViewGroup,
                        viewModelProvider: ViewModelProvider,
                        animationLoadedCallback: GiftAnimationCallback?,
                        viewStateHolder: ViewStateHolder): AnimatedGiftViewHolder {
            // attachToRoot is false, so the parent only supplies layout parameters.
            val itemView = layoutInflater.inflate(R.layout.live_gift_view_animated, parent, false)
            return AnimatedGiftViewHolder(itemView, viewModelProvider, animationLoadedCallback, viewStateHolder)
        }

        /**
         * Gives each URL a small id for logs: null maps to 0, and new URLs get size plus 1. For
         * example, A gives 1, B gives 2, and A again gives 1. Entries are never removed.
         */
        private fun findUrlId(url: String?): Int {
            if (url == null) {
                return 0
            }
            var id = urlIds[url]
            if (id != null) {
                return id
            }
            id = urlIds.size + 1
            urlIds.put(url, id)
            return id
        }
    }
}
