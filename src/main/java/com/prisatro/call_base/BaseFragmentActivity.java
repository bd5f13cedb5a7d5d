/*
 * Base fragment activity that forwards each lifecycle callback to a helper object obtained from
 * the application, and implements the helper's host interface so the helper can call back into it.
 * onCreate, onResume, onDestroy, onBackPressed and onNewIntent do not call the framework
 * themselves; the framework's own onCreate, onResume, onDestroy and onBackPressed are reached only
 * through the matching callSuper* methods. The empty host methods and the constant flags are
 * defaults that subclasses may override. The activity also keeps the message center id it is given
 * and returns it on request.
 */
package com.prisatro.call_base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.prisatro.call_base.activity.ActivityHelperBase;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;

public abstract class BaseFragmentActivity extends FragmentActivity implements ActivityHelperBase.ActivityHost, ListenerHolder.ListenerHolderProvider {
    /**
     * Created during field initialization, so the helper exists before any lifecycle callback that
     * delegates to it.
     */
    private ActivityHelperBase activityHelper = TangoApplication.getInstanceUnchecked().createActivityHelper(this);

    public Message getFirstMessage() {
        return activityHelper.getFirstMessage();
    }

    /**
     * super.onCreate is not called here, which is why the lint check is suppressed; it runs only
     * if callSuperOnCreate is invoked.
     */
    @SuppressLint({"MissingSuperCall"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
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

    /**
     * Final so subclasses cannot skip the helper: the helper handles the result first, then the
     * subclass hook onActivityResultSafe runs.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityHelper.onActivityResult(requestCode, resultCode, data);
        onActivityResultSafe(requestCode, resultCode, data);
    }

    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Re-enters onActivityResult, so both the helper step and onActivityResultSafe run again for
     * this result.
     */
    @Override
    public void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void callSuperOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so the helper writes its keys into a bundle the framework has already
        // filled.
        activityHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityHelper.onPause();
    }

    @Override
    protected void onPostResume()
    {
        // The helper runs before the framework here, the reverse of the order used in onPause,
        // onStart and onStop.
        activityHelper.onPostResume();
        super.onPostResume();
    }

    /**
     * super.onDestroy is reached only through callSuperOnDestroy.
     */
    @SuppressLint({"MissingSuperCall"})
    @Override
    protected void onDestroy() {
        activityHelper.onDestroy();
    }

    @Override
    public void callSuperOnDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        activityHelper.finish();
    }

    @Override
    public boolean isPostResumed() {
        return activityHelper.isPostResumed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        activityHelper.onNewIntent(intent);
    }

    @Override
    public boolean onNewIntentShouldCallSetIntent() {
        return true;
    }

    /**
     * The switch has only a default branch, so every message type is logged as unsupported unless
     * a subclass overrides this method.
     */
    @Override
    public void handleMessage(final Message message) {
        if (activityHelper.isDebug()) {
            Log.v("Tango.FragmentActivityBase", "handleMessage(message=" + message + ").");
        }
        final int messageType = message.getType();
        switch (messageType) {
        default:
            Log.w("Tango.FragmentActivityBase", "handleMessage(): Unsupported message=" + message);
            break;
        }
    }

    @Override
    public boolean finishIfResumedAfterKilled() {
        return true;
    }

    @Override
    protected void onUserLeaveHint() {
        if (activityHelper.isDebug()) {
            Log.d("Tango.FragmentActivityBase", "onUserLeaveHint()");
        }
        super.onUserLeaveHint();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        activityHelper.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onResumeAndWindowHasFocus() {
    }

    /**
     * super.onResume is reached only through callSuperOnResume.
     */
    @SuppressLint({"MissingSuperCall"})
    @Override
    protected void onResume()
    {
        activityHelper.onResume();
    }

    @Override
    public void callSuperOnResume()
    {
        super.onResume();
    }

    @Override
    public void onPauseAndWindowLostFocus() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityHelper.onStop();
    }

    /**
     * Back handling goes through the helper; the framework's default back behavior runs only via
     * callSuperOnBackPressed.
     */
    @Override
    public void onBackPressed() {
        activityHelper.onBackPressed();
    }

    @Override
    public int getOrientation() {
        return activityHelper.getOrientation();
    }

    @Override
    public void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean blockAppStatusChangeOnStartAndStop() {
        return false;
    }

    @Override
    public ListenerHolder getListenerHolder() {
        return activityHelper.getListenerHolder();
    }

    /**
     * Plain field with no synchronization; it reads 0 until setMessageCenterId is called.
     */
    private long messageCenterId;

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
