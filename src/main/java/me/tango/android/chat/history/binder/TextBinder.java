/*
 * Puts a text message's text into the bubble's TextView. The type stays generic over MessageText
 * subtypes, and mTextView is protected so subclasses can reuse it. onCreateBubble sets mTextView
 * and must run before onBindBubble.
 */
package me.tango.android.chat.history.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.tango.android.chat.history.R;
import me.tango.android.chat.history.model.MessageText;

public class TextBinder<T extends MessageText> extends BubbleBinder<T> {
    protected TextView mTextView;

    public TextBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.bubble_text_message, parent, false);
        mTextView = (TextView) root.findViewById(R.id.text);
        return root;
    }

    @Override
    public void onBindBubble(@NonNull T item) {
        mTextView.setText(item.getText());
    }
}
