package com.prisatro.app.social;

import android.text.TextUtils;

import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.app.util.Multiton;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.PostListCursor;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPostList;

public class UserPostList extends SocialFeedsProvider {

	private String userId;
    private boolean includeAll;

	public String getUserId() {
		return userId;
	}

	private UserPostList(String userId) {
		this.userId = userId;
        // Starts as true. getOrCreate overwrites it on every lookup.
        this.includeAll = true;
	}
	
	/**
	 * One instance per user id is shared through the cache. Each call stores its own includeAll on
	 * that shared instance, so the most recent caller's value applies to every holder.
	 */
	public synchronized static UserPostList getOrCreate(String userId, boolean includeAll) {
		UserPostList up = cache.get(userId);
        up.setIncludeAll(includeAll);
        return up;
	}

	/**
	 * Releases the cached instance for the user of the given UserPostList.
	 * @param upl - instance to be recycled
	 */
	public synchronized static void releaseInstance(UserPostList upl) {
		// Releases by user id, so it acts on the cached entry for that id.
		release(upl.getUserId());
	}

	/**
	 * Releases the cached instance for the given user.
	 * @param userId - user id for whose cached UserPostList object is released
     */
	public synchronized static void release(String userId) {
		cache.release(userId);
	}
	
	/**
	 * Creates a new instance of UserPostList that is not taken from the cache.
	 * @param userId - user id
	 * @return - new instance of UserPostList for given userId
	 */
	public synchronized static UserPostList create(String userId) {
		// Bypasses the cache. This call never registers the instance there.
		return new UserPostList(userId);
	}
	
	@Override
	protected SocialPostList fetchFeeds(PostListCursor searchActivitiesCursor) {
		
		SocialPostList postList = CoreManager
				.getService()
				.getSocialFeedService()
				.getPostList(
						CoreManager.getService().getProfileService().getDefaultRequestId(),
						userId,
						PostType.PostTypeAll,
						searchActivitiesCursor,
						defaultPageSize,
						GetFlag.Auto,
                        includeAll);
		
		return postList;
	}
	
	@Override
	protected boolean isLikeRefreshAllowed() {
		// Like refresh is never allowed for a user's post list.
		return false;
	}

    protected void setIncludeAll(boolean value) {
        this.includeAll = value;
    }

    @Override
	protected boolean isActiveProvider() {
		// Active only when this list belongs to the signed-in account. TextUtils.equals also
		// treats two nulls as equal.
		return TextUtils.equals(ProfileManager.getInstance().getAccountId(), userId); 
	}
	
	@Override
	public String toString() {
		return "[" + this.getClass().getSimpleName() + ":" + userId + "]";
	}

	private static final Multiton<String, UserPostList> cache =
			new Multiton<>(
					new Multiton.MultitonFactory<String, UserPostList>() {
						@Override
						public UserPostList create(String userId) {
							return new UserPostList(userId);
						}
					});
}
