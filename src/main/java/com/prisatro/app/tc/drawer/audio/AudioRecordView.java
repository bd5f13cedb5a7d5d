/*
 * A press-and-hold audio recording widget driven by a RecordState machine. Pressing the record
 * button asks for microphone permission and then has the controller start. Sliding off the button
 * shows a release-to-cancel face; lifting outside cancels, lifting over it stops. The controller
 * reports back through RecordAudioCallback, which moves the view through RECORDING, STOPPED,
 * CANCELLED or ERROR, and setViewState applies every UI side effect of a state change. A countdown
 * timer drives the elapsed counter and a Handler delays the slide-up hint. setController must run
 * before use, and the listener is called without null checks.
 */
package com.prisatro.app.tc.drawer.audio;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.prisatro.app.R;
import com.prisatro.app.widget.AudioPulseView;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.activity.ActivityHelperBase.ActivityHost;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;

import io.reactivex.disposables.CompositeDisposable;
import me.tango.android.utils.ContextUtils;

public final class AudioRecordView extends RelativeLayout {

    private static final String TAG = "Chatter." + AudioRecordView.class.getSimpleName();

    /**
     * Holds the permission-request subscription so onDetachedFromWindow can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    // the state of recording for this view
    private RecordState state = null;

    private AudioRecordController recordController;
    private RecordListener listener;

    private View recordButton;
    private AudioPulseView pulseView;
    private TextSwitcher messageSwitcher;
    private TextView counterView;
    private ViewFlipper pastilleFlipper;
    /**
     * Posts the delayed slide-up hint as message 1; setFlipperChild removes any pending one on
     * each face change.
     */
    private RecordHandler messageHandler;
    /**
     * Seconds before the maximum duration at which the counter turns selected; -1 turns the
     * warning off.
     */
    private int warningThresholdSec;
    private boolean warningShown = false;
    /**
     * While true, entering face 1 delays the slide-up hint by 1500 ms. Once the user has slid out,
     * the hint shows at once instead.
     */
    private boolean slideHintEnabled = true;
    private RecordAudioCallback recordCallback;
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private ValueAnimator counterAnimator;
    /**
     * Target of the running counter fade, so setCounterVisible does not restart a fade toward the
     * same value.
     */
    private float counterTargetAlpha;
    /**
     * Set when the finger is lifted or the gesture cancelled before recording has really started.
     * onRecordAudioStarted then stops at once instead of entering RECORDING.
     */
    private boolean stopRequested = false;
    private RecordCountdownTimer countdownTimer;

    /**
     * Only inflates the layout and finds the children; touch handling and the initial IDLE state
     * come from setController.
     */
    public AudioRecordView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.chat_drawer_content_audio, this);
        pulseView = (AudioPulseView) findViewById(R.id.tc_compose_audio_pulse_view);
        counterView = (TextView) findViewById(R.id.tc_compose_record_counter);
        messageSwitcher = (TextSwitcher) findViewById(R.id.tc_compose_record_audio_message);
        pastilleFlipper = (ViewFlipper) findViewById(R.id.tc_compose_record_pastille_flipper);
        messageHandler = new RecordHandler(this);
        recordButton = findViewById(R.id.tc_compose_record_audio);
    }

    private void setupViews() {

        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v != recordButton) return false;

                // A press starts only from a resting state (IDLE, CANCELLED or ERROR); pressing
                // again while pending or recording is ignored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (state == RecordState.IDLE || state == RecordState.CANCELLED || state == RecordState.ERROR) {
                        recordButton.setSelected(true);
                        listener.onRecordStartRequested();
                        tryStartRecording();
                    }
                } else if (state == RecordState.RECORDING && event.getAction() == MotionEvent.ACTION_MOVE) {
                    // While recording, dragging off the button shows face 2 (release to cancel)
                    // and dragging back shows face 1; setFlipperChild ignores repeats.
                    final boolean outside = isOutsideRecordButton(event.getRawX(), event.getRawY());
                    if (outside) {
                        setFlipperChild(2);
                    } else {
                        setFlipperChild(1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Lifting outside cancels and lifting over the button stops; the try methods
                    // decide from the current state what each means.
                    recordButton.setSelected(false);
                    if (isOutsideRecordButton(event.getRawX(), event.getRawY())) {
                        tryCancelRecording();
                    } else {
                        tryStopRecording();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A gesture taken away by a parent or the system is handled as a cancel.
                    recordButton.setSelected(false);
                    tryCancelRecording();
                }

                // The event is never consumed, so the button's own onTouchEvent still runs after
                // this listener.
                return false;
            }
        });

        // Shared 250 ms fades for the face flipper and the message switcher; they are detached
        // while the listener reports the view as not visible.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(250);
        fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(250);
        fadeOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        pastilleFlipper.setInAnimation(fadeInAnimation);
        pastilleFlipper.setOutAnimation(fadeOutAnimation);
        messageSwitcher.setInAnimation(fadeInAnimation);
        messageSwitcher.setOutAnimation(fadeOutAnimation);

        // state starts as null, so this first IDLE transition always runs its full reset.
        setCounterVisible(true, false);
        setViewState(RecordState.IDLE);
    }

    /**
     * Must come before any use of the view: it stores the controller, then installs touch
     * handling, fades and the IDLE state, all of which need it.
     */
    public void setController(AudioRecordController controller) {
        recordController = controller;
        setupViews();
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    // Keeps the host activity in its current orientation while locked
    private void setScreenOrientationLocked(boolean locked) {
        final ActivityHost activityHost = ContextUtils.getContextRoot(getContext(), ActivityHost.class);
        // Nothing happens without an ActivityHost. Locking pins the orientation the host reports;
        // unlocking hands the choice back with UNSPECIFIED.
        if (activityHost != null) {
            ((Activity) activityHost).setRequestedOrientation(locked
                                                              ? activityHost.getOrientation()
                                                              : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * The only place state changes and its UI side effects run. Asking for the current state again
     * does nothing, so callers may repeat a request.
     */
    private void setViewState(RecordState newState) {
        Log.d(TAG, "setViewState: " + state + "->" + newState);
        if (state == newState) {
            return;
        }
        state = newState;

        switch (state) {

        // Full rest: the counter, face, screen-on flag, early-stop flag, pulse, parent touch
        // interception and orientation lock all return to normal.
        case IDLE:
            resetRecordingUi();
            recordButton.setSelected(false);
            setFlipperChild(0);
            setKeepScreenOn(false);
            stopRequested = false;

            pulseView.stop(true);

            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }

            setScreenOrientationLocked(false);
            break;

        // Orientation is locked and the screen kept on for the length of the hold, and the parent
        // may no longer intercept the touch.
        case PENDING_START:
            setScreenOrientationLocked(true);
            setKeepScreenOn(true);
            stopRequested = false;

            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            setFlipperChild(0);
            // Permission is asked last, once the UI is pending. A denial or a locked drawer sends
            // the view back to IDLE.
            requestRecordPermission();
            break;

        case RECORDING:
            // startCountdown also resets the counter and the warning through resetRecordingUi.
            startCountdown();
            setFlipperChild(1);
            pulseView.start();
            break;

        // STOPPED leaves the screen, touch and orientation locks as they were.
        // setRecordingUiEnabled(false) then asks the controller to stop and passes straight on to
        // IDLE, which releases them.
        case STOPPED:
            cancelCountdown();
            setFlipperChild(0);

            pulseView.stop(true);
            setRecordingUiEnabled(false);
            break;

        // Unlike STOPPED, this rests in CANCELLED while releasing the locks. If another face was
        // showing, switching to face 0 shows the cancelled toast.
        case CANCELLED:
            resetRecordingUi();
            setFlipperChild(0);
            pulseView.stop(true);
            setCounterVisible(true, false);
            setKeepScreenOn(false);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            setScreenOrientationLocked(false);
            break;

        case ERROR:
            // Fades the counter out and, if another face was showing, shows the failure toast.
            // ERROR is also a resting state that a new press may leave.
            cancelCountdown();
            setFlipperChild(0);

            pulseView.stop(true);
            setCounterVisible(false, true);
            setKeepScreenOn(false);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            setScreenOrientationLocked(false);
            break;

        }
    }


    private long getMaxRecordAudioDurationMs() {
        return recordController.getMaxDurationMs();
    }

    /**
     * The warning lead depends on the maximum: above 10 s it is 10 s, above 3 s it is 3 s,
     * otherwise there is none. For example, 60000 ms gives 10, so the counter turns selected from
     * 50 s on.
     */
    private void updateWarningThreshold() {
        final long maxDurationMs = getMaxRecordAudioDurationMs();
        if (maxDurationMs > 10 * 1000) {
            warningThresholdSec = 10;
        } else if (maxDurationMs > 3 * 1000) {
            warningThresholdSec = 3;
        } else {
            warningThresholdSec = -1;
        }
    }

    private void requestRecordPermission() {
        // A locked drawer drops the pending start by returning to IDLE before any permission
        // prompt.
        if (listener.isLocked()) {
            Log.w(TAG, "onStartRecordAudioRequested aborted, drawer is locked");
            setViewState(RecordState.IDLE);
            return;
        }

        disposables.add(PermissionManager.getGlobalInstance().requestPermission(Manifest.permission.RECORD_AUDIO).subscribe(this::onRecordPermissionResult));
        Log.d(TAG, "onStartRecordAudioRequested");
    }

    /**
     * A denial returns to IDLE through post, so the change runs on the view's UI thread after this
     * callback. A grant asks the controller to start, and the view stays PENDING_START until
     * onRecordAudioStarted.
     */
    private void onRecordPermissionResult(PermissionManager.PermissionResult result) throws Exception {
        if (!result.isGranted()) {
            post(() -> setViewState(RecordState.IDLE));
            return;
        }

        recordController.startRecordAudioMessage();
    }

    private void requestStopRecording() {
        Log.w(TAG, "onStopRecordAudioRequested");
        recordController.stopRecordAudioMessage();
    }

    private void requestCancelRecording() {
        Log.w(TAG, "onCancelRecordAudioRequested");
        recordController.cancelRecordAudioMessage();
    }

    private void onCountdownFinished() {
    }

    /**
     * Shows elapsed time, not remaining time, rounded to whole seconds. With durationMs 60000 and
     * msLeft 47400, msPassed is 12600, which rounds to 13 and is formatted from minutes 0 and
     * seconds 13. The text changes only when the display changes, so most 40 ms ticks leave the
     * view alone.
     */
    private void onCountdownTick(long msLeft, long durationMs) {
        final long msPassed = durationMs - msLeft;
        final String format = BaseApplication.getInstance().getApplicationContext().getString(R.string.tc_duration_short_format_one_digit);
        final int secOverallRounded = Math.round(msPassed / 1000f);
        final int displayMinutes = secOverallRounded / 60;
        final int displaySeconds = secOverallRounded % 60;
        final String durationStr = String.format(format, displayMinutes, displaySeconds);

        final String current = counterView.getText().toString();

        final int maxDurationSec = (int) durationMs / 1000;

        // Once inside the warning lead, warningShown stays set until resetRecordingUi. The counter
        // shows it as selected from the next text change.
        if (warningThresholdSec > 0 && secOverallRounded >= maxDurationSec - warningThresholdSec) {
            warningShown = true;
        }

        if (!current.equals(durationStr)) {
            if (msPassed > 0) {
                setCounterVisible(true, true);
            }
            counterView.setText(durationStr);
            updateCounterSelection();
        }
    }

    /**
     * Face 0 is the resting face, 1 the recording face and 2 the release-to-cancel face. Each
     * switch clears any pending delayed hint and picks the message for the new face. Nothing
     * happens if the face is already shown.
     */
    private void setFlipperChild(int child) {
        if (child != pastilleFlipper.getDisplayedChild()) {
            String messageKey = "";
            MessageType messageType = MessageType.INFO;

            messageHandler.removeMessages(1);

            switch (child) {
            // Face 0 gets a toast for CANCELLED or ERROR. In other states the key stays empty, so
            // the TOAST type only clears the message line.
            case 0:
                if (state == RecordState.CANCELLED) {
                    messageKey = getResources().getString(R.string.chat_drawer_audio_message_cancelled);
                } else if (state == RecordState.ERROR) {
                    messageKey = getContext().getString(R.string.tc_record_audio_failed);
                }
                messageType = MessageType.TOAST;
                break;
            case 1:
                // The first entry into recording waits 1500 ms via messageHandler before hinting;
                // after a slide-out the hint appears at once.
                if (slideHintEnabled) {
                    messageHandler.sendEmptyMessageDelayed(1, 1500);
                } else {
                    messageKey = getResources().getString(R.string.chat_drawer_audio_slide_up_to_cancel);
                }
                break;
            // The release hint uses the warning colour and clears slideHintEnabled, so later
            // entries into face 1 show the slide-up hint at once.
            case 2:
                messageKey = getResources().getString(R.string.tc_record_audio_release_to_cancel);
                messageType = MessageType.WARNING;
                slideHintEnabled = false;
                break;
            default:
                slideHintEnabled = true;
            }


            // Fades run only while the listener reports the view visible; otherwise the face swaps
            // instantly.
            if (listener.isVisible()) {
                pastilleFlipper.setInAnimation(fadeInAnimation);
                pastilleFlipper.setOutAnimation(fadeOutAnimation);
                pastilleFlipper.setDisplayedChild(child);
            } else {
                pastilleFlipper.setInAnimation(null);
                pastilleFlipper.setOutAnimation(null);
                pastilleFlipper.setDisplayedChild(child);
            }

            showRecordAudioMessage(messageKey, messageType);

        }

    }

    private void cancelCountdown() {
        // The timer is nulled after cancelling, so repeated calls do nothing.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void startCountdown() {
        // Cancels any previous timer and zeroes the counter first. The new timer runs for the
        // controller's maximum duration and ticks every 40 ms.
        resetRecordingUi();

        countdownTimer = new RecordCountdownTimer(getMaxRecordAudioDurationMs(), 40, this);
        countdownTimer.start();
    }

    private void resetRecordingUi() {
        // Recomputes the warning lead from the controller's current maximum on every reset, then
        // fades the counter in showing zero minutes and zero seconds.
        warningShown = false;
        updateWarningThreshold();
        cancelCountdown();
        setCounterVisible(true, true);
        counterView.setText(BaseApplication.getInstance().getApplicationContext().getString(R.string.tc_duration_short_format_one_digit, 0, 0));
        updateCounterSelection();
    }


    /**
     * TOAST text goes to a system toast and blanks the message line; WARNING and INFO text shows
     * in the switcher in its own colour. The colour is set on the next view before setText,
     * because TextSwitcher.setText fills and then shows that next view.
     */
    private void showRecordAudioMessage(String text, MessageType type) {
        Log.d(TAG, String.format("showRecordAudioMessage(%s, %s)", text, type));

        int colour;

        switch (type) {
        case TOAST:
            if (!TextUtils.isEmpty(text)) {
                showToast(text);
            }
            text = "";
            colour = R.color.tc_record_audio_message_warning;
            break;
        case WARNING:
            colour = R.color.tc_record_audio_message_warning;
            break;
        case INFO:
        default:
            colour =R.color.tc_record_audio_message_info;
            break;
        }

        ((TextView) (messageSwitcher.getNextView())).setTextColor(getResources().getColor(colour));

        if (listener.isVisible()) {
            messageSwitcher.setInAnimation(fadeInAnimation);
            messageSwitcher.setOutAnimation(fadeOutAnimation);
        } else {
            messageSwitcher.setInAnimation(null);
            messageSwitcher.setOutAnimation(null);
        }

        messageSwitcher.setText(text);
    }

    private void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void updateCounterSelection() {
        counterView.setSelected(warningShown);
    }

    private void tryStartRecording() {
        Log.d(TAG, "tryStartRecording");
        // Only a resting state may start; enabling moves to PENDING_START, which asks for
        // permission.
        if (state == RecordState.IDLE || state == RecordState.CANCELLED || state == RecordState.ERROR) {
            setRecordingUiEnabled(true);
        } else {
            Log.d(TAG, "tryStartRecording: ignoring, state should be IDLE or CANCELLED or ERROR.");
        }
    }

    /**
     * Disabling first asks the controller to stop, then returns to IDLE; enabling moves to
     * PENDING_START. It is called with false from STOPPED and from an early-stopped start.
     */
    private void setRecordingUiEnabled(boolean enabled) {
        Log.d(TAG, "setRecordingUiEnabled: startRecording=" + enabled);

        if (!enabled) {
            requestStopRecording();
        }

        setViewState(enabled ? RecordState.PENDING_START : RecordState.IDLE);
    }


    /**
     * getLocationOnScreen puts x at index 0 and y at index 1, so top and right bound x while left
     * and bottom bound y. For example, a 100 by 100 button at (200, 900) treats a touch at (250,
     * 1050) as outside, since 1050 is past 1000; the edges count as inside.
     */
    private boolean isOutsideRecordButton(float x, float y) {
        final int[] buttonLoc = new int[2];
        recordButton.getLocationOnScreen(buttonLoc);
        final int top = buttonLoc[0];
        final int left = buttonLoc[1];
        final int right = top + recordButton.getWidth();
        final int bottom = left + recordButton.getHeight();
        return x < top || x > right || y < left || y > bottom;
    }


    private void tryStopRecording() {
        Log.d(TAG, "tryStopRecording");
        // Before recording has started, the lift is only remembered in stopRequested so the start
        // callback can stop at once. During RECORDING the controller is asked to stop; in STOPPED
        // or ERROR it is asked to cancel instead.
        if (state == RecordState.IDLE || state == RecordState.CANCELLED || state == RecordState.PENDING_START) {
            Log.d(TAG, "tryStopRecording: ignoring, already IDLE or PENDING_START or CANCELLED");
            stopRequested = true;
        } else if (state == RecordState.RECORDING) {
            requestStopRecording();
        } else {
            requestCancelRecording();
        }
    }


    private boolean tryCancelRecording() {
        Log.d(TAG, "tryCancelRecording");
        // Returns true only when a cancel went to the controller (RECORDING, STOPPED or ERROR);
        // otherwise it just sets stopRequested and returns false.
        if (state == RecordState.IDLE || state == RecordState.CANCELLED || state == RecordState.PENDING_START) {
            Log.d(TAG, "tryCancelRecording: ignoring, already IDLE or PENDING_START");
            stopRequested = true;
            return false;
        } else {
            requestCancelRecording();
            return true;
        }
    }

    private void stop() {
        // Only a live recording (PENDING_START or RECORDING) may stop, and through STOPPED the
        // view goes straight on to IDLE.
        if (state == RecordState.RECORDING || state == RecordState.PENDING_START) {
            setViewState(RecordState.STOPPED);
        } else {
            Log.d(TAG, "close: ignoring, state is incorrect");
        }
    }

    private void error() {
        // Same guard as stop, ending in ERROR.
        if (state == RecordState.RECORDING || state == RecordState.PENDING_START) {
            setViewState(RecordState.ERROR);
        } else {
            Log.d(TAG, "close: ignoring, state is incorrect");
        }
    }

    private void cancel() {
        // Same guard as stop, ending in CANCELLED.
        if (state == RecordState.RECORDING || state == RecordState.PENDING_START) {
            setViewState(RecordState.CANCELLED);
        } else {
            Log.d(TAG, "close: ignoring, state is incorrect");
        }
    }

    public void registerHandlers() {
        Log.d(TAG, "ensureHandlersRegistered");
        // At most one RecordAudioCallback is added, and unregisterHandlers removes that same
        // instance; recordController must already be set.
        if (recordCallback == null) {
            recordCallback = new RecordAudioCallback();
            recordController.addCallback(recordCallback);
        }
    }

    public void unregisterHandlers() {
        Log.d(TAG, "ensureHandlersUnregistered");

        if (recordCallback != null) {
            recordController.removeCallback(recordCallback);
            recordCallback = null;
        }
    }

    /**
     * In RECORDING a cancel is sent and the button is deselected. In either live state, stop()
     * then goes through STOPPED, which asks the controller to stop, and rests in IDLE.
     */
    public void abortRecording() {
        if (tryCancelRecording()) {
            recordButton.setSelected(false);
            stopRequested = true;
        }
        stop();
    }

    /**
     * Fades counter alpha toward 1 or 0 over 200 ms from its current value. A fade already heading
     * to the same target keeps running; one heading elsewhere is cancelled first.
     */
    private void setCounterVisible(boolean visible, boolean animate) {
        final float currentAlpha = counterView.getAlpha();
        final float targetAlpha = visible ? 1.0f : 0.0f;

        if (counterAnimator != null) {
            if (counterTargetAlpha == targetAlpha) {
                // already animating to target alpha
                return;
            }

            // target alpha is different, cancel current animation
            counterAnimator.cancel();
            counterAnimator = null;
        }

        counterTargetAlpha = targetAlpha;

        if (currentAlpha == targetAlpha) {
            // current alpha is already correct
            return;
        }

        if (!animate) {
            // Without animation, visibility alone shows or hides the counter and alpha is reset to
            // 1.0. An animated hide, by contrast, ends at alpha 0 with the view still VISIBLE.
            counterView.setAlpha(1.0f);
            counterView.setVisibility(visible ? VISIBLE : GONE);
            return;
        }

        Log.d(TAG, "ensureRecordAudioCounterVisible: visible=" + visible + " currentAlpha=" + currentAlpha + " targetAlpha=" + targetAlpha);

        counterView.setVisibility(VISIBLE);

        counterAnimator = ValueAnimator.ofFloat(currentAlpha, targetAlpha);
        counterAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        counterAnimator.setDuration(200);
        counterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                counterView.setAlpha((float) animation.getAnimatedValue());
            }
        });
        counterAnimator.start();
    }

    /**
     * Reporting scrollability in every direction makes ancestors that check canScroll before
     * taking a drag leave it to this view.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing drops a pending permission result, so a detached view no longer changes state.
        disposables.dispose();
    }

    /**
     * Holds the view weakly so a running timer does not keep it alive. onFinish sends a last tick
     * with 0 ms left, so the counter ends showing the full duration.
     */
    private static class RecordCountdownTimer extends CountDownTimer {

        private long durationMs;
        private final WeakReference<AudioRecordView> viewRef;

        public RecordCountdownTimer(long millisInFuture, long countDownInterval, AudioRecordView view) {
            super(millisInFuture, countDownInterval);

            durationMs = millisInFuture;
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onFinish() {
            onTick(0);
            AudioRecordView view = viewRef == null || viewRef.get() == null ? null : viewRef.get();
            if (view != null) {
                view.onCountdownFinished();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            AudioRecordView view = viewRef == null || viewRef.get() == null ? null : viewRef.get();
            if (view != null) {
                view.onCountdownTick(millisUntilFinished, durationMs);
            }
        }
    }

    /**
     * Built in the view's constructor, so it uses that thread's Looper and holds the view only
     * weakly. Message 1 is the slide-up hint; any other value throws.
     */
    private static class RecordHandler extends Handler {

        private final WeakReference<AudioRecordView> viewRef;

        public RecordHandler(AudioRecordView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioRecordView view = viewRef.get() == null ? null : viewRef.get();
            if (view == null) {
                return;
            }

            switch (msg.what) {
            case 1:
                view.showRecordAudioMessage(
                        view.getResources().getString(R.string.chat_drawer_audio_slide_up_to_cancel),
                        MessageType.INFO);
                break;
            default:
                throw new InvalidParameterException("Unknown message type=" + msg.what);
            }
        }

    }

    private enum MessageType {
        INFO,
        WARNING,
        TOAST
    }

    /**
     * isLocked can veto a start before permission is asked, and isVisible picks animated or
     * instant UI changes. onRecordCompleted fires for Success and TooLong stops.
     */
    public interface RecordListener {

        void onRecordCompleted();

        void onRecordStartRequested();

        boolean isLocked();

        boolean isVisible();
    }

    /**
     * Non-static, so it reads and changes the view's state directly; registerHandlers adds it to
     * the controller.
     */
    private class RecordAudioCallback implements AudioRecordController.RecordAudioListener {

        @Override
        public void onRecordAudioLevelChanged(int amplitude) {
            // Levels reach the pulse only while it reports itself started.
            if (pulseView.isStarted()) {
                pulseView.setLevel(amplitude);
            }
        }

        @Override
        public void onRecordAudioStarted() {
            Log.d(TAG, "onRecordAudioStarted stopRecordRequested=" + stopRequested);
            // A start the view did not ask for is cancelled. A start after an early lift is
            // stopped at once through setRecordingUiEnabled(false); otherwise the view enters
            // RECORDING.
            if (state != RecordState.PENDING_START) {
                Log.d(TAG, "onRecordAudioStarted: ignoring, state is incorrect");
                requestCancelRecording();
            } else if (stopRequested) {
                setRecordingUiEnabled(false);
            } else {
                setViewState(RecordState.RECORDING);
            }
        }

        @Override
        public void onRecordAudioStopped(AudioRecordController.StopReason reason) {

            Log.w(TAG, "onRecordAudioStopped: reason=" + reason);

            // Success and TooLong complete the recording and, like TooShort, end in stop(). Device
            // and other errors go to ERROR. A Cancel while still pending is reported as too short,
            // while a Cancel during recording goes to CANCELLED.
            switch (reason) {

            case Success:
                showRecordAudioMessage("", MessageType.INFO);
                listener.onRecordCompleted();
                break;

            case TooShort:
                showRecordAudioMessage(getContext().getString(R.string.tc_record_audio_too_short), MessageType.TOAST);
                break;

            case TooLong:
                showRecordAudioMessage(getContext().getString(R.string.tc_record_audio_too_long), MessageType.TOAST);
                listener.onRecordCompleted();
                break;

            case DeviceError:
            case Other:
                error();
                return;

            case Cancel:
                if (state == RecordState.PENDING_START) {
                    showRecordAudioMessage(getContext().getString(R.string.tc_record_audio_too_short), MessageType.TOAST);
                } else {
                    cancel();
                    return;
                }
                break;

            default:
                Log.w(TAG, "onRecordAudioStopped: unexpected reason=" + reason);
                break;
            }

            // From PENDING_START or RECORDING this passes through STOPPED to IDLE; from any other
            // state it only logs.
            stop();
        }

    }

    private enum RecordState {
        /** View is in normal state */
        IDLE,
        /** Start requested, waiting for the recording to begin */
        PENDING_START,
        /** Recording is running */
        RECORDING,
        /** Recording stopped */
        STOPPED,
        /** Recording cancelled */
        CANCELLED,
        /** Recording failed with error */
        ERROR
    }

}
