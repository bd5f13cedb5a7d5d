/*
 * Text field that offers each soft-keyboard backspace to a listener before any text is deleted,
 * records whether a paste is in progress, and can turn cut and paste off. Input methods reach the
 * view through the wrapped connection returned by onCreateInputConnection, where both delete paths
 * are intercepted. Touch events first pass through an optional gesture detector that swallows
 * double taps while editing actions are off.
 */
package com.prisatro.app.social.media_picker;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.prisatro.util.Log;

public class MonitoringEditText extends AppCompatEditText {
    private SoftKeyDelListener   softKeyDelListener;
    private boolean              pasting;
    private GestureDetectorCompat mGestureDetector;
    private boolean              cutAndPasteEnabled = true;

    public MonitoringEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True only while the paste menu action runs, so text watchers triggered by the paste can tell
     * it apart from typing.
     */
    public boolean isPasting() {
        return pasting;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            pasting = true;
        }
        // pasting is reset after every context menu action, so it is false again once the paste
        // returns.
        boolean res = super.onTextContextMenuItem(id);
        pasting = false;
        return res;
    }

    /**
     * Returning true consumes the backspace, so no text is deleted.
     */
    public interface SoftKeyDelListener {
        public boolean handleSoftKeyDel();
    }

    public void setOnSoftKeyDelEventListener(SoftKeyDelListener listener) {
        softKeyDelListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection conn = super.onCreateInputConnection(outAttrs);
        if (conn == null)
            return null;
        // Mutable wrapper around the framework connection; a null connection is returned
        // unchanged.
        return new DelKeyConnection(conn, true);
    }

    /**
     * Disabling turns off long press and installs a detector whose double-tap handlers return
     * true, consuming the double taps that would otherwise select a word. Enabling removes the
     * detector. A call with the current value does nothing.
     */
    public void setCutAndPasteEnabled(boolean enabled) {
        if (enabled == cutAndPasteEnabled)
            return;

        setLongClickable(enabled);
        if (enabled) {
            mGestureDetector = null;
        } else {
            mGestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
                @Override public boolean onDown(MotionEvent e) { return false; }
                @Override public void onShowPress(MotionEvent e) { }
                @Override public boolean onSingleTapUp(MotionEvent e) { return false; }
                @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return false; }
                @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { return false; }
                @Override public void onLongPress(MotionEvent e) {}
            });
            mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override public boolean onDoubleTap(MotionEvent e) { return true; }
                @Override public boolean onDoubleTapEvent(MotionEvent e) { return true; }
                @Override public boolean onSingleTapConfirmed(MotionEvent e) { return false; }
            });
        }

        cutAndPasteEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector consumes the event, the default handling is skipped.
        boolean handled = mGestureDetector != null ? mGestureDetector.onTouchEvent(event) : false;
        return handled || super.onTouchEvent(event);
    }

    private class DelKeyConnection extends InputConnectionWrapper {
        public DelKeyConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the key-down of DEL is offered to the listener; the key-up always passes
            // through.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL &&
                event.getAction() == KeyEvent.ACTION_DOWN) {

                if (softKeyDelListener != null && softKeyDelListener.handleSoftKeyDel()) {
                    return true;
                }
            }

            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            Log.e("Connector", "before: %d, after: %d", beforeLength, afterLength);
            // Input methods may delete through this call instead of sending DEL. Only the
            // single-character backspace case, 1 before and 0 after, goes to the listener; longer
            // deletions are never intercepted.
            if (beforeLength == 1 && afterLength == 0) {
                if (softKeyDelListener != null && softKeyDelListener.handleSoftKeyDel()) {
                    return true;
                }
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
