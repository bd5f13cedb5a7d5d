/*
 * Non-bubble item showing a date label, drawn by a TimelineBinder subclass.
 */
package me.tango.android.chat.history.model;

import me.tango.android.chat.history.binder.TimelineBinder;

public interface MessageTimeline extends MessageItem {
    public CharSequence getDate();

    public Class<? extends TimelineBinder> getBinder();
}
