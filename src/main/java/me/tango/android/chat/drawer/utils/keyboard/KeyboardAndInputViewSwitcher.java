/*
 * Swaps between the soft keyboard and an app-drawn input view that takes the keyboard's place, and
 * keeps the screen from jumping while they swap. It pins the parent of the drawer layout to a
 * fixed pixel height before a swap and restores MATCH_PARENT once SoftKeyboardDetector reports a
 * visibility change or the keyboard fails to open. The input view's height comes from the measured
 * keyboard height plus the reminder toolbar height, clamped to a minimum and saved per orientation
 * in shared preferences. Actions that must wait for the keyboard to close are queued and run from
 * the close callback.
 */
package me.tango.android.chat.drawer.utils.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Locale;

import me.tango.android.Widgets;
import me.tango.android.utils.OrientationUtil;
import me.tango.android.widget.VerticalDrawerLayout;

/**
 * This class is responsible to handle transition between keyboard state and input view state
 * without flickers.
 */

public class KeyboardAndInputViewSwitcher implements SoftKeyboardDetector.OnKeyboardVisibilityListener {

    private static final String TAG = KeyboardAndInputViewSwitcher.class.getSimpleName();
    private static final String SHARED_PREFERENCE_NAME = "KeyboardAndInputViewSwitcher";
    private static final String INPUT_VIEW_HEIGHT_KEY_LANDSCAPE = "MoodComposerHeightLandscape";
    private static final String INPUT_VIEW_HEIGHT_KEY_PORTRAIT = "MoodComposerHeightPortrait";

    /**
     * Implemented by the screen that holds the input view; this class only requests visibility and
     * height changes through it and never touches the view itself.
     */
    public interface InputViewOwner {
        void requestSetInputViewVisibility(int visibility);

        void requestSetInputViewHeight(int inputViewHeight);

        int getInputViewHeight();

        boolean isInputViewVisible();
    }

    /**
     * Optional observer; keyboardOpeningNotDetected fires when a requested keyboard did not open
     * as a tracked, non-fullscreen keyboard and the layout was unlocked.
     */
    public interface InputSwitchListener {
        void onKeyboardChange(boolean visible);

        void keyboardOpeningNotDetected();
    }

    /**
     * The view whose height is pinned and released; it is the parent of the drawer layout passed
     * to the constructor.
     */
    private View m_lockView;
    private EditText m_editText;
    private int m_minHeightPx;
    private int m_reminderToolBarHeightPx;
    private Context m_context;
    /**
     * Set once the edit text leaves its window, after which no further fullscreen checks are
     * posted on it.
     */
    private boolean m_editTextDetached = false;
    /**
     * Holds the latest posted fullscreen check so the detach listener can remove it.
     */
    private Runnable m_editTextCalllback;

    @Nullable
    private InputSwitchListener m_inputSwitchListener;
    private SoftKeyboardDetector m_keyboardDetector;
    private InputViewOwner m_inputViewOwner;
    /**
     * Runs once on the next keyboard-closed event and is then cleared.
     */
    private Runnable m_actionOnKeyboardClose;

    /**
     * @param lockViewHolder          - lockView.getHeight() will be called for the layout lock
     * @param inputViewOwner          - class that could control and apply the height of inputView
     * @param editText                - editText of input view. The view will try to add OnGlobalLayoutListener to it.
     * @param minHeightPx             - input view height can't be less that that.
     * @param reminderToolBarHeightPx - reminderToolBarHeightPx in the same window
     */
    public KeyboardAndInputViewSwitcher(@NonNull VerticalDrawerLayout lockViewHolder, @NonNull InputViewOwner inputViewOwner,
                                        @NonNull EditText editText, int minHeightPx, int reminderToolBarHeightPx) {
        m_lockView = (View) lockViewHolder.getParent();
        m_inputViewOwner = inputViewOwner;
        m_editText = editText;
        m_minHeightPx = minHeightPx;
        m_reminderToolBarHeightPx = reminderToolBarHeightPx;
        m_context = lockViewHolder.getContext();

        // Tapping the field while the input view shows switches back to the keyboard; returning
        // false leaves the normal touch handling of the EditText in place.
        m_editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && m_inputViewOwner.isInputViewVisible()) {
                    toggleKeyboardAndInputView();
                }
                return false;
            }
        });

        // The detector holds this object weakly and registers itself on the edit text's view tree.
        m_keyboardDetector = new SoftKeyboardDetector(m_editText, this);

        m_editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the pending check and setting the flag stops the retry chain in
                // unlockIfInputFullscreen once the view is gone.
                if (m_editTextCalllback != null) {
                    m_editText.removeCallbacks(m_editTextCalllback);
                }
                m_editTextDetached = true;
            }
        });

        loadAndApplyInputViewHeight();
    }

    private void lockRootViewHeight() {
        ViewGroup.LayoutParams params = m_lockView.getLayoutParams();
        // Pins the current measured height, so the layout keeps its size while the keyboard closes
        // and the input view appears in its place.
        params.height = m_lockView.getHeight();
        m_lockView.setLayoutParams(params);
    }

    private void lockRootViewHeightWithInputView() {
        if (m_inputViewOwner.isInputViewVisible()) {
            ViewGroup.LayoutParams params = m_lockView.getLayoutParams();
            // Subtracts the input view so the content area keeps its size after the input view is
            // gone: a root of 1800 px with a 700 px input view is pinned at 1100 px while the
            // keyboard opens.
            params.height = m_lockView.getHeight() - m_inputViewOwner.getInputViewHeight();
            m_lockView.setLayoutParams(params);
        }
    }

    private void unlockRootViewHeight() {
        ViewGroup.LayoutParams params = m_lockView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        m_lockView.setLayoutParams(params);
    }

    /**
     * First we hide or show the keyboard only after we know the the current input view state.
     */
    public void toggleKeyboardAndInputView() {
        // Four cases: input view shown with keyboard open just hides it; input view shown with
        // keyboard closed hides it under a height lock; neither shown just shows the input view;
        // keyboard shown locks the height, closes the keyboard and queues showing the input view
        // for the close callback.
        final boolean visible = m_inputViewOwner.isInputViewVisible();
        if (visible) {
            if (isKeyboardVisible()) { // If keyboard is already open, just hide the input view.
                hideInputView();
            } else {
                hideInputViewWhileLockRootViewHeight();
            }
            openKeyboard();
        } else if (!isKeyboardVisible()) {
            showInputView();
        } else {
            lockRootViewHeight();
            hideKeyboard();
            m_actionOnKeyboardClose = new Runnable() {
                @Override
                public void run() {
                    showInputView();
                }
            };
        }
    }

    private void unlockIfInputFullscreen(@NonNull final InputMethodManager inputMethodManager) {
        // Ten retries 100 ms apart, so the keyboard is checked about eleven times over roughly one
        // second before giving up.
        unlockIfInputFullscreen(inputMethodManager, 10);
    }

    private void unlockIfInputFullscreen(@NonNull final InputMethodManager inputMethodManager, final int attempts) {
        // A fullscreen keyboard is never reported open by the detector, so no visibility callback
        // would release the lock; it is released here instead.
        if (inputMethodManager.isFullscreenMode()) {
            // The view input keyboard seems to be fullscreen. The user should edit the response with more space.
            unlockRootViewHeight();
            m_editText.post(new Runnable() {
                @Override
                public void run() {
                    if (m_inputSwitchListener != null) {
                        m_inputSwitchListener.keyboardOpeningNotDetected();
                    }
                }
            });
        }
        // Make sure that there is no problem with another fullscreen issue:
        else if (attempts > 0 && !m_editTextDetached) {
            // The runnable is kept in m_editTextCalllback so detaching the view can remove it
            // before it runs.
            m_editText.postDelayed(m_editTextCalllback = new Runnable() {
                @Override
                public void run() {
                    unlockIfInputFullscreen(inputMethodManager, attempts - 1);
                }
            }, 100);
        } else if (!isKeyboardVisible()) {
            unlockRootViewHeight();
            //fire keyboardOpeningNotDetected()
            if (m_inputSwitchListener != null) {
                m_inputSwitchListener.keyboardOpeningNotDetected();
            }
        }
    }

    private void hideInputViewWhileLockRootViewHeight() {
        lockRootViewHeightWithInputView();
        hideInputView();
        // Waiting for keyboard to open.
        // If keyboard was already open, make sure the root layout did not lock.
        InputMethodManager inputMethodManager = (InputMethodManager) m_context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Starts polling so a keyboard that never shows, or shows fullscreen, does not leave the
        // root pinned.
        unlockIfInputFullscreen(inputMethodManager);
    }

    private void hideInputView() {
        m_inputViewOwner.requestSetInputViewVisibility(View.GONE);
    }

    private void showInputView() {
        m_inputViewOwner.requestSetInputViewVisibility(View.VISIBLE);
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        Widgets.Log.d(TAG, String.format("onVisibilityChanged, visible=%s, orientation=%s, hasFocus=%s", visible, OrientationUtil.getOrientation(m_context), m_editText.hasFocus()));

        // Every visibility change releases the lock first, since the new layout is now settled.
        unlockRootViewHeight(); // Unlock before hiding

        // A keyboard opened for another field only notifies the listener; the input view is left
        // as it is.
        if (visible && !m_editText.hasFocus()) {
            callOnKeyboardChange();
            return;
        } else if (visible) {
            if (m_inputViewOwner.isInputViewVisible()) {
                hideInputView();

                // Make sure that the editText is focused.
                m_editText.requestFocus();
                // Make sure the cursor is visible after requesting focus
                m_editText.setCursorVisible(true);
            }
        } else {
            // Runs the action queued by toggleKeyboardAndInputView, such as showing the input
            // view, exactly once.
            if (m_actionOnKeyboardClose != null) {
                m_actionOnKeyboardClose.run();
                m_actionOnKeyboardClose = null;
            }
        }
        callOnKeyboardChange();
    }

    @Override
    public void onKeyBoardHeightChanged(int height, int oldHeight) {
        OrientationUtil.Orientation orientation = OrientationUtil.getOrientation(m_context);
        Widgets.Log.d(TAG, String.format(Locale.getDefault(), "onKeyBoardHeightChanged, height=%d, orientation=%s, %d",
                height, orientation, m_reminderToolBarHeightPx));

        // Example: a 600 px keyboard with a 48 px reminder toolbar gives 648 px; with a 700 px
        // minimum the input view gets 700 px, and that value is stored under the current
        // orientation's key.
        height += m_reminderToolBarHeightPx;

        if (height < m_minHeightPx) {
            height = m_minHeightPx;
        }

        setInputViewHeight(height);
        saveHeightToSharedPreference(height);
    }

    private void saveHeightToSharedPreference(int height) {
        String key = getCurrentOrientationPersistKey();
        SharedPreferences sharedPreferences = getSharedPreference();
        sharedPreferences.edit().putInt(key, height).apply();
    }

    private void setInputViewHeight(int height) {
        m_inputViewOwner.requestSetInputViewHeight(height);
    }

    private String getCurrentOrientationPersistKey() {
        // Any orientation other than Landscape shares the portrait key.
        return OrientationUtil.getOrientation(m_context) == OrientationUtil.Orientation.Landscape ? INPUT_VIEW_HEIGHT_KEY_LANDSCAPE : INPUT_VIEW_HEIGHT_KEY_PORTRAIT;
    }

    private void callOnKeyboardChange() {
        if (m_inputSwitchListener != null) {
            m_inputSwitchListener.onKeyboardChange(isKeyboardVisible());
        }
    }

    private SharedPreferences getSharedPreference() {
        return m_context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void openKeyboard() {
        m_editText.requestFocus();
        Utils.showKeyboard(m_context, m_editText, true);
    }

    public void hideKeyboard() {
        m_editText.clearFocus();
        Utils.hideKeyboard(m_context, m_editText);
    }

    public void setInputSwitchListener(InputSwitchListener inputSwitchListener) {
        m_inputSwitchListener = inputSwitchListener;
    }

    private void loadAndApplyInputViewHeight() {
        SharedPreferences sharedPreferences = getSharedPreference();
        final String key = getCurrentOrientationPersistKey();
        // Falls back to the minimum height until a keyboard height has been measured in this
        // orientation.
        int height = sharedPreferences.getInt(key, m_minHeightPx);
        setInputViewHeight(height);
    }

    /**
     * Reloads because the stored height depends on the orientation that was just applied.
     */
    public void handleConfigurationChanged() {
        loadAndApplyInputViewHeight();
    }

    public boolean isKeyboardVisible() {
        // Reads the detector's tracker for the current orientation, so a fullscreen keyboard
        // counts as not visible.
        return m_keyboardDetector.isKeyboardOpen();
    }
}
