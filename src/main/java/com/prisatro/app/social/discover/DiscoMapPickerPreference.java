/*
 * Preference row whose summary text, edit label, compass icon and background can be set before or
 * after its view is bound. Each setter stores its value in a field and changes the view only if
 * that view has already been found. onBindView looks the views up in the bound layout and replays
 * the stored summary and flags, so values set early appear once the row is shown, in whatever
 * order the setters were called.
 */
package com.prisatro.app.social.discover;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;

public class DiscoMapPickerPreference extends Preference {
    /**
     * The flags default to true and are kept so that each later onBindView can apply them to a
     * newly bound view.
     */
    private boolean editVisible = true;
    private boolean compassVisible = true;
    private boolean highlighted = true;
    /**
     * These stay null until the first onBindView, which is why every setter checks them before
     * using them.
     */
    private View rootView;
    private TextView summary;
    private TextView editView;

    public DiscoMapPickerPreference(Context context) {
        super(context);
    }

    public DiscoMapPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoMapPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DiscoMapPickerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // The views are stored before the setters below run, so the setters' null checks pass and
        // the values reach this view.
        rootView = view;
        summary = (TextView) view.findViewById(R.id.disco_map_picker_summary);
        editView = (TextView) view.findViewById(R.id.disco_map_picker_edit);

        // getSummary returns the text held by the superclass, so a summary set before binding is
        // shown now.
        setSummary(getSummary());
        setEditVisible(editVisible);
        setCompassVisible(compassVisible);
        setHighlighted(highlighted);
    }

    @Override
    public void setSummary(CharSequence summary) {
        if (this.summary != null) {
            this.summary.setText(summary);
        }

        // The superclass keeps the text so that the next bind can show it again.
        super.setSummary(summary);
    }

    public void setEditVisible(boolean editVisible) {
        this.editVisible = editVisible;

        if (editView != null) {
            // INVISIBLE still takes up space in the layout, so hiding the label does not move the
            // other views.
            editView.setVisibility(editVisible? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setHighlighted(boolean highlighted) {
    	this.highlighted = highlighted;
    	
    	if (rootView != null) {
    		// A highlighted row keeps a transparent background, and any other row is painted
    		// white.
    		if (highlighted) {
    			rootView.setBackgroundColor(Color.TRANSPARENT);
    		} else {
    			rootView.setBackgroundColor(Color.WHITE);
    		}
	    }
    }
    
    public void setCompassVisible(boolean compassVisible) {
        this.compassVisible = compassVisible;

        // The flag is already stored, so the next onBindView applies it even when nothing is bound
        // yet.
        if (summary == null) {
            return;
        }

        if (compassVisible) {
            // The icon goes on the left of the summary text; passing four zeros clears every
            // drawable.
            summary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.compass_icon, 0, 0, 0);
        } else {
            summary.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
