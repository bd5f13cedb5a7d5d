/*
 * A lightweight search bar built from an inflated layout holding an EditText and a close button,
 * reporting to a SearchView.OnQueryTextListener. Text edits flow through a TextWatcher into
 * onTextChanged, which refreshes the icon and close-button state and notifies the listener only
 * when the text differs from the last value seen, while editor actions submit non-blank text.
 * Focus requests go to the text field and raise the keyboard; clearFocus hides it and sets a flag
 * that makes focus requests fail while clearing is under way.
 */
package com.prisatro.app.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

/**
 * Kept from removal or renaming by code shrinking, since layouts refer to it by class name.
 */
@Keep
public class SimpleSearchView extends android.widget.LinearLayout {

    private SearchView.OnQueryTextListener mOnQueryChangeListener;

    private EditText mQueryTextView;

    private ImageView mCloseButton;

    private final Drawable mSearchIcon;
    private final int mPaddingLeft;

    /**
     * True only inside clearFocus; requestFocus returns false while it is set, so focus moving
     * back during super.clearFocus() can't refocus the field and reopen the keyboard.
     */
    private boolean mClearingFocus;

    /**
     * Null at first, so the first change always notifies the listener, even when the text is
     * empty.
     */
    private CharSequence mOldQueryText;

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A SearchView_layout attribute can replace the default R.layout.search_view; any
        // replacement must still contain search_close_btn and search_src_text.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SearchView);
        final int internalLayout = a.hasValue(R.styleable.SearchView_layout)
                ? a.getResourceId(R.styleable.SearchView_layout, 0)
                : R.layout.search_view;
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(internalLayout, this, true);

        mCloseButton = (ImageView) findViewById(R.id.search_close_btn);
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });

        mQueryTextView = (EditText) findViewById(R.id.search_src_text);
        mQueryTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SimpleSearchView.this.onTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Any editor action, whatever its actionId, triggers a submit and is consumed.
        mQueryTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSubmitQuery();
                return true;
            }
        });

        // The left drawable and left padding read here are the baseline that updateViewsVisibility
        // restores when the field is empty.
        mSearchIcon = mQueryTextView.getCompoundDrawables()[0];
        mPaddingLeft = mQueryTextView.getPaddingLeft();

        updateViewsVisibility();
    }

    protected void onTextChanged(CharSequence text) {
        updateViewsVisibility();

        if (mOnQueryChangeListener != null && !TextUtils.equals(text, mOldQueryText)) {
            mOnQueryChangeListener.onQueryTextChange(text.toString());
        }
        mOldQueryText = text.toString();
    }

    public void setQueryHint(CharSequence hint) {
        mQueryTextView.setHint(hint);
    }

    /**
     * setText fires onTextChanged first, so the listener sees the change before any submit; the
     * cursor is then moved to the end, and submit is skipped for null or empty text.
     */
    public void setQuery(CharSequence newQuery, boolean submit){
        mQueryTextView.setText(newQuery);
        if (newQuery != null) {
            mQueryTextView.setSelection(mQueryTextView.length());
        }

        if (submit && !TextUtils.isEmpty(newQuery)) {
            onSubmitQuery();
        }
    }

    private void onSubmitQuery() {
        CharSequence query = mQueryTextView.getText();
        // Whitespace-only text such as "  " trims to length 0 and isn't submitted; non-blank text
        // is passed on untrimmed.
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (mOnQueryChangeListener != null) {
                mOnQueryChangeListener.onQueryTextSubmit(query.toString());
            }
        }
    }

    public void setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    /**
     * With empty text the button only drops focus; with text it clears it, which reports "" as a
     * change, and keeps the field focused with the keyboard shown.
     */
    protected void onCloseClicked() {
        if (TextUtils.isEmpty(mQueryTextView.getText())) {
            clearFocus();
            updateViewsVisibility();
        } else {
            mQueryTextView.setText("");
            mQueryTextView.requestFocus();
            showKeyboard();
        }
    }

    private void showKeyboard() {
        // Posted so the keyboard request runs after the pending focus change has been processed.
        post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mQueryTextView, 0);
                }
            }
        });
    }

    /**
     * With text the close button shows and is enabled, the search icon is removed and the left
     * padding doubled, e.g. 12px becomes 24px; empty text restores the icon and the base padding.
     */
    private void updateViewsVisibility() {
        final boolean hasText = !TextUtils.isEmpty(mQueryTextView.getText());
        mCloseButton.setVisibility(hasText ? VISIBLE : GONE);
        mCloseButton.getDrawable().setState(hasText ? ENABLED_STATE_SET : EMPTY_STATE_SET);

        Drawable searchIcon;
        int paddingLeft = mPaddingLeft;
        if (hasText) {
            searchIcon = null;
            paddingLeft = mPaddingLeft * 2;
        } else {
            searchIcon = mSearchIcon;
        }
        mQueryTextView.setCompoundDrawables(searchIcon, null, null, null);
        mQueryTextView.setPadding(paddingLeft, mQueryTextView.getPaddingTop(), mQueryTextView.getPaddingRight(), mQueryTextView.getPaddingBottom());
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (mClearingFocus) {
            return false;
        }

        // Focus always goes to the text field, and only a successful request refreshes the views
        // and shows the keyboard.
        boolean queryFocused = mQueryTextView.requestFocus(direction, previouslyFocusedRect);
        if (queryFocused) {
            updateViewsVisibility();
            showKeyboard();
        }
        return queryFocused;
    }

    @Override
    public void clearFocus() {
        // The flag is set before any focus is cleared and reset only after both clears, covering
        // focus moves made during them.
        mClearingFocus = true;

        TangoUtils.hideKeyboard(getContext(), mQueryTextView);
        super.clearFocus();
        mQueryTextView.clearFocus();

        mClearingFocus = false;
    }
}
