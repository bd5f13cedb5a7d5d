/*
 * A toolbar row shown while composing text. It inflates its layout and picks its background and
 * text colours from theme attributes, falling back to colour resources. Once attachToEditText
 * links an InputControllerText, a TextWatcher reruns updateButtonsState after each edit, which
 * dims the set-reminder button whenever the controller says the text is not OK to send.
 * setReminderAndTextStyleUiEnabled shows or hides the reminder section and the text style section,
 * which are split by a separator view.
 */
package me.tango.android.chat.drawer.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.controller.InputControllerText;

/**
 * A toolbar to be displayed at top of the drawer when user is composing a text.
 */
public class TextToolbar extends LinearLayout {

    /**
     * Alpha applied to the button's drawable: fully opaque when sending is allowed, and roughly
     * half opacity otherwise.
     */
    public static final int ALPHA_NONE = 255;
    public static final int ALPHA_HALF_OPAQUE = 127;

    /**
     * These hold resource defaults until sharedConstructor overrides them with theme attributes,
     * where the theme defines any.
     */
    int mTextEnabledColor;
    int mTextDisabledColor;

    private TextView mSetReminderButton;

    /**
     * Stays null until attachToEditText is called, and updateButtonsState treats null as text that
     * is not OK to send.
     */
    InputControllerText mInputControllerText;

    public TextToolbar(Context context) {
        super(context);
        sharedConstructor();
    }

    public TextToolbar(Context context,
                       AttributeSet attrs) {
        super(context, attrs);
        sharedConstructor();
    }

    public TextToolbar(Context context,
                       AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructor();
    }

    private void sharedConstructor() {
        // Attaches the layout under this view. getChildAt(0) is later cast to the LinearLayout
        // container that holds the toolbar items.
        inflate(getContext(), R.layout.chat_drawer_text_toolbar, this);
        TypedValue value = new TypedValue();
        // The background is applied only when the theme resolves the attribute, and value.data
        // then holds the colour.
        if (getContext()
                .getTheme()
                .resolveAttribute(R.attr.drawer_text_toolbar_background_color, value, true)) {
            setBackgroundColor(value.data);
        }

        mSetReminderButton = (TextView) findViewById(R.id.set_reminder);

        mTextEnabledColor = ContextCompat.getColor(getContext(), R.color.drawer_white);
        mTextDisabledColor = ContextCompat.getColor(getContext(), R.color.drawer_gray);

        // The same TypedValue is reused, and each resolveAttribute call overwrites it.
        if (getContext()
                .getTheme()
                .resolveAttribute(R.attr.drawer_text_toolbar_text_color, value, true)) {
            mTextEnabledColor = value.data;
        }

        if (getContext()
                .getTheme()
                .resolveAttribute(R.attr.drawer_text_toolbar_text_disabled_color, value, true)) {
            mTextDisabledColor = value.data;
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluates the button's state after every edit of the text.
            updateButtonsState();
        }
    };

    public void attachToEditText(InputControllerText inputControllerText) {
        mInputControllerText = inputControllerText;

        mInputControllerText.getEditText()
                .addTextChangedListener(mTextWatcher);

        mSetReminderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null check before calling the controller.
                if (mInputControllerText != null) {
                    mInputControllerText.onSetReminderButtonClicked();
                }
            }
        });

        // Sets the initial look from the current text, before any edit fires the watcher.
        updateButtonsState();
    }

    private void updateButtonsState() {
        boolean textOK = mInputControllerText != null && mInputControllerText.isTextOKToSend();

        // Index 0 is the left compound drawable. It is null when none is set, which the check
        // below handles.
        Drawable clockDrawable = mSetReminderButton.getCompoundDrawables()[0];
        int textColor;

        // For example, when the text is OK the alpha is 255 with the enabled colour; otherwise it
        // is 127 with the disabled colour.
        int buttonAlpha = textOK ? ALPHA_NONE : ALPHA_HALF_OPAQUE;

        if (clockDrawable != null) {
            clockDrawable.setAlpha(buttonAlpha);
        }

        textColor = textOK ? mTextEnabledColor : mTextDisabledColor;
        mSetReminderButton.setTextColor(textColor);
    }

    public void setReminderAndTextStyleUiEnabled(boolean setReminderEnabled, boolean textStyleEnabled) {
        LinearLayout container = (LinearLayout) getChildAt(0);
        int viewsCount = container.getChildCount();
        boolean isReminderUi = true;
        // Because enabled is computed before the separator flips isReminderUi, the separator and
        // every view before it follow setReminderEnabled, and views after it follow
        // textStyleEnabled.
        for (int i = 0; i < viewsCount; ++i) {
            View child = container.getChildAt(i);
            boolean enabled = isReminderUi ? setReminderEnabled : textStyleEnabled;
            // TRICKY: the divider between reminder and text style will appear as last in traversing
            if (child.getId() == R.id.reminder_and_style_sections_separator) {
                isReminderUi = false;
            }
            child.setVisibility(enabled ? VISIBLE : GONE);
        }

        // Divider between Set Reminder menu item and Text Style items should appear only when
        // both sections are visible
        View separator = container.findViewById(R.id.reminder_and_style_sections_separator);
        // Overrides the visibility the loop gave the separator, so it shows only when both
        // sections are shown.
        separator.setVisibility(setReminderEnabled && textStyleEnabled ? VISIBLE : GONE);
    }

    public interface OnToolbarActionListener {

        void onSetReminderButtonClicked();
    }

}
