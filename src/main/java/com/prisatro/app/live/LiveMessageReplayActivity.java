/*
 * Replays a recorded live message from a chat conversation. startReplay looks up the stream
 * session by the message's media id and packs the conversation and message ids, the VOD URL as
 * intent data and the media id extras. readIntentExtras resolves whether the current user sent the
 * message. onCreate then chooses the reply button's label and icon from that, and shows the button
 * only when canReply allows it.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.StreamSession;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;

@Breadcrumb(location = UILocation.BC_LIVE_VIDEO_REPLAY)
public class LiveMessageReplayActivity extends LiveReplayActivity {

    private String conversationId;
    private boolean sentByMe;

    public static void startReplay(Context context, TCDataMessage message) {
        final Intent intent = new Intent(context, LiveMessageReplayActivity.class);
        intent.putExtra("conversation_id", message.getConversationId());
        intent.putExtra("message_id", message.getMessageId());

        final String sessionId = message.getMediaId();
        final StreamSession streamSession =
                AppServices.getInstance().getLiveService().getStreamSession(sessionId);

        // When no stream session exists for the media id, the call logs and returns without
        // starting anything.
        if (streamSession == null) {
            Log.i("LiveMessageReplayActivity", "start(): session is null " + sessionId);
            return;
        }
        intent.setData(Uri.parse(streamSession.getVodPlayUrl()));
        putExtras(intent, message.getMediaId());
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_message_replay_activity;
    }

    @Override
    protected boolean isFromMe() {
        return sentByMe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The label and icon set below depend on sentByMe, which is set only in readIntentExtras.
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.live_video_reply)).setText(sentByMe ?
                R.string.live_video_start_new : R.string.live_video_reply);
        ((ImageView) findViewById(R.id.reply_icon)).setImageResource(sentByMe ?
                R.drawable.ic_start_new_live : R.drawable.ic_wear_reply);
        final View replayButton = findViewById(R.id.live_reply);
        replayButton.setOnClickListener(this::onReplyClicked);
        replayButton.setVisibility(canReply() ? View.VISIBLE : View.GONE);


    }

    private void onReplyClicked(View view) {
        // The BI source records whether the sender or a recipient started the new recording from
        // the replay.
        LiveMessageRecorderActivity.startRecording(this, conversationId,
                sentByMe ? BISource.ReplayBySender: BISource.ReplayByRecipient);
    }

    @Override
    protected void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);

        final Intent intent = getIntent();
        conversationId = intent.getStringExtra("conversation_id");
        // A missing message_id falls back to 0. The message must exist, because getIsFromMe is
        // called on the lookup result directly.
        final int messageId = intent.getIntExtra("message_id", 0);
        sentByMe = AppServices.getInstance().getTCService()
                .getConversationMessageById(conversationId, messageId)
                .getIsFromMe();
    }

     /**
      * Disabled live messaging or an unknown conversation gives false. A group chat always allows
      * a reply, while a one-to-one chat allows one only when the peer is not blocked.
      */
     private boolean canReply() {
        if (!LivePrivatePublisherSession.isEnabled()) {
            return false;
        }

        final TCDataConversationSummary conversation = AppServices.getInstance()
                .getTCService().getConversationSummaryById(conversationId);

        if (conversation == null) {
            return false;
        }

        return conversation.getIsGroupChat() || !conversation.getPeer()
                .isBlocked(AppServices.getInstance().getContactHelpService());
     }
}
