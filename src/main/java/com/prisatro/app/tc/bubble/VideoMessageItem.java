/*
 * Video bubble item that chooses its binder by content: an autoplay message with alternative
 * content gets AnimatedVideoBubbleBinder and thumbnails keyed by MIME type, any other gets
 * VideoBubbleBinder. Taps and the View menu entry open the conversation's gallery when external
 * storage is mounted, and viewing in a one-on-one chat can update the stranger relation. While
 * media is hidden the thumbnail is blurred, the View and Save entries are left out, and a tap asks
 * the conversation screen to mark the stranger media instead.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.ConversationUtils;
import com.prisatro.app.SlidableGalleryActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.tc.bubble.binder.AnimatedVideoBubbleBinder;
import com.prisatro.app.tc.bubble.binder.VideoBubbleBinder;
import com.prisatro.app.tc.ConversationChatUtils.MessageMenuOption;
import com.prisatro.corefacade.contacts.ContactRelationStrangerType;
import com.prisatro.corefacade.tc.TCDataAlternativeContent;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.util.IntVector;
import com.prisatro.xmpp.SessionMessages.StrangerConversationCreationMode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.binder.VideoBinder;
import me.tango.android.chat.history.model.Capabilities;
import me.tango.android.chat.history.model.MessageVideo;
import me.tango.android.utils.ContextUtils;

public class VideoMessageItem extends BaseBubble
        implements MessageVideo, Capabilities.WithAlternativeVideoContent {
    public VideoMessageItem(@NonNull TCDataMessage tcDataMessage) {
        super(tcDataMessage);
    }

    @Override
    public Class<? extends VideoBinder> getBinder() {
        // Uses the same test as getAlternativeVideoThumbnails, so the animated binder is chosen
        // exactly when that map is built.
        return hasAlternativeContent() ? AnimatedVideoBubbleBinder.class : VideoBubbleBinder.class;
    }

    @Override
    public boolean isBubbleClickable() {
        return true;
    }

    @Override
    public Map<String, String> getAlternativeVideoThumbnails() {
        if(hasAlternativeContent()) {
            final Map<String, String> alternativeVideoMap = new HashMap<>();
            for (int i = 0; i < message.getAlternativeContent().size(); ++i) {
                TCDataAlternativeContent item = message.getAlternativeContent().get(i);
                // Keyed by MIME type, so a later entry with the same type replaces an earlier one.
                alternativeVideoMap.put(item.getMimeType(), item.getContentURL());
            }
            return alternativeVideoMap.isEmpty() ? null : alternativeVideoMap;
        }

        return null;
    }

    @Override
    public int getAlternativeVideoThumbnailWidth() {
        // Thumbnail size is the message's own width and height.
        return message.getWidth();
    }

    @Override
    public int getAlternativeVideoThumbnailHeight() {
        return message.getHeight();
    }

    public boolean hasAlternativeContent() {
        // All three must hold: the list is present, it is non-empty, and the message is marked for
        // autoplay; otherwise the plain video binder is used.
        return message.getAlternativeContent() != null
                && !message.getAlternativeContent().isEmpty()
                && message.getAutoplay();
    }

    @Override
    public String getVideoThumbnailPath() {
        return message.getThumbnailPath();
    }

    @Override
    public long getVideoDurationInMs() {
        // The message stores whole seconds; 12 becomes 12000 ms.
        return TimeUnit.SECONDS.toMillis(message.getDuration());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // View and Save go after the base class's entries and only while media is visible.
        super.onCreateContextMenu(menu, view, menuInfo);

        if (!isMediaHidden()) {
            MessageMenuOption.addToMenu(MessageMenuOption.View, menu);
            MessageMenuOption.addToMenu(MessageMenuOption.Save, menu);
        }
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem item) {
        if (MessageMenuOption.View.matches(item)) {
            openInGallery(context);
        } else if (MessageMenuOption.Save.matches(item)) {
            saveToGallery(context);
        } else {
            super.onContextItemSelected(context, item);
        }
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
    public void onBubbleClicked(@NonNull View v, @NonNull MessageBinder binder) {
        if (isMediaHidden()) {
            // Looks up the ConversationDetailActivity from the view's context; if none is found
            // the tap does nothing.
            ConversationDetailActivity activity = ContextUtils.getContextRoot(v.getContext(), ConversationDetailActivity.class);
            if (activity != null) {
                activity.markStrangerMedia();
            }
        } else {
            openInGallery(v.getContext());
        }
    }

    private void openInGallery(Context context) {
        String conversationId = message.getConversationId();

        // Without mounted external storage the gallery is not opened and a short notice is shown
        // instead.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            SlidableGalleryActivity.start(context, conversationId, getDataMessage().getMessageId());
        } else {
            Toast t = Toast.makeText(context, R.string.tc_video_no_sd, Toast.LENGTH_SHORT);
            t.show();
        }

        // Update stranger's relation after viewing media.
        if (!ConversationUtils.isGroupChat(conversationId)) {
            TCDataConversationSummary summary = AppServices.getInstance().getTCService().getConversationSummaryById(conversationId);
            // Runs even when the gallery could not open; a missing summary or a creation mode of
            // INITIATOR_STRANGER_CONVERSATION leaves the relation unchanged.
            if (summary != null && summary.getStrangerConversationCreationMode() != StrangerConversationCreationMode.INITIATOR_STRANGER_CONVERSATION) {
                AppServices.getInstance().getTCService().setStrangerConversationRelation(conversationId, ContactRelationStrangerType.STRANGER_MEDIA);
            }
        }
    }

    private void saveToGallery(Context context) {
        IntVector messageIds = new IntVector();
        // The save call takes a list of ids; here it holds just this message.
        messageIds.add(message.getMessageId());
        AppServices.getInstance().getTCService().saveMessageContentsToDevice(message.getConversationId(), messageIds);

        Toast toast = Toast.makeText(context, R.string.tc_message_hint_saving_to_photo_gallery_done, Toast.LENGTH_SHORT);
        // The toast is centered on screen and shown right after the save request is made.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public float getBlurRadius() {
        // Hidden media is drawn with radius 25; 0 leaves the thumbnail unblurred.
        return isMediaHidden() ? 25.0f : 0;
    }
}
