/*
 * Shows a system message's text and, on every bind, applies the adapter theme or restores the
 * saved text color. Payload updates rebind in full.
 */
package me.tango.android.chat.history.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.tango.android.chat.history.R;
import me.tango.android.chat.history.model.MessageSystem;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

public class SystemBinder extends MessageBinder<MessageSystem> {
    private TextView mTextView;

    public SystemBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.system, parent, false);
        mTextView = (TextView) root.findViewById(R.id.text);
        return root;
    }

    @Override
    public void onBind(@NonNull MessageSystem item, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        mTextView.setText(item.getMessage());
        // The theme is applied after the text on every bind, so a recycled view follows the
        // current theme or gets back its original color.
        applyThemeForTextOnBackground(mTextView);
    }

    @Override
    public void onBind(@NonNull MessageSystem item, @NonNull ChatHistoryAdapter.MessageItemContext context, List<Object> payloads) {
        // Payloads are ignored, so every update rewrites the text and the styling.
        onBind(item, context);
    }

    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener onCreateContextMenuListener) {

    }
}
