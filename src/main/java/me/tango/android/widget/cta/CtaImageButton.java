/*
 * Image button that gives itself a CTA background built by CtaBackground from its attributes, and
 * tints bitmap images with a color state list chosen from the same attributes. The constructor
 * computes that tint once into mTint. After that, setImageDrawable runs every bitmap through
 * CtaBackground.tintAndSetImageDrawable with it, and other drawable types pass through unchanged.
 */
package me.tango.android.widget.cta;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

public class CtaImageButton extends AppCompatImageButton {

    /**
     * Null until sharedConstructor runs, which happens only after the superclass constructor has
     * returned.
     */
    private ColorStateList mTint;

    public CtaImageButton(Context context) {
        super(context);
        sharedConstructor(context, null, 0, 0);
    }

    public CtaImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructor(context, attrs, defStyleAttr, 0);
    }

    private void sharedConstructor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        CtaBackground.CtaAttributes ctaAttributes = new CtaBackground.CtaAttributes(context, attrs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(CtaBackground.build(context, ctaAttributes));
        } else {
            //noinspection deprecation
            setBackgroundDrawable(CtaBackground.build(context, ctaAttributes));
        }

        // setup image color
        if (ctaAttributes.fill) {
            mTint = ColorStateList.valueOf(Color.WHITE);
        } else {
            // The first matching state set wins, so pressed takes precedence over disabled, and
            // the empty set is the fallback. For example, an enabled, unpressed button shows
            // ctaAttributes.primary.
            mTint = new ColorStateList(
                    // color for each state
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{-android.R.attr.state_enabled},
                            new int[]{}
                    },
                    new int[]{
                            ctaAttributes.pressed,
                            ctaAttributes.disabled,
                            ctaAttributes.primary
                    }
            );
        }


        // An image set while the superclass constructor ran met a null mTint and stayed untinted,
        // so it is tinted here once mTint exists.
        if (getDrawable() instanceof BitmapDrawable) {
            super.setImageDrawable(CtaBackground.tintAndSetImageDrawable(getDrawable(), mTint));
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The mTint check skips tinting for calls made before sharedConstructor. Only
        // BitmapDrawable instances are tinted.
        if (drawable instanceof BitmapDrawable && mTint != null) {
            super.setImageDrawable(CtaBackground.tintAndSetImageDrawable(drawable, mTint));
            return;
        }

        super.setImageDrawable(drawable);
    }
}
