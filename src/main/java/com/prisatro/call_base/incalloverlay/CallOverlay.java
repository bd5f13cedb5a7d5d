/*
 * Binds a SelectContactController model to the in-call overlay views. Model events arrive through
 * the OverlayListener callbacks and are turned into view updates: the call option buttons are
 * rebuilt, the accept, reject and end-call controls are rebound, the right-hand buttons go to the
 * AddonsDrawerController, and per-call content goes to whichever of the audio or video presenters
 * the button mode selects. A main Handler drives two timers: a delayed auto-hide of the content
 * and a once-a-second call duration update. Content visibility changes are reported to the
 * OverlayHost set with setCallback, which also adjusts the model's camera preview flag; until a
 * host is set, nothing is reported.
 */
package com.prisatro.call_base.incalloverlay;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.app.R;
import com.prisatro.call_base.InCallTouchDetectorFragment;
import com.prisatro.call_base.PhotoUtils;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.videophone.VideoStreamsControl;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CallOverlay implements AddonsDrawerController.DrawerEventListener, AddonsDrawerController.DrawerCallbackProvider, SelectContactController.OverlayListener {

    private final View photoboothOverlay;
    private final ImageButton photoboothButton;
    /**
     * Source of every button, peer and call value shown here; the constructor registers this
     * overlay with it through a weak reference.
     */
    private final SelectContactController model;

    /**
     * Built at most once, and only inside the cross-fade branch of updateAcceptRejectButtons; once
     * created it stays set.
     */
    private CrossFadeListener crossFadeListener;
    private Handler handler;
    /**
     * Milliseconds content stays visible before the auto-hide runs; 10000 unless setHideDelay
     * changes it.
     */
    private int hideDelay;
    /**
     * Posted by onPanelHidden and removed by onPanelSwitching, so at most one pending hide exists
     * when every post is preceded by a removal, as in setContentVisible and onCallOptionClicked.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideContentIfIdle();
        }
    };

    /**
     * Receives this object both as its event listener and as its callback provider, and owns the
     * right-hand buttons and panels.
     */
    private final AddonsDrawerController drawer;

    private OverlayHost callback;

    private ViewGroup callOptionsLayout;

    private ImageButton endCallButton;
    private ImageButton acceptCallButton;
    private ImageButton rejectCallButton;
    private View acceptRejectLayout;

    /**
     * Its visibility is the content visibility that every show, hide and offset method reads.
     */
    private View mContent;

    private View rootView;

    // The content for the in call view - handled by Audio or Video overlay
    private @Nullable OverlayPresenter overlay;
    /**
     * Both presenters are built once and only swapped by onLayoutChanged, so the overlay field
     * always points at one of them or is null.
     */
    private @NonNull final VideoOverlay videoOverlay;
    private @NonNull final AudioOverlay audioOverlay;

    /**
     * Holds this object weakly, so a tick left in the handler queue does not keep the overlay
     * alive.
     */
    private DurationUpdater durationUpdater;
    private final int shortAnimTime;
    private final int drawerHeight;
    private final DurationFormatter durationFormatter = new DurationFormatter();

    /**
     * Steps run in a fixed order: views are looked up before the presenters are built and before
     * onStartTimeChanged binds the model into them.
     */
    public CallOverlay(View root, SelectContactController overlay) {
        shortAnimTime = root.getResources().getInteger(android.R.integer.config_shortAnimTime);
        hideDelay = 10000;
        handler = new Handler();
        drawerHeight = root.getResources().getDimensionPixelSize(R.dimen.drawer_height);
        // The drawer keeps the height listener only weakly; the drawerListener field is what keeps
        // it reachable, and field initializers run before this body, so it is already set here.
        drawer = new AddonsDrawerController(root, this, this, drawerHeight, new WeakReference<AddonsDrawerController.DrawerHeightListener>(drawerListener));

        rootView = root;
        mContent = rootView.findViewById(R.id.content);
        callOptionsLayout = (ViewGroup)rootView.findViewById(R.id.call_options_layout);
        endCallButton = (ImageButton)rootView.findViewById(R.id.end_call_button);
        acceptCallButton = (ImageButton)rootView.findViewById(R.id.accept_call_button);
        rejectCallButton = (ImageButton)rootView.findViewById(R.id.reject_call_button);
        acceptRejectLayout = rootView.findViewById(R.id.reject_accept_buttons_layout);
        photoboothOverlay = rootView.findViewById(R.id.photobooth_overlay);
        photoboothButton = (ImageButton) rootView.findViewById(R.id.photobooth_button_shoot);
        durationUpdater = new DurationUpdater(this);

        this.model = overlay;
        this.model.setListener(new WeakReference<SelectContactController.OverlayListener>(this));
        // The presenters look up their views from rootView in their field initializers, so
        // rootView must be assigned before this line.
        audioOverlay = new AudioOverlay();
        audioOverlay.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        videoOverlay = new VideoOverlay();
        videoOverlay.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Performs the first full bind: buttons, presenter choice and visible content, with the
        // duration timer stopped.
        onStartTimeChanged();
        setupDrawerClick();
    }

    @Override
    public OverlayHost getCallback() {
        return callback;
    }

    public void setCallback(OverlayHost callback) {
        this.callback = callback;
    }

    /**
     * Skipped while isDrawerExpanded is true; otherwise content is forced visible and the drawer
     * is given a fixed offset.
     */
    public void showContentBriefly() {
        if (!isDrawerExpanded()) {
            showContentNow();
            drawer.onOffsetChanged(1400);
        }
    }

    @Override
    public void onStartTimeChanged() {
        onLeftButtonAdded();
        onRightButtonsChanged();
        onEndCallButtonChanged();
        stopDurationTimer();
        onLayoutChanged();

        showContentNow();
    }

    /**
     * The child at index must already exist, which onLeftButtonAdded ensures first. Each click
     * first restarts the auto-hide and reports a tap, and only then runs the model button's own
     * listener, if it has one.
     */
    @Override
    public void onLeftButtonChanged(final int index) {
        final SelectContactController.OverlayButton button = model.getLeftButton(index);
        ImageButton buttonView = (ImageButton)callOptionsLayout.getChildAt(index);
        buttonView.setImageResource(button.getIconResId());
        buttonView.setSelected(button.isChecked());
        buttonView.setVisibility(button.isVisible() ? View.VISIBLE : View.GONE);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallOptionClicked();
                View.OnClickListener listener = button.getOnClickListener();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void onLeftButtonAdded() {
        // Reconciles the child views with the model's button count and then rebinds each one. For
        // example, with 3 children and 5 buttons two are inflated; with 6 children and 4 buttons
        // the last 2 are removed.
        final int buttonCount = model.getLeftButtonCount();
        final LayoutInflater inflater = LayoutInflater.from(callOptionsLayout.getContext());

        // Adds missing buttons
        while (callOptionsLayout.getChildCount() < buttonCount) {
            inflater.inflate(R.layout.incall_overlay_call_options_button, callOptionsLayout, true);
        }

        // Removes excessive buttons
        if (callOptionsLayout.getChildCount() > buttonCount) {
            // Removes from index buttonCount to the end, so the first buttonCount views are kept
            // and reused.
            callOptionsLayout.removeViews(buttonCount, callOptionsLayout.getChildCount() - buttonCount);
        }

        // Updates all buttons
        for (int i = 0; i < buttonCount; ++i) {
            onLeftButtonChanged(i);
        }
    }

    /**
     * When the model is hidden and the drawer is not expanded, cancelling and then re-posting the
     * hide runnable restarts the full hideDelay countdown after each click.
     */
    private void onCallOptionClicked() {
        if (model.isHidden() && !isDrawerExpanded()) {
            onPanelSwitching();
            onPanelHidden();
        }

        notifyTap();
    }

    @Override
    public void onAcceptButtonChanged() {
        updateAcceptRejectButtons();
    }

    @Override
    public void onEndCallButtonChanged() {
        updateAcceptRejectButtons();
    }

    /**
     * The accept button's visibility picks the layout. When it is visible, the accept/reject pair
     * is shown; otherwise the pair is made invisible and the single end-call button is bound.
     */
    private void updateAcceptRejectButtons() {
        SelectContactController.OverlayButton acceptButton = model.getAcceptButton();
        // This local shadows the endCallButton field, which is why the view is reached through
        // this.endCallButton below.
        SelectContactController.OverlayButton endCallButton = model.getEndCallButton();

        if (acceptButton.isVisible()) {
            acceptRejectLayout.setVisibility(View.VISIBLE);

            acceptCallButton.setImageResource(acceptButton.getIconResId());
            acceptCallButton.setBackgroundResource(model.getAcceptButtonBackground());
            acceptCallButton.setOnClickListener(acceptButton.getOnClickListener());

            // The reject view reuses the model's end-call button icon and listener, so rejecting
            // runs the same action as ending the call.
            rejectCallButton.setImageResource(endCallButton.getIconResId());
            rejectCallButton.setOnClickListener(endCallButton.getOnClickListener());
        } else {
            acceptRejectLayout.setVisibility(View.INVISIBLE);
            if (this.endCallButton.getVisibility() != View.VISIBLE && acceptRejectLayout.getVisibility() == View.VISIBLE) {
                if (crossFadeListener == null) {
                    crossFadeListener = new CrossFadeListener(this.endCallButton, acceptRejectLayout, shortAnimTime / 2);
                }
            }else {
                // The end-call view follows the model button: VISIBLE when it is visible,
                // otherwise GONE.
                boolean hasVisibleEndButton = endCallButton.isVisible();
                this.endCallButton.setVisibility(hasVisibleEndButton ? View.VISIBLE : View.GONE);
            }

            this.endCallButton.setImageResource(endCallButton.getIconResId());
            this.endCallButton.setOnClickListener(endCallButton.getOnClickListener());
        }
    }

    @Override
    public void onRightButtonChanged(int index) {
        drawer.updateButtons(index, model);
    }

    private void setupDrawerClick() {
        drawer.setButtonsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyTap();
            }
        });
    }

    /**
     * Forwarded only as a coach mark gesture; it does not change content visibility.
     */
    public void notifyTap() {
        if (overlay != null) {
            overlay.onInteraction(CoachMark.GestureType.TAP);
        }
    }

    @Override
    public void onRightButtonsChanged() {
        drawer.bindButtons(model);
    }

    /**
     * Any pending tick is removed first, so repeated calls leave a single chain of updates rather
     * than several.
     */
    public void startDurationTimer() {
        stopDurationTimer();
        // The first tick lands one second after the call; DurationUpdater re-posts itself from
        // then on.
        handler.postDelayed(durationUpdater, TimeUnit.SECONDS.toMillis(1));
    }

    public void stopDurationTimer() {
        handler.removeCallbacks(durationUpdater);
    }

    public void updateDuration(long duration) {
        if (overlay != null) {
            overlay.updateDuration(duration);
        }
    }

    // Constructs the view for the selected call button mode and presents the view.
    @Override
    public void onLayoutChanged() {
        // In each case the other presenter is hidden before or alongside showing the chosen one; a
        // mode other than AUDIO or VIDEO hides both and leaves overlay null, which turns every
        // forwarding method into a no-op.
        switch (model.getButtonMode()) {
            case AUDIO:
                videoOverlay.hide();
                audioOverlay.show();
                overlay = audioOverlay;
                break;
            case VIDEO:
                videoOverlay.show();
                audioOverlay.hide();
                overlay = videoOverlay;
                break;
            default:
                audioOverlay.hide();
                videoOverlay.hide();
                overlay = null;
                break;
        }

        if (overlay != null) {
            overlay.refresh();
        }

        // Passes the drawer's current state back to it so the drawer background matches the newly
        // chosen mode.
        setDrawerExpanded(isDrawerExpanded());
    }

    @Override
    public void onHiddenChanged() {
        showContentNow();
    }

    @Override
    public void onDurationChanged(int duration) {
        if (overlay != null) {
            overlay.setCallStateText(duration);
        }
    }

    @Override
    public void onCallStateChanged(boolean isEncrypted, SelectContactController.MediaType callType) {
        if (overlay != null) {
            overlay.setEncryptionState(isEncrypted, callType);
        }
    }

    /**
     * A full refresh re-evaluates isSpeakerOn, which is also the condition both presenters use to
     * start the duration timer.
     */
    @Override
    public void onSpeakerChanged(boolean isSpeakerOn) {
        if (overlay != null) {
            overlay.refresh();
        }
    }

    @Override
    public void onPeerAddressChanged(String address) {
        if (overlay != null) {
            overlay.setPeerAccountId(address);
        }
    }

    @Override
    public void onPeerNameChanged(String name) {
        if (overlay != null) {
            overlay.setPeerName(name);
        }
    }

    /**
     * The drawer is updated before the coach mark refresh is posted, so the refresh sees the new
     * panel state.
     */
    @Override
    public void onDrawerChanged(OverlayButton panel, boolean isSelected) {
        drawer.showPanel(panel, model, isSelected);

        if (panel == null) {
            // No panel selected: refresh the coach mark on the next message loop pass.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (overlay != null) {
                        overlay.refreshCoachMarkState();
                    }
                }
            });
        }
    }

    @Override
    public void onMicrophoneMutedChanged() {
        if (overlay != null) {
            overlay.updateTopBarVisibility();
        }
    }

    @Override
    public void onCameraPreviewChanged() {
        if (overlay != null) {
            overlay.updateShootButtonVisibility();
        }
    }

    @Override
    public void onRemoteVideoChanged() {
        if (overlay != null) {
            overlay.updatePhotoboothVisibility();
        }
    }

    // Gesture detection.

    private final InCallTouchDetectorFragment.TouchListener touchListener =
        new InCallTouchDetectorFragment.TouchListener() {
            @Override
            public void onSwipeRight() {
                if (overlay != null) {
                    overlay.onInteraction(CoachMark.GestureType.SWIPE);
                }
            }

            @Override
            public void onSwipeLeft() {
                if (overlay != null) {
                    overlay.onInteraction(CoachMark.GestureType.SWIPE);
                }
            }

            // A tap reports the gesture, then calls setContentVisible(false): visible content is
            // hidden if the model allows it, and hidden content is shown.
            @Override
            public void onSingleTap(MotionEvent e) {
                if (overlay != null) {
                    overlay.onInteraction(CoachMark.GestureType.TAP);
                }

                setContentVisible(false);
            }

            @Override
            public void onScale2(float scaleFactor) {
                if (overlay != null) {
                    overlay.onInteraction(CoachMark.GestureType.ZOOM);
                }
            }

            @Override
            public void onScaleBegin2(float scaleFactor) {
                if (overlay != null) {
                    overlay.onInteraction(CoachMark.GestureType.ZOOM);
                }
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false leaves the down event unconsumed.
                return false;
            }
        };

    public @NonNull InCallTouchDetectorFragment.TouchListener getTouchListener() {
        return touchListener;
    }

    /**
     * Forcing bypasses the hide branch, so content ends up visible and the auto-hide is
     * rescheduled.
     */
    public void showContentNow() {
        setContentVisible(true);
    }

    /**
     * When force is false and content is visible, it is hidden only if the model is hidden and no
     * coach mark shows. In every other case it is made visible. For example, force false with
     * content INVISIBLE shows it and reports true to the host.
     */
    public void setContentVisible(boolean force) {
        int previousVisibility = mContent.getVisibility();
        // Any pending auto-hide is cancelled first, so the branch below decides afresh whether to
        // schedule one.
        onPanelSwitching();
        if (!force && mContent.getVisibility() == View.VISIBLE) {
            // A null presenter counts as no coach mark showing, so with no mode selected a tap can
            // still hide content.
            if (model.isHidden() && (overlay == null || !overlay.isCoachMarkVisible())) {
                mContent.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mContent.getVisibility() != View.VISIBLE) {
                mContent.setVisibility(View.VISIBLE);
            }
            if (!isDrawerExpanded()) {
                // Re-arms the auto-hide after showing; onPanelHidden itself posts only when the
                // model is hidden.
                onPanelHidden();
            }
        }

        final int currentVisibility = mContent.getVisibility();
        // The host hears about a change only, not about calls that leave visibility as it was.
        if (previousVisibility != currentVisibility) {
            notifyContentVisibility(currentVisibility == View.VISIBLE);
        }
    }

    /**
     * Does nothing without a host, and then the camera preview flag is also left untouched.
     */
    private void notifyContentVisibility(boolean visible) {
        if (callback != null) {
            callback.onContentVisibilityChanged(visible);

            if (visible) {
                // Preview is turned off only when content becomes visible while the model's drawer
                // is open; every other case turns it on.
                if (model.isDrawerOpen()) {
                    model.setCameraPreview(false);
                } else {
                    model.setCameraPreview(true);
                }
            } else {
                model.setCameraPreview(true);
            }
        }
    }

    public void setHideDelay(int ms) {
        hideDelay = ms;
    }

    /**
     * The hide runs hideDelay ms later, 10000 by default, and only while the model reports itself
     * hidden at posting time.
     */
    @Override
    public void onPanelHidden() {
        if (model.isHidden()) {
            handler.postDelayed(hideRunnable, hideDelay);
        }
    }

    /**
     * Removes every pending post of hideRunnable from this handler.
     */
    @Override
    public void onPanelSwitching() {
        handler.removeCallbacks(hideRunnable);
    }

    public void refreshCoachMark() {
        if (overlay != null) {
            overlay.refreshCoachMarkState();
        }
    }

    /**
     * Posting defers the refresh until after the current message finishes, and overlay is read
     * when it runs, not when it is posted.
     */
    public void refreshCoachMarkLater() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (overlay != null) {
                    overlay.refreshCoachMarkState();
                }
            }
        });
    }

    /**
     * Returns the drawer's isDrawerHidden result; callers treat true as the state that blocks
     * auto-hide and showContentBriefly.
     */
    public boolean isDrawerExpanded() {
        return drawer.isDrawerHidden();
    }

    /**
     * Only restyles the drawer background from the model; the drawer's open state is not changed.
     */
    private void setDrawerExpanded(boolean isExpanded) {
        drawer.updateBackground(isExpanded, model);
    }

    /**
     * Fades otherView out; when that ends, it fades view in and removes otherView from layout.
     * Weak references keep a running animation from holding either view.
     */
    private static final class CrossFadeListener implements Animator.AnimatorListener {
        private final WeakReference<View> viewRef;
        private final WeakReference<View> otherViewRef;
        private final int mDuration;

        public CrossFadeListener(@NonNull View view, @NonNull View otherView, int duration) {
            viewRef = new WeakReference<>(view);
            otherViewRef = new WeakReference<>(otherView);
            mDuration = duration;
            // The animation starts from the constructor, so building the listener is what begins
            // the cross-fade.
            otherView.animate().alpha(0).setDuration(mDuration).setListener(this);
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        /**
         * If view was collected, nothing happens, and otherView also stays as it is.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            final View view = viewRef.get();
            if (view == null) {
                return;
            }
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0);
            animateAlpha(view, mDuration, 1, null);
            final View otherView = otherViewRef.get();
            if (otherView == null) {
                return;
            }
            otherView.setVisibility(View.GONE);
        }

        /**
         * A cancelled fade-out still removes otherView, but does not bring view in.
         */
        @Override
        public void onAnimationCancel(Animator animation) {
            final View otherView = otherViewRef.get();
            if (otherView == null) {
                return;
            }
            otherView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Only the timer reaches this path. Unlike setContentVisible, a null presenter blocks hiding,
     * and AudioOverlay always reports a visible coach mark, so content auto-hides only in video
     * mode.
     */
    public void hideContentIfIdle() {
        if (overlay != null && !overlay.isCoachMarkVisible() && mContent.getVisibility() == View.VISIBLE) {
            mContent.setVisibility(View.INVISIBLE);
            notifyContentVisibility(false);
        }
    }

    public boolean isContentVisible() {
        return mContent.getVisibility() == View.VISIBLE;
    }

    /**
     * Distance from the end-call button's bottom to the content's bottom, or 0 while content is
     * not visible.
     */
    public int getEndCallOffset() {
        return (mContent.getVisibility() == View.VISIBLE) ? mContent.getBottom() - endCallButton.getBottom() : 0;
    }

    public int getCallOptionsBottom() {
        return (mContent.getVisibility() == View.VISIBLE) ? callOptionsLayout.getBottom() : 0;
    }

    /**
     * Computed whatever the content visibility is, unlike the two offsets above.
     */
    public int getDrawerOffset() {
        return mContent.getBottom() - drawer.getTop();
    }

    // Updates the shown duration from the start time once a second.
    public static class DurationUpdater implements Runnable {
        /**
         * Weak, so a queued tick finds null after the overlay is collected and simply stops.
         */
        private final WeakReference<CallOverlay> ownerRef;

        public DurationUpdater(CallOverlay owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            CallOverlay owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // The chain goes on only while isSpeakerOn is true; the first tick that finds it false
            // posts nothing, and the timer stays stopped until startDurationTimer is called again.
            if (owner.model.isSpeakerOn()) {
                final long duration = System.currentTimeMillis() - owner.model.getStartTime();
                owner.updateDuration(duration);
                owner.handler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Formats an elapsed time by treating it as a UTC epoch instant. It reuses one Date and two
     * formatters, so calls must not overlap.
     */
    private static class DurationFormatter {
        private static final long ONE_HOUR_MS = TimeUnit.HOURS.toMillis(1);
        private final SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");
        private final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
        private final Date date = new Date();
        public DurationFormatter() {
            // UTC makes an instant of duration ms print as that elapsed time, with no local offset
            // added to the hours.
            minuteSecondFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            hourFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public void showDuration(long duration, TextView view) {
            date.setTime(duration);
            // Durations under one hour use mm:ss, so 65000 ms shows 01:05; from one hour up
            // HH:mm:ss is used, so 3723000 ms shows 01:02:03. HH is hour of day, so 25 hours shows
            // 01:00:00.
            SimpleDateFormat formatter = duration < ONE_HOUR_MS ? minuteSecondFormat : hourFormat;
            view.setText(formatter.format(date));
        }
    }

    /**
     * Cancelling first makes the new fade replace one already running, and setListener also
     * replaces any earlier listener, with null clearing it.
     */
    public static void animateAlpha(View view, int duration, float alpha, Animator.AnimatorListener l) {
        final ViewPropertyAnimator animator = view.animate();
        animator.cancel();
        animator
            .setDuration(duration)
            .alpha(alpha)
            .setListener(l);
    }
    /**
     * Fades over half the system short animation time; a null view is only reported, and nothing
     * fades.
     */
    private void setPhotoboothVisible(View photoboothView, boolean visible) {
        if (photoboothView != null) {
            int duration = photoboothView.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime) / 2;
            PhotoUtils.fadeView(photoboothView, duration, visible);
        } else {
            TangoUtils.assertOnlyWhenNonProduction(true,
                "PhotoBooth view is null, can't become visible/gone");
        }
    }

    public void setDrawerPosition(int index) {
        drawer.onPageSelected(index);
    }

    /**
     * Gives both presenters the content height minus the drawer offset; for example, content 1920
     * px high with offset 600 gives 1320.
     */
    private final AddonsDrawerController.DrawerHeightListener drawerListener = new AddonsDrawerController.DrawerHeightListener() {
        @Override
        public void onDrawerHeightChanged(int offset) {
            final int height = mContent.getHeight() - offset;
            audioOverlay.setHeight(height);
            videoOverlay.setHeight(height);
        }
    };


    /**
     * Video presenter. It shows the call state, name, encryption note and coach mark over the
     * video, and writes the top-bar duration.
     */
    private class VideoOverlay implements OverlayPresenter {
        /**
         * Looked up once when the presenter is built, so these views must already exist under
         * rootView at construction.
         */
        private View overlayView = rootView.findViewById(R.id.video_overlay_view);
        private View topBar = rootView.findViewById(R.id.video_overlay_top_bar);
        private TextView callStateTopBar = (TextView)overlayView.findViewById(R.id.video_overlay_view_call_state_top_bar);
        private TextView callStateCenter = (TextView)overlayView.findViewById(R.id.video_overlay_view_call_state_center_screen);
        private TextView nameView = (TextView)overlayView.findViewById(R.id.video_overlay_view_name);
        private View nameAndStateLayout = overlayView.findViewById(R.id.video_overlay_view_name_and_state);
        private View securityInfo = overlayView.findViewById(R.id.security_video_call_info);
        private TextView securityState = (TextView)securityInfo.findViewById(R.id.security_video_call_state);

        private final CoachMarkController coachMark;

        public VideoOverlay() {
            ImageView coachMarkImageView = (ImageView)overlayView
                .findViewById(R.id.call_activity__coach_mark__image);
            TextView coachMarkTextView = (TextView)overlayView
                .findViewById(R.id.call_activity__coach_mark__text);
            coachMark = new CoachMarkController(coachMarkTextView, coachMarkImageView);
        }

        @Override
        public void updateDuration(long duration) {
            durationFormatter.showDuration(duration, callStateTopBar);
        }

        /**
         * Two layouts, chosen by model.isSpeakerOn. When true, the name and center state are
         * hidden, the duration runs in the top bar and the root is transparent. When false, the
         * name and state are shown with a fixed top-bar label. Either way, the coach mark is
         * updated afterwards.
         */
        @Override
        public void refresh() {
            setPeerName(model.getPeerName());
            if (model.isSpeakerOn()) {
                nameView.setVisibility(View.INVISIBLE);
                callStateCenter.setVisibility(View.INVISIBLE);
                // A start time of 0 skips the immediate duration write, but the timer is still
                // started.
                if (model.getStartTime() != 0) {
                    final long duration = System.currentTimeMillis() - model.getStartTime();
                    updateDuration(duration);
                }
                startDurationTimer();

                rootView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                callStateTopBar.setText(R.string.call_type_video);
                nameAndStateLayout.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.VISIBLE);
                callStateCenter.setVisibility(View.VISIBLE);
                setCallStateText(model.getDuration());
                setEncryptionState(model.isCallTypeEnabled(), model.getCallType());
                setPeerName(model.getPeerName());

                // Choose the background color.
                if (model.getAcceptButton().isVisible() || model.hasSelectedIndex()) {
                    // A selected index makes the root transparent; an accept button alone, with no
                    // selection, leaves the background as it was. With neither, the shade layer is
                    // applied below.
                    if (model.hasSelectedIndex()) {
                        rootView.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    rootView.setBackgroundResource(R.color.shade_layer);
                }
            }
            // Tells the coach mark the model changed before it is re-evaluated on the next line.
            coachMark.onGesture(CoachMark.GestureType.MODEL_UPDATED);
            refreshCoachMarkState();
        }

        @Override
        public void refreshCoachMarkState() {
            // A coach mark is shown only with a resumed host that allows it and no model drawer
            // open; otherwise this returns without changing anything.
            boolean show = callback != null
                    && callback.isResumed()
                    && callback.canShowCoachMark()
                    && model.getDrawer() == null;
            if (!show) {
                return;
            }

            coachMark.show(model.getPeerName(), model, callback.getCameraType());
            // A visible coach mark forces shaded, visible content; since a coach mark blocks both
            // tap-hide and auto-hide, it stays up until it goes away.
            if (coachMark.isVisible()) {
                rootView.setBackgroundResource(R.color.shade_layer);
                rootView.setVisibility(View.VISIBLE);
                showContentNow();
            }
        }

        public void setHeight(int height) {
            overlayView.getLayoutParams().height = height;
            overlayView.requestLayout();
        }

        public void hide() {
            overlayView.setVisibility(View.INVISIBLE);
            mContent.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void updateTopBarVisibility() {
            // The top bar shows only while the microphone is muted.
            if (topBar != null && model != null) {
                topBar.setVisibility(model.isMicrophoneMuted() ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void updateShootButtonVisibility() {
            setPhotoboothVisible(photoboothButton, model.isCameraPreview());
        }

        @Override
        public void updatePhotoboothVisibility() {
            photoboothOverlay.setVisibility(model.isRemoteVideoActive() ? View.VISIBLE : View.GONE);
        }

        @Override
        public boolean isCoachMarkVisible() {
            return coachMark.isVisible();
        }

        @Override
        public void onInteraction(CoachMark.GestureType gesture) {
            // Refreshes only when the coach mark reports that the gesture changed it.
            if (coachMark.onGesture(gesture)) {
                refresh();
            }
        }

        public void show() {
            overlayView.setVisibility(View.VISIBLE);
            mContent.setBackgroundResource(R.color.shade_layer);
        }

        /**
         * A zero id clears the state text. The recording flag swaps which view gets the state,
         * mirroring setPeerName.
         */
        @Override
        public void setCallStateText(int resid) {
            if (resid != 0) {
                if (model.isRecording()) {
                    callStateCenter.setText(resid);
                } else {
                    nameView.setText(resid);
                }
            } else {
                (model.isRecording() ? callStateCenter : nameView).setText(null);
            }
        }

        @Override
        public void setEncryptionState(boolean isEncrypted, SelectContactController.MediaType type) {
            // The media type is ignored here; any encrypted call gets the video-call label.
            if (isEncrypted) {
                securityState.setText(R.string.call_status_encrypted_video_call);
                securityInfo.setVisibility(View.VISIBLE);
            } else {
                securityInfo.setVisibility(View.GONE);
            }
        }

        @Override
        public void setPeerAccountId(String address) {

        }

        @Override
        public void setPeerName(String peerName) {
            // The view chosen here is the opposite of the one setCallStateText writes for the same
            // recording flag.
            if (model.isRecording()) {
                nameView.setText(peerName);
            } else {
                callStateCenter.setText(peerName);
            }

            // Keeps the coach mark text in step with the name shown.
            coachMark.updateText(peerName);
        }

    };

    /**
     * Audio presenter. It shows avatar, name, call state and encryption note, and puts the
     * duration into the call state view.
     */
    private class AudioOverlay implements OverlayPresenter {
        private View overlayView = rootView.findViewById(R.id.audio_overlay_view);
        private RoundedAvatarDraweeView avatar = (RoundedAvatarDraweeView)overlayView.findViewById(R.id.audio_overlay_view_avatar);
        private TextView nameView = (TextView)overlayView.findViewById(R.id.audio_overlay_view_name);
        private View securityInfo = overlayView.findViewById(R.id.security_call_info);
        private TextView securityState = (TextView)securityInfo.findViewById(R.id.security_call_state);
        private TextView callState = (TextView)overlayView.findViewById(R.id.audio_overlay_view_call_state);

        @Override
        public void updateDuration(long duration) {
            durationFormatter.showDuration(duration, callState);
        }

        /**
         * The name is written to nameView directly and then again through setPeerName, which sends
         * it to callState instead when recording.
         */
        @Override
        public void refresh() {
            String peerName = model.getPeerName();
            avatar.setContactByAccountId(model.getPeerAddress());
            nameView.setText(peerName);
            setPeerAccountId(model.getPeerAddress());
            setPeerName(model.getPeerName());
            setCallStateText(model.getDuration());
            setEncryptionState(model.isCallTypeEnabled(), model.getCallType());
            // As in video mode, the duration timer is started only while isSpeakerOn is true.
            if (model.isSpeakerOn()) {
                if (model.getStartTime() != 0) {
                    final long duration = System.currentTimeMillis() - model.getStartTime();
                    updateDuration(duration);
                }
                startDurationTimer();
            }
        }

        @Override
        public void updateShootButtonVisibility() {
            setPhotoboothVisible(photoboothButton, model.isCameraPreview());
        }

        @Override
        public void updatePhotoboothVisibility() {
            int visibility = model.isRemoteVideoActive() ? View.VISIBLE : View.GONE;
            photoboothOverlay.setVisibility(visibility);
        }

        @Override
        public boolean isCoachMarkVisible() {
            // Always true, which stops both tap-hide and auto-hide from hiding content in audio
            // mode.
            return true;
        }

        @Override
        public void refreshCoachMarkState() {
        }

        @Override
        public void onInteraction(CoachMark.GestureType gesture) {
        }

        @Override
        public void updateTopBarVisibility() {
            // audio call - do nothing
        }

        public void setHeight(int height) {
            overlayView.getLayoutParams().height = height;
            overlayView.requestLayout();
        }

        public void show() {
            overlayView.setVisibility(View.VISIBLE);
            // Content gets an opaque white background in audio mode; hide resets it to
            // transparent.
            mContent.setBackgroundColor(0xFFFFFFFF);
        }

        public void hide() {
            overlayView.setVisibility(View.INVISIBLE);
            mContent.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void setCallStateText(int resid) {
            // Unlike the video presenter, a zero id always clears callState, whatever the
            // recording flag is.
            if (resid != 0) {
                if (model.isRecording()) {
                    nameView.setText(resid);
                } else {
                    callState.setText(resid);
                }
            } else {
                callState.setText(null);
            }
        }

        @Override
        public void setEncryptionState(boolean isEncrypted, SelectContactController.MediaType type) {
            if (isEncrypted) {
                // An encrypted call of any other media type changes neither the label nor the
                // visibility.
                if (type == SelectContactController.MediaType.AUDIO) {
                    securityState.setText(R.string.call_status_encrypted_audio_call);
                    securityInfo.setVisibility(View.VISIBLE);
                } else if (type == SelectContactController.MediaType.VIDEO) {
                    securityState.setText(R.string.call_status_encrypted_video_call);
                    securityInfo.setVisibility(View.VISIBLE);
                }
            } else {
                securityInfo.setVisibility(View.GONE);
            }
        }

        @Override
        public void setPeerName(String peerName) {
            if (model.isRecording()) {
                callState.setText(peerName);
            } else {
                nameView.setText(peerName);
            }
        }

        @Override
        public void setPeerAccountId(String address) {
            avatar.setContactByAccountId(address);
        }
    }

    /**
     * Per-mode contract that CallOverlay forwards model events to; only the presenter chosen by
     * onLayoutChanged receives them.
     */
    interface OverlayPresenter {
        void updateTopBarVisibility();
        void updateShootButtonVisibility();
        void updatePhotoboothVisibility();
        boolean isCoachMarkVisible();
        void refreshCoachMarkState();

        void refresh();
        void updateDuration(long duration);
        void onInteraction(CoachMark.GestureType gesture);

        void setCallStateText(int resid);
        void setPeerAccountId(String address);
        void setPeerName(String peerName);
        void setEncryptionState(boolean isEncrypted, SelectContactController.MediaType callType);
    }

    /**
     * Host-side hooks: coach mark permission and resume state, the camera type for the coach mark,
     * and content visibility changes.
     */
    public interface OverlayHost {
        void hideCoachMark();
        boolean canShowCoachMark();
        boolean isResumed();
        void onContentVisibilityChanged(boolean visible);
        VideoStreamsControl.CameraType getCameraType();
    }
}
