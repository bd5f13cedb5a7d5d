package me.tango.android.widget.cta;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ToggleButton;

import me.tango.android.widget.R;

/**
 * Toggle button with the CTA background and tint. It can optionally ignore user toggles.
 */
public class CtaToggleButton extends ToggleButton {
    /**
     * Initialized only after the super constructor returns. ToggleButton sets its text during
     * construction, which reaches setText with a null helper.
     */
    private CtaIconHelper mIconHelper = new CtaIconHelper();

    /**
     * Indicates if this button should control its checked state automatically.
     */
    private boolean mAutotoggle = true;

    // reference to tint to apply to text and icon
    private ColorStateList mTint;

    public CtaToggleButton(Context context) {
        this(context, null);
    }

    public CtaToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CtaToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructor(context, attrs, defStyleAttr, 0);
    }

    private void sharedConstructor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Defaults to true when the attribute is absent.
        mAutotoggle = parseAutotoggle(attrs);
        CtaBackground.CtaAttributes ctaAttributes = new CtaBackground.CtaAttributes(context, attrs);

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
        } else {
            // Unlike the text button there is no pressed entry. The disabled entry must stay
            // before the empty default.
            mTint = new ColorStateList(
                    // color for each state
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled},
                            new int[]{}
                    },
                    new int[]{
                            ctaAttributes.disabled,
                            ctaAttributes.primary
                    }
            );
        }
        super.setTextColor(mTint);
        // tint initial drawables
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
        // handle icon
        consumeTextBufferUnion(mIconHelper.initialize(attrs, this, mTint));

        // Called after the icon span exists, so its drawable takes the initial enabled and checked
        // state.
        updateIconTintState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs after super so isEnabled() already returns the new value.
        updateIconTintState();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Runs after super so isChecked() and the relabelled text are current.
        updateIconTintState();
    }

    private void updateIconTintState() {
        // Pressed is always reported as off here.
        CtaIconHelper.updateIconTintState(this, false);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Null only during super construction. Drawables set then stay untinted until
        // sharedConstructor sets them again. Unlike the text button there is no opt-out flag.
        if (mTint == null) {
            super.setCompoundDrawables(left, top, right, bottom);
        } else {
            super.setCompoundDrawables(
                    CtaBackground.tintAndSetImageDrawable(left, mTint),
                    CtaBackground.tintAndSetImageDrawable(top, mTint),
                    CtaBackground.tintAndSetImageDrawable(right, mTint),
                    CtaBackground.tintAndSetImageDrawable(bottom, mTint)
            );
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (mTint == null) {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(
                    CtaBackground.tintAndSetImageDrawable(left, mTint),
                    CtaBackground.tintAndSetImageDrawable(top, mTint),
                    CtaBackground.tintAndSetImageDrawable(right, mTint),
                    CtaBackground.tintAndSetImageDrawable(bottom, mTint)
            );
        }
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (mTint == null) {
            super.setCompoundDrawablesRelative(start, top, end, bottom);
        } else {
            super.setCompoundDrawablesRelative(
                    CtaBackground.tintAndSetImageDrawable(start, mTint),
                    CtaBackground.tintAndSetImageDrawable(top, mTint),
                    CtaBackground.tintAndSetImageDrawable(end, mTint),
                    CtaBackground.tintAndSetImageDrawable(bottom, mTint)
            );
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (mTint == null) {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    CtaBackground.tintAndSetImageDrawable(start, mTint),
                    CtaBackground.tintAndSetImageDrawable(top, mTint),
                    CtaBackground.tintAndSetImageDrawable(end, mTint),
                    CtaBackground.tintAndSetImageDrawable(bottom, mTint)
            );
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        Context context = getContext();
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
        // Null only while the super constructor runs. That text is decorated later by
        // initialize().
        if (mIconHelper != null) {
            consumeTextBufferUnion(mIconHelper.setText(text, type, this, mTint));
        } else {
            super.setText(text, type);
        }
    }

    /**
     * Changes the checked state of the button depending on its
     * {@link CtaToggleButton#mAutotoggle} state.
     *
     * @see CtaToggleButton#mAutotoggle
     */
    @Override
    public void toggle() {
        // When off, clicks do not change the checked state. setChecked still works, so the owner
        // controls the state.
        if (mAutotoggle) {
            super.toggle();
        }
    }

    /**
     * Updates checked state of a ToggleButton as well. This method will refresh a
     * checked state of a ToggleButton in order to update a visual presentation of
     * its text.
     */
    @Override
    public void setTextOn(CharSequence textOn) {
        super.setTextOn(textOn);
        // ToggleButton copies textOn into its text only when the checked state is set. Re-setting
        // it shows the new label at once, routed through setText so the icon is kept.
        refreshButtonIfCheckedStateMatches(true);
    }

    /**
     * Updates checked state of a ToggleButton as well. This method will refresh a
     * checked state of a ToggleButton in order to update a visual presentation of
     * its text.
     */
    @Override
    public void setTextOff(CharSequence textOff) {
        super.setTextOff(textOff);
        // Same as setTextOn, for the unchecked label.
        refreshButtonIfCheckedStateMatches(false);
    }

    /**
     * Re-sets a checked state of a toggle button if the current state is same as
     * {@param buttonState}.
     *
     * @param buttonState the assumed state of a toggle button.
     */
    private void refreshButtonIfCheckedStateMatches(boolean buttonState) {
        boolean isChecked = isChecked();
        // Only the label for the current state is visible, so a change to the other label needs no
        // refresh.
        if (isChecked == buttonState) {
            setChecked(buttonState);
        }
    }

    private void consumeTextBufferUnion(CtaIconHelper.CtaText ctaText) {
        if (ctaText != null) {
            super.setText(ctaText.text, ctaText.bufferType);
        }
    }

    /**
     * Read {@link me.tango.android.widget.R.styleable#CtaToggleButton_cta_toggle_autotoggle}
     * attribute value from the attribute set.
     *
     * @param attrs Set of attributes.
     * @return Flag that indicates whether button should automatically manage
     *         its checked state (the default option) or not.
     */
    @SuppressWarnings("ResourceType")
    private boolean parseAutotoggle(AttributeSet attrs) {
        // The TypedArray must be recycled once it has been read.
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CtaToggleButton);

        // Absent means the button toggles itself, as a plain ToggleButton does.
        final boolean result = ta.getBoolean(R.styleable.CtaToggleButton_cta_toggle_autotoggle, true);

        ta.recycle();

        return result;
    }
}
