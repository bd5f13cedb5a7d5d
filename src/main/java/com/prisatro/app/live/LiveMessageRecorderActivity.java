/*
 * Records a live message into a chat conversation as its publisher. The static entry points build
 * an intent carrying the conversation id, the tooltip text, the BI source and CLEAR_TOP.
 * handleIntent skips an intent for the conversation already held in mConversationId. Otherwise it
 * destroys the old conversation handler, stores the new id and lets the base class obtain a
 * publisher session through sessionFactory. A ConversationHandler, created in onResume and
 * destroyed in onPause or onDestroy, forwards conversation id changes to the publisher session.
 * handlerFactory, sessionFactory and introHelper are not assigned here and must be set before
 * those paths run.
 */
package com.prisatro.app.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationIdHandler;
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;
import com.prisatro.app.translations.config.NopLiveMessagingTranslationConfig;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.PublisherSession;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.util.Log;

import java.util.List;

public class LiveMessageRecorderActivity extends BaseLiveRecorder {

    private static final String TAG = "LiveMessageRecorderActivity";

    ConversationHandlerFactory handlerFactory;
    PublisherSessionFactory sessionFactory;
    /**
     * Returned as the call config by getCallConfig.
     */
    EffectController introHelper;

    /**
     * Conversation currently being recorded into. It is compared in handleIntent, used to build
     * the publisher session and handler, and cleared to "" when a new live is started after one
     * expires.
     */
    private String mConversationId;
    private ConversationHandler conversationHandler;
    private LoadingIndicator liveIconHolder;


    public static void startRecording(Context context, String conversationId, BISource source) {
        String text = context.getString(R.string.live_tap_to_send_live_message);
        // Only the first call ever takes this branch. It sets the preference before launching, so
        // later calls use the tap-to-send text. For example, a first call from a group chat shows
        // live_intro_message_group, while a second call shows live_tap_to_send_live_message.
        if (!GlobalPreferences.getBoolean("EXTRA_LIVE_STREAMING_INTRO_SHOWED", false)) {
            // The summary must exist for this conversation id, because getIsGroupChat is called on
            // it directly.
            TCDataConversationSummary summary = AppServices.getInstance().getTCService().getConversationSummaryById(conversationId);
            GlobalPreferences.putBoolean("EXTRA_LIVE_STREAMING_INTRO_SHOWED", true);
            final int resource = summary.getIsGroupChat() ? R.string.live_intro_message_group : R.string.live_intro_message;
            text = context.getString(resource);
        }
        context.startActivity(createIntent(context, source, conversationId, text));
        LiveAnalytics.enterLiveScreen2(conversationId, source);
    }

    @NonNull
    public static Intent createIntent(Context context, BISource source, String conversationId, final String text) {
        final Intent intent = new Intent(context, LiveMessageRecorderActivity.class);
        intent.putExtra("EXTRA_CONVERSATION_ID", conversationId);
        intent.putExtra("EXTRA_TOOLTIP_TEXT", text);
        // The source is stored as its swig int. handleIntent turns it back with swigToEnum and
        // defaults to Chat when the extra is absent.
        intent.putExtra("EXTRA_SOURCE", source.swigValue());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Returns false and launches nothing when live messaging is disabled. context must be an
     * Activity, because it is cast in order to start for a result.
     */
    public static boolean startRecordingForResult(Context context, int requestCode, String conversationId, String text, BISource source) {
        if (!LivePrivatePublisherSession.isEnabled()) {
            return false;
        }
        final Intent intent = createIntent(context, source, conversationId, text);
        ((Activity) context).startActivityForResult(intent, requestCode);
        LiveAnalytics.enterLiveScreen2(conversationId, source);
        return true;
    }

    /**
     * Sets neither a tooltip text nor a source. handleIntent therefore falls back to the Chat
     * source and passes a null text to showStatusText.
     */
    public static void startWithSession(Context context, String conversationId, String sessionId) {

        final Intent intent = new Intent(context, LiveMessageRecorderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_CONVERSATION_ID", conversationId);
        intent.putExtra("EXTRA_SESSION_ID", sessionId);

        context.startActivity(intent);
    }

    @Override
    protected LivePublisherSession createPublisherSession(Context context, String sessionId) {
        // Relies on mConversationId, which handleIntent assigns before calling super.handleIntent,
        // so the session is bound to the new conversation.
        return createPrivatePublisherSession(context, sessionId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_message_recorder_activity;
    }

    protected LivePrivatePublisherSession createPrivatePublisherSession(Context context, String sessionId) {
        return sessionFactory.create(context, mConversationId, sessionId);
    }

    @Override
    protected String getStreamId() {
        // The conversation id doubles as the stream id.
        return mConversationId;
    }

    @Override
    protected EffectController getCallConfig() {
        return introHelper;
    }

    @Override
    protected void initViews() {
        super.initViews();
        liveIconHolder = new LoadingIndicator(findViewById(R.id.ic_live));
    }

    @Override
    protected void handleIntent(Intent intent) {
        setBiSource(BISource.swigToEnum(getIntent().getIntExtra("EXTRA_SOURCE", BISource.Chat.swigValue())));
        final String conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID");
        // A missing or empty conversation id closes the screen, because the session and handler
        // both need it.
        if (TextUtils.isEmpty(conversationId)) {
            finish();
            return;
        }

        // A repeated intent for the current conversation changes nothing, so the session, listener
        // and tooltip are not set up twice.
        if (TextUtils.equals(mConversationId, conversationId)) {
            return;
        }

        // The old handler is destroyed before the id changes, so it cannot forward updates for the
        // previous conversation. A new one is created only in the next onResume.
        unregisterHandlers();
        mConversationId = conversationId;
        // The cast below holds because createPublisherSession in this class always returns a
        // LivePrivatePublisherSession.
        super.handleIntent(intent);

        ((LivePrivatePublisherSession) publisherSession).addListener(new NoOpLiveStreamListener() {
            @Override
            public void onLivePaused() {
                refreshUi();
            }
        });
        showStatusText(intent.getStringExtra("EXTRA_TOOLTIP_TEXT"));
    }

    @Override
    protected LoadingIndicator getLoadingIndicator() {
        return liveIconHolder;
    }

    @Override
    protected void startRecording(boolean startNew) {
        super.startRecording(startNew);

        // startNew picks between the started and resumed texts, which are sent into the
        // conversation as a chat message through the session.
        final String text = getString(startNew ? R.string.live_started : R.string.live_resumed);
        //noinspection ConstantConditions
        ((LivePrivatePublisherSession) publisherSession).sendMessage(text, null);
    }

    private static LiveBottomPanel resolvePublisherService() {
        return LiveMessagingPanel.Companion.newInstance(PublisherSession.class);
    }

    @Override
    protected Provider<LiveBottomPanel> getPanelProvider() {
        // A new publisher-side messaging panel is built on every get.
        return () -> resolvePublisherService();
    }

    private void setupPublishButton() {
        startNewLiveButton.setOnClickListener(this::onNewConversationClicked);
    }

    private void onNewConversationClicked(View view) {
        // Hides the terminated banner and input bar, then clears mConversationId so the restart
        // for the same conversation is not skipped by the equality check in handleIntent when this
        // instance handles that intent.
        findViewById(R.id.live_terminated).setVisibility(View.GONE);
        final String conversationId = mConversationId;
        mConversationId = "";
        panelFragment.hideInputBar();
        startRecording(this, conversationId, BISource.NewAfterExpired);
    }

    @Override
    protected int getTerminatedMessage(int reason) {
        int resId;
        // Reason 3 maps to live_terminated and reason 2 to live_terminated_by_report. Any other
        // value still gets live_terminated, but it also triggers failWithMessage.
        switch (reason) {
            case 3:
                resId = R.string.live_terminated;
                break;
            case 2:
                resId = R.string.live_terminated_by_report;
                break;
            default:
                resId = R.string.live_terminated;
                TangoUtils.failWithMessage("Have no message for termination reason " + reason);
                break;
        }
        return resId;
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        // A click on live_recorder_start calls showRecordingPreparing(true).
        findViewById(R.id.live_recorder_start).setOnClickListener(this::onSwitchCameraClick);
        setupPublishButton();
    }

    private void onSwitchCameraClick(View view) {
        showRecordingPreparing(true);
    }

    private void registerHandlers() {
        Log.d(TAG, "ensureHandlersRegistered");
        // Creating the handler only when none exists keeps repeated resumes from stacking
        // handlers.
        if (conversationHandler == null) {
            conversationHandler = handlerFactory.create(mConversationId);
        }
    }

    private void onSummaryUpdated() {
    }

    private void unregisterHandlers() {
        Log.d(TAG, "ensureHandlersUnregistered");
        // Safe to call repeatedly, since it does nothing once the handler has been cleared. It
        // runs from handleIntent, onPause and onDestroy.
        if (conversationHandler != null) {
            conversationHandler.destroy();
            conversationHandler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tied to onResume, so the conversation handler only exists while the screen is resumed.
        unregisterHandlers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterHandlers();
    }

    @Override
    protected android.support.v4.app.DialogFragment createStopDialog() {
        return LiveQuitDialog.create();
    }

    /**
     * Updates the id that the session reads when it next publishes a captured image.
     */
    private void updatePublisherConversation(String conversationId) {
        ((LivePrivatePublisherSession) publisherSession).setConversationId(conversationId);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerHandlers();
    }

    @Override
    protected void refreshUi() {
        // Called from the pause listener set in handleIntent, it copies the session's current
        // subscriber ids into the viewer list.
        final List<String> viewers = ((LivePrivatePublisherSession) publisherSession).getSubscriberIds();
        viewerList.setViewerList(viewers);
    }

    @Override
    public VipMiniProfileDialog.VipMiniProfileActions getActions() {
        return new MiniProfileListenerAdapter() {
            @Override
            public int getViewerRelation(String userId) {
                // Reports relation 0 for every user.
                return 0;
            }
        };
    }

    interface RecorderPanelFactory {
        static LiveMessagingTranslationConfig createTranslationConfig() {
            return new NopLiveMessagingTranslationConfig();
        }

    }

    /**
     * Looks up the LiveService through the provider on each create call, not once at construction.
     */
    static class ServicePublisherSessionFactory implements PublisherSessionFactory {
        private Provider<LiveService> liveServiceProvider;

        ServicePublisherSessionFactory(Provider<LiveService> liveServiceProvider) {
            this.liveServiceProvider = liveServiceProvider;
        }

        @Override
        public LivePrivatePublisherSession create(Context context, String conversationId, String sessionId) {
            return LivePrivatePublisherSession.create(liveServiceProvider.get(), context, conversationId, sessionId);
        }
    }

    interface PublisherSessionFactory {
        LivePrivatePublisherSession create(Context context, String conversationId, String sessionId);
    }

    interface ConversationHandlerFactory {
        ConversationHandler create(String conversationId);
    }

    public static class DefaultConversationHandlerFactory implements ConversationHandlerFactory {
        private final LiveMessageRecorderActivity activity;

        DefaultConversationHandlerFactory(LiveMessageRecorderActivity activity) {
            this.activity = activity;
        }

        @Override
        public ConversationHandler create(String conversationId) {
            ConversationHandler handler = new ConversationHandler(conversationId, activity);
            // init runs before the handler is returned, so callers always receive an initialised
            // handler.
            handler.init();
            return handler;
        }
    }


    static class ConversationHandler extends ConversationIdHandler {
        private final LiveMessageRecorderActivity activity;

        ConversationHandler(String conversationId, LiveMessageRecorderActivity activity) {
            super(conversationId);
            this.activity = activity;
        }

        @Override
        public void onConversationSummaryUpdated() {
            Log.d(TAG, "onConversationSummaryUpdated");
            activity.onSummaryUpdated();
        }

        /**
         * Lets ConversationIdHandler process the change first, then points the publisher session
         * at the new conversation id.
         */
        @Override
        public void onConversationIdChanged(String newConversationId) {
            Log.d(TAG, "onConversationIdChanged");
            super.onConversationIdChanged(newConversationId);
            activity.updatePublisherConversation(newConversationId);
        }
    }

}
