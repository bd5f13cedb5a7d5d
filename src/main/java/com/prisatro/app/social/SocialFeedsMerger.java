/*
 * Merges a page of posts into an ordered post list, and swaps an entry for its updated version.
 * mergeNewPosts trims the overlapping end of the destination using comparePostOrder, then splices
 * the page in at the front or the back. updatePostInList matches an entry by local time.
 */
package com.prisatro.app.social;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.call_base.util.SortedLongSet;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.Log;

import java.util.List;

public class SocialFeedsMerger {
	/**
	 * Mind the roles: feeds is the incoming page and newFeeds is the destination, which is changed
	 * in place. The result holds ids of incoming posts that did not replace a removed destination
	 * entry. An empty page returns an empty set and leaves the destination untouched.
	 */
	public static SortedLongSet mergeNewPosts(List<SocialPost> feeds, List<SocialPost> newFeeds, boolean append) {
		
		int feedsToAdd = feeds.size();
		SortedLongSet newPostSet = new SortedLongSet();
		
		if (feedsToAdd == 0)
			return newPostSet;
		
		SortedLongSet removedSet = new SortedLongSet();
		
		// Without append the page goes to the tail. Entries are popped from the end while they
		// compare at or below the page's first post, and the page is added after the remaining
		// ones. E.g. [A,B,C], where C and B compare <= 0 but A does not, becomes [A] plus the
		// page.
		if (!append) {
			SocialPost newPost = feeds.get(0);
			while (newFeeds.size() > 0 && comparePostOrder(newFeeds.get(newFeeds.size() - 1), newPost) <= 0) {
				removedSet.add(newFeeds.get(newFeeds.size() - 1).postId());
				newFeeds.remove(newFeeds.size() - 1);
			}
			newFeeds.addAll(feeds);
		} else {
			// With append the page goes to the head. Leading entries comparing at or above the
			// page's last post are removed before the page is inserted at index 0.
			SocialPost oldPost = feeds.get(feeds.size() - 1);
			while (newFeeds.size() > 0 && comparePostOrder(newFeeds.get(0), oldPost) >= 0) {
				removedSet.add(newFeeds.get(0).postId());
				newFeeds.remove(0);
			}
			newFeeds.addAll(0, feeds);
		}
		
		// An incoming id found in removedSet replaced an entry already held, so it is left out of
		// the result.
		for (int i = 0; i < feeds.size(); ++i) {
			// only return actual inserted feeds to the caller.
			if (!removedSet.contains(feeds.get(i).postId())) {
				newPostSet.add(feeds.get(i).postId());
			}
		}
		return newPostSet;
	}
	
	public static void updatePostInList(SocialPost newFeed, List<SocialPost> feeds) {
		for (int i = 0; i < feeds.size(); ++i) {
			// Matches by localTime only, so the first entry with an equal local time is replaced.
			// If none matches, the list is unchanged and a warning is logged.
			if (feeds.get(i).localTime() == newFeed.localTime()) {
				Log.v("SocialFeedsMerger", "addedPost: feed time " + newFeed.localTime() +
						", feed id "+ feeds.get(i).postId() + " --> " + newFeed.postId());
				
				feeds.set(i, newFeed);
				return;
			}

		}
		
		Log.w("SocialFeedsMerger", "updateSocialFeedInList: does not find newFeed in dest. " +
				"newFeed: feed id " + newFeed.postId() + ", feed time " + newFeed.localTime());
	}
	
    /**
     * Returns 0 for the same post, otherwise 1 or -1 from the service's boolean comparePost, so
     * distinct posts never compare as 0.
     */
    private static long comparePostOrder(SocialPost post1, SocialPost post2) { 
    	if (SocialPostUtils.isSamePost(post1, post2))
    		return 0;
        return AppServices.getInstance().getSocialFeedService().comparePost(post1, post2) ? 1 : -1;
    }
}
