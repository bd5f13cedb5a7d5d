/*
 * Builds and drives a chat drawer's text-input tab. createTabView inflates an edit box and send
 * button and wires their listeners, and nearly every other method reads that edit box afterwards.
 * Each edit passes through a TextWatcher: it hands the changed range to an optional TextProcessor
 * and swaps in the processor's output, then refreshes the typing notice, the send-button state and
 * the box width. Sends, focus, reminders and style changes go to each registered
 * OnInputActionListener. One ValueAnimator moves the box between collapsed and expanded pixel
 * widths, and mEditBoxExpanded tracks the target. The style setters use the style controller and
 * toolbar views that setTextToolbar assigns, and the current TextStyle is kept in the
 * instance-state Bundle.
 */
package me.tango.android.chat.drawer.controller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.ui.TextToolbar;
import me.tango.android.chat.drawer.utils.keyboard.Utils;
import me.tango.android.widget.HexColorPickerView;

/**
 * Serves as the TextToolbar's action listener; setTextToolbar attaches this instance, and reminder
 * clicks arrive through onSetReminderButtonClicked.
 */
public class InputControllerText extends InputControllerBase implements TextToolbar.OnToolbarActionListener {
    /**
     * Notified in insertion order; add does not check for duplicates, so a listener added twice
     * receives every event twice.
     */
    private final List<OnInputActionListener> mListeners = new ArrayList<>();
    /**
     * Shared by expandEditBox and collapseEditBox; it animates a fraction from 0 to 1 that the
     * update listener maps onto a pixel width.
     */
    private final ValueAnimator mEditBoxAnimator = new ValueAnimator();
    private EditText mEditBox; // text input box
    private ImageButton mSendBtn;
    private int mEditBoxWidthCollapse;
    /**
     * Loaded from resources in createTabView, but setCollapsable(false, ...) can replace it with a
     * measured width.
     */
    private int mEditBoxWidthExpand;
    /**
     * While false, disabling input leaves the box expanded instead of collapsing it.
     */
    private boolean mCollapsable = false;
    private TextProcessor mProcessor;
    private InputFilter[] mInputFilters;
    /**
     * When true, text made only of whitespace can be sent as long as it is not empty.
     */
    private boolean mCanSendEmptyText = false;
    private UserTextWatcher mUserTextWatcher;
    /**
     * The watcher sets this on every edit; setUncommittedText(text, false) clears it, so
     * getUncommittedText returns "" until the next edit.
     */
    private boolean mIsTextFromUser = true;
    /**
     * Replaced as a whole by the setters below, each of which builds a new TextStyle from the old
     * one.
     */
    protected TextStyle mCurrentStyle = TextStyleController.TEXT_STYLE_DEFAULT;
    /**
     * Holds the target state, not the animation's progress, so expand and collapse can return
     * early without checking the animator.
     */
    private boolean mEditBoxExpanded = false;

    private OnTextToolbarVisibilityChangedListener mOnTextToolbarVisibilityChangedListener;

    // text style
    protected TextStyleController mTextStyleController;
    private HexColorPickerView mColorPickerView;
    private TextView mBoldnessView;
    private View mTextSizeView;
    private TextView mTextSizeSmallView;
    private TextView mTextSizeLargeView;

    /**
     * Null until setTextToolbar runs; methods that touch it check for null first.
     */
    private @Nullable
    TextToolbar mTextToolBar;

    public InputControllerText(@NonNull OnInputActionListener listener) {
        addInputActionListener(listener);
    }

    public interface OnTextToolbarVisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }

    public interface UserTextWatcher {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface TextProcessor {
        /**
         * Called before each edit with the edit box, ahead of the processText call that follows
         * the same edit.
         */
        void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after, @NonNull TextView tv);
        /**
         * Process the raw text. The processor can modify the source textview directly, or it simply
         * return a formatted text to replace the raw one from {@link android.text.TextWatcher#onTextChanged(CharSequence, int, int, int)}.
         * @param start The start position of the raw input.
         * @param end The end position of the raw input.
         * @param texView Text view.
         * @return Process output text, which will replace the raw text between start and end in the
         * {@link android.widget.EditText}.
         */
        @NonNull Spannable processText(int start, int end, @NonNull TextView texView);
    }

    public interface OnInputActionListener {
        /**
         * onInputFocused is specifically for text input. The text box can have focus without soft
         * keyboard popup.
         */
        void onInputFocused();
        void onTextSubmitted(String text);
        void onSetReminder(String text);
        /**
         * Called when user start typing text. When it's called, the client side can display the
         * 'typing...' or similar stuff.
         */
        void onStartTyping();
        void onStyleChanged(@NonNull TextStyle textStyle);
    }

    /**
     * This is an empty listener for those classes who are only interested in a subset of
     * {@link OnInputActionListener}'s methods.
     */
    public static class SimpleOnInputActionListener implements OnInputActionListener {

        @Override
        public void onInputFocused() {

        }

        @Override
        public void onTextSubmitted(String text) {

        }

        @Override
        public void onSetReminder(String text) {

        }

        @Override
        public void onStartTyping() {

        }

        @Override
        public void onStyleChanged(@NonNull TextStyle textStyle) {

        }

    }

    public void addInputActionListener(OnInputActionListener listener) {
        mListeners.add(listener);
    }

    public void removeInputActionListener(OnInputActionListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Null turns processing off; the watcher checks for null on every change.
     */
    public void setTextProcessor(TextProcessor processor) {
        mProcessor = processor;
    }

    /**
     * The filters are kept so createTabView can apply them if it runs later, and they are applied
     * at once if the box already exists.
     */
    public void setInputFilters(@NonNull InputFilter[] filters) {
        mInputFilters = filters;
        if (mEditBox != null) {
            mEditBox.setFilters(mInputFilters);
        }
    }

    public void setUserTextWatcher(UserTextWatcher watcher) {
        mUserTextWatcher = watcher;
    }

    public void setCanSendEmptyText(boolean canSendEmptyText) {
        mCanSendEmptyText = canSendEmptyText;
    }

    @Override
    public View createTabView(ViewGroup container) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.chat_drawer_train_text, container, false);

        mEditBox = (EditText) view.findViewById(R.id.text_type_text);
        mSendBtn = (ImageButton) view.findViewById(R.id.text_type_send);

        mEditBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is consumed; any other action returns false so the
                // default handling still happens.
                boolean handled = actionId == EditorInfo.IME_ACTION_SEND;
                if (handled) {
                    sendMessage();
                }
                return handled;
            }
        });
        mEditBox.addTextChangedListener(new TextWatcher() {
            // Blocks re-entry. The s.replace in afterTextChanged fires this watcher again, and the
            // nested callbacks return at once instead of processing again.
            boolean mProcessing = false;
            int mStartPos;
            int mEndPos;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mProcessor != null) {
                    mProcessor.beforeTextChanged(s, start, count, after, getEditText());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Set before the re-entry check, so even the processor's replacement marks the
                // text as typed by the user.
                mIsTextFromUser = true;
                if (mProcessing) {
                    return;
                }

                if (mUserTextWatcher != null) {
                    mUserTextWatcher.onTextChanged(s, start, before, count);
                }

                // Records the inserted range. Typing one character at index 5 gives start 5 and
                // end 6, while a pure deletion gives count 0 and an empty range that skips the
                // processor.
                mStartPos = start;
                mEndPos = mStartPos + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mProcessing) {
                    return;
                }
                mProcessing = true;
                if (mProcessor != null && mStartPos != mEndPos) {
                    Spannable filteredText = mProcessor.processText(mStartPos, mEndPos, getEditText());
                    // Replaces the raw inserted range with the processor's output; subSequence(0,
                    // length) passes the whole processed text with its spans.
                    s.replace(mStartPos, mEndPos, filteredText.subSequence(0, filteredText.length()));
                }
                // These steps run after every edit: typing is reported only for non-empty text,
                // the button tracks sendability, and sendable text expands the box at once without
                // animation.
                notifyStartTyping();
                updateSendButtonState();
                if (isTextOKToSend()) {
                    expandEditBox(false);
                }
                mProcessing = false;
            }
        });
        // Only gaining focus is reported; losing focus is ignored.
        mEditBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    notifyInputFocused();
                }
            }
        });
        if (mInputFilters != null) {
            mEditBox.setFilters(mInputFilters);
        }
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        // Starts disabled, which clears focus and moves the caret to the end; collapse is skipped
        // because mCollapsable is still false here.
        setInputTextEnabled(false);

        mEditBoxWidthCollapse = context.getResources().getDimensionPixelSize(R.dimen.drawer_train_text_width_collapse);
        mEditBoxWidthExpand = context.getResources().getDimensionPixelSize(R.dimen.drawer_train_text_width_expand);

        mEditBoxAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Linear interpolation: with collapse 100 px, expand 300 px and frac 0.25, the
                // width is 100 + 0.25 × 200 = 150 px.
                float frac = (float) animator.getAnimatedValue();
                float width = mEditBoxWidthCollapse + frac * (mEditBoxWidthExpand - mEditBoxWidthCollapse);
                ViewGroup.LayoutParams lp = mEditBox.getLayoutParams();
                lp.width = (int)width;
                mEditBox.requestLayout();
            }
        });

        // Once the hit-area view has a size, touches inside its bounds are routed to the send
        // button through a TouchDelegate, enlarging the button's touch target. The listener
        // removes itself, so it runs only once.
        final View sendBtnHitAreaView = view.findViewById(R.id.text_type_send_button_hit_area);
        sendBtnHitAreaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect delegateBounds = new Rect(0, 0, sendBtnHitAreaView.getWidth(), sendBtnHitAreaView.getHeight());
                TouchDelegate delegate = new TouchDelegate(delegateBounds, mSendBtn);
                sendBtnHitAreaView.setTouchDelegate(delegate);
                Utils.removeGlobalLayoutListener(sendBtnHitAreaView.getViewTreeObserver(), this);
            }
        });

        // Sets the initial button state; the box is empty here, so the button starts disabled and
        // fully transparent.
        updateSendButtonState();
        return view;
    }

    /**
     * Every listener gets the same string. Clearing the box afterwards runs the watcher again,
     * which disables the send button.
     */
    private void sendMessage() {
        if (isTextOKToSend()) {
            for (OnInputActionListener l : mListeners) {
                l.onTextSubmitted(mEditBox.getText().toString());
            }
            mEditBox.setText("");
        }
    }

    /**
     * With "  " the result is true only if mCanSendEmptyText is set (length 2 > 0), since the
     * trimmed length is 0. An empty string is never sendable.
     */
    public boolean isTextOKToSend() {
        return (mCanSendEmptyText && mEditBox.getText().length() > 0) ||
                (mEditBox.getText().toString().trim().length() > 0);
    }

    /**
     * Throws until createTabView has assigned the edit box.
     */
    public EditText getEditText() {
        if (mEditBox == null) {
            throw new RuntimeException("must call createTabView() at first.");
        }
        return mEditBox;
    }

    /**
     * The text tab has no content area, only a blank placeholder view.
     */
    @Override
    public View createContentView(ViewGroup container, FragmentManager fragmentManager) {
        // create an empty view
        return new View(container.getContext());
    }

    /**
     * Repeated calls do nothing. The animated path starts from the animator's current value, or 0
     * if it never ran, so a reversal mid-animation continues from where the width is.
     */
    private void expandEditBox(boolean animate) {
        if (mEditBoxExpanded) {
            return;
        }
        mEditBoxExpanded = true;

        if (animate) {
            Object startValue = mEditBoxAnimator.getAnimatedValue();
            float curr = startValue == null ? 0 : (float)startValue;
            mEditBoxAnimator.setFloatValues(curr, 1);
            mEditBoxAnimator.start();
        } else {
            ViewGroup.LayoutParams lp = mEditBox.getLayoutParams();
            lp.width = mEditBoxWidthExpand;
            mEditBox.requestLayout();
        }
    }

    /**
     * Refuses to collapse while the box holds sendable text, so a box with content stays wide.
     */
    private void collapseEditBox(boolean animate) {
        if (!mEditBoxExpanded || isTextOKToSend()) {
            return;
        }
        mEditBoxExpanded = false;

        if (animate) {
            Object startValue = mEditBoxAnimator.getAnimatedValue();
            // Defaults to 1, fully expanded, when the animator has never run.
            float curr = startValue == null ? 1 : (float)startValue;
            mEditBoxAnimator.setFloatValues(curr, 0);
            mEditBoxAnimator.start();
        } else {
            ViewGroup.LayoutParams lp = mEditBox.getLayoutParams();
            lp.width = mEditBoxWidthCollapse;
            mEditBox.requestLayout();
        }
    }

    /**
     * Alpha 0 makes the disabled button invisible, and setClickable(false) keeps it from taking
     * clicks.
     */
    private void updateSendButtonState() {
        if (isTextOKToSend()) {
            mSendBtn.setEnabled(true);
            mSendBtn.setClickable(true);
            mSendBtn.animate().alpha(1.0f).start();
        } else {
            mSendBtn.setEnabled(false);
            mSendBtn.setClickable(false);
            mSendBtn.animate().alpha(0.0f).start();
        }
    }

    /**
     * Enabling expands the box with animation and requests focus. Disabling collapses it only when
     * collapsable, drops focus and parks the caret.
     */
    private void updateEditBoxState(boolean enabled) {
        if (enabled) {
            expandEditBox(true);
            mEditBox.requestFocus();
        } else {
            if (mCollapsable) {
                collapseEditBox(true);
            }
            mEditBox.clearFocus();

            // The caret moves to the end only when nothing is selected, so a range the user
            // selected is kept.
            if (mEditBox.getSelectionStart() == mEditBox.getSelectionEnd()) { // handle user select
                mEditBox.setSelection(mEditBox.getText().length());
            }
        }
    }

    private void notifyInputFocused() {
        for (OnInputActionListener l : mListeners) {
            l.onInputFocused();
        }
    }

    /**
     * Runs after every edit, but listeners hear only while text is present, so clearing the box
     * after a send does not count as typing.
     */
    private void notifyStartTyping() {
        if (mEditBox.getText().length() > 0) {
            for (OnInputActionListener l : mListeners) {
                l.onStartTyping();
            }
        }
    }

    public String getUncommittedText() {
        // Returns "" for text placed programmatically with fromUser false, until the user edits
        // the box again.
        return  mIsTextFromUser ? mEditBox.getText().toString() : "";
    }

    public void setUncommittedText(String text, boolean fromUser) {
        // setText runs the watcher, which sets mIsTextFromUser to true, so the assignment below
        // must come after it for fromUser to take effect.
        mEditBox.setText(text);
        mEditBox.setSelection(mEditBox.getText().length());
        mIsTextFromUser = fromUser;
    }

    public void insertUncommittedText(CharSequence text) {
        // Null or empty input does nothing.
        if (text == null || text.length() == 0) {
            return;
        }
        // Inserts at the selection start without replacing a selected range; the inserted text
        // goes in front of it.
        mEditBox.getText().insert(mEditBox.getSelectionStart(), text);
    }

    public void appendUncommittedText(String text) {
        // Moving the caret to the end first turns the insert into an append.
        mEditBox.setSelection(mEditBox.getText().length());
        insertUncommittedText(text);
    }

    public void backDelete() {
        // Simulates a single delete key-down on the box, so it removes the character before the
        // caret or the current selection.
        mEditBox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public void selectAllUncommittedText() {
        mEditBox.selectAll();
    }

    public void setInputTextEnabled(boolean enabled) {
        updateEditBoxState(enabled);
    }

    public boolean isTextEmpty() {
        return TextUtils.isEmpty(mEditBox.getText());
    }

    @Override
    public boolean requireInputText() {
        return true;
    }

    @Override
    public boolean isFullscreenSupported() {
        return false;
    }

    /**
     * Set whether the editbox is collapsable. When it is not collapsable, the editbox is expanded to
     * its current width plus widthPadding.
     */
    public void setCollapsable(boolean collapsable, int widthPadding) {
        // Needs createTabView to have run. When collapsable, the resource expand width comes back,
        // and clearing the flag first lets expandEditBox re-apply it at once if the box was
        // expanded.
        mCollapsable = collapsable;
        if (mCollapsable) {
            mEditBoxWidthExpand = mEditBox.getResources().getDimensionPixelSize(R.dimen.drawer_train_text_width_expand);
            if (mEditBoxExpanded) {
                mEditBoxExpanded = false;
                expandEditBox(false);
            }
        } else {
            // Non-collapsable width is the measured width plus padding; 200 px + 40 gives 240 px.
            // Before the first layout getWidth is 0, so only the padding would be used.
            mEditBoxWidthExpand = mEditBox.getWidth() + widthPadding;
            mEditBoxExpanded = false;
            expandEditBox(false);
        }
    }

    @Override
    public View getScrollableView() {
        return mEditBox;
    }

    @Override
    public Toolbar getFullscreenToolbar(ViewGroup container) {
        return null; // no fullscreen toolbar for text input
    }

    @Override
    public int getImageButtonResId() {
        return 0;
    }

    public void setEditTextColor(int hintTextColor, int textColor) {
        mEditBox.setHintTextColor(hintTextColor);
        mEditBox.setTextColor(textColor);
    }

    /**
     * Does nothing when no toolbar has been set.
     */
    public void updateTextToolbarVisibility(boolean reminderEnabled, boolean styleEnabled) {
        if (null != mTextToolBar) {
            mTextToolBar.setReminderAndTextStyleUiEnabled(reminderEnabled, styleEnabled);
        }
    }

    /**
     * toolbar must be non-null. Style controller and view lookups must finish before any style
     * setter runs, since the bind methods use them.
     */
    public void setTextToolbar(TextToolbar toolbar, boolean reminderEnabled, boolean styleEnabled) {
        mTextToolBar = toolbar;
        mTextToolBar.setReminderAndTextStyleUiEnabled(reminderEnabled, styleEnabled);
        mTextToolBar.attachToEditText(this);
        setTextStyleController(TextStyleController.newInstance(toolbar.getContext(), styleEnabled));

        mColorPickerView = (HexColorPickerView) toolbar.findViewById(R.id.text_tools_pick_color);
        mBoldnessView = (TextView) toolbar.findViewById(R.id.text_tools_boldness);
        mTextSizeView = toolbar.findViewById(R.id.text_tools_size);
        mTextSizeSmallView = (TextView) mTextSizeView.findViewById(R.id.text_tools_size_small);
        mTextSizeLargeView = (TextView) mTextSizeView.findViewById(R.id.text_tools_size_large);

        mColorPickerView.setPalette(mTextStyleController.getColorPalette());
        mColorPickerView.setOnColorPickedListener(new HexColorPickerView.OnColorPickedListener() {
            @Override
            public void onColorPicked(int color, int index) {
                setTextColorId(color, true);
            }
        });
        mBoldnessView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBoldness(!mCurrentStyle.bold(), true);
            }
        });
        mTextSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the size id small → normal → large → small, since (2 + 1) % 3 = 0.
                setTextSizeId((mCurrentStyle.textSizeId() + 1) % 3, true);
            }
        });
    }

    private void notifyOnStyleChanged() {
        for (OnInputActionListener l : mListeners) {
            l.onStyleChanged(mCurrentStyle);
        }
    }

    public void setTextToolBarVisibility(int visibility) {
        if (null != mTextToolBar) {
            // The visibility listener fires only on an actual change, not when the same value is
            // set again.
            if (mTextToolBar.getVisibility() != visibility) {
                mTextToolBar.setVisibility(visibility);
                if (null != mOnTextToolbarVisibilityChangedListener) {
                    mOnTextToolbarVisibilityChangedListener.onVisibilityChanged(visibility);
                }
            }
        }
    }

    @Override
    public void onSetReminderButtonClicked() {
        for (OnInputActionListener l : mListeners) {
            // Listeners receive the raw current text, and the box is not cleared, unlike
            // sendMessage.
            l.onSetReminder(mEditBox.getText().toString());
        }
    }

    /**
     * Rebuilds the style and keeps the other two fields. notify false updates the UI without
     * calling listeners.
     */
    public void setBoldness(boolean bold, boolean notify) {
        mCurrentStyle = TextStyle.builder()
                .textSizeId(mCurrentStyle.textSizeId())
                .textColorId(mCurrentStyle.textColorId())
                .bold(bold)
                .build();
        bindBoldnessToView(bold);
        if (notify) {
            notifyOnStyleChanged();
        }
    }

    public void setTextSizeId(int sizeId, boolean notify) {
        mCurrentStyle = TextStyle.builder()
                .textSizeId(sizeId)
                .textColorId(mCurrentStyle.textColorId())
                .bold(mCurrentStyle.bold())
                .build();
        bindTextSizeIdToView(sizeId);
        // After a size change the box's text is set again so that its content is rebuilt for the
        // new size.
        refreshInputBoxEmoji();
        if (notify) {
            notifyOnStyleChanged();
        }
    }

    public void setTextColorId(int colorId, boolean notify) {
        mCurrentStyle = TextStyle.builder()
                .textSizeId(mCurrentStyle.textSizeId())
                .textColorId(colorId)
                .bold(mCurrentStyle.bold())
                .build();
        bindTextColorIdToView(colorId);
        if (notify) {
            notifyOnStyleChanged();
        }
    }

    public void setTextStyle(TextStyle style) {
        // Applies every field without notifying listeners; onRestoreInstanceState uses it.
        mCurrentStyle = style;
        bindBoldnessToView(mCurrentStyle.bold());
        bindTextSizeIdToView(mCurrentStyle.textSizeId());
        bindTextColorIdToView(mCurrentStyle.textColorId());
        refreshInputBoxEmoji();
    }

    private void refreshInputBoxEmoji() {
        // remember current cursor and restore it after resetting the text
        int start = mEditBox.getSelectionStart();
        int end = mEditBox.getSelectionEnd();
        // Setting the box's own text again runs it through the text watcher, and so through the
        // processor, once more.
        mEditBox.setText(getEditText().getText());
        // The selection is restored from the values read before setText, which moves the caret.
        mEditBox.setSelection(start, end);
    }

    public TextStyle getTextStyle() {
        return mCurrentStyle;
    }

    private void bindBoldnessToView(boolean bold) {
        mTextStyleController.applyBoldness(mEditBox, bold);
        // The toolbar's bold control shows the selected state when bold is on.
        mBoldnessView.setSelected(bold);
    }

    private void bindTextSizeIdToView(int textSizeId) {
        mTextStyleController.applySize(mEditBox, textSizeId);
        // At normal size neither control is selected.
        mTextSizeSmallView.setSelected(textSizeId == TextStyle.TEXT_SIZE_MODE_SMALL);
        mTextSizeLargeView.setSelected(textSizeId == TextStyle.TEXT_SIZE_MODE_LARGE);
    }

    private void bindTextColorIdToView(int textColorId) {
        mTextStyleController.applyColor(mEditBox, textColorId);
        mColorPickerView.setSelectedHexagon(textColorId);
    }

    public void setTextStyleController(TextStyleController controller) {
        mTextStyleController = controller;
    }

    public @Nullable TextStyleController getTextStyleController() {
        return mTextStyleController;
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        // The style is stored under TextStyle.TAG alongside the base class's state.
        bundle.putParcelable(TextStyle.TAG, mCurrentStyle);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle state) {
        super.onRestoreInstanceState(state);
        TextStyle textStyle = state.getParcelable(TextStyle.TAG);
        // A Bundle saved without a style leaves the current style unchanged.
        if (null != textStyle) {
            setTextStyle(textStyle);
        }
    }

    public void setOnTextToolbarVisibilityChangedListener(OnTextToolbarVisibilityChangedListener listener) {
        mOnTextToolbarVisibilityChangedListener = listener;
    }

    public HexColorPickerView getColorPickerView() {
        return mColorPickerView;
    }
}
