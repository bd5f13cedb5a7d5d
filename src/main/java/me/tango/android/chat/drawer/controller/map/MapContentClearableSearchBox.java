/*
 * Builds a search row from an autocomplete text field backed by MapContentSearchResultAdapter,
 * plus a clear button. A place is committed to OnSearchBoxActionListener in one of two ways. The
 * keyboard action looks the typed text up in the adapter, while a picked drop-down row carries its
 * own address and position. Touches on the field are reported as clicks, a text watcher toggles
 * the clear button, and showAddress lets the owner fill in a chosen address from outside.
 */
package me.tango.android.chat.drawer.controller.map;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.utils.keyboard.Utils;

public class MapContentClearableSearchBox extends LinearLayout {

    private OnSearchBoxActionListener mActionListener;
    private MapContentSearchResultAdapter mAdapter;
    private AutoCompleteTextView mSearchText;
    /**
     * True between a touch-down on the field and its up or cancel, so that a completed touch is
     * reported once as a click.
     */
    private boolean mClickingStart;
    private ImageView mClearTextButton;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MapContentClearableSearchBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public MapContentClearableSearchBox(Context context) {
        super(context);
        initView(context);
    }

    public MapContentClearableSearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MapContentClearableSearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by every constructor. The findViewById lookups below depend on the layout having just
     * been inflated into this view.
     */
    private void initView(Context context) {
        inflate(context, R.layout.map_content_clearable_search_box, this);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.drawer_white));
        mSearchText = (AutoCompleteTextView) findViewById(R.id.map_content_search_place);
        mAdapter = new MapContentSearchResultAdapter(getContext());
        mSearchText.setAdapter(mAdapter);
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action is consumed, even when the text is empty. A commit is sent
                // only when text is present, using whatever position the adapter matches for that
                // title.
                String title = v.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    LatLng position = mAdapter.getResult(title);
                    if (mActionListener != null) {
                        mActionListener.onLocationCommit(title, position);
                    }
                }
                return true;
            }
        });
        mSearchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The address and position come from the tapped row itself, so no lookup by text
                // is needed.
                String title = mAdapter.getAddressItem(position).fullAddress;
                LatLng pos = mAdapter.getAddressItem(position).position;
                if (mActionListener != null) {
                    mActionListener.onLocationCommit(title, pos);
                }
            }
        });
        mClickingStart = false;
        mSearchText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MOVE does not clear the flag, so a press that slides across the field
                // still counts as a click when it is released.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mClickingStart = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        if (mClickingStart) {
                            if (mActionListener != null) {
                                mActionListener.onSearchBoxClicked();
                            }
                            mClickingStart = false;
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        mClickingStart = false;
                        break;
                }
                // Returning false leaves the text field's normal touch handling, such as focus and
                // cursor placement, in place.
                return false;
            }
        });
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mSearchText.getText())) {
                    mClearTextButton.setVisibility(GONE);
                    // The clear listener is set on this whole layout, not on the button, and empty
                    // text removes it again.
                    setOnClickListener(null);
                } else {
                    mClearTextButton.setVisibility(VISIBLE);
                    setOnClickListener(mOnClearListener);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mClearTextButton = (ImageView) findViewById(R.id.map_content_clear_text);
        mClearTextButton.setVisibility(GONE);
    }

    /**
     * As a field initializer this runs before any constructor body, so it already exists when the
     * text watcher installs it.
     */
    private View.OnClickListener mOnClearListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Emptying the text fires the watcher, which hides the button and removes this
            // listener.
            mSearchText.setText("");
            mSearchText.requestFocus();
            Utils.showKeyboard(getContext(), mSearchText, true);
            if (mActionListener != null) {
                mActionListener.onClearButtonClicked();
            }
        }
    };

    void showAddress(String address, double latitude, double longitude) {
        mSearchText.setText(address);
        // setText can start filtering and open the suggestions, so the drop-down is closed right
        // after, and then the cursor is moved to the end.
        mSearchText.dismissDropDown();
        mSearchText.setSelection(address.length());
        mAdapter.insertNewSearchResult(address, latitude, longitude);
        // Focus moves from the text field to the clear button.
        mSearchText.clearFocus();
        mClearTextButton.requestFocus();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the suggestion list as wide as the whole box, not just the text field.
        mSearchText.setDropDownWidth(w);
    }

    void setOnSearchBoxActionListener(OnSearchBoxActionListener listener) {
        this.mActionListener = listener;
    }

    void setSearchSuggestionProvider(InputControllerMap.SearchSuggestionProvider provider) {
        mAdapter.setSearchSuggestionProvider(provider);
    }

    public interface OnSearchBoxActionListener {
        public void onLocationCommit(String title, LatLng position);

        public void onSearchBoxClicked();

        public void onClearButtonClicked();
    }
}
