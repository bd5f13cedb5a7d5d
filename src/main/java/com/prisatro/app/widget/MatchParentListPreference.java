/*
 * A ListPreference whose bound title and summary views are widened to MATCH_PARENT each time the
 * row is bound.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MatchParentListPreference extends ListPreference {
    public MatchParentListPreference(Context context) {
        super(context);

    }

    public MatchParentListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        TextView title = (TextView)view.findViewById(android.R.id.title);
        TextView summary = (TextView)view.findViewById(android.R.id.summary);
        if (title != null) {
            // Replaces the title's layout params entirely, so any RelativeLayout rules it had are
            // dropped.
            title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        if (summary != null) {
            // The summary keeps its existing params and only its width changes. Because editing
            // params in place does not trigger a layout pass, requestLayout follows.
            summary.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            summary.requestLayout();
        }
    }
}
