/*
 * Feeds a RecyclerView with live-stream chat events, read by position from a
 * LiveEventProvider.EventSource; the adapter turns that source's insert, update and remove
 * callbacks into item notifications. The view type of each row picks a plain layout or a
 * VIP-themed layout for its MessageViewHolder. bindMessage then sets the row's text, text color,
 * click handlers, resend control, gift ticket icon and music gift button. When the translation
 * config is enabled, the constructor builds a presenter, a recycler translations view and a
 * policy, and bindMessage passes each event's id and text to them. The holder's
 * TranslationItemMvpView methods then render the original, in-progress or translated text. Attach
 * and detach keep both the translations view and the shared music player binder in step with the
 * rows on screen.
 */
package com.prisatro.app.live;

import android.arch.core.util.Function;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.live.gift.domain.MusicTrackInfo;
import com.prisatro.app.music.view.PlayerButtonView;
import com.prisatro.app.music.view.SpotifyMusicPlayerMultiMvpView;
import com.prisatro.app.music.view.SpotifyPlayerButtonMvpViewImpl;
import com.prisatro.app.profile.vip.model.VipCapability2;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.model.VipStatusKt;
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;
import com.prisatro.app.translations.policy.MessageTranslationPolicy;
import com.prisatro.app.translations.policy.NoTranslationsPolicy;
import com.prisatro.app.translations.policy.UserLanguageAwareMessageTranslationsPolicy;
import com.prisatro.app.util.input.InputTunnel;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.live.MessageStatus;

import me.tango.android.translations.RecyclerTranslationsMvpViewImpl;
import me.tango.android.translations.data.DeviceLocaleBasedUserLanguageRepository;
import me.tango.android.translations.data.TranslationsSharedPrefs;
import me.tango.android.translations.domain.SourceLanguage;
import me.tango.android.translations.domain.TranslationResult;
import me.tango.android.translations.domain.TranslationsPreferences;
import me.tango.android.translations.domain.UserLanguagesRepository;
import me.tango.android.translations.presentation.MessageTextReplacement;
import me.tango.android.translations.presentation.TranslatableItemsViewModel;
import me.tango.android.translations.presentation.TranslationItemMvpView;
import me.tango.android.translations.presentation.TranslationsPresenter;

class LiveMessageAdapter extends RecyclerView.Adapter implements LiveEventProvider.EventSource.Listener {
    /**
     * Holds one row's views plus the event last bound to it. The translate and resend controls
     * live in ViewStubs, so their view fields stay null until the stub is first made visible and
     * onInflate fills them; that is why the translation methods check them for null.
     */
    static final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ViewStub.OnInflateListener, TranslationItemMvpView {
        /**
         * Numbers holders in creation order from the adapter's static instanceCount; the number is
         * read only by toString.
         */
        final int instanceId = ++instanceCount;

        @NonNull
        final PlayerButtonView playerButton;
        TextView messageText;
        View resendView;
        ViewStub resendStub;
        ViewStub translateStub;
        View.OnClickListener translateClickListener;
        ImageView translateButton;
        ProgressBar translateProgress;
        /**
         * Set by bindMessage before any text is bound; while it is null, bindText formats nothing.
         */
        @Nullable LiveEventProvider.LiveEvent event;
        /**
         * Created lazily by bindGiftInfo and reused across rebinds of this holder.
         */
        @Nullable SpotifyPlayerButtonMvpViewImpl giftViewState;
        /**
         * Null whenever the row shows no music gift, which makes attach and detach skip the player
         * binder.
         */
        @Nullable MusicTrackInfo giftInfo;
        @NonNull
        private final String inProgressText;

        private final boolean isVip;
        private final boolean translatable;
        private final LiveSpannedMessageBuilder formatter;

        MessageViewHolder(View itemView, int topMargin, LiveSpannedMessageBuilder formatter, boolean isVip, boolean translatable) {
            super(itemView);
            inProgressText = itemView.getResources().getString(R.string.translation_in_progress);

            messageText = itemView.findViewById(R.id.message);
            // A transparent highlight color keeps tapped text in the message from being tinted.
            messageText.setHighlightColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
            resendStub = itemView.findViewById(R.id.resendStub);
            playerButton = itemView.findViewById(R.id.player_button);
            translateStub = itemView.findViewById(R.id.translate_container);

            // A ViewStub hands its layout params to the view it inflates, so the top margin set
            // here applies to the resend view once it appears.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) resendStub.getLayoutParams();
            lp.setMargins(0, topMargin, 0, 0);
            resendStub.setOnInflateListener(this);
            translateStub.setOnInflateListener(this);

            this.formatter = formatter;
            this.isVip = isVip;
            this.translatable = translatable;
        }

        @Override
        public void onInflate(ViewStub stub, View inflated) {
            if (stub == resendStub) {
                this.resendView = inflated;
            } else if (stub == translateStub) {
                translateButton = inflated.findViewById(R.id.btn_translate);
                translateProgress = inflated.findViewById(R.id.progress_translate);
                if (translatable) {
                    inflated.findViewById(R.id.translate_container).setBackgroundResource(isVip ?
                            R.drawable.bg_translate_btn_vip :
                            R.drawable.bg_translate_btn_regular);
                    updateTranslateIcon(false);
                    translateButton.setOnClickListener(this);
                }
            }
        }

        private void updateTranslateIcon(boolean enabled) {
            // Picks one of four icons by state and tier; for example, a VIP holder that shows a
            // translation gets ic_translation_enabled_vip. A fresh vector drawable is created on
            // every call.
            int iconRes = enabled ?
                    (isVip ? R.drawable.ic_translation_enabled_vip : R.drawable.ic_translation_enabled_regular) :
                    (isVip ? R.drawable.ic_translation_disabled_vip : R.drawable.ic_translation_disabled_regular);
            final VectorDrawableCompat drawable = VectorDrawableCompat.create(itemView.getResources(), iconRes, null);
            translateButton.setImageDrawable(drawable);
        }

        @Override public void showIsTranslatable(boolean isTranslatable) {
            // Making the stub visible inflates it on the first call, which runs onInflate; setting
            // GONE leaves an uninflated stub uninflated.
            translateStub.setVisibility(isTranslatable ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Only the translate button registers this holder as its listener. The forwarded
            // listener comes from bindMessage and stays null on a row never bound as
            // auto-translatable.
            if ((view == translateButton) && (translateClickListener != null)) {
                translateClickListener.onClick(view);
            }
        }

        @Override
        public void showOriginalText(String sourceText) {
            // Unlike the other two states, the original text passes !isVip as the builder's flag.
            // The spinner is hidden and the icon goes back to its disabled form.
            bindText(false, (e) -> formatOriginalText(sourceText, e));
            hideTranslationProgress();
            if (translateButton != null) {
                updateTranslateIcon(false);
            }
        }

        private CharSequence formatOriginalText(String sourceText, LiveEventProvider.LiveEvent e) {
            return formatter.buildEventMessage(e, sourceText, !isVip);
        }

        @Override
        public void showTranslationInProgress(@NonNull String sourceText) {
            // Passing true makes the placeholder text show even before an event is bound.
            // INVISIBLE keeps the button's space, so the row does not shift while the spinner
            // shows.
            bindText(true, this::formatInProgressText);

            if (translateProgress != null) {
                translateProgress.setVisibility(View.VISIBLE);
            }
            if (translateButton != null) {
                translateButton.setVisibility(View.INVISIBLE);
            }
        }

        private CharSequence formatInProgressText(LiveEventProvider.LiveEvent e) {
            return formatter.buildEventMessage(e, inProgressText, true);
        }

        @Override
        public void showTranslationResult(String sourceText, TranslationResult result) {
            // The progress is hidden inside formatResultText, so that step runs only when an event
            // is bound and bindText calls the formatter.
            bindText(false, (e) -> formatResultText(result, sourceText, e));

            if (translateButton != null) {
                updateTranslateIcon(true);
            }
        }

        private CharSequence formatResultText(TranslationResult result, String sourceText, LiveEventProvider.LiveEvent e) {
            hideTranslationProgress();
            // Only a translated result supplies new text; any other result type shows the source
            // text unchanged.
            final String resultText = (result.getResultType() == TranslationResult.Type.translated) ?
                    ((TranslationResult.Translated) result).getResultText() : sourceText;

            return formatter.buildEventMessage(e, resultText, true);
        }

        void bindText(boolean bindInProgressStateIfNecessary, @NonNull Function<LiveEventProvider.LiveEvent, CharSequence> formatter) {
            // With an event, the given function formats it. Without one, the text is replaced only
            // when the in-progress placeholder is asked for; otherwise the view keeps what it
            // already showed.
            if ((event != null)) {
                CharSequence messageTextSequence = formatter.apply(event);
                messageText.setText(messageTextSequence);
            } else if (bindInProgressStateIfNecessary) {
                messageText.setText(inProgressText);
            }
        }

        private void hideTranslationProgress() {
            if (translateProgress != null) {
                translateProgress.setVisibility(View.GONE);
            }
            if (translateButton != null) {
                translateButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public String toString() {
            return "VH(" + instanceId + ')';
        }
    }

    /**
     * The translation fields below are created only by initTranslations and stay null when
     * translations are disabled; the code that uses them checks translationsEnabled first.
     */
    private boolean translationsEnabled;
    private io.reactivex.subjects.BehaviorSubject<MessageTextReplacement> replacements;
    private UserLanguagesRepository userLanguages;
    private TranslationsPreferences translationsPrefs;
    private TranslatableItemsViewModel translatableItems;
    private RecyclerTranslationsMvpViewImpl<MessageViewHolder> translationsView;
    private TranslationsPresenter translationsPresenter;
    private MessageTranslationPolicy translationDecider;

    /**
     * Shared by all adapters and incremented by every new holder, so holder numbers are not reset
     * per adapter.
     */
    private static int instanceCount = 0;
    final LiveSpannedMessageBuilder messageFormatter;

    private final @NonNull Context context;
    private final int topMargin;
    private final @NonNull LiveEventProvider.EventSource eventProvider;
    private final @NonNull InputTunnel<MessageInput> actionConsumer;
    /**
     * A single drawable shared by every gift-ticket row as its left compound drawable.
     */
    private final Drawable giftTicket;
    private final boolean showGifts;
    private final @NonNull SpotifyMusicPlayerMultiMvpView giftViewBinder;

    LiveMessageAdapter(@NonNull Context context, @NonNull android.arch.lifecycle.LifecycleOwner lifecycleOwner,
            @NonNull ViewModelProvider viewModelProvider, int topMargin,
            @NonNull LiveEventProvider.EventSource eventProvider,
            @NonNull InputTunnel<MessageInput> actionConsumer,
            @NonNull LiveMessagingTranslationConfig translationConfig, boolean showGifts,
            @NonNull SpotifyMusicPlayerMultiMvpView giftViewBinder) {
        Resources resources = context.getResources();
        // mutate() keeps state changes on this drawable from reaching other drawables loaded from
        // the same resource.
        giftTicket = resources.getDrawable(R.drawable.ic_gift_ticket).mutate();
        giftTicket.setBounds(new Rect(0, 0, giftTicket.getIntrinsicWidth(), giftTicket.getIntrinsicHeight()));

        this.context = context;
        this.topMargin = topMargin;
        this.actionConsumer = actionConsumer;
        this.eventProvider = eventProvider;
        // Registering in the constructor means item notifications arrive as soon as the adapter
        // exists.
        eventProvider.addListener(this);

        // Stable ids come from event ids through getItemId, and the translations code keys its
        // calls by the same ids.
        setHasStableIds(true);
        messageFormatter = new LiveSpannedMessageBuilder(context);

        translationsEnabled = translationConfig.isEnabled();
        // showGifts is passed on as isBroadcastingVip, so it also decides which translation policy
        // createTranslationDecider builds.
        if (translationsEnabled) {
            initTranslations(lifecycleOwner, viewModelProvider, translationConfig, showGifts);
        }
        this.giftViewBinder = giftViewBinder;
        this.showGifts = showGifts;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindMessage((MessageViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        handleAttached((MessageViewHolder) holder);
    }

    /**
     * Returns null when translations are disabled, because only initTranslations creates the
     * subject.
     */
    @Nullable
    public io.reactivex.Observable<MessageTextReplacement> getReplacements() {
        return replacements;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        handleDetached((MessageViewHolder) holder);
    }

    private void initTranslations(android.arch.lifecycle.LifecycleOwner lifecycleOwner, ViewModelProvider viewModelProvider,
            LiveMessagingTranslationConfig config, boolean isBroadcastingVip) {
        // The subject has to exist before the recycler translations view wraps it.
        replacements = io.reactivex.subjects.BehaviorSubject.create();
        translationsView = new RecyclerTranslationsMvpViewImpl<>(replacements);
        translatableItems = viewModelProvider.get(TranslatableItemsViewModel.class);
        translationsPrefs = new TranslationsSharedPrefs(context);
        translationsPresenter = new TranslationsPresenter(lifecycleOwner, translatableItems, translationsView, translationsPrefs);
        userLanguages = new DeviceLocaleBasedUserLanguageRepository(context, lifecycleOwner);

        // Must come after the userLanguages assignment, because building the user-language-aware
        // policy reads its main language.
        translationDecider = createTranslationDecider(config, isBroadcastingVip);
    }

    private MessageTranslationPolicy createTranslationDecider(LiveMessagingTranslationConfig config, boolean disablePremiumSpecific) {
        final ProfileManager profileManager = ProfileManager.getInstance();
        final boolean translationsTrivialPolicy;
        // Example: with the flag set, 40 live points against a threshold of 100 gives
        // NoTranslationsPolicy. Without the flag, only the viewer setting from the config decides.
        if (disablePremiumSpecific) {
            // Translations need the account to reach the configured points threshold
            translationsTrivialPolicy = profileManager.getProfile().liveTotalPoints() < config.broadcasterDiamondsThreshold();
        } else {
            translationsTrivialPolicy = !config.isTranslationsEnabledFotViewers();
        }

        if (translationsTrivialPolicy) {
            return new NoTranslationsPolicy();
        } else {
            // A null main language leaves the policy with no preferred language added.
            final UserLanguageAwareMessageTranslationsPolicy policy = new UserLanguageAwareMessageTranslationsPolicy(ProfileManager.getInstance(), config);
            final String language = userLanguages.mainLanguage();
            if (language != null) {
                policy.addPreferredLanguage(language);
            }
            return policy;
        }
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the regular layout with isVip false. Every other type, including the -1
        // fallback from getItemViewType, inflates the VIP layout, and only types 1 to 3 wrap the
        // context in a tier theme.
        if (viewType == 0) {
            return new MessageViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.item_live_conversation_message, parent, false),
                    topMargin, messageFormatter, false, translationsEnabled);
        } else {
            Context context = this.context;
            switch (viewType) {
                case 1:
                    context = new ContextThemeWrapper(context, R.style.VipMessage_Bronze);
                    break;
                case 2:
                    context = new ContextThemeWrapper(context, R.style.VipMessage_Silver);
                    break;
                case 3:
                    context = new ContextThemeWrapper(context, R.style.VipMessage_Gold);
                    break;
            }

            return new MessageViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.vip_live_conversation_message, parent, false),
                    topMargin, messageFormatter, true, translationsEnabled);
        }
    }

    /**
     * Join and leave events always render as regular rows and take the standard text color.
     */
    private boolean isSpecialEvent(LiveEventProvider.LiveEvent event) {
        return (event instanceof LiveEventProvider.LiveEvent.JoinEvent) ||
                (event instanceof LiveEventProvider.LiveEvent.LeaveEvent);
    }

    // 0 is a regular message, 1 to 3 are the bronze, silver and gold VIP styles
    @Override
    public int getItemViewType(int position) {
        LiveEventProvider.LiveEvent e = eventProvider.getEvent(position);
        // Events that are not user messages, and join or leave events, never use a VIP style.
        if (!(e instanceof LiveEventProvider.LiveEvent.UserMessageEvent) || isSpecialEvent(e)) {
            return 0;
        }

        LiveEventProvider.LiveEvent.UserMessageEvent userMessageEvent = (LiveEventProvider.LiveEvent.UserMessageEvent) e;
        VipStatus2 vip = userMessageEvent.getVipStatus();
        // A VIP status without the colorful-messages capability falls back to the regular row,
        // even for a paid tier.
        if (!VipCapability2.capableOf(vip,VipCapability2.COLORFULL_MESSAGES)) {
            return 0;
        }
        switch (vip) {
            case NONE: return 0;
            case BRONZE: return 1;
            case SILVER: return 2;
            case GOLDEN: return 3;
            default: return -1;
        }
    }

    @Override
    public int getItemCount() {
        return eventProvider.getSize();
    }

    /**
     * The event must be stored on the holder before bindText runs. Each per-row setting is also
     * reset for events that do not need it, because holders are recycled.
     */
    public void bindMessage(@NonNull MessageViewHolder holder, int position) {
        LiveEventProvider.LiveEvent e = eventProvider.getEvent(position);
        long id = e.getId();

        holder.event = e;

        // With translations on, the text is not set here; in that case only the holder's
        // TranslationItemMvpView methods call bindText.
        if (!translationsEnabled) {
            holder.bindText(false, (event) -> getMessageText(holder, event));
        }
        // Reset first because holders are recycled; a failed send makes it visible again below.
        holder.resendStub.setVisibility(View.GONE);
        // The text is primary unless a sent message is still sending or has failed, both of which
        // dim it to tertiary. A FAILED message also shows the resend control.
        int textColor = R.color.palette_text_white_primary;
        if (e instanceof LiveEventProvider.LiveEvent.SentMessageEvent) {
            LiveEventProvider.LiveEvent.SentMessageEvent message = (LiveEventProvider.LiveEvent.SentMessageEvent) e;
            MessageStatus status = message.getStatus();
            if (status == MessageStatus.FAILED) {
                // Making the stub visible inflates it on first use, and onInflate sets resendView
                // before the next line reads it.
                holder.resendStub.setVisibility(View.VISIBLE);
                holder.resendView.setOnClickListener((v) -> onRetryClicked(e, v));
                textColor = R.color.palette_text_white_tertiary;
            } else if (status == MessageStatus.SENDING) {
                textColor = R.color.palette_text_white_tertiary;
            }
        }

        if (e instanceof LiveEventProvider.LiveEvent.GiftTicketEvent) {
            holder.messageText.setCompoundDrawablesWithIntrinsicBounds(giftTicket, null, null, null);
        } else {
            holder.messageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        final Resources resources = context.getResources();
        // Only special events and events with no VIP status get this color; VIP rows keep whatever
        // text color they already have.
        if (isSpecialEvent(e) || VipStatus2.NONE == VipStatusKt.fromLiveEvent(e)) {
            holder.messageText.setTextColor(resources.getColor(textColor));
        }

        // Clicks post a name-click input, and long clicks go through onMessageLongClicked. Other
        // events clear both handlers, so a recycled row drops its earlier ones.
        if (e instanceof LiveEventProvider.LiveEvent.UserMessageEvent) {
            holder.messageText.setOnClickListener((v) -> onMessageClicked((LiveEventProvider.LiveEvent.UserMessageEvent) e, v));
            holder.messageText.setOnLongClickListener((v) -> onMessageLongClicked((LiveEventProvider.LiveEvent.UserMessageEvent) e, v));
        } else {
            holder.messageText.setOnClickListener(null);
            holder.messageText.setOnLongClickListener(null);
        }

        // Every call in this block is keyed by the event id. The view is told about the holder
        // first; then the presenter binds the id as either translatable or non-translatable.
        if (translationsEnabled) {
            final String sourceText = e.getText();

            translationsView.onBeforeBindView(id, holder, sourceText);

            final String sourceLanguage = getSourceLanguage(e);
            // Only chat messages carry a language; other events bind with no source guess.
            final SourceLanguage guessedSourceLanguage = sourceLanguage == null ? null : new SourceLanguage.Guessed(sourceLanguage);
            final String targetLanguage = translationDecider.targetLanguage(e);
            // Needs a non-null target language and the policy's permission; if either is missing,
            // the event is bound as non-translatable.
            final boolean autoTranslate = targetLanguage != null && translationDecider.isAllowedToAutoTranslate(e);

            if (autoTranslate) {
                final boolean enabled = translationDecider.isTranslatable(e);
                translationsPresenter.bindTranslatable(id, sourceText, guessedSourceLanguage, targetLanguage, enabled);
                // The click captures the same id, languages and enabled flag bound here, so a
                // later tap reuses exactly these values.
                holder.translateClickListener = (v) -> onTranslateClicked(id, sourceText, guessedSourceLanguage, targetLanguage, enabled, v);
            } else {
                translationsPresenter.bindNonTranslatable(id, sourceText);
            }
        }

        bindGiftInfo(holder, e);
    }

    private CharSequence getMessageText(MessageViewHolder holder, LiveEventProvider.LiveEvent event) {
        // Passes no replacement text and the same !isVip flag as showOriginalText.
        return messageFormatter.buildEventMessage(event, null, !holder.isVip);
    }

    private void onRetryClicked(LiveEventProvider.LiveEvent event, View view) {
        // The cast holds because this handler is attached only to rows whose event is a
        // SentMessageEvent.
        LiveEventProvider.LiveEvent.SentMessageEvent sentMessageEvent = (LiveEventProvider.LiveEvent.SentMessageEvent) event;
        MessageInput.ResendClickEvent retry = new MessageInput.ResendClickEvent(sentMessageEvent.getMessageId(), event.getText());
        actionConsumer.postInputEvent(retry);
    }

    private void onMessageClicked(LiveEventProvider.LiveEvent.UserMessageEvent event, View view) {
        MessageInput.NameClickEvent retry = new MessageInput.NameClickEvent(event);
        actionConsumer.postInputEvent(retry);
    }

    private boolean onMessageLongClicked(LiveEventProvider.LiveEvent.UserMessageEvent event, View view) {
        // A long click on the user's own message returns false, which leaves the gesture
        // unconsumed and posts nothing.
        if (!event.getAccountId().equals(ProfileManager.getInstance().getAccountId())) {
            MessageInput.NameLongClickEvent retry = new MessageInput.NameLongClickEvent(event);
            actionConsumer.postInputEvent(retry);
            return true;
        }
        return false;
    }

    void onTranslateClicked(long id, String sourceText, SourceLanguage sourceLanguage, String targetLanguage, boolean alwaysTranslate, View view) {
        // The presenter receives the values captured when the row was bound.
        translationsPresenter.onTranslateClicked(id, sourceText, sourceLanguage, targetLanguage, alwaysTranslate);
    }

    private void bindGiftInfo(@NonNull MessageViewHolder holder, @NonNull LiveEventProvider.LiveEvent e) {
        final MusicTrackInfo giftInfo = (e instanceof LiveEventProvider.LiveEvent.GiftEvent) ?
                ((LiveEventProvider.LiveEvent.GiftEvent) e).getMusicTrackInfo() :
                null;

        // Shown only when gifts are enabled and the event is a GiftEvent with track info. The
        // holder's giftViewState is created once and registered with the shared binder on every
        // bind.
        if (showGifts && giftInfo != null) {
            holder.playerButton.setVisibility(View.VISIBLE);
            holder.giftInfo = giftInfo;

            if (holder.giftViewState == null) {
                holder.giftViewState = new SpotifyPlayerButtonMvpViewImpl(holder.playerButton);
            }
            giftViewBinder.add(giftInfo, e, holder.giftViewState);
        } else {
            // Clearing giftInfo makes handleAttached and handleDetached skip the binder for this
            // row.
            holder.playerButton.setVisibility(View.GONE);
            holder.giftInfo = null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids come straight from the event, so they stay stable as events are inserted or removed
        // around it.
        return eventProvider.getEvent(position).getId();
    }

    @Override
    public void onEventsInserted(int index, int count) {
        // Each source callback maps one-to-one onto a RecyclerView notification at the same index.
        notifyItemRangeInserted(index, count);
    }

    @Override
    public void onMessageUpdated(int index) {
        notifyItemChanged(index);
    }

    @Override
    public void onEventRemoved(int index) {
        notifyItemRemoved(index);
    }

    public void handleAttached(@NonNull MessageViewHolder viewHolder) {
        if (translationsEnabled) {
            // A holder whose item is being removed can report NO_POSITION; then no id can be
            // looked up and the translations view is not told.
            final int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                final long id = getItemId(position);
                translationsView.onViewAttachedToWindow(id, viewHolder);
            }
        }

        if ((viewHolder.giftInfo != null) && (viewHolder.giftViewState != null)) {
            // Registers the row's player state again, so the binder tracks it while the row is
            // visible.
            giftViewBinder.add(viewHolder.giftInfo, viewHolder.event, viewHolder.giftViewState);
        }
    }

    public void handleDetached(@NonNull MessageViewHolder viewHolder) {
        if (translationsEnabled) {
            final int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                final long id = getItemId(position);
                translationsView.onViewDetachedFromWindow(id, viewHolder);
            }
        }

        if ((viewHolder.giftInfo != null) && (viewHolder.giftViewState != null)) {
            // Removal goes by view state, so the binder stops updating this row's button while it
            // is off screen.
            giftViewBinder.remove(viewHolder.giftViewState);
        }
    }

    /**
     * Chat messages, received or sent, carry the language the core gave them; any other event returns null.
     */
    @Nullable
    private static String getSourceLanguage(LiveEventProvider.LiveEvent e) {
        String sourceLanguage = null;
        if (e instanceof LiveEventProvider.LiveEvent.Message) {
            sourceLanguage = ((LiveEventProvider.LiveEvent.Message) e).getLanguage();
        }
        return sourceLanguage;
    }
}
