/*
 * Tracks whether a chat bubble is actually visible to the user and tells subclasses when that
 * changes. A bubble counts as active only while its activity is resumed, its view is attached to a
 * window and it holds a bound message. The adapter callbacks and the activity lifecycle callbacks
 * each flip one of three flags and then call refreshActive, which fires onActiveChanged only on a
 * real transition. Subclasses fill the view in bindContent, which runs on every bind before the
 * active state is checked again.
 */
package com.prisatro.app.tc.bubble.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.ActivityLifeCycleListener;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.util.Log;

import me.tango.android.chat.history.binder.MaskBubbleBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

abstract class ActivityAwareBubbleBinder<T extends MessageBubble> extends MaskBubbleBinder<T> implements ActivityLifeCycleListener, ChatHistoryAdapter.Listener {

    /**
     * Keeps this binder from being added to the activity's lifecycle listeners more than once
     * across repeated binds.
     */
    private boolean listenerRegistered = false;

    private boolean paused = false;
    private boolean detached = false;
    /**
     * Starts true because no message is bound yet, so lastActive starts false and the first bind
     * can report the change to active.
     */
    private boolean recycled = true;
    /**
     * Last state passed to onActiveChanged; refreshActive compares against it so an unchanged
     * state is not reported again.
     */
    private boolean lastActive = isActive();

    ActivityAwareBubbleBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public final void onBindBubble(@NonNull T bubble) {
        // Registration is tried on each bind until it succeeds; if the context's activity is not a
        // BaseActivity, pause and resume are never seen and paused stays false.
        if (!listenerRegistered) {
            final Activity activity = TangoUtils.getContextActivity(getContext());
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).addActivityLifeCycleListener(this);
                listenerRegistered = true;
            } else {
                Log.w("MaskBubbleBinderDynamic", "The parent activity should be subclass ActionBarActivityBase");
            }
        }
        // Content is bound before recycled is cleared, so onActiveChanged(true) sees the new
        // message already in the view.
        bindContent(bubble);

        recycled = false;
        refreshActive();
    }

    @Override
    public void onViewRecycled() {
        recycled = true;
        refreshActive();
    }

    @Override
    public void onViewDetachedFromWindow() {
        detached = true;
        refreshActive();
    }

    @Override
    public void onViewAttachedToWindow() {
        detached = false;
        refreshActive();
    }

    @Override
    public void onScrollStateChanged(int scrollState) {

    }

    @Override
    public void onFailedToRecycleView() {

    }

    private void refreshActive() {
        final boolean active = isActive();
        if (active != lastActive) {
            onActiveChanged(active);
            lastActive = active;
        }
    }

    protected boolean isActive() {
        return !isInactive();
    }

    private boolean isInactive() {
        return paused || detached || recycled;
    }

    @Override
    public void onPause() {
        paused = true;
        refreshActive();
    }

    @Override
    public void onResume() {
        paused = false;
        refreshActive();
    }

    @Override
    public void onDestroy() {
        // DO NOTHING
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // DO NOTHING
    }

    protected abstract void bindContent(@NonNull T bubble);

    protected abstract void onActiveChanged(boolean active);

}
