/*
 * Represents a date separator in the chat history, drawn by the library's TimelineBinder, whose
 * label is the message's send time formatted by TimeUtils with the application context.
 */
package com.prisatro.app.tc.bubble;

import com.prisatro.app.MainApplication;
import com.prisatro.app.TimeUtils;
import com.prisatro.corefacade.tc.TCDataMessage;

import android.support.annotation.NonNull;
import me.tango.android.chat.history.binder.TimelineBinder;
import me.tango.android.chat.history.model.MessageTimeline;

public class TimelineMessageItem extends BaseMessage implements MessageTimeline {
    public TimelineMessageItem(@NonNull TCDataMessage tcDataMessage) {
        super(tcDataMessage);
    }

    @Override
    public Class<? extends TimelineBinder> getBinder() {
        return TimelineBinder.class;
    }

    @Override
    public CharSequence getDate() {
        // Formatted on every call; nothing is cached.
        return TimeUtils.getDateTimeString(MainApplication.getInstance2(), getDataMessage().getTimeSend());
    }
}
