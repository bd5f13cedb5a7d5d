/*
 * Controls one web-link post in the feed. It casts the SocialPost to SocialPostWebLink, has
 * WebLinkViewHelper inflate and fill the view for a display mode, and handles taps on that view. A
 * tap with a non-empty page URL opens the in-app browser when the social context allows web links,
 * and is logged whether or not the page opens.
 */
package com.prisatro.app.social.feeds.web_link;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostWebLink;
import com.prisatro.util.Log;

public class WebLinkPostItem extends AbstractPostController implements View.OnClickListener {

    private final static String TAG = "a";

    private SocialPostWebLink link;
    private Context context;
    private WebLinkViewHelper helper = new WebLinkViewHelper();

    @android.support.annotation.NonNull
    private final SocialContext config;

    public WebLinkPostItem(SocialPost post, FeedAdapterContext adapterContext, @android.support.annotation.NonNull SocialContext config) {
        super(post, adapterContext);
        link = SocialPostWebLink.cast(post, AppServices.getInstance().getSocialFeedService());
        context = adapterContext.getContext();
        this.config = config;
    }

    @Override
    public void setPost(SocialPost post) {
        super.setPost(post);
        // The cast is redone so link always matches the current post.
        link = SocialPostWebLink.cast(post, AppServices.getInstance().getSocialFeedService());
        helper.setLink(link);
        // refresh writes into the views looked up in bindView, so createView must already have
        // bound a view before setPost is called.
        helper.refresh(config);
    }

    @Override
    public View createView(WebLinkViewMode mode) {
        helper.setLink(link);
        View view = helper.inflateView(context, mode);
        helper.bindView(mode, view, config);
        // The whole post view is the tap target; onClick reads the page URL from link at tap time,
        // so a later setPost changes where it leads.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        final String pageUrl = link.pageUrl();

        if (!TextUtils.isEmpty(pageUrl)) {
            if (config.canOpenWebLinks()) {
                openUrl(context, pageUrl);
            }

            final RepostSource repostSource = getRepostSource();
            // The post id is sent as a string and the repost source as its numeric value.
            AppServices.getInstance().getCoreLogger().logTapWeblink(String.valueOf(link.postId()),
                                                                           SocialPostUtils.toPostUserType(link.userType()),
                                                                           link.userId(),
                                                                           repostSource.swigValue());
        }
    }

    private void openUrl(@android.support.annotation.NonNull Context context, @android.support.annotation.NonNull String url) {
        // Make scheme (http, ftp, etc) of URL be in lower case.
        int index = url.indexOf("://");

        if (index < 0) {
            Log.e(TAG, "Invalid URL: " + url);
            return;
        }

        String finalUrl = url.substring(0, index).toLowerCase() + url.substring(index);
        final BrowserOptions options = new BrowserOptions();
        options.fromFeed = true;
        options.fromWebLinkPost = true;
        options.postLocalTime = link.localTime();
        options.postId = link.postId();
        BrowserActivity.open(finalUrl, context, options);
    }
}
