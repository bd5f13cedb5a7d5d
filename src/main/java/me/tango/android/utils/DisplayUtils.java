/*
 * Small display helpers: the default display's pixel size, a check of whether a string contains
 * any right-to-left character, and a tablet flag read from a boolean resource.
 */
package me.tango.android.utils;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.WindowManager;

import me.tango.android.widget.R;

public class DisplayUtils {
    public static Point getAppUsableScreenSize(Context context) {
        WindowManager windowManager = (WindowManager)
            context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // Fills size with the default display's width and height in pixels for its current
        // rotation.
        display.getSize(size);
        return size;
    }

    public static boolean isRTL(String s) {
        boolean isRTL = false;
        final char[] chars = s.toCharArray();
        for(char c : chars) {
            final byte directionality = Character.getDirectionality(c);
            if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                    directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                isRTL = true;
                break;
            }
        }
        return isRTL;
    }

    public static boolean isTablet(@NonNull Context context) {
        // The answer comes from a boolean resource, so it follows whichever resource qualifiers
        // define it.
        return context.getResources().getBoolean(R.bool.DisplayUtils_is_tablet);
    }
}
