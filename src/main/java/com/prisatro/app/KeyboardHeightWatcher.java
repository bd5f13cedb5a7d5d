/*
 * Detects whether a soft keyboard is shown, and how tall it is, by comparing the app's usable
 * screen size with the window's visible display frame each time the content view lays out. The
 * watcher registers itself as a global layout listener when it is built. Each callback reads the
 * frame through TangoUtils.callAsync with a 1000 ms limit. It drops frames whose size or
 * orientation does not match the screen, then passes the heights to the HeightTracker for the
 * current orientation. The listener is held weakly, and once it is gone the watcher unregisters
 * itself.
 */
package com.prisatro.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.prisatro.app.util.ScreenUtils;
import com.prisatro.call_base.TangoUtils;
import me.tango.android.utils.OrientationUtil;
import me.tango.android.utils.OrientationUtil.Orientation;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

/**
 * Tracks global layout changes of an activity's content view to detect soft keyboard visibility and height.
 */
public class KeyboardHeightWatcher implements OnGlobalLayoutListener {
    private static final String TAG = "ai";

    private final Activity m_activity;
    /**
     * Indexed by the ordinal of the current Orientation, so each orientation keeps its own open
     * and closed measurements.
     */
    protected HeightTracker[] heightTrackers;
    protected final View rootView;

    protected Orientation getCurrentOrientation() {
        return OrientationUtil.getOrientation(m_activity);
    }

    protected HeightTracker getCurrentHeightTracker() {
        final Orientation orientation = getCurrentOrientation();
        Log.d(TAG, String.format("getCurrentHeightTracker, orientation=%s", orientation));
        return heightTrackers[orientation.ordinal()];
    }

    protected KeyboardHeightWatcher(Activity activity, View rootView, KeyboardListener keyboardListener) {
        m_activity = activity;
        m_weakListener = new WeakReference<KeyboardListener>(keyboardListener);

        this.rootView = rootView;

        final Context context = m_activity == null ? this.rootView.getContext() : m_activity;
        // Threshold of 100 dp converted to pixels; a height difference at or below it counts as
        // keyboard closed.
        final float densityMinHeight = TangoUtils.scaleForDensity(100.0F, context);
        final int minHeight = (int) densityMinHeight;

        heightTrackers = new HeightTracker[] {new HeightTracker(minHeight), new HeightTracker(minHeight)};

        if (this.rootView == null) {
            throw new IllegalArgumentException("Activity must have a android.R.id.content");
        }

        // The view tree's listener list holds this watcher, so attach can discard its instance and
        // the watcher stays active.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardHeightWatcher(Activity activity, KeyboardListener keyboardListener) {
        this(activity, TangoUtils.getActivityContentView(activity), keyboardListener);
    }

    public boolean isKeyboardOpen() {
        return getCurrentHeightTracker().m_isOpen;
    }

    @Override
    public void onGlobalLayout() {
        // A collected listener means nobody is interested any more, so the else branch unregisters
        // the watcher.
        KeyboardListener listener = m_weakListener.get();
        if (listener != null) {

            Callable<Rect> task = new Callable<Rect>() {
                @Override
                public Rect call() throws Exception {
                    Rect result = new Rect();
                    try {
                        KeyboardHeightWatcher.this.rootView.getWindowVisibleDisplayFrame(result);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "", e);
                        return null;
                    }

                    return result;
                }
            };

            // Query the visible frame with a 1000 ms timeout
            Rect r = TangoUtils.callAsync(task, null, 1000L);
            // Null comes either from the caught RuntimeException inside call or from the null
            // default passed to callAsync.
            if (null == r) {
                Log.e(TAG, "Timeout on getting visible frame");
                return;
            }

            Point p = ScreenUtils.getAppUsableScreenSize(m_activity);
            int screenWidth = p.x;
            int screenHeight = p.y;
            int visibleWidth = r.width();
            int visibleHeight = r.height();
            // Skips only when both dimensions differ; a keyboard normally shrinks the height while
            // the width still matches, so such frames pass.
            if (screenWidth != visibleWidth && screenHeight != visibleHeight) {
                return;
            }

            // make sure r is at the same orientation as the activity
            boolean isLandscape = screenWidth > screenHeight;
            if (isLandscape != (getCurrentOrientation() == Orientation.Landscape)) {
                return;
            }

            HeightTracker tracker = getCurrentHeightTracker();
            // The usable screen height serves as the root height, so the difference covers the
            // keyboard plus any fixed insets.
            tracker.update(screenHeight, visibleHeight, listener);
        } else {
            removeGlobalLayoutListener(rootView.getViewTreeObserver(), this);
        }
    }

    protected WeakReference<KeyboardListener> m_weakListener;

    public interface KeyboardListener {
        public void onKeyBoardHeightChanged(int cur, int pre);
        public void onVisibilityChanged(boolean visible);
    }

    public static class HeightTracker {

        private final int m_minimalHeight;
        private boolean m_isOpen;
        /**
         * -1 marks a difference that has not been measured yet in this orientation.
         */
        private int m_heightDiffKeyboardClose = -1;
        private int m_heightDiffKeyboardOpen = -1;
        private int m_keyboardHeight = -1;

        public HeightTracker(int minimalHeight) {
            m_minimalHeight = minimalHeight;

        }

        public void update(int rootViewHeight, int visibleHeight, KeyboardListener listener) {
            // Example: root 1920 and visible 1100 give a difference of 820; with a threshold of
            // 263 px, that counts as open.
            final int heightDiff = rootViewHeight - visibleHeight;
            final boolean isOpen = heightDiff > m_minimalHeight;
            if (isOpen) {
                m_heightDiffKeyboardOpen = heightDiff;
            } else {
                m_heightDiffKeyboardClose = heightDiff;
            }

            Log.d(TAG, "Tracker, rootViewHeight=%d, visibleHeight=%d, heightDiff=%d, isOpen=%s", rootViewHeight, visibleHeight, heightDiff, isOpen);
            if (isOpen) {
                // The open difference was just set, so this waits for a closed baseline; without
                // one, the fixed insets cannot be subtracted.
                if (m_heightDiffKeyboardOpen == -1 || m_heightDiffKeyboardClose == -1) {
                    // no way to know keyboard height yet
                } else {
                    // Example: open 820 minus closed 63 gives a keyboard height of 757.
                    int keyboardHeight = m_heightDiffKeyboardOpen - m_heightDiffKeyboardClose;
                    // A height of at least three quarters of the root is rejected, and the early
                    // return also skips the visibility update below.
                    if (keyboardHeight < rootViewHeight * 3 / 4) {
                        // Reports only changes; the previous value passed on the first report is
                        // -1.
                        if (m_keyboardHeight != keyboardHeight) {
                            listener.onKeyBoardHeightChanged(keyboardHeight, m_keyboardHeight);
                            m_keyboardHeight = keyboardHeight;
                        }
                    } else {
                        Log.w(TAG, "Keyboard too big!! keyboardHeight=%d, rootHeight=%d", keyboardHeight, rootViewHeight);
                        return;
                    }
                }
            }

            // m_isOpen starts false, so updates that stay closed never fire onVisibilityChanged.
            if (isOpen != m_isOpen) {
                m_isOpen = isOpen;
                listener.onVisibilityChanged(isOpen);
            }
        }
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        // The instance is not kept; it survives through its registration in the view tree.
        new KeyboardHeightWatcher(activity, listener);
    }

    /**
     * Unregisters a global layout listener from the given ViewTreeObserver.
     */
    public static void removeGlobalLayoutListener(ViewTreeObserver observer, OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

}
