/*
 * Round image-button tab whose outline and icon tint show whether it is selected. Theme accent and
 * tertiary colours and the two stroke widths are read once at construction. Each call to
 * setSelected builds a new transparent oval drawable with the matching stroke and sets it as the
 * background.
 */
package me.tango.android.chat.drawer.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.util.TypedValue;

import me.tango.android.chat.drawer.R;

/**
 * Round tab for view or button, that change his background if it selected
 */
public class DrawerTabView extends AppCompatImageButton{
    private int mSelectedColor;
    private int mUnselectedColor;
    private int mSelectedCircleWidth;
    private int mUnselectedCircleWidth;

    public DrawerTabView(final Context context) {
        this(context, null);
    }

    public DrawerTabView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerTabView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedValue typedValue = new TypedValue();

        // One TypedValue is reused; data is copied out after each resolve, so the second lookup
        // does not overwrite the first colour.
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
        final int color;
        if (selected) {
            color = mSelectedColor;
        } else {
            color = mUnselectedColor;
        }

        final int borderWidth;
        if (selected) {
            borderWidth = mSelectedCircleWidth;
        } else {
            borderWidth = mUnselectedCircleWidth;
        }

        final GradientDrawable border = new GradientDrawable();
        border.setStroke(borderWidth, color);
        border.setShape(GradientDrawable.OVAL);
        border.setColor(Color.TRANSPARENT);
        // The icon is tinted with the same colour as the ring, so both change together.
        setColorFilter(color);
        setBackgroundDrawable(border);

        // Called after the new background is set.
        super.setSelected(selected);
    }
}
