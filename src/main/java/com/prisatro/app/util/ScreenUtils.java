/*
 * Static helpers for screen size, action bar height, unit conversion and text direction. Direction
 * is judged from the first character of a locale's display name. Each locale's answer is cached in
 * a shared map.
 */
package com.prisatro.app.util;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.prisatro.app.R;

import java.util.Locale;

public class ScreenUtils {

    private static final android.support.v4.util.ArrayMap<Locale, Boolean> localeDirectionCache = new android.support.v4.util.ArrayMap<>();

    /**
     * Pixel width divided by resource density: 1080 px at density 3.0 gives 360 dp.
     */
    public static float getScreenWidthDp(Context context) {
        final DisplayMetrics metrics2 = getDisplayMetrics2(context);
        // android calculates pixel based size by multiplying dp by density
        return metrics2.widthPixels / context.getResources().getDisplayMetrics().density;
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        final DisplayMetrics metrics2 = new DisplayMetrics();
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics2);
        return metrics2;
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // Resolves the theme attribute to a dimension resource id and returns its size in whole
        // pixels.
        context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
        return context.getResources().getDimensionPixelSize(tv.resourceId);
    }

    public static float convertPxToSp(Context context, float px) {
        final DisplayMetrics metrics2 = getDisplayMetrics2(context);
        // Divides by scaledDensity, which includes the user's font scale, so 30 px at 3.0 gives 10
        // sp.
        return px / metrics2.scaledDensity;
    }

    /**
     * @return true if the user's default locale is a right-to-left locale
     */
    public static boolean isDefaultLocaleRtl() {
        return isRtlLocale(Locale.getDefault());
    }

    private static boolean isRtlLocale(Locale locale) {
        if (localeDirectionCache.containsKey(locale)) {
            return localeDirectionCache.get(locale);
        }
        boolean result = false;
        String displayName = locale.getDisplayName();
        if (!TextUtils.isEmpty(displayName)) {
            // A first character with strong right-to-left or Arabic directionality means RTL; an
            // empty display name counts as left-to-right.
            byte directionality = Character.getDirectionality(displayName.charAt(0));
            result = directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
        }
        localeDirectionCache.put(locale, result);

        return result;
    }

    /**
     * Applies a unicode RLM or LRM mark to the beginning of the string, depending on the
     * direction of the default locale.
     */
    public static String applyDirectionMark(String str) {
        if (isDefaultLocaleRtl()) {
            // Prefixes the right-to-left mark U+200F for RTL locales and the left-to-right mark
            // U+200E otherwise.
            return "\u200F" + str;
        } else {
            return "\u200E" + str;
        }
    }

    public static Point getAppUsableScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getSize gives the area available to the app, which can exclude system decorations such
        // as the navigation bar.
        display.getSize(size);
        return size;
    }
}
