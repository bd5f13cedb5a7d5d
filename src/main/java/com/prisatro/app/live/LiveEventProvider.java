/*
 * Core event records arrive in batches through onEventRecords and become LiveEvent subclasses by
 * type: chat-like ones go to the front of the events list and are announced to the EventSource
 * listeners and the LiveEventListener, while offline gifts, games, shares and bonus levels go only
 * to the LiveEventListener. Gift and completed-collection records first look up data in the gift
 * repository and are delivered later on the main thread. The user's own messages enter through
 * onMessageSent and onMessageResent and change status through onMessageStatus, found by message
 * id. onDestroy cancels pending lookups and detaches from the session.
 */
package com.prisatro.app.live;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.R;
import com.prisatro.app.live.games.GameEventFactory;
import com.prisatro.app.live.games.GameType;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.live.gift.domain.MusicTrackInfo;
import com.prisatro.app.profile.collections.domain.GiftCollectionData;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.model.VipStatusKt;
import com.prisatro.app.profile.collections.impl.GiftCollectionConvertersKt;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.gift.GiftsCollectionVector;
import com.prisatro.corefacade.gift.MusicGiftData;
import com.prisatro.corefacade.live.BonusLevelRecord;
import com.prisatro.corefacade.live.EventRecord;
import com.prisatro.corefacade.live.EventRecordVector;
import com.prisatro.corefacade.live.GameEventRecord;
import com.prisatro.corefacade.live.GiftRecord;
import com.prisatro.corefacade.live.GiftsCollectionCompletedRecord;
import com.prisatro.corefacade.live.MessageStatus;
import com.prisatro.corefacade.live.OfflineGiftRecord;
import com.prisatro.corefacade.live.RedirectFromRecord;
import com.prisatro.corefacade.live.TextMessageRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The events of one live session as the app shows them: the core's event records turned into
 * LiveEvents, kept newest first for the message list (getEventStream) and handed by kind to the
 * listener. It lives while the activity it observes lives.
 */
public class LiveEventProvider implements LifecycleObserver {

    /** The message list's view of the events: index 0 is the newest. */
    public interface EventSource {
        LiveEvent getEvent(int index);

        int getSize();

        void addListener(Listener listener);

        interface Listener {
            /**
             * Only insert calls this, with index 0 and the size of the batch, counted in the list
             * after the change.
             */
            void onEventsInserted(int index, int count);

            /**
             * Called only when a sent message's status changed in place.
             */
            void onMessageUpdated(int index);

            /**
             * Called only when a resent message's old entry is taken out.
             */
            void onEventRemoved(int index);
        }
    }

    /** The events of each delivery, by kind. */
    public interface LiveEventListener {
        /**
         * Every method has an empty default, so a listener implements only the kinds it cares
         * about.
         */
        default void onEvents(List<? extends LiveEvent> events) {
        }

        default void onGiftEvents(List<LiveEvent.GiftEvent> gifts) {
        }

        default void onOfflineGiftEvents(List<LiveEvent.OfflineGift> gifts) {
        }

        default void onCollectionEvents(List<LiveEvent.CollectionEvent> collections) {
        }

        default void onGameEvents(List<LiveEvent.GameEvent> events) {
        }

        default void onStreamNotifications(List<LiveEvent.StreamSharedEvent> events) {
        }

        default void onBonusUpdated(LiveEvent.BonusEvent event) {
        }

        default void onAnimationsChanged(List<LiveEvent.AnimationEvent> events) {
        }

        default void onMessageSendFailed() {
        }
    }

    public abstract static class LiveEvent {
        /**
         * For a SentMessageEvent this id is the same value as its message id.
         */
        private final long id;
        @Nullable
        private final String text;

        LiveEvent(long id, @Nullable String text) {
            this.id = id;
            this.text = text;
        }

        public long getId() {
            return id;
        }

        @Nullable
        public String getText() {
            return text;
        }

        public interface WithVipStatus {
            VipStatus2 vipStatus();
        }

        /** A text message that may be translated. */
        public interface Message {
            String getAuthorAccountId();

            VipStatus2 getAuthorVipLevel();

            String getText();

            @Nullable
            String getLanguage();
        }

        public static class Warning extends LiveEvent {
            Warning(long id, String text) {
                super(id, text);
            }
        }

        public static class Promotion extends LiveEvent {
            Promotion(long id, String text) {
                super(id, text);
            }
        }

        /** An event done by a user, shown after the user's name. */
        public static class ActorEvent extends LiveEvent implements WithVipStatus {
            private final String accountId;
            private final String firstName;
            private final String lastName;
            private final String avatarUrl;
            private final VipStatus2 vipStatus;

            ActorEvent(EventRecord record, @Nullable String text) {
                super(record.id(), text);
                accountId = record.actor();
                firstName = record.actorFirstName();
                lastName = record.actorLastName();
                avatarUrl = record.actorThumbnailUrl();
                vipStatus = VipStatusKt.fromEventRecord(VipStatus2.Companion, record);
            }

            /**
             * Used for messages built in the app rather than from a core record; such events have
             * no avatar URL.
             */
            ActorEvent(long id, String text, String accountId, String firstName, String lastName, VipStatus2 vipStatus) {
                super(id, text);
                this.accountId = accountId;
                this.firstName = firstName;
                this.lastName = lastName;
                this.avatarUrl = null;
                this.vipStatus = vipStatus;
            }

            public String getAccountId() {
                return accountId;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public VipStatus2 getVipStatus() {
                return vipStatus;
            }

            @Override
            public VipStatus2 vipStatus() {
                return vipStatus;
            }
        }

        /** An event of a user that the message list shows as that user's message. */
        public static class UserMessageEvent extends ActorEvent {
            UserMessageEvent(EventRecord record, @Nullable String text) {
                super(record, text);
            }

            UserMessageEvent(long id, String text, String accountId, String firstName, String lastName, VipStatus2 vipStatus) {
                super(id, text, accountId, firstName, lastName, vipStatus);
            }
        }

        public static class JoinEvent extends UserMessageEvent {
            JoinEvent(EventRecord record, String text) {
                super(record, text);
            }
        }

        public static class LeaveEvent extends UserMessageEvent {
            LeaveEvent(EventRecord record, String text) {
                super(record, text);
            }
        }

        public static class ChatEvent extends UserMessageEvent implements Message {
            @Nullable
            private final String language;

            ChatEvent(TextMessageRecord record) {
                super(record, record.getText());
                language = record.getLanguage();
            }

            ChatEvent(long id, String text, @Nullable String language, String accountId, String firstName, String lastName, VipStatus2 vipStatus) {
                super(id, text, accountId, firstName, lastName, vipStatus);
                this.language = language;
            }

            @Override
            public String getAuthorAccountId() {
                return getAccountId();
            }

            @Override
            public VipStatus2 getAuthorVipLevel() {
                return getVipStatus();
            }

            @Nullable
            @Override
            public String getLanguage() {
                return language;
            }
        }

        /** A chat message from a user with no visible name in this session. */
        public static class HiddenChatEvent extends ChatEvent {
            HiddenChatEvent(TextMessageRecord record) {
                super(record);
            }
        }

        /** The user's own message, with its sending status. */
        public static class SentMessageEvent extends ChatEvent {
            private final long messageId;
            private MessageStatus status;

            /**
             * Author account, name and VIP level are read from the current profile at creation and
             * kept, so a later profile change does not reach messages already in the list.
             */
            SentMessageEvent(long messageId, String text, @Nullable String language, MessageStatus status) {
                super(messageId, text, language, ProfileManager.getInstance().getAccountId(),
                        ProfileManager.getInstance().getProfile().firstName(), ProfileManager.getInstance().getProfile().lastName(),
                        ProfileManager.getInstance().getVipInfo());
                this.messageId = messageId;
                this.status = status;
            }

            public long getMessageId() {
                return messageId;
            }

            public MessageStatus getStatus() {
                return status;
            }
        }

        public static class GiftEvent extends UserMessageEvent {
            private final com.prisatro.corefacade.gift.GiftData giftData;
            private final int bonusPercentage;
            @Nullable
            private final MusicTrackInfo musicTrackInfo;

            GiftEvent(GiftRecord record, String text, com.prisatro.corefacade.gift.GiftData giftData) {
                super(record, text);
                this.giftData = giftData;
                bonusPercentage = record.getBonusPercentage();
                final MusicGiftData music = record.getMusicGiftData();
                // Only gifts whose record carries music data get track info; the rest keep null.
                musicTrackInfo = music == null ? null
                        : new MusicTrackInfo(music.getMediaId(), music.getMusicUrl(), music.getArtistName(), music.getTrackTitle());
            }

            public com.prisatro.corefacade.gift.GiftData getGiftData() {
                return giftData;
            }

            public int getBonusPercentage() {
                return bonusPercentage;
            }

            /** The gift's type as the send call reports it; the core's records carry none. */
            @Nullable
            public String getGiftType() {
                return null;
            }

            /** Where the gift was sent from; the core's records carry none. */
            @Nullable
            public String getGiftOrigin() {
                return null;
            }

            /** The suffix that keeps this gift's animation apart from others of the sender; none for the core's records. */
            @Nullable
            public String getKeyPostfix() {
                return null;
            }

            @Nullable
            public MusicTrackInfo getMusicTrackInfo() {
                return musicTrackInfo;
            }
        }

        public static class GiftTicketEvent extends UserMessageEvent {
            GiftTicketEvent(EventRecord record, String text) {
                super(record, text);
            }
        }

        public static class OfflineGift extends ActorEvent {
            private final String giftId;

            OfflineGift(OfflineGiftRecord record) {
                // Has no text and is never put in the events list; it reaches only
                // onOfflineGiftEvents.
                super(record, null);
                giftId = record.getGiftId();
            }

            public String getGiftId() {
                return giftId;
            }
        }

        /** A notice from the core about a user, shown highlighted. */
        public static class Highlight extends ActorEvent {
            Highlight(EventRecord record, String text) {
                super(record, text);
            }
        }

        /** A user completed a gift collection; shown highlighted. */
        public static class Reward extends ActorEvent {
            Reward(EventRecord record, String text) {
                super(record, text);
            }
        }

        /** A user shared the stream and brought viewers to it. */
        public static class StreamSharedEvent extends ActorEvent {
            private final int viewersCount;

            StreamSharedEvent(RedirectFromRecord record) {
                // Has no text and is never put in the events list; it reaches only
                // onStreamNotifications.
                super(record, null);
                viewersCount = record.getViewersCount();
            }

            public int getViewersCount() {
                return viewersCount;
            }
        }

        public static class CollectionEvent extends ActorEvent {
            private final String collectionId;
            @Nullable
            private GiftCollectionData completedCollection;

            CollectionEvent(GiftsCollectionCompletedRecord record) {
                super(record, null);
                collectionId = record.getCollectionId();
            }

            @Nullable
            public GiftCollectionData getCompletedCollection() {
                return completedCollection;
            }
        }

        /**
         * Not a LiveEvent: a bonus record is handed straight to onBonusUpdated and never stored.
         */
        public static class BonusEvent {
            private final int bonusLevel;
            private final int bonusProgress;

            BonusEvent(BonusLevelRecord record) {
                bonusLevel = record.getBonusLevel();
                bonusProgress = record.getBonusPercentage();
            }

            public int getBonusLevel() {
                return bonusLevel;
            }

            public int getBonusProgress() {
                return bonusProgress;
            }
        }

        /** A big animation to play for the session; the core sends none yet. */
        public static class AnimationEvent {
        }

        /**
         * Not a LiveEvent: game records become these through GameEventFactory and reach only
         * onGameEvents.
         */
        public static class GameEvent {
            private final GameType gameType;
            private final Object payload;

            public GameEvent(GameType gameType, Object payload) {
                this.gameType = gameType;
                this.payload = payload;
            }

            public GameType getGameType() {
                return gameType;
            }

            public Object getPayload() {
                return payload;
            }
        }
    }

    private final Context context;
    private final LiveStreamSession<?> session;
    @Nullable
    private final GiftDrawerRepository giftRepository;
    /**
     * Newest first, index 0 being the latest inserted event; only insert adds to it and only
     * onMessageResent removes from it.
     */
    private final List<LiveEvent> events = new ArrayList<>();
    private final List<EventSource.Listener> sourceListeners = new ArrayList<>();
    /**
     * Holds the pending gift and collection lookups; clearing it on destroy stops their callbacks
     * from running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Nullable
    private LiveEventListener listener;

    /**
     * A live view, not a copy: reads go straight to the events list, so callers see each change as
     * soon as it is made.
     */
    private final EventSource eventStream = new EventSource() {
        @Override
        public LiveEvent getEvent(int index) {
            return events.get(index);
        }

        @Override
        public int getSize() {
            return events.size();
        }

        @Override
        public void addListener(Listener l) {
            sourceListeners.add(l);
        }
    };

    LiveEventProvider(@NonNull Context context, @NonNull LiveStreamSession<?> session, @Nullable GiftDrawerRepository giftRepository) {
        // Only the application context is kept; it supplies the event strings.
        this.context = context.getApplicationContext();
        this.session = session;
        this.giftRepository = giftRepository;
    }

    public void setListener(@Nullable LiveEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    public EventSource getEventStream() {
        return eventStream;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        // Cleared first so no pending lookup fires after the listener is dropped;
        // removeEventProvider then detaches this provider from the session.
        disposables.clear();
        listener = null;
        session.removeEventProvider(this);
    }

    /** The core delivered new event records of the session. */
    void onEventRecords(@NonNull EventRecordVector records) {
        // Events are gathered per kind over the whole batch, so each listener method is called at
        // most once per batch and only after the list is updated.
        final List<LiveEvent> shown = new ArrayList<>();
        final List<LiveEvent.OfflineGift> offlineGifts = new ArrayList<>();
        final List<LiveEvent.GameEvent> games = new ArrayList<>();
        final List<LiveEvent.StreamSharedEvent> shares = new ArrayList<>();
        for (int i = 0; i < (int) records.size(); i++) {
            final EventRecord record = records.get(i);
            // Record types not listed here add nothing.
            switch (record.type()) {
                case JOIN:
                    shown.add(new LiveEvent.JoinEvent(record, context.getString(R.string.live_event_joined)));
                    break;
                case LEAVE:
                    shown.add(new LiveEvent.LeaveEvent(record, context.getString(R.string.live_event_left)));
                    break;
                case MESSAGE:
                    final TextMessageRecord message = TextMessageRecord.cast(record);
                    // Messages whose actor is the current account are dropped; the user's own
                    // messages enter the list through onMessageSent instead.
                    if (!ProfileManager.getInstance().getAccountId().equals(record.actor())) {
                        shown.add(new LiveEvent.ChatEvent(message));
                    }
                    break;
                case WARNING:
                    shown.add(new LiveEvent.Warning(record.id(), TextMessageRecord.cast(record).getText()));
                    break;
                case PROMOTION:
                    shown.add(new LiveEvent.Promotion(record.id(), TextMessageRecord.cast(record).getText()));
                    break;
                case NOTIFICATION:
                    shown.add(new LiveEvent.Highlight(record, TextMessageRecord.cast(record).getText()));
                    break;
                case TICKET:
                    shown.add(new LiveEvent.GiftTicketEvent(record, context.getString(R.string.live_event_ticket)));
                    break;
                case GIFT:
                    // Not part of this batch: the gift is inserted on its own once loadGift has
                    // its data.
                    loadGift(GiftRecord.cast(record));
                    break;
                case OFFLINE_GIFT:
                    offlineGifts.add(new LiveEvent.OfflineGift(OfflineGiftRecord.cast(record)));
                    break;
                case GIFT_COLLECTION_COMPLETED:
                    // The Reward line shows at once in this batch; the CollectionEvent goes to the
                    // listener only after loadCollection has read the drawer.
                    loadCollection(new LiveEvent.CollectionEvent(GiftsCollectionCompletedRecord.cast(record)));
                    shown.add(new LiveEvent.Reward(record, context.getString(R.string.live_event_collection_completed)));
                    break;
                case REDIRECT_FROM:
                    shares.add(new LiveEvent.StreamSharedEvent(RedirectFromRecord.cast(record)));
                    break;
                case GAME:
                    games.add(GameEventFactory.fromXpEvent(GameEventRecord.cast(record)));
                    break;
                case BONUS_LEVEL:
                    if (listener != null) {
                        // Sent right away, ahead of this batch's other listener calls, and lost
                        // when no listener is set.
                        listener.onBonusUpdated(new LiveEvent.BonusEvent(BonusLevelRecord.cast(record)));
                    }
                    break;
            }
        }
        // The list is updated even with no listener, so the message list stays complete; only the
        // listener calls are skipped.
        insert(shown);
        if (listener == null) {
            return;
        }
        if (!shown.isEmpty()) {
            listener.onEvents(shown);
        }
        if (!offlineGifts.isEmpty()) {
            listener.onOfflineGiftEvents(offlineGifts);
        }
        if (!games.isEmpty()) {
            listener.onGameEvents(games);
        }
        if (!shares.isEmpty()) {
            listener.onStreamNotifications(shares);
        }
    }

    /** A gift record shows once the gift it names is known. */
    private void loadGift(@NonNull GiftRecord record) {
        // Without a repository, gift records are dropped and never shown.
        if (giftRepository == null) {
            return;
        }
        final String text = context.getString(R.string.live_event_gift);
        // Each gift waits for its own lookup, so it lands at the front when its data arrives,
        // possibly after events of later batches; an error leaves the gift unshown.
        disposables.add(giftRepository.giftData(record.getGiftId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(giftData -> {
                    final LiveEvent.GiftEvent gift = new LiveEvent.GiftEvent(record, text, giftData);
                    insert(Collections.singletonList(gift));
                    if (listener != null) {
                        listener.onEvents(Collections.singletonList(gift));
                        // The same single gift goes to both onEvents and onGiftEvents.
                        listener.onGiftEvents(Collections.singletonList(gift));
                    }
                }, error -> { }));
    }

    /** A completed collection shows once the gift drawer names it. */
    private void loadCollection(@NonNull LiveEvent.CollectionEvent event) {
        if (giftRepository == null) {
            return;
        }
        // Only the first drawer emission is used.
        disposables.add(giftRepository.giftDrawer().firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawer -> {
                    final GiftsCollectionVector all = drawer.collections();
                    // A null vector or no matching id leaves completedCollection null, and the
                    // event is still delivered.
                    for (int i = 0; all != null && i < (int) all.size(); i++) {
                        if (all.get(i).id().equals(event.collectionId)) {
                            event.completedCollection = GiftCollectionConvertersKt.convertXpGiftCollection(all.get(i), null);
                        }
                    }
                    if (listener != null) {
                        listener.onCollectionEvents(Collections.singletonList(event));
                    }
                }, error -> { }));
    }

    /** A failed message was sent again under a new id. */
    void onMessageResent(long oldMessageId, long messageId, @NonNull String text) {
        // indexOfMessage matches only SentMessageEvents, so the cast below holds.
        final int index = indexOfMessage(oldMessageId);
        if (index >= 0) {
            // The old entry is removed and announced before the new one goes in front, so
            // listeners see a removal at its index and then an insert at 0: old at 2 in [a, b,
            // old, c] gives [a, b, c], then [new, a, b, c].
            final LiveEvent.SentMessageEvent old = (LiveEvent.SentMessageEvent) events.remove(index);
            for (EventSource.Listener l : new ArrayList<>(sourceListeners)) {
                l.onEventRemoved(index);
            }
            onMessageSent(messageId, text, old.getLanguage());
        } else {
            // When the old id is not found the resent message is still added, with no language.
            onMessageSent(messageId, text, null);
        }
    }

    /** The user's own message was handed to the core. */
    void onMessageSent(long messageId, @NonNull String text, @Nullable String language) {
        // Every own message starts as SENDING; onMessageStatus later changes it in place.
        final LiveEvent.SentMessageEvent sent = new LiveEvent.SentMessageEvent(messageId, text, language, MessageStatus.SENDING);
        insert(Collections.singletonList(sent));
        if (listener != null) {
            listener.onEvents(Collections.singletonList(sent));
        }
    }

    /** The core reported the sending of the user's message: sent or failed. */
    void onMessageStatus(long messageId, @NonNull MessageStatus status) {
        final int index = indexOfMessage(messageId);
        if (index >= 0) {
            ((LiveEvent.SentMessageEvent) events.get(index)).status = status;
            notifyUpdated(index);
        }
        // A FAILED status reaches the listener even when the id is not in the list.
        if (status == MessageStatus.FAILED && listener != null) {
            listener.onMessageSendFailed();
        }
    }

    /**
     * Scans from the newest entry and returns the first SentMessageEvent with that id, or -1.
     */
    private int indexOfMessage(long messageId) {
        for (int i = 0; i < events.size(); i++) {
            final LiveEvent event = events.get(i);
            if (event instanceof LiveEvent.SentMessageEvent && ((LiveEvent.SentMessageEvent) event).messageId == messageId) {
                return i;
            }
        }
        return -1;
    }

    private void insert(@NonNull List<? extends LiveEvent> newEvents) {
        // An empty batch changes nothing and notifies no one.
        if (newEvents.isEmpty()) {
            return;
        }
        for (LiveEvent event : newEvents) {
            // Each event goes to index 0 in turn, so a batch ends up reversed: shown [A, B, C]
            // becomes [C, B, A, older events], with the batch's last record on top.
            events.add(0, event);
        }
        // Listeners are walked over a copy, so one may call addListener during its callback
        // without breaking the loop.
        for (EventSource.Listener l : new ArrayList<>(sourceListeners)) {
            l.onEventsInserted(0, newEvents.size());
        }
    }

    private void notifyUpdated(int index) {
        for (EventSource.Listener l : new ArrayList<>(sourceListeners)) {
            l.onMessageUpdated(index);
        }
    }
}
