/*
 * Template for the discovery popups. onCreateView inflates getLayout(), fills two text lines and
 * one button from abstract hooks, and sends clicks to onCtaClicked(), which dismisses by default.
 * Per-dialog values such as the name live in the fragment's arguments bundle through putArgString
 * and getArgString, so they must be set before show(); as fragment arguments they are kept when
 * the fragment is recreated.
 */
package com.prisatro.app.social.discover.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

/**
 * Base class for dialogs with single call to action.
 */
public abstract class SingleCtaDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(getLayout(), container);
        setLine1((TextView)view.findViewById(R.id.social_single_cta_line_1_text), getLine1Text());
        setLine2((TextView)view.findViewById(R.id.social_single_cta_line_2_text), getLine2Text());
        final Button ok = (Button)view.findViewById(R.id.social_single_cta_button);
        ok.setVisibility(View.VISIBLE);
        ok.setText(getCtaText());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Activity activity = getActivity();
                // Ignores clicks that arrive while the fragment is detached or paused, or while
                // the activity is finishing, so subclasses can use getActivity() and start
                // activities in onCtaClicked().
                if (isAdded() && isResumed() && !activity.isFinishing()) {
                    onCtaClicked();
                }
            }
        });
        return view;
    }

    protected abstract CharSequence getLine1Text();

    protected abstract CharSequence getLine2Text();

    protected abstract String getCtaText();

    /**
     * Reuses the existing arguments bundle so that repeated putArgString calls add to one bundle
     * instead of replacing earlier keys.
     */
    public Bundle getArgumentsOrEmpty() { return getArguments() != null ? getArguments() : new Bundle(); }

    /**
     * Throws if no argument has been put yet, so call it only after setName or putArgString.
     */
    public String getArgString(String name) { return getArguments().getString(name); }

    public void putArgString(String name, String val) {
        Bundle bundle = getArgumentsOrEmpty();
        // A repeated key is flagged only in non-production builds; otherwise the later value
        // overwrites the earlier one.
        TangoUtils.assertOnlyWhenNonProduction(!bundle.containsKey(name), "Dialog already contains key " + name);
        bundle.putString(name, val);
        // Arguments are set again on every put, so every put must happen before the dialog is
        // shown.
        setArguments(bundle);
    }

    protected void setName(String name) { putArgString("NAME_KEY", name); }

    protected String getName() { return getArgString("NAME_KEY"); }

    protected void onCtaClicked() { dismiss(); }

    /**
     * Returns layout with single buttons and two text lines.
     */
    protected int getLayout() {
        return R.layout.social_single_cta_dialog;
    }

    protected void setLine1(TextView line1Text, CharSequence text) {
        line1Text.setText(text);
    }

    protected void setLine2(TextView line2Text, CharSequence text) {
        line2Text.setText(text);
    }
}
