/*
 * Controls a drawer made of the views registered through add, and the drawables in mDrawables.
 * show and setUp start a FadeAnimator fade-in or fade-out and then set the observable shown flag.
 * The fade listener disables the views while the fade runs and scales their alpha as it
 * progresses. When the fade ends or is canceled, applyVisibility sets the final alpha, visibility
 * and enabled state from that flag. A Handler runs autoHideRunnable, which calls setUp, ten
 * seconds after setUiHandler or, once reset has enabled it, after each dismiss. hide stops that
 * timer, and the shown flag is saved to and restored from a Bundle, defaulting to shown.
 */
package com.prisatro.call_base.photobooth.drawer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.ObservableValueHolder;
import com.prisatro.call_base.photobooth.FadeAnimator;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BottomDrawerController implements DrawerController {
    /**
     * The key is prefixed with the class name so it cannot collide with other entries in the same
     * saved-state Bundle.
     */
    private static final String IS_DRAWER_SHOWN_KEY = BottomDrawerController.class.getName() + ".is_drawer_shown";
    /**
     * 10 seconds converted to 10000 ms; this is the wait before autoHideRunnable collapses the
     * drawer.
     */
    private static final long AUTO_HIDE_DELAY_MS = TimeUnit.SECONDS.toMillis(10);
    
    @NonNull
    private final ArrayList<View> mHiddenViews = new ArrayList<>();
    @NonNull
    private final ArrayList<Drawable> mDrawables = new ArrayList<>();
    @Nullable
    private Handler mUiHandler;
    
    /**
     * Holds null until restoreInstanceState, show or setUp sets it; isShown treats that null as
     * shown.
     */
    private final ObservableValueHolder<Boolean> visibilityState = new ObservableValueHolder<>();
    
    @NonNull
    private final FadeAnimator.FadeListener animationCallbacks = new FadeAnimator.FadeListener() {
        @Override
        public void onStart() {
            // Views stay disabled for the whole fade so they cannot be tapped mid-animation; only
            // applyVisibility re-enables them, and only when the drawer ends up shown.
            for (int i = 0, size = mHiddenViews.size(); i < size; ++i) {
                mHiddenViews.get(i).setEnabled(false);
            }
        }
        
        @Override
        public void onEnd() {
            applyVisibility();
        }
    
        @Override
        public void onCanceled() {
            applyVisibility();
        }
    
        @Override
        public void onProgress(float fraction) {
            setAlphaFraction(fraction);
        }
    };
    
    @NonNull
    private final FadeAnimator animator = new FadeAnimator(animationCallbacks);
    /**
     * While false, dismiss does not reschedule the auto-hide; reset turns it on and hide turns it
     * off.
     */
    private boolean autoHideEnabled = false;
    
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(IS_DRAWER_SHOWN_KEY, isShown());
    }
    
    public void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        // Both a null bundle and a bundle without the key give true, so a fresh drawer starts
        // shown.
        boolean isDrawerShown = true;
        
        if (savedInstanceState != null) {
            isDrawerShown = savedInstanceState.getBoolean(IS_DRAWER_SHOWN_KEY, true);
        }
        
        visibilityState.setValue(isDrawerShown);
    }
    
    public void setUiHandler(@NonNull Handler uiHandler) {
        // The pending auto-hide is removed from the old handler first, so only one timer is live;
        // the new handler starts a countdown whether or not autoHideEnabled is set.
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(autoHideRunnable);
        }
    
        mUiHandler = uiHandler;
        mUiHandler.postDelayed(autoHideRunnable, AUTO_HIDE_DELAY_MS);
    }
    
    @Override
    public void hide() {
        // Leaves the current visibility unchanged; it only stops auto-hide until reset is called
        // again.
        autoHideEnabled = false;
        if (mUiHandler != null) {
            mUiHandler.removeCallbacks(autoHideRunnable);
        }
    }
    
    @Override
    public void reset() {
        autoHideEnabled = true;
        dismiss();
    }
    
    @Override
    public void dismiss() {
        // Removing before posting restarts the full 10 s countdown instead of queuing a second
        // run; for example, scrolling once a second keeps an auto-hiding drawer open.
        if (autoHideEnabled && mUiHandler != null) {
            mUiHandler.removeCallbacks(autoHideRunnable);
            mUiHandler.postDelayed(autoHideRunnable, AUTO_HIDE_DELAY_MS);
        }
    }
    
    @Override
    public void toggleSelected() {
        // Shown collapses through setUp; hidden opens through show.
        if (isShown()) {
            setUp();
        } else {
            show();
        }
    }
    
    @Override
    public void show() {
        // The guard makes a repeated show a no-op, so a running fade-in is not restarted.
        if (!isShown()) {
            animator.fadeIn();
            visibilityState.setValue(true);
        }
    }
    
    @Override
    public void setUp() {
        if (isShown()) {
            animator.fadeOut();
            this.visibilityState.setValue(false);
        }
    }
    
    @NonNull
    @Override
    public ObservableValue<Boolean> getSelectedState() {
        return visibilityState;
    }
    
    @Override
    public boolean isShown() {
        final Boolean isDrawerShown = visibilityState.getValue();
        return isDrawerShown != null ? isDrawerShown : true;
    }
    
    public void applyVisibility() {
        final boolean isDrawerShown = isShown();
        // Snaps alpha to exactly 1 or 0, which also covers a canceled fade that stopped at a
        // partial fraction.
        setAlphaFraction(isDrawerShown ? 1 : 0);
        
        for (int i = 0, size = mHiddenViews.size(); i < size; ++i) {
            View hiddenView = mHiddenViews.get(i);
            // INVISIBLE rather than GONE keeps the views' layout space while hidden.
            hiddenView.setVisibility(isDrawerShown ? View.VISIBLE : View.INVISIBLE);
            hiddenView.setEnabled(isDrawerShown);
        }
    }
    
    public void add(View hiddenView) {
        mHiddenViews.add(hiddenView);
    }
    
    private void setAlphaFraction(float fraction) {
        for (int i = 0, size = mHiddenViews.size(); i < size; ++i) {
            mHiddenViews.get(i).setAlpha(fraction);
        }
    
        for (int i = 0, size = mDrawables.size(); i < size; ++i) {
            // Drawable alpha is an int from 0 to 255, so a fraction of 0.5 becomes 127 after
            // truncation.
            mDrawables.get(i).setAlpha((int) (fraction * 255));
        }
    }
    
    private final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable does not re-post itself; the next auto-hide is scheduled only by
            // dismiss or setUiHandler.
            setUp();
        }
    };
}
