/*
 * Builds HTML-derived text for the UI: one method wraps a value in left-to-right marks before
 * parsing it, and the other wraps a link in a font tag coloured with the app's tc_link colour.
 */
package com.prisatro.call_base.util;

import android.text.Html;
import android.text.Spanned;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoApplication;

public class HtmlUtils {

    public static Spanned toSpannedWithBidiMarks(String value) {
        // U+200E left-to-right marks on both sides keep the text's display direction fixed next to
        // surrounding text of either direction.
        return Html.fromHtml("\u200E" + value + "\u200E");
    }

    public static String colorLinkHtml(String link) {
        String htmlColor = "#" + String.format(
                "%06X",
                0xFFFFFF & TangoApplication.getInstance().getResources().getColor(R.color.tc_link));
        return "<font color='" + htmlColor + "'>" + link + "</font>";
    }
}
