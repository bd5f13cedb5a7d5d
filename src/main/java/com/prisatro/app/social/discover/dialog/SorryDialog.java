/*
 * Tells the user that a person has chosen not to be shown, then closes the host activity. show()
 * passes a bidi-wrapped name into a one-line message; the second text view is hidden and its hint
 * is empty. Pressing the button dismisses the dialog and finishes the activity, and cancelling the
 * dialog finishes the activity as well.
 */
package com.prisatro.app.social.discover.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.text.BidiFormatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;

/**
 * Dialog shown when a user chose not to be shown; closes the activity when dismissed.
 */
public class SorryDialog extends SingleCtaDialog {
    private static final String FRAGMENT_TAG = "e";

    @Override
    protected CharSequence getLine1Text() {
        return getSorryText();
    }

    @Override
    protected CharSequence getLine2Text() {
        return getHintText();
    }

    public static void show(FragmentActivity activity, String name) {
        final SorryDialog dialog = new SorryDialog();
        // wrap the name for bidirectional text
        name = new BidiFormatter.Builder().build().unicodeWrap(name);
        dialog.setName(name);
        dialog.show(activity.getSupportFragmentManager(), FRAGMENT_TAG);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // hide second line as this dialog only contains one.
        view.findViewById(R.id.social_single_cta_line_2_text).setVisibility(View.GONE);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    protected String getSorryText() {
        return getString(R.string.follow_list_sorry_name_chose_not_to_show, getName());
    }

    protected String getHintText() {
        // Empty because the line it fills is hidden in onCreateView.
        return "";
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.disco2_dialog_okay);
    }

    /**
     * When user clicks on ok or back - just close activity.
     */
    @Override
    protected void onCtaClicked() {
        // Dismisses first and then finishes. dismiss() does not invoke onCancel, so the button
        // path and the cancel path each reach closeActivity on their own.
        super.onCtaClicked();
        closeActivity();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        closeActivity();
    }

    private void closeActivity() {
        final FragmentActivity activity = getActivity();
        // getActivity() is null once the fragment is detached, and the finishing check avoids
        // calling finish() a second time.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
