/*
 * Represents one recent-call row that reacts to taps and long presses. A tap anywhere except the
 * avatar runs onCallAction, and the context menu offers a call item and a delete item. Menu clicks
 * arrive in onMenuItemClick, which sends item 0 to onCallAction and item 2 to the
 * CallActionListener set through setRecentCallActionProvider. Child views are looked up in
 * onFinishInflate, so they are null until the layout has been inflated.
 */
package com.prisatro.app.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.staging.R;

public class ConversationListCallView extends LinearLayout implements
                                                           MenuItem.OnMenuItemClickListener, View.OnClickListener,
                                                           View.OnCreateContextMenuListener {
    public interface CallActionListener {
        void onDeleteRequested();
    }

    private RoundedAvatarDraweeView thumbnail;
    private ImageView callTypeIcon;
    private TextView nameView;
    private TextView contactTypeView;
    private TextView freeTextView;
    private TextView timeView;
    private CallActionListener actionListener;

    public ConversationListCallView(Context context, AttributeSet attribs) {
        super(context, attribs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        thumbnail = (RoundedAvatarDraweeView) findViewById(R.id.recent_list_thumbnail);
        callTypeIcon = (ImageView) findViewById(R.id.recent_calls_calltype);
        nameView = (TextView) findViewById(R.id.recent_list_name);
        contactTypeView = (TextView) findViewById(R.id.dialpad_list_contacttype);
        timeView = (TextView) findViewById(R.id.dialpad_list_time);
        freeTextView = (TextView) findViewById(R.id.dialpad_free_text);

        setOnClickListener(this);

        setOnCreateContextMenuListener(this);

        thumbnail.setDimOnPressedEnabled(true);
        thumbnail.setClickable(true);
        // The avatar gets its own click listener and pressed dimming, so taps on it are taken by
        // the avatar rather than by the row.
        thumbnail.setOnClickListener(this);
    }

    public void setRecentCallActionProvider(CallActionListener actionProvider) {
        this.actionListener = actionProvider;
    }

    @Override
    public void onClick(View v) {
        if (v == thumbnail) {
            // Taps on the avatar are ignored
        } else {
            onCallAction();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(getTitle());

        // Item ids 0 and 2 also serve as order values, and onMenuItemClick depends on these ids
        // and on group 0.
        MenuItem call = menu.add(0, 0, 0, R.string.recentcalls_call_action);
        call.setOnMenuItemClickListener(this);
        // The call item is greyed out unless canCall returns true.
        call.setEnabled(canCall());

        MenuItem delete = menu.add(0, 2, 2, R.string.recentcalls_delete_action);
        delete.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Items outside group 0 are reported as handled without any action.
        if (item.getGroupId() != 0) {
            return true;
        }
        switch (item.getItemId()) {
        case 0:
            onCallAction();
            break;
        case 2:
            // Delete does nothing when no listener has been set.
            if (actionListener != null) {
                actionListener.onDeleteRequested();
            }
            break;
        default:
            break;
        }
        return true;
    }

    private String getTitle() {
        return "";
    }

    private boolean canCall() {
        return false;
    }

    private void onCallAction() {
    }
}
