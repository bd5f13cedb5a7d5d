/*
 * Turns an integer count into a short localized label. Values up to 9999 are shown whole. Larger
 * ones are divided by a thousand or a million, truncated toward zero, and put into the matching
 * string resource through Phrase. The three public entry points differ only in where the Resources
 * come from. All of them end in formatCountFor, which reuses one NumberFormat held by a lazy
 * holder class and reconfigures it on each call.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.res.Resources;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoApplication;

import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * Formats counts into short strings using the number, thousands and millions string resources.
 */
public final class CountFormatter  {
    /**
     * Uses the application context, so the caller needs no context of its own and gets the
     * app-level resources and locale.
     */
    public static CharSequence formatCountDefault(int value) {
        Context context = TangoApplication.getAppContext();
        Resources resources = context.getResources();
        return formatCountFor(resources, value);
    }

    public static CharSequence formatCount(Context context, int value) {
        Resources resources = context.getResources();
        return formatCountFor(resources, value);
    }

    public static CharSequence formatCountFor(Resources resources, int value) {
        NumberFormat numberFormat = NumberFormatHolder.numberFormat;
        // DOWN truncates instead of rounding, so 99,999 gives 99.9 and never 100.0 in the
        // thousands pattern.
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        if (value <= 9999) {
            // Setting the maximum to 0 also lowers a minimum of 1 left by an earlier call, because
            // NumberFormat keeps the minimum no larger than the maximum; negative values also land
            // in this branch.
            numberFormat.setMaximumFractionDigits(0);
            String pattern = numberFormat.format(value);

            return com.squareup.phrase.Phrase.from(resources, R.string.format_number)
                    .put("number", pattern)
                    .format();
        } else if (value < 100_000) {
            // Example: 12,345 becomes 12.345 and is truncated to 12.3; the forced decimal makes
            // 10,000 print as 10.0.
            numberFormat.setMinimumFractionDigits(1);
            numberFormat.setMaximumFractionDigits(1);
            String pattern = numberFormat.format(value / 1000.);

            return com.squareup.phrase.Phrase.from(resources, R.string.format_thousands)
                    .put("number", pattern)
                    .format();
        } else if (value < 1_000_000) {
            // From 100,000 the decimal is dropped, so 123,456 gives 123.
            numberFormat.setMaximumFractionDigits(0);
            String pattern = numberFormat.format(value / 1000.);

            return com.squareup.phrase.Phrase.from(resources, R.string.format_thousands)
                    .put("number", pattern)
                    .format();
        } else if (value < 100_000_000) {
            // Example: 1,234,567 gives 1.2 in the millions pattern.
            numberFormat.setMinimumFractionDigits(1);
            numberFormat.setMaximumFractionDigits(1);
            String pattern = numberFormat.format(value / 1_000_000.);

            return com.squareup.phrase.Phrase.from(resources, R.string.format_millions)
                    .put("number", pattern)
                    .format();
        } else if (value < 1_000_000_000) {
            // Example: 123,456,789 gives 123 with no decimal.
            numberFormat.setMaximumFractionDigits(0);
            String pattern = numberFormat.format(value / 1_000_000.);

            return com.squareup.phrase.Phrase.from(resources, R.string.format_millions)
                    .put("number", pattern)
                    .format();
        } else {
            // Behaves like the branch above, so 2,000,000,000 gives 2000 millions, grouped per the
            // default locale.
            numberFormat.setMaximumFractionDigits(0);
            String pattern = numberFormat.format(value / 1_000_000.);

            return com.squareup.phrase.Phrase.from(resources, R.string.format_millions)
                    .put("number", pattern)
                    .format();
        }
    }

    /**
     * Initialization-on-demand holder of the shared NumberFormat, created on first access.
     */
    private static final class NumberFormatHolder {
        /**
         * Created once, on the first use of formatCountFor, in the default locale of that moment;
         * every call shares and mutates this instance.
         */
        private static final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    }
}
