/*
 * Picks the list item for a post by looking up a factory under a FeedKey built from the post's
 * type and subtype. The constructor registers a fixed set of factories under their own getFeedKey.
 * createItem first resolves the post through SocialPostUtils.getPostOrOriginal and derives the key
 * from the result, then delegates to the matching factory. If no factory matches, or support is
 * checked and the factory is not supported in TC, it falls back: generic posts with a deprecated
 * subtype become DeprecatedPost and everything else becomes UnrecognizedFeedType.
 */
package com.prisatro.app.social.feeds;

import android.support.annotation.NonNull;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.SocialContextImpl;
import com.prisatro.app.social.feeds.album.AlbumPostHandlerFactory;
import com.prisatro.app.social.feeds.birthday.BirthdayPostAdapter;
import com.prisatro.app.social.feeds.deprecated.DeprecatedPost;
import com.prisatro.app.social.feeds.externalvideo.ExternalVideoPostCreator;
import com.prisatro.app.social.feeds.live.LiveItemFactory;
import com.prisatro.app.social.feeds.music.MusicFeedAdapter;
import com.prisatro.app.social.feeds.notfound.PostNotFoundFactory;
import com.prisatro.app.social.feeds.picture.PictureFeedItemFactory;
import com.prisatro.app.social.feeds.sdk.SdkPostItemFactory;
import com.prisatro.app.social.feeds.status.StatusPostFactory;
import com.prisatro.app.social.feeds.surprise.SurpriseFeedHandler;
import com.prisatro.app.social.feeds.text.TextPostFactory;
import com.prisatro.app.social.feeds.unrecognized.UnrecognizedFeedType;
import com.prisatro.app.social.feeds.video.VideoFeedHandler;
import com.prisatro.app.social.feeds.web_link.WebLinkFeedFactory;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostGenericDeprecated;
import com.prisatro.util.Log;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

public class PostItemRegistry {
    private static final String TAG = "t";
    /**
     * Holds one factory per feed key, filled once by the constructor.
     */
    private Map<FeedKey, PostItemFactory2> factoriesByType;

    public PostItemRegistry() {
        factoriesByType = new HashMap<>();
        registerFactories(new SocialContextImpl(ConfigValuesProvider.getInstance()));
    }

    private void registerFactories(@NonNull SocialContext context) {
        PostItemFactory2[] factories = {
                new PictureFeedItemFactory(),
                new VideoFeedHandler(),
                new LiveItemFactory(),
                new MusicFeedAdapter(context),
                new TextPostFactory(context),
                new SdkPostItemFactory(),
                new SurpriseFeedHandler(context),
                new BirthdayPostAdapter(context),
                new WebLinkFeedFactory(context),
                new StatusPostFactory(context),
                new ExternalVideoPostCreator(),
                new AlbumPostHandlerFactory(),
                new PostNotFoundFactory(context),
        };

        // If two factories report the same key, the later one in the array replaces the earlier.
        for (PostItemFactory2 factory: factories) {
            factoriesByType.put(factory.getFeedKey(), factory);
        }
    }

    /**
     * When checkSupport is true, factories whose isSupportedInTc is false are skipped and the post
     * takes the fallback path. A null post is rejected with InvalidParameterException.
     */
    public SocialListItem createItem(SocialPost post, boolean checkSupport) {
        if (post == null) {
            throw new InvalidParameterException("input post cannot be null.");
        }
        SocialPost resolvedPost = SocialPostUtils.getPostOrOriginal(post);
        // If resolution yields null, the key is built from PostTypeInvalid and an empty subtype.
        PostType postType = resolvedPost != null? resolvedPost.postType() : PostType.PostTypeInvalid;
        String subType = resolvedPost != null? resolvedPost.subType() : "";
        FeedKey feedType = new FeedKey(postType, subType);

        PostItemFactory2 factory = factoriesByType.get(feedType);
        if (factory != null) {
            if (checkSupport && !factory.isSupportedInTc()) {
                Log.e(TAG, "unsupported " + feedType + "in TC");
            } else {
                // The factory receives the post as passed in, not the resolved one; only the key
                // comes from the resolved post.
                return factory.createItem(post);
            }
        } else {
            Log.e(TAG, "unrecognized " + feedType);
        }

        // The deprecated check uses the resolved type and subtype. Both fallbacks also wrap the
        // post as passed in.
        if (postType == PostType.PostTypeGeneric && SocialPostGenericDeprecated.isDeprecatedSubType(subType)) {
            return new DeprecatedPost(post);
        }
        return new UnrecognizedFeedType(post);
    }
}
