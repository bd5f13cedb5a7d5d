/*
 * Pulls shared plain text out of an Intent, trying its clip data first and falling back to the
 * EXTRA_TEXT extra. A null intent yields null. Clip data counts only when it declares exactly one
 * MIME type, text/plain, and holds exactly one non-empty text item; otherwise the extras are
 * tried.
 */
package com.prisatro.app.social.feeds.web_link;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

public class IntentTextExtractor {
    public static String getText(Intent intent) {
        if (intent == null) {
            return null;
        }

        String text = getClipDataText(intent);

        if (text == null) {
            text = getExtrasText(intent);
        }

        return text;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static String getClipDataText(Intent intent) {
        if (intent.getClipData() == null) {
            return null;
        }

        ClipData clipData = intent.getClipData();

        // A clip declaring several MIME types, or one holding several items, is rejected outright
        // rather than having one picked, so the extras path still gets a chance.
        if (clipData.getDescription().getMimeTypeCount() != 1) {
            return null;
        }

        if (!TextUtils.equals(clipData.getDescription().getMimeType(0), "text/plain")) {
            return null;
        }

        if (clipData.getItemCount() != 1) {
            return null;
        }

        if (TextUtils.isEmpty(clipData.getItemAt(0).getText())) {
            return null;
        }

        return clipData.getItemAt(0).getText().toString();
    }

    private static String getExtrasText(Intent intent) {
        if (intent.getExtras() == null) {
            return null;
        }

        // EXTRA_TEXT may be stored as a plain String or as another CharSequence such as styled
        // text; getString yields null for the latter, hence the second lookup.
        String text = intent.getExtras().getString(Intent.EXTRA_TEXT);

        if (text == null) {
            CharSequence charSequence = intent.getExtras().getCharSequence(Intent.EXTRA_TEXT);

            if (charSequence != null) {
                text = charSequence.toString();
            }
        }

        return text;
    }
}
