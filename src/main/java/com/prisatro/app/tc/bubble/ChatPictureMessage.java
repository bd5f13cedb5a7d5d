/*
 * Chat bubble for a picture message that passes the full and thumbnail URLs and the size from the
 * data message to the picture binder. While the media is hidden, the image is blurred. Clicking a
 * visible picture, or choosing the View menu entry, opens the conversation's slidable gallery at
 * this message. Clicking hidden media instead asks the enclosing conversation activity to mark
 * stranger media. Opening a picture can also change the conversation's stranger relation.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.ConversationUtils;
import com.prisatro.app.SlidableGalleryActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.bubble.binder.PictureAvatarBinder;
import com.prisatro.corefacade.contacts.ContactRelationStrangerType;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.xmpp.SessionMessages.StrangerConversationCreationMode;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessagePicture;
import me.tango.android.utils.ContextUtils;

import android.support.annotation.NonNull;

public class ChatPictureMessage extends BaseBubble implements MessagePicture {

    public ChatPictureMessage(@NonNull TCDataMessage message) {
        super(message);
    }

    @Override
    public Class<? extends PictureAvatarBinder> getBinder() {
        return PictureAvatarBinder.class;
    }

    @Override
    public String getPictureUrl() {
        return message.getUrl();
    }

    @Override
    public String getThumbnailUrl() {
        // Use thumbnail for picture.
        return message.getThumbnailUrl();
    }

    @Override
    public int getPictureWidth() {
        // Width and height come directly from the data message, so the binder can lay out the
        // bubble before the image loads.
        return message.getWidth();
    }

    @Override
    public int getPictureHeight() {
        return message.getHeight();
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
            openPicture(context);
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
            openPicture(context);
        }
    }

    private void openPicture(Context context) {
        final String conversationId = getDataMessage().getConversationId();
        // The gallery starts only while external storage is mounted; otherwise a short toast with
        // the tc_picture_no_sd text is shown.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            SlidableGalleryActivity.start(context, conversationId, getDataMessage().getMessageId());
        } else {
            Toast.makeText(context, R.string.tc_picture_no_sd, Toast.LENGTH_SHORT).show();
        }

        // Outside group chats, viewing the picture moves the stranger relation to STRANGER_MEDIA
        if (!ConversationUtils.isGroupChat(conversationId)) {
            // This runs whether or not the gallery opened, and is skipped when no summary exists
            // or when this side initiated the stranger conversation.
            TCDataConversationSummary csd = AppServices.getInstance().getTCService().getConversationSummaryById(conversationId);
            if (csd != null && csd.getStrangerConversationCreationMode() != StrangerConversationCreationMode.INITIATOR_STRANGER_CONVERSATION) {
                AppServices.getInstance().getTCService().setStrangerConversationRelation(conversationId, ContactRelationStrangerType.STRANGER_MEDIA);
            }
        }
    }

    @Override
    public float getBlurRadius() {
        // Hidden media is drawn with a blur radius of 25, and visible media with no blur.
        return isMediaHidden() ? 25f : 0f;
    }

    @Override
    public boolean canForward() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean isBubbleClickable() {
        return true;
    }
}
