/*
 * Builds the two objects a text post needs in the feed: a TextFeedType list item keyed by the text
 * post key, and a TextPostItem controller. createSourceData routes to createTextItem, which hands
 * the controller the adapter context and the owner field as its SocialContext for link settings.
 */
package com.prisatro.app.social.feeds.text;

import android.support.annotation.NonNull;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Creates the view items of text posts for a particular model
 * {@link com.prisatro.corefacade.social.SocialPost}.
 *
 */
public class TextPostFactory extends PostItemFactory implements PostItemFactory2 {

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return createTextItem(post);
    }

    public TextPostFactory(@NonNull SocialContext feedConfig) {
        super(feedConfig);
    }

    @Override
    public FeedKey getFeedKey() {
        return TextFeedType.feedType;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new TextFeedType(post);
    }

    public TextPostItem createTextItem(SocialPost post) {
        return new TextPostItem(post, getAdapterContext(), owner);
    }

    /**
     * Returns false unconditionally, so text posts are reported as unsupported in Tc.
     */
    @Override
    public boolean isSupportedInTc() {
        return false;
    }
}
