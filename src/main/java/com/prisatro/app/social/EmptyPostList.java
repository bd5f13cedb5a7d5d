/*
 * A SocialFeedsProvider that supplies no posts: fetchFeeds returns null, and it reports itself as
 * neither active nor allowed to refresh likes. getInstance builds a new object on every call.
 */
package com.prisatro.app.social;

import com.prisatro.corefacade.social.PostListCursor;
import com.prisatro.corefacade.social.SocialPostList;

public class EmptyPostList extends SocialFeedsProvider {
	private EmptyPostList() {
	}
	
	static public synchronized EmptyPostList getInstance() {
		return new EmptyPostList();
	}

	@Override
	protected boolean isLikeRefreshAllowed() {
		return false;
	}

	@Override
	protected boolean isActiveProvider() {
		return false;
	}

	@Override
	protected SocialPostList fetchFeeds(PostListCursor searchActivitiesCursor) {
		return null;
	}

}
