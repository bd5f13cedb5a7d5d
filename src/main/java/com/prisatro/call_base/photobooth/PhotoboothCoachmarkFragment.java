/*
 * Shows a one-time swipe hint over the call screen. When the drawer listener reports the drawer
 * closed and a private preferences flag is still unset, the hint is posted to the UI handler and
 * the flag is set at once; while the hint is up, its image slides left and right. Opening the
 * drawer, a swipe or tap while the hint is up, or onStop hides it. Other components register the
 * objects returned by getDrawerListener and getTouchListener. onCreateView must have run before
 * either fires, since hide and the show runnable use the views and animator it creates.
 */
package com.prisatro.call_base.photobooth;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.InCallTouchDetectorFragment;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.incalloverlay.CoachMark;

public class PhotoboothCoachmarkFragment extends Fragment {
    @Nullable
    private ImageView imageView;
    @Nullable
    private TextView mTextView;
    @Nullable
    private View coachmarkView;
    private Handler mUiHandler;
    /**
     * Non-null only while the hint is showing; the touch listener uses it to decide whether a
     * gesture should hide the hint.
     */
    @Nullable
    private CoachMark currentItem;
    @Nullable
    private ValueAnimator animator;

    /**
     * The preferences file name and the key are both built from the class name.
     */
    private static final String SHARED_PREFERENCES_NAME = PhotoboothCoachmarkFragment.class.getName();
    private static final String coachmarkShownKey = PhotoboothCoachmarkFragment.class.getName() + ".swipe_coachmark_shown";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        coachmarkView = inflater.inflate(R.layout.photobooth_coachmark_fragment, container, false);
        imageView = (ImageView) coachmarkView.findViewById(R.id.photobooth_coarchmark_fragment__image);
        mTextView = (TextView) coachmarkView.findViewById(R.id.photobooth_coarchmark_fragment__text);
        // Starts hidden; only the show runnable makes it visible.
        coachmarkView.setVisibility(View.INVISIBLE);
        // Created here, this handler posts to the looper of the thread running onCreateView.
        mUiHandler = new Handler();

        // Reverses every 300 ms and repeats forever, so the image swings back and forth until hide
        // cancels it; the update listener reads the animated fraction, not the animated value.
        animator = ValueAnimator.ofFloat(20f);
        animator.setDuration(300);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animationListener);

        return coachmarkView;
    }

    @NonNull
    public ObservableValue.ValueListener<Boolean> getDrawerListener() {
        return drawerListener;
    }

    @NonNull
    private final ObservableValue.ValueListener<Boolean> drawerListener = new ObservableValue.ValueListener<Boolean>() {
        @Override
        public void onValueChanged(@Nullable Boolean newValue) {
            onDrawerStateChanged(newValue);
        }

        public void onDrawerStateChanged(@Nullable Boolean openNow) {
            // Ignore updates while detached or when the state is unknown
            if (getContext() == null || openNow == null)
                return;

            if (openNow) {
                hide();
            } else {
                onDrawerClosed();
            }
        }
    };

    private void onDrawerClosed() {
        SharedPreferences preferences = getSharedPreferences();
        boolean hasBeenShown = preferences.getBoolean(coachmarkShownKey, false);

        // The flag is written right after posting, so the hint appears once per preferences store
        // even if it is hidden at once; later drawer closes do nothing.
        if (!hasBeenShown) {
            mUiHandler.post(showRunnable);
            preferences.edit().putBoolean(coachmarkShownKey, true).apply();
        }
    }

    private SharedPreferences getSharedPreferences() {
        return getContext().getSharedPreferences(PhotoboothCoachmarkFragment.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void onStop() {
        // Hiding on stop leaves the view invisible and the animator cancelled, so the hint does
        // not come back by itself after the fragment restarts.
        hide();
        super.onStop();
    }

    @NonNull
    public InCallTouchDetectorFragment.TouchListener getTouchListener() {
        return touchListener;
    }

    @NonNull
    private final InCallTouchDetectorFragment.TouchListener touchListener = new InCallTouchDetectorFragment.TouchListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onSwipeRight() {
            // Gestures hide the hint only while it is showing; otherwise they are ignored.
            if (currentItem != null) {
                hide();
            }
        }

        @Override
        public void onSwipeLeft() {
            if (currentItem != null) {
                hide();
            }
        }

        @Override
        public void onSingleTap(MotionEvent event) {
            if (currentItem != null) {
                hide();
            }
        }

        @Override
        public void onScaleBegin2(float span) {
        }

        @Override
        public void onScale2(float span) {
        }
    };

    private void hide() {
        coachmarkView.setVisibility(View.INVISIBLE);
        currentItem = null;
        animator.cancel();
    }

    @NonNull
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            CoachMark item = CoachMark.SWIPE_COACH_MARK;
            imageView.setImageResource(item.getIconResId());
            mTextView.setText(item.getTextResId());
            currentItem = item;

            coachmarkView.setVisibility(View.VISIBLE);
            coachmarkView.setAlpha(0f);
            coachmarkView.animate().alpha(1f).start();

            animator.start();
        }
    };

    @NonNull
    private ValueAnimator.AnimatorUpdateListener animationListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Context context = getContext();

            // The listener can still fire after the fragment detaches; without a context dpToPx
            // cannot run, so that frame is skipped.
            if (context == null) {
                return;
            }

            // Centres the offset on zero: fraction 0 gives -0.5 and fraction 1 gives 0.5, so with
            // a 40 dp distance the image moves between -20 dp and +20 dp; at fraction 0.25 it sits
            // at -10 dp.
            float fraction = animation.getAnimatedFraction() - 0.5f;
            int distance = TangoUtils.dpToPx(context, 40f);
            imageView.setTranslationX(fraction * distance);
        }
    };
}
