/*
 * Base for history items that wrap one TCDataMessage. The wrapped message supplies the item id,
 * and subclasses read the shared message field for their text and actions. Items are not clickable
 * and ignore taps and context-menu choices unless a subclass overrides these methods.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.corefacade.tc.TCDataMessage;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessageItem;

public abstract class BaseMessage implements MessageItem {
    /**
     * Package-visible so subclasses in this package can read it directly; it is set once in the
     * constructor and never replaced.
     */
    final TCDataMessage message;
    private int mPosition;
    private boolean selected = false;

    public BaseMessage(@NonNull TCDataMessage message) {
        this.message = message;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public long getId() {
        return message.getMessageId();
    }

    public TCDataMessage getDataMessage() {
        return message;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public boolean isMessageClickable() {
        return false;
    }

    @Override
    public void onMessageClicked(@NonNull View view, @NonNull MessageBinder binder) {
        // nothing
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem item) {
        // do nothing
    }
}
