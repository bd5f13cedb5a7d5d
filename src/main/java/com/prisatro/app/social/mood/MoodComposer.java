/*
 * Switches the area under a text field between the soft keyboard and a mood picker panel (the
 * composer view) of matching height, and keeps the activity content from jumping while the two
 * swap. A keyboard height watcher, created after the first layout pass, reports keyboard open,
 * close and height through the KeyboardListener callbacks. Heights are saved per orientation in
 * shared preferences and read back to size the composer. Going from keyboard to composer takes two
 * steps: the keyboard is hidden first, and a pending action shows the composer once the watcher
 * reports it closed. Every composer visibility change, and every keyboard change the watcher
 * reports, is broadcast to the registered KeyboardStateListener instances.
 */
package com.prisatro.app.social.mood;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prisatro.app.KeyboardHeightWatcher;
import com.prisatro.app.R;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.OrientationUtils;
import com.prisatro.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Manages the container of MoodComposer Views and Keyboard: open and close
 */
public class MoodComposer implements KeyboardHeightWatcher.KeyboardListener {
    private static final String TAG = "b";

    /**
     * Most recent preference write; savePersistedHeight cancels it before starting another, so
     * normally only the latest height gets written.
     */
    private AsyncTask<Void, Void, Void> pendingPersistTask;
    private View composerView;
    private EditText m_editText;
    /**
     * One-shot action that onVisibilityChanged runs when the keyboard reports hidden, then clears;
     * toggleKeyboardAndComposer sets it so the composer appears only after the keyboard is gone.
     */
    private Runnable m_actionOnKeyboardClose;
    private FragmentActivity activity;
    /**
     * Null until the post in the constructor runs; runWhenReady and isKeyboardVisible guard
     * against that window.
     */
    private KeyboardHeightWatcher keyboardWatcher;
    /**
     * Pixel height used when nothing is saved for the orientation; zero or a negative value falls
     * back to the dimension resources in getDefaultHeight.
     */
    private int defaultHeight;
    private boolean wasKeyboardVisible = false;
    /**
     * A set, so registering the same listener twice still notifies it once; the notification order
     * is not defined.
     */
    private final Set<KeyboardStateListener> listeners = new HashSet<>();

    public MoodComposer(FragmentActivity activity, View composerView, EditText editText, int defaultHeight) {
        this.activity = activity;
        this.composerView = composerView;
        this.m_editText = editText;
        this.defaultHeight = defaultHeight;

        // Tapping the field while the composer is open swaps back to the keyboard; returning false
        // lets the EditText still handle the touch itself (focus, cursor).
        m_editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && isComposerVisible()) {
                    collapseComposer();
                    openKeyboardNoToggle();
                }
                return false;
            }
        });

        // Deferred until the view's message queue runs, so the watcher is built once the layout
        // exists; the saved composer height is applied at the same moment.
        composerView.post(new Runnable() {
            @Override
            public void run() {
                keyboardWatcher = new KeyboardHeightWatcher(MoodComposer.this.activity, MoodComposer.this);
                restoreComposerHeight();
            }
        });

        // The composer starts hidden; if it is already GONE, hideComposer returns early and
        // notifies nobody.
        hideComposer();
    }

    public boolean isComposerVisible() {
        return composerView.getVisibility() == View.VISIBLE;
    }

    /* this is needed to keep the input field in position when opening MoodComposer */
    private void lockActivityHeight() {
        // Pins the content view to its current pixel height so that, while the keyboard hides, the
        // window cannot resize the layout before the composer fills the gap.
        View activityContentView = TangoUtils.getActivityContentView(activity);
        final ViewGroup.LayoutParams params = activityContentView.getLayoutParams();
        params.height = activityContentView.getHeight();
        activityContentView.setLayoutParams(params);
    }

    /* this is needed to keep the input field in position when closing MoodComposer */
    private void shrinkActivityHeight() {
        // Acts only while the composer is showing, since it subtracts the composer height: e.g.
        // 1800 px of content with a 700 px composer becomes 1100 px, leaving room for the keyboard
        // about to open.
        if (isComposerVisible()) {
            View activityContentView = TangoUtils.getActivityContentView(activity);
            final ViewGroup.LayoutParams params = activityContentView.getLayoutParams();
            params.height = activityContentView.getHeight() - composerView.getHeight();
            activityContentView.setLayoutParams(params);
        }
    }

    /**
    * @return true If showing the mood composer; false if showing the keyboard
    */
    public boolean toggleKeyboardAndComposer() {
        if (isComposerVisible()) {
            collapseComposer();
            openKeyboard();
            return false;
        }

        wasKeyboardVisible = isKeyboardVisible();
        // Keyboard closed: the composer can appear at once. Keyboard open: pin the height, hide
        // the keyboard, and leave showing the composer to onVisibilityChanged(false).
        if (!isKeyboardVisible()) {
            showComposer();
            callOnKeyboardChange();
        } else {
            lockActivityHeight();  // avoid bouncing when toggle keyboard->composer
            hideKeyboard();
            m_actionOnKeyboardClose = new Runnable() {
                @Override
                public void run() {
                    showComposer();
                }
            };
        }
        return true;
    }

    public boolean hideComposer() {
        if (!isComposerVisible()) {
            return false;
        }
        // GONE rather than INVISIBLE so the panel gives its space back to the layout.
        composerView.setVisibility(View.GONE);
        callOnKeyboardChange();

        m_editText.setCursorVisible(true); // hiding composer so show the EditText cursor again
        return true;
    }

    public void showComposer() {
        // No early return here, so listeners are notified even if the composer was already
        // visible.
        composerView.setVisibility(View.VISIBLE);
        callOnKeyboardChange();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        Log.d(TAG, String.format("onVisibilityChanged, visible=%s, orientation=%s", visible, getOrientation()));
        // Every keyboard change puts the content height back to MATCH_PARENT, ending the pin or
        // shrink started by lockActivityHeight or shrinkActivityHeight.
        resetActivityHeight();
        if (visible) {
            // The keyboard opened while the composer was showing, e.g. the field gained focus some
            // other way: hide the composer so both never show together.
            if (isComposerVisible()) {
                hideComposer();
                m_editText.requestFocus();
                m_editText.setCursorVisible(true);
            }
        } else {
            // Keyboard hidden: run the pending action once; clearing it keeps a later close from
            // reopening the composer.
            if (m_actionOnKeyboardClose != null) {
                m_actionOnKeyboardClose.run();
                m_actionOnKeyboardClose = null;
            }
        }
        // Notified after the panel change, so listeners see the resulting state of both.
        callOnKeyboardChange();
    }

    private OrientationUtils.Orientation getOrientation() {
        return OrientationUtils.getOrientation(activity);
    }

    private void resetActivityHeight() {
        View activityContentView = TangoUtils.getActivityContentView(activity);
        final ViewGroup.LayoutParams params = activityContentView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        activityContentView.setLayoutParams(params);
    }

    @Override
    public void onKeyBoardHeightChanged(int height, int keyboardHiddenHeight) {
        OrientationUtils.Orientation orientation = getOrientation();
        Log.d(TAG, String.format("onKeyBoardHeightChanged, height=%d, orientation=%s", height, orientation));
        // The composer takes the keyboard's measured height so a swap leaves the field where it
        // was; the value is saved under the current orientation's key.
        setComposerHeight(height);
        savePersistedHeight(getCurrentOrientationPersistKey(), height);
    }

    private void setComposerHeight(final int height) {
        final ViewGroup.LayoutParams params = composerView.getLayoutParams();
        params.height = height;
        composerView.setLayoutParams(params);
    }

    private String getCurrentOrientationPersistKey() {
        // Separate keys because keyboard heights differ between portrait and landscape;
        // restoreComposerHeight reads the same key.
        return getOrientation() == OrientationUtils.Orientation.Landscape  ?
                "MoodComposerHeightLandscape" :
                "MoodComposerHeightPortrait";
    }

    /**
     * If height does not exist, return the constructor's height if positive, else the default for the orientation
     */
    private int getDefaultHeight() {
        if (defaultHeight > 0) {
            return defaultHeight;
        } else {
            return activity.getResources().getDimensionPixelSize(
                    getOrientation() == OrientationUtils.Orientation.Landscape ?
                            R.dimen.mood_composer_default_height_landscape :
                            R.dimen.mood_composer_default_height_portrait);
        }

    }

    /**
     * Save persisted keyboard height
     * @param key The persist key of the corresponding orientation
     * @param height The keyboard height under the corresponding orientation
     */
    private void savePersistedHeight(final String key, final int height) {

        // cancel(false) does not interrupt a task already running; it only stops one that has not
        // started yet.
        if (pendingPersistTask != null) {
            pendingPersistTask.cancel(false);
            pendingPersistTask = null;
        }

        // The write runs off the main thread; apply() itself also commits to disk asynchronously.
        pendingPersistTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                getSharedPreference().edit()
                        .putInt(key, height)
                        .apply();
                return null;
            }
        };
        pendingPersistTask.execute((Void)null);
    }

    private void callOnKeyboardChange() {
        // Composer visibility is read once, while keyboard visibility is queried again for each
        // listener.
        boolean isMoodComposerVisible = this.isComposerVisible();
        for (final KeyboardStateListener listener : listeners) {
            listener.onKeyboardStateChanged(isKeyboardVisible(), isMoodComposerVisible);
        }
    }

    private SharedPreferences getSharedPreference() {
        // Both orientation keys share this one private preference file.
        return TangoApplication.getInstance().getSharedPreferences("KeyboardAndInputViewSwitcher", Context.MODE_PRIVATE);
    }

    public void openKeyboard() {
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                // Nothing happens if the keyboard is already open; the focus request comes first
                // so the keyboard targets this field.
                if (!keyboardWatcher.isKeyboardOpen()) {
                    m_editText.requestFocus();
                    TangoUtils.showKeyboard(activity, m_editText, true);
                }
            }
        });
    }

    public void openKeyboardNoToggle() {
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                // Same guard as openKeyboard but through the no-toggle variant; the touch handler
                // uses this one.
                if (!keyboardWatcher.isKeyboardOpen()) {
                    m_editText.requestFocus();
                    TangoUtils.showKeyboardNoToggle(activity, m_editText);
                }
            }
        });
    }

    /**
     * Executes action once the keyboard watcher has been created
     */
    private void runWhenReady(final Runnable action) {
        // Rather than dropping the action, it is reposted on the field until the watcher exists,
        // so calls made right after construction still run, in the order they were posted.
        if (keyboardWatcher != null) {
            action.run();
        } else {
            // Need the Post in the following condition: Activity had been recreated
            // but this "keyboardWatcher" isn't yet initialized
            // see {@link MoodComposer#MoodComposer} 's keyboardWatcher
            m_editText.post(new Runnable() {
                @Override
                public void run() {
                    runWhenReady(action);
                }
            });
        }
    }

    public void hideKeyboard() {
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                // Asks to hide only when the watcher reports the keyboard open.
                if (keyboardWatcher.isKeyboardOpen()) {
                    TangoUtils.hideKeyboard(activity, m_editText);
                }
            }
        });
    }

    public void addListener(KeyboardStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Reads {@link MoodComposer#getCurrentOrientationPersistKey()} from preferences and sets
     * MoodComposer container view to that height.
     */
    public void restoreComposerHeight() {
        String persistKey = getCurrentOrientationPersistKey();
        // Falls back to getDefaultHeight when no height has been saved yet for this orientation.
        setComposerHeight(getSharedPreference().getInt(persistKey, getDefaultHeight()));
    }

    public void handleConfigurationChanged() {
        // After a rotation, the composer takes the height saved for the new orientation.
        restoreComposerHeight();
    }

    private void collapseComposer() {
        // Shrink must come before hiding, because shrinkActivityHeight only acts while the
        // composer is visible and reads its height.
        shrinkActivityHeight();
        hideComposer();
        // Defer activity height reset until keyboard is hidden.
        // If user has not activated keyboard within 200 ms after collapsing MoodComposer
        // we should reset activity height. Otherwise do not reset activity height to avoid
        // jumps when keyboard is hidden.
        m_editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isKeyboardVisible()) {
                    resetActivityHeight();
                }
            }
        }, 200);
    }

    public boolean isKeyboardVisible() {
        // Reports false before the watcher has been created.
        return keyboardWatcher != null && keyboardWatcher.isKeyboardOpen();
    }

}
