/*
 * Works out whether the soft keyboard is open, and how tall it is, from the difference between the
 * usable screen height and the window's visible frame on each global layout pass. One
 * KeyboardHeightTracker per orientation keeps the last closed and open differences and reports
 * visibility flips and height changes to a weakly held listener. Frames that cover only part of
 * the screen in both directions, or whose shape disagrees with the reported phone orientation, are
 * ignored. When the listener has been collected, the detector unregisters itself on the next
 * layout pass.
 */
package me.tango.android.chat.drawer.utils.keyboard;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.Callable;

import me.tango.android.Widgets;
import me.tango.android.utils.DisplayUtils;
import me.tango.android.utils.OrientationUtil;

/**
 * Detect when soft keyboard is shown or hidden on screen.
 */
public class SoftKeyboardDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = SoftKeyboardDetector.class.getSimpleName();

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(final boolean visible);

        void onKeyBoardHeightChanged(int height, int oldHeight);
    }

    protected final View m_helperView;

    /**
     * Weak so the detector does not keep its owner alive; a cleared reference is the signal to
     * unregister.
     */
    protected WeakReference<OnKeyboardVisibilityListener> m_weakListener;

    public static class KeyboardHeightTracker {
        /**
         * -1 means not measured yet; a height is computed only after both a closed and an open
         * layout have been seen.
         */
        private int m_heightDiffKeyboardClose = -1;
        private int m_heightDiffKeyboardOpen = -1;
        private int m_keyboardHeight = -1;
        private final int m_minimalHeight;

        private boolean m_isOpen;

        public KeyboardHeightTracker(int minimalHeight) {
            m_minimalHeight = minimalHeight;
        }

        public void update(int rootViewHeight, int visibleHeight, boolean isInFullScreenMode, OnKeyboardVisibilityListener listener) {
            if (isInFullScreenMode) {
                // A full screen keyboard is not tracked as open.
                m_isOpen = false;
                return;
            }

            boolean isOpen = false;

            // Example on a 1920 px screen: visible 1860 px gives 60 (closed, not above 100);
            // visible 1060 px gives 860 (open), so the keyboard height is 860 - 60 = 800, which
            // removes insets present in both states.
            int heightDifference = rootViewHeight - visibleHeight;

            if (heightDifference > m_minimalHeight) {
                isOpen = true;
            }

            if (isOpen) {
                m_heightDiffKeyboardOpen = heightDifference;
            } else {
                m_heightDiffKeyboardClose = heightDifference;
            }

            Widgets.Log.d(TAG, String.format(Locale.getDefault(), "Tracker, rootViewHeight=%d, visibleHeight=%d, heightDiff=%d, isOpen=%s", rootViewHeight, visibleHeight, heightDifference, isOpen));

            if (isOpen
                    && m_heightDiffKeyboardOpen != -1
                    && m_heightDiffKeyboardClose != -1) {
                int keyboardHeight = m_heightDiffKeyboardOpen - m_heightDiffKeyboardClose;

                // For a 1920 px root, anything from 1440 px up is rejected; returning here also
                // skips the open or closed notification for this pass.
                if (keyboardHeight >= rootViewHeight * 3 / 4) {
                    // Keyboard is too big. Ignore it.
                    Widgets.Log.w(TAG, String.format(Locale.getDefault(), "Keyboard too big!! keyboardHeight=%d, rootHeight=%d", keyboardHeight, rootViewHeight));
                    return;
                }

                if (m_keyboardHeight != keyboardHeight) {
                    // The old height is -1 the first time a height is reported.
                    listener.onKeyBoardHeightChanged(keyboardHeight, m_keyboardHeight);
                    m_keyboardHeight = keyboardHeight;
                }
            }
            if (isOpen != m_isOpen) {
                m_isOpen = isOpen;
                listener.onVisibilityChanged(m_isOpen);
            }
        }
    }

    /**
     * Indexed by the orientation's ordinal, so baselines measured in one orientation are not used
     * in the other.
     */
    protected KeyboardHeightTracker[] m_heightTrackers = {
            new KeyboardHeightTracker(100),
            new KeyboardHeightTracker(100)
    };

    /**
     * @param rootView - any view in the layout.
     * @param listener - notified about keyboard visibility and height changes.
     */
    protected SoftKeyboardDetector(View rootView, OnKeyboardVisibilityListener listener) {
        if (rootView == null) {
            throw new IllegalArgumentException("Root view cannot be null.");
        }

        m_weakListener = new WeakReference<>(listener);
        m_helperView = rootView;
        m_helperView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    protected OrientationUtil.Orientation getOrientation() {
        return OrientationUtil.getOrientation(m_helperView.getContext());
    }

    protected SoftKeyboardDetector.KeyboardHeightTracker getCurrentHeightTracker() {
        OrientationUtil.Orientation orientation = getOrientation();
        Widgets.Log.d(TAG, String.format("getCurrentHeightTracker, orientation=%s", orientation));
        return m_heightTrackers[orientation.ordinal()];
    }

    public int getCurrentKeyboardHeight() {
        return getCurrentHeightTracker().m_keyboardHeight;
    }

    public boolean isKeyboardOpen() {
        return getCurrentHeightTracker().m_isOpen;
    }

    @Override
    public void onGlobalLayout() {
        OnKeyboardVisibilityListener listener = m_weakListener.get();
        if (listener == null) {
            // The listener was garbage-collected, so this detector stops listening for layouts.
            Utils.removeGlobalLayoutListener(m_helperView.getViewTreeObserver(), this);
            return;
        }

        // A null rect, whether from the caught exception or from callAsync, ends this pass without
        // updating any tracker.
        final Rect rect = Utils.callAsync(new Callable<Rect>() {
            @Override
            public Rect call() throws Exception {
                Rect rect = new Rect();
                try {
                    m_helperView.getWindowVisibleDisplayFrame(rect);
                    return rect;
                } catch (RuntimeException e) {
                    Widgets.Log.e(TAG, "", e);
                    return null;
                }
            }
        }, null, 1000);

        if (rect == null) {
            Widgets.Log.e(TAG, "Timeout on getting visible frame");
            return;
        }

        Point usableScreenSize = DisplayUtils.getAppUsableScreenSize(m_helperView.getContext());

        int displayWidth = usableScreenSize.x;
        int displayHeight = usableScreenSize.y;

        int visibleWidth = rect.width();
        int visibleHeight = rect.height();

        // Only frames that span the full usable width or the full usable height are measured.
        if (displayWidth == visibleWidth || displayHeight == visibleHeight) {
            InputMethodManager imm = (InputMethodManager) m_helperView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // Make sure that this is not tablet.
            boolean isTablet = DisplayUtils.isTablet(m_helperView.getContext());

            // A fullscreen keyboard in landscape on a phone is not tracked by height.
            boolean isInFullScreenMode = !isTablet && imm.isFullscreenMode() && getOrientation() == OrientationUtil.Orientation.Landscape;

            // Ignore layouts whose screen size does not match the current orientation
            if (!isTablet) {
                // A phone whose usable size disagrees with its reported orientation, such as
                // 1080x1920 while reporting Landscape, is mid-rotation, so the pass is skipped.
                boolean isPortrait = displayWidth <= displayHeight;
                if (isPortrait != (getOrientation() != OrientationUtil.Orientation.Landscape)) {
                    return;
                }
            }

            // The usable screen height stands in for the root height the tracker compares against.
            getCurrentHeightTracker().update(displayHeight, visibleHeight, isInFullScreenMode, listener);
        }
    }
}
