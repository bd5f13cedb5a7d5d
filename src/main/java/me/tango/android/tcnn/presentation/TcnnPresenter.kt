/*
 * Shows notification messages while the lifecycle owner is resumed and reacts to what the user
 * does with them. Each registered destination gets its own repository stream; every message is
 * enriched with optional gift and avatar data, moved to the main thread, and shown only if the
 * repository accepts it as consumed. Two pieces of state work together: activeDestinations
 * remembers what was requested, and subscriptionsByDestination holds the live streams, which
 * onPause tears down and onResume rebuilds. execute must run first so lifecycle events and view
 * callbacks reach this presenter. View callbacks log analytics, hide the view and route the chosen
 * action.
 */
package me.tango.android.tcnn.presentation

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import com.prisatro.app.live.gift.domain.GiftInfo
import com.prisatro.app.live.gift.domain.GiftRepository
import com.prisatro.util.Log
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import me.tango.android.profile.domain.ProfileAvatarInfo
import me.tango.android.profile.presentation.ProfileAvatarViewModel
import me.tango.android.tcnn.domain.GiftTcnnMessage
import me.tango.android.tcnn.domain.TcnnAction
import me.tango.android.tcnn.domain.TcnnActionRouter
import me.tango.android.tcnn.domain.TcnnBiLogger
import me.tango.android.tcnn.domain.TcnnDestination
import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.domain.TcnnRepository
import me.tango.util.rx.None
import me.tango.util.rx.Optional
import me.tango.util.rx.Some

class TcnnPresenter(private val tcnnUiConfig: TcnnUiConfig,
                    private val tcnnRepository: TcnnRepository,
                    private val giftRepository: GiftRepository,
                    private val tcnnBiLogger: TcnnBiLogger) : DefaultLifecycleObserver, TcnnMvpView.Listener {

    companion object {
        private const val logTag = "TcnnPresenter"
    }

    /**
     * At most one live stream per destination; a new subscribe disposes and replaces the old one,
     * and onPause empties the map.
     */
    private val subscriptionsByDestination = mutableMapOf<TcnnDestination, Disposable>()
    /**
     * Kept across pauses so onResume knows which destinations to resubscribe.
     */
    private val activeDestinations : MutableSet<TcnnDestination> = mutableSetOf()

    fun execute() {
        tcnnUiConfig.lifecycleOwner.lifecycle.addObserver(this)
        tcnnUiConfig.tcnnMvpView.listener = this
    }

    /**
     * When already resumed, subscribe now; otherwise the next onResume starts the stream.
     */
    fun addTcnnDestination(destination: TcnnDestination) {
        activeDestinations.add(destination)

        val lifecycle = tcnnUiConfig.lifecycleOwner.lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            startReceivingTcnnMessages(destination)
        }
    }

    fun removeTcnnDestination(destination: TcnnDestination) {
        activeDestinations.remove(destination)

        // Stops delivery at once; the disposed entry stays in the map until it is replaced or the
        // next onPause clears it.
        subscriptionsByDestination[destination]?.dispose()
    }

    private fun onReceivedTcnnMessage(info: TcnnMessageDisplayInfo) {
        val tcnnMessage = info.tcnnMessage

        Log.d(logTag, "Received tcnn message: %s", tcnnMessage)

        // Only messages the repository accepts are shown; a rejected one is logged and dropped.
        if (tcnnRepository.consumeTcnnMessage(tcnnMessage)) {
            Log.d(logTag, "Consumed tcnn message: %s - will display it", tcnnMessage)

            tcnnUiConfig.tcnnMvpView.showTcnnMessage(info)
        } else {
            Log.d(logTag, "Failed to consume tcnn message: %s", tcnnMessage)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        activeDestinations.forEach { startReceivingTcnnMessages(it) }
    }

    private fun startReceivingTcnnMessages(destination: TcnnDestination) {
        val observer = object : DisposableObserver<TcnnMessageDisplayInfo>() {
            override fun onNext(messageDisplayInfo: TcnnMessageDisplayInfo) {
                onReceivedTcnnMessage(messageDisplayInfo)
            }

            override fun onError(e: Throwable) {
                Log.e(logTag, "Error receiving tcnn message for destination=$destination", e)
            }

            override fun onComplete() {
            }
        }

        // Disposing first keeps a single stream per destination, e.g. when addTcnnDestination runs
        // twice while resumed.
        subscriptionsByDestination[destination]?.dispose()
        subscriptionsByDestination[destination] = observer

        // flatMap lets lookups for several messages overlap; results reach the view only after
        // observeOn switches to the main thread.
        tcnnRepository.receiveTcnnMessages(destination)
                .flatMap { fetchExtraDataForTcnnMessage(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    // Combines the message with its optional gift and avatar data.
    private fun fetchExtraDataForTcnnMessage(message: TcnnMessage) : Observable<TcnnMessageDisplayInfo> {
        // Only gift messages need a gift lookup; others get None so the zip below still emits.
        val fetchGiftInfoSingle = if (message is GiftTcnnMessage) {
            giftRepository.giftData(message.giftId).map { Some(it) }
        } else {
            Single.just(None)
        }

        // The view model is keyed by profile id, so repeated messages for the same profile reuse
        // one view model.
        val fetchProfileInfoSingle = if (message.useAvatarProfileId != null && !(message.useAvatarProfileId.isNullOrEmpty())) {
            val viewModel = tcnnUiConfig.profileAvatarViewModelProvider
                    .get(ProfileAvatarViewModel.viewModelKey(message.useAvatarProfileId),
                            ProfileAvatarViewModel::class.java)
            viewModel.setProfileId(message.useAvatarProfileId)
            viewModel.profileAvatarInfo().map { Some(it) }
        } else {
            Single.just(None)
        }

        // Emits once both lookups finish; an error from either one ends the whole destination
        // stream through onError, and no new stream starts until the next resume or add.
        return Single.zip(fetchGiftInfoSingle,
                fetchProfileInfoSingle,
                BiFunction<Optional<GiftInfo>, Optional<ProfileAvatarInfo>, TcnnMessageDisplayInfo> {
                    optionalGiftInfo, optionalProfileAvatarInfo ->
                        TcnnMessageDisplayInfo(message, optionalGiftInfo.toNullable(), optionalProfileAvatarInfo.toNullable())
                }).toObservable()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only live streams are dropped; activeDestinations is kept so onResume can restart them.
        subscriptionsByDestination.forEach { it.value.dispose() }
        subscriptionsByDestination.clear()
    }

    override fun onTcnnCtaClicked(message: TcnnMessage) {
        tcnnBiLogger.logTcnnMessageCtaClicked(message)

        tcnnUiConfig.apply {
            // The view is hidden before routing for every action, including MESSAGE, which routes
            // nothing.
            tcnnMvpView.hide(true)

            when (message.action) {
                TcnnAction.SEND_ANY_GIFT -> tcnnActionRouter.sendAnyGift()
                // This action needs a gift id, so a message of any other type only logs a warning.
                TcnnAction.SEND_SELECTED_GIFT -> {
                    if (message is GiftTcnnMessage) {
                        tcnnActionRouter.sendGift(message.giftId)
                    } else {
                        Log.w(logTag, "Send selected gift message has wrong type: %s", message)
                    }
                }
                TcnnAction.UPDATE_APPLICATION -> tcnnActionRouter.updateApp()
                TcnnAction.BUY_VIP -> tcnnActionRouter.buyVip()
                TcnnAction.MESSAGE -> {}
                TcnnAction.FOLLOW -> tcnnActionRouter.follow()
            }
        }
    }

    override fun onTcnnCancelled(message: TcnnMessage) {
        tcnnBiLogger.logTcnnMessageCancelled(message)

        tcnnUiConfig.tcnnMvpView.hide(true)
    }

    override fun onTcnnMessageDisplayed(view: TcnnMvpView, message: TcnnMessage) {
        tcnnBiLogger.logTcnnMessageDisplayed(message)
    }

    override fun onReadyToAutoHide(view: TcnnMvpView, message: TcnnMessage) {
        // Forced messages ignore auto-hide and stay until the user taps the CTA or cancels.
        if (!message.isForced) {
            view.hide(true)
        }
    }

    override fun onViewHidden(view: TcnnMvpView) {

    }
}
