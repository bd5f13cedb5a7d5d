/*
 * Converts text styles between the native TCTextStyle and the drawer's TextStyle. Bold is copied
 * as is. Colour travels as the native enum's ordinal in one direction and as an index into
 * Color.values() in the other. Size goes through toSizeId one way and a chain of comparisons the
 * other.
 */
package com.prisatro.app.tc.textstyle;

import android.support.annotation.NonNull;

import com.prisatro.corefacade.tc.TCTextStyle;

import me.tango.android.chat.drawer.controller.TextStyle;

public abstract class TextStyleConverter {
    public static boolean isBold(TCTextStyle tcTextStyle) {
        return tcTextStyle.getIsBold();
    }

    public static int getColorIndex(TCTextStyle tcTextStyle) {
        return tcTextStyle.getColorId().ordinal();
    }

    public static int getSizeIndex(TCTextStyle tcTextStyle) {
        return toSizeId(tcTextStyle.getSize());
    }

    // maps the native size value to the drawer's size id (0 small, 1 medium, 2 large)
    private static int toSizeId(TCTextStyle.TextSize sizeId) {
        // Any swig value other than 2, 3 or 4 falls back to normal rather than failing.
        switch (sizeId.swigValue()) {
            case 2:
                return TextStyle.TEXT_SIZE_MODE_SMALL;
            case 3:
                return TextStyle.TEXT_SIZE_MODE_NORMAL;
            case 4:
                return TextStyle.TEXT_SIZE_MODE_LARGE;
            default:
                return TextStyle.TEXT_SIZE_MODE_NORMAL;
        }
    }

    @NonNull
    public static TCTextStyle toTCTextStyle(@NonNull TextStyle style) {
        final TCTextStyle tcTextStyle = new TCTextStyle();
        // The drawer colour id indexes Color.values() directly, so anything outside 0 to length -
        // 1 throws ArrayIndexOutOfBoundsException.
        tcTextStyle.setColorId(TCTextStyle.Color.values()[style.textColorId()]);
        tcTextStyle.setIsBold(style.bold());
        // Any drawer size id other than small or large, unknown ones included, becomes MEDIUM.
        tcTextStyle.setSize(style.textSizeId() == TextStyle.TEXT_SIZE_MODE_SMALL ? TCTextStyle.TextSize.SMALL :
                            style.textSizeId() == TextStyle.TEXT_SIZE_MODE_LARGE ? TCTextStyle.TextSize.LARGE :
                            TCTextStyle.TextSize.MEDIUM);
        return tcTextStyle;
    }

    public static TextStyle toTextStyle(TCTextStyle tcTextStyle) {
        // Built from the three getters, so colour becomes the native colour's ordinal and size
        // passes through toSizeId.
        return TextStyle.builder()
                .bold(isBold(tcTextStyle))
                .textColorId(getColorIndex(tcTextStyle))
                .textSizeId(getSizeIndex(tcTextStyle))
                .build();
    }

}
