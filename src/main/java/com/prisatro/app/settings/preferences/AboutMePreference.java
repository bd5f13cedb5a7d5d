/*
 * Restyles the standard summary text of a preference row as a full-width block with its own
 * background, extra top spacing and a minimum height, and reports each tap on the row to the core
 * feedback logger as coming from profile editing. The restyling runs each time the row view is
 * created. The logging runs after the base click handling.
 */
package com.prisatro.app.settings.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.FeedbackLogger;

public class AboutMePreference extends Preference {

    public AboutMePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AboutMePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutMePreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View root = super.onCreateView(parent);

        // The summary is found by the platform id. A layout without that id skips all the
        // restyling and returns the row unchanged.
        View summary = root.findViewById(android.R.id.summary);
        if (summary != null) {
            summary.setBackgroundResource(R.drawable.profile_status_bg);

            ViewGroup.LayoutParams layoutParams = summary.getLayoutParams();
            if (layoutParams != null) {
                // Full width lets the background span the whole row, and the height follows the
                // text.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                // The extra top margin is added to whatever margin the layout already gives. It
                // applies only when the params support margins.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams)layoutParams).topMargin +=
                            getContext().getResources().getDimensionPixelSize(R.dimen.preference_about_me_margin_top_extra);
                }
            }
            // The params are set back on the view so the changed width, height and margin take
            // effect.
            summary.setLayoutParams(layoutParams);

            summary.setMinimumHeight(getContext().getResources().getDimensionPixelSize(R.dimen.preference_about_me_min_height));
        }

        return root;
    }

    @Override
    protected void onClick() {
        super.onClick();
        // The base click handling runs first, then the tap is logged.
        AppServices.getInstance().getCoreLogger().logAboutMeTap(FeedbackLogger.AboutMeTapSource.EDIT_PROFILE);
    }
}
