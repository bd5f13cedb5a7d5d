/*
 * Keeps only the provider posts that pass isMediaPost, and subclasses override that test. setItems
 * adds no loading footer. So every entry comes from the item registry, and findPosition and get
 * cast each entry to SocialListItem. The constructor calls initItems itself, so a new instance is
 * already populated.
 */
package com.prisatro.app.social;

import android.content.Context;

import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SdkContentType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostExternalVideo;
import com.prisatro.corefacade.social.SocialPostSDK;

import java.util.List;

/**
 * The objects of this class contain the list of {@code SocialListItem} filtered from the passed
 * {@code SocialFeedsProvider} object. The {@code isMediaPost} method is overridden and is supposed to be used
 * for adjusting filtering rule depending on the needs of the class-successor.
 *
 */

public class FilteredFeed extends FeedList implements SocialFeedsProvider.FeedsChangeListener {

    public FilteredFeed(Context context, SocialFeedsProvider provider, FeedContext mode) {
        super(context, provider, mode);

        this.initItems();
    }

    @Override
    protected void setItems(List<SocialPost> items) {
        this.items.clear();

        for (SocialPost post : items) {
            if (this.isMediaPost(post)) {
                FeedItem item = this.createItem(post);

                if (item != null) {
                    this.items.add(item);
                }
            }
        }
    }

    /**
     * The provider index may require a fetch, and a negative result is passed through unchanged.
     * The post is then matched by reference in the filtered list. For example, provider index 5
     * may be filtered index 2. If no entry matches, the result equals size().
     */
    public int findPosition(long remoteId, long localId) {
        int index = this.feed.findOrFetchPost(remoteId, localId);

        if (index < 0) {
            return index;
        }

        SocialPost post = this.feed.get(index);

        for (index = 0; index < this.size(); ++index) {
            if (((SocialListItem) this.getItem(index)).getPost() == post) break;
        }

        return index;
    }

    protected boolean isMediaPost(SocialPost post) {
        // A post passes if its type shares any bit with PostTypeVisibleInPictureViewMode. Failing
        // that, an SDK post passes if its content type is image. Failing that, any external video
        // post passes.
        boolean result = (post.postType().swigValue() & PostType.PostTypeVisibleInPictureViewMode.swigValue()) != 0;

        if (!result && post.subType().equals(SocialPostSDK.SubType())) {
            SocialPostSDK sdkPost = SocialPostSDK.cast(post, CoreManager.getService().getSocialFeedService());

            result = sdkPost.contentType().equals(SdkContentType.SdkContentTypeImage);
        }

        if (!result && post.subType().equals(SocialPostExternalVideo.SubType())) {
            result = true;
        }

        return result;
    }

    public SocialPost get(int position) {
        FeedItem item = this.getItem(position);

        // The null check guards the item, but getItem itself throws for an out-of-range position.
        return item != null ? ((SocialListItem) item).getPost() : null;
    }

    @Override
    public void destroy() {
    }
}
