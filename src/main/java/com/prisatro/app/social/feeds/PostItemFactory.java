/*
 * Builds a PostGeneralController for each feed list item, paired with a data-source controller
 * that subclasses create through createSourceData. The data source is made from the post returned
 * by SocialPostUtils.getPostOrOriginal, then told its repost source: the repost's own source for
 * repost posts, RepostFromNotAvailable for every other type.
 */
package com.prisatro.app.social.feeds;

import android.support.annotation.NonNull;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.controller.PostGeneralController;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostRepost;

/**
 * Abstract Factory for post-specific items providing multi-view capabilities.
 */
public abstract class PostItemFactory extends FeedItemFactory {

    @NonNull
    protected final SocialContext owner;

    protected PostItemFactory(@NonNull final SocialContext owner) {
        this.owner = owner;
    }

    @Override
    public FeedItem createItem(int position, com.prisatro.app.social.FeedItem dataItem) {
        // The data item has to be a SocialListItem, otherwise this cast throws.
        SocialListItem listItem = (SocialListItem) dataItem;
        SocialPost post = listItem.getPost();

        SocialPost data = SocialPostUtils.getPostOrOriginal(post);

        // FeedItemFactory returns null here by default, so subclasses have to override
        // createSourceData; both setRepostSource calls below need a non-null controller.
        AbstractPostController dataSource = createSourceData(data);

        // The type check uses the list item's own post, not the resolved data, so repost
        // information comes from the outer post.
        if (post.postType() == PostType.PostTypeRepost) {
            SocialPostRepost repost = SocialPostRepost.cast(post, AppServices.getInstance().getSocialFeedService());
            dataSource.setRepostSource(repost.repostSource());
        } else {
            dataSource.setRepostSource(RepostSource.RepostFromNotAvailable);
        }

        return new PostGeneralController(position, listItem, getAdapterContext(), dataSource, owner);
    }
}
