/*
 * A provider that fetches timeline pages for one FeedSource from the core social feed service.
 * Each fetch asks for all post types at the default page size with the Auto flag. Loading newer
 * posts is switched off: loadNewerFeeds does nothing, and fetchFeeds throws if the cursor asks for
 * newer posts. Likes are fetched and may be refreshed. The provider counts as active for every
 * source but Channels.
 */
package com.prisatro.app.social;

import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.corefacade.social.FeedSource;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.PostListCursor;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPostList;

public class TimelineFeed extends SocialFeedsProvider {
	@SuppressWarnings("unused") //for logcat
	private final static String TAG = "com.prisatro.app.social.ag";
	private final FeedSource feedSource;
	
	public TimelineFeed(FeedSource _feedSource) {
		feedSource = _feedSource;
	}

	@Override
	protected SocialPostList fetchFeeds(PostListCursor cursor) {
		// The exception reports a cursor that asks for newer posts, instead of returning an empty
		// result.
		if (cursor.isSearchNewer()) {
			throw new UnsupportedOperationException("Loading newer feeds in timeline is not supported");
		}	

		return CoreManager.getService().getSocialFeedService().getTimeline(feedSource,
						CoreManager.getService().getProfileService().getDefaultRequestId(), PostType.PostTypeAll, cursor,
						defaultPageSize,
						GetFlag.Auto);
	}

	@Override
	protected boolean shouldFetchLikes() {
		return true;
	}
	
	@Override
	protected boolean isLikeRefreshAllowed() {
		return true;
	}

	@Override
	protected boolean isActiveProvider() {
		return feedSource != FeedSource.Channels;
	}
	
	@Override
	public String toString() {
		return "[" + this.getClass().getSimpleName() + ":" + feedSource + "]";
	}	
	
	@Override
	public void loadNewerFeeds() {
	}

}
