/*
 * Shows a clear-text icon as the right compound drawable while the field holds text, and empties
 * the field when a touch is released over that icon. A text watcher sets the icon's visibility
 * from the text length. The same watcher also stores the text about to be replaced in a view tag.
 * Icon visibility is saved and restored through a custom SavedState parcel. An is_rtl attribute
 * makes setPadding swap its left and right values.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

public class ClearableEditText extends AppCompatEditText {
    /**
     * One drawable instance is reused for every show and hide; its bounds are set once in init.
     */
    private final Drawable clearDrawable;
    /**
     * Read from the is_rtl attribute in readAttributes, defaulting to false.
     */
    private boolean isRtl;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Loaded before init runs, because init sets its bounds.
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.btn_clear_text);

        readAttributes(context, attrs);
        init();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();

        // SavedState class is defined below
        final ClearableEditTextSavedState state = new ClearableEditTextSavedState(superState);
        // Visibility is taken from whether the right drawable slot is currently filled.
        state.clearIconVisible = hasClearIcon();

        return state;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // Any other state, such as a plain superclass state, goes straight to the superclass.
        if (!(state instanceof ClearableEditTextSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        final ClearableEditTextSavedState clearedTextSavedState = (ClearableEditTextSavedState) state;
        super.onRestoreInstanceState(clearedTextSavedState.getSuperState());
        // Must follow super.onRestoreInstanceState. Restoring text fires the watcher, which sets
        // the icon from the text and would overwrite the saved value.
        setClearIconVisible(clearedTextSavedState.clearIconVisible);
    }

    private void init() {
        setCompoundDrawablePadding(TangoUtils.dpToPx(getContext(), 8.0F));
        // setCompoundDrawables uses the drawable's bounds as given, so without these bounds the
        // icon would be drawn with empty bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        // Starts hidden before the watcher is attached, since the field has no text yet.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {
                // Deleting the last character gives length 0, which hides the icon; typing any
                // character shows it.
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {
                ClearableEditText.this.beforeTextChanged(s, start, count, after, ClearableEditText.this);
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        }
        );
    }

    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after, final TextView theTextView) {
        // The replaced range is start to start+count; for example, s="hello", start=1, count=3
        // stores "ell". A pure insertion (count 0), or a start at or past the end, clears the tag
        // instead.
        if (start < s.length() && count != 0) {
            theTextView.setTag(R.id.emoji_before_text, s.subSequence(start, count + start));
        } else {
            theTextView.setTag(R.id.emoji_before_text, null);
        }
    }

    private boolean handleClearTouch(final MotionEvent event) {
        // Slot 2 is the right drawable; with no icon shown, a touch cannot hit it.
        if (getCompoundDrawables()[2] == null) {
            // only in case we have the clear button (right drawable)
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            // only react on action up events
            return false;
        }
        // Hit test against the icon's strip at the right edge. For example, with width 400,
        // paddingRight 16 and icon width 48, any x above 336 clears the field.
        if (event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // clear text
            setText("");
            setClearIconVisible(false);
        } else {
            // A touch-up anywhere else also hides the icon, until the watcher shows it again on
            // the next text change.
            setClearIconVisible(false);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // The EditText handles the touch first, for focus and cursor placement. Its result is
        // returned unchanged, so the clear check never consumes the event.
        final boolean returnValue = super.dispatchTouchEvent(event);

        handleClearTouch(event);
        return returnValue;
    }

    public void setClearIconVisible(final boolean visible) {
        // The left, top and bottom drawables are re-passed so that only the right slot changes.
        setCompoundDrawables(
                getCompoundDrawables()[0], // left (0), top (1), right (2), bottom (3)
                getCompoundDrawables()[1],
                visible ? clearDrawable : null,
                getCompoundDrawables()[3]);
    }

    private boolean hasClearIcon() {
        return getCompoundDrawables()[2] != null;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (isRtl) {
            // Left and right are swapped because of RTL
            super.setPadding(right, top, left, bottom);
        } else {
            super.setPadding(left, top, right, bottom);
        }
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);

        isRtl = typedArray.getBoolean(R.styleable.ClearableEditText_is_rtl, false);

        // The TypedArray is recycled after the single read.
        typedArray.recycle();
    }

    static class ClearableEditTextSavedState extends BaseSavedState {
        boolean clearIconVisible;

        ClearableEditTextSavedState(final Parcelable superState) {
            super(superState);
        }

        private ClearableEditTextSavedState(final Parcel in) {
            super(in);
            // The boolean travels as an int, 1 or 0. It is read right after the superclass fields,
            // in the same order writeToParcel writes it.
            clearIconVisible = (in.readInt() == 1);
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(clearIconVisible ? 1 : 0);
        }

        /**
         * Parcelable requires this CREATOR so the framework can rebuild the state from a parcel on
         * restore.
         */
        public static final Creator<ClearableEditTextSavedState> CREATOR = new Creator<ClearableEditTextSavedState>() {
            @Override
            public ClearableEditTextSavedState createFromParcel(final Parcel in) {
                return new ClearableEditTextSavedState(in);
            }

            @Override
            public ClearableEditTextSavedState[] newArray(final int size) {
                return new ClearableEditTextSavedState[size];
            }
        };
    }
}
