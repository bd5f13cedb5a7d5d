/*
 * Keeps at most one live SocialPost object per post key, reached through the single getInstance
 * object. Posts loaded from the feed service pass through cachePost, which either merges the new
 * data into the object already held or registers the new one. Both maps are weak, so an entry
 * lasts only while some caller still holds the post.
 */
package com.prisatro.app.social;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPathVec;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostAlbum;
import com.prisatro.corefacade.social.SocialPostPicture;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class PostCache {
    
    // Singleton instance
    private static PostCache instance = new PostCache();
    // Keeps each key string reachable while its post is alive, so the entry in postsByKey is not dropped
    private WeakHashMap<SocialPost, String> postKeys = new WeakHashMap<SocialPost, String>();
    private WeakHashMap<String, WeakReference<SocialPost>> postsByKey = new WeakHashMap<String, WeakReference<SocialPost>>();
    
    public static PostCache getInstance() {
        return instance;
    }
    
    /**
     * A nonzero localTime is used, prefixed by M, in place of the id; for example, postId 42 with
     * localTime 0 gives "42", and localTime 1700 gives "M1700".
     */
    private String toKey(long postId, long localTime) {
        return localTime == 0 ? String.valueOf(postId) : "M" + String.valueOf(localTime);
    }
    
    private String keyOf(SocialPost post) {
        return toKey(post.postId(), post.localTime());
    }
    
    private SocialPost lookupCached(String key) {
        WeakReference<SocialPost> ref = postsByKey.get(key);
        return ref != null ? ref.get() : null;
    }
    
    public SocialPost getCachedPost(long postId, long localTime) {
        return lookupCached(toKey(postId, localTime));
    }
        
    private SocialPost findCached(SocialPost post) {
        return getCachedPost(post.postId(), post.localTime());
    }
    
    /**
     * Picture and album posts keep the local image path or item list of dest: the old value is
     * read before copyFrom overwrites everything and is written back afterwards. Copying a post
     * onto itself is skipped.
     */
    private void copyPreservingFields(SocialPost dest, SocialPost src) {
        if (dest == src) {
            return;
        }
        
        PostType type = src.postType();
        if (type == PostType.PostTypePicture) {
            final SocialPostPicture cachedPicture = SocialPostPicture.cast(dest, getSocialFeedService());
            final String currentImagePath = cachedPicture.imagePath();
            dest.copyFrom(src);
            cachedPicture.setImagePath(currentImagePath);
        }
        else if (type == PostType.PostTypeAlbum) {
            final SocialPostAlbum album = SocialPostAlbum.cast(dest, getSocialFeedService());
            final PictureAndThumbnailUrlAndPathVec currentItems = album.items();
            dest.copyFrom(src);
            album.setItems(currentItems);
        }
        else {
            dest.copyFrom(src);
        }
    }
    
    /**
     * Returns the held object, refreshed with the new data, when one exists, so callers must use
     * the return value rather than the post they passed in.
     */
    SocialPost cachePost(SocialPost post) {
        SocialPost cached = findCached(post);
        if (cached != null) {
            copyPreservingFields(cached, post);
            return cached;
        }

        // The same key instance goes into both maps. Removing first makes this instance the stored
        // key, because a WeakHashMap put on an equal key keeps the old key and swaps only the
        // value.
        String key = new String(keyOf(post));
        postKeys.put(post, key);
        postsByKey.remove(key);
        postsByKey.put(key, new WeakReference<SocialPost>(post));
        return post;
    }
    
    // reload post from the feed service, merge it into PostCache and return the cached post object
    public SocialPost refreshPost(SocialPost post) {
        return fetchCachedPost(post.postId(), post.localTime());
    }

    public SocialPost fetchCachedPost(long postId, long localTime) {
        SocialPost post = getSocialFeedService().getCachedPost(postId, localTime);
        if (post != null) {
            return cachePost(post);
        }

        return null;
    }

    /**
     * Loads straight from the service; the result is not registered in this cache.
     */
    public SocialPost fetchPost(long postId) {
        int requestId = AppServices.getInstance().getProfileService().createRequestId();
        return getSocialFeedService().getPost(requestId, postId, GetFlag.Auto);
    }
    
    private SocialFeedService getSocialFeedService() {
        return AppServices.getInstance().getSocialFeedService();
    }
    
    // returns the post from this cache, or loads it from the feed service
    public SocialPost getCachedOrFetched(long postId, long localTime) {
        final SocialPost post = getCachedPost(postId, localTime);
        if( post == null ) {
            // Null when the service has no cached copy either.
            return fetchCachedPost(postId, localTime);
        } else {
            return post;
        }
    }
}
