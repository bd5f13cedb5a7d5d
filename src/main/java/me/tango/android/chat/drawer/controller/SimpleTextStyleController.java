/*
 * Reads text-style settings from the context's theme once, at construction: a seven-color palette,
 * a text-size fraction and a default text size in pixels. Any attribute missing from the theme
 * throws IllegalStateException, so a misconfigured theme fails when the controller is built. The
 * getters only return these cached values.
 */
package me.tango.android.chat.drawer.controller;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import me.tango.android.chat.drawer.R;

public class SimpleTextStyleController extends TextStyleController {

    private final float mTextSizeFraction;
    private final float mTextSizeDefault;
    private final int[] mColorPalette;

    public SimpleTextStyleController(Context context) {
        Resources.Theme theme = context.getTheme();
        mColorPalette = resolveColorPalette(theme);
        mTextSizeFraction = resolveTextSizeFraction(theme);
        mTextSizeDefault = resolveTextSizeDefault(theme, context.getResources());
    }

    private int[] resolveColorPalette(Resources.Theme theme) {
        TypedValue tempValue = new TypedValue();
        // The array first holds attribute ids and is then overwritten in place with resolved
        // colors. Its order matches the TEXT_COLOR_* constants, black at 0 through red at 6.
        int[] paletteIds = new int[7];
        paletteIds[0] = R.attr.text_toolbar_color_black;
        paletteIds[1] = R.attr.text_toolbar_color_gray;
        paletteIds[2] = R.attr.text_toolbar_color_blue;
        paletteIds[3] = R.attr.text_toolbar_color_yellow;
        paletteIds[4] = R.attr.text_toolbar_color_purple;
        paletteIds[5] = R.attr.text_toolbar_color_green;
        paletteIds[6] = R.attr.text_toolbar_color_red;
        for (int i = 0; i < paletteIds.length; ++i) {
            // resolveAttribute with true follows references, so tempValue.data holds the final
            // color integer.
            boolean success = theme.resolveAttribute(paletteIds[i], tempValue, true);
            if (success) {
                paletteIds[i] = tempValue.data;
            } else {
                throw new IllegalStateException("not all palette colors(text_toolbar_color_*) provided in theme's style");
            }
        }
        return paletteIds;
    }

    private float resolveTextSizeFraction(Resources.Theme theme) {
        int resId = R.attr.text_toolbar_text_size_fraction;
        TypedValue tempValue = new TypedValue();
        boolean success = theme.resolveAttribute(resId, tempValue, true);
        if (!success) {
            throw new IllegalStateException("text_toolbar_text_size_fraction not defined in theme's style");
        }
        // Reads the attribute's value as a float.
        return tempValue.getFloat();
    }

    private float resolveTextSizeDefault(Resources.Theme theme, Resources resources) {
        int resId = R.attr.text_toolbar_text_size_default;
        TypedValue tempValue = new TypedValue();
        boolean success = theme.resolveAttribute(resId, tempValue, true);
        if (!success) {
            throw new IllegalStateException("text_toolbar_text_size_default not defined in theme's style");
        }
        // Converts the theme's dimension to pixels for the current display; 16dp at density 2.0
        // gives 32 px.
        return TypedValue.complexToDimension(tempValue.data, resources.getDisplayMetrics());
    }

    /**
     * Returns the internal array itself, so callers share the same palette.
     */
    @Override public int[] getColorPalette() { return mColorPalette; }

    @Override public float getTextSizeFraction() { return mTextSizeFraction; }

    @Override public float getTextSizeDefault() { return mTextSizeDefault; }
}
