package com.prisatro.app.tc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.TreeSet;

/**
 * "Go to unread" badge of the conversation screen: counts the new messages that arrived below the
 * visible part of the history and hides itself once they have all been seen.
 */
public class UnreadMessageIndicator extends TextView {
    private final TreeSet<Long> unreadMessageIds = new TreeSet<>();

    public UnreadMessageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        update();
    }

    public void addUnreadMessage(long messageId) {
        unreadMessageIds.add(messageId);
        update();
    }

    /** Message ids grow with time, so every message up to the given one has been seen. */
    public void removeMessagesUpTo(long messageId) {
        unreadMessageIds.headSet(messageId, true).clear();
        update();
    }

    public void clearUnreadMessages() {
        unreadMessageIds.clear();
        update();
    }

    public int getCount() {
        return unreadMessageIds.size();
    }

    private void update() {
        setText(String.valueOf(getCount()));
        setVisibility(getCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
