/*
 * A CheckBoxPreference that widens its bound title and summary to MATCH_PARENT and lets the title
 * wrap onto multiple lines.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultilineCheckboxPreference extends CheckBoxPreference {

    public MultilineCheckboxPreference(Context context) {
        super(context);
    }

    public MultilineCheckboxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineCheckboxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        TextView title = (TextView)view.findViewById(android.R.id.title);
        TextView summary = (TextView)view.findViewById(android.R.id.summary);
        if (title != null) {
            // New params replace the title's existing ones, including any RelativeLayout rules.
            title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                                                  RelativeLayout.LayoutParams.WRAP_CONTENT));
            // Turns off single-line mode so long titles wrap instead of being cut off.
            title.setSingleLine(false);
        }
        if (summary != null) {
            // The width is changed in place, so requestLayout is needed to apply it.
            summary.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
            summary.requestLayout();
        }
    }
}
