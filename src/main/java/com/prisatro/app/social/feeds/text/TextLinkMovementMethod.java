/*
 * Handles taps on links inside feed text by opening them in the in-app browser, tagged with the
 * post they came from.
 */
package com.prisatro.app.social.feeds.text;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.style.URLSpan;

import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.widget.DeepLinkedExpandableTextView;

/**
 * Lets feed text posts open web links in {@link BrowserActivity} while links are enabled.
 */
public class TextLinkMovementMethod extends DeepLinkedExpandableTextView.LinkClickMovementMethod {

    /**
     * Filled once in the constructor and marked as coming from a feed post with its id and local
     * time, then reused for every link tap.
     */
    private final BrowserOptions browserParams = new BrowserOptions();
    private final SocialContext feedConfig;

    public TextLinkMovementMethod(long postId, long localTime, @NonNull SocialContext feedConfig) {
        browserParams.fromFeed = true;
        browserParams.fromPost = true;
        browserParams.postId = postId;
        browserParams.postLocalTime = localTime;
        this.feedConfig = feedConfig;
    }

    @Override
    protected void openUrl(URLSpan span, Context context) {
        // Checked at tap time, so a link does nothing if links are disabled by then.
        if (feedConfig.isLinksEnabled()) {
            BrowserActivity.open(span.getURL(), context, browserParams);
        }
    }
}
