/*
 * Header row for notification cells, built on AvatarHeaderLayout with the v_notif_header layout.
 * It sets its own fixed id, keeps the action text view for setEvent, and creates one
 * NotificationHeaderBinder over itself, exposed by getInitializer.
 */
package com.prisatro.app.social.notifications;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prisatro.app.R;

/**
 * A view used by notification cells to display notification header.
 */
public class NotificationHeaderView extends AvatarHeaderLayout{
    private final TextView actionView;

    private final NotificationHeaderBinder initializer;

    public NotificationHeaderView(Context context) {
        this(context, null);
    }

    public NotificationHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setId(R.id.notif_header_view);

        // Looked up right after the super constructor, so the action view must already be in the
        // hierarchy at this point.
        actionView = (TextView) findViewById(R.id.action);

        initializer = new NotificationHeaderBinder(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.v_notif_header;
    }

    public void setEvent(String event) {
        actionView.setText(event);
    }

    public NotificationHeaderBinder getInitializer() {
        return initializer;
    }
}
