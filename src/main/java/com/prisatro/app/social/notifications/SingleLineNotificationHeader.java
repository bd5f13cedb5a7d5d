package com.prisatro.app.social.notifications;

import android.content.Context;
import android.util.AttributeSet;

import com.prisatro.app.R;

/**
 * A header on one line with no event line. setEvent() does nothing here, so the binder's event
 * updates have no visible effect.
 */
public class SingleLineNotificationHeader extends NotificationHeaderView {

    public SingleLineNotificationHeader(Context context) {
        this(context, null);
    }

    public SingleLineNotificationHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineNotificationHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.v_notif_header_single_line;
    }

    /**
     * Unused by this header
     */
    @Override
    public void setEvent(String event) {

    }
}
