/*
 * Controller for a not-found post whose view is one fixed layout inflated from the environment's
 * context; the web-link mode argument is ignored, so every mode yields the same content and
 * nothing from the post is bound to it.
 */
package com.prisatro.app.social.feeds.notfound;

import android.view.LayoutInflater;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.corefacade.social.SocialPost;

public class PostNotFoundItem extends AbstractPostController {
    public PostNotFoundItem(SocialPost post, FeedAdapterContext context) {
        super(post, context);
    }

    @Override
    public View createView(WebLinkViewMode webLink) {
        return LayoutInflater.from(getEnvironment().getContext())
               .inflate(R.layout.post_content_post_not_found, null);
    }
}
