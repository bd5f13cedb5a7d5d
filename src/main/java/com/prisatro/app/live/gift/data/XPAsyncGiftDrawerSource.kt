/*
 * Adapts the core gift service to the async drawer source interface by forwarding service events
 * to a replaceable callback. Setting a non-null callback registers two service listeners, one for
 * drawer loaded and one for load failed. Clearing the callback unregisters them, and a flag keeps
 * both operations idempotent. Gift-by-id results arrive separately through the gift listener,
 * which is added to the observer at construction whether or not a callback is set. All events are
 * forwarded to whatever callback is current at event time and are dropped while it is null.
 */
package com.prisatro.app.live.gift.data

import com.prisatro.app.gifts.domain.GiftListener
import com.prisatro.app.gifts.service.GiftServiceObserver
import com.prisatro.app.live.gift.domain.AsyncGiftDrawerSource
import com.prisatro.app.uieventlistener.CoreFacadeListenerWrapper
import com.prisatro.app.uieventlistener.UIEventListenerWrapper
import com.prisatro.app.util.Loggable
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.gift.GiftDataPointerWrapper
import com.prisatro.corefacade.gift.GiftService
import com.prisatro.corefacade.gift.GiftsDrawer
import com.prisatro.util.Log

class XPAsyncGiftDrawerSource(
        private val giftService: Provider<GiftService>,
        private val giftServiceObserver: GiftServiceObserver
): AsyncGiftDrawerSource, GiftListener, Loggable {
    override val logTag = "XPGiftDrawer"
    /**
     * True only while both service listeners are registered, so repeated callback assignments do
     * not register or unregister twice.
     */
    private var registered = false

    override var callback: AsyncGiftDrawerSource.Callback? = null
        set(value) {
            // The field is set before registering, so an event delivered during registration
            // already sees the new callback. Replacing one non-null callback with another keeps
            // the existing registration.
            field = value
            if (value != null) {
                registerGiftServiceListeners()
            } else {
                unregisterGiftServiceListeners()
            }
        }

    /**
     * The wrapper is created lazily on first registration. The notifier lambda asks the service
     * for its loaded-event source.
     */
    private val giftLoadedListener: UIEventListenerWrapper by lazy {
        CoreFacadeListenerWrapper.Builder()
                .uiEventNotifier({ giftService.get().onGiftListForLiveLoaded() })
                .eventListener({
                    Log.d(logTag, "onGiftListForLiveLoaded")
                    // The drawer passed on may be null when the service has no drawer or its
                    // version is not positive.
                    callback?.onGiftsDrawerLoaded(currentGiftDrawer())
                })
                .build()
    }

    private val giftLoadedFailedListener: UIEventListenerWrapper by lazy {
        CoreFacadeListenerWrapper.Builder()
                .uiEventNotifier({ giftService.get().onGiftListForLiveLoadFailed() })
                .eventListener({
                    Log.e(logTag, "onGiftListForLiveLoadFailed")
                    // The failure event carries no detail, so a generic exception is built for the
                    // callback.
                    callback?.onGiftsDrawerError(RuntimeException("Failed to load gift list"))
                })
                .build()
    }

    init {
        // Registration happens here rather than in the callback setter, so gift-by-id events reach
        // this object even while no callback is set.
        giftServiceObserver.addListener(this)
    }

    override fun currentGiftDrawer(): GiftsDrawer? {
        val drawer = giftService.get().giftsDrawer
        // A drawer whose version is zero or below is reported as null. For example, version 0
        // gives null and version 3 returns the drawer.
        val filteredDrawer = if (drawer == null || drawer.drawerVersion() > 0) {
            drawer
        } else {
            null
        }
        // The message is built inside a lambda passed to logDebug.
        logDebug { "currentGiftDrawer: " + if (filteredDrawer == null) "null" else "version=${filteredDrawer.drawerVersion()}" }
        return filteredDrawer
    }

    override fun loadGiftById(giftId: String) {
        Log.d(logTag, "loadGiftById: %s", giftId)
        giftService.get().requestGiftById(giftId)
    }

    override fun refreshGiftDrawer(giftDrawerVersion: Int) {
        logDebug { "loadAvailableGiftListForLive($giftDrawerVersion)" }
        giftService.get().loadAvailableGiftListForLive(giftDrawerVersion)
    }

    fun unregisterGiftServiceListeners() {
        if (registered) {
            Log.d(logTag, "unregisterGiftServiceListeners")
            // Both wrappers are unregistered before the flag is cleared, matching the order used
            // in registration.
            giftLoadedListener.unregisterListener()
            giftLoadedFailedListener.unregisterListener()
            registered = false
        }
    }

    fun registerGiftServiceListeners() {
        if (!registered) {
            Log.d(logTag, "registerGiftServiceListeners")
            giftLoadedListener.register()
            giftLoadedFailedListener.register()
            registered = true
        }
    }

    // GiftServiceListener
    override fun onRequestGiftByIdSuccess(giftId: String, gift: GiftDataPointerWrapper?, drawerVersion: Int) {
        Log.d(logTag, "onRequestGiftByIdSuccess: %s, isNull=%s, drawerVersion=%d", giftId, gift == null, drawerVersion)
        // Both a null wrapper and a wrapper with a null pointer are reported as a load error for
        // that id.
        val giftData = gift?.ptr
        if (giftData != null) {
            callback?.onGiftByIdLoaded(giftData, drawerVersion)
        } else {
            callback?.onGiftByIdLoadError(giftId)
        }
    }

    override fun onRequestGiftByIdFailed(giftId: String) {
        Log.d(logTag, "onRequestGiftByIdFailed: %s", giftId)
        // The failure is reported through the same error callback as a null result.
        callback?.onGiftByIdLoadError(giftId)
    }
    // endof GiftServiceListener
}
