/*
 * Keeps an in-memory, ordered list of posts that a subclass fills through fetchFeeds, paging
 * toward newer or elder posts with per-direction cursors, hasMore flags and loading flags. Each
 * page is merged through SocialFeedsMerger. Data available at once is shown first and, if a server
 * request was also sent, replaced when the callback arrives. A generation counter, bumped by
 * reset, lets callbacks that check it drop results from before a reset. Every provider joins a
 * static weak registry so submitPost and removePost reach all active providers, and changes go to
 * weakly held listeners with an integer reason code.
 */
package com.prisatro.app.social;

import android.os.Handler;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.prisatro.app.facebook.FacebookEventLogger;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.events.PostLocalTimeEvent;
import com.prisatro.app.social.events.PostTimeEvent;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.SortedLongSet;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.NewPostAddedNotification;
import com.prisatro.corefacade.social.PostListCursor;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostList;
import com.prisatro.corefacade.social.SocialPostParams;
import com.prisatro.corefacade.social.SocialPostPictureParams;
import com.prisatro.corefacade.social.SocialPostRepost;
import com.prisatro.corefacade.social.SocialPostVec;
import com.prisatro.corefacade.social.SocialPostVideoParams;
import com.prisatro.corefacade.util.LongLongVector;
import com.prisatro.util.Log;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class SocialFeedsProvider {
	private enum FeedDirection { Elder, Newer };
	
	/**
	 * Weak keys let providers be garbage collected while registered; submitPost and removePost
	 * iterate only the ones still reachable.
	 */
	private static final WeakHashMap<SocialFeedsProvider, Boolean> instances = new WeakHashMap<SocialFeedsProvider, Boolean>();

	/**
	 * Captured by async callbacks and compared on arrival; reset increments it so responses meant
	 * for an older list are ignored.
	 */
	private int generation = 0;
	
	/**
	 * Read once at class initialisation, so the social feed service must be available before this
	 * class is first loaded.
	 */
	protected static final int defaultPageSize = getDefaultPageSize();
	
	/**
	 * A null return is treated by loadFeeds as no more posts in either direction.
	 */
	protected abstract SocialPostList fetchFeeds(PostListCursor cursor);
	
	protected static int getDefaultPageSize(){
		return AppServices.getInstance().getSocialFeedService().getTimelineDefaultPageSize();
	}
	/**
	 * Newer-direction pages and submitted posts are inserted at index 0 and elder pages appended.
	 * loadNewerFeeds builds its cursor from the first entry and loadElderFeeds from the last.
	 */
	protected final List<SocialPost> feeds = new ArrayList<SocialPost>();
	
	protected boolean shouldFetchLikes(){
		return false;
	}
	
	public interface FeedsChangeListener {
		public void onFeedsChanged(List<SocialPost> feeds, boolean hasElderFeeds, int events);
		public void onLoadFinished(boolean success);
	}
	
	public static interface PostActionListener {
		public void onPostAdded(SocialPost newFeed);
		public void onPostFailed(SocialCallBackDataType status);
	}
	
	/**
	 * Set by markDirty; forces the next refreshLikeCounts to run even when refreshes are
	 * disallowed or one is already running.
	 */
	private boolean mDirty;
	/**
	 * hasMoreFlags, loadingFlags and cursors are all keyed by FeedDirection.ordinal().
	 */
	private final SparseBooleanArray hasMoreFlags = new SparseBooleanArray();
	private final SparseBooleanArray loadingFlags = new SparseBooleanArray();
    private final SparseArray<PostListCursor> cursors = new SparseArray<PostListCursor>();
	private final ListenerHolder requestCallbacks = new ListenerHolder();
	private final Handler m_handler = new Handler();
	/**
	 * Weak keys mean a listener stays registered only while the caller keeps its own reference to
	 * it.
	 */
	private final WeakHashMap<SocialFeedsProvider.FeedsChangeListener, Boolean> listeners = new WeakHashMap<SocialFeedsProvider.FeedsChangeListener, Boolean>();
	
	/**
	 * fromPostIdIncluded of the last cursor passed to loadFeeds; -1 until the first load.
	 */
	private long fromPostId = -1;

	protected abstract boolean isActiveProvider();
	
	public SocialFeedsProvider() {
        instances.put(this, true);
		// eventListener is a field initialiser, so it is already set when the constructor body
		// registers it here.
		MessageCenter.getInstance().addListener(PostLocalTimeEvent.class, eventListener, 0, MessageCenter.DeliveryMode.call);

		EventDispatcher dispatcher = TangoApplication.getInstance().getEventHandlerSet();
		EventDispatcher.AbstractBroadcastListener listener =  new EventDispatcher.AbstractBroadcastListener(requestCallbacks) {
			@Override
			public void onBroadcastEvent(BroadcastEventType event) {
				NewPostAddedNotification newPostEvent = NewPostAddedNotification.cast(event);
				SocialPost post = newPostEvent.getPost();
				Log.w("SocialFeedsProvider", "New post received, id=" + post.postId() + ", localTime=" + post.localTime());
				for (int i = 0; i < feeds.size(); ++i) {
					SocialPost feed = feeds.get(i);
					// A locally submitted post still has postId 0. The server copy is matched to
					// it by localTime, and only the first match is replaced.
					if (feed.postId() == 0 && feed.localTime() == post.localTime()) {
						// XXX: Probably, we should add some marker that will set the status of feed to Posted.
						SocialPost postFlagged = wrapPost(post);
						feeds.set(i, postFlagged);
						notifyFeedsChanged(2);
						break;
					}
				}
			}
		};
		dispatcher.addBroadcastListener(BroadcastEventTypeId.NEW_POST_ADDED_NOTIFICATION, listener);
	}

	public void markDirty() {
		this.mDirty = true;
	}

	/**
	 * Unlike reset alone, this leaves both directions marked exhausted, so hasMoreElder reports
	 * false. Paging calls on the now empty list still go to loadHeadFeeds.
	 */
	public void refresh() {
		reset();

		setHasMoreIn(FeedDirection.Newer, false);
		setHasMoreIn(FeedDirection.Elder, false);

		notifyFeedsChanged(16);
	}

	/**
	 * Clears posts and the hasMore and loading flags, but not the stored cursors. Bumping
	 * generation makes in-flight callbacks that check it discard their results.
	 */
	public void reset() {
		feeds.clear();
		hasMoreFlags.clear();
		loadingFlags.clear();
        generation++;
		likeRefreshing = false;
		notifyFeedsChanged(80);
	}
	
	/**
	 * An unset direction defaults to true, so right after reset both directions report more posts.
	 */
	private boolean hasMoreIn(FeedDirection direction) {
		return hasMoreFlags.get(direction.ordinal(), true);
	}
	
	private void setHasMoreIn(FeedDirection direction, boolean hasMore) {
		hasMoreFlags.put(direction.ordinal(), hasMore);
	}

	public boolean hasMoreElder() {
		return hasMoreIn(FeedDirection.Elder);
	}

	public boolean hasMoreNewer() {
		return hasMoreIn(FeedDirection.Newer);
	}

	/**
	 * Reports only the elder direction; a newer load in flight is not reflected.
	 */
	public boolean isLoading() {
		return isLoadingIn(FeedDirection.Elder);
	}
	
	private boolean isLoadingIn(FeedDirection direction) {
		return loadingFlags.get(direction.ordinal(), false);
	}
	
	private void setLoadingIn(FeedDirection direction, boolean loading) {
		loadingFlags.put(direction.ordinal(), loading);
	}

	/**
	 * True while an elder load runs for a cursor whose fromPostIdIncluded was 0.
	 */
	public boolean isLoadingFromHead() {
		return isLoadingIn(FeedDirection.Elder) && fromPostId == 0;
	}

	private PostListCursor getCursor(FeedDirection direction) {
		return cursors.get(direction.ordinal());
	}
	
	private void setCursor(FeedDirection direction, PostListCursor cursor) {
		cursors.put(direction.ordinal(), cursor);
	}
	
	public void addListener(FeedsChangeListener listener) {
		listeners.put(listener, true);
	}

	private void loadFeeds(PostListCursor cursor) {
		
		final FeedDirection direction = cursor.isSearchNewer() ? FeedDirection.Newer : FeedDirection.Elder;
		Log.d("SocialFeedsProvider", this + ":loadFeeds, direction=" + direction.name());

		// Only one load per direction at a time; a call made while that direction's request is
		// pending is ignored.
		if (isLoadingIn(direction)) {
			return;
		}

		this.fromPostId = cursor.fromPostIdIncluded();

		final SocialPostList postList = fetchFeeds(cursor);
		if (postList == null) {
			setHasMoreIn(FeedDirection.Newer, false);
			setHasMoreIn(FeedDirection.Elder, false);

			notifyFeedsChanged(16);
			return;
		}
		
		// The returned ids are the posts this immediate merge inserted. When a request was also
		// sent, onData removes those ids again before merging the server list, so the server
		// result replaces them. Only when no request was sent may this merge clear hasMore for the
		// direction.
		final SortedLongSet removedIds = postList.isDataReturned() ? mergeReceivedFeeds(postList, !postList.isRequestSent()) : null;
		
		if (!postList.isRequestSent()) {
			// With no request pending, an empty immediate result is final, so this direction is
			// exhausted.
			if (postList.isDataReturned() && postList.data().isEmpty()) {
				setHasMoreIn(direction, false);
			}
		} else {
			// The flag stays set until a callback for this generation clears it, or until reset
			// clears all flags.
			setLoadingIn(direction, true);
			final int currentGeneration = generation;
            final long requestTime = System.currentTimeMillis();
			SocialCallbackHelper.requestAndDispatch(postList.requestId(),
					new SocialCallbackHelper.SocialCallbackAdapter() {
						@Override
						public void onData(SocialCallBackDataType data) {
                            if(generation != currentGeneration){
                                return;
                            }

							setLoadingIn(direction, false);

							final SocialPostList list = SocialPostList.cast(data, getSocialFeedService());

                            logFeeds(list, "loadFeeds:onData");
                            if (removedIds != null) {
                            	//remove invalid feeds
                            	int i = 0;
                            	while(i < feeds.size()){
                            		long postId = feeds.get(i).postId();
                            		// Entries with postId 0 are never removed here.
                            		if (postId != 0 && removedIds.contains(postId)){
                            			feeds.remove(i);
                            		}else{
                            			++i;
                            		}
                            	}
                            }
                            // The server result is merged with removeDucplicates true, so a cursor
                            // reporting no more pages ends paging in this direction.
                            mergeReceivedFeeds(list, true);
                            
                            notifyFeedsChanged(112);
						}

						@Override
						public void onError(SocialCallBackDataType dataType) {
                            Runnable notifyMoreFeeds = new Runnable() {
                                @Override
                                public void run() {
                                    if(generation != currentGeneration){
                                        return;
                                    }
                                    setLoadingIn(direction, false);
                                    // The load counts as successful when the immediate merge
                                    // inserted at least one post.
                                    notifyLoadFinished(removedIds != null && removedIds.size() > 0);
                                }
                            };

                            // Report the error no sooner than one second after the request
                            final long delay = requestTime + 1000;
                            // E.g. a request sent at 5000 ms that fails at 5300 ms gives interval
                            // 700, and the task is posted 700 ms later. A failure at 6200 ms gives
                            // -200 and runs at once. The generation check runs when the task
                            // fires.
                            long interval = delay - System.currentTimeMillis();
                            if (interval > 0){
                                m_handler.postDelayed(notifyMoreFeeds, interval);
                            }else{
                                notifyMoreFeeds.run();
                            }
						}
					}, requestCallbacks);
		}

        // Response is not immediate. We should alert listeners though.
        notifyFeedsChanged(112);
	}
	
	public void loadNewerFeeds() {
		// With an empty list both loaders fall back to the head cursor, whatever the hasMore flags
		// say.
		if (size() == 0) {
			// nothing loaded yet, start from the head
			loadHeadFeeds();
		} else if (hasMoreNewer()) {
			// The cursor is built from the first post only once. After that, mergeReceivedFeeds
			// stores the cursor returned with each page.
			PostListCursor cursor = getCursor(FeedDirection.Newer);
			if (cursor == null) {
				cursor = PostListCursor.cursor(feeds.get(0), true);
				setCursor(FeedDirection.Newer, cursor);
			}
			loadFeeds(cursor);
		}
	}

	public void loadElderFeeds() {
		if (size() == 0) {
			// nothing loaded yet, start from the head
			loadHeadFeeds();
		} else if (hasMoreElder()) {
			PostListCursor cursor = getCursor(FeedDirection.Elder);
			if (cursor == null) {
				// Elder paging starts from the last post in the list.
				cursor = PostListCursor.cursor(feeds.get(feeds.size() - 1), false);
				setCursor(FeedDirection.Elder, cursor);
			}
			loadFeeds(cursor);
		}
	}

	public void loadHeadFeeds() {
		loadFeeds(PostListCursor.headCursor());
	}

	public int size() {
		return feeds.size();
	}

	public SocialPost get(int i) {
		return feeds.get(i);
	}
	
    /**
     * Matches by localTime when postId is not positive and localTime is non-zero, otherwise by
     * postId. E.g. (0, 1234) finds the post with localTime 1234 and (55, 0) finds postId 55, while
     * (0, 0) matches the first post whose postId is 0.
     */
    public int findPostIndex(long postId, long localTime) {
        for (int i = 0; i < feeds.size(); ++i) {
            SocialPost post = feeds.get(i);
            if (postId <= 0 && localTime != 0) {
                if (localTime == post.localTime())
                    return i;
            } else {
                if (postId == post.postId())
                    return i;
            }
        }
        Log.e("SocialFeedsProvider", "Can't find feed in provider with feed id=" + postId + " and time=" + localTime);
        return -1;
    }
	
    /**
     * On a miss the whole list is cleared and generation bumped, so pending callbacks that check
     * it are dropped. If PostCache returns the post, the list then holds just that post at index
     * 0; otherwise it stays empty and -1 is returned.
     */
    public int findOrFetchPost(long postId, long localTime) {
    	int idx = findPostIndex(postId, localTime);
    	if (idx != -1) return idx;

    	// Reset and try again
    	reset();

    	SocialPost post = PostCache.getInstance().fetchCachedPost(postId, localTime);
    	if (post != null) {
    		feeds.add(wrapPost(post));
    		notifyFeedsChanged(64);
    		return 0;
    	}
    	
    	return -1;
    }
    
	/**
	 * Deletes on the server, then removes the post from every registered provider whose
	 * isActiveProvider is true (this one only if it qualifies), then dispatches a PostTimeEvent.
	 */
	public void removePost(SocialPost post) {
		deleteServerPost(post);

        for(SocialFeedsProvider provider: instances.keySet()) {
            if(provider.isActiveProvider()){
                provider.removePostById(post.postId(), post.localTime());
            }
        }
        MessageCenter.getInstance().dispatch( new PostTimeEvent(post.postId(), post.localTime()));
	}
	
	public void submitPost(SocialPostParams params, PostType type,
			final PostActionListener listener) {
		SocialPost post = createPost(params, type);
		if (post == null) 
			return;
		
		submitPost(post, listener);
	}
	public void addMediaPost(PostType postType, MediaAttachment task, 
			PostActionListener listener) {
        SocialPost post = createMediaPost(postType, task);
        if (post == null) 
        	return;
        submitPost(post, listener);
	}
	
	/**
	 * One wrapped instance is prepended into every active provider, but the callbacks below touch
	 * only this provider's list. onError removes the entry with the matching messageId; onData
	 * swaps in the server copy by localTime.
	 */
	private void submitPost(SocialPost post, final PostActionListener listener) {
		final int requestId = post.requestId();
        Log.v("SocialFeedsProvider", "addedPost: feed id " + post.postId() + ", feed time " + post.localTime());
        
        SocialPost participant = wrapPost(post);
        
        for(SocialFeedsProvider provider: instances.keySet()) {
            if(provider.isActiveProvider()){
                provider.prependPost(participant);
            }
        }
        
        final int currentGeneration = generation;

        SocialCallbackHelper.requestAndDispatch(requestId, new SocialCallbackHelper.SocialCallbackAdapter() {
			@Override
            public void onError(SocialCallBackDataType status) {
				super.onError(status);
                for (int i = 0; i < feeds.size(); ++i) {
                    SocialPost oldFeed = feeds.get(i);
                    if (oldFeed.messageId() == status.messageId()) {
                        feeds.remove(oldFeed);
                        notifyFeedsChanged(4);
                        break;
                    }
                }
                if (listener != null) {
                    listener.onPostFailed(status);
                }
            }

            @Override
            public void onData(SocialCallBackDataType data) {
                //Invalidate on generation change
                if(generation != currentGeneration) return;

                // A null result ends the callback without touching the list or telling the
                // listener.
                SocialPost newPost = wrapPost(SocialPost.cast(data, getSocialFeedService()));
                if (newPost == null) {
                    return;
                }
                SocialFeedsMerger.updatePostInList(newPost, feeds);
                notifyFeedsChanged(2);
                if (listener != null) {
                    listener.onPostAdded(newPost);
                }
            }
		}, requestCallbacks);
		
	}

	public void refreshLikeCounts() {
		// Runs when dirty, or when refreshes are allowed and none is in flight. E.g. dirty with a
		// refresh already running still proceeds.
		if (!mDirty && (!isLikeRefreshAllowed() || likeRefreshing)) {
			return;
		}
		likeRefreshing = true;
		mDirty = false;

		final SocialFeedService feedService = getSocialFeedService();
		
        LongLongVector idVector = new LongLongVector();

        // Collects every non-zero post id plus the original id of each repost, so both get counts
        // in one request. Posts with id 0 are skipped.
        for (int i = 0; i < size(); ++i) {
            SocialPost post = get(i);
            long postId = post.postId();
            if (postId != 0) {
                idVector.add(postId);
                if (post.postType() == PostType.PostTypeRepost) {
                    SocialPostRepost shared = SocialPostRepost.cast(post, feedService);
                    if (shared != null && shared.originalPostId() != 0) {
                        idVector.add(shared.originalPostId());
                    }
                }
            }
        }
        
		SocialCallbackHelper.dispatchResult(
        		feedService.getPostsLikeCountAndCommentCount(
        				AppServices.getInstance().getProfileService().getDefaultRequestId(),
        				idVector, shouldFetchLikes(), 
        				GetFlag.Auto), 
    			new SocialCallbackHelper.SocialCallbackAdapter() {
    				@Override
    				public void onData(SocialCallBackDataType data) {
    					SocialPostList markers = SocialPostList.cast(data, feedService);
    					SocialPostVec itemVector = markers.data();

    					// Index the returned stats by post id
    					LongSparseArray<SocialPost> postStats = new LongSparseArray<SocialPost>();
    					for (int i = 0; i < itemVector.size(); ++i) {
    						SocialPost post = itemVector.get(i);
    						postStats.put(post.postId(), post);
    					}
    					applyLikeCounts(postStats);
    					// Cleared on both success and error so the next refresh is not blocked.
    					likeRefreshing = false;
    				}

    				@Override
    				public void onError(SocialCallBackDataType data) {
    					super.onError(data);
    					likeRefreshing = false;
    				}
    			}, requestCallbacks, false);
	}

	private SocialFeedService getSocialFeedService() {
		return AppServices.getInstance().getSocialFeedService();
	}

	/**
	 * Copies fetched counters onto the listed posts in place and sends a single notification if
	 * any of them differed.
	 */
	private void applyLikeCounts(LongSparseArray<SocialPost> postStatMarkers) {
		
		boolean changed = false;
		for (int i = 0; i < size(); ++i) {
			SocialPost post = get(i);
			SocialPost postStatMarker = postStatMarkers.get(post.postId());
			if (postStatMarker != null) {
				int oldLikeCount = post.likedCount();
				int newLikeCount = postStatMarker.likedCount();
				if (oldLikeCount != newLikeCount) {
					post.setLikedCount(newLikeCount);
					changed = true;
				}
                boolean oldLikedByMe = post.likedByMe();
                boolean newLikedByMe = postStatMarker.likedByMe();
                if(oldLikedByMe != newLikedByMe){
                    post.setLikedByMe(newLikedByMe);
                    changed = true;
                }
                int oldCommentCount = post.commentCount();
                int newCommentCount = postStatMarker.commentCount();
                if (oldCommentCount != newCommentCount) {
                	post.setCommentCount(newCommentCount);
                	changed = true;
                }
                boolean oldHasUnreadComment = post.hasUnreadComment();
                boolean newHasUnreadComment = postStatMarker.hasUnreadComment();
                if(oldHasUnreadComment != newHasUnreadComment){
                	post.setHasUnreadComment(newHasUnreadComment);
                	changed = true;
                }
                
                String oldLastLiker = post.lastLiker();
                String newLastLiker = postStatMarker.lastLiker();
                // lastLiker of the listed post must not be null here.
                if (!oldLastLiker.equals(newLastLiker)) {
                    post.setLastLiker(newLastLiker);
                    changed = true;
                }

                int oldRepostCount = post.repostCount();
                int newRepostCount = postStatMarker.repostCount();
                if (oldRepostCount != newRepostCount) {
                	post.setRepostCount(newRepostCount);
                	changed = true;
                }
				
				Log.d("SocialFeedsProvider", "Feed=@" + post.hashCode() + ", FeedId=" + post.postId() + ", oldLikeCount=" + oldLikeCount + 
        				", newLikeCount=" + newLikeCount + 
        				", oldCommentCount=" + oldCommentCount + 
        				", newCommentCount=" + newCommentCount + 
        				", newLastLiker=" + newLastLiker +
						", oldRepostCount=" + oldRepostCount +
        				", newRepostCount=" + newRepostCount);

                // Reward points are compared too, though they are not in the log line above.
                int oldRewardPoints = post.rewardPoints();
                int newRewardPoints = postStatMarker.rewardPoints();
                if(oldRewardPoints != newRewardPoints){
                	post.setRewardPoints(newRewardPoints);
                	changed = true;
                }

			}
			
			// For reposts, a change is counted when the original's repostCount differs between
			// getCachedPost and fetchCachedPost. The listed post itself is not modified by this
			// block.
			if (post.postType() == PostType.PostTypeRepost) {
				SocialPostRepost shared = SocialPostRepost.cast(post, getSocialFeedService());
				if (shared != null) {
					SocialPost originalPostStatMarker = postStatMarkers.get(shared.originalPostId());
					if (originalPostStatMarker != null) {
                        // Repost counts of the original post are compared from the local post cache.
						SocialPost oldOriginal = PostCache.getInstance().getCachedPost(shared.originalPostId(), 0);
						int oldSharedCount = oldOriginal != null ? oldOriginal.repostCount() : 0;
						SocialPost newOriginal = PostCache.getInstance().fetchCachedPost(shared.originalPostId(), 0);
						int newSharedCount = newOriginal != null ? newOriginal.repostCount() : 0;
						Log.d("SocialFeedsProvider", "oldRepostCount=" + oldSharedCount + ", newRepostCount=" + newSharedCount);
						if (oldSharedCount != newSharedCount) {
							changed = true;
						}
					}
				}
			}
		}
		
		if (changed) {
			notifyFeedsChanged(8);
		}
	}
	
	protected void notifyLoadFinished(boolean b) {
		for (Map.Entry<FeedsChangeListener, Boolean> listener : listeners.entrySet()) {
			listener.getKey().onLoadFinished( b);
		}
	}

	/**
	 * Listeners receive the live feeds list rather than a copy, so later changes show through it.
	 */
	public void notifyFeedsChanged(int reason) {
		Log.d("SocialFeedsProvider", "notifyFeedsChange, m_feed.size=" + feeds.size() + ", hasElderFeeds=" + hasMoreElder() + ",isLoading=" + isLoading() );
		for (Map.Entry<FeedsChangeListener, Boolean> listener : listeners
				.entrySet()) {

			notifyListener(listener.getKey(), reason);
		}
	}
	
	public void notifyListener(FeedsChangeListener listener, int reason) {
		listener.onFeedsChanged(feeds, hasMoreElder(), reason);
	}

	/**
	 * Only video and picture types are accepted; any other type throws before logging. A post with
	 * localTime 0 yields null, and addMediaPost then does nothing.
	 */
	private final SocialPost createMediaPost(PostType postType, MediaAttachment task) {
		SocialFeedService mSocialService = getSocialFeedService();
		int reqId = AppServices.getInstance().getProfileService().createRequestId();
		SocialPost post = null;
		
		if (postType == PostType.PostTypeVideo) {
			post = mSocialService.addPost(reqId, PostType.PostTypeVideo,
					new SocialPostVideoParams(task.getCaption(), 
							task.normalInfo.path, 
							task.thumbnailInfo.path, 
							task.displayHeight,
							task.displayWidth,
							0, 
							0,
							false));
		} else if (postType == PostType.PostTypePicture) {
			post = mSocialService.addPost(reqId, PostType.PostTypePicture,
					new SocialPostPictureParams(task.getCaption(), 
							task.normalInfo.path, 
							task.thumbnailInfo.path, 
							task.thumbnailInfo.width, 
							task.thumbnailInfo.height));
		} else {
			throw new UnsupportedOperationException("Unknown post type: " + postType);
		}
		
		FacebookEventLogger.logPostFeed(postType);
		
		return ((post.localTime() == 0)?null:post);
	}


	/**
	 * Uses the same localTime 0 check as createMediaPost; a null result makes submitPost return
	 * without adding anything.
	 */
	private final SocialPost createPost(SocialPostParams params, PostType postType) {		
		SocialFeedService mSocialService = AppServices.getInstance().getSocialFeedService();
		SocialPost post = mSocialService.addPost(AppServices.getInstance().getProfileService().createRequestId(), postType,
				params);
		
		FacebookEventLogger.logPostFeed(postType);
		
		return ((post.localTime() == 0)?null:post);
	}
	

	private final void deleteServerPost(SocialPost post) {
		SocialFeedService mSocialService = AppServices.getInstance().getSocialFeedService();
		mSocialService.deletePost(AppServices.getInstance().getProfileService().createRequestId(), post.postId(), post.localTime());
	}

    /**
     * Refreshes a post in PostCache only once its like list has fully loaded. A missing, failed,
     * still-paging or loading model skips it, as does a post not in this provider.
     */
    private MessageCenter.MessageListener eventListener = new MessageCenter.MessageListener() {
        @Override
        public void onMessage(MessageCenter.Message2 msg) {
            PostLocalTimeEvent event = (PostLocalTimeEvent)msg;
            LikeListModel model = LikeListCache.find(event.getPostId(), event.getLocalTime());
            if (model == null || model.hasFailed() || model.hasMore() || model.isLoading()) {
                return;
            }
            int i = findPostIndex(event.getPostId(), event.getLocalTime());
            if(i < 0){
                return;
            }
            SocialPost post = get(i);
            PostCache.getInstance().refreshPost(post);
        }

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> messages) {
        }
    };

    /**
     * Set while a like-count request is in flight; cleared by its callbacks and by reset.
     */
    private boolean likeRefreshing = false;
    
	/**
	 * Posts entering the list through merges, submissions and server notifications pass through
	 * here, so subclasses can override how they are cached.
	 */
	protected SocialPost wrapPost(SocialPost post) {
		return PostCache.getInstance().cachePost(post);
	}
    
    /**
     * Removes only the first entry that isSamePostId matches, and notifies once.
     */
    public void removePostById(long postId, long localTime) {
        for (int i = 0; i < feeds.size(); ++i) {
            SocialPost examinedPost = feeds.get(i);

            // Compare using ids only
            if (SocialPostUtils.isSamePostId(
                    postId, localTime, 
                    examinedPost.postId(), examinedPost.localTime())) 
            {
                feeds.remove(examinedPost);
                notifyFeedsChanged(4);
                return;
            }
        }
    }
    
	/**
	 * Does nothing if isSamePost finds the post already listed, so repeated calls add it only
	 * once.
	 */
	public void prependPost(SocialPost post) {
        // Skip posts already in the list
		for (int i = 0; i < feeds.size(); ++i) {
            SocialPost examinedPost = feeds.get(i);
            
            if (SocialPostUtils.isSamePost(post, examinedPost)) 
            	return;
        }
        feeds.add(0, post);
        notifyFeedsChanged(1);
	}
	
	/**
	 * Logging of each received post is skipped in production builds.
	 */
	protected void logFeeds(SocialPostList postsList, String method){
	    if(TangoUtils.isProductionBuild()){
	        return;
	    }
        Log.d("SocialFeedsProvider", this + ":" + method);
        
        SocialPostVec receivedFeeds = postsList.constData();
        for (int i=0; i < receivedFeeds.size(); ++i) {
            Log.d("SocialFeedsProvider", i + ")" + SocialPostUtils.describePost(receivedFeeds.get(i)));
        }
	}
	
	protected abstract boolean isLikeRefreshAllowed();
	
	/**
	 * Merges one page into feeds at the end chosen by the page's cursor, then stores that cursor
	 * for the next page in that direction. The received vector is exposed through an AbstractList
	 * whose get calls wrapPost on every access. Since mergeNewPosts reads some indices more than
	 * once, wrapPost can run several times for one post. Newly inserted ids trigger a like-count
	 * refresh.
	 */
	private SortedLongSet mergeReceivedFeeds(final SocialPostList postsList, boolean removeDucplicates) {
	    logFeeds(postsList, "onReceivedFeeds");

	    final SocialPostVec receivedFeeds = postsList.data();
	    final PostListCursor cursor = postsList.cursor();
        FeedDirection direction = cursor.isSearchNewer() ? FeedDirection.Newer : FeedDirection.Elder;
        SortedLongSet newFeeds = SocialFeedsMerger.mergeNewPosts(
                new AbstractList<SocialPost>() {
                    @Override
                    public SocialPost get(int i) {
                        return wrapPost(receivedFeeds.get(i));
                    }
                    @Override
                    public int size() {
                        return (int)receivedFeeds.size();
                    }
                }, 
                feeds, cursor.isSearchNewer());
        
        // Clears hasMore only for this direction; nothing here sets it back to true.
        if (removeDucplicates && !postsList.cursor().hasMore()) {
            setHasMoreIn(direction, false);
        }
        if (newFeeds.size() > 0) {
            refreshLikeCounts();
        }
        setCursor(direction, postsList.cursor());
        return newFeeds;
	}
    
}
