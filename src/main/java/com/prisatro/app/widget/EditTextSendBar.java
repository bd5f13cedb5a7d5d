/*
 * Combines a ClearableEditText, a send button and a mood button that switches between the soft
 * keyboard and a sticker drawer hosted in mood_container. Text sent by the send button or the
 * keyboard's send action, and stickers picked in the drawer, both go through sendComment to the
 * registered SendListener with their CommentType. While empty sending is not allowed, the send
 * button's enabled and selected state follows the trimmed text. A ByteLengthFilter caps input
 * length. The constructor's context must be a FragmentActivity.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.mood.KeyboardStateListener;
import com.prisatro.app.social.mood.MoodComposer;
import com.prisatro.app.social.stickers.StickerAnalytics;
import com.prisatro.app.social.stickers.StickerDrawerEventListener;
import com.prisatro.app.social.stickers.StickerInputListener;
import com.prisatro.app.tc.drawer.sticker.DrawerStickerProvider;
import com.prisatro.corefacade.social.CommentType;
import com.prisatro.corefacade.stickers.Sticker;
import com.prisatro.util.Log;

import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;

public class EditTextSendBar extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    // region SendListener
    public static interface SendListener {
        /**
         * Receives either the trimmed typed text or a sticker message protobuf, tagged with the
         * matching type.
         */
        public void onSend(String text, CommentType type);

        /**
         * Called on every focus change of the edit field, both gaining and losing focus.
         */
        public void onFocused();
    }
    // endregion SendListener

    private ClearableEditText editText;
    private ImageButton moodButton;
    private ImageButton sendButton;
    private MoodComposer moodKeyboardController;
    private SendListener listener;
    /**
     * Defaults to false, so empty or whitespace-only text cannot be sent until
     * setAllowSendingEmptyText(true).
     */
    private boolean allowSendingEmptyText;

    public EditTextSendBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextSendBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    private InputControllerSticker stickerController;
    /**
     * Field initializers, including inputActionListener further down, run before the constructor
     * body, so both are set when initViews passes them to the sticker controller.
     */
    private DrawerStickerProvider drawerController = new DrawerStickerProvider(false);

    private void initViews(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflates the layout into this FrameLayout; the findViewById calls below depend on it.
        inflater.inflate(R.layout.edit_text_send_bar, this);
        moodButton = (ImageButton) this.findViewById(R.id.mood_button);
        moodButton.setOnClickListener(this);
        editText = (ClearableEditText) this.findViewById(R.id.edit_text);
        sendButton = (ImageButton) this.findViewById(R.id.send);

        ViewGroup stickerDrawerContainer = (ViewGroup) findViewById(R.id.mood_container);
        stickerController = new InputControllerSticker(drawerController, inputActionListener, new StickerDrawerEventListener());
        stickerDrawerContainer.addView(stickerController.createContentView(stickerDrawerContainer, null));

        // send the comment if the send button on keyboard is pressed.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, leaving them to default handling.
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    return false;
                }

                // Routes through onClick so both ways of sending share one path. The empty check
                // in sendComment still applies.
                sendButton.performClick();
                return false;
            }
        });

        // Casts the context, so a context that is not a FragmentActivity throws ClassCastException
        // here.
        moodKeyboardController = new MoodComposer((FragmentActivity) context, stickerDrawerContainer, editText, 0);
        moodKeyboardController.addListener(new KeyboardStateListener() {

            @Override
            public void onKeyboardStateChanged(boolean composerVisible, boolean keyboardVisible) {
                moodButton.setImageResource(keyboardVisible ? R.drawable.btn_keyboard
                        : R.drawable.ic_tc_drawer_mood_unsel);
                // The sticker controller is activated or deactivated together with the
                // keyboardVisible flag.
                if (keyboardVisible) {
                    stickerController.onActivated(null);
                } else {
                    stickerController.onDeactivated();
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == editText && listener != null) {
                    listener.onFocused();
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // enable/disable send button based on edit box content
                if (allowSendingEmptyText) {
                    return;
                }
                // Trimmed, so text like "   " keeps the button disabled.
                String message = s.toString().trim();
                if (message.length() > 0) {
                    sendButton.setEnabled(true);
                    sendButton.setSelected(true);
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setSelected(false);
                }
            }
        });

        // The limit is counted in bytes, not characters; input past it is handled by the filter
        // using comment_too_long.
        int maxBytes = context.getResources().getInteger(R.integer.comment_max_length);
        int errorMessageId = R.string.comment_too_long;
        InputFilter[] inputFilters = new InputFilter[] {
            new ByteLengthFilter(maxBytes, context, errorMessageId)
        };
        // setFilters replaces any filters set on the field from the layout.
        editText.setFilters(inputFilters);

        sendButton.setOnClickListener(this);

        // Starts disabled because the field starts empty.
        sendButton.setEnabled(false);
        sendButton.setSelected(false);
    }

    public void setAllowSendingEmptyText(boolean allowSendingEmptyText) {
        this.allowSendingEmptyText = allowSendingEmptyText;
        // Checks the raw, untrimmed text. The watcher re-evaluates with trimmed text on the next
        // edit.
        final boolean isKeyboardEventEnabled = allowSendingEmptyText
                || !TextUtils.isEmpty(editText.getText());
        sendButton.setEnabled(isKeyboardEventEnabled);
        sendButton.setSelected(isKeyboardEventEnabled);
    }

    public void setText(final String text) {
        this.editText.setText(text);
        // Set after setText, so the icon follows the new text.
        this.editText.setClearIconVisible(!TextUtils.isEmpty(text));
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Opens the keyboard on press-down and consumes every event by returning true.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            moodKeyboardController.openKeyboard();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send) {
            // The text is read before the field is cleared, since clearing first would lose it.
            String durl = editText.getText().toString().trim();
            try {
                // Clearing fires the watcher, which disables the button unless empty sending is
                // allowed.
                editText.setText("");
                sendComment(durl, CommentType.CommentTypeText);
            } catch (RuntimeException e) {
                Log.e("EditTextSendBar", e.getMessage());
            }
        } else if (v.getId() == R.id.mood_button && moodKeyboardController.toggleKeyboardAndComposer()) {
            // Stickers are refreshed and focus is requested only when the toggle reports true.
            drawerController.refresh();
            requestFocus();
        }
    }

    private void sendComment(CharSequence comment, CommentType commentType) {
        // Drops the comment when no listener is set. It also drops empty text unless empty sending
        // is allowed; for example, "" with the flag false never reaches onSend.
        if ((allowSendingEmptyText || !TextUtils.isEmpty(comment)) && listener != null) {
            listener.onSend(comment.toString(), commentType);
        }
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }
    
    public void setMoodEnhancedKeyboardListener(final KeyboardStateListener listener) {
        moodKeyboardController.addListener(listener);
    }

    public void setMoodButtonVisible(boolean visible) {
        moodButton.setVisibility(visible ? View.VISIBLE : View.GONE);

        // Hiding the button also hides an open composer, which the user could no longer toggle.
        if (!visible) {
            moodKeyboardController.hideComposer();
        }
    }

    public void hideKeyboard() {
        moodKeyboardController.hideKeyboard();
    }

    public void openKeyboard() {
        moodKeyboardController.openKeyboard();
    }

    public void handleConfigurationChanged() {
        moodKeyboardController.handleConfigurationChanged();
    }

    public boolean dismissMoodKeyboard() {
        return moodKeyboardController.hideComposer();
    }

    public void refreshStickers() {
        drawerController.refresh();
    }

    /**
     * Bridges the sticker drawer back to this bar: a chosen sticker is sent as a comment.
     */
    private InputControllerSticker.OnInputActionListener inputActionListener = new StickerInputListener() {

        @Override
        protected Context getContext() {
            return EditTextSendBar.this.getContext();
        }

        @Override
        protected void onStickerChosen(Sticker sticker) {
            // if sticker was chosen - send it and hide composer
            sticker.touch(AppServices.getInstance().getStickersService());
            // Sent through the same sendComment path, so with no listener nothing is delivered.
            // The composer is still hidden and the send is still logged.
            sendComment(sticker.createMessage().getProtobuf(), CommentType.CommentTypeSticker);
            moodKeyboardController.hideComposer();
            StickerAnalytics.logStickerSent(sticker, getContext());
        }
    };
}
