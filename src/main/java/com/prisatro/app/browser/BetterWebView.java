package com.prisatro.app.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The browser's WebView, paused and resumed with its screen.
 */
public class BetterWebView extends WebView {
    public BetterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pauseWebView() {
        onPause();
    }

    public void resumeWebView() {
        onResume();
    }
}
