/*
 * Turns regex matches in text into clickable spans that offer each matched URL to the app's
 * feature component first and fall back to a VIEW intent. linkify attaches the spans, linkifyView
 * applies them to a TextView and makes sure taps reach them, and removeLinks takes tap handling
 * away again.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.MainApplication;
import com.prisatro.call_base.TangoUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clickable span that lets the app handle the URL first and otherwise opens it with a VIEW intent.
 */
public class DeeplinkSpan extends ClickableSpan {

    private String url;

    public DeeplinkSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        final Uri uri = Uri.parse(url);

        // When the feature component reports the URI as handled, no intent is sent.
        if (MainApplication.getAppInstance().getFeatureComponent().handleDeepLink(widget.getContext(), uri)) {
            return;
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        // The intent is started only if isIntentAvailable reports a handler, so a URI nothing can
        // open is ignored without any message.
        if (TangoUtils.isIntentAvailable(widget.getContext(), intent)) {
            widget.getContext().startActivity(intent);
        }
    }

    public static void linkify(SpannableString spannable, Pattern p) {
        final Matcher m = p.matcher(spannable.toString());

        // Each non-overlapping match gets its own span carrying the matched text as its URL; find
        // resumes after the previous match.
        while (m.find()) {
            String url = m.group();
            spannable.setSpan(new DeeplinkSpan(url), m.start(),
                    m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void linkifyView(TextView textView, Pattern pattern) {
        final CharSequence text = textView.getText();
        // An existing SpannableString is reused so spans already on it stay; any other text is
        // copied into a new one.
        SpannableString spannable = text instanceof SpannableString ? (SpannableString)text : SpannableString.valueOf(text);

        linkify(spannable, pattern);

        textView.setText(spannable);

        final MovementMethod movementMethod = textView.getMovementMethod();

        // spans are only clickable with a LinkMovementMethod
        if ((movementMethod == null || !(movementMethod instanceof LinkMovementMethod))) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static void removeLinks(TextView textView) {
        textView.setMovementMethod(null);
    }
}
