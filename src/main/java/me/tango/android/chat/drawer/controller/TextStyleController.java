/*
 * Turns small style codes into concrete TextView settings. Size modes scale a default pixel size
 * by a fraction, color codes index a palette, and emoji sizes are shifted from a base size by the
 * same fraction. Subclasses supply the default size, the fraction and the palette, and newInstance
 * picks which subclass is used.
 */
package me.tango.android.chat.drawer.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public abstract class TextStyleController {

    public static final TextStyle TEXT_STYLE_DEFAULT = TextStyle.builder().build();

    public void applyBoldness(TextView textView, boolean bold) {
        // Passing a null typeface keeps the platform's default family and changes only its style.
        textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void applySize(TextView textView, int size) {
        // The size code becomes a pixel value through sizeIdToSize, so the unit has to be pixels
        // rather than scaled units.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeIdToSize(size));
    }

    public void applyColor(TextView textView, int color) {
        textView.setTextColor(colorIdToColor(color));
    }

    /**
     * Shifts the base size by fraction times base. With size 40 and fraction 0.25 the step is 10,
     * giving 30 for small, 40 for normal and 50 for large; any other mode takes the default branch
     * and also gives 50. The final cast truncates toward zero.
     */
    public int applyEmojiSize(int size, int emojiSize) {
        final float textSize = getTextSizeFraction() * size;
        final float fontOffset;

        //Calculate offset from the current font: 0 - small, 1 - regular, 2 - large
        switch (emojiSize) {
            case TextStyle.TEXT_SIZE_MODE_SMALL:
                fontOffset = textSize * -1;
                break;

            case TextStyle.TEXT_SIZE_MODE_NORMAL:
                fontOffset = 0;
                break;

            case TextStyle.TEXT_SIZE_MODE_LARGE:
                fontOffset = textSize * 1;
                break;

            default:
                fontOffset = textSize;
                break;
        }

        return (int) (size + fontOffset);
    }

    protected int colorIdToColor(int colorIndex) {
        // colorIndex must lie inside the palette array, otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        return getColorPalette()[colorIndex];
    }

    protected float sizeIdToSize(int size) {
        final float defaultTextSize = getTextSizeDefault();
        final float textSizeFraction = getTextSizeFraction();
        // With a default of 30 px and a fraction of 0.2, small yields 24, large yields 36, and
        // normal or any unknown code stays at 30.
        float textSize = defaultTextSize;
        // 0 - small, 2 - big, anything else keeps the default size
        switch (size) {
            case TextStyle.TEXT_SIZE_MODE_SMALL:
                textSize -= textSizeFraction * defaultTextSize;
                break;

            case TextStyle.TEXT_SIZE_MODE_NORMAL:
                break;

            case TextStyle.TEXT_SIZE_MODE_LARGE:
                textSize += textSizeFraction * defaultTextSize;
                break;
        }
        return textSize;
    }

    public abstract float getTextSizeDefault();

    public abstract float getTextSizeFraction();

    public abstract int[] getColorPalette();

    /**
     * Creates {@link TextStyleController}
     *
     * @param isFontModificationEnabled if true, modifications will be applied,
     *                                  otherwise controller will return default values
     */
    public static TextStyleController newInstance(Context context, boolean isFontModificationEnabled) {
        if (isFontModificationEnabled) {
            return new SimpleTextStyleController(context);
        } else {
            return new DisabledTextStyleController(context);
        }
    }

}
