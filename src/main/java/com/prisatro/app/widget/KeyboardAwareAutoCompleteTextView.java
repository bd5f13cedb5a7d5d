package com.prisatro.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.prisatro.call_base.TangoUtils;

/**
 * This is an AutoCompleteTextView that knows whether the soft keyboard is showing,
 * so that its auto-completion dropdown is not closed together with the keyboard.
 */
public class KeyboardAwareAutoCompleteTextView extends AppCompatAutoCompleteTextView implements ViewTreeObserver.OnGlobalLayoutListener {

    /** The root view of the activity (used to detect a soft keyboard is showing); don't forget to set this using setActivityView() */
    private View activityView;

    /** Whether a keyboard is shown currently **/
    private boolean keyboardShown = false;

    /** Whether a keyboard was shown since the last focus change. This flag resets when focus changes. **/
    private boolean keyboardWasShown = false;

    public KeyboardAwareAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Back presses go through here before the IME handles them.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // prevent the dropdown from being closed when the keyboard is hidden
        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing() && keyboardShown) {
            // Skipping super keeps AutoCompleteTextView from dismissing the dropdown, and
            // returning false lets the IME still handle back and hide the keyboard.
            return false;
        }
        // The checks below run after super, so they see whether super has just closed the
        // dropdown.
        boolean result = super.onKeyPreIme(keyCode, event);
        // on back release with neither the dropdown nor the keyboard showing, give up the focus
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (!isPopupShowing() && !keyboardShown) {
                clearFocus();
            }
        }
        return result;
    }

    /**
     * Until this is set, onGlobalLayout does nothing and keyboardShown stays false.
     */
    public void setActivityView(View value) {
        activityView = value;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Resets on both gaining and losing focus.
        keyboardWasShown = false;
    }

    @Override
    public void onGlobalLayout() {
        if (activityView == null)
            return;

        // the keyboard counts as shown when the root view is more than 100dp taller than the activity view
        if (activityView.getRootView().getHeight() - activityView.getHeight() > TangoUtils.dpToPx(getContext(), 100.0F)) {
            keyboardShown = true;
            keyboardWasShown = true;
        } else {
            keyboardShown = false;
            if (!isPopupShowing()) {
                // Focus is dropped only if the keyboard appeared since the last focus change, so a
                // layout pass before the keyboard opens leaves focus alone.
                if (keyboardWasShown) {
                    clearFocus();
                }
            }
        }
    }
}
