/*
 * Outside-source bubble whose content is a photo. It is drawn by ExternalMessageMaskBinder, is
 * always clickable, and opens the conversation's gallery at this message instead of following the
 * action URL. Its context menu adds Save after the entries from ExternalMessage. Choosing Save
 * asks TCService to save this one message's contents and shows a centered toast.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.SlidableGalleryActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.bubble.binder.ExternalMessageMaskBinder;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.util.IntVector;

import me.tango.android.chat.history.binder.MessageBinder;

public class ExternalPhotoMessage extends ExternalMessage {
    public ExternalPhotoMessage(@android.support.annotation.NonNull TCDataMessage message) {
        super(message);
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return ExternalMessageMaskBinder.class;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // For this class isBubbleClickable is true, so the parent call has already added View and
        // Save follows it.
        ConversationChatUtils.MessageMenuOption.addToMenu(ConversationChatUtils.MessageMenuOption.Save, menu);
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem item) {
        if (ConversationChatUtils.MessageMenuOption.Save.matches(item)) {
            saveToGallery(context);
        } else {
            super.onContextItemSelected(context, item);
        }
    }

    @Override
    public boolean isBubbleClickable() {
        return true;
    }

    @Override
    protected void openAction(Context context) {
        final String state = Environment.getExternalStorageState();
        // The gallery opens only when the external storage state is exactly MEDIA_MOUNTED. Any
        // other state, read-only included, shows a short toast instead.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            SlidableGalleryActivity.start(context, getDataMessage().getConversationId(), getDataMessage().getMessageId());
        } else {
            Toast.makeText(context, R.string.tc_picture_no_sd, Toast.LENGTH_SHORT).show();
        }
    }

    private void saveToGallery(Context context) {
        IntVector ids = new IntVector();
        ids.add(getDataMessage().getMessageId());
        // The save call takes a list of message ids, here holding only this message. The done
        // toast is shown right after the call returns, with no outcome checked.
        AppServices.getInstance().getTCService().saveMessageContentsToDevice(getDataMessage().getConversationId(), ids);

        final Toast toast = Toast.makeText(context, R.string.tc_message_hint_saving_to_photo_gallery_done,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
