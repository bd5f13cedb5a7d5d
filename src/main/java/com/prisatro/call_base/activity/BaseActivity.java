/*
 * Routes the activity lifecycle through an ActivityHelperBase that the application creates for it,
 * and lets the helper reach back through the ActivityHost methods. The platform callbacks
 * onCreate, onResume, onDestroy and onBackPressed hand off to the helper without calling super, so
 * the superclass versions run only through the matching callSuper methods. Added
 * ActivityLifeCycleListeners hear pause, resume and activity results after the helper, and destroy
 * before it. The simple host answers and empty hooks here are defaults for subclasses to override.
 */
package com.prisatro.call_base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.social.ToastLimiter;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity base on the action-bar activity. Like BaseFragmentActivity, its lifecycle runs
 * through the application's ActivityHelperBase; added ActivityLifeCycleListeners hear pause, resume,
 * destroy and activity results.
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityHelperBase.ActivityHost, ListenerHolder.ListenerHolderProvider {
    private static final String TAG = "Tango.BaseActivity";

    /**
     * Built while the activity object is constructed, with this activity as host, so the helper
     * exists before the first lifecycle callback arrives.
     */
    private final ActivityHelperBase activityHelper = BaseApplication.getInstanceUnchecked().createActivityHelper(this);
    /**
     * Listeners are only ever added; the list is emptied once onDestroy has notified them.
     */
    private final List<ActivityLifeCycleListener> lifeCycleListeners = new ArrayList<>();
    /**
     * Only stored and returned by the host accessors below; zero until setMessageCenterId is
     * called.
     */
    private long messageCenterId;
    private ToastLimiter toastManager;

    public void addActivityLifeCycleListener(ActivityLifeCycleListener listener) {
        lifeCycleListeners.add(listener);
    }

    /**
     * Toasts shown through this activity; at most two stay on screen at once.
     */
    public ToastLimiter getToastManager() {
        // Built from the application context on the first call and reused afterwards.
        if (toastManager == null) {
            toastManager = new ToastLimiter(getApplicationContext());
        }
        return toastManager;
    }

    public Message getFirstMessage() {
        return activityHelper.getFirstMessage();
    }

    /**
     * True between onPostResume and the saving of the instance state, when fragment transactions
     * may be committed.
     */
    public boolean isFragmentTransactionSafe() {
        // Also false once finish has been called, even while still post-resumed.
        return isPostResumed() && !isFinishing();
    }

    @SuppressLint({"MissingSuperCall"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creation goes to the helper; super.onCreate runs only through callSuperOnCreate, which
        // is why the missing super call is suppressed.
        activityHelper.onCreate(savedInstanceState);
    }

    @Override
    public void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateCommon(Bundle savedInstanceState) {
    }

    @Override
    public void onFirstCreate() {
    }

    @Override
    public void onRestoreCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Helper first, then each listener, then the onActivityResultSafe hook, so a subclass sees
        // a result after the listeners have.
        activityHelper.onActivityResult(requestCode, resultCode, data);
        // Iterates a copy so a listener that adds another listener during its callback does not
        // disturb the loop.
        for (ActivityLifeCycleListener listener : new ArrayList<>(lifeCycleListeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        onActivityResultSafe(requestCode, resultCode, data);
    }

    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs the whole onActivityResult chain, helper and listeners included, not just the
        // superclass version.
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void callSuperOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        activityHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityHelper.onStart();
    }

    @SuppressLint({"MissingSuperCall"})
    @Override
    protected void onResume() {
        // No super.onResume here; it comes only through callSuperOnResume.
        activityHelper.onResume();
        for (ActivityLifeCycleListener listener : new ArrayList<>(lifeCycleListeners)) {
            listener.onResume();
        }
    }

    @Override
    public void callSuperOnResume() {
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        // The helper sees post-resume before the superclass does.
        activityHelper.onPostResume();
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityHelper.onPause();
        for (ActivityLifeCycleListener listener : new ArrayList<>(lifeCycleListeners)) {
            listener.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityHelper.onStop();
    }

    @SuppressLint({"MissingSuperCall"})
    @Override
    protected void onDestroy() {
        // Listeners are told before the helper tears down, then dropped so the activity keeps no
        // references to them.
        for (ActivityLifeCycleListener listener : new ArrayList<>(lifeCycleListeners)) {
            listener.onDestroy();
        }
        lifeCycleListeners.clear();
        activityHelper.onDestroy();
    }

    @Override
    public void callSuperOnDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The helper hears of finish only after the platform call.
        activityHelper.finish();
    }

    @Override
    public boolean isPostResumed() {
        return activityHelper.isPostResumed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Neither super nor setIntent is called here; onNewIntentShouldCallSetIntent is the host
        // answer for that choice.
        activityHelper.onNewIntent(intent);
    }

    @Override
    public boolean onNewIntentShouldCallSetIntent() {
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        // Subclasses that receive messages override this; the default only logs a warning.
        Log.w(TAG, "handleMessage(): Unsupported message=" + message);
    }

    @Override
    public boolean finishIfResumedAfterKilled() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        activityHelper.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onResumeAndWindowHasFocus() {
    }

    @Override
    public void onPauseAndWindowLostFocus() {
    }

    @Override
    public void onBackPressed() {
        // The platform back behaviour runs only through callSuperOnBackPressed.
        activityHelper.onBackPressed();
    }

    @Override
    public void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getOrientation() {
        return activityHelper.getOrientation();
    }

    @Override
    public boolean blockAppStatusChangeOnStartAndStop() {
        return false;
    }

    @Override
    public ListenerHolder getListenerHolder() {
        return activityHelper.getListenerHolder();
    }

    @Override
    public void setMessageCenterId(long id) {
        messageCenterId = id;
    }

    @Override
    public long getMessageCenterId() {
        return messageCenterId;
    }

    @Override
    public void startBitmapLoaders() {
    }

    @Override
    public void stopBitmapLoaders() {
    }

    @Override
    public boolean shouldEnsureOnCreateIntentHasMessage() {
        return false;
    }
}
