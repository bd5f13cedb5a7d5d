/*
 * Creates PicturePostItem list entries for posts under the shared picture feed key and reports
 * picture posts as supported when isSupportedInTc is asked.
 */
package com.prisatro.app.social.feeds.picture;

import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.SocialPost;

public class PictureFeedItemFactory implements PostItemFactory2 {
    @Override
    public FeedKey getFeedKey() {
        return PicturePostItem.pictureType;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        return new PicturePostItem(post);
    }

    /**
     * Unconditionally true, whatever the post holds.
     */
    @Override
    public boolean isSupportedInTc() {
        return true;
    }
}
