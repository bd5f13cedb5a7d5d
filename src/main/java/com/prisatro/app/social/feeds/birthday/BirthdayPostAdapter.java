/*
 * Acts as both kinds of factory for birthday posts. As a PostItemFactory it builds a
 * BirthdayPostController bound to the adapter context, and as a PostItemFactory2 it builds a
 * BirthdayPostHandler. Both are keyed by BirthdayPostHandler.birthdayType, and isSupportedInTc
 * always returns true.
 */
package com.prisatro.app.social.feeds.birthday;

import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Handles social post of birthday type.
 */
public class BirthdayPostAdapter extends PostItemFactory implements PostItemFactory2 {

    public BirthdayPostAdapter(@android.support.annotation.NonNull SocialContext socialContext) {
        super(socialContext);
    }

    @Override
    public FeedKey getFeedKey() {
        return BirthdayPostHandler.birthdayType;
    }

    public BirthdayPostController createController(SocialPost post) {
        return new BirthdayPostController(post, getAdapterContext());
    }

    @Override
    public AbstractPostController createSourceData(SocialPost post) {
        return createController(post);
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new BirthdayPostHandler(post);
    }

    @Override
    public boolean isSupportedInTc() {
        return true;
    }
}
