/*
 * Hosts the chat list and send bar of a live stream as a fragment, driven by the current stream
 * session. Lifecycle order matters: onAttach injects dependencies, onCreate reads the publisher
 * flag, and onViewCreated wires the bottom-anchored RecyclerView. onStart then binds a session's
 * event provider and adapter, and onStop removes the session listener. Incoming events and sent
 * messages share mScrollState to decide whether the list is scrolled to position 0. The show and
 * hide methods fade the message-and-button block and toggle its visibility.
 */
package com.prisatro.app.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.prisatro.app.R
import com.prisatro.app.live.scroll.ScrollState
import com.prisatro.app.music.domain.SpotifyMusicRepository
import com.prisatro.app.music.view.SpotifyMusicPlayerMultiMvpView
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig
import com.prisatro.app.util.Provider
import com.prisatro.app.util.input.InputTunnel
import com.prisatro.call_base.TangoUtils
import com.prisatro.call_base.social.ToastLimiter
import com.prisatro.corefacade.live.BIMessageType
import com.prisatro.corefacade.live.PublisherSession
import com.prisatro.corefacade.live.StreamSession
import dagger.android.support.AndroidSupportInjection
import me.tango.android.translations.presentation.TranslationsViewModelFactory
import javax.inject.Inject

class LiveMessagingPanel : LiveBottomPanel(), LiveEventProvider.LiveEventListener {
    private lateinit var messageAndButtonView: View
    private lateinit var messageRecyclerView: RecyclerView
    private val toastManager: ToastLimiter by lazy { ToastLimiter(context) }
    /**
     * Receives no direct calls here; it is injected alongside the other dependencies below before
     * super.onAttach runs.
     */
    @Inject lateinit var host: LiveBottomPanel.TextSubmitListener
    @Inject lateinit var liveStreamSession: Provider<LiveStreamSession<*>>
    @Inject lateinit var userCollectedItemsRepository: UserCollectedItemsRepository
    @Inject lateinit var spotifyMusicRepository: SpotifyMusicRepository
    @Inject lateinit var translationsViewModelFactory: TranslationsViewModelFactory
    @Inject lateinit var liveMessagingTranslationConfig: LiveMessagingTranslationConfig
    @Inject lateinit var inputTunnel: InputTunnel<MessageInput>
    /**
     * Holds the listener added in registerListeners so onStop can remove that same instance; while
     * it is null no start has registered one yet.
     */
    private var sessionListener: LiveEventListener? = null
    /**
     * Updated on every scroll-state change; onEvents only auto-scrolls when this state allows it.
     */
    private var mScrollState = ScrollState.Idle
    private var isPublisher = false
    /**
     * Pixel spacing from the theme attribute or a fallback dimension, reused by the item
     * decoration and passed to the adapter.
     */
    private var conversationMessageMargin = 0
    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach so every @Inject field is set before later
        // lifecycle callbacks read it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if no arguments bundle was set, so the fragment must be built through newInstance
        // or given arguments some other way.
        isPublisher = arguments!!.getBoolean(KEY_IS_PUBLISHER, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_message_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageAndButtonView = view.findViewById(R.id.live_messages_and_buttons)
        val value = TypedValue()
        val activity = activity
        // messageRecyclerView and editSendBar are assigned only inside this branch, so the other
        // methods rely on an activity being present at view creation.
        if (activity != null) {
            // resolveAttribute returns false when the theme lacks the attribute, and then the
            // private-message spacing dimension is used instead.
            conversationMessageMargin = if (activity.theme.resolveAttribute(R.attr.liveConversationMessageMargin, value, true)) {
                resources.getDimensionPixelOffset(value.resourceId)
            } else {
                resources.getDimensionPixelOffset(R.dimen.live_private_message_space)
            }
            messageRecyclerView = view.findViewById(R.id.messageRecyclerView)
            editSendBar = view.findViewById(R.id.send_bar)
            editSendBar.setOnSendListener { text, suggestedLang -> sendMessage(text, suggestedLang) }
            editSendBar.setSelected(false)
            editSendBar.setHint(getString(R.string.hint_say_something))
            val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(activity) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Fixes smooth-scroll speed in time per inch rather than per pixel, for
                    // example 250 / 480 dpi is about 0.52 ms per pixel and 250 / 160 dpi is about
                    // 1.56 ms.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                }
            }
            val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
                // Replaces the default scroller with the slower one above, so every
                // smoothScrollToPosition call on this list uses that speed.
                override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }
            // Reverse layout puts adapter position 0 at the bottom, which is why every auto-scroll
            // in this class targets position 0.
            layoutManager.reverseLayout = true
            messageRecyclerView.layoutManager = layoutManager
            messageRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect,
                                            view: View,
                                            parent: RecyclerView,
                                            state: RecyclerView.State) {
                    val position: Int = parent.getChildLayoutPosition(view)
                    // Only the item at position 0, the bottom one, gets extra top space; with a
                    // margin of 8 px it gets 8 above and 8 below, while every other item gets 8
                    // below only.
                    if (position == 0) {
                        outRect.top = conversationMessageMargin
                    }
                    outRect.bottom = conversationMessageMargin
                }
            })
            messageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The auto-scroll in onEvents depends on this state, so a user scrolled
                    // back is not pulled to the bottom.
                    mScrollState = mScrollState.nextState(newState, layoutManager)
                }
            })
            messageRecyclerView.itemAnimator = null
        }
    }

    override fun onStart() {
        super.onStart()
        // After the first registerListeners call sessionListener is never null again, so later
        // starts rely on onLiveStarted to create the adapter.
        if (sessionListener == null) {
            if (liveStreamSession.get().hasSession()) {
                onSessionCreated()
            }
        }
        // Runs on every start and replaces sessionListener with a new listener; the previous one
        // was already removed in onStop.
        registerListeners()
    }

    override fun onStop() {
        super.onStop()
        unregisterListeners()
    }

    override fun onEvents(events: List<LiveEventProvider.LiveEvent>) {
        if (mScrollState.shouldScroll()) {
            // The scroll is posted, so it runs on a later pass of the main thread instead of
            // inside this callback.
            messageRecyclerView.post { messageRecyclerView.smoothScrollToPosition(0) }
        }
    }

    override fun onGiftEvents(gifts: List<LiveEventProvider.LiveEvent.GiftEvent>) {}
    override fun onOfflineGiftEvents(offlineGiftEvents: List<LiveEventProvider.LiveEvent.OfflineGift>) {}
    override fun onCollectionEvents(collectionCompletedEvents: List<LiveEventProvider.LiveEvent.CollectionEvent>) {}

    override fun onMessageSendFailed() {
        toastManager.showToastRes(R.string.message_failed_to_send, Toast.LENGTH_SHORT)
    }

    private fun sendMessage(message: String, suggestedLang: String?) {
        // Without a session the text is dropped silently and stays in the send bar.
        if (!liveStreamSession.get().hasSession()) {
            return
        }
        liveStreamSession.get().sendMessage(message, suggestedLang)
        editSendBar.setText("")
        // Scrolls to the newest position whatever mScrollState holds, unlike onEvents.
        messageRecyclerView.post { messageRecyclerView.smoothScrollToPosition(0) }
        LiveAnalytics.logMessageEvent(liveStreamSession.get().sessionId, liveStreamSession.get().streamKind, isPublisher, BIMessageType.Text)
    }

    override fun disableChat() {
        editSendBar.visibility = View.GONE
        TangoUtils.hideKeyboard(context, editSendBar)
    }

    override fun enableChat() {
        editSendBar.visibility = View.VISIBLE
    }

    override fun hideKeyboard() {
        TangoUtils.hideKeyboard(context, editSendBar)
    }

    private fun registerListeners() {
        // Overrides just these two callbacks; any other session callbacks fall to
        // NoOpLiveStreamListener.
        val listener = object : NoOpLiveStreamListener() {
            override fun onLiveStarted() {
                onSessionCreated()
            }

            override fun onMessageReceived(messageText: String?) {
                // Any message received through the session listener hides the send bar and
                // keyboard.
                disableChat()
            }
        }
        sessionListener = listener
        liveStreamSession.get().addListener(listener)
    }

    internal fun onSessionCreated() {
        val activity = activity
        if (activity != null) {
            // Each call builds a new event provider and adapter and adds the provider as an
            // activity lifecycle observer, so repeated calls stack observers.
            val eventProvider = liveStreamSession.get().getEventProvider(activity, null, userCollectedItemsRepository, spotifyMusicRepository)
            eventProvider.setListener(this@LiveMessagingPanel)
            activity.lifecycle.addObserver(eventProvider)
            val adapter = LiveMessageAdapter(
                    activity,
                    activity,
                    viewModelProvider,
                    conversationMessageMargin,
                    eventProvider.eventStream,
                    inputTunnel,
                    liveMessagingTranslationConfig,
                    false,
                    SpotifyMusicPlayerMultiMvpView())
            messageRecyclerView.adapter = adapter
        }
    }

    /**
     * Builds a provider on each access, scoped to this fragment and using the translations
     * factory.
     */
    private val viewModelProvider: ViewModelProvider
        get() = ViewModelProviders.of(this, translationsViewModelFactory)

    private fun unregisterListeners() {
        // Does nothing before the first registration, when sessionListener is still null.
        sessionListener?.let { liveStreamSession.get().removeListener(it) }
    }

    override fun showInputBar() {
        val animator = messageAndButtonView.animate()
        // Cancels any running fade first so its end listener cannot override this one.
        animator.cancel()
        // Fades the block to transparent and only sets it to GONE once the fade ends, so it stays
        // laid out during the animation.
        animator.alpha(0.0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        messageAndButtonView.visibility = View.GONE
                    }
                })
                .start()
    }

    override fun hideInputBar() {
        val animator = messageAndButtonView.animate()
        animator.cancel()
        // Clears the listener from showInputBar; otherwise a cancelled fade-out could still reach
        // onAnimationEnd and set the view back to GONE.
        animator.setListener(null)
        // Made visible before fading in so the alpha animation is seen from its start.
        messageAndButtonView.visibility = View.VISIBLE
        animator.alpha(1.0f).start()
    }

    companion object {
        private const val KEY_IS_PUBLISHER = "is_publisher"
        private const val MILLISECONDS_PER_INCH = 250f
        fun <T : StreamSession> newInstance(cls: Class<T>): LiveMessagingPanel {
            val fragment = LiveMessagingPanel()
            val args = Bundle()
            // Stores true when PublisherSession can be assigned to cls, which onCreate later reads
            // as isPublisher.
            args.putBoolean(KEY_IS_PUBLISHER, cls.isAssignableFrom(PublisherSession::class.java))
            fragment.arguments = args
            return fragment
        }
    }
}
