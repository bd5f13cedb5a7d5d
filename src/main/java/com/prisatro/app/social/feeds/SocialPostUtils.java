/*
 * Static helpers that connect Android screens with the native social feed service. They map the
 * hosting activity to an origin or contact-source code and send post interactions to the core
 * logger. They also like and forward posts, and turn media-picker results into typed post
 * parameters that a SocialFeedManager submits. Reposts are resolved to their original through
 * PostCache, and the like, unlike, comment and forward paths all rely on that lookup. toggleLike
 * and refreshPost keep a post object held by the caller in step with its cached copy by copying
 * the cached fields back into it.
 */
package com.prisatro.app.social.feeds;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Pair;

import com.prisatro.app.R;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.contact.swig.selectcontact.ForwardSocialProfileContactSelector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.BaseHomeActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.profile.ContactDetailActivity2;
import com.prisatro.app.screens.videomail.VideomailUploader;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.PostCache;
import com.prisatro.app.social.SocialFeedGalleryActivity;
import com.prisatro.app.social.SocialFeedManager;
import com.prisatro.app.social.SocialFeedsProvider;
import com.prisatro.app.social.events.PostLocalTimeEvent;
import com.prisatro.app.social.feeds.web_link.WebLinkMediaResult;
import com.prisatro.app.social.media_picker.MusicPicker;
import com.prisatro.app.social.media_picker.TextComposer;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.app.util.image.ImageDimensions;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social.galleryx.GalleryImage;
import com.prisatro.call_base.social.galleryx.GallerySelectionMediaResult;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media_picker.MediaResult;
import com.prisatro.call_base.social.media_picker.VideoRecorder;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.cache.ProfileImageCache;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.PictureAndThumbnailPathVec;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPath;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostAlbumParams;
import com.prisatro.corefacade.social.SocialPostExternalVideo;
import com.prisatro.corefacade.social.SocialPostGeneric;
import com.prisatro.corefacade.social.SocialPostMusicParams;
import com.prisatro.corefacade.social.SocialPostParams;
import com.prisatro.corefacade.social.SocialPostRepost;
import com.prisatro.corefacade.social.SocialPostTextParams;
import com.prisatro.corefacade.social.SocialPostVideo;
import com.prisatro.corefacade.social.SocialPostVideoParams;
import com.prisatro.corefacade.social.SocialPostWebLinkParams;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.ContactDetailPayload.Source;
import com.prisatro.util.Log;

import java.util.List;

/**
 * Utilities related to social posts.
 */
public class SocialPostUtils {

    /**
     * Integer codes for the place where a post interaction happened. getValue is what the log
     * calls receive, so changing a number changes the logged data. Declaration order is not
     * numeric order, and UNKNOWN (0) is what getPostOrigin falls back to.
     */
    public enum PostOrigin {
        TIMELINE(10),
        PROFILE(12),
        MEDIA_VIEW(16),
        SINGLE_POST(17),
        SOCIAL_NOTIFICATIONS(11),
        WEB_BROWSER_PAGE(37),
        THREADED_CONVERSATION(44),
        LIVE_BROADCAST(69),
        UNKNOWN(0);

        private int value;

        PostOrigin(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Classifies the context by its runtime class with instanceof, so subclasses of these
     * activities map the same way, and the first matching branch wins. An application context, any
     * other screen or a null context falls through to UNKNOWN, because instanceof is false for
     * null.
     */
    public static PostOrigin getPostOrigin(Context context) {
        if (context instanceof BaseHomeActivity) {
            return PostOrigin.TIMELINE;
        } else if (context instanceof ContactDetailActivity2) {
            return PostOrigin.PROFILE;
        } else if (context instanceof SocialFeedGalleryActivity) {
            return PostOrigin.MEDIA_VIEW;
        } else if (context instanceof CommentsActivity) {
            return PostOrigin.SINGLE_POST;
        } else if (context instanceof BrowserActivity) {
            return PostOrigin.WEB_BROWSER_PAGE;
        } else if (context instanceof ConversationDetailActivity) {
            return PostOrigin.THREADED_CONVERSATION;
        } else if (context instanceof LiveBroadcastPlayerActivity) {
            return PostOrigin.LIVE_BROADCAST;
        } else {
            return PostOrigin.UNKNOWN;
        }
    }

    /**
     * Uses the same instanceof chain as getPostOrigin but covers only four screens. Browser,
     * conversation and live broadcast contexts each have their own PostOrigin, yet they yield
     * FROM_UNKNOWN here.
     */
    public static Source getContactSource(Context context) {
        if (context instanceof BaseHomeActivity) {
            return Source.FROM_TIME_LINE_FEED;
        } else if (context instanceof ContactDetailActivity2) {
            return Source.FROM_CONTACT_DETAIL_PAGE;
        } else if (context instanceof SocialFeedGalleryActivity) {
            return Source.FROM_MEDIA_VIEW;
        } else if (context instanceof CommentsActivity) {
            return Source.FROM_SINGLE_POST_PAGE;
        } else {
            return Source.FROM_UNKNOWN;
        }
    }

    /**
     * Compares swigValue integers rather than enum identity. Only the three profile types listed
     * are accepted, and any other value throws a RuntimeException. Every logging method below that
     * calls this therefore throws for a post of another profile type. A null userType throws
     * NullPointerException at the first comparison.
     */
    public static FeedbackLogger.PostUserType toPostUserType(ProfileType userType) {
        FeedbackLogger.PostUserType type;
        if (userType.swigValue() == ProfileType.ProfileTypeTango.swigValue()) {
            type = FeedbackLogger.PostUserType.UT_TANGO;
        } else if (userType.swigValue() == ProfileType.ProfileTypeThirdPartyDating.swigValue()) {
            type = FeedbackLogger.PostUserType.UT_DATING;
        } else if (userType.swigValue() == ProfileType.ProfileTypeChannel.swigValue()) {
            type = FeedbackLogger.PostUserType.UT_CHANNEL;
        } else {
            throw new RuntimeException("Unexpected user type value:" + userType.toString());
        }

        return type;
    }

    /**
     * Returns a description only for generic posts, reading it through a cast that uses the social
     * feed service. For a null post and for every other post type it returns the empty string, so
     * callers can pass the result along without a null check.
     */
    public static String getPostTypeDescription2(SocialPost post) {
        String postTypeDescription = "";
        if (post != null && post.postType() == PostType.PostTypeGeneric) {
            SocialPostGeneric socialPostGeneric = SocialPostGeneric.cast(post, AppServices.getInstance().getSocialFeedService());
            postTypeDescription = socialPostGeneric.getPostTypeDescription();
        }
        return postTypeDescription;
    }

    /**
     * Sends one like event with the post id as a string, the owner's user type, the owner id, the
     * numeric post type and the origin code taken from the context. For reposts it adds the
     * original's id and user type; when no original is found, the id is sent as the string "0".
     * post must be non-null: getPostTypeDescription2 accepts null, but post.postId() here does
     * not.
     */
    public static void logLike(SocialPost post, Context context) {
        PostOrigin postOrigin = getPostOrigin(context);
        String postTypeDescription = getPostTypeDescription2(post);

        // Without an original post, default to UT_TANGO.
        SocialPost originalPost = SocialPostUtils.getOriginalPost(post);
        String originalPostIdString = originalPost == null ? "0" : String.valueOf(originalPost.postId());
        FeedbackLogger.PostUserType originalPostUserType = originalPost == null ? FeedbackLogger.PostUserType.UT_TANGO : toPostUserType(originalPost.userType());

        AppServices.getInstance().getCoreLogger().logLikeActionLike(String.valueOf(post.postId()), SocialPostUtils.toPostUserType(post.userType()), post.userId(), post.postType().swigValue(), postOrigin.getValue(), postTypeDescription, originalPostIdString, originalPostUserType);
    }

    /**
     * Mirrors logLike with identical arguments but sends the unlike event, so changes to one
     * payload should be made to both.
     */
    public static void logUnlike(SocialPost post, Context context) {
        PostOrigin postOrigin = getPostOrigin(context);
        String postTypeDescription = getPostTypeDescription2(post);

        // Without an original post, default to UT_TANGO.
        SocialPost originalPost = SocialPostUtils.getOriginalPost(post);
        String originalPostIdString = originalPost == null ? "0" : String.valueOf(originalPost.postId());
        FeedbackLogger.PostUserType originalPostUserType = originalPost == null ? FeedbackLogger.PostUserType.UT_TANGO : toPostUserType(originalPost.userType());

        AppServices.getInstance().getCoreLogger().logLikeActionUnLike(String.valueOf(post.postId()), SocialPostUtils.toPostUserType(post.userType()), post.userId(), post.postType().swigValue(), postOrigin.getValue(), postTypeDescription, originalPostIdString, originalPostUserType);
    }

    /**
     * Sends the expand event with the post fields and origin only. Unlike like and unlike, no
     * original-post data is looked up for reposts.
     */
    public static void logExpand(SocialPost post, Context context) {
        PostOrigin postOrigin = getPostOrigin(context);
        String postTypeDescription = getPostTypeDescription2(post);
        AppServices.getInstance().getCoreLogger().logLikeActionExpand(String.valueOf(post.postId()), SocialPostUtils.toPostUserType(post.userType()), post.userId(), post.postType().swigValue(), postOrigin.getValue(), postTypeDescription);
    }

    /**
     * Sends the same payload as logExpand, but as the close event.
     */
    public static void logClose(SocialPost post, Context context) {
        PostOrigin postOrigin = getPostOrigin(context);
        String postTypeDescription = getPostTypeDescription2(post);
        AppServices.getInstance().getCoreLogger().logLikeActionClose(String.valueOf(post.postId()), SocialPostUtils.toPostUserType(post.userType()), post.userId(), post.postType().swigValue(), postOrigin.getValue(), postTypeDescription);
    }

    /**
     * Skips posts whose id is 0, a value isSamePostId also treats as no id. The origin is passed
     * in rather than taken from a context. The current account id is sent together with the post
     * fields, the original-post fields, the comment id, the media type and the contact list.
     */
    public static void logComment(SocialPost post, PostOrigin postOrigin, String commentId, String mediaType, String contactList) {
        if (post.postId() == 0) {
            return;
        }

        String postTypeDescription = getPostTypeDescription2(post);
        String account_id = ProfileManager.getInstance().getAccountId();
        SocialPost originalPost = SocialPostUtils.getOriginalPost(post);
        String originalPostIdString = originalPost == null ? "0" : String.valueOf(originalPost.postId());
        FeedbackLogger.PostUserType originalPostUserType = originalPost == null ? FeedbackLogger.PostUserType.UT_TANGO : toPostUserType(originalPost.userType());
        AppServices.getInstance().getCoreLogger().logCommentAction(account_id, String.valueOf(post.postId()), toPostUserType(post.userType()), post.userId(), post.postType().swigValue(), postOrigin.getValue(), originalPostIdString, originalPostUserType, commentId, postTypeDescription, mediaType, contactList);
    }

    /**
     * Uses the same guard and payload as logComment, but calls the logCommentAction overload that
     * takes a word count instead of a media type and contact list. The word count travels as a
     * string.
     */
    public static void logCommentText(SocialPost post, PostOrigin postOrigin, String commentId, String wordCount) {
        if (post.postId() == 0) {
            return;
        }

        String postTypeDescription = getPostTypeDescription2(post);
        String account_id = ProfileManager.getInstance().getAccountId();
        SocialPost originalPost = SocialPostUtils.getOriginalPost(post);
        String originalPostIdString = originalPost == null ? "0" : String.valueOf(originalPost.postId());
        FeedbackLogger.PostUserType originalPostUserType = originalPost == null ? FeedbackLogger.PostUserType.UT_TANGO : toPostUserType(originalPost.userType());
        AppServices.getInstance().getCoreLogger().logCommentAction(account_id, String.valueOf(post.postId()), toPostUserType(post.userType()), post.userId(), post.postType().swigValue(), postOrigin.getValue(), originalPostIdString, originalPostUserType, commentId, postTypeDescription, wordCount);
    }

    /**
     * Returns without logging when the post id is 0. Otherwise it sends only the account id, the
     * origin code and the post id, with no user-type or original-post data.
     */
    public static void logRepost(SocialPost post, PostOrigin postOrigin) {
        if (post.postId() == 0) {
            return;
        }

        String account_id = ProfileManager.getInstance().getAccountId();
        AppServices.getInstance().getCoreLogger().logRepostAction(account_id, postOrigin.getValue(), String.valueOf(post.postId()));
    }

    /**
     * Reads likedByMe before anything else: a liked post gets unlikePost, any other gets likePost.
     * Both calls carry the post id and local time under the profile service's default request id.
     * Returns the integer that the chosen service call gives back. refreshPost runs after the
     * request is sent, so the post then holds whatever state the cache has at that moment.
     */
    public static int toggleLike(SocialPost post) {
        long postId = post.postId();
        long localTime = post.localTime();
        SocialFeedService socialFeedService = AppServices.getInstance().getSocialFeedService();
        int rid = AppServices.getInstance().getProfileService().getDefaultRequestId();

        int callbackId = post.likedByMe()
                ? socialFeedService.unlikePost(rid, postId, localTime)
                : socialFeedService.likePost(rid, postId, localTime);

        // Sync the post with its cached copy.
        refreshPost(post);
        return callbackId;
    }

    /**
     * Reads likedByMe first, then dispatches a PostLocalTimeEvent for the post on every call,
     * including cancellation. Returns -1 for Cancelled and the no-post string for PostNotFound.
     * Any other error returns the unlike-failure string when the post is currently liked and the
     * like-failure string when it is not. The -1 result marks the one case with no message
     * resource.
     */
    public static int getLikeErrorMessage(SocialPost post, SocialCallBackDataType.ErrorCode errorCode) {
        boolean likedByMe = post.likedByMe();
        MessageCenter.getInstance().dispatch(new PostLocalTimeEvent(post.postId(), post.localTime()));

        if (errorCode == SocialCallBackDataType.ErrorCode.Cancelled) {
            return -1;
        } else if (errorCode == SocialCallBackDataType.ErrorCode.PostNotFound) {
            return R.string.like_post_fail_no_post;
        } else {
            return likedByMe ? R.string.unlike_post_fail : R.string.like_post_fail;
        }
    }

    /**
     * Acts only when the post owner is a ProfileTypeTango profile; for other profile types nothing
     * happens. The display name is requested asynchronously. The forward screen opens from the
     * listener callback, which is registered against the context through
     * ListenerHolder.fromContext.
     */
    public static void fetchAndForward(final SocialPost post, final Context context, final Source source) {
        if (post.userType() == ProfileType.ProfileTypeTango) {
            ProfileNames.requestDisplayName(post.userId(), new ProfileNames.NameListener() {
                @Override
                public void onName(String userId, String displayName) {
                    startForwardToContact(post, context, source, displayName);
                }
            }, ListenerHolder.fromContext(context));
        }
    }

    /**
     * Resolves a repost to its original, so the contact selector receives the original post id
     * rather than the repost's id. A plain post forwards its own id. When no post can be resolved,
     * it logs an error and opens nothing.
     */
    public static void startForwardToContact(SocialPost post, Context context, Source source, String displayName) {
        long postId;
        SocialPost originalPost = getPostOrOriginal(post);
        if (originalPost != null) {
            // Forward the original post
            postId = originalPost.postId();
        } else {
            Log.e("SocialPostUtils", "forward, getPostOrOriginalPost("+ post.postId() +") is null.");
            return;
        }
        context.startActivity(SelectContactActivitySWIG.createIntent(context, ForwardSocialProfileContactSelector.class, ForwardSocialProfileContactSelector.createArgs(postId, source)));
    }

    public static void forwardPost(
            long postId,
            String message,
            String[] userIds,
            String[] emails,
            String[] phones,
            Source contactDetailSource) {
        // sendForwardMessage calls swigValue on the source, so a null source is replaced by
        // FROM_UNKNOWN before forwarding.
        final Source source = contactDetailSource != null
                ? contactDetailSource
                : Source.FROM_UNKNOWN;
        // Only when tryForwardPost reports the post as handled is the post requested from
        // PostCache again, by id with local time 0.
        if (tryForwardPost(postId, message, userIds, emails, phones, source)) {
            PostCache.getInstance().getCachedPost(postId, 0);
        }
    }

    /**
     * Looks the post up in PostCache by id with local time 0 and returns false without sending
     * anything if it is absent. Each post type picks a summary string resource. The message is
     * sent whenever a non-zero resource was chosen, while the return value says whether the type
     * counts as handled. A music post is sent with the music summary yet returns false. A generic
     * post of any subtype other than external video returns false with nothing sent.
     */
    private static boolean tryForwardPost(
            long postId,
            String message,
            String[] userIds,
            String[] emails,
            String[] phones,
            Source contactDetailSource) {
        SocialPost post = PostCache.getInstance().getCachedPost(postId, 0);
        if (post == null) {
            return false;
        }

        int stringId;
        // handled starts true; only the music branch and the final fallback clear it.
        boolean handled = true;
        if (post.postType() == PostType.PostTypePicture) {
            stringId = R.string.forward_message_social_picture_summary_default;
        } else if (post.postType() == PostType.PostTypeWebLink) {
            stringId = R.string.forward_message_social_post_summary_default;
        } else if (post.postType() == PostType.PostTypeGeneric) {
            // Unhandled for PostTypeGeneric or its subtype except the external video
            if(post.subType().equals(SocialPostExternalVideo.SubType())) {
                stringId = R.string.forward_message_social_video_summary_default;
            } else {
                return false;
            }
        } else if (post.postType() == PostType.PostTypeMusic) {
            stringId = R.string.forward_message_social_music_summary_default;
            // Music posts are forwarded but not reported as handled.
            handled = false;
        } else if (post.postType() == PostType.PostTypeVideo) {
            stringId = R.string.forward_message_social_video_summary_default;
        } else if (post.postType() == PostType.PostTypeSurprise) {
            stringId = R.string.forward_message_social_surprise_summary_default;
        } else if (post.postType() == PostType.PostTypeRepost) {
            stringId = R.string.forward_message_social_repost_summary_default;
        } else if (post.postType() == PostType.PostTypeAlbum) {
            stringId = R.string.forward_message_social_album_summary_default;
        } else if (post.postType() == PostType.PostTypeText) {
            stringId = R.string.forward_message_social_post_summary_default;
        } else if (post.postType() == PostType.PostTypeBirthday) {
            stringId = R.string.forward_message_social_post_summary_default;
        } else if (post.postType() == PostType.PostTypeLive) {
            stringId = R.string.forward_message_social_live_summary_default;
        } else {
            handled = false;
            stringId = 0;
        }

        // Zero comes only from the fallback branch for unlisted types, where no summary exists;
        // every listed type sets a non-zero id.
        if (stringId != 0) {
            sendForwardMessage(postId, message, userIds, emails, phones, stringId, contactDetailSource);
        }
        return handled;
    }

    /**
     * Generates a BI tag for "feed_forward" and resolves the summary text from the application's
     * resources. It converts the three recipient arrays with TangoUtils.fromStringArray, then
     * hands everything to the TC service with the contact source as its swig integer.
     * contactDetailSource must be non-null here.
     */
    private static void sendForwardMessage(
            long postId,
            String message,
            String[] userIds,
            String[] emails,
            String[] phones,
            int stringId,
            Source contactDetailSource) {
        TCService tcService = AppServices.getInstance().getTCService();
        com.prisatro.corefacade.util.KeyValuePairVector biTag = tcService.genBiTag("feed_forward");
        String summary
                = BaseApplication.getInstance().getResources().getString(stringId);
        tcService.forwardSocialPostMessage(postId, message, TangoUtils.fromStringArray(userIds), TangoUtils.fromStringArray(emails), TangoUtils.fromStringArray(phones), biTag, summary, contactDetailSource.swigValue());
    }

    /**
     * Asks PostCache to refresh the post and return its cached instance. If the cache returns a
     * different, non-null object, its fields are copied into the caller's post in place, so every
     * reference to that object sees the update. If the cache returns the same object or null, the
     * post is left unchanged.
     */
    public static void refreshPost(SocialPost post) {
        if (post == null) {
            return;
        }

        SocialPost cachedPost = PostCache.getInstance().refreshPost(post);
        if (cachedPost != post && cachedPost != null) {
            post.copyFrom(cachedPost);
        }
    }

    /**
     * The composer's caption is stored as the post's text, since text params have no separate
     * caption.
     */
    public static SocialPostTextParams toTextParams(TextComposer.TextResult result) {
        SocialPostTextParams params = new SocialPostTextParams();
        params.setText(result.caption);
        return params;
    }

    /**
     * Stores the selected track as the music URL, next to the caption.
     */
    public static SocialPostMusicParams toMusicParams(MusicPicker.MusicResult result) {
        SocialPostMusicParams params = new SocialPostMusicParams();
        params.setCaption(result.caption);
        params.setMusicUrl(result.selectedTrack);
        return params;
    }

    /**
     * When the recorder gave no thumbnail path, it allocates a fresh media-cache file and
     * generates a thumbnail into it from the video path before building the params. Rotation,
     * duration and size are copied as given, and trimming is requested for every video built here.
     */
    public static SocialPostVideoParams toVideoParams(VideoRecorder.VideoResult result) {
        String thumbnailFilename = result.thumbnailPath;
        if (thumbnailFilename == null) {
            thumbnailFilename = AppServices.getInstance().getProfileService().allocateMediaCacheFile("");
            VideomailUploader.generateThumbnail(thumbnailFilename, result.path, true);
        }

        SocialPostVideoParams params = new SocialPostVideoParams();
        params.setCaption(result.caption);
        params.setRotation(result.rotation);
        params.setDuration(result.duration);
        params.setWidth(result.width);
        params.setHeight(result.height);
        params.setVideoFilename(result.path);
        params.setThumbnailFilename(thumbnailFilename);
        params.setNeedTrim(true);
        return params;
    }

    /**
     * Normalizes image URL, title, page URL and site name from null to empty through nullToEmpty.
     * Caption and image type are passed as given.
     */
    public static SocialPostWebLinkParams toWebLinkParams(WebLinkMediaResult result) {
        SocialPostWebLinkParams params = new SocialPostWebLinkParams();
        params.setCaption(result.caption);
        params.setImageType(result.imageType);
        params.setImageUrl(nullToEmpty(result.imageUrl));
        params.setTitle(nullToEmpty(result.title));
        params.setPageUrl(nullToEmpty(result.pageUrl));
        params.setSiteName(nullToEmpty(result.siteName));
        return params;
    }

    /**
     * Builds one picture entry per gallery image, in the order getImages returns them. An empty
     * selection yields params with an empty item vector.
     */
    public static SocialPostAlbumParams toAlbumParams(GallerySelectionMediaResult result) {
        SocialPostAlbumParams params = new SocialPostAlbumParams();
        params.setCaption(result.caption);

        PictureAndThumbnailPathVec pictures = new PictureAndThumbnailPathVec();
        for (GalleryImage image : result.getImages()) {
            pictures.add(toPictureAndThumbnail(result, image));
        }

        params.setItems(pictures);
        return params;
    }

    /**
     * Reads the image's display path from the selection result. createPictureAndThumbnail then
     * measures the image at that path.
     */
    public static PictureAndThumbnailUrlAndPath toPictureAndThumbnail(GallerySelectionMediaResult result, GalleryImage image) {
        String path = result.getDisplayPath(image);
        // The same path serves as picture and thumbnail.
        return createPictureAndThumbnail(path, path);
    }

    /**
     * Measures only the main image with ImageDimensions and records that width and height for both
     * picture and thumbnail; the three trailing string fields are left empty. For example, a
     * 1080x720 image paired with any thumbnail file is recorded as 1080x720 for both.
     */
    protected static PictureAndThumbnailUrlAndPath createPictureAndThumbnail(String imagePath, String thumbnailPath) {
        Point size = ImageDimensions.getImageSize(imagePath);
        return new PictureAndThumbnailUrlAndPath(imagePath, size.x, size.y, thumbnailPath, size.x, size.y, "", "", "");
    }

    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Builds a one-line debug string from the runtime class name, type, caption, post id and local
     * time. For example: class name, ", type=", the type, ", caption=hi, postId=42,localTime=7".
     */
    public static String describePost(SocialPost item) {
        return new StringBuilder(item.getClass().getSimpleName())
                .append(", type=").append(item.getType())
                .append(", caption=").append(item.caption())
                .append(", postId=").append(item.postId())
                .append(",localTime=").append(item.localTime())
                .toString();
    }

    /**
     * Two or more attachments become one album post with the description as its caption. A single
     * attachment gets the description set on itself and is posted as a picture. An empty list
     * takes the else branch and throws at get(0). No listener is passed on either path, and both
     * paths return true.
     */
    public static boolean postCaptionedImages(SocialFeedManager manager, List<MediaAttachment> mediaList, String description) {
        if (mediaList.size() > 1) {
            manager.loadPostsWithParams(buildAlbumParams(mediaList, description), PostType.PostTypeAlbum, null);
        } else {
            mediaList.get(0).setCaption(description);
            manager.loadPosts(PostType.PostTypePicture, mediaList.get(0), null);
        }
        return true;
    }

    /**
     * Unlike toAlbumParams, each entry pairs the attachment's normal path with its own thumbnail
     * path. Both still get the dimensions measured from the normal image.
     */
    protected static SocialPostAlbumParams buildAlbumParams(List<MediaAttachment> mediaList, String description) {
        SocialPostAlbumParams params = new SocialPostAlbumParams();
        params.setCaption(description);

        PictureAndThumbnailPathVec pictures = new PictureAndThumbnailPathVec();
        for (MediaAttachment media : mediaList) {
            pictures.add(createPictureAndThumbnail(media.normalInfo.path, media.thumbnailInfo.path));
        }

        params.setItems(pictures);
        return params;
    }

    /**
     * Returns false without posting when toPostTypeAndParams does not recognize the result.
     * Otherwise it submits the params and type with the listener, which may be null, and returns
     * true.
     */
    public static boolean postMediaResult(SocialFeedManager manager, MediaResult media, @android.support.annotation.Nullable SocialFeedsProvider.PostActionListener listener) {
        Pair<PostType, SocialPostParams> pair = toPostTypeAndParams(media);
        if (pair != null) {
            manager.loadPostsWithParams(pair.second, pair.first, listener);
            return true;
        }
        return false;
    }

    /**
     * Checks the result's runtime class against five picker result types, in order, and converts
     * it with the matching to*Params helper. Any other MediaResult, or null, leaves both values
     * null and yields null rather than a Pair. Converting a video can create and write a thumbnail
     * file as a side effect.
     */
    public static Pair<PostType, SocialPostParams> toPostTypeAndParams(MediaResult mediaResult) {
        PostType postType = null;
        SocialPostParams postParams = null;

        if (mediaResult instanceof TextComposer.TextResult) {
            postType = PostType.PostTypeText;
            postParams = SocialPostUtils.toTextParams((TextComposer.TextResult)mediaResult);
        } else if (mediaResult instanceof MusicPicker.MusicResult) {
            postType = PostType.PostTypeMusic;
            postParams = SocialPostUtils.toMusicParams((MusicPicker.MusicResult)mediaResult);
        } else if (mediaResult instanceof VideoRecorder.VideoResult) {
            postType = PostType.PostTypeVideo;
            postParams = SocialPostUtils.toVideoParams((VideoRecorder.VideoResult)mediaResult);
        } else if (mediaResult instanceof WebLinkMediaResult) {
            postType = PostType.PostTypeWebLink;
            postParams = SocialPostUtils.toWebLinkParams((WebLinkMediaResult)mediaResult);
        } else if (mediaResult instanceof GallerySelectionMediaResult) {
            postType = PostType.PostTypeAlbum;
            postParams = SocialPostUtils.toAlbumParams((GallerySelectionMediaResult)mediaResult);
        }

        if (postType != null && postParams != null) {
            return Pair.create(postType, postParams);
        } else {
            return null;
        }
    }

    /**
     * Returns null for a null post, a post that is not a repost, a failed cast, or a repost whose
     * original id is 0. Otherwise it asks PostCache.getCachedOrFetched for the original by id with
     * local time 0.
     */
    public static SocialPost getOriginalPost(SocialPost post) {
        if (post == null || post.postType() != PostType.PostTypeRepost) {
            return null;
        }

        SocialPostRepost repost = SocialPostRepost.cast(post, AppServices.getInstance().getSocialFeedService());
        if (repost == null || repost.originalPostId() == 0) {
            return null;
        }
        return PostCache.getInstance().getCachedOrFetched(repost.originalPostId(), 0);
    }

    /**
     * A plain post comes back as itself, and a repost is replaced by its original. A non-null
     * repost can therefore still yield null when getOriginalPost cannot resolve the original.
     */
    public static SocialPost getPostOrOriginal(SocialPost post) {
        if (post == null) {
            return null;
        }

        if (post.postType() != PostType.PostTypeRepost) {
            return post;
        } else {
            return getOriginalPost(post);
        }
    }

    /**
     * Both posts must be non-null. The match itself is decided by isSamePostId from their ids and
     * local times.
     */
    public static boolean isSamePost(SocialPost post1, SocialPost post2) {
        return post1 != null && post2 != null
                && isSamePostId(post1.postId(), post1.localTime(), post2.postId(), post2.localTime());
    }

    public static boolean isSamePostId(long postId1, long localTime1, long postId2, long localTime2) {
        // && binds tighter than ||, so the test is (equal non-zero local times) or (equal non-zero
        // post ids), and either match is enough. Ids 5 and 9 with local times 100 and 100 match;
        // ids 5 and 5 with times 0 and 0 match; ids 0 and 0 with times 0 and 0 do not. Checking
        // only the first value of each pair against zero is enough, because equality then makes
        // the second one non-zero as well.
        return localTime1 != 0 && localTime2 == localTime1 || postId1 != 0 && postId1 == postId2;
    }

    /**
     * True only for reposts whose repost source is anything other than RepostFromUser; every
     * non-repost returns false.
     */
    public static boolean isRepostNotFromUser(SocialPost post) {
        if (post.postType() == PostType.PostTypeRepost) {
            SocialPostRepost repost = SocialPostRepost.cast(post, AppServices.getInstance().getSocialFeedService());
            return repost.repostSource() != RepostSource.RepostFromUser;
        }
        return false;
    }

    /**
     * Returns true only when the post has a non-empty user id and ProfileStateHelper reports that
     * post's profile state as blocked.
     */
    public static boolean isPostUserResolved(SocialPost post) {
         return !TextUtils.isEmpty(post.userId()) && ProfileStateHelper.stateForPost(post).isBlocked;
    }

    /**
     * Prefers the local video path. Only when the path is empty and a video URL exists does it
     * switch to the URL, which is then replaced by a ProfileImageCache path when one is cached for
     * that URL. When both the path and the URL are empty, the path value itself is returned.
     */
    public static String getVideoPostUri2(SocialPostVideo videoPost) {
        final String TAG = "SocialPostUtils";
        String uri = videoPost.videoPath();
        if (TextUtils.isEmpty(uri) && !TextUtils.isEmpty(videoPost.videoUrl())) {
            uri = videoPost.videoUrl();
            String path = ProfileImageCache.getCachedPath(videoPost.videoUrl());
            if (!TextUtils.isEmpty(path)) {
                uri = path;
            }
        }
        // The log labels the result "url" only when the returned string equals the video URL, that
        // is, when the uncached URL was chosen.
        Log.d(TAG, "getVideoPostUri(post " + videoPost.postId() + ") find video " + (uri.equals(videoPost.videoUrl()) ? "url" : "path") + ": [" + uri + "]");
        return uri;
    }
}
