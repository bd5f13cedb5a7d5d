/*
 * A chat-style input bar made of an edit box and a send button. It hands the typed text and the
 * most frequent input language to an OnSendListener, either on the keyboard's Send action or on a
 * button tap. After every text change it recomputes whether sending is allowed. The button is
 * enabled and shown only when the text is non-blank, or when empty sending has been allowed. A
 * back key press while the soft keyboard is visible goes to an OnBackPressedListener. That
 * forwarding works only after setOnBackPressedListener has attached a keyboard watcher to the root
 * activity.
 */
package com.prisatro.app.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.KeyboardHeightWatcher;
import com.prisatro.app.util.text.InputMethodLanguageWatcher;

import me.tango.android.chat.drawer.utils.keyboard.Utils;
import me.tango.android.utils.ContextUtils;

public class EditSendBar extends FrameLayout {

    public enum TextPlacement {
        START,
        END,
        REPLACE,
        DIRECTLY
    }

    /**
     * Catches the back key before the IME handles it. keyboardVisible is fed by
     * KeyboardHeightWatcher callbacks, so it stays false until attachBackPressedListener runs, and
     * until then no back press is forwarded.
     */
    public static final class EditBoxWhichHandlesOnBackPressed extends AppCompatEditText implements KeyboardHeightWatcher.KeyboardListener {

        private OnBackPressedListener backPressedListener;
        private boolean keyboardVisible;

        public EditBoxWhichHandlesOnBackPressed(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void attachBackPressedListener(@NonNull Activity rootActivity, @NonNull OnBackPressedListener backPressedListener) {
            this.backPressedListener = backPressedListener;
            // The watcher reports keyboard visibility back to this view through
            // onVisibilityChanged. The instance is not kept in a field.
            new KeyboardHeightWatcher(rootActivity, this);
        }

        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            // The super result is returned unchanged, so notifying the listener does not consume
            // the event and normal back handling still happens.
            boolean handled = super.onKeyPreIme(keyCode, event);
            // Only ACTION_UP is checked, which gives one notification per press. Back presses
            // while the keyboard is hidden are not forwarded.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP
                    && keyboardVisible) {
                if (backPressedListener != null) {
                    backPressedListener.onBackPressed();
                }
            }

            return handled;
        }

        @Override
        public void onKeyBoardHeightChanged(int height, int rotation) {
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            keyboardVisible = visible;
        }
    }

    interface OnBackPressedListener {
        void onBackPressed();
    }

    interface OnSendListener {
        void onSend(@NonNull String text, @Nullable String language);
    }

    private View sendButton;

    private EditBoxWhichHandlesOnBackPressed editBox;

    private OnSendListener sendListener;

    private boolean allowSendEmptyString;

    @Nullable
    private final InputMethodLanguageWatcher textWatcher;
    private final int maxLength;

    public EditSendBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditSendBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once from an integer resource and exposed through getMaxLength.
        this.maxLength = getResources().getInteger(R.integer.live_edit_send_bar_max_length);
        inflate(context, R.layout.live_edit_send_bar, this);
        sendButton = findViewById(R.id.text_type_send);
        // Added below as a second text listener, so it sees every edit and can report the most
        // frequent language when a message is sent.
        textWatcher = new InputMethodLanguageWatcher(context);

        // The cast requires the layout's text_type_text view to be an
        // EditBoxWhichHandlesOnBackPressed; otherwise construction throws ClassCastException.
        editBox = (EditBoxWhichHandlesOnBackPressed) findViewById(R.id.text_type_text);
        editBox.setOnEditorActionListener(this::onEditorAction);
        editBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButtonState();
            }
        });

        if (textWatcher != null) {
            editBox.addTextChangedListener(textWatcher);
        }

        sendButton.setOnClickListener(this::onSendClicked);
        // Starts unfocused, with the caret moved to the end unless a range is selected.
        updateEditBoxState(false);

        final View sendBtnHitAreaView = findViewById(R.id.text_type_send_button_hit_area);
        // The hit area's size is known only after layout. The delegate rectangle is in the hit
        // area view's own coordinates, so (0, 0, width, height) covers the whole view and routes
        // its touches to the send button. The listener removes itself so this runs only on the
        // first layout.
        sendBtnHitAreaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final Rect hitArea = new Rect(0, 0, sendBtnHitAreaView.getWidth(), sendBtnHitAreaView.getHeight());
                final TouchDelegate touchDelegate = new TouchDelegate(hitArea, sendButton);
                sendBtnHitAreaView.setTouchDelegate(touchDelegate);

                Utils.removeGlobalLayoutListener(sendBtnHitAreaView.getViewTreeObserver(), this);
            }
        });


        // Sets the initial button state; with empty text and empty sending disallowed, the button
        // starts disabled and transparent.
        updateSendButtonState();
    }

    private boolean onEditorAction(final TextView v, int actionId, final KeyEvent event) {
        // Only IME_ACTION_SEND is consumed; other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            return true;
        }
        return false;
    }

    private void onSendClicked(View v) {
        sendMessage();
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setOnSendListener(OnSendListener listener) {
        sendListener = listener;
    }

    /**
     * Finds the hosting Activity from the view context for the keyboard watcher. Each call
     * attaches another watcher.
     */
    public void setOnBackPressedListener(@NonNull OnBackPressedListener listener) {
        Activity rootActivity = ContextUtils.getContextRoot(getContext(), Activity.class);
        editBox.attachBackPressedListener(rootActivity, listener);
    }

    public void updateEditBoxState(boolean isFocused) {
        if (isFocused) {
            editBox.requestFocus();
        } else {
            editBox.clearFocus();
            if (editBox.getSelectionStart() == editBox.getSelectionEnd()) {
                editBox.setSelection(editBox.getText().length());
            }
        }
    }

    public EditBoxWhichHandlesOnBackPressed getEditBox() {
        return editBox;
    }

    /**
     * Every placement rebuilds the whole text with setText, which fires the text listeners and
     * updates the send button, then positions the caret. Example: with "world", START "hello "
     * gives "hello world" and caret 6; with "ac" and caret at 1, DIRECTLY "b" gives "abc" and
     * caret 2.
     */
    public void insertText(@NonNull TextPlacement textPlacement, @NonNull String text) {
        final Editable editableText = editBox.getText();
        String stringText = "";

        if (editableText != null) {
            stringText = editableText.toString();
        }

        switch (textPlacement) {
            case START:
                editBox.setText(text + stringText);
                setSelection(text.length());
                break;
            case END:
                editBox.setText(stringText + text);
                setSelection(stringText.length() + text.length());
                break;
            case REPLACE:
                editBox.setText(text);
                setSelection(text.length());
                break;
            case DIRECTLY:
                final int directPosition = editBox.getSelectionEnd();
                editBox.setText(new StringBuilder(stringText).insert(directPosition, text));
                setSelection(directPosition + text.length());
                break;
        }
    }

    public void setText(String text) {
        editBox.setText(text);
    }

    public String getText() {
        Editable text = editBox.getText();
        if (text == null) {
            return "";
        }

        return text.toString();
    }

    public void setSelection(int pos) {
        editBox.setSelection(pos);
    }

    public void setHint(String hint) {
        editBox.setHint(hint);
    }

    public void getFocus() {
        editBox.requestFocus();
    }

    private boolean isTextOKToSend() {
        // Whitespace-only text such as "   " trims to length 0, so it is not sendable unless empty
        // sending is allowed.
        return allowSendEmptyString || (editBox.getText().toString().trim().length() > 0);
    }

    public void setAllowSendEmptyString(boolean allowSendEmptyString) {
        this.allowSendEmptyString = allowSendEmptyString;
        updateSendButtonState();
    }

    private void updateSendButtonState() {
        // Disabled and unclickable together, so taps are ignored while the alpha animation fades
        // the button out.
        if (isTextOKToSend()) {
            sendButton.setEnabled(true);
            sendButton.setClickable(true);
            sendButton.animate().alpha(1).start();
        } else {
            sendButton.setEnabled(false);
            sendButton.setClickable(false);
            sendButton.animate().alpha(0).start();
        }
    }

    private void sendMessage() {
        // Nothing is sent when there is no listener. The text is not cleared here. The language
        // counts are read, then reset so the next message starts fresh.
        if (isTextOKToSend() && sendListener != null) {
            Editable text = editBox.getText();

            @Nullable
            String language = null;
            if (textWatcher != null) {
                language = textWatcher.getMostFrequentLanguage();
                textWatcher.reset();
            }

            sendListener.onSend(text.toString(), language);
        }
    }
}
