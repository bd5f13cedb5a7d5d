/*
 * Turns new friend request broadcasts into a system notification. start runs once: it keeps the
 * application context and registers a NEW_FRIENDS_REQUEST listener on the application's event
 * handler set. For each event that has a positive count while in-app banners are turned off, the
 * requester's name and the event's notification mode are used to build a notification with id 10.
 * That notification opens the home activity. stop cancels that same notification id.
 */
package com.prisatro.app.social;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.prisatro.app.PushMsgNotifier;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.notification.SocialNotificationManager;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.NewFriendsRequestNotification;
import com.prisatro.corefacade.social.NotificationMode;
import com.prisatro.util.Log;

public class NewFriendsRequestNotifier {

    private static final NewFriendsRequestNotifier INSTANCE = new NewFriendsRequestNotifier();
    private TangoApplication context;
    /**
     * Once set, later start calls return early, so the listener is registered only once. stop
     * returns early if start has never run.
     */
    private boolean started = false;
    private ListenerHolder broadcastSubscriber = new ListenerHolder();

    private NewFriendsRequestNotifier(){}

    public static NewFriendsRequestNotifier getInstance() {
        return INSTANCE;
    }

    public void start(TangoApplication context){
        if (started){
            return;
        }
        started = true;
        // The context is kept for stop and showNotification2. Both rely on start having run first.
        this.context = context;

       EventDispatcher.AbstractBroadcastListener listener = new EventDispatcher.AbstractBroadcastListener(broadcastSubscriber){
            @Override
            public void onBroadcastEvent(BroadcastEventType event) {
                NewFriendsRequestNotification notification = NewFriendsRequestNotification.cast(event);
                // A system notification appears only when in-app banners are off and the event
                // reports at least one request.
                if (!SocialNotificationManager.getInstance().isInAppBannerEnabled()
                        && notification.count() > 0){
                    showNotification2(notification.name(), notification.notificationMode());
                }
            }
        };
       context.getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.NEW_FRIENDS_REQUEST, listener);

    }

    public void stop(){
        if (!started){
            return;
        }
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same id 10 that showNotification2 posts under, so this removes the friend
        // request notification.
        notificationManager.cancel(10);
    }


    private void showNotification2(final String name, NotificationMode notificationMode) {
        Log.d("Tango.FriendsRequestNotifier", "showNotification() name:" + name + ", notificationMode:" + notificationMode);

        PushMsgNotifier.SoundMode notificationMode2;
        // GeneratePushAndSound maps to sound and vibration and GeneratePushButNoSound maps to
        // silent. Any other mode logs the skip and posts nothing.
        if(notificationMode == NotificationMode.GeneratePushAndSound) {
            notificationMode2 = PushMsgNotifier.SoundMode.SOUND_AND_VIBRATE;
        } else if(notificationMode == NotificationMode.GeneratePushButNoSound) {
            notificationMode2 = PushMsgNotifier.SoundMode.SILENT;
        } else {
            Log.i("Tango.FriendsRequestNotifier", "showNotification() notificationMode:" + notificationMode + ". DO NOT generate this push!");
            return;
        }
        Intent fromIntent = new Intent(context, context.getHomeActivityClass());
        fromIntent.putExtra("EXTRA_OPEN_NOTIFICATION_DRAWER", true);
        // The stored context is the application, not an activity, so launching the home activity
        // needs NEW_TASK.
        fromIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The number shown on the notification is the unread request count read from the relation
        // service now, not the count carried by the event.
        final int count = AppServices.getInstance().getRelationService().getUnreadRequestListCount(AppServices.getInstance().getProfileService().getDefaultRequestId(), GetFlag.Auto).count();
        // The title and the message each take the requester's name as their only format argument.
        final String notification_title = String.format(context.getResources().getString(R.string.social_friend_requests_notification_title), name);
        final String notification_message = String.format(context.getResources().getString(R.string.social_friend_requests_notification_content), name);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so the one
        // tapped always carries the current extras.
        final PendingIntent pIntent = PendingIntent.getActivity(context, 0, fromIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushMsgNotifier.showNotification(context, 10, pIntent, null,
                R.drawable.ic_stat_notify_tango, null, notification_message, count,
                0L, notification_title, notification_message, "social", notificationMode2);
    }

}
