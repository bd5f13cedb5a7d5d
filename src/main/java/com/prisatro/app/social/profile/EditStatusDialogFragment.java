/*
 * Shows an alert dialog for editing the about-me status, filled in from the arguments and fully
 * selected so typing replaces it. A counter shows how many characters remain against the
 * edit_status_max_length resource, and Enter key events are swallowed so Enter adds no line break.
 * Save logs the untrimmed length to the core logger when non-empty and hands the trimmed text to
 * the host listener; Cancel, back or an outside tap report cancellation. The listener is looked up
 * from the host on attach and dropped on destroy.
 */
package com.prisatro.app.social.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.UniqueDialogFragment;
import com.prisatro.call_base.TangoUtils;

/**
 * This dialog fragment is responsible to gather user's status message
 */

public class EditStatusDialogFragment extends UniqueDialogFragment implements DialogInterface.OnClickListener {

    private EditText statusEdit;
    /**
     * Kept so onViewCreated can set the window decor background.
     */
    private Dialog dialog;
    private TextView charCountView;

    public interface Listener {
        void onStatusCancelled();

        void onStatusEntered(String statusMessage);
    }

    @Nullable
    private EditStatusDialogFragment.Listener listener;

    public static EditStatusDialogFragment newInstance(String statusMessage) {
        EditStatusDialogFragment fragment = new EditStatusDialogFragment();
        Bundle args = new Bundle();
        args.putString("status", statusMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.edit_status, null);
        statusEdit = (EditText) view.findViewById(R.id.social_status_edit_box);
        statusEdit.setHint(getResources().getString(R.string.social_edit_status_empty_placeholder_1) + " " + getResources().getString(R.string.social_edit_status_empty_placeholder_2));

        charCountView = (TextView) view.findViewById(R.id.social_status_char_count);
        // Added before the prefilled text is set, so that setText updates the counter; with no
        // status it keeps the layout's initial text.
        statusEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // getResources needs an attached fragment, so a change after detach is ignored.
                if (getActivity() == null)
                    return;
                // Remaining count is limit minus current length: with a limit of 100 and 30
                // characters typed, it shows 70.
                final int charsLeft = getResources().getInteger(R.integer.edit_status_max_length) - statusEdit.getText().length();
                charCountView.setText(String.valueOf(charsLeft));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        statusEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // disable Enter key
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });

        Bundle args = getArguments();
        // The arguments bundle can be null if the fragment was built without newInstance.
        if (args != null) {
            String status = args.getString("status");
            if (!TextUtils.isEmpty(status)) {
                statusEdit.setText(status);
            }
        }
        // Selected in full so the first keystroke replaces the old status.
        Selection.selectAll(statusEdit.getText());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.prefs_profile_about_me).setView(view);

        builder.setPositiveButton(R.string.social_edit_status_save, this).setNegativeButton(R.string.cancel, this);
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // similar to EditNameDialogFragment, but this one has a darker background
        dialog.getWindow().getDecorView().setBackgroundResource(R.color.window_background_default_darker);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Looked up on every attach, so a recreated host is picked up.
        listener = TangoUtils.findHostRequired(this, EditStatusDialogFragment.Listener.class);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dismissKeyboard();

        if (which == Dialog.BUTTON_POSITIVE) {
            // The logged length is untrimmed while the listener gets trimmed text; a
            // whitespace-only status logs a nonzero length and sends an empty string.
            String status = statusEdit.getText().toString();
            if (!TextUtils.isEmpty(status)) {
                AppServices.getInstance().getCoreLogger().logAboutMeEntered(status.length());
            }
            if (listener != null) {
                listener.onStatusEntered(status.trim());
            }
        } else if (listener != null) {
            listener.onStatusCancelled();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        if ((statusEdit != null)) {
            statusEdit.post(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have detached before the posted action runs.
                    if (getActivity() != null)
                        openKeyboard();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cleared so the destroyed fragment no longer refers to its host.
        listener = null;
        super.onDestroy();
    }
    private void openKeyboard() {
        TangoUtils.showKeyboardDefault(getActivity(), statusEdit);
    }

    private void dismissKeyboard() {
        TangoUtils.hideKeyboard(getActivity(), statusEdit);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Back press or outside tap is reported the same way as the Cancel button.
        if (listener != null) {
            listener.onStatusCancelled();
        }
    }
}
