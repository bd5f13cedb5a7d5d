/*
 * Hands each open request, with its url and options, straight to BrowserActivity.open, from the
 * activity given at construction.
 */
package com.prisatro.app.browser;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Opens links from a screen in the app's browser.
 */
public class BrowserPresenter implements Browser {
    private final AppCompatActivity activity;

    public BrowserPresenter(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean open(@NonNull String url, @Nullable BrowserOptions options) {
        // The result is BrowserActivity.open's own boolean, returned unchanged.
        return BrowserActivity.open(url, activity, options);
    }
}
