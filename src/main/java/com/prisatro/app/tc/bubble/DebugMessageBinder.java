/*
 * Renders a chat history item as a plain diagnostic row: onCreateView builds a full-width red
 * TextView with white text, and each bind writes the data message's class name, numeric type and
 * type name into it. Both onBind variants cast the item to BaseMessage and end in bindText, so
 * payloads never change the output. The binder keeps a single view reference, so onCreateView has
 * to run before binding or getContext.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.tc.ConversationChatUtils;

import java.util.List;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessageItem;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

public class DebugMessageBinder extends MessageBinder {

    /**
     * Set only by onCreateView; every later call on this binder reads and writes this one view.
     */
    private TextView mText;

    @Override
    public void onBind(@NonNull MessageItem item, @NonNull ChatHistoryAdapter.MessageItemContext itemContext) {
        bindText((BaseMessage) item, itemContext);
    }

    public DebugMessageBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onBind(@NonNull MessageItem item, @NonNull ChatHistoryAdapter.MessageItemContext itemContext, List payloads) {
        bindTextWithPayloads((BaseMessage) item, itemContext, payloads);
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        mText = new TextView(parent.getContext());
        mText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mText.setBackgroundColor(Color.RED);
        mText.setTextColor(Color.WHITE);
        return mText;
    }

    public void bindText(@NonNull BaseMessage message, @NonNull ChatHistoryAdapter.MessageItemContext itemContext) {
        // The text is the simple class name, then ".type = ", the type number, and the name from
        // getMessageTypeName in parentheses.
        mText.setText(message.message.getClass().getSimpleName() + ".type = "+message.message.getType()+" ("+ConversationChatUtils.ConversationUtils.getMessageTypeName(message.message.getType())+")");
    }

    public void bindTextWithPayloads(@NonNull BaseMessage message, @NonNull ChatHistoryAdapter.MessageItemContext itemContext, List<Object> payloads) {
        // Payloads are ignored; the row is rebuilt from the message each time.
        bindText(message, itemContext);
    }

    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener listener) {

    }

    @Override
    public Context getContext() {
        return mText.getContext();
    }
}
