/*
 * Wraps one inflated layout as a banner. Builder inflates the layout without attaching it to the
 * parent, then the with* calls fill in and reveal the action button and description, so the layout
 * must contain the ids cta_text_button and description.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;

import me.tango.android.widget.cta.CtaTextButton;

/**
 * A simple banner containing description (optional) and action button.
 * It is recommended to create banner with {@link BannerView.Builder} to get an idea how to assemble it.
 */
public class BannerView {

    /**
     * Assigned only by Builder. The setters dereference it, so a banner created without Builder
     * has no root.
     */
    private View mRoot;

    public View getView() {
        return mRoot;
    }

    /**
     * Assumes the view with id cta_text_button is a CtaTextButton. Otherwise the cast fails.
     */
    public void setActionButton(int textResId, View.OnClickListener listener) {
        CtaTextButton messageButton = (CtaTextButton) mRoot.findViewById(R.id.cta_text_button);
        messageButton.setText(textResId);
        messageButton.setOnClickListener(listener);
        messageButton.setVisibility(View.VISIBLE);
    }

    public void setDescription(int textResId) {
        TextView descView = (TextView) mRoot.findViewById(R.id.description);
        descView.setText(textResId);
        descView.setVisibility(View.VISIBLE);
    }

    /**
     * Build a banner for fluent API.
     */
    public static class Builder {

        private BannerView banner = new BannerView();

        public Builder(ViewGroup parent, int layout) {
            this(parent.getContext(), parent, layout);
        }

        public Builder(Context context, ViewGroup parent, int layout) {
            // With attachToRoot set to false, the parent only supplies layout parameters. The
            // caller has to add getView() to a container itself.
            banner.mRoot = LayoutInflater.from(context).inflate(layout, parent, false);
        }

        public Builder withActionButton(int textResId, View.OnClickListener listener) {
            banner.setActionButton(textResId, listener);
            return this;
        }

        public Builder withDescription(int textResId) {
            banner.setDescription(textResId);
            return this;
        }

        public BannerView build() {
            return banner;
        }
    }
}
