/*
 * Holds how a link opens, and writeToIntent and readFromIntent move its settings through intent
 * extras under a package prefix. The opener fills it in and writes it, and the browser screen
 * reads it back from its starting intent.
 */
package com.prisatro.app.browser;

import android.content.Intent;

/**
 * How the browser screen opens a link; carried to BrowserActivity as intent extras.
 */
public class BrowserOptions {
    /**
     * Keys are this prefix plus the field name, e.g. "com.prisatro.app.browser.showTitle".
     */
    private static final String PREFIX = "com.prisatro.app.browser.";

    public boolean useExternalBrowser;
    public boolean startForResult;
    public long postId;
    /**
     * -1 unless the caller sets a time.
     */
    public long postLocalTime = -1;
    public String finishUrl;
    public boolean handleExternalLinks = true;
    public boolean showRedirectToAppDialog = true;
    public boolean showTitle = true;
    public boolean showToolbar = true;
    public boolean showShareButton = true;
    public boolean showRefreshButton = true;
    /** Where the link was opened from; set by the social feed and post screens. */
    public boolean fromPost;
    public boolean fromFeed;
    public boolean fromWebLinkPost;
    public boolean showPostActions;

    /**
     * Puts each value even at its default, so readFromIntent finds every key it reads.
     */
    public void writeToIntent(Intent intent) {
        intent.putExtra(PREFIX + "postId", postId);
        intent.putExtra(PREFIX + "postLocalTime", postLocalTime);
        intent.putExtra(PREFIX + "finishUrl", finishUrl);
        intent.putExtra(PREFIX + "handleExternalLinks", handleExternalLinks);
        intent.putExtra(PREFIX + "showRedirectToAppDialog", showRedirectToAppDialog);
        intent.putExtra(PREFIX + "showTitle", showTitle);
        intent.putExtra(PREFIX + "showToolbar", showToolbar);
        intent.putExtra(PREFIX + "showShareButton", showShareButton);
        intent.putExtra(PREFIX + "showRefreshButton", showRefreshButton);
    }

    public void readFromIntent(Intent intent) {
        // Each read falls back to the field's current value, so a missing extra leaves the field
        // as it was; for example, with no showTitle extra it stays true.
        postId = intent.getLongExtra(PREFIX + "postId", postId);
        postLocalTime = intent.getLongExtra(PREFIX + "postLocalTime", postLocalTime);
        // Replaced only when the key is present; since writeToIntent always puts it, a null
        // written there is read back as null.
        if (intent.hasExtra(PREFIX + "finishUrl")) {
            finishUrl = intent.getStringExtra(PREFIX + "finishUrl");
        }
        handleExternalLinks = intent.getBooleanExtra(PREFIX + "handleExternalLinks", handleExternalLinks);
        showRedirectToAppDialog = intent.getBooleanExtra(PREFIX + "showRedirectToAppDialog", showRedirectToAppDialog);
        showTitle = intent.getBooleanExtra(PREFIX + "showTitle", showTitle);
        showToolbar = intent.getBooleanExtra(PREFIX + "showToolbar", showToolbar);
        showShareButton = intent.getBooleanExtra(PREFIX + "showShareButton", showShareButton);
        showRefreshButton = intent.getBooleanExtra(PREFIX + "showRefreshButton", showRefreshButton);
    }
}
