/*
 * Shows a full-screen, untitled dialog for entering a text post. The done button is enabled only
 * while the text is non-empty. On click, the text is wrapped in a TextResult, delivered through
 * the inherited controller under params.requestId, and the dialog is dismissed.
 */
package com.prisatro.app.social.media_picker;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;

import com.prisatro.app.R;

public class TextComposeDialog extends BaseMediaFragment<TextComposer.TextParams> implements TextWatcher {

    /**
     * Both views stay null until onCreateView inflates the layout; onTextChanged and the done
     * click use them after that.
     */
    EditText editText = null;
    ImageButton doneButton = null;

    public static TextComposeDialog newInstance(TextComposer.TextParams params) {
        TextComposeDialog f = new TextComposeDialog();
        f.setParams(params);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_feed_compose_dialog, container, false);
        editText = (EditText) view.findViewById(R.id.social_picture_preview_edittext);
        doneButton = (ImageButton) view.findViewById(R.id.social_picture_preview_done_button);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();

                TextComposer.TextResult result = new TextComposer.TextResult();
                result.caption = text;

                // The inherited params and controller must already be set, through setParams in
                // newInstance and by the base class.
                controller.deliverResult(params.requestId, result);

                getDialog().dismiss();
            }
        });

        editText.addTextChangedListener(this);

        // Starts disabled because the field starts empty; onTextChanged enables it once text
        // appears.
        doneButton.setEnabled(false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.EditFullDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before the dialog's content is set, which happens
        // after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit. Example: typing "a" enables the button, and deleting it again
        // disables it.
        doneButton.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
