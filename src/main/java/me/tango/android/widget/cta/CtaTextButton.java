/*
 * Button that draws a CTA background from its attributes, colors its text and, when the attributes
 * ask for it, its compound drawables, and passes all text through CtaIconHelper so an optional
 * icon can be added as an image span. The constructor builds the background and tint, then lets
 * the helper parse the icon attributes and decorate the text already set. Every setText and
 * setCtaIcon call goes to the helper, which returns a CtaText holding the text and buffer type to
 * apply, or null when nothing should change. consumeTextBufferUnion writes a non-null result
 * through super.setText.
 */
package me.tango.android.widget.cta;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Tango CTA Base TextButton.
 */
public class CtaTextButton extends AppCompatButton {

    /**
     * Field initializers run after the superclass constructor, so this is still null if TextView's
     * constructor calls setText; the null check in setText depends on that.
     */
    private CtaIconHelper mIconHelper = new CtaIconHelper();

    // reference to tint to apply to text and icon
    private ColorStateList mTint;
    /**
     * While this is false, the compound drawable overrides pass drawables through untinted.
     */
    private boolean mApplyTintToDrawables;

    public CtaTextButton(Context context) {
        this(context, null);
    }

    public CtaTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtaTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructor(context, attrs, defStyleAttr, 0);
    }

    /**
     * Order matters: mTint must be set before the current compound drawables are passed back
     * through setCompoundDrawables. Drawables from the layout arrived while mTint was null and
     * went through untinted; the second pass tints them.
     */
    private void sharedConstructor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        CtaBackground.CtaAttributes ctaAttributes = new CtaBackground.CtaAttributes(context, attrs);
        mApplyTintToDrawables = ctaAttributes.applyTintToDrawables;

        // setup shape drawable background
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(CtaBackground.build(context, ctaAttributes));
        } else {
            //noinspection deprecation
            setBackgroundDrawable(CtaBackground.build(context, ctaAttributes));
        }

        // setup foreground color
        if (ctaAttributes.fill) {
            mTint = ColorStateList.valueOf(Color.WHITE);
            super.setTextColor(Color.WHITE);
        } else {
            // The first matching state wins: pressed, then disabled, then the empty fallback. An
            // enabled, unpressed button therefore shows ctaAttributes.primary.
            super.setTextColor(new ColorStateList(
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
            ));
            // The tint used for the icon and compound drawables is the single primary color in
            // every state, unlike the text color above.
            mTint = ColorStateList.valueOf(ctaAttributes.primary);
        }
        // tint initial drawables
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
        // handle icon
        consumeTextBufferUnion(mIconHelper.initialize(attrs, this, mTint));
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Both conditions hold only after sharedConstructor; each of the four slots is tinted
        // separately by CtaBackground.tintAndSetImageDrawable.
        if (mTint != null && mApplyTintToDrawables) {
            super.setCompoundDrawables(
                    CtaBackground.tintAndSetImageDrawable(left, mTint),
                    CtaBackground.tintAndSetImageDrawable(top, mTint),
                    CtaBackground.tintAndSetImageDrawable(right, mTint),
                    CtaBackground.tintAndSetImageDrawable(bottom, mTint)
            );
        } else {
            super.setCompoundDrawables(left, top, right, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (mTint != null && mApplyTintToDrawables) {
            super.setCompoundDrawablesWithIntrinsicBounds(
                    CtaBackground.tintAndSetImageDrawable(left, mTint),
                    CtaBackground.tintAndSetImageDrawable(top, mTint),
                    CtaBackground.tintAndSetImageDrawable(right, mTint),
                    CtaBackground.tintAndSetImageDrawable(bottom, mTint)
            );
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (mTint != null && mApplyTintToDrawables) {
            super.setCompoundDrawablesRelative(
                    CtaBackground.tintAndSetImageDrawable(start, mTint),
                    CtaBackground.tintAndSetImageDrawable(top, mTint),
                    CtaBackground.tintAndSetImageDrawable(end, mTint),
                    CtaBackground.tintAndSetImageDrawable(bottom, mTint)
            );
        } else {
            super.setCompoundDrawablesRelative(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (mTint != null && mApplyTintToDrawables) {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    CtaBackground.tintAndSetImageDrawable(start, mTint),
                    CtaBackground.tintAndSetImageDrawable(top, mTint),
                    CtaBackground.tintAndSetImageDrawable(end, mTint),
                    CtaBackground.tintAndSetImageDrawable(bottom, mTint)
            );
        } else {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        Context context = getContext();
        // Resolves resource IDs, treating 0 as no drawable, and routes through the Drawable
        // overload so the same tint rule applies.
        setCompoundDrawablesWithIntrinsicBounds(
                left != 0 ? context.getResources().getDrawable(left) : null,
                top != 0 ? context.getResources().getDrawable(top) : null,
                right != 0 ? context.getResources().getDrawable(right) : null,
                bottom != 0 ? context.getResources().getDrawable(bottom) : null
        );
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        Context context = getContext();
        // Same resolution as the left/right overload, for the start/end variant.
        setCompoundDrawablesRelativeWithIntrinsicBounds(
                start != 0 ? context.getResources().getDrawable(start) : null,
                top != 0 ? context.getResources().getDrawable(top) : null,
                end != 0 ? context.getResources().getDrawable(end) : null,
                bottom != 0 ? context.getResources().getDrawable(bottom) : null
        );
    }

    /**
     * Sets Tango CTA Icon.
     *
     * @param resId     - an id of the drawable to set.
     * @param alwaysLtr - set to true to always draw icon to the left of text.
     */
    public void setCtaIcon(int resId, boolean alwaysLtr) {
        // If the button has no undecorated text yet, the helper returns null and the text stays as
        // it is; the icon is kept in the helper and added on the next setText.
        consumeTextBufferUnion(mIconHelper.setCtaIcon(resId, alwaysLtr, this, mTint));
    }

    /**
     * Sets Tango CTA Icon.
     *
     * @param resId an id of the drawable to set.
     */
    public void setCtaIcon(int resId) {
        consumeTextBufferUnion(mIconHelper.setCtaIcon(resId, this, mTint));
    }

    /**
     * Sets Tango CTA Icon.
     *
     * @param drawable a drawable to set.
     */
    public void setCtaIcon(Drawable drawable) {
        consumeTextBufferUnion(mIconHelper.setCtaIcon(drawable, this, mTint));
    }

    /**
     * Sets Tango CTA Icon.
     *
     * @param drawable  - a drawable to set.
     * @param alwaysLtr - set to true to always draw icon to the left of text.
     */
    public void setCtaIcon(Drawable drawable, boolean alwaysLtr) {
        consumeTextBufferUnion(mIconHelper.setCtaIcon(drawable, alwaysLtr, this, mTint));
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null only during the superclass constructor. Text then goes straight to TextView
        // undecorated, and the helper's initialize later decorates it from getText.
        if (mIconHelper != null) {
            // The helper returns null while it clears the TextView's transformation method,
            // because that makes TextView call setText again; the nested call is dropped.
            consumeTextBufferUnion(mIconHelper.setText(text, type, this, mTint));
        } else {
            super.setText(text, type);
        }
    }

    /**
     * super.setText skips this class's override, so the helper is not entered again. A null
     * CtaText leaves the current text untouched.
     */
    private void consumeTextBufferUnion(CtaIconHelper.CtaText ctaText) {
        if (ctaText != null) {
            super.setText(ctaText.text, ctaText.bufferType);
        }
    }
}
