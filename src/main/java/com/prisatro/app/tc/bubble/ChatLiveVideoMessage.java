/*
 * Chat bubble for a live video stream message that supplies a thumbnail, a play URL looked up from
 * the live service, and an aspect ratio for layout. A bubble click and the View menu entry both go
 * through notifyListener, which passes the message to whatever listener setListener registered.
 * When the media is hidden, a click instead asks the enclosing conversation activity to mark
 * stranger media. The message can be deleted but not forwarded.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.bubble.binder.LiveVideoBinder;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.StreamSession;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.utils.ContextUtils;

import android.support.annotation.NonNull;

public class ChatLiveVideoMessage extends BaseBubble {

    public interface MessageActionListener {
        void onMessageAction(Context context, ChatLiveVideoMessage message);
    }

    /**
     * Held weakly so the bubble does not keep its listener alive; it is null until setListener is
     * first called.
     */
    private WeakReference<MessageActionListener> listenerRef;

    public ChatLiveVideoMessage(@NonNull TCDataMessage message) {
        super(message);
    }

    @Override
    public boolean canForward() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean isBubbleClickable() {
        return true;
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return LiveVideoBinder.class;
    }

    public String getThumbnailUrl() {
        return message.getThumbnailUrl();
    }

    /**
     * Uses the message's media id as a stream session id; when the live service has no such
     * session it logs the id and returns null, so callers must handle null.
     */
    public String getLiveVideoUrl() {
        message.getIsFromMe();
        LiveService liveService = AppServices.getInstance().getLiveService();
        String sessionId = this.message.getMediaId();
        StreamSession session = liveService.getStreamSession(sessionId);
        if (session == null) {
            Log.i("TCMessageLiveVideo", "getLiveVideoUrl(): session is null " + sessionId);
            return null;
        }
        return session.getLivePlayUrl();
    }

    /**
     * Define context menu entries
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        // The View entry is added only while the media is visible, which mirrors the click
        // handling below.
        if (!isMediaHidden()) {
            ConversationChatUtils.MessageMenuOption.addToMenu(ConversationChatUtils.MessageMenuOption.View, menu);
        }
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem menuItem) {
        if (ConversationChatUtils.MessageMenuOption.View.matches(menuItem)) {
            notifyListener(context);
        } else {
            super.onContextItemSelected(context, menuItem);
        }
    }

    @Override
    public void onBubbleClicked(@NonNull View v, @NonNull MessageBinder binder) {
        final Context context = v.getContext();
        if (isMediaHidden()) {
            // If the context does not resolve to a ConversationDetailActivity, a click on hidden
            // media has no effect.
            final ConversationDetailActivity activity = ContextUtils.getContextRoot(context, ConversationDetailActivity.class);
            if (activity != null) {
                activity.markStrangerMedia();
            }
        } else {
            notifyListener(context);
        }
    }

    public void setListener(MessageActionListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Silently does nothing when no listener was ever set or the referenced listener has been
     * garbage-collected.
     */
    private void notifyListener(Context context) {
        if (listenerRef != null) {
            MessageActionListener listener = listenerRef.get();
            if (listener != null) {
                listener.onMessageAction(context, this);
            }
        }
    }

    /**
     * Divides width by height as floats, so 640 by 360 gives about 1.78; a zero height yields
     * Infinity, or NaN if the width is also zero.
     */
    public float getAspectRatio() {
        return ((float) getDataMessage().getWidth()) / getDataMessage().getHeight();
    }
}
