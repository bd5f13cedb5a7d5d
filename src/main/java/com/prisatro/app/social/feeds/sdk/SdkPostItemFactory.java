/*
 * Creates SDK list items from raw posts, sharing the SDK FeedKey with SdkPostItem and reporting no
 * TC support. Only image and text-only SDK content is accepted.
 */
package com.prisatro.app.social.feeds.sdk;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.PostItemFactory2;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.SdkContentType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostSDK;

public class SdkPostItemFactory implements PostItemFactory2 {

    @Override
    public FeedKey getFeedKey() {
        return SdkPostItem.sdkItemType;
    }

    @Override
    public boolean isSupportedInTc() {
        return false;
    }

    @Override
    public SocialListItem createItem(SocialPost post) {
        final SocialPostSDK sdkPost = SocialPostSDK.cast(post, AppServices.getInstance().getSocialFeedService());
        // Returns null rather than a fallback item when the cast yields null or the content type
        // is neither image nor text-only.
        if(sdkPost != null && (sdkPost.contentType() == SdkContentType.SdkContentTypeImage || sdkPost.contentType() == SdkContentType.SdkContentTypeTextOnly)) {
            return new SdkPostItem(post);
        }
        return null;
    }
}
