/*
 * Shows a single message with an OK button in the shared single-CTA dialog layout. The message is
 * kept both in a field and in the fragment arguments, so it can be restored when the system
 * recreates the fragment.
 */
package com.prisatro.call_base.incalloverlay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.dialog.SingleCtaDialog;

public class InCallMessageFragment extends SingleCtaDialog {
    private static final String MESSAGE_KEY = "MESSAGE_KEY";

    private String message;

    @Override
    protected CharSequence getLine1Text() {
        return getMessage();
    }

    @Override
    protected CharSequence getLine2Text() {
        return getSubtitle();
    }

    public static InCallMessageFragment newInstance(final String message) {
        InCallMessageFragment fragment = new InCallMessageFragment();
        // Set directly and also stored in the arguments, since only arguments survive recreation.
        fragment.setMessage(message);

        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, message);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // Only a single line of text is shown
            rootView.findViewById(R.id.social_single_cta_line_2_text).setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on creation through newInstance; without arguments getArguments() returns null
        // and this line throws.
        message = getArguments().getString(MESSAGE_KEY);
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    protected String getMessage() {
        return message;
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.ok);
    }

    protected String getSubtitle() {
        // Returns null; the second line's view is hidden in onCreateView anyway.
        return null;
    }
}
