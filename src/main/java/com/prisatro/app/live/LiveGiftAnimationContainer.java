/*
 * Runs a fixed stack of animation cells for a live stream, showing gift events and chat text.
 * There are three input paths, each ending in runPendingAnimations. Gifts with an asset bundle and
 * bare bundle URLs go into a queue and play one at a time through currentAnimation. Other gifts
 * are merged by key into pendingGifts and take whichever slot has the lowest-priority gateway.
 * Chat text always uses slot 2. Gateways record what each slot holds, and activeAnimations maps
 * keys to running cell animations. A cell's end listener clears its slot and calls
 * runPendingAnimations again.
 */
package com.prisatro.app.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.gifts.GiftAnimationCallback;
import com.prisatro.app.live.gift.domain.MusicTrackInfo;
import com.prisatro.app.music.MusicPlayer;
import com.prisatro.app.music.presentation.SpotifyMusicPlayerMvpView;
import com.prisatro.app.music.view.SpotifyMusicPlayerMultiMvpView;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.spotify.SPEmbedData;
import com.prisatro.corefacade.spotify.SPTrack;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.tango.android.biganimation.domain.AnimationBundle;
import me.tango.android.biganimation.domain.MultiLayerBigAnimation;
import me.tango.android.biganimation.domain.SingleLayerBigAnimation;
import me.tango.android.biganimation.view.BigAnimationRequest;
import me.tango.android.biganimation.view.BigAnimationView;
import me.tango.android.biganimation.view.BigAnimationViewUtilsKt;
import me.tango.android.danimations.domain.BigAnimationWithAssets;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModel;
import me.tango.android.translations.presentation.MessageTextReplacement;

/**
 * A view containing a stack of fixed number of animation cells. Each animation cell can represent a gift event or
 * a text message.
 */
public final class LiveGiftAnimationContainer extends LinearLayout {
    /**
     * Puts gifts before any other item, then orders gifts by total price, cheapest first; two
     * non-gift items are ordered by identity hash. For example, a gift at 50 credits times 3 (150)
     * sorts before one at 200 credits times 1.
     */
    private static final Comparator<PendingItem> GIFT_COMPARATOR = (g1, g2) -> {
        final boolean g1isGift = g1 instanceof LiveGiftAnimationContainer.GiftItem;
        final boolean g2isGift = g2 instanceof LiveGiftAnimationContainer.GiftItem;
        if (g1isGift && !g2isGift) {
            return -1;
        }
        if (!g1isGift && g2isGift) {
            return 1;
        }
        if (!g1isGift) {
            return System.identityHashCode(g1) - System.identityHashCode(g2);
        }
        final GiftItem giftItem1 = (GiftItem) g1;
        final GiftItem giftItem2 = (GiftItem) g2;
        return giftItem1.priceInCredit() - giftItem2.priceInCredit();
    };

    /**
     * Applies GIFT_COMPARATOR to map entries, so the pending-gift map can be sorted by value.
     */
    private static final Comparator<Entry<String, PendingItem>> ENTRY_COMPARATOR = (e1, e2) -> {
        final PendingItem g1 = e1.getValue();
        final PendingItem g2 = e2.getValue();
        return GIFT_COMPARATOR.compare(g1, g2);
    };

    /**
     * Orders gateways by priority, lowest first, and breaks ties by the lower slot index. For
     * example, two empty slots 0 and 1 both have priority 0, so slot 0 comes first and
     * Collections.min picks it.
     */
    private static final Comparator<Gateway> GATEWAY_COMPARATOR = (gw1, gw2) -> {
        final int p1 = gw1.getPriority();
        final int p2 = gw2.getPriority();
        if (p1 < p2) {
            return -1;
        }
        if (p1 == p2) {
            return gw1.mIndex - gw2.mIndex;
        }
        return 1;
    };

    /**
     * Represents a pending item waiting to be animated.
     */
    static class PendingItem {
    }

    /**
     * A gift item type.
     */
    static class GiftItem extends PendingItem {
        /**
         * The event being displayed; the total price comes from its gift data.
         */
        @NonNull
        final LiveEventProvider.LiveEvent.GiftEvent giftEvent;
        /**
         * Number of merged repeats of the same gift. It starts at 1 and is raised by mergeGift or
         * addCount, which multiplies the total price.
         */
        int mCount;

        GiftItem(@NonNull LiveEventProvider.LiveEvent.GiftEvent giftEvent) {
            this.giftEvent = giftEvent;
            this.mCount = 1;
        }

        /**
         * Total price of the item. For example, a 50-credit gift with mCount 3 returns 150.
         */
        int priceInCredit() {
            return giftEvent.getGiftData().priceInCredit() * mCount;
        }
    }

    /**
     * A queued big animation that has no gift behind it, only a bundle URL and an optional caption
     * shown while it plays.
     */
    static class AnimationUrlItem extends PendingItem {
        @NonNull
        final String animationBundleUrl;

        @Nullable
        final String message;

        AnimationUrlItem(@NonNull String animationBundleUrl, @Nullable String message) {
            this.animationBundleUrl = animationBundleUrl;
            this.message = message;
        }
    }

    /**
     * An operation that can be stopped.
     */
    private static abstract class Stoppable {
        /**
         * Stop animator.
         */
        abstract void stop();
    }

    /**
     * The occupant of one cell slot. mIndex is the slot position, and animationKey is the
     * activeAnimations key of the animation in that slot.
     */
    private static abstract class Gateway {
        final int mIndex;

        /**
         * Null for an empty slot, so setSlot has nothing to remove from activeAnimations.
         */
        final String animationKey;

        Gateway(int index, String animationKey) {
            mIndex = index;
            this.animationKey = animationKey;
        }

        /**
         * The smaller the value, the less important the gateway; the least important gateway is replaced first.
         */
        abstract int getPriority();
    }

    /**
     * A text gateway type. When a cell is occupied by the text gateway it cannot be used for gift
     * animation regardless the price of the gift.
     */
    private static class TextGateway extends Gateway {
        TextGateway(int index, String animationKey) {
            super(index, animationKey);
        }

        /**
         * The highest possible priority, so a text slot is never chosen by Collections.min while
         * another slot has a lower priority, and no gift price can beat it.
         */
        @Override
        int getPriority() {
            return Integer.MAX_VALUE;
        }

        @Override
        public String toString() {
            return "TextGateway{" +
                    "mIndex=" + mIndex +
                    ", mAnimationKey='" + animationKey + '\'' +
                    '}';
        }
    }

    /**
     * A gateway with an event.
     */
    private static final class EventGateway extends Gateway {
        /**
         * The gift shown in the slot. Its live total price is the slot's priority, so merged
         * repeats make the slot harder to replace.
         */
        private final GiftItem eventInfo;

        private EventGateway(int index, GiftItem eventInfo, String animationKey) {
            super(index, animationKey);
            this.eventInfo = eventInfo;
        }

        @Override
        int getPriority() {
            return eventInfo.priceInCredit();
        }

        @Override
        public String toString() {
            return "EventInfoGateway{" +
                    "mIndex=" + mIndex +
                    ", mEventInfo=" + eventInfo +
                    '}';
        }
    }

    /**
     * A gateway without an event.
     */
    private static final class EmptyGateway extends Gateway {
        EmptyGateway(int index) {
            super(index, null);
        }

        /**
         * Zero, so a gift replaces an empty slot only if its total price is above 0.
         */
        @Override
        int getPriority() {
            return 0;
        }

        @Override
        public String toString() {
            return "EmptyGateway{" +
                    "mIndex=" + mIndex +
                    ", mAnimationKey='" + animationKey + '\'' +
                    '}';
        }
    }

    /**
     * An object that handles the start and end logic of a cell animation.
     */
    private static abstract class CellAnimation extends Stoppable {
        /**
         * Read once from platform resources by the first constructed animation and then shared by
         * all instances; -1 means not yet loaded.
         */
        static int shortDuration = -1;
        static int mediumDuration = -1;
        static int longDuration = -1;

        /**
         * How long a cell stays on screen before animating out: 20 s normally, 30 s for high-price
         * gifts.
         */
        static final long defaultTimeoutMillis = TimeUnit.SECONDS.toMillis(20);
        static final long highValueTimeoutMillis = TimeUnit.SECONDS.toMillis(30);

        static final Interpolator overshootInterpolator = new OvershootInterpolator();
        static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

        final int animationDuration;

        final int slotIndex;
        @NonNull
        final LiveGiftAnimationCell cell;

        /**
         * The view used to post and remove the timeout runnable, which is the container itself.
         */
        final View view;

        /**
         * Non-null while the cell is on screen and its timeout has not fired. Other code uses this
         * to decide whether new gifts or text can still be appended to the cell, and it is set to
         * null once animate-out begins.
         */
        Runnable pendingRunnable;

        /**
         * The endListener is captured in pendingRunnable, so it is only called once the timeout
         * fires and the animate-out animation ends.
         */
        CellAnimation(int slotIndex, @NonNull LiveGiftAnimationCell cell, @NonNull Animator.AnimatorListener endListener, @NonNull View view) {
            if (mediumDuration < 0) {
                final Resources res = cell.getResources();
                shortDuration = res.getInteger(android.R.integer.config_mediumAnimTime);

                mediumDuration = res.getInteger(android.R.integer.config_mediumAnimTime);
                longDuration = res.getInteger(android.R.integer.config_longAnimTime);
            }
            // Slide-out duration, used by animateOut for every cell animation.
            this.animationDuration = shortDuration;

            this.slotIndex = slotIndex;
            this.cell = cell;
            this.view = view;

            pendingRunnable = () -> onDelayElapsed(endListener);
        }

        void begin() {
        }

        /**
         * Slide-in duration, also added to the default timeout so the visible time starts after
         * the slide-in ends.
         */
        int getDuration() {
            return mediumDuration;
        }

        /**
         * For example, if the medium animation time were 400 ms, the cell would stay for 20000 +
         * 400 = 20400 ms before animating out.
         */
        long getTimeout() {
            return defaultTimeoutMillis + getDuration();
        }

        /**
         * Clearing pendingRunnable first marks the cell as leaving, so mergeGift and onChatMessage
         * stop appending to it.
         */
        private void onDelayElapsed(@NonNull Animator.AnimatorListener endListener) {
            pendingRunnable = null;
            animateOut(endListener);
        }

        /**
         * Fades the cell out while sliding it down by its own height.
         */
        void animateOut(@NonNull Animator.AnimatorListener endListener) {
            final ViewPropertyAnimator animator = cell.animate();
            // Cancels any running slide-in first, so the two animations do not fight over the same
            // properties.
            animator.cancel();
            animator
                    .alpha(0)
                    .translationY(cell.getHeight())
                    .setInterpolator(decelerateInterpolator)
                    .setDuration(this.animationDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        // Restores alpha and translation and clears the cell before calling
                        // endListener. The listener may start a new animation in the same cell
                        // right away, and it needs a clean start state.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            cell.setAlpha(1.0f);
                            cell.setVisibility(View.INVISIBLE);
                            cell.setTranslationY(0.0f);

                            cell.clear();

                            endListener.onAnimationEnd(animation);
                        }
                    })
                    .start();
        }

        /**
         * Cancelling before posting keeps only one timeout runnable queued, so the full timeout
         * restarts from now.
         */
        void restartTimer() {
            cancelTimer();
            scheduleTimer();
        }

        /**
         * Does nothing once the timeout has fired (pendingRunnable is null), so a leaving cell is
         * never rescheduled.
         */
        void scheduleTimer() {
            if (pendingRunnable != null) {
                view.postDelayed(pendingRunnable, getTimeout());
            }
        }

        void cancelTimer() {
            if (pendingRunnable != null) {
                view.removeCallbacks(pendingRunnable);
            }
        }

        @Override
        void stop() {
        }

        /**
         * Does nothing here; only gift animations count repeats.
         */
        public void addCount(int i) {
        }
    }

    /**
     * Shows a gift in a cell: it slides in from the left, plays the gift's own animation and
     * bonus, then leaves after the timeout.
     */
    private static class GiftCellAnimation extends CellAnimation {
        final boolean isNew;
        final GiftItem giftItem;
        private final boolean isHighPrice;
        private final boolean isPremiumNoAssets;
        private final boolean isStandard;
        private final boolean isBroadcasterSide;

        GiftCellAnimation(@NonNull GiftItem giftItem,
                          int slotIndex,
                          @NonNull LiveGiftAnimationCell cell,
                          @NonNull Animator.AnimatorListener endListener,
                          @NonNull View view,
                          boolean isNew,
                          boolean isBroadcasterSide) {
            super(slotIndex, cell, endListener, view);
            this.giftItem = giftItem;

            // These flags are fixed at construction from the total price at that moment. For
            // example, 500 credits times 2 gives 1000, which is above 999, so the gift is
            // high-price; a later addCount does not change this.
            this.isHighPrice = giftItem.priceInCredit() > 999;
            final boolean hasAssets = hasAssetBundle(giftItem.giftEvent.getGiftData());
            // High-price without assets counts as premium; low-price without assets counts as
            // standard; a gift with assets is neither.
            this.isPremiumNoAssets = isHighPrice && !hasAssets;
            this.isStandard = !isHighPrice && !hasAssets;
            this.isNew = isNew;
            this.isBroadcasterSide = isBroadcasterSide;
        }

        /**
         * Adds merged repeats to the running count, updates the visible counter, and restarts the
         * timeout so the cell stays for a full timeout after the latest repeat.
         */
        @Override
        public void addCount(int i) {
            giftItem.mCount += i;
            cell.updateGiftCount(giftItem.mCount);
            restartTimer();
        }

        /**
         * Fills the cell from the cached profile and event data, then slides it in.
         */
        @Override
        void begin() {
            super.begin();

            final Profile profile = ProfileRequestBuilder.forAccountId(giftItem.giftEvent.getAccountId()).getCachedProfile();
            final LiveEventProvider.LiveEvent.GiftEvent giftEvent = giftItem.giftEvent;
            cell.showGift(profile, giftEvent.getGiftData(), isHighPrice, isStandard, giftItem.giftEvent.getVipStatus(), giftEvent.getKeyPostfix(), giftEvent.getMusicTrackInfo(), isBroadcasterSide);

            // We need to jump to the starting point.
            cell.setTranslationX(-cell.getWidth());

            // Cancels the animate-out of the cell's previous occupant before sliding in, because
            // the same cell can be reused without waiting for the old one to leave.
            final ViewPropertyAnimator animator = cell.animate();
            animator.cancel();
            animator
                    .translationX(0)
                    .setInterpolator(overshootInterpolator)
                    .setDuration(getDuration())
                    .setListener(new AnimatorListenerAdapter() {
                        // Plays the gift's count and price animation, then the bonus, only after
                        // the slide-in has landed.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            cell.playGiftAnimation(giftItem.mCount, giftItem.priceInCredit(), isPremiumNoAssets);
                            showBonus();
                        }
                    })
                    .start();
        }

        void showBonus() {
            int bonusPercentage = giftItem.giftEvent.getBonusPercentage();
            cell.updateBlpsPercents(bonusPercentage);
        }

        /**
         * High-price gifts slide in with the long duration; all others use the medium one.
         */
        @Override
        int getDuration() {
            return isHighPrice ? longDuration : mediumDuration;
        }

        /**
         * High-price gifts stay a flat 30 s; others stay 20 s plus the slide-in duration.
         */
        @Override
        long getTimeout() {
            return isHighPrice ? highValueTimeoutMillis : defaultTimeoutMillis + getDuration();
        }

        @Override
        void stop() {
            super.stop();
        }
    }

    /**
     * An animator that is displayed when there is a text.
     */
    private static class TextCellAnimation extends CellAnimation {
        private static final Interpolator overshootInterpolator = new OvershootInterpolator();
        @NonNull
        private ChatMessageBuilder textState;

        /**
         * Shows a chat message in a cell. While the timeout has not fired, later messages are
         * appended to the same cell.
         */
        TextCellAnimation(@NonNull ChatMessageBuilder chatMessage,
                          int slotIndex,
                          @NonNull LiveGiftAnimationCell cell,
                          @NonNull Animator.AnimatorListener endListener,
                          @NonNull View view) {
            super(slotIndex, cell, endListener, view);
            textState = chatMessage;
        }

        /**
         * Uses the builder's userName as the account id for the cached profile, and slides the
         * cell in with no end listener.
         */
        @Override
        void begin() {
            super.begin();

            final Profile profile = ProfileRequestBuilder.forAccountId(textState.userName).getCachedProfile();
            cell.showPremiumMessage(profile, textState, false);

            // We need to jump to the starting point.
            cell.setTranslationX(-cell.getWidth());

            cell.animate()
                    .translationX(0)
                    .setInterpolator(overshootInterpolator)
                    .setDuration(getDuration())
                    .setListener(null)
                    .start();
        }

        /**
         * Merges a new chat message into this visible cell and restarts its timeout.
         */
        void updateText(@NonNull LiveEventProvider.LiveEvent.ChatEvent chatMessage, @NonNull Context context, @Nullable LiveSpannedMessageBuilder liveMessageBuilder) {
            final Profile profile = ProfileRequestBuilder.forAccountId(chatMessage.getAccountId()).getCachedProfile();
            // A message from a different author replaces the whole text state instead of
            // appending, and the last argument tells the cell the text was reset.
            if (!TextUtils.equals(profile.userId(), textState.userName)) {
                textState = ChatMessageBuilder.create(context, chatMessage, liveMessageBuilder);
                cell.showPremiumMessage(profile, textState, true);
            } else {
                // The text is reset before appending once it would grow past 80 characters. For
                // example, 70 appended characters plus a 10-character message plus padding 1 gives
                // 81, which is above 80, so the text is cleared and then the new message is
                // appended.
                boolean justCleared = false;
                final int maxLength = 80;
                final int padding = 1;
                // clear the text when it reaches a certain length
                final int expectedAppendedLength = textState.getAppendedLength() + chatMessage.getText().length() + padding;
                if (expectedAppendedLength > maxLength) {
                    // Clear all text when the text is too long
                    textState.resetText();
                    justCleared = true;
                }

                textState.appendMessage(chatMessage.getId(), chatMessage.getText());
                cell.showPremiumMessage(profile, textState, justCleared);
            }
            restartTimer();
        }

        /**
         * Returns true only when the builder holds the target message id; the cell is redrawn only
         * in that case.
         */
        boolean applyReplacement(@NonNull MessageTextReplacement replacement) {
            if (textState.updateMessage(replacement.getMessageId(), replacement.getReplacementText())) {
                Profile profile = ProfileRequestBuilder.forAccountId(textState.userName).getCachedProfile();
                cell.showPremiumMessage(profile, textState, false);
                return true;
            }
            return false;
        }
    }

    static class MessageIdHolder {
        final long messageId;

        public MessageIdHolder(long messageId) {
            this.messageId = messageId;
        }
    }

    /**
     * Items played one at a time through currentAnimation: gifts with an asset bundle and bare
     * bundle URLs. It is sorted with GIFT_COMPARATOR each time the next item is taken.
     */
    private final ArrayList<PendingItem> pendingQueue = new ArrayList<>();

    /**
     * Gifts without assets waiting for a slot, keyed by account, gift id and postfix. Repeats of
     * the same key add to one item's count instead of adding entries.
     */
    private final LinkedHashMap<String, PendingItem> pendingGifts = new LinkedHashMap<>();

    /**
     * Waiting chat text keyed by account plus the fixed text id. Insertion order decides which
     * text is shown first, and a repeat key replaces the value but keeps its place in the order.
     */
    private final LinkedHashMap<String, ChatMessageBuilder> textAnimations = new LinkedHashMap<>();
    /**
     * Set by start and cleared by stop. While false, runPendingAnimations does nothing, so input
     * only builds up in the queues.
     */
    private boolean isStarted;

    /**
     * One cell per child of the inflated layout; its size sets the number of slots.
     */
    private final LiveGiftAnimationCell[] cells;
    /**
     * Created lazily per slot by attachMusicPlayer and used only on the broadcaster side.
     */
    private final CellMusicListener[] musicPlayers;
    @Nullable
    private SpotifyMusicPlayerMultiMvpView spotifyMusicPlayerMvpView;
    /**
     * One gateway per cell, created fixed-size by Arrays.asList, so set works but add or remove
     * would throw.
     */
    private final List<Gateway> gateways;

    /**
     * Running cell animations by key. It is looked up to merge into visible cells and to cancel
     * timers when a slot is taken over.
     */
    private final Map<String, CellAnimation> activeAnimations = new HashMap<>(3);
    private LiveGiftAnimationCell.OnAvatarClickListener avatarClickListener;
    @Nullable
    private LiveAnimationHost liveAnimationHost;
    @Nullable
    private ViewModelProvider viewModelProvider;
    @Nullable
    private LiveSpannedMessageBuilder liveMessageBuilder;
    @Nullable
    private GiftAnimationCallback giftAnimationCallback;
    @Nullable
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * The running queued item, either a BigAnimationTask or a queued gift's BigGiftAnimation.
     * While it is set, runPendingAnimations starts nothing else.
     */
    @Nullable
    private Stoppable currentAnimation;
    private boolean isBroadcasterSide;

    public LiveGiftAnimationContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are taken from the layout resource as animation cells, and every slot starts with
     * an empty gateway.
     */
    public LiveGiftAnimationContainer(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setClipChildren(false);
        setOrientation(VERTICAL);

        inflate(context, R.layout.live_gift_animation_container, this);
        final int cellCount = getChildCount();
        cells = new LiveGiftAnimationCell[cellCount];
        musicPlayers = new CellMusicListener[cellCount];
        for (int i = 0; i != cellCount; ++i) {
            cells[i] = (LiveGiftAnimationCell) getChildAt(i);
            cells[i].setOnAvatarClickListener(LiveGiftAnimationContainer.this::onAvatarClicked);
        }

        // The list starts with null entries; setSlot accepts a null previous gateway for this
        // first fill.
        gateways = Arrays.asList(new Gateway[cells.length]);

        for (int i = 0; i < gateways.size(); i++) {
            setSlot(i, new EmptyGateway(i));
        }
    }

    /**
     * Build a string with some delimiter symbol for gift or text animation.
     */
    public static String buildKey(String prefix, String id, @Nullable String postfix) {
        // For example, buildKey("acc", "g1", "p") gives "acc:g1:p", and a null postfix gives
        // "acc:g1".
        final StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(":");
        sb.append(id);
        if (postfix != null) {
            sb.append(":");
            sb.append(postfix);
        }
        return sb.toString();
    }

    /**
     * Returns the second colon-separated part. For example, "acc:g1:p" gives "g1", and a key with
     * no colon gives an empty string.
     */
    public static String getKeyId(String key) {
        final String[] split = key.split(":");
        if (split.length > 1) {
            return split[1];
        }
        return ""; //illegal key
    }

    public void setSpotifyMusicPlayerMvpView(@NonNull SpotifyMusicPlayerMultiMvpView spotifyMusicPlayerMvpView) {
        this.spotifyMusicPlayerMvpView = spotifyMusicPlayerMvpView;
    }

    /**
     * A gift counts as having an asset bundle when its bundle URL is non-empty; such gifts are
     * queued rather than merged.
     */
    static boolean hasAssetBundle(@NonNull GiftData giftData) {
        final String assetBundlerUrl = giftData.assetBundle();
        return !TextUtils.isEmpty(assetBundlerUrl);
    }

    /**
     * Resumes the timeouts of cells left running after a detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Schedule the timers of all active animations.
        for (CellAnimation animator : activeAnimations.values()) {
            animator.scheduleTimer();
        }
    }

    /**
     * Timer runnables are removed so no cell animates out while detached, and pending bundle
     * downloads are disposed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // All timers may be alive. We have to cancel them, otherwise an animator may try to animate out when the cell
        // has been detached from the window.
        for (CellAnimation animator : activeAnimations.values()) {
            animator.cancelTimer();
        }

        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Start the gift animator. Pending items will be animated.
     */
    public void start() {
        // The flag must be set before runPendingAnimations, which returns early while not started.
        // Timers are then restarted so every visible cell gets a full timeout again.
        isStarted = true;
        runPendingAnimations();
        restartAllTimers();
    }

    /**
     * Stop the gift animator. It will leave the gift processing queue intact, so a clients can
     * restore gift processing later by calling {@link #start()}.
     */
    public void stop() {
        // Clearing the flag first means any finish called during stopAllAnimations finds
        // runPendingAnimations a no-op, so a re-queued item waits for start.
        isStarted = false;

        stopAllAnimations();
    }

    /**
     * Also covers the queued gift in currentAnimation, which is not held in activeAnimations.
     */
    private void restartAllTimers() {
        for (CellAnimation animator : activeAnimations.values()) {
            animator.restartTimer();
        }

        if (currentAnimation instanceof CellAnimation) {
            ((CellAnimation) currentAnimation).restartTimer();
        }
    }

    /**
     * Add a new gift item. Its priority will be determined by the number of credits spent by an user.
     *
     * @param giftItem A gift to display.
     */
    public void addGift(@NonNull GiftItem giftItem) {
        dispatchGift(giftItem);
    }

    /**
     * Add a new url item. It is gonna be shown after previous items has been animated out.
     *
     * @param animationBundleUrl An animation bundle url gift to display.
     */
    public void addAnimationUrl(@NonNull String animationBundleUrl, @Nullable String message) {
        enqueueAnimationUrl(animationBundleUrl, message);
    }

    /**
     * Add a new text item. Only one text item can be shown with one content of the user message.
     *
     * @param chatMessage A chat message event.
     */
    public void onChatMessage(@NonNull LiveEventProvider.LiveEvent.ChatEvent chatMessage) {
        // All text keys share one fixed id, so the first active text cell still on screen takes
        // the message, even one from another author. That cell's updateText handles the author
        // change.
        final String accountId = chatMessage.getAccountId();

        // look for an active text animation
        for (Entry<String, CellAnimation> en : activeAnimations.entrySet()) {
            if (getKeyId(en.getKey()).equals("9611CD14-B49F-4516-B758-6F9E843921BB")) {
                TextCellAnimation anim = (TextCellAnimation) en.getValue();
                if (anim.pendingRunnable != null) {
                    anim.updateText(chatMessage, getContext(), liveMessageBuilder);
                    // append the the text to the active animation
                    return;
                }
            }
        }

        // No text cell is available, so the message waits under a per-account key. A second
        // message from the same account before it shows replaces the waiting one.
        final String key = buildKey(accountId, "9611CD14-B49F-4516-B758-6F9E843921BB", null);
        ChatMessageBuilder textState = ChatMessageBuilder.create(getContext(), chatMessage, liveMessageBuilder);

        textAnimations.put(key, textState);

        runPendingAnimations();
    }

    public void setLiveMessageBuilder(@NonNull LiveSpannedMessageBuilder liveSpannedMessageBuilder) {
        this.liveMessageBuilder = liveSpannedMessageBuilder;
    }

    /**
     * Each replacement emitted by the stream goes to applyTextReplacement; a null stream is
     * ignored.
     */
    public void setMessageReplacementStream(@Nullable io.reactivex.Observable<MessageTextReplacement> replacementStream) {
        if (replacementStream != null) {
            replacementStream
                    .subscribe(this::applyTextReplacement);
        }
    }

    public void setIsBroadcasterSide(boolean isBroadcasterSide) {
        this.isBroadcasterSide = isBroadcasterSide;
    }

    /**
     * Edits the message text in place: first in visible text cells whose timeout has not fired,
     * then in waiting text. It stops at the first builder that holds the message id.
     */
    private void applyTextReplacement(@NonNull MessageTextReplacement replacement) {
        // look for active text animation with target message
        for (Entry<String, CellAnimation> en : activeAnimations.entrySet()) {
            if (getKeyId(en.getKey()).equals("9611CD14-B49F-4516-B758-6F9E843921BB")) {
                TextCellAnimation anim = (TextCellAnimation) en.getValue();
                if (anim.pendingRunnable != null && anim.applyReplacement(replacement)) {
                    return;
                }
            }
        }

        // look for queued text animation with target message
        for (Entry<String, ChatMessageBuilder> en : textAnimations.entrySet()) {
            ChatMessageBuilder chatMessageBuilder = en.getValue();
            if (getKeyId(en.getKey()).equals("9611CD14-B49F-4516-B758-6F9E843921BB")
                    && chatMessageBuilder.updateMessage(replacement.getMessageId(), replacement.getReplacementText())) {
                return;
            }
        }
    }

    public void setGiftAnimationCallback(@Nullable GiftAnimationCallback giftAnimationCallback) {
        this.giftAnimationCallback = giftAnimationCallback;
    }

    /**
     * Gifts with an asset bundle are queued one by one and never merged; all others are merged by
     * key.
     */
    private void dispatchGift(@NonNull GiftItem giftItem) {
        if (hasAssetBundle(giftItem.giftEvent.getGiftData())) {
            enqueueGift(giftItem.giftEvent);
        } else {
            mergeGift(giftItem);
        }
    }

    /**
     * The key is account, gift id and postfix, so the same gift from the same sender merges only
     * when the postfix also matches.
     */
    private void mergeGift(@NonNull GiftItem giftItem) {
        LiveEventProvider.LiveEvent.GiftEvent evt = giftItem.giftEvent;
        final String key = buildKey(evt.getAccountId(), evt.getGiftData().id(), evt.getKeyPostfix());

        // A visible cell for the same key takes the repeat only while its timeout has not fired.
        // Once it is leaving, the repeat starts a new pending item instead.
        final CellAnimation activeAnimator = activeAnimations.get(key);
        if (activeAnimator != null && activeAnimator.pendingRunnable != null) {
            // append the gift to the active animator
            activeAnimator.addCount(giftItem.mCount);
            return;
        }

        // Two identical gifts waiting for a slot become one item. For example, counts 1 and 1 give
        // mCount 2, which doubles its price when competing for slots.
        PendingItem pendingItem = pendingGifts.get(key);
        if (pendingItem instanceof GiftItem) {
            final GiftItem existingItem = (GiftItem) pendingItem;
            existingItem.mCount += giftItem.mCount;
        } else {
            pendingGifts.put(key, giftItem);
        }
        runPendingAnimations();
    }

    /**
     * Every asset-bundle gift becomes its own queue entry with count 1.
     */
    private void enqueueGift(@NonNull LiveEventProvider.LiveEvent.GiftEvent giftEvent) {
        final GiftItem giftItem = new GiftItem(giftEvent);
        pendingQueue.add(giftItem);
        runPendingAnimations();
    }

    /**
     * Queued like an asset-bundle gift but played as a full-screen big animation, not in a cell.
     */
    private void enqueueAnimationUrl(@NonNull String animationBundleUrl, @Nullable String message) {
        final AnimationUrlItem giftItem = new AnimationUrlItem(animationBundleUrl, message);
        pendingQueue.add(giftItem);
        runPendingAnimations();
    }

    void onAvatarClicked(String accountId) {
        if (avatarClickListener != null) {
            avatarClickListener.onAvatarClicked(accountId);
        }
    }

    public void setOnAvatarClickListener(LiveGiftAnimationCell.OnAvatarClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void setLiveAnimationHost(@NonNull LiveAnimationHost liveAnimationHost) {
        this.liveAnimationHost = liveAnimationHost;
    }

    public void setViewModelProvider(@NonNull ViewModelProvider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * Called after every input and after every animation ends. The order is: the queued item, then
     * one text, then the merged gifts by price.
     */
    private void runPendingAnimations() {
        if (!isStarted) {
            return;
        }

        // While a queued item is running, or one has just been started, nothing else starts in
        // this pass.
        if (startNextQueuedItem()) {
            return;
        }

        // a text can be showed without clearing the current animation queue; it always uses the third cell
        if (!textAnimations.isEmpty()) {
            // Only the first waiting text is considered, and it takes slot 2 (the third cell)
            // unless a text already sits there.
            Iterator<Entry<String, ChatMessageBuilder>> it = textAnimations.entrySet().iterator();
            Entry<String, ChatMessageBuilder> entry = it.next();
            final Gateway textGateway = gateways.get(2);
            if (textGateway.getPriority() < Integer.MAX_VALUE) {
                it.remove();
                // Whatever gift occupied slot 2 loses its timeout and is overwritten in place by
                // the text, without animating out.
                final CellAnimation replaced = activeAnimations.remove(textGateway.animationKey);
                if (replaced != null) {
                    replaced.cancelTimer();
                }

                String animationKey = entry.getKey();
                startTextAnimation(animationKey, 2, entry.getValue());
            }
        }

        // sort new gifts
        final List<Entry<String, PendingItem>> newGiftEvents = new ArrayList<>(pendingGifts.entrySet());
        // Ascending order, so the cheapest waiting gift is offered a slot first.
        Collections.sort(newGiftEvents, ENTRY_COMPARATOR);

        // replace active gifts with more expensive new gift
        final int max = Math.min(newGiftEvents.size(), gateways.size());
        // At most one attempt per slot. Each pass picks the current lowest gateway afresh, because
        // the previous pass may have filled a slot. For example, with two empty slots and gifts at
        // 50 and 200, the 50-credit gift takes slot 0 and the 200-credit gift takes slot 1.
        for (int i = 0; i < max; i++) {
            // get least priority gateway
            final Gateway minGateway = Collections.min(gateways, GATEWAY_COMPARATOR);

            final Entry<String, PendingItem> newest = newGiftEvents.get(i);
            PendingItem pendingItem = newest.getValue();
            if (pendingItem instanceof GiftItem) {
                GiftItem newestItem = (GiftItem) pendingItem;


                // A gift takes a slot only if its total price is strictly above the slot's
                // priority. Gifts that do not qualify stay in pendingGifts for a later pass.
                if (minGateway.getPriority() < newestItem.priceInCredit()) {
                    // gateway is free or has active item but less expensive then new one
                    final String animationKey = newest.getKey();

                    // the replaced animation is canceled here
                    final CellAnimation animator = activeAnimations.remove(minGateway.animationKey);
                    // Cancelling the old timeout stops the replaced animation from animating the
                    // cell out under the new gift.
                    if (animator != null) {
                        animator.cancelTimer();
                    }
                    pendingGifts.remove(animationKey);
                    CellAnimation newAnimator = startGiftAnimation(animationKey, minGateway.mIndex, newestItem, false);
                    activeAnimations.put(animationKey, newAnimator);
                }
            }

        }
    }

    /**
     * Returns true while a queued item runs or after it starts one, and false only when nothing is
     * running and the queue is empty.
     */
    private boolean startNextQueuedItem() {
        if (currentAnimation != null) {
            return true;
        }

        if (pendingQueue.isEmpty()) {
            return false;
        }

        // After sorting, the cheapest queued gift comes out first; URL items follow all gifts.
        Collections.sort(pendingQueue, GIFT_COMPARATOR);
        PendingItem currentItem = pendingQueue.remove(0);

        // A queued gift takes the lowest-priority slot whatever its price. The slot's current
        // occupant loses its timeout.
        final Gateway minGateway = Collections.min(gateways, GATEWAY_COMPARATOR);
        final CellAnimation animator = activeAnimations.remove(minGateway.animationKey);
        if (animator != null) {
            animator.cancelTimer();
        }
        // A random key, so queued gifts never merge with each other.
        final String animationKey = UUID.randomUUID().toString();
        // URL items do not use the chosen slot; only gifts are placed in the cell.
        if (currentItem instanceof GiftItem) {
            currentAnimation = startGiftAnimation(animationKey, minGateway.mIndex, (GiftItem) currentItem, true);
        } else if (currentItem instanceof AnimationUrlItem) {
            AnimationUrlItem urlItem = (AnimationUrlItem) currentItem;
            currentAnimation = startBigAnimation(urlItem.animationBundleUrl, urlItem.message);
        }
        return true;
    }

    /**
     * Stops the running queued item and all cell animations, then halts and hides the full-screen
     * big animation view.
     */
    private void stopAllAnimations() {
        if (currentAnimation != null) {
            currentAnimation.stop();
        }

        for (CellAnimation activeAnimation : activeAnimations.values()) {
            activeAnimation.stop();
        }

        if (liveAnimationHost != null) {
            BigAnimationView bigAnimationView = liveAnimationHost.bigAnimationView();
            bigAnimationView.stopBigAnimation();
            bigAnimationView.setVisibility(INVISIBLE);
        }

    }

    /**
     * Marks the slot as text so gifts cannot take it, then shows the text and starts its timeout.
     */
    private void startTextAnimation(@NonNull final String key, final int slotIndex, @NonNull final ChatMessageBuilder textState) {
        setSlot(slotIndex, new TextGateway(slotIndex, key));

        final LiveGiftAnimationCell cell = cells[slotIndex];
        // Resets the balloon height to wrap the text, because a previous occupant may have left it
        // at another size.
        cell.findViewById(R.id.balloon).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        final CellAnimation animator = new TextCellAnimation(textState, slotIndex, cell, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the text leaves, the slot becomes empty before runPendingAnimations, so
                // waiting items can use it.
                setSlot(slotIndex, new EmptyGateway(slotIndex));
                activeAnimations.remove(key);
                runPendingAnimations();
            }
        }, LiveGiftAnimationContainer.this);

        // Registered before begin, so the key is already visible to onChatMessage and
        // applyTextReplacement.
        activeAnimations.put(key, animator);

        animator.begin();
        animator.scheduleTimer();

        if (isBroadcasterSide) {
            detachMusicPlayer(cell, slotIndex);
        }
    }

    /**
     * Removes the previous occupant's key from activeAnimations so a replaced animation cannot be
     * found and merged into.
     */
    private void setSlot(final int slotIndex, @NonNull Gateway gateway) {
        final Gateway previous = gateways.get(slotIndex);
        if (previous != null && previous.animationKey != null) {
            activeAnimations.remove(previous.animationKey);
        }
        gateways.set(slotIndex, gateway);
    }


    /**
     * Starts loading right away; on success the task plays the animation, otherwise it finishes
     * and frees the queue.
     */
    @NonNull
    private BigAnimationTask startBigAnimation(
            @NonNull String animationBundleUrl,
            @Nullable final String message) {
        BigAnimationTask task = new BigAnimationTask(animationBundleUrl, message);
        task.start();
        return task;
    }


    /**
     * Puts a gift into a slot. Gifts with an asset bundle get BigGiftAnimation; the others get
     * GiftCellAnimation.
     */
    @NonNull
    private CellAnimation startGiftAnimation(
            @NonNull final String key,
            final int slotIndex,
            @NonNull final GiftItem item,
            boolean isNew) {
        final LiveGiftAnimationCell cell = cells[slotIndex];

        setSlot(slotIndex, new EventGateway(slotIndex, item, key));
        // Uses the same non-empty URL test as dispatchGift. Queued gifts therefore always get
        // BigGiftAnimation and merged gifts always get GiftCellAnimation.
        final boolean hasBigAnimation = hasDownloadableAssets(item.giftEvent.getGiftData());

        // When the gift leaves, its key and slot are freed and the next pending items are tried.
        final Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activeAnimations.remove(key);
                setSlot(slotIndex, new EmptyGateway(slotIndex));
                runPendingAnimations();
            }
        };


        final CellAnimation animator;
        if (hasBigAnimation) {
            animator = new BigGiftAnimation(item, slotIndex, cell, listener, LiveGiftAnimationContainer.this, isNew, isBroadcasterSide);
        } else {
            animator = new GiftCellAnimation(item, slotIndex, cell, listener, LiveGiftAnimationContainer.this, isNew, isBroadcasterSide);
        }

        animator.begin();

        // On the broadcaster side, the slot's music listener is detached from the previous
        // occupant. It is attached again only if this gift carries a music track.
        if (isBroadcasterSide) {
            detachMusicPlayer(cell, slotIndex);
            final MusicTrackInfo musicTrackInfo = item.giftEvent.getMusicTrackInfo();
            if (musicTrackInfo != null) {
                attachMusicPlayer(cell, slotIndex, musicTrackInfo, item.giftEvent);
            }
        }

        // A big-animation gift starts its timeout only in finish, after its full-screen animation
        // ends or fails to load.
        if (!hasBigAnimation) {
            animator.scheduleTimer();
        }

        return animator;
    }

    private boolean hasDownloadableAssets(@NonNull GiftData giftData) {
        final String assetBundleUrl = giftData.assetBundle();
        return !TextUtils.isEmpty(assetBundleUrl);
    }

    /**
     * Forwards every player view call to the cell's own player view. Between playback states it
     * also pauses the cell's timeout while music plays and restarts it when playback stops.
     */
    class CellMusicListener implements SpotifyMusicPlayerMvpView {
        private final int slotIndex;
        @NonNull
        final LiveGiftAnimationCell cell;
        @NonNull
        final SpotifyMusicPlayerMvpView musicPlayerView;
        /**
         * The last reported state. Null at first, which counts as not playing.
         */
        @Nullable
        private MusicPlayer.PlayState currentState;

        public CellMusicListener(@NonNull LiveGiftAnimationCell cell, int slotIndex) {
            this.cell = cell;
            this.musicPlayerView = cell.getSpotifyMusicPlayerMvpView();
            this.slotIndex = slotIndex;
        }

        @Override
        public void addListener(SpotifyMusicPlayerMvpView.Listener listener) {
            musicPlayerView.addListener(listener);
        }

        @Override
        public void clearListeners() {
            musicPlayerView.clearListeners();
        }

        @Override
        public void setTrack(@Nullable MusicTrackInfo info, @Nullable Object owner) {
            musicPlayerView.setTrack(info, owner);
        }

        @Override
        public void showTrackDataLoadingProgress(String trackId) {
            musicPlayerView.showTrackDataLoadingProgress(trackId);
        }

        @Override
        public void showTrackDataLoaded(String trackId, @Nullable SPTrack track) {
            musicPlayerView.showTrackDataLoaded(trackId, track);
        }

        @Override
        public void showEmbedDataLoadingProgress(String trackId) {
            musicPlayerView.showEmbedDataLoadingProgress(trackId);
        }

        @Override
        public void showEmbedDataLoaded(String trackId, @Nullable SPEmbedData embedData) {
            musicPlayerView.showEmbedDataLoaded(trackId, embedData);
        }

        /**
         * The view is updated first; then only a change between playing and not playing touches
         * the timer.
         */
        @Override
        public void updatePlaybackState(String trackId, MusicPlayer.PlayState playState, int index, int length) {
            musicPlayerView.updatePlaybackState(trackId, playState, index, length);

            final boolean wasPlaying = isPlayingState(currentState);
            final boolean isPlaying = isPlayingState(playState);
            currentState = playState;

            // The cell stays on screen while the track plays, and gets a full timeout again once
            // playback stops or pauses.
            if (!wasPlaying && isPlaying) {
                cancelTimer();
            } else if (wasPlaying && !isPlaying) {
                restartTimer();
            }
        }

        /**
         * Waiting counts as playing, so buffering does not start the timeout.
         */
        private boolean isPlayingState(@Nullable MusicPlayer.PlayState currentState) {
            return currentState == MusicPlayer.PlayState.PS_PLAYING || currentState == MusicPlayer.PlayState.PS_WAITING;
        }

        private void cancelTimer() {
            final CellAnimation cellAnimation = currentAnimation();
            if (cellAnimation != null) {
                cellAnimation.cancelTimer();
            }
        }

        private void restartTimer() {
            final CellAnimation cellAnimation = currentAnimation();
            if (cellAnimation != null) {
                cellAnimation.restartTimer();
            }
        }

        /**
         * Finds the animation through the slot's gateway key, so it follows whichever animation
         * currently occupies this slot.
         */
        @Nullable
        private CellAnimation currentAnimation() {
            final String key = gateways.get(slotIndex).animationKey;
            return activeAnimations.get(key);
        }
    }

    /**
     * Expects setSpotifyMusicPlayerMvpView to have been called whenever a listener exists for the
     * slot.
     */
    private void detachMusicPlayer(@NonNull LiveGiftAnimationCell cell, int slotIndex) {
        final CellMusicListener musicPlayer = musicPlayers[slotIndex];
        if (musicPlayer != null) {
            spotifyMusicPlayerMvpView.remove(musicPlayer);
        }
    }

    /**
     * Reuses one listener per slot, creating it the first time a music gift lands there.
     */
    private void attachMusicPlayer(@NonNull LiveGiftAnimationCell cell, int slotIndex, @NonNull MusicTrackInfo musicTrackInfo, @Nullable LiveEventProvider.LiveEvent.GiftEvent giftEvent) {
        CellMusicListener musicPlayerView = musicPlayers[slotIndex];
        if (musicPlayerView == null) {
            musicPlayerView = new CellMusicListener(cell, slotIndex);
            musicPlayers[slotIndex] = musicPlayerView;
        }
        spotifyMusicPlayerMvpView.add(musicTrackInfo, giftEvent, musicPlayerView);
    }

    /**
     * Plays a queued bundle URL as a full-screen animation with an optional caption. It holds the
     * queue until finish clears currentAnimation.
     */
    private class BigAnimationTask extends Stoppable {
        @Nullable
        private final String message;
        @NonNull
        private final String animationBundleUrl;
        @Nullable
        private io.reactivex.disposables.Disposable loadSubscription;

        BigAnimationTask(@NonNull String animationBundleUrl, @Nullable String message) {
            this.animationBundleUrl = animationBundleUrl;
            this.message = message;
        }

        /**
         * When loading cannot even begin, the queue is released at once.
         */
        void start() {
            if (!loadAnimation()) {
                finish();
            }
        }

        /**
         * Returns false without a host or a view model provider. Otherwise it subscribes and
         * returns true, and the observer later calls finish exactly on success, error or empty
         * completion.
         */
        private boolean loadAnimation() {
            if (liveAnimationHost == null) {
                return false;
            }

            if (viewModelProvider == null) {
                return false;
            }

            // The view model is keyed by bundle URL, so the same URL shares one view model.
            final DownloadableAnimationViewModel animationViewModel = viewModelProvider.get(animationBundleUrl, DownloadableAnimationViewModel.class);
            animationViewModel.setAnimationBundleUrl(animationBundleUrl);

            final io.reactivex.observers.DisposableMaybeObserver<BigAnimationWithAssets> observer = new io.reactivex.observers.DisposableMaybeObserver<BigAnimationWithAssets>() {
                // Runs on the main thread after observeOn.
                @Override
                public void onSuccess(BigAnimationWithAssets animationWithAssets) {
                    // Cleared so that a later stop does not dispose the subscription or re-queue
                    // an animation that already loaded.
                    loadSubscription = null;
                    if (giftAnimationCallback != null) {
                        giftAnimationCallback.onAnimationLoaded(animationBundleUrl, animationWithAssets);
                    }

                    final MultiLayerBigAnimation animation = animationWithAssets.getAnimationBundle().getMain();
                    final BigAnimationView bigAnimationView = liveAnimationHost.bigAnimationView();
                    // If stopped while loading, the animation is skipped and the queue released;
                    // runPendingAnimations then does nothing until start.
                    if (!isStarted) {
                        finish();
                    } else if (animation != null) {
                        // The caption is shown only when the animation actually starts, and only
                        // if it is non-empty.
                        bigAnimationView.onBigAnimationStart(() -> {
                            if (giftAnimationCallback != null) {
                                giftAnimationCallback.onAnimationStarted(animationBundleUrl);
                            }
                            if (!TextUtils.isEmpty(message) && liveAnimationHost != null) {
                                TextView textView = liveAnimationHost.getAnimationMessageTextView();
                                textView.setText(message);
                                textView.setVisibility(VISIBLE);
                            }

                            return null;
                        });
                        final BigAnimationRequest request = new BigAnimationRequest(animation, animationWithAssets.getAssets());
                        // The view is made visible before play; finish runs when the animation
                        // ends.
                        bigAnimationView.setVisibility(VISIBLE);
                        bigAnimationView.onBigAnimationEnd(() -> {
                            finish();
                            return null;
                        });

                        bigAnimationView.playBigAnimation(request);
                    } else {
                        // A bundle without a main animation is skipped.
                        bigAnimationView.setVisibility(INVISIBLE);
                        finish();
                    }
                }

                // On load error, the queue is released so later items still play.
                @Override
                public void onError(Throwable e) {
                    Log.e("HERRING", "failed to load BigAnimation: " + e, e);
                    finish();
                }

                // An empty result also releases the queue.
                @Override
                public void onComplete() {
                    finish();
                }
            };

            // The downloaded callback runs on success before the switch to the main thread. The
            // observer is kept both for stop and in disposables, which onDetachedFromWindow
            // clears.
            animationViewModel.animation()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .doOnSuccess(animationWithAssets -> {
                        onAnimationLoaded(animationWithAssets);
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            loadSubscription = observer;
            if (disposables == null) {
                disposables = new io.reactivex.disposables.CompositeDisposable();
            }
            disposables.add(observer);
            return true;
        }

        private void onAnimationLoaded(BigAnimationWithAssets animationWithAssets) throws Exception {
            if (giftAnimationCallback != null) {
                giftAnimationCallback.onAnimationDownloaded(animationBundleUrl, animationWithAssets);
            }
        }

        /**
         * Frees the queue, hides the caption, and tries the next items.
         */
        void finish() {
            currentAnimation = null;

            if (liveAnimationHost != null) {
                liveAnimationHost.getAnimationMessageTextView().setVisibility(GONE);
            }

            runPendingAnimations();
        }

        /**
         * Only a load still in progress is cancelled, and its URL is put back in the queue so
         * start can replay it. Once loaded, stop relies on stopAllAnimations halting the big view.
         */
        @Override
        void stop() {
            if (loadSubscription != null) {
                loadSubscription.dispose();
                // The item is re-queued before finish, so if the container is still started,
                // runPendingAnimations could pick it up again.
                pendingQueue.add(new AnimationUrlItem(animationBundleUrl, message));
                finish();
            }
        }
    }

    /**
     * A gift cell that, after sliding in and showing its bonus, also plays the gift's full-screen
     * animation from its bundle. The cell's timeout starts only after that.
     */
    private class BigGiftAnimation extends GiftCellAnimation {
        @Nullable
        private BigAnimationWithAssets loadedAssets;

        @Nullable
        private io.reactivex.disposables.Disposable loadSubscription;

        BigGiftAnimation(@NonNull GiftItem giftItem, int slotIndex, @NonNull LiveGiftAnimationCell cell, @NonNull Animator.AnimatorListener endListener, @NonNull View view, boolean isNew, boolean isBroadcasterSide) {
            super(giftItem, slotIndex, cell, endListener, view, isNew, isBroadcasterSide);
        }

        /**
         * Loading begins only after the slide-in ends. If it cannot begin, finish starts the
         * timeout and releases the queue right away.
         */
        @Override
        void showBonus() {
            super.showBonus();
            if (!loadBigAnimation()) {
                finish();
            }
        }

        /**
         * Same loading path as BigAnimationTask, using the gift's bundle URL. It returns false
         * when the URL, host or view model provider is missing.
         */
        private boolean loadBigAnimation() {
            final String bundleUrl = giftItem.giftEvent.getGiftData().assetBundle();
            if (bundleUrl == null) {
                return false;
            }

            if (liveAnimationHost == null) {
                return false;
            }

            if (viewModelProvider == null) {
                return false;
            }

            final DownloadableAnimationViewModel animationViewModel = viewModelProvider.get(bundleUrl, DownloadableAnimationViewModel.class);
            animationViewModel.setAnimationBundleUrl(bundleUrl);
            final io.reactivex.observers.DisposableMaybeObserver<BigAnimationWithAssets> observer = new io.reactivex.observers.DisposableMaybeObserver<BigAnimationWithAssets>() {
                @Override
                public void onSuccess(BigAnimationWithAssets animationWithAssets) {
                    // Kept so that stop can still show the looping in-place animation.
                    loadedAssets = animationWithAssets;
                    if (giftAnimationCallback != null) {
                        giftAnimationCallback.onAnimationLoaded(bundleUrl, animationWithAssets);
                    }

                    final AnimationBundle animationBundle = animationWithAssets.getAnimationBundle();
                    final MultiLayerBigAnimation animation = animationBundle.getMain();
                    final BigAnimationView bigAnimationView = liveAnimationHost.bigAnimationView();
                    final SingleLayerBigAnimation inPlaceAnimation = animationBundle.getInPlace();

                    // Stopped while loading: the full-screen play is skipped, but finish still
                    // schedules the cell's timeout.
                    if (!isStarted) {
                        finish();
                    } else if (animation != null) {
                        // The landing point is made window-relative by adding the cell's window
                        // position. For example, a point (20, 10) in a cell at (0, 300) becomes
                        // (20, 310).
                        final PointF landingPoint = cell.getGiftLandingPosition();
                        final int[] location = new int[2];
                        cell.getLocationInWindow(location);
                        landingPoint.offset(location[0], location[1]);

                        bigAnimationView.onBigAnimationStart(() -> {
                            if (giftAnimationCallback != null) {
                                giftAnimationCallback.onAnimationStarted(bundleUrl);
                            }
                            return null;
                        });


                        // With an in-place layer, the utility plays both the full-screen and
                        // in-cell animations and calls finish at the end; otherwise the main
                        // animation flies to the landing point.
                        if (inPlaceAnimation != null) {
                            BigAnimationViewUtilsKt.playBigAnimation(bigAnimationView, animation, cell.inPlaceAnimationView, inPlaceAnimation, animationWithAssets.getAssets(), () -> {
                                finish();
                                return null;
                            });
                        } else {
                            final BigAnimationRequest request = new BigAnimationRequest(animation, animationWithAssets.getAssets())
                                    .withLandingPoint(landingPoint);
                            bigAnimationView.setVisibility(VISIBLE);
                            bigAnimationView.onBigAnimationEnd(() -> {
                                finish();
                                return null;
                            });

                            bigAnimationView.playBigAnimation(request);
                        }

                    } else {
                        // Without a main animation, only the in-place layer loops centred in the
                        // cell, and finish runs at once.
                        bigAnimationView.setVisibility(INVISIBLE);

                        if (inPlaceAnimation != null) {
                            cell.inPlaceAnimationView.setVisibility(VISIBLE);
                            cell.inPlaceAnimationView.playBigAnimation(new BigAnimationRequest(inPlaceAnimation, animationWithAssets.getAssets())
                                    .setIsLooped(true)
                                    .withRelativeOffset(new PointF(0.5f, 0.5f)));
                        }

                        finish();
                    }
                }

                // A load error or empty result still starts the cell's timeout, so the cell does
                // not stay forever.
                @Override
                public void onError(Throwable e) {
                    Log.e("HERRING", "failed to load BigAnimation: " + e, e);
                    finish();
                }

                @Override
                public void onComplete() {
                    finish();
                }
            };

            // Downloaded assets are reported before the switch to the main thread; the
            // subscription is disposed on stop or detach.
            animationViewModel.animation()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .doOnSuccess(animationWithAssets -> {
                        onAssetsLoaded(bundleUrl, animationWithAssets);
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            loadSubscription = observer;
            if (disposables == null) {
                disposables = new io.reactivex.disposables.CompositeDisposable();
            }
            disposables.add(observer);
            return true;
        }

        private void onAssetsLoaded(String bundleUrl, BigAnimationWithAssets animationWithAssets) throws Exception {
            if (giftAnimationCallback != null) {
                giftAnimationCallback.onAnimationDownloaded(bundleUrl, animationWithAssets);
            }
        }

        /**
         * Only a queued gift (isNew) held the queue, so only it clears currentAnimation. Every big
         * gift then starts its cell timeout.
         */
        void finish() {
            if (isNew) {
                currentAnimation = null;
                runPendingAnimations();
            }
            // Once the timeout fires, the end listener from startGiftAnimation frees the slot.
            scheduleTimer();
        }


        /**
         * A load in progress is cancelled and finished. If assets already loaded, the cell keeps
         * looping the in-place animation after stop.
         */
        @Override
        void stop() {
            super.stop();

            // Finish here runs with isStarted false during stop, so its runPendingAnimations call
            // starts nothing.
            if (loadSubscription != null) {
                loadSubscription.dispose();
                finish();
            }

            if (loadedAssets != null) {
                final SingleLayerBigAnimation inPlaceAnimation = loadedAssets.getAnimationBundle().getInPlace();
                if (inPlaceAnimation != null) {
                    cell.inPlaceAnimationView.setVisibility(VISIBLE);
                    cell.inPlaceAnimationView.playBigAnimation(new BigAnimationRequest(inPlaceAnimation, loadedAssets.getAssets())
                            .setIsLooped(true)
                            .withRelativeOffset(new PointF(0.5f, 0.5f)));
                }
            }
        }
    }
}
