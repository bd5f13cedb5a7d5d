/*
 * Static setters that write the notification stream and the live session event dispatcher straight
 * into a StreamNotificationFragment's fields. Injection code can call them on an existing instance
 * instead of going through a constructor.
 */
package com.prisatro.app.live.notification;

import com.prisatro.app.live.session.LiveSessionEvent;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

public final class StreamNotificationFragmentInjector
{
    public static void setStreamNotifications(StreamNotificationFragment target, Observable<StreamNotificationFragment.StreamNotification> streamNotifications)
    {
        target.streamNotifications = streamNotifications;
    }

    public static void setStreamDispatcher(StreamNotificationFragment target, Subject<LiveSessionEvent> dispatcher)
    {
        target.streamDispatcher = dispatcher;
    }
}
