/*
 * Layout tab that works like DrawerTabView but draws a rounded rectangle outline and does not tint
 * its content. Colours and stroke widths are read from the theme and resources once at
 * construction. Each setSelected builds a new transparent drawable whose stroke colour and width
 * follow the selected flag.
 */
package me.tango.android.chat.drawer.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import me.tango.android.chat.drawer.R;

/**
 * Rectangle round tab for view or button, that change his background if it selected
 */
public class DrawerTextTabView extends LinearLayout {
    private int mSelectedColor;
    private int mUnselectedColor;
    private int mSelectedCircleWidth;
    private int mUnselectedCircleWidth;

    public DrawerTextTabView(final Context context) {
        this(context, null);
    }

    public DrawerTextTabView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerTextTabView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Shared TypedValue: each colour is copied to a field before the next resolve.
        final TypedValue typedValue = new TypedValue();

        context.getTheme().resolveAttribute(R.attr.palette_accent, typedValue, true);
        mSelectedColor = typedValue.data;

        context.getTheme().resolveAttribute(R.attr.palette_tertiary, typedValue, true);
        mUnselectedColor = typedValue.data;

        final Resources res = getContext().getResources();

        mSelectedCircleWidth = res.getDimensionPixelSize(R.dimen.drawer_tab_view_circle_width_selected);
        mUnselectedCircleWidth = res.getDimensionPixelSize(R.dimen.drawer_tab_view_circle_width_unselected);
    }

    @Override
    public void setSelected(final boolean selected) {
        final int color = selected ? mSelectedColor : mUnselectedColor;
        final int borderWidth = selected ? mSelectedCircleWidth : mUnselectedCircleWidth;

        final GradientDrawable border = new GradientDrawable();
        border.setStroke(borderWidth, color);
        // The corner radius is read from resources on every call rather than cached like the
        // widths.
        border.setCornerRadius(getContext().getResources().getDimensionPixelSize(R.dimen.drawer_train_text_radius));
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(Color.TRANSPARENT);
        setBackgroundDrawable(border);

        // Called after the new background is set.
        super.setSelected(selected);
    }
}
