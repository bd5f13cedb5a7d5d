package me.tango.android.widget.cta;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import me.tango.android.Widgets;
import me.tango.android.widget.R;

/**
 * Specific attributes for the icon drawable of an widget.
 */
class CtaIconAttributes {

    /**
     * The icon drawable.
     */
    Drawable iconDrawable;

    /**
     * Padding to apply to the icon.
     */
    int padding;

    /**
     * <code>true</code> to always show the icon relative to a LTR layout, <code>false</code> to show
     * it according to the layout direction.
     */
    boolean alwaysLtr;

    CtaIconAttributes() {}

    /**
     * Reads the icon, its LTR flag and its padding from the CtaIcon styleable.
     */
    void parseAttributeSet(@NonNull AttributeSet attrs, @NonNull Context context) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CtaIcon);

        // A missing cta_icon yields resource id 0, which means no icon.
        setIconDrawableFromResource(context, ta.getResourceId(R.styleable.CtaIcon_cta_icon, 0));
        // When the attribute is absent, the icon is placed as in an LTR layout.
        alwaysLtr = ta.getBoolean(R.styleable.CtaIcon_cta_icon_always_ltr, true);
        // A dimension of 0 is used when the attribute is absent.
        padding = ta.getDimensionPixelOffset(R.styleable.CtaIcon_cta_icon_padding, 0);

        ta.recycle();
    }

    void setIconDrawableFromResource(Context context, int resId) {
        // A resource id of 0 clears the icon.
        if (resId == 0) {
            iconDrawable = null;
        } else {
            try {
                iconDrawable = context.getResources().getDrawable(resId);
            } catch (Resources.NotFoundException e) {
                Widgets.Log.e("CtaIcon", "Couldn't extract drawable from resource", e);
                iconDrawable = null;
            }
        }
    }


}
