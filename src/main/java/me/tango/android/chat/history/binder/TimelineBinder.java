/*
 * Shows a date separator row with the item's date text. Like SystemBinder, it re-applies the theme
 * or the saved text color on each bind and treats payload updates as full rebinds.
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
import me.tango.android.chat.history.model.MessageTimeline;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

public class TimelineBinder extends MessageBinder<MessageTimeline> {
    private TextView mText;

    public TimelineBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline, parent, false);
        mText = (TextView) root.findViewById(R.id.text);
        return root;
    }

    @Override
    public void onBind(@NonNull MessageTimeline item, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        // Styling after setText keeps the color consistent when a recycled row moves between
        // themes.
        mText.setText(item.getDate());
        applyThemeForTextOnBackground(mText);
    }

    @Override
    public void onBind(@NonNull MessageTimeline item, @NonNull ChatHistoryAdapter.MessageItemContext context, List<Object> payloads) {
        // Payloads are ignored, and the date and styling are rewritten.
        onBind(item, context);
    }

    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener onCreateContextMenuListener) {

    }
}
