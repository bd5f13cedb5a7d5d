package com.prisatro.call_base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.MessageRouter2;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;

/**
 * Runs the common lifecycle of the app's activities. The activity (the host) forwards its
 * lifecycle calls here, and the helper calls the framework's super methods back through the
 * host's callSuper* methods. The helper reports the lifecycle to the application's
 * ActivityCallbacks and hands the core message the activity was started with to the host.
 */
public class ActivityHelperBase {
    private static final String TAG = "Tango.ActivityHelper";

    protected final Activity activity;
    protected final ActivityHost host;
    private final ActivityCallbacks callbacks;
    private final ListenerHolder listenerHolder = new ListenerHolder();

    private Message firstMessage;
    private boolean resumed;
    private boolean postResumed;
    private boolean hasWindowFocus;
    private boolean resumedAndFocused;

    public ActivityHelperBase(ActivityHost host) {
        this.host = host;
        this.activity = (Activity) host;
        this.callbacks = BaseApplication.getInstanceUnchecked().getActivityLifecycleCallbacks();
    }

    public boolean isDebug() {
        return BaseApplication.DBG;
    }

    /**
     * The core message attached to the intent this activity was created with, or null.
     */
    public Message getFirstMessage() {
        return firstMessage;
    }

    public void onCreate(Bundle savedInstanceState) {
        host.callSuperOnCreate(savedInstanceState);
        // A re-created activity of a process that was killed meanwhile is finished, unless the
        // host wants to live on.
        if (savedInstanceState != null && !BaseApplication.isInitialized() && host.finishIfResumedAfterKilled()) {
            BaseApplication.getInstanceUnchecked().onActivityResumeAfterKilled2(activity);
            return;
        }
        firstMessage = MessageRouter2.getInstance().getMessage(activity.getIntent());
        if (firstMessage == null && host.shouldEnsureOnCreateIntentHasMessage()) {
            Log.w(TAG, "onCreate: no message in the intent of " + activity);
            activity.finish();
            return;
        }
        callbacks.onActivityCreated(activity);
        host.onCreateCommon(savedInstanceState);
        if (savedInstanceState == null) {
            host.onFirstCreate();
        } else {
            host.onRestoreCreate(savedInstanceState);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        host.callSuperOnActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        postResumed = false;
    }

    public void onStart() {
        if (!host.blockAppStatusChangeOnStartAndStop()) {
            callbacks.onActivityStarted(activity);
        }
        host.startBitmapLoaders();
    }

    public void onResume() {
        host.callSuperOnResume();
        resumed = true;
        callbacks.onActivityResumed(activity);
        updateResumedAndFocused();
    }

    public void onPostResume() {
        postResumed = true;
    }

    public boolean isPostResumed() {
        return postResumed;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        hasWindowFocus = hasFocus;
        updateResumedAndFocused();
    }

    public void onPause() {
        resumed = false;
        postResumed = false;
        updateResumedAndFocused();
        callbacks.onActivityPaused(activity);
    }

    public void onStop() {
        host.stopBitmapLoaders();
        if (!host.blockAppStatusChangeOnStartAndStop()) {
            callbacks.onActivityStopped(activity);
        }
    }

    public void finish() {
        callbacks.onActivityFinishing(activity);
    }

    public void onDestroy() {
        listenerHolder.cancelRequests();
        callbacks.onActivityDestroyed(activity);
        host.callSuperOnDestroy();
    }

    /**
     * A new intent may carry a core message: it is handed to the host.
     */
    public void onNewIntent(Intent intent) {
        if (host.onNewIntentShouldCallSetIntent()) {
            activity.setIntent(intent);
        }
        final Message message = MessageRouter2.getInstance().getMessage(intent);
        if (message != null) {
            host.handleMessage(message);
        }
    }

    public void onBackPressed() {
        host.callSuperOnBackPressed();
    }

    public int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    public ListenerHolder getListenerHolder() {
        return listenerHolder;
    }

    private void updateResumedAndFocused() {
        final boolean now = resumed && hasWindowFocus;
        if (now == resumedAndFocused) {
            return;
        }
        resumedAndFocused = now;
        if (now) {
            callbacks.onActivityWindowFocused(activity);
            host.onResumeAndWindowHasFocus();
        } else {
            host.onPauseAndWindowLostFocus();
        }
    }

    /**
     * What an activity run by this helper implements; the callSuper* methods call the framework's
     * super method of the same lifecycle step.
     */
    public interface ActivityHost {
        void callSuperOnCreate(Bundle savedInstanceState);

        void onCreateCommon(Bundle savedInstanceState);

        void onFirstCreate();

        void onRestoreCreate(Bundle savedInstanceState);

        void callOnActivityResult(int requestCode, int resultCode, Intent data);

        void callSuperOnActivityResult(int requestCode, int resultCode, Intent data);

        void callSuperOnDestroy();

        void callSuperOnResume();

        void callSuperOnBackPressed();

        boolean isPostResumed();

        boolean onNewIntentShouldCallSetIntent();

        void handleMessage(Message message);

        boolean finishIfResumedAfterKilled();

        void onResumeAndWindowHasFocus();

        void onPauseAndWindowLostFocus();

        int getOrientation();

        boolean blockAppStatusChangeOnStartAndStop();

        void setMessageCenterId(long id);

        long getMessageCenterId();

        void startBitmapLoaders();

        void stopBitmapLoaders();

        boolean shouldEnsureOnCreateIntentHasMessage();
    }

    /**
     * The application's view of the activities' lifecycle.
     */
    public interface ActivityCallbacks {
        void onActivityCreated(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityStopped(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityWindowFocused(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityFinishing(Activity activity);

        void onActivityDestroyed(Activity activity);
    }
}
