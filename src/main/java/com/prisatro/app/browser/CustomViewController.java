package com.prisatro.app.browser;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Shows a page's full-screen view (such as a video) over the browser screen, until the page hides
 * it or the user goes back.
 */
public class CustomViewController {
    private final Activity activity;
    private View customView;
    private WebChromeClient.CustomViewCallback callback;

    public CustomViewController(Activity activity) {
        this.activity = activity;
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        this.callback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        callback.onCustomViewHidden();
        callback = null;
    }

    /** @return true when a custom view was showing and is now closed */
    public boolean onBackPressed() {
        if (customView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }

    public void onPause() {
        onHideCustomView();
    }
}
