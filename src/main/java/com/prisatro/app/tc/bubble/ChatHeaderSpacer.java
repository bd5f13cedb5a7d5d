/*
 * Reserves vertical room at the chat header position in the chat history, but only when the header
 * is shown; the spacer never reacts to clicks or menu selections.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.R;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.binder.SpacerBinder;
import me.tango.android.chat.history.model.MessageSpacer;

import android.support.annotation.NonNull;

public class ChatHeaderSpacer implements MessageSpacer {

    private final long mId;
    private final boolean mChatHeaderEnabled;

    public ChatHeaderSpacer(long id, boolean showChatHeader) {
        mId = id;
        mChatHeaderEnabled = showChatHeader;
    }

    @Override
    public Class<? extends SpacerBinder> getBinder() {
        return SpacerBinder.class;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public int getHeight(@NonNull Context context) {
        // Returns the tc_chat_header_spacer_height dimension as whole pixels when the header is
        // enabled and 0 otherwise, so a hidden header collapses the spacer to nothing.
        return mChatHeaderEnabled ? context.getResources().getDimensionPixelSize(R.dimen.tc_chat_header_spacer_height) : 0;
    }

    @Override
    public void onMessageClicked(@NonNull View v, @NonNull MessageBinder binder) {
    }

    @Override
    public boolean isMessageClickable() {
        // Returning false keeps the spacer non-clickable, which matches the empty click and menu
        // handlers around it.
        return false;
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem menuItem) {
    }
}
