/*
 * Plays, fullscreen and as a viewer, a live stream that was shared as a chat message. The static
 * entry points build an intent that carries the stream data and the message's conversation and
 * message ids. Later steps read those ids back through findMessage to resolve the sender as
 * default publisher and contact, and to open the replay screen. handleIntent loads the stream
 * first, then wires the viewer list, the live listener, the replay button and the kicked-out
 * dialog. onSessionCreated reveals the video call button.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.dialog.LiveKickedOutDialog;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;
import com.prisatro.app.translations.config.NopLiveMessagingTranslationConfig;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.CallHandler;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.live.BIEntrance;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.StreamSession;
import com.prisatro.corefacade.live.SubscriberSession;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCService;

@Breadcrumb(location = UILocation.BC_LIVE_VIDEO_FULLSCREEN)
public class LiveMessagePlayerActivity extends LivePlayerActivity {
    /**
     * Supplies the TCService used by findMessage and sender resolution. It is not assigned in this
     * class, so it must be set before getDefaultPublisherId, getDefaultContact or onLayoutReady
     * run.
     */
    Provider<TCService> tcServiceProvider;
    private ViewerListView viewerList;
    private View videoCallView;
    private TextView replayButton;

    /**
     * Holds only a static method that returns the no-op translation config; the interface declares
     * no abstract methods.
     */
    public interface ViewerPanelFactory {
        static LiveMessagingTranslationConfig createTranslationConfig() {
            return new NopLiveMessagingTranslationConfig();
        }
    }

    /**
     * Builds the messaging bottom panel for the subscriber side; getPanelControllerProvider calls
     * this on each get.
     */
    private static LiveBottomPanel resolveSubscriberService() {
        return LiveMessagingPanel.Companion.newInstance(SubscriberSession.class);
    }

    public static void start(Context context, String streamId, TCDataMessage message, BILivePlaySource source) {
        // Decides which session createIntent reads the VOD play URL from: the publisher session
        // when the current user sent the message, otherwise the subscriber session.
        final boolean fromBroadcaster = message.getIsFromMe();
        Intent intent = createIntent(context, streamId, message.getConversationId(), message.getMessageId(), source, fromBroadcaster);
        context.startActivity(intent);
    }

    @NonNull
    public static Intent createIntent(Context context, String streamId, String conversationId, int messageId, BILivePlaySource source, boolean fromBroadcaster) {
        final LiveService liveService = AppServices.getInstance().getLiveService();

        // The chosen session must exist for this stream id, because getVodPlayUrl is called on it
        // directly and a null here throws a NullPointerException.
        final StreamSession streamSession = fromBroadcaster ?
                liveService.getPublisherSession(streamId) :
                liveService.getSubscriberSession(streamId);
        StreamData data = StreamData.create(streamId, streamSession.getVodPlayUrl());
        // The conversation_id and message_id extras added below are the exact keys findMessage
        // reads back.
        final Intent intent = createIntent(context, LiveMessagePlayerActivity.class, data, BISource.Chat, source);

        //noinspection ConstantConditions
        return intent.putExtra("conversation_id", conversationId)
                .putExtra("message_id", messageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //noinspection ConstantConditions
        StreamData streamData = getIntent().getParcelableExtra("extra_stream_data");
        // The flag is added before super.onCreate, so the window already carries it when the base
        // class builds its views; a missing stream data extra leaves the window unflagged.
        if (streamData != null && streamData.isPrivate()) {
            // Private streams must not show up in screenshots or the recents list
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        videoCallView = findViewById(R.id.video_call);
        viewerList = (ViewerListView) findViewById(R.id.live_viewer_recycler_view);

        // Add drawable to the replay button
        replayButton = (TextView) findViewById(R.id.live_replay);
        // The null theme loads the drawable without theming. The start slot follows layout
        // direction, so the icon sits on the left in LTR and on the right in RTL.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_live_replay, null);
        android.support.v4.widget.TextViewCompat.setCompoundDrawablesRelative(replayButton, drawable, null, null, null);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // loadStream may finish the activity. The check below stops listeners from being wired
        // onto a closing screen.
        loadStream(intent, false);
        if (isFinishing()) {
            return;
        }
        viewerList.setOnItemClickListener(this::onViewerSelected);
        // Both start and pause re-read the observer's subscriber ids, so the viewer list matches
        // the session after either transition.
        liveSessionObserver.addListener(new NoOpLiveStreamListener() {
            @Override
            public void onLiveStarted() {
                viewerList.setViewerList(liveSessionObserver.getSubscriberIds());
            }

            @Override
            public void onLivePaused() {
                viewerList.setViewerList(liveSessionObserver.getSubscriberIds());
            }
        });
        replayButton.setOnClickListener(this::onReplayClicked);

        liveSessionObserver.setKickedOutListener(new LiveSubscriberSession.NoOpKickedOutListener() {
            @Override
            public void onKickedOut() {
                // When fragment transactions are not safe, the kick-out is dropped and no dialog
                // is shown.
                if (isFragmentTransactionSafe()) {
                    LiveKickedOutDialog.newInstance().show(getSupportFragmentManager(),
                            LiveKickedOutDialog.class.getSimpleName());
                }
            }
        });

    }

    private void onViewerSelected(String userId) {
        showMiniProfile(userId, BIEntrance.FromViewerList);
    }

    private void onReplayClicked(View view) {
        // Launches the replay screen for the same message and then closes this player, so the
        // player is not left underneath the replay.
        onLayoutReady();
        finish();
    }

    @Override
    protected Provider<LiveBottomPanel> getPanelControllerProvider() {
        return () -> resolveSubscriberService();
    }

    @Override
    protected void onSubscriberReady(@Nullable String localizedGiftName) {
        super.onSubscriberReady(localizedGiftName);
        // Runs after the base handling, so the live_end view appears only once the subscriber is
        // ready.
        findViewById(R.id.live_end).setVisibility(View.VISIBLE);
    }

    private TCDataMessage findMessage() {
        final Intent intent = getIntent();
        // A missing message_id falls back to 0. Every call repeats the service lookup, so
        // getDefaultPublisherId and getDefaultContact each fetch the message separately.
        final int messageId = intent.getIntExtra("message_id", 0);
        final String conversationId = intent.getStringExtra("conversation_id");
        return tcServiceProvider.get().getConversationMessageById(conversationId, messageId);
    }

    @NonNull
    @Override
    protected String getDefaultPublisherId() {
        final TCDataMessage message = findMessage();
        // Same sender resolution as getDefaultContact, reduced to the contact's account id.
        return ConversationChatUtils.ConversationUtils.resolveSender(tcServiceProvider.get(), message).getAccountId();
    }

    @NonNull
    @Override
    protected Contact getDefaultContact() {
        final TCDataMessage message = findMessage();
        return ConversationChatUtils.ConversationUtils.resolveSender(tcServiceProvider.get(), message);
    }

    @Override
    protected void onLayoutReady() {
        // Instead of changing this screen, it starts LiveMessageReplayActivity for the message
        // found from the intent extras.
        LiveMessageReplayActivity.startReplay(this, findMessage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_video_play_activity;
    }

    @Override
    protected void onSessionChanged(SubscriberSession subscriberSession) {
        // Every new subscriber session starts watching immediately.
        subscriberSession.startWatch();
    }

    @Override
    public VipMiniProfileDialog.VipMiniProfileActions getActions() {
        return new MiniProfileListener() {
            @Override
            public int getViewerRelation(String userId) {
                // Reports relation 0 for every user.
                return 0;
            }
        };
    }


    @Override
    protected void onSessionCreated() {
        // The video call button stays hidden until a session has been created.
        videoCallView.setVisibility(View.VISIBLE);
        videoCallView.setOnClickListener(this::onVideoCallClicked);
    }

    private void onVideoCallClicked(View view) {
        final String contactId = getPublisherId();

        // Dials the current publisher with video on, then logs the call with this live session's
        // id.
        CallHandler.getInstance().dial(contactId, CallHandler.CallVideoMode.VIDEO_ON, 18, 0);
        LiveAnalytics.callFromLive2(getSessionId(), contactId);
    }

    @Override
    protected int getPublisherTextRes() {
        return R.string.live_video_is_paused;
    }

}
