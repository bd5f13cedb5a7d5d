/*
 * Builds the background drawable for a call-to-action button from styled attributes read into
 * CtaAttributes. On API 21 and later it is a RippleDrawable whose content is a rounded
 * GradientDrawable with state-dependent fill or stroke colors and whose mask limits the ripple to
 * the same corner radius; earlier versions get a StateListDrawable with one rounded
 * GradientDrawable per state, cross-faded over the platform's short animation time. Fill mode
 * colors the shape itself, while outline mode keeps the background color inside and puts the state
 * colors on the stroke.
 */
package me.tango.android.widget.cta;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import me.tango.android.widget.R;

/**
 * Helper class for creation CtaButton's background.
 * <p/>
 * It creates or RippleDrawable on Lollipop API or StateListDrawable on <= Kitkat system
 */
public final class CtaBackground {

    static Drawable build(@NonNull final Context context, @NonNull final AttributeSet attrs) {
        return build(context, new CtaAttributes(context, attrs));
    }

    static Drawable build(@NonNull final Context context, @NonNull final CtaAttributes attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new CtaBackgroundLollipopDrawable(attrs);
        }
        else {
            return new CtaBackgroundKitKatDrawable(context, attrs);
        }
    }

    /**
     * Resolved colors and sizes, all final and read once from the CtaBackground styleable; colors
     * are packed ARGB ints and sizes are pixels.
     */
    static class CtaAttributes {

        final int background;

        final int primary;

        final int disabled;
        final int pressed;
        final int checked;

        final int strokeWidth;
        final int radius;

        final boolean fill;
        final boolean applyTintToDrawables;

        CtaAttributes(@NonNull final Context context, @NonNull final AttributeSet attrs) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtaBackground);
            // The fallback of 10 is already pixels, since getDimensionPixelSize returns its
            // default unconverted.
            this.strokeWidth = a
                    .getDimensionPixelSize(R.styleable.CtaBackground_cta_stroke_width, 10);
            // cta_mode 0, also the default, selects fill mode; any other value selects outline
            // mode.
            this.fill = a.getInteger(R.styleable.CtaBackground_cta_mode, 0)
                    == 0;
            this.radius = a
                    .getDimensionPixelSize(R.styleable.CtaBackground_cta_radius, 0);
            this.primary = a.getColor(R.styleable.CtaBackground_cta_color,
                    Color.DKGRAY);
            this.disabled = a.getColor(R.styleable.CtaBackground_cta_color_disabled,
                    get25PercentAlphaOfColor(Color.DKGRAY));
            // primary is assigned above first because the checked and pressed fallbacks derive
            // from it; with primary red, checked defaults to red at alpha 63 and pressed to red at
            // alpha 178.
            this.checked = a.getColor(R.styleable.CtaBackground_cta_color_checked,
                    get25PercentAlphaOfColor(this.primary));
            this.pressed = a.getColor(R.styleable.CtaBackground_cta_color_pressed,
                    get70PercentAlphaOfColor(this.primary));
            this.background = a.getColor(R.styleable.CtaBackground_cta_background, Color.TRANSPARENT);
            this.applyTintToDrawables = a.getBoolean(R.styleable.CtaBackground_cta_apply_tint_to_drawables, true);
            a.recycle();
        }

        @Override
        public String toString() {
            return "[" + primary + ", " + disabled + ", " + pressed + ", " + checked + ", " + strokeWidth + ", " + radius + ", " + fill + "]";
        }
    }

    /**
     * Keeps the RGB channels and replaces any existing alpha with 178, about 70 percent of 255;
     * for example 0xFF336699 becomes 0xB2336699.
     */
    static int get70PercentAlphaOfColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(178, r, g, b);
    }

    /**
     * Same as above with alpha 63, about 25 percent of 255, so 0xFF336699 becomes 0x3F336699.
     */
    static int get25PercentAlphaOfColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(63, r, g, b);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static class CtaBackgroundLollipopDrawable extends RippleDrawable {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private CtaBackgroundLollipopDrawable(@NonNull final CtaAttributes attrs) {
            // The pressed color is not in the content's state list because the ripple supplies the
            // pressed feedback.
            super(
                    createRippleColorStateList(attrs),
                    createRippleContent(attrs),
                    createRippleMask(attrs)
            );
        }

    }

    static class CtaBackgroundKitKatDrawable extends StateListDrawable {
        private CtaBackgroundKitKatDrawable(@NonNull final Context context, @NonNull final CtaAttributes attrs) {
            final int duration = context.getResources()
                    .getInteger(android.R.integer.config_shortAnimTime);

            setEnterFadeDuration(duration);
            setExitFadeDuration(duration);

            // StateListDrawable picks the first entry whose state set matches, so disabled wins
            // over pressed, pressed over checked, and the empty set must come last as the
            // catch-all.
            if (attrs.fill) {
                addState(new int[]{-android.R.attr.state_enabled},
                        createRoundRectangleDrawable(attrs.disabled, 0, 0, attrs.radius));

                addState(new int[]{android.R.attr.state_pressed},
                        createRoundRectangleDrawable(attrs.pressed, 0, 0, attrs.radius));

                addState(new int[]{android.R.attr.state_checked},
                        createRoundRectangleDrawable(attrs.checked, 0, 0, attrs.radius));

                addState(new int[0], createRoundRectangleDrawable(attrs.primary, 0, 0, attrs.radius));
            } else {
                addState(new int[]{-android.R.attr.state_enabled},
                        createRoundRectangleDrawable(attrs.background, attrs.disabled, attrs.strokeWidth,
                                attrs.radius));

                // In outline mode the pressed state also tints the inside with primary at alpha
                // 63, while the other states keep the background color.
                addState(new int[]{android.R.attr.state_pressed},
                        createRoundRectangleDrawable(get25PercentAlphaOfColor(attrs.primary), attrs.pressed,
                                attrs.strokeWidth, attrs.radius));

                addState(new int[]{android.R.attr.state_checked},
                        createRoundRectangleDrawable(attrs.background, attrs.checked, attrs.strokeWidth,
                                attrs.radius));

                addState(new int[0], createRoundRectangleDrawable(attrs.background, attrs.primary,
                        attrs.strokeWidth, attrs.radius));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable createRoundRectangleDrawable(ColorStateList fill, ColorStateList stroke, int strokeWidth, int radius) {
        final GradientDrawable result = new GradientDrawable();
        result.setColor(fill);
        // A stroke width of 0 or less adds no stroke, which is how fill mode drops the outline.
        if (strokeWidth > 0) {
            result.setStroke(strokeWidth, stroke);
        }
        result.setCornerRadius(radius);
        return result;
    }

    private static Drawable createRoundRectangleDrawable(int fill, int stroke, int strokeWidth, int radius) {
        final GradientDrawable result = new GradientDrawable();
        result.setColor(fill);
        if (strokeWidth > 0) {
            result.setStroke(strokeWidth, stroke);
        }
        result.setCornerRadius(radius);
        return result;
    }

    private static Drawable createRippleContent(CtaAttributes attrs) {
        final ColorStateList fill;
        final ColorStateList stroke;

        if (attrs.fill) {
            // Order matters as in the state list drawable: disabled first, checked next, and the
            // empty set last as the default.
            fill = new ColorStateList(
                    new int[][]{
                            {-android.R.attr.state_enabled},
                            {android.R.attr.state_checked},
                            new int[]{}
                    },
                    new int[]{
                            attrs.disabled,
                            attrs.checked,
                            attrs.primary
                    }
            );
            stroke = ColorStateList.valueOf(attrs.background);
        } else {
            fill = ColorStateList.valueOf(attrs.background);
            stroke = new ColorStateList(
                    new int[][]{
                            {-android.R.attr.state_enabled},
                            {android.R.attr.state_checked},
                            new int[]{}
                    },
                    new int[]{
                            attrs.disabled,
                            attrs.checked,
                            attrs.primary
                    }
            );
        }
        // Fill mode passes width 0, so its stroke list, set to the background color, is never
        // applied.
        return createRoundRectangleDrawable(fill, stroke, attrs.fill ? 0 : attrs.strokeWidth, attrs.radius);
    }

    private static Drawable createRippleMask(CtaAttributes attrs) {
        int radius = attrs.radius;

        final ShapeDrawable mask = new ShapeDrawable();
        // RoundRectShape takes eight values, an x and y radius for each of the four corners, and a
        // null inset gives a solid shape, so the ripple is clipped to the button's rounded
        // outline.
        mask.setShape(new RoundRectShape(new float[]{
                (float) radius,
                (float) radius,
                (float) radius,
                (float) radius,
                (float) radius,
                (float) radius,
                (float) radius,
                (float) radius
        }, null, null));

        return mask;
    }

    private static ColorStateList createRippleColorStateList(CtaAttributes attrs) {
        // A white ripple shows over the solid fill; an outline button ripples in its primary
        // color.
        if (attrs.fill) {
            return ColorStateList.valueOf(Color.WHITE);
        } else {
            return ColorStateList.valueOf(attrs.primary);
        }
    }


    static Drawable tintAndSetImageDrawable(final Drawable drawable, final ColorStateList tintList) {
        // A null drawable or tint list returns the input unchanged, so callers can pass either
        // without checking.
        if (drawable == null || tintList == null) {
            return drawable;
        }

        // mutate gives the wrapper its own state so the tint does not spread to other drawables
        // loaded from the same resource.
        final Drawable wrappedDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable).mutate();

        android.support.v4.graphics.drawable.DrawableCompat.setTintList(wrappedDrawable, tintList);

        // Keep the original drawable bounds...
        final Rect drawableBounds = drawable.getBounds();
        wrappedDrawable.setBounds(drawableBounds);
        return wrappedDrawable;
    }


}
