package com.prisatro.call_base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.prisatro.messaging.Message;

/**
 * The app's application class between the product application and BaseApplication: the place the
 * app's code reaches the application through. The names below are the ones the app's classes call;
 * each runs the BaseApplication step that does the work.
 */
public abstract class TangoApplication extends BaseApplication {

    /**
     * Read by the live player to show its debug overlay; off unless a debug build turns it on.
     */
    public static boolean debugInfoEnabled = false;

    /**
     * Like BaseApplication.getInstance, it initializes the application on first use.
     */
    public static TangoApplication getInstance() {
        return (TangoApplication) BaseApplication.getInstance();
    }

    public static TangoApplication getInstanceUnchecked() {
        return (TangoApplication) BaseApplication.getInstanceUnchecked();
    }

    public void setAppState(AppState state) {
        setAppRunningState(state);
    }

    public void openActivity(Class<?> cls, Message msg, int flags) {
        startExplicitActivity(cls, msg, flags);
    }

    public Class<?> getHomeActivityClass() {
        return getCallNavigator().getActivityClass();
    }

    /**
     * Called when an activity finishes: the task is started again from the launch intent when the
     * activity was the task's root, or always when force is set.
     */
    public void onActivityFinished(Activity activity, boolean force) {
        restartTaskIfNeeded(activity, force);
    }

    public void onActivityClosed(Activity activity, boolean force) {
        restartTaskIfNeeded(activity, force);
    }

    public void notifyActivityClosed(Activity activity, boolean force) {
        restartTaskIfNeeded(activity, force);
    }

    public void finishTask(Activity activity, boolean force) {
        restartTaskIfNeeded(activity, force);
    }

    /**
     * The notification builders of the app get their large icon here.
     */
    public void setupNotificationIcon(NotificationCompat.Builder builder, Bitmap icon) {
        applyLargeIcon(builder, icon);
    }

    public void setNotificationLargeIcon(NotificationCompat.Builder builder, Bitmap icon) {
        applyLargeIcon(builder, icon);
    }

    public void decorateNotification(NotificationCompat.Builder builder, Bitmap icon) {
        applyLargeIcon(builder, icon);
    }

    public void attachLargeIcon(NotificationCompat.Builder builder, Bitmap icon) {
        applyLargeIcon(builder, icon);
    }
}
