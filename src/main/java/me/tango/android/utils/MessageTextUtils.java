/*
 * Decides whether a message's text matches a sticker's alt text. Both are compared after keeping
 * only letters and digits in lower case, with exact matching when the normalized alt text is too
 * short.
 */
package me.tango.android.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class MessageTextUtils {
    public static boolean doesTextMatchStickerAltText(@Nullable CharSequence text, @Nullable CharSequence altText) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(altText)) {
            return false;
        }

        String altTextNormalized = removeAllSymbolsAndToLower(altText);
        // Normalized alt text shorter than 2 characters, for example empty when it holds only
        // symbols, falls back to an exact, case-sensitive comparison of the raw texts. Otherwise
        // "Hello!" matches "hello", because both normalize to "hello".
        if (altTextNormalized.length() < 2) {
            return TextUtils.equals(text, altText);
        } else {
            return TextUtils.equals(altTextNormalized, removeAllSymbolsAndToLower(text));
        }
    }

    @NonNull
    private static String removeAllSymbolsAndToLower(@NonNull CharSequence text) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); ++i) {
            final char ch = text.charAt(i);
            if (Character.isLetterOrDigit(ch)) {
                builder.append(Character.toLowerCase(ch));
            }
        }
        return builder.toString();
    }
}
