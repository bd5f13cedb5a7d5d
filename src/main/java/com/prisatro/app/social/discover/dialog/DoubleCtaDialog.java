/*
 * Adds a cancel button to the single-button dialog. It swaps in a two-button layout and wires the
 * cancel view after the parent has filled the text lines and the primary button. Subclasses supply
 * the cancel label and may override dismissDialog() to change what cancelling does.
 */
package com.prisatro.app.social.discover.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;

/**
 * Base class for dialogs with two button.
 */
public abstract class DoubleCtaDialog extends SingleCtaDialog {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // This lookup needs the two-button layout from getLayout(); a subclass that overrides
        // getLayout() must keep this id.
        final TextView cancel = (TextView)view.findViewById(R.id.social_double_cta_button_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(getCancelText());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips dismissal while the host activity is finishing.
                if (!getActivity().isFinishing()) {
                    dismissDialog();
                }
            }
        });
        return view;
    }
    protected abstract String getCancelText();

    protected void dismissDialog() {
        dismiss();
    }

    /**
     * Returns layout with two buttons.
     */
    @Override
    protected int getLayout() {
        return R.layout.social_double_cta_dialog;
    }
}
