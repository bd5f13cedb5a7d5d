/*
 * Runs the bottom panel of a live stream for either the broadcaster or a viewer: the chat list,
 * gift animations, a gift promotion banner, a game button and a music player view. newInstance
 * stores the publisher flag and layout id, which onCreate reads before onCreateView inflates that
 * layout. onViewCreated wires the views. onStart registers a stream listener and, once a session
 * exists, startProvider builds the event provider and message adapter and makes this panel the
 * provider's listener. Provider callbacks then route events to the gift container, the message
 * list, the notification subject or a view model. The isStarted and isVisibleToUser flags decide
 * whether the gift container runs, and onDestroy disposes the subscriptions gathered along the
 * way.
 */
package com.prisatro.app.live;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.prisatro.app.KeyboardHeightWatcher;
import com.prisatro.app.R;
import com.prisatro.app.gifts.GiftAnimationCallback;
import com.prisatro.app.live.beauty.MagicWandFragment;
import com.prisatro.app.live.blps.presentation.BlpsStatusViewModel;
import com.prisatro.app.live.games.GameDirector;
import com.prisatro.app.live.games.GameType;
import com.prisatro.app.live.games.GameUiEvent;
import com.prisatro.app.live.gift.bi.GiftBiLogger;
import com.prisatro.app.live.gift.bi.MusicGiftPlayBiObserver;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.live.notification.StreamNotificationFragment;
import com.prisatro.app.live.scroll.ScrollState;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.music.domain.SpotifyMusicRepository;
import com.prisatro.app.music.presentation.SpotifyMusicPlayer;
import com.prisatro.app.music.spotify.SpotifyMusicPlayerImpl;
import com.prisatro.app.music.view.SpotifyMusicPlayerMultiMvpView;
import com.prisatro.app.profile.collections.domain.GiftCollectionData;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.input.InputTunnel;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.ToastLimiter;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.live.BIMessageType;
import com.prisatro.corefacade.live.PublisherSession;
import com.prisatro.corefacade.live.StreamSession;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.spotify.SPCoverImageSizeType;
import com.prisatro.util.Log;

import java.io.File;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import me.tango.audio.SoundAccessor;
import me.tango.audio.TaggedSoundAccessor;
import me.tango.android.biganimation.domain.AssetData;
import me.tango.android.biganimation.domain.AssetFileData;
import me.tango.android.biganimation.domain.AssetResourceData;
import me.tango.android.biganimation.domain.BigAnimation;
import me.tango.android.danimations.domain.BigAnimationWithAssets;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;
import me.tango.android.translations.presentation.TranslationsViewModelFactory;

public class LiveBroadcastingPanel extends LiveBottomPanel implements LiveEventProvider.LiveEventListener, GiftAnimationCallback {

    /**
     * Log tag used by the collection and sound preload messages below.
     */
    private static final String TAG = "LiveBroadcastingPanel";

    // Tweakable properties for animations
    private static final int ANIMATION_SPRING_TENSION = 90;

    /**
     * With the shared tension of 90, this friction damps the fade spring far more than the slide
     * spring's 3, so opacity settles with little bounce.
     */
    private static final int ANIMATION_OPACITY_FRICTION = 12;

    /**
     * Low friction lets the promotion slide overshoot and bounce before it settles.
     */
    private static final int PROMOTION_SLIDE_FRICTION = 3;

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_IS_PUBLISHER = "is_publisher";

    private static final String ARG_LAYOUT = "layout";

    /**
     * While the keyboard is up, the gift animation container is removed from layout and the big
     * animation view is told to end hidden; both come back when it closes. Height and orientation
     * changes are ignored.
     */
    private final KeyboardHeightWatcher.KeyboardListener visibilityListener = new KeyboardHeightWatcher.KeyboardListener() {
        @Override
        public void onKeyBoardHeightChanged(int height, int orientation) {
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // For example, visible=true gives GONE here and setFinalVisibility(false) below.
            giftAnimationContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
            liveAnimationHost.bigAnimationView().setFinalVisibility(!visible);
        }
    };

    protected ProfileRequestFactory profileProvider;

    /**
     * Host asked whether messaging is restricted, told when messaging is ready, and handed avatar
     * clicks as text submissions.
     */
    LiveBottomPanel.MessageInputListener messagingHost;

    GiftDrawerRepository giftInteractor;

    /**
     * get() is called at each use rather than cached, so every call works on whatever session the
     * holder has at that moment.
     */
    Provider<LiveStreamSession<?>> streamSessionHolder;

    /**
     * onGameEvents pushes each batch of game events here unchanged, as one list.
     */
    io.reactivex.subjects.Subject<List<LiveEventProvider.LiveEvent.GameEvent>> messagesSubject;

    /**
     * Gets one notification per stream-shared event, and only on the broadcaster side.
     */
    io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification> notificationSubject;

    UserCollectedItemsRepository collectionsSource;

    SpotifyMusicRepository musicService;

    LiveAnimationHost liveAnimationHost;

    /**
     * Pixel spacing resolved from the theme in onViewCreated; used by the list's item decoration
     * and passed to LiveMessageAdapter.
     */
    private int messageMargin;

    /**
     * Laid out in reverse, so adapter position 0 is the newest message at the bottom and scrolling
     * to 0 shows the latest.
     */
    private RecyclerView messageList;

    /**
     * Null until startProvider runs, which is why onViewCreated checks it before reading its
     * formatter.
     */
    private LiveMessageAdapter messagesAdapter;

    private LiveGiftAnimationContainer giftAnimationContainer;

    /**
     * Replaced with a new listener on every onStart and removed from the session in onStop;
     * onStart also reads it, and only calls startProvider itself while it is still null, that is,
     * on the first start.
     */
    private LiveEventListener likeListener;

    /**
     * Created on the first send failure and reused after that.
     */
    private ToastLimiter toaster;

    DownloadableAnimationViewModelFactory animationViewModelFactory;

    TranslationsViewModelFactory translationsViewModelFactory;

    LiveMessagingTranslationConfig featureFlags;

    dagger.Lazy<ViewModelProvider> viewModelProvider;

    InputTunnel<MessageInput> actionSource;

    /**
     * True when the stream class given to newInstance is PublisherSession or any type it extends
     * or implements, since the check is streamClass.isAssignableFrom(PublisherSession.class).
     */
    private boolean isPublisher;

    /**
     * Null when the layout has no gift button; the promotion views are looked up only when it
     * exists, so they stay null too.
     */
    @Nullable
    private View selectGiftButton;

    private View giftPromotionText;

    GiftBiLogger giftAnimationFactory;

    private View giftPromotionClose;

    private View giftPromotionBackground;

    private View controlsView;

    /**
     * The springs exist only after startPromotionAnimation, so hidePromotion checks this flag
     * before touching them.
     */
    private boolean promotionStarted;

    private Spring slideSpring;

    private Spring fadeSpring;

    /**
     * Set once the slide spring comes to rest after being sent back to 0; disableChat then keeps
     * the promotion views hidden.
     */
    private boolean promotionDismissed;

    /**
     * Stays null until setSoundPlayer is called; shakeResultId is meaningful only after that.
     */
    @Nullable
    private SoundAccessor soundPlayer;

    /**
     * Id returned by loading the shake sound; played for gifts that have no asset bundle.
     */
    private int shakeResultId;

    private GameDirector gameDirector;

    /**
     * Null when the layout has no game button; the game actions are then never swapped.
     */
    @Nullable
    private SimpleDraweeView startGameButton;

    /**
     * Shown when events arrive while the list is scrolled away from the newest message, and hidden
     * when the list jumps back.
     */
    private View scrollIndicator;

    private SpotifyMusicPlayerMultiMvpView spotifyMvpView;

    private SpotifyMusicPlayer spotifyPlayer;

    private boolean isStarted;

    protected ConfigValuesProvider configManager;

    VipService2 vipService;

    /**
     * Layout resource id from the arguments; 0 when the argument is missing.
     */
    private int layout;

    /**
     * Toggled by onHidden and onShown; gift sounds play only while this is true.
     */
    private boolean isPanelVisible = true;

    /**
     * Advanced on each scroll state change; its shouldScroll answer decides whether new events
     * auto-scroll the list.
     */
    private ScrollState scrollState = ScrollState.Idle;

    /**
     * Holds the game event subscription and the music player stop action; it is disposed only in
     * onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Sounds are preloaded and played by tag, where the tag is the animation bundle URL.
     */
    TaggedSoundAccessor soundLoader;

    @Override
    public void onGameEvents(List<LiveEventProvider.LiveEvent.GameEvent> x) {
        // The whole batch is forwarded as one list.
        messagesSubject.onNext(x);
    }

    @Override
    public void onStreamNotifications(List<LiveEventProvider.LiveEvent.StreamSharedEvent> x) {
        // Viewers never see share notifications.
        if (!isPublisher) {
            return;
        }
        for (LiveEventProvider.LiveEvent.StreamSharedEvent n : x) {
            // Checked for each event, so events that arrive while the fragment has no context are
            // dropped.
            if (getContext() != null) {
                // The name joins first and last name with one space, and the viewer count fills
                // the string resource, e.g. "Ann Lee" with 42 viewers.
                StreamNotificationFragment.StreamNotification notification = new StreamNotificationFragment.StreamNotification(
                		n.getAccountId(),
                		n.getAvatarUrl(),
                		String.format("%s %s", n.getFirstName(), n.getLastName()),
                        getContext().getResources().getString(R.string.live_shared_streamer_text, n.getViewersCount()));
                notificationSubject.onNext(notification);
            }
        }
    }

    @Override
    public void onBonusUpdated(LiveEventProvider.LiveEvent.BonusEvent event) {
        // Without an activity there is no view model to update, so the bonus is ignored.
        if (getActivity() == null) {
            return;
        }
        // viewModelProvider is a dagger Lazy, so the provider is built on the first get and the
        // same instance is returned after that.
        ViewModelProvider vmp = viewModelProvider.get();
        vmp.get(BlpsStatusViewModel.class)
          .setBonusLevel(event.getBonusLevel(), event.getBonusProgress());
    }

    /**
     * Creates a new instance of the LiveBroadcastingPanel.
     */
    public static <T extends StreamSession> LiveBroadcastingPanel newInstance(Class<T> streamClass,
                                                                int layoutId) {
        // The fragment is built with arguments only; onCreate turns them into isPublisher and
        // layout.
        LiveBroadcastingPanel fragment = new LiveBroadcastingPanel();
        Bundle args = new Bundle();
        // True for PublisherSession and for any supertype of it, e.g. StreamSession.class also
        // gives true.
        args.putBoolean(ARG_IS_PUBLISHER, streamClass.isAssignableFrom(PublisherSession.class));
        args.putInt(ARG_LAYOUT, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the shake sound into the given player and keeps the id for playGiftSound; a second
     * call loads it again and replaces both the player and the id.
     */
    void setSoundPlayer(@NonNull SoundAccessor soundPlayer) {
        shakeResultId = soundPlayer.load(R.raw.shake_results);
        this.soundPlayer = soundPlayer;
    }

    void setGameDirector(GameDirector gameDirector) {
        // Both game actions call this director, so it must be set before the game button can be
        // clicked.
        this.gameDirector = gameDirector;
    }

    void bindGameEvents(final io.reactivex.Observable<GameUiEvent> uiEvents) {
        // Events are handled on the main thread because they change views, and the subscription
        // lives until onDestroy disposes it.
        disposables.add(uiEvents
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::handleGameEvent));
    }

    private void handleGameEvent(final GameUiEvent event) {
        // Game events are compared by identity with their singleton instances; other event types
        // are ignored.
        if (GameUiEvent.GameShown.INSTANCE == event) {
            dimForGame();
        } else if (GameUiEvent.GameDismissed.INSTANCE == event) {
            // Puts back the dice icon and the roulette action, and restores full opacity.
            showGameButton(rouletteAction, R.drawable.ic_dice_gift);
        }
    }

    /**
     * Default action of the game button: asks the director to start a roulette game.
     */
    private final Runnable rouletteAction = new Runnable() {
        @Override
        public void run() {
            gameDirector.startGame(GameType.Roulette);
        }
    };

    /**
     * Action the game button takes while a game is shown: asks the director to dismiss it.
     */
    private final Runnable closeAction = new Runnable() {
        @Override
        public void run() {
            gameDirector.dismissGame();
        }
    };

    /**
     * Swapped between the two actions by dimForGame and showGameButton, and only while the game
     * button exists.
     */
    private Runnable currentAction = rouletteAction;

    private void showGameButton(Runnable action, int resId) {
        if (startGameButton != null) {
            currentAction = action;
            startGameButton.setActualImageResource(resId);
        }

        // Opacity is restored even when the layout has no game button.
        giftAnimationContainer.setAlpha(1.0f);
        messageList.setAlpha(1.0f);
    }

    /**
     * While a game is shown, the gift container and chat list drop to half opacity and the game
     * button turns into a close button.
     */
    private void dimForGame() {
        if (startGameButton != null) {
            currentAction = closeAction;
            startGameButton.setActualImageResource(R.drawable.ic_close_white);
        }

        giftAnimationContainer.setAlpha(0.5f);
        messageList.setAlpha(0.5f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, isPublisher stays false and layout stays 0.
        if (bundle != null) {
            isPublisher = bundle.getBoolean(ARG_IS_PUBLISHER, false);
            layout = bundle.getInt(ARG_LAYOUT, 0);
        }
    }

    @Override
    public void resetState() {
        super.resetState();
        // INVISIBLE rather than GONE, so the container keeps its space in the layout.
        giftAnimationContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are already set while the base
        // class attaches.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found before the activity check, so enableChat and disableChat have it even when the
        // rest of the setup is skipped.
        controlsView = view.findViewById(R.id.live_messages_and_buttons);

        TypedValue typedValue = new TypedValue();
        final FragmentActivity activity = getActivity();
        // Without an activity the method returns early, leaving the list, send bar and other views
        // unset.
        if (activity == null) {
            return;
        }
        Resources.Theme theme = activity.getTheme();
        // The theme attribute, if present, points to a dimension resource; otherwise the
        // private-message spacing is used.
        if (theme.resolveAttribute(R.attr.liveConversationMessageMargin, typedValue, true)) {
            this.messageMargin = getResources().getDimensionPixelOffset(typedValue.resourceId);
        } else {
            this.messageMargin = getResources().getDimensionPixelOffset(R.dimen.live_private_message_space);
        }

        messageList = (RecyclerView) view.findViewById(R.id.messageRecyclerView);
        // Draws the list with a software layer instead of hardware acceleration.
        messageList.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        editSendBar = (EditSendBar) view.findViewById(R.id.send_bar);
        editSendBar.setOnSendListener(this::sendMessage);

        giftAnimationContainer = (LiveGiftAnimationContainer) view.findViewById(R.id.gift_receive_message);
        // A click on an avatar inside a gift animation is handed to the host as submitted text.
        giftAnimationContainer.setOnAvatarClickListener(messagingHost::onTextSubmitted);
        giftAnimationContainer.setLiveAnimationHost(liveAnimationHost);

        // Animation view models are scoped to the activity, so they outlive this fragment's view.
        final ViewModelProvider vmp = ViewModelProviders.of(activity, animationViewModelFactory);
        giftAnimationContainer.setGiftAnimationCallback(this);
        giftAnimationContainer.setViewModelProvider(vmp);
        // If startProvider ran for an earlier view of this fragment, the existing adapter's
        // formatter and replacements are reused; otherwise startProvider sets them later.
        if (messagesAdapter != null) {
            giftAnimationContainer.setLiveMessageBuilder(messagesAdapter.messageFormatter);
            giftAnimationContainer.setMessageReplacementStream(messagesAdapter.getReplacements());
        }
        giftAnimationContainer.setIsBroadcasterSide(isPublisher);

        // All three promotion views are looked up only when the gift button exists, so enableChat
        // and disableChat null-check them.
        selectGiftButton = view.findViewById(R.id.select_gift_button);
        if (selectGiftButton != null) {
            selectGiftButton.setOnClickListener(this::onSelectGiftClicked);
            giftPromotionText = view.findViewById(R.id.gift_promotion_text);
            giftPromotionText.setOnClickListener(this::onGiftPromotionClicked);
            giftPromotionClose = view.findViewById(R.id.gift_promotion_close_button);
            giftPromotionBackground = view.findViewById(R.id.gift_promotion_background);
            giftPromotionClose.setOnClickListener(this::onPromotionCloseClicked);
        }

        editSendBar.setSelected(false);
        editSendBar.setHint(getString(R.string.hint_say_something));

        // The subclass routes smoothScrollToPosition through a slower scroller that is created
        // once with the layout manager and reused.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // This override reduces scrolling speed
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }

            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(activity) {
                @Override protected float calculateSpeedPerPixel (DisplayMetrics displayMetrics ) {
                    // 250 ms per inch of travel: at 480 dpi that is about 0.52 ms per pixel, so
                    // 1000 px take about 520 ms. The library default is 25, so this scrolls ten
                    // times slower.
                    return 250f/displayMetrics.densityDpi;
                }
            };
        };
        // Reverse layout puts position 0, the newest message, at the bottom.
        layoutManager.setReverseLayout(true);
        messageList.setLayoutManager(layoutManager);
        // Every item gets messageMargin below it; position 0, the newest and lowest, also gets it
        // above, so with an 8 px margin there are 16 px between it and the message above it.
        messageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = messageMargin;
                }
                outRect.bottom = messageMargin;
            }
        });
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Each state change is fed to the current ScrollState with the layout manager, and
                // the returned state replaces it.
                scrollState = scrollState.nextState(newState, layoutManager);
            }
        });
        // With no item animator, inserts and changes appear without animation.
        messageList.setItemAnimator(null);

        scrollIndicator = view.findViewById(R.id.scroll_for_more_indicator);
        scrollIndicator.setOnClickListener(this::onScrollIndicatorClicked);
        scrollIndicator.setVisibility(View.GONE);

        startGameButton = (SimpleDraweeView)view.findViewById(R.id.start_game_fab);
        if (startGameButton != null) {
            // The game button shows only when the roulette config flag is on, and the flag
            // defaults to off.
            startGameButton.setVisibility(configManager.getBooleanSnapshot("live.game.roulette.enabled", false) ? View.VISIBLE : View.GONE);
            startGameButton.setOnClickListener(this::onStartGameClicked);
        }

        View magicWand = view.findViewById(R.id.magic_wand);
        if (magicWand != null) {
            magicWand.setOnClickListener(this::onMagicWandClicked);
        }

        // Attaches the listener that hides gift animations while the keyboard is visible.
        KeyboardHeightWatcher.attach(getActivity(), visibilityListener);

        spotifyMvpView = new SpotifyMusicPlayerMultiMvpView();
        // A music player with small cover images drives the multi view, which the gift container
        // uses for music gifts.
        spotifyPlayer = new SpotifyMusicPlayerImpl(getContext(), musicService, spotifyMvpView, SPCoverImageSizeType.IMAGE_TYPE_SMALL, false, false);
        giftAnimationContainer.setSpotifyMusicPlayerMvpView(spotifyMvpView);
        // Stopping the player is added to disposables, so onDestroy stops it as well as onStop.
        disposables.add(io.reactivex.disposables.Disposables.fromAction(spotifyPlayer::stop));
    }

    /**
     * Both the gift button and the promotion text hide the banner and tell the host messaging is
     * ready.
     */
    private void onSelectGiftClicked(View v) {
        hidePromotion();
        messagingHost.onMessagingReady();
    }

    private void onGiftPromotionClicked(View v) {
        hidePromotion();
        messagingHost.onMessagingReady();
    }

    /**
     * The close button only hides the banner; the host is not notified.
     */
    private void onPromotionCloseClicked(View v) {
        hidePromotion();
    }

    private void onScrollIndicatorClicked(View v) {
        scrollToLatest();
    }

    private void onStartGameClicked(View v) {
        // Runs roulette or close, whichever dimForGame or showGameButton last set.
        currentAction.run();
    }

    private void onMagicWandClicked(View v) {
        showMagicWand();
    }

    /**
     * Each call adds a new wand fragment to the child container, hides the chat controls and
     * promotion, and commits at once even if the state has already been saved.
     */
    private void showMagicWand() {
        FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, new MagicWandFragment(), "com.prisatro.app.live.beauty.MagicWandFragment");
        enableChat();
        transaction.commitNowAllowingStateLoss();

    }

    @Override
    public void onStart() {
        // Set before super.onStart so updateAnimationState below sees the started state.
        isStarted = true;
        isVisibleToUser = !isHidden();
        super.onStart();
        // Only on the first start, and only when a session already exists; otherwise the
        // listener's onLiveStarted starts the provider later.
        if (likeListener == null && streamSessionHolder.get().hasSession()) {
            startProvider();
        }
        setupLikes();
        updateAnimationState();

        // Paired with spotifyPlayer.stop in onStop.
        spotifyPlayer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Cleared first so updateAnimationState stops the gift container.
        isStarted = false;
        super.onStop();
        removeLikes();
        updateAnimationState();
        spotifyPlayer.stop();
    }

    /**
     * Tracks whether the fragment is hidden; set in onStart and onHiddenChanged.
     */
    private boolean isVisibleToUser = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        updateAnimationState();
    }

    /**
     * The container runs only when started and not hidden; started-but-hidden or stopped-but-shown
     * both stop it.
     */
    void updateAnimationState() {
        if (isStarted && isVisibleToUser) {
            giftAnimationContainer.start();
        } else {
            giftAnimationContainer.stop();
        }
    }

    @Override
    public void onEvents(List<? extends LiveEventProvider.LiveEvent> events) {
        // The scroll choice is made once per batch, before any event is handled: follow the newest
        // message, or show the indicator.
        if (isAtLatest()) {
            scrollToLatest();
        } else {
            scrollIndicator.setVisibility(View.VISIBLE);
        }

        for (LiveEventProvider.LiveEvent event : events) {
            if (event instanceof LiveEventProvider.LiveEvent.ChatEvent) {
                LiveEventProvider.LiveEvent.ChatEvent chatEvent = (LiveEventProvider.LiveEvent.ChatEvent)event;
                // Only chat from accounts on the stream's top gifters list is passed on here, and
                // hidden chat events among them are skipped.
                if (streamSessionHolder.get().getTopGifters().includes(chatEvent.getAccountId())) {
                    boolean hideMessage = event instanceof LiveEventProvider.LiveEvent.HiddenChatEvent;
                    if (!hideMessage) {
                        handleChatMessage(chatEvent);
                    }
                }
            }
        }
    }

    @Override
    public void onGiftEvents(List<LiveEventProvider.LiveEvent.GiftEvent> gifts) {
        // Gifts are grouped first, so repeated plain gifts from one sender show as one item with a
        // count.
        showGifts(gifts);
    }

    @Override
    public void onCollectionEvents(List<LiveEventProvider.LiveEvent.CollectionEvent> collections) {
        for (LiveEventProvider.LiveEvent.CollectionEvent collection : collections) {
            GiftCollectionData completedCollectionData = collection.getCompletedCollection();
            // Events without a completed collection are ignored.
            if (completedCollectionData != null) {
                showCompletedGiftCollection(completedCollectionData);
            }
        }
    }

    @Override
    public void onMessageSendFailed() {
        // The toast limiter is created on the first failure and reused after that.
        if (toaster == null) {
            toaster = new ToastLimiter(getContext());
        }
        // The limiter decides whether this toast is actually shown.
        toaster.showToastRes(R.string.message_failed_to_send, Toast.LENGTH_SHORT);
    }

    private void sendMessage(@NonNull String string, @Nullable String replacement) {
        // Without a session, or while the host restricts messaging, the send is dropped and the
        // typed text is kept.
        if (!streamSessionHolder.get().hasSession()) {
            return;
        }
        if (messagingHost.isMessagingRestricted()) {
            return;
        }

        streamSessionHolder.get().sendMessage(string, replacement);
        editSendBar.setText("");
        scrollIndicator.setVisibility(View.GONE); // hide the indicator itself
        // post defers the scroll to a later main-thread pass, after the current work has finished.
        messageList.post(this::scrollListToTopNow);

        // Each sent message is logged as a text message event with the session id, stream kind and
        // side.
        LiveAnalytics.logMessageEvent(streamSessionHolder.get().getSessionId(), streamSessionHolder.get().getStreamKind(), isPublisher, BIMessageType.Text);
    }

    private void scrollListToTopNow() {
        // Position 0 is the newest message because the layout is reversed.
        messageList.smoothScrollToPosition(0);
    }

    private void handleChatMessage(@NonNull LiveEventProvider.LiveEvent.ChatEvent chatEvent) {
        // Chat from top gifters is shown through the gift animation container.
        giftAnimationContainer.onChatMessage(chatEvent);
    }

    /**
     * Sets the send bar to GONE and hides the keyboard; hideInputBar below makes the bar VISIBLE
     * again.
     */
    @Override
    public void showInputBar() {
        if (editSendBar != null) {
            editSendBar.setVisibility(View.GONE);
            TangoUtils.hideKeyboard(getContext(), editSendBar);
        }
    }

    @Override
    public void hideInputBar() {
        if (editSendBar != null) {
            editSendBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideKeyboard() {
        // Hides the soft keyboard for the send bar without changing its visibility.
        TangoUtils.hideKeyboard(getContext(), editSendBar);
    }

    @Override
    public void onProviderEvent(String event, @NonNull LiveEventProvider.LiveEvent.GiftEvent gift) {
        // The gift is shown locally at once and then sent through the session with its bonus, type
        // and origin.
        showGift(new LiveGiftAnimationContainer.GiftItem(gift));
        streamSessionHolder.get().sendGift(gift.getGiftData(), gift.getBonusPercentage(), gift.getGiftType(), gift.getGiftOrigin());
    }

    @Override
    public void onHidden() {
        // Gift sounds stop playing until onShown is called.
        isPanelVisible = false;
    }

    @Override
    public void onShown() {
        isPanelVisible = true;
    }

    private void showGift(@NonNull LiveGiftAnimationContainer.GiftItem gift) {
        giftAnimationContainer.addGift(gift);
        // The sound plays after the gift is queued and only when playGiftSound's checks pass.
        playGiftSound(gift.giftEvent.getGiftData());
    }

    private void showCompletedGiftCollection(@NonNull final GiftCollectionData collectionData) {
        // Without an asset bundle URL there is nothing to play, so nothing is queued.
        final String animationBundleUrl = collectionData.getAssetBundle();
        Log.d(TAG, "showCompletedGiftCollection: collectionId=" + collectionData.getCollectionId() + ", animationBundleUrl=" + animationBundleUrl);
        if (animationBundleUrl != null) {
            final int points = collectionData.getReward();
            // Checks the holder's session for null before reading its publisher id.
            if ((LiveStreamSession<?>)streamSessionHolder.get() != null) {
                String accountId = streamSessionHolder.get().session.getPublisherId();
                // The publisher's profile is fetched from the network only; on success or failure
                // the collection animation is queued, with text only on success.
                profileProvider.forAccountId(accountId)
                        .withRequestTag(ListenerHolder.fromView(getView()))
                        .setProfileListener((p, weCare) -> showCollectionComplete(points, animationBundleUrl, p, weCare))
                        .setErrorListener((c) -> showCollectionFailed(animationBundleUrl, c))
                        .executeNetworkOnly();
            }
        }
    }

    private void showCollectionComplete(int points, String animationBundleUrl, Profile p, boolean weCare) {
        // Without an activity the profile result is dropped and no animation is queued.
        Activity a = getActivity();
        if (a != null) {
            final String display = ProfileNames.getDisplayNameWithContext(p, false, a);
            Log.d(TAG, "showCompletedGiftCollection: got profile info: " + display);
            String text;
            // The fetched profile is the publisher's, so a match with the current account means
            // the broadcaster is watching their own reward.
            if (TextUtils.equals(p.userId(), ProfileManager.getInstance().getAccountId())) {
                // Points are formatted for the default locale, e.g. 12500 becomes "12,500" in a US
                // locale.
                String formatted = NumberFormat.getInstance().format(points);
                text = a.getString(R.string.collection_complete_congratulation_broadcaster_format, display, formatted);
            } else {
                text = a.getString(R.string.collection_complete_congratulation_watcher_format, display);
            }
            giftAnimationContainer.addAnimationUrl(animationBundleUrl, text);
        }
    }

    private void showCollectionFailed(String animationBundleUrl, Profile p) {
        Log.w(TAG, "showCompletedGiftCollection: failed to get profile");
        // The animation still plays, with no text.
        giftAnimationContainer.addAnimationUrl(animationBundleUrl, null);
    }

    private void playGiftSound(@NonNull GiftData gift) {
        // No sound plays while the panel is hidden.
        if (!isPanelVisible) {
            return;
        }
        // Gifts with an asset bundle are left to their own animation sound; the rest play the
        // shake sound, and only if a sound player was set.
        if (TextUtils.isEmpty(gift.assetBundle())) {
            SoundAccessor player = soundPlayer;
            if (player != null) {
                player.play(shakeResultId);
            }
        }
    }

    private void showGifts(List<LiveEventProvider.LiveEvent.GiftEvent> gifts) {
        // A LinkedHashMap keeps items in the order of their first gift, so the display order
        // follows arrival.
        LinkedHashMap<String, LiveGiftAnimationContainer.GiftItem> giftMap = new LinkedHashMap<>();
        for (LiveEventProvider.LiveEvent.GiftEvent gift : gifts) {
            String key;
            GiftData giftData = gift.getGiftData();
            String senderId = gift.getAccountId();
            // A random key means animated gifts are never merged; plain gifts are keyed by sender,
            // gift id and gift type.
            if (LiveGiftAnimationContainer.hasAssetBundle(giftData)) {
                // assume every animated gift from remote is a separate gift
                key = UUID.randomUUID().toString();
            } else {
                key = LiveGiftAnimationContainer.buildKey(senderId, gift.getGiftData().id(), gift.getGiftType());
            }
            LiveGiftAnimationContainer.GiftItem g = giftMap.get(key);
            // A repeat raises the existing item's count instead of adding a new item; e.g. three
            // identical plain gifts from one sender give one item whose count is raised twice.
            if (g != null) {
                g.mCount++;
                continue;
            }

            giftMap.put(key, new LiveGiftAnimationContainer.GiftItem(gift));
        }
        for (LiveGiftAnimationContainer.GiftItem g : giftMap.values()) {
            // Each grouped item is queued and may play the shake sound once.
            showGift(g);
        }
    }

    private void setupLikes() {
        // A new listener is made on each start; it starts the provider when the stream goes live
        // and, on an incoming message, hides the input bar and stops the music player.
        likeListener = new NoOpLiveStreamListener() {
            @Override
            public void onLiveStarted() {
                startProvider();
                updateLikeCount(streamSessionHolder.get().getLikeCount());
            }

            private void updateLikeCount(int likeCount) {
                // stub method
            }

            @Override
            public void onMessageReceived(@Nullable String text) {
                showInputBar();
                if (spotifyPlayer != null) {
                    spotifyPlayer.stop();
                }
            }

            @Override
            public void onGiftCountChanged(int giftCount) {
                // stub method
            }
        };

        // Registered with the current session; removeLikes takes the same instance off in onStop.
        streamSessionHolder.get().addListener(likeListener);
    }

    void startProvider() {
        FragmentActivity activity = getActivity();
        // With no activity there is nothing to attach the provider to, so this returns early.
        if (activity == null) {
            return;
        }
        // The provider is tied to the activity lifecycle and reports to this panel through the
        // listener callbacks.
        LiveEventProvider eventProvider = streamSessionHolder.get()
                .getEventProvider(activity, giftInteractor, collectionsSource, musicService);
        eventProvider.setListener(this);
        activity.getLifecycle().addObserver(eventProvider);

        // Translation view models are scoped to this fragment, unlike the activity-scoped
        // animation view models.
        final ViewModelProvider vmp = ViewModelProviders.of(this, translationsViewModelFactory);
        messagesAdapter = new LiveMessageAdapter(activity,
                activity,
                vmp,
                messageMargin,
                eventProvider.getEventStream(),
                actionSource,
                featureFlags,
                isPublisher,
                spotifyMvpView);

        // Plays of music gifts are reported for BI with the current session id.
        MusicGiftPlayBiObserver musicGiftPlayBiObserver = new MusicGiftPlayBiObserver(streamSessionHolder.get().getSessionId(), giftAnimationFactory);
        spotifyMvpView.addListener(musicGiftPlayBiObserver);

        // The gift container formats chat the same way as the list and follows the same message
        // replacements.
        if (giftAnimationContainer != null) {
            giftAnimationContainer.setLiveMessageBuilder(messagesAdapter.messageFormatter);
            giftAnimationContainer.setMessageReplacementStream(messagesAdapter.getReplacements());
        }
        messageList.setAdapter(messagesAdapter);

        if (selectGiftButton != null) {
            // The promotion starts one second later, and only when the layout has a gift button.
            selectGiftButton.postDelayed(this::startPromotionAnimation, 1000);
        }
    }

    private void startPromotionAnimation() {
        // The panel may have been detached during the one-second delay.
        if (getActivity() == null) {
            return;
        }
        messagingHost.onMessagingReady();

        // With a distance of 120 px, a spring value of 0.5 moves each view 60 px to the left.
        final double translationDistance = getResources().getDimensionPixelSize(R.dimen.gift_promotion_translation_x_high);

        SpringSystem springSystem = SpringSystem.create();
        slideSpring = springSystem.createSpring();
        slideSpring.setSpringConfig(new SpringConfig(ANIMATION_SPRING_TENSION, PROMOTION_SLIDE_FRICTION));
        slideSpring.setCurrentValue(0.0d);
        slideSpring.setEndValue(1.0d);
        slideSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float translate = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0d, 1.0d, 0.0d, translationDistance);
                // The negative translation slides the views left as the spring rises toward 1.
                giftPromotionText.setTranslationX(-translate);
                giftPromotionClose.setTranslationX(-translate);
                giftPromotionBackground.setTranslationX(-translate);
                selectGiftButton.setTranslationX(-translate);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // A rest value of 1.0 means the banner has finished sliding in; any other rest
                // value means hidePromotion sent it back, so the banner is hidden for good.
                if (spring.getCurrentValue() == 1.0) {
                    return;
                }
                giftPromotionBackground.setVisibility(View.GONE);
                giftPromotionClose.setVisibility(View.GONE);
                giftPromotionText.setVisibility(View.GONE);
                promotionDismissed = true;
                // Removing the listeners stops later spring updates from moving the hidden views.
                slideSpring.removeAllListeners();
            }
        });

        fadeSpring = springSystem.createSpring();
        fadeSpring.setSpringConfig(new SpringConfig(ANIMATION_SPRING_TENSION, ANIMATION_OPACITY_FRICTION));
        fadeSpring.setCurrentValue(0.0d);
        fadeSpring.setEndValue(1.0d);
        fadeSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Maps the spring value 0 to 1 onto alpha 0 to 1, so the banner fades in as it
                // slides.
                float alpha = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0d, 1.0d, 0.0d, 1.0d);
                giftPromotionText.setAlpha(alpha);
                giftPromotionClose.setAlpha(alpha);
                giftPromotionBackground.setAlpha(alpha);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // The fade spring drops its listener once it has faded back out to 0.
                if (spring.getCurrentValue() == 0.0d) {
                    fadeSpring.removeAllListeners();
                }
            }
        });
        // Set last, so hidePromotion only retargets springs that exist.
        promotionStarted = true;
    }

    private void hidePromotion() {
        if (!promotionStarted) {
            return;
        }
        // Sending both springs back to 0 slides the banner out and fades it; the slide listener
        // then hides it and marks it dismissed.
        slideSpring.setEndValue(0.0d);
        fadeSpring.setEndValue(0.0d);
    }

    boolean isAtLatest() {
        // The scroll state alone decides whether the user counts as being at the newest message.
        return scrollState.shouldScroll();
    }

    private void scrollListToTop() {
        messageList.smoothScrollToPosition(0);
    }

    void scrollToLatest() {
        // The scroll is posted, but the indicator is hidden at once.
        messageList.post(this::scrollListToTop);
        scrollIndicator.setVisibility(View.GONE); // hide the indicator itself
    }

    private void removeLikes() {
        // Removes the listener added by the latest setupLikes call.
        streamSessionHolder.get().removeListener(likeListener);
    }

    @Override
    public void enableChat() {
        // Hides the chat controls and the promotion views; the promotion views are null when the
        // layout has no gift button.
        controlsView.setVisibility(View.GONE);
        if (giftPromotionBackground != null) {
            giftPromotionBackground.setVisibility(View.GONE);
        }
        if (giftPromotionClose != null) {
            giftPromotionClose.setVisibility(View.GONE);
        }
        if (giftPromotionText != null) {
            giftPromotionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void disableChat() {
        controlsView.setVisibility(View.VISIBLE);
        // The promotion views come back only if the banner was never dismissed.
        if (!promotionDismissed) {
            if (giftPromotionBackground != null) {
                giftPromotionBackground.setVisibility(View.VISIBLE);
            }
            if (giftPromotionClose != null) {
                giftPromotionClose.setVisibility(View.VISIBLE);
            }
            if (giftPromotionText != null) {
                giftPromotionText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This ends the game event subscription and stops the music player; after this, any
        // disposable added to the container is disposed at once.
        disposables.dispose();
    }

    @Override
    public void onAnimationLoaded(String animationBundleUrl, BigAnimationWithAssets bigAnimationWithAssets) {
        // Only the main animation's sound is preloaded. It is keyed by the bundle URL, which is
        // the key onAnimationStarted later plays by.
        final BigAnimation main = bigAnimationWithAssets.getAnimationBundle().getMain();
        // Nothing is preloaded when there is no main animation or it names no sound.
        if (main != null) {
            final String soundName = main.getSoundName();
            if (soundName != null) {
                try {
                    final AssetData assetData = bigAnimationWithAssets.getAssets().getFile(soundName);
                    // File assets are preloaded from disk and resource assets by id; any other
                    // asset type is skipped.
                    if (assetData instanceof AssetFileData) {
                        File file = ((AssetFileData) assetData).getFile();
                        soundLoader.preload(animationBundleUrl, file);
                    } else if (assetData instanceof AssetResourceData) {
                        int resId = ((AssetResourceData) assetData).getResId();
                        soundLoader.preload(animationBundleUrl, resId);
                    }
                } catch (Exception e) {
                    // Failures are only logged at debug level, so loading the animation itself
                    // goes on.
                    Log.d(TAG, "Failed to pre-load sound: animationUrl=" + animationBundleUrl + ", soundName=" + soundName, e);
                }
            }
        }
    }

    @Override
    public void onAnimationStarted(String animationUrl) {
        // Plays the sound preloaded under this URL, if a sound loader is present.
        TaggedSoundAccessor soundAccessor = soundLoader;
        if (soundAccessor != null) {
            soundAccessor.playTagged(animationUrl, true);
        }
    }

    @Override
    public void onAnimationDownloaded(String animationUrl, BigAnimationWithAssets animation) {
        // stub method
    }

    @Override
    public void onAnimationsChanged(List<LiveEventProvider.LiveEvent.AnimationEvent> x) {
        // stub method
    }

}
