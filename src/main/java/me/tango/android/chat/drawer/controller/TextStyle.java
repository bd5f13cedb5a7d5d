/*
 * Immutable value type for a chat text style: boldness, a size id and a color id. Its
 * implementation and builder are generated by AutoValue. builder() presets black, normal size and
 * not bold, so callers set only the fields that differ.
 */
package me.tango.android.chat.drawer.controller;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoValue
public abstract class TextStyle implements Parcelable {
    /**
     * Source-only marker with no list of allowed values, so nothing checks the range of the ints
     * it tags.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TextSizeId {
    }
    /**
     * Contiguous ids 0 to 2; InputControllerText cycles through them with (id + 1) % 3.
     */
    public static final int TEXT_SIZE_MODE_SMALL = 0;
    public static final int TEXT_SIZE_MODE_NORMAL = 1;
    public static final int TEXT_SIZE_MODE_LARGE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TextColorId {
    }
    /**
     * Seven ids in the same order as the palette SimpleTextStyleController resolves.
     */
    public static final int TEXT_COLOR_BLACK = 0;
    public static final int TEXT_COLOR_GRAY = 1;
    public static final int TEXT_COLOR_BLUE = 2;
    public static final int TEXT_COLOR_YELLOW = 3;
    public static final int TEXT_COLOR_PURPLE = 4;
    public static final int TEXT_COLOR_GREEN = 5;
    public static final int TEXT_COLOR_RED = 6;

    /**
     * Key under which InputControllerText saves the style in its instance-state Bundle.
     */
    public static final String TAG = "TextStyle";

    public abstract boolean bold();

    @TextSizeId
    public abstract int textSizeId();

    @TextColorId
    public abstract int textColorId();

    public static Builder builder() {
        return new AutoValue_TextStyle.Builder()
                .textColorId(TEXT_COLOR_BLACK)
                .textSizeId(TEXT_SIZE_MODE_NORMAL)
                .bold(false);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder bold(boolean bold);

        /**
         * @param textSizeId one of the TEXT_SIZE_MODE_* values
         */
        Builder textSizeId(@TextSizeId int textSizeId);

        /**
         * @param textColorId one of the TEXT_COLOR_* values
         */
        Builder textColorId(@TextColorId int textColorId);

        TextStyle build();
    }
}
