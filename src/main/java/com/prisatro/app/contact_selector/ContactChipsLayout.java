/*
 * Shows contacts as chips inside a scrolling FlowLayout, followed by a filter EditText or an "add"
 * placeholder, and reports filter text, chip selection and chip removal requests to listeners. The
 * owner supplies a ChipViewAdapter first and then passes the full set of ids to setChipContactIds,
 * which diffs it against chipViews, adds or removes wrapped chip views and recomputes which input
 * view is visible. Selection and focus are tracked by shared fields: ownsFocus decides whether the
 * filter is shown, selectedContactId marks the highlighted chip, and pendingFocusContactId carries
 * a selection across a requestFocus until this view's focus listener applies it. Delete keys never
 * remove chips directly; they only ask the ChipListener to remove one.
 */
package com.prisatro.app.contact_selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.social.media_picker.MonitoringEditText;
import com.prisatro.app.widget.FlowLayout;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Widget that renders a set of contact chips.
 */
public class ContactChipsLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Builds chip views: createChipView is called once per newly added contact, and bindChipView
     * fills the view and returns false when that contact must not get a chip, in which case the
     * view is dropped. refreshChips calls bindChipView again on existing views and ignores its
     * result.
     */
    public interface ChipViewAdapter {
        View createChipView();

        boolean bindChipView(String contactId, View view);

        /**
         * The returned view replaces the inflated placeholder at the same position in the flow
         * layout, starts hidden, and sends its clicks to this layout's onClick.
         */
        View createPlaceHolderView();
    }

    /**
     * onChipRemoved is only a request: the chip view stays until the owner passes a set without
     * that id to setChipContactIds.
     */
    public interface ChipListener {
        // This call back is triggered when the selection changes.
        void onChipSelected(String contactId);

        void onChipRemoved(String contactId);
    }

    /**
     * Called from afterTextChanged for every change to the filter text, including programmatic
     * ones such as clearFilterText, setFilterText and state restore.
     */
    public interface OnFilterChangedListener {
        // This call back is triggered when the filter text changed.
        public void onFilterTextChanged(String filter);
    }

    private static final String TAG = "ContactChipsLayout";

    /**
     * Chip wrappers are inserted before the children that came from the inflated layout, so chips
     * occupy the first getChildCount() - fixedChildCount positions.
     */
    FlowLayout flowLayout;

    /**
     * Number of children the flow layout had right after inflation, before any chip was added;
     * every chip index calculation subtracts it.
     */
    private int fixedChildCount;

    private MonitoringEditText filterEditText;

    private View toTextView;

    private ImageView searchIcon;

    // A selected chip
    private String selectedContactId;

    // Contact id of a chip waiting to be selected once this view gains focus.
    private String pendingFocusContactId;

    // True while focus is being requested for filterEditText.
    private boolean focusRequested;

    /**
     * True while the user is working with the widget, after a chip or filter click or focus gained
     * by the filter or by this view with a pending chip. While set, updateFilterVisibility shows
     * the filter instead of the placeholder and setChipContactIds refocuses the filter.
     */
    private boolean ownsFocus;

    // The CHIP id is marked as tag to the actual chip view so that we can easily
    // find the CHIP id based on the view.
    private OnClickListener chipClickListener = new OnClickListener() {

        // Ignored while locked; otherwise ownership is marked before onChipClick moves focus to
        // the filter or to a chip.
        @Override
        public void onClick(View v) {
            if (locked) {
                return;
            }
            ownsFocus = true;
            onChipClick(v);
        }
    };

    /**
     * Must be set before setChipContactIds, since addChips calls it without a null check;
     * refreshChips does nothing while it is null.
     */
    private ChipViewAdapter chipViewAdapter;

    /**
     * Maps each contact id to the chip view itself, not its MeasureCachingFrameLayout wrapper; its
     * size is the chip count used by updateFilterVisibility.
     */
    private Map<String, View> chipViews = new HashMap<String, View>();
    private OnFilterChangedListener filterChangedListener;
    private ChipListener chipListener;

    /**
     * String resource for the filter hint, applied only when no chips exist and search-only mode
     * is off.
     */
    private int hintResId;
    /**
     * Upper bound in pixels for this view's measured height; 0 means no limit (see onMeasure).
     */
    private int maxHeight;
    /**
     * Spacings read from XML; only values above 0 override the FlowLayout's own spacing.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * Chip count at which both the filter and the placeholder are hidden; 0 or less disables the
     * check.
     */
    int chipsCountTriggeringHideFilter = 0;
    /**
     * Keeps the listener that copies the placeholder width onto the filter's minimum width from
     * being registered more than once.
     */
    boolean minWidthListenerAdded = false;

    // When search only is turned on, "To: " text is hidden, the search icon
    // is shown, and filter hint text will be "Search".
    boolean searchOnly = false;

    /**
     * Top margin that vertically centers the "To" view; saved so it can be
     * restored.
     */
    int toViewTopMargin;

    // The "add contacts" view, shown instead of the filter when the filter is inactive.
    View addPlaceHolder;
    ScrollView chipScrollView;

    /**
     * A click on the chip that is already selected moves focus to the filter; any other chip
     * becomes the selection. The id comes from the tag set in addChips.
     */
    private void onChipClick(View v) {
        String contactId = (String) TangoUtils.getViewTagById(v, R.id.chip_contact_id);
        if (TextUtils.equals(contactId, selectedContactId)) {
            focusFilter();
        } else {
            selectChip(contactId);
        }
    }

    /**
     * Applies the styleable attributes to the already inflated children, so it must run after
     * inflation; with no attributes, all fields keep their 0 defaults.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.ContactChipsLayout);

        try {
            // 0 means unlimited in onMeasure.
            maxHeight = styledAttributes.getDimensionPixelSize(R.styleable.ContactChipsLayout_maxHeight, 0);

            applyTextStyle(styledAttributes, R.id.to_text_view,
                    R.styleable.ContactChipsLayout_toTextColor,
                    R.styleable.ContactChipsLayout_toTextSize,
                    R.styleable.ContactChipsLayout_toTextAppearance);

            horizontalSpacing = styledAttributes.getDimensionPixelSize(R.styleable.ContactChipsLayout_chipHorizontalSpacing, 0);
            verticalSpacing = styledAttributes.getDimensionPixelSize(R.styleable.ContactChipsLayout_chipVerticalSpacing, 0);

            applyTextStyle(styledAttributes, R.id.contact_filter,
                    R.styleable.ContactChipsLayout_filterTextColor,
                    R.styleable.ContactChipsLayout_filterTextSize,
                    R.styleable.ContactChipsLayout_filterTextAppearance);

            TextView contactFilter = (TextView) findViewById(R.id.contact_filter);
            // Black doubles as the unset value, so a hint color of exactly black leaves the
            // default hint color in place.
            int hintTextColor = styledAttributes.getColor(R.styleable.ContactChipsLayout_filterHintTextColor, Color.BLACK);
            if (hintTextColor != Color.BLACK) {
                contactFilter.setHintTextColor(hintTextColor);
            }

            // A filter height of 0 keeps the height from the layout file.
            int filterHeight = styledAttributes.getDimensionPixelSize(R.styleable.ContactChipsLayout_filterHeight, 0);
            if (filterHeight != 0) {
                ViewGroup.LayoutParams lp = contactFilter.getLayoutParams();
                lp.height = filterHeight;
                contactFilter.requestLayout();
            }
        } finally {
            // The TypedArray is recycled even when a lookup throws, hence the finally.
            styledAttributes.recycle();
        }
    }

    /**
     * Applies color, size and text appearance in that order, each only when present: color 0, size
     * -1 and resource -1 mean unset. Because setTextAppearance runs last, an appearance that
     * defines color or size overrides the explicit values.
     */
    private void applyTextStyle(TypedArray ta, int viewId, int colorAttr, int sizeAttr, int textAppearanceAttr) {
        TextView tv = (TextView) findViewById(viewId);

        int textColor = ta.getColor(colorAttr, 0);
        if (textColor != 0) {
            tv.setTextColor(textColor);
        }

        int textSize = ta.getDimensionPixelSize(sizeAttr, -1);
        if (textSize != -1) {
            // The dimension is already in pixels, so the unit must be COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        int textAppearance = ta.getResourceId(textAppearanceAttr, -1);
        if (textAppearance != -1) {
            tv.setTextAppearance(getContext(), textAppearance);
        }
    }

    public ContactChipsLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    /**
     * Inflates the children, applies attributes, then wires listeners; the order matters because
     * readAttributes and the listeners look up inflated views, and setupFilterListeners assigns
     * filterEditText before the handlers below use it.
     */
    private void initViews(AttributeSet attrs) {
        final View layout_base = LayoutInflater.from(getContext()).inflate(R.layout.contact_chips_layout, this);

        readAttributes(attrs);

        flowLayout = (FlowLayout) layout_base.findViewById(R.id.flow_layout);
        if (horizontalSpacing > 0) {
            flowLayout.setHorizontalSpacing(horizontalSpacing);
        }
        if (verticalSpacing > 0) {
            flowLayout.setVerticalSpacing(verticalSpacing);
        }
        flowLayout.setOnClickListener(this);

        // Taken before any chip exists, so it counts only the inflated children.
        fixedChildCount = flowLayout.getChildCount();
        addPlaceHolder = flowLayout.findViewById(R.id.contact_add_place_holder);

        setupFilterListeners();
        /*
         * Sync chips selection state with focus.
         */
        setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus only matters when a chip selection is pending from deferFocus;
                // otherwise applyPendingFocus logs and returns false and ownership is unchanged.
                if (hasFocus) {
                    if (applyPendingFocus()) {
                        takeFocusOwnership();
                    }
                } else {
                    // Losing focus drops the chip selection; ownership stays while focus is moving
                    // to the filter (focusRequested) or the filter already has it.
                    clearSelection();
                    if (!focusRequested && !filterEditText.isFocused()) {
                        // Only give up focus ownership when filterEditText
                        // does not hold the focus either.
                        releaseFocusOwnership();
                    }
                }
            }
        });

        // Handle event that filterEditText is focused and backspace is pressed
        // in soft keyboard.
        filterEditText.setOnSoftKeyDelEventListener(new MonitoringEditText.SoftKeyDelListener() {
            @Override
            public boolean handleSoftKeyDel() {
                // Returning true consumes the backspace; that happens only when the filter is
                // empty and at least one chip exists.
                boolean handled = false;
                if (filterEditText.isFocused()) {
                    if (TextUtils.isEmpty(filterEditText.getText())) {
                        ViewGroup filter = (ViewGroup) filterEditText.getParent();
                        int filterIndex = filter.getChildCount();
                        if (filterIndex > fixedChildCount) {
                            // Remove the last chip when the filter is empty.
                            if (chipListener != null) {
                                // Chips sit before the fixed children, so the last chip wrapper is
                                // at childCount - fixedChildCount - 1: with 2 fixed children and 3
                                // chips, childCount 5 gives index 2. The wrapper's first child is
                                // the chip that carries the id tag, and only the listener is told,
                                // nothing is removed here.
                                String contactId = (String) TangoUtils.getViewTagById(((ViewGroup) filter.getChildAt(filterIndex - fixedChildCount - 1)).getChildAt(0),
                                        R.id.chip_contact_id);
                                chipListener.onChipRemoved(contactId);
                            }
                            // Reported as handled even when no listener is set.
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        });

        filterEditText.setCutAndPasteEnabled(false);

        // toTextView must be found before applyToViewMargin runs; at construction toViewTopMargin
        // is still 0, so that call changes nothing and the margin comes from the layout listener
        // below or from onRestoreInstanceState.
        toTextView = findViewById(R.id.to_text_view);
        // Setting the correct top margin to align "To" with "chips".
        applyToViewMargin();
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        chipScrollView = (ScrollView) findViewById(R.id.contact_chip_scroll_view);

        // Runs once after the first layout, when heights are known, and centers the three views
        // within this layout's height.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Make sure callback is only called once.
                TangoUtils.removeGlobalLayoutListener(getViewTreeObserver(), this);

                // A margin restored from saved state is kept rather than recomputed.
                if (toViewTopMargin == 0) {
                    toViewTopMargin = centerVertically(toTextView);
                }
                centerVertically(searchIcon);
                centerVertically(chipScrollView);
            }

            private int centerVertically(View view) {
                // Half the free height: a 100 px layout and a 40 px view give a top margin of 30
                // px.
                int margin = (getHeight() - view.getHeight()) / 2;
                ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = margin;
                view.requestLayout();
                return margin;
            }
        });
    }

    /**
     * Wires the filter EditText: text changes go to the filter listener, focus gain takes
     * ownership and shows the keyboard, and the search action dismisses the filter.
     */
    private void setupFilterListeners() {
        filterEditText = (MonitoringEditText) flowLayout.findViewById(R.id.contact_filter);
        filterEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (filterChangedListener != null) {
                    filterChangedListener.onFilterTextChanged(s.toString());
                }
            }
        });

        filterEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Clears the flag set by focusFilter, since the focus move has completed.
                    focusRequested = false;
                    TangoUtils.showKeyboardNoToggle(getContext(), filterEditText);

                    takeFocusOwnership();
                } else {
                    // While a chip selection is pending, focus is leaving the filter for this
                    // view, so ownership is kept.
                    if (pendingFocusContactId == null) {
                        releaseFocusOwnership();
                    }
                }
            }
        });

        filterEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key closes the filter by hiding the keyboard and clearing focus,
                    // which then releases ownership through the focus listeners.
                    dismissFilter();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Ownership is stored and the visible input view recomputed together, so the filter appears as
     * soon as the user engages.
     */
    private void takeFocusOwnership() {
        ownsFocus = true;
        updateFilterVisibility();
    }

    private void applyToViewMargin() {
        // Only a positive saved margin is applied; 0 leaves the layout's margin.
        if (toTextView != null && toViewTopMargin > 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) toTextView.getLayoutParams();
            lp.topMargin = toViewTopMargin;
            toTextView.requestLayout();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a chip selected, delete asks the listener to remove it and consumes the key;
        // otherwise the key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL && (selectedContactId != null) && chipListener != null) {
            chipListener.onChipRemoved(selectedContactId);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // A plain connection with TYPE_NULL input makes the soft keyboard send key events, so a
        // soft delete reaches onKeyDown while this view, not the filter, holds focus.
        InputConnection connection = new BaseInputConnection(this, false);
        outAttrs.actionLabel = null;
        outAttrs.inputType = InputType.TYPE_NULL;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_NEXT;
        return connection;
    }

    /**
     * Call before setChipContactIds. The adapter's placeholder takes the inflated one's child
     * index, so the order of the fixed children and fixedChildCount stay valid.
     */
    public void setChipViewAdapter(ChipViewAdapter chipViewAdapter) {
        this.chipViewAdapter = chipViewAdapter;

        /*
         * Replace the place holder view with the one created by the adapter.
         */
        ViewGroup flowLayout = (ViewGroup) addPlaceHolder.getParent();
        int index = flowLayout.indexOfChild(addPlaceHolder);
        flowLayout.removeView(addPlaceHolder);
        addPlaceHolder = this.chipViewAdapter.createPlaceHolderView();
        flowLayout.addView(addPlaceHolder, index);
        addPlaceHolder.setVisibility(View.GONE);
        addPlaceHolder.setOnClickListener(this);
    }

    public void setOnFilterChangedListener(OnFilterChangedListener listener) {
        this.filterChangedListener = listener;
    }

    public void setChipListener(ChipListener listener) {
        this.chipListener = listener;
    }

    /** Allow chipScrollView to have some time to recalculate after new chips were added */
    final static int WAIT_HEIGHT_CALCULATION_TIME = 150;

    /**
     * Set the displayed chips to be the ones corresponding to the
     * provided list of IDs.
     */
    public void setChipContactIds(Set<String> contactIds) {
        // Chips are removed and added in the same call.
        boolean updated = removeChipsNotIn(contactIds) | addChips(contactIds);

        // updated uses the non-short-circuit |, so additions run even when chips were removed:
        // with {a,b} shown and {b,c} passed, a is removed, c added and updated is true. An
        // unchanged set returns here and leaves the filter text alone.
        if (!updated) {
            return;
        }

        // A change in chips ends the current search, so the filter text is cleared before
        // visibility is recomputed.
        clearFilterText();

        updateFilterVisibility();

        // Keeps typing focus on the filter after the chips change, but only while the widget is in
        // use.
        if (ownsFocus) {
            focusFilter();
        }

        scrollToBottom();
    }

    private void scrollToBottom()
    {
        // Delayed by WAIT_HEIGHT_CALCULATION_TIME ms so the new chips are laid out and
        // flowLayout.getHeight() reflects them.
        chipScrollView.postDelayed(new Runnable(){
            @Override
            public void run() {
                chipScrollView.smoothScrollTo(0, flowLayout.getHeight());
            }
        }, WAIT_HEIGHT_CALCULATION_TIME);
    }

    private void clearFilterText() {
        filterEditText.setText("");
    }

    /**
     * Return the contact ID of the selected chip, or null if no chip is
     * selected.
     */
    public String getSelectedChipId() {
        return selectedContactId;
    }

    /**
     * Select the chip with the given contact ID; null is ignored.
     */
    public void setSelectedChip(String contactId) {
        if (contactId == null) {
            return;
        }
        selectChip(contactId);
    }

    /**
     * An existing selection is replaced at once through clearSelection and applyPendingFocus;
     * then, if this view has focus, the selection is applied again and the filter visibility
     * refreshed, otherwise deferFocus requests focus and the focus listener applies it.
     */
    private void selectChip(String contactId) {
        if (contactId == null) {
            throw new IllegalArgumentException("contactId should not be null");
        }

        // Selecting the already selected chip returns early, so no further onChipSelected is sent.
        if (contactId.equals(selectedContactId)) {
            return;
        }

        if (selectedContactId != null) {
            pendingFocusContactId = contactId;

            this.clearSelection(); // clears selectedContactId
            this.applyPendingFocus(); // copy pendingFocusContactId onto selectedContactId
        }

        if (isFocused()) {
            pendingFocusContactId = contactId;

            this.applyPendingFocus();
            updateFilterVisibility();
        } else {
            deferFocus(contactId); // will call applyPendingFocus when we focus
        }
    }

    /**
     * After this, updateFilterVisibility no longer replaces the search hint with hintResId.
     */
    public void enableSearchOnly() 
    {
        searchOnly = true;
        filterEditText.setHint(R.string.search);
        toTextView.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
    }

    /*
     * Decide the view to be shown based on current state:
     * <ul>
     * <li>If the chips count reaches chipsCountTriggeringHideFilter, both the
     * filter EditText and addPlaceHolder are hidden.</li>
     * <li>If "ownsFocus" is true, the chips are empty or the filter has text,
     * filter EditText will be visible, otherwise addPlaceHolder will be
     * visible.</li>
     * <li>When filter EditText is visible, and chips are not empty, show hint
     * of " ". Otherwise, show the default hint.</li>
     * </ul>
     */
    private void updateFilterVisibility() {
        // Checked first so a full chip set hides both input views regardless of focus; with a
        // limit of 5, the fifth chip hides them.
        if (chipsCountTriggeringHideFilter > 0 && chipViews.size() >= chipsCountTriggeringHideFilter) {
            addPlaceHolder.setVisibility(View.GONE);
            filterEditText.setVisibility(View.GONE);
            return;
        }

        boolean showEditFilter = ownsFocus || chipViews.size() == 0 || !TextUtils.isEmpty(filterEditText.getText());

        if (showEditFilter) {
            if (chipViews.size() > 0) {
                filterEditText.setHint(" ");
            } else {
                if (!searchOnly) {
                    filterEditText.setHint(hintResId);
                }
            }

            if (filterEditText.getVisibility() != View.VISIBLE) {
                showFilter();
            }
        } else {
            if (addPlaceHolder.getVisibility() != View.VISIBLE) {
                addPlaceHolder.setVisibility(View.VISIBLE);
                filterEditText.setVisibility(View.GONE);

                if (!minWidthListenerAdded) {
                    // The placeholder has a width only after a layout pass, so it is copied later;
                    // the filter is then at least as wide as the placeholder when the two swap.
                    addPlaceHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            TangoUtils.removeGlobalLayoutListener(addPlaceHolder.getViewTreeObserver(), this);
                            filterEditText.setMinWidth(addPlaceHolder.getWidth());
                        }
                    });
                    minWidthListenerAdded = true;
                }
            }
        }
    }

    private void showFilter() {
        addPlaceHolder.setVisibility(View.GONE);
        filterEditText.setVisibility(View.VISIBLE);
    }

    /**
     * Creates, binds, tags and wraps a chip for each id not yet shown and returns true only when
     * at least one chip was inserted. An id the adapter refuses is not stored, so it is offered to
     * the adapter again on the next call.
     */
    private boolean addChips(Set<String> contactIds) {
        boolean updated = false;

        for (String contactId : contactIds) {
            if (!chipViews.containsKey(contactId)) {
                View chipView = chipViewAdapter.createChipView();
                if (!chipViewAdapter.bindChipView(contactId, chipView)) {
                    // The adapter could not bind this contact; skip it.
                    continue;
                }

                TangoUtils.setViewTag(chipView, R.id.chip_contact_id, contactId);
                chipView.setFocusable(true);
                chipView.setOnClickListener(chipClickListener);
                chipViews.put(contactId, chipView);

                // Each chip sits in its own MeasureCachingFrameLayout, which reuses its measured
                // size for repeated measure specs until the next requestLayout.
                FrameLayout wrapper = new MeasureCachingFrameLayout(getContext());
                wrapper.addView(chipView);
                // Inserting at childCount - fixedChildCount puts the chip after existing chips and
                // before the fixed children: with 3 fixed children and 2 chips the index is 2.
                flowLayout.addView(wrapper, flowLayout.getChildCount() - fixedChildCount);
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Ids are collected first and removed in a second loop because removing from chipViews while
     * iterating its key set would throw ConcurrentModificationException.
     */
    private boolean removeChipsNotIn(Set<String> contactIds) {
        List<String> removedIds = new ArrayList<String>();

        for (String existingId : chipViews.keySet()) {
            if (!contactIds.contains(existingId)) {
                removedIds.add(existingId);
            }
        }

        for (String removedId : removedIds) {
            removeChip(removedId);
        }

        return removedIds.size() > 0;
    }

    /**
     * The id must be in chipViews; the chip's parent wrapper is what sits in the flow layout, so
     * the wrapper is removed.
     */
    private void removeChip(String contactId) {
        // Each chip is inside a wrapper
        flowLayout.removeView((View) chipViews.get(contactId).getParent());
        chipViews.remove(contactId);

        // Dropping the selection here keeps clearSelection and applyPendingFocus from looking up a
        // chip that is gone.
        if (TextUtils.equals(contactId, selectedContactId)) {
            // The selected chip was removed
            selectedContactId = null;
        }
    }

    /**
     * The pending id stays until this view's focus listener consumes it; the filter's focus
     * listener also checks it to keep ownership while focus moves here.
     */
    private void deferFocus(String selectedId) {
        pendingFocusContactId = selectedId;
        requestFocus(); // this view's focus listener will call applyPendingFocus
    }

    /**
     * Moves the pending id into the selection, marks its chip view selected, notifies the
     * listener, shows the keyboard for this view and clears the filter text. Returns false,
     * changing nothing, when nothing is pending, which tells the focus listener not to take
     * ownership.
     */
    private boolean applyPendingFocus() {
        if (pendingFocusContactId == null) {
            Log.e(TAG, "m_chipIdRequestingFocus is not supposed to be null");
            return false;
        }

        selectedContactId = pendingFocusContactId;
        pendingFocusContactId = null;

        chipViews.get(selectedContactId).setSelected(true);

        if (selectedContactId != null && chipListener != null) {
            chipListener.onChipSelected(selectedContactId);
        }

        TangoUtils.showKeyboardNoToggle(getContext(), this);
        clearFilterText();

        return true;
    }

    /**
     * Unmarks the chip view and clears the id; does nothing when no chip is selected.
     */
    private void clearSelection() {
        if (selectedContactId != null) {
            View selected = chipViews.get(selectedContactId);
            selected.setSelected(false);
            selectedContactId = null;
        }
    }

    /**
     * With no chips or with filter text, updateFilterVisibility keeps the filter visible even
     * without ownership.
     */
    private void releaseFocusOwnership() {
        ownsFocus = false;
        updateFilterVisibility();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is capped, the mode is kept: an AT_MOST 800 px spec with maxHeight 300
        // becomes AT_MOST 300, while a spec size of 0 or a maxHeight of 0 leaves the spec
        // unchanged.
        int constrainedHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (constrainedHeight > 0 && maxHeight > 0 && constrainedHeight > maxHeight) {
            constrainedHeight = maxHeight;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(constrainedHeight, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setInputType(int inputType) {
        // An unchanged type returns early without touching the filter.
        if (inputType == (filterEditText.getInputType())) {
            return;
        }
        filterEditText.setInputType(inputType);
    }

    public void setHint(int hint) {
        // Stored, then applied through updateFilterVisibility, which shows it only when there are
        // no chips and search-only mode is off.
        hintResId = hint;
        updateFilterVisibility();
    }

    public void dismissFilter() {
        // Each focus loss reaches its listener, which releases ownership and clears any chip
        // selection.
        TangoUtils.hideKeyboard(getContext(), filterEditText);
        // Clear focus from the child first.
        filterEditText.clearFocus();
        clearFocus();
    }

    /**
     * Return false if filter text does not need to change.
     */
    public boolean setFilterText(String filter) {
        String oldFilter = filterEditText.getText().toString();
        // A null filter counts as empty: with old text "" and filter null, both isEmpty checks are
        // true and false is returned, so no text change is made.
        if (oldFilter.equals(filter) ||
                (TextUtils.isEmpty(filter) && TextUtils.isEmpty(oldFilter))) {
            return false;
        }

        filterEditText.setText(filter);
        return true;
    }

    /**
     * When the flow layout or the place holder is clicked, focus filter edit
     * text.
     */
    @Override
    public void onClick(View v) {
        if (locked) {
            return;
        }

        // Ownership comes first so updateFilterVisibility shows the filter before focus moves into
        // it.
        takeFocusOwnership();

        if (v == flowLayout) {
            focusFilter();
        } else if (v == addPlaceHolder) {
            // The placeholder starts a fresh search, so leftover filter text is cleared first.
            clearFilterText();
            focusFilter();
        }
    }

    private void focusFilter() {
        // If the filter already has focus only the keyboard is shown; otherwise focusRequested
        // tells this view's focus-loss handler not to release ownership while focus moves to the
        // filter.
        if (filterEditText.isFocused()) {
            TangoUtils.showKeyboardNoToggle(getContext(), filterEditText);
        } else {
            focusRequested = true;
            filterEditText.requestFocus();
        }
    }

    /**
     * While true, chip, flow layout and placeholder clicks are ignored and the filter is disabled.
     */
    boolean locked;

    public void setLocked(boolean locked) {
        this.locked = locked;

        filterEditText.setEnabled(!locked);
    }

    /**
     * Bundle keys for saved state; the superclass state is nested under LAYOUT_BASE.
     */
    private static final String LAYOUT_BASE = "superState";
    private static final String TO_VIEW_MAEGIN = "toViewTopMargin";
    private static final String FILTER_CONTENT = "filterContent";
    private static final String OWNS_FOCUS = "ownsFocus";
    private static final String SUPPORT_SEARCH_ONLY = "SUPPORT_SEARCH_ONLY";

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves margin, ownership, filter text and search mode together with the superclass state;
        // chips and the selected chip are not part of it.
        Bundle bundle = new Bundle();
        bundle.putParcelable(LAYOUT_BASE, super.onSaveInstanceState());

        // Save top margin of the "To" view, it will be recovered in
        // onRestoreInstanceState().
        bundle.putInt(TO_VIEW_MAEGIN, toViewTopMargin);

        // Save current focus ownership state.
        bundle.putBoolean(OWNS_FOCUS, ownsFocus);
        bundle.putString(FILTER_CONTENT, filterEditText.getText().toString());
        bundle.putBoolean(SUPPORT_SEARCH_ONLY, searchOnly);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Fields are restored before updateFilterVisibility so it decides with the saved ownership
        // and filter text; the nested superclass state is unwrapped before being passed on, and
        // non-Bundle state goes to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            toViewTopMargin = bundle.getInt(TO_VIEW_MAEGIN);
            applyToViewMargin();
            ownsFocus = bundle.getBoolean(OWNS_FOCUS);
            // Setting the text fires the text watcher, so the filter listener receives the
            // restored filter.
            filterEditText.setText(bundle.getString(FILTER_CONTENT));

            searchOnly = bundle.getBoolean(SUPPORT_SEARCH_ONLY);
            updateFilterVisibility();
            state = bundle.getParcelable(LAYOUT_BASE);
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Takes effect at the next updateFilterVisibility call, such as the next chip change or focus
     * change.
     */
    public void setChipsCountTriggeringHideFilter(int chipsCountTriggeringHideFilter) {
        this.chipsCountTriggeringHideFilter = chipsCountTriggeringHideFilter;
    }

    /**
     * Forces update of the name, thumb, contact state etc for each chip to be reloaded
     * and redrawn.
     *
     * It can be used when the model has changed in the background and we want to reflect those changes in
     * the view without forcing a change in the set of contacts to be shown.
     */
    public void refreshChips() {
        if (chipViewAdapter == null) {
            return;
        }

        // Chip wrappers occupy the first childCount - fixedChildCount positions, and each
        // wrapper's only child is the chip view.
        int chipsCount = flowLayout.getChildCount() - fixedChildCount;
        for (int i = 0; i < chipsCount; i++) {
            View chipView = ((ViewGroup)flowLayout.getChildAt(i)).getChildAt(0);

            String contactId = (String)TangoUtils.getViewTagById(chipView, R.id.chip_contact_id);
            if (contactId != null) {
                // The result is ignored, so a refused bind leaves the chip in place.
                chipViewAdapter.bindChipView(contactId, chipView);
            }
        }
    }

    public CharSequence getInputFilter() {
        return filterEditText.getText();
    }


    @Override
    public boolean onCheckIsTextEditor() {
        // Reports this view as a text editor so the soft keyboard can be shown for it while a chip
        // is selected, with deletes arriving through the connection from onCreateInputConnection.
        return true;
    }
}
