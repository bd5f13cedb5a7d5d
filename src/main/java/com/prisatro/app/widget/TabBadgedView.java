/*
 * Builds a horizontal, centred row of a title and a badge in code; inflate2 makes one from a
 * layout, and setBadgeCount decides when the badge shows.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.app.R;

/**
 * A tab's view: its title and a count badge, which shows only on a tab that is not selected.
 */
public class TabBadgedView extends LinearLayout {
    private final TextView title;
    private final TextView badge;

    public TabBadgedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        badge = new TextView(context);
        badge.setVisibility(View.GONE);
        addView(title);
        addView(badge);
    }

    public static TabBadgedView inflate2(Context context) {
        // The layout's root must be this class for the cast to hold; it is inflated with no
        // parent.
        return (TabBadgedView) LayoutInflater.from(context).inflate(R.layout.tab_badged_icon_text_view, null, false);
    }

    public TabBadgedView setTitle(String text) {
        title.setText(text);
        return this;
    }

    public void setTitleColor(ColorStateList colors) {
        title.setTextColor(colors);
        badge.setTextColor(colors);
    }

    public void setBadgeCount(int count, boolean selected) {
        // Counts above 99 read 99+, so 150 shows as 99+; a count of zero or less, or a selected
        // tab, hides the badge.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 && !selected ? View.VISIBLE : View.GONE);
    }

    public void setInitialSelection(boolean selected) {
        // Sets only the view's selected state; the badge changes only through setBadgeCount.
        setSelected(selected);
    }
}
