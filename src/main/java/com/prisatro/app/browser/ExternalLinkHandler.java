package com.prisatro.app.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.prisatro.call_base.TangoUtils;

import java.net.URISyntaxException;

/**
 * Decides whether a link the page navigates to leaves the browser: links that are not web pages
 * go to the app that handles them (through ExternalAppLauncher); web pages stay in the WebView.
 */
public class ExternalLinkHandler {
    public interface RedirectListener {
        void onFinish(String url);

        void onLoadInApp(String url);
    }

    private final RedirectListener listener;
    private final Activity activity;
    private final ExternalAppLauncher launcher;

    public ExternalLinkHandler(RedirectListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
        this.launcher = new ExternalAppLauncher(activity);
    }

    /** @return true when the link was taken out of the WebView */
    public boolean handle(WebView view, String url, BrowserOptions params, Runnable cancelCallback) {
        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "about".equalsIgnoreCase(scheme) || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent;
        try {
            intent = "intent".equalsIgnoreCase(scheme) ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME) : new Intent(Intent.ACTION_VIEW, uri);
        } catch (URISyntaxException e) {
            return false;
        }
        if (!TangoUtils.isIntentAvailable(activity, intent)) {
            return false;
        }
        try {
            launcher.launchExternal(url, intent, listener, params, cancelCallback);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
