package com.prisatro.app.live.notification;

import com.prisatro.app.live.events.StreamEvent;

import io.a.k.d_2;
import io.a.n;

/**
 * Writes straight into the fragment's fields, so those fields must stay visible within this
 * package.
 */
public final class StreamNotificationFragmentInjector
{
    public static void setStreamNotifications(StreamNotificationFragment target, n<StreamNotificationFragment.StreamNotification> streamNotifications)
    {
        target.streamNotifications = streamNotifications;
    }

    public static void setStreamDispatcher(StreamNotificationFragment target, d_2<StreamEvent> dispatcher)
    {
        target.streamDispatcher = dispatcher;
    }
}
