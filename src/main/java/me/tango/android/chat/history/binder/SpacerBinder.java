/*
 * Renders an empty row whose height the item computes from the context on each bind, requesting
 * layout only when that height changes.
 */
package me.tango.android.chat.history.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.tango.android.chat.history.R;
import me.tango.android.chat.history.model.MessageSpacer;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

public class SpacerBinder extends MessageBinder<MessageSpacer> {
    private View mSpaceView;

    public SpacerBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        mSpaceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.space, parent, false);
        return mSpaceView;
    }

    @Override
    public void onBind(@NonNull MessageSpacer item, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        // getContext throws before createView, so this check only guards against a null context
        // from the hosting view.
        if (getContext() != null) {
            int height = item.getHeight(getContext());
            // Comparing first avoids a layout pass on rebinds that leave the height the same.
            if (mSpaceView.getLayoutParams().height != height) {
                mSpaceView.getLayoutParams().height = height;
                mSpaceView.requestLayout();
            }
        }
    }

    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener onCreateContextMenuListener) {

    }
}
