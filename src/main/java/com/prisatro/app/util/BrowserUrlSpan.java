package com.prisatro.app.util;

import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;

/**
 * A link in a text that opens in the app's browser instead of an outside one.
 */
public class BrowserUrlSpan extends URLSpan {
    public BrowserUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        BrowserActivity.open(getURL(), widget.getContext(), new BrowserOptions());
    }

    /** Turns the links of the view's text into links that open in the app's browser. */
    public static void replaceUrlSpans(TextView textView) {
        final SpannableString text = new SpannableString(textView.getText());
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final int start = text.getSpanStart(span);
            final int end = text.getSpanEnd(span);
            final int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new BrowserUrlSpan(span.getURL()), start, end, flags);
        }
        textView.setText(text);
    }
}
