/*
 * Maps social post types to notification cell layouts and the code that fills them. forPost looks
 * up the post's type string in typeByPostClass. It returns POST_TYPE_NOT_FOUND for a null post and
 * UNSUPPORTED, with an error log, for an unmapped type. Each constant holds a layout resource,
 * where 0 means inflateView returns null, plus a section kind and a swipeable flag in which 0
 * means swipeable. Callers inflate once and then call bindView for each post. FRIEND_REQUEST needs
 * the request message and the account id in args, and GAME needs an SdkNotification at index 1.
 */
package com.prisatro.app.social.notifications;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.ResourceNames;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.music.MusicContentNavigator;
import com.prisatro.app.music.PlayerPageData;
import com.prisatro.app.music.TrackCoverLoader;
import com.prisatro.app.music.TrackViewBinder;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.PostDetailArgs;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.SocialWebLinkConfig;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.web_link.WebLinkViewHelper;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPath;
import com.prisatro.corefacade.social.PictureAndThumbnailUrlAndPathVec;
import com.prisatro.corefacade.social.SdkNotification;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostAlbum;
import com.prisatro.corefacade.social.SocialPostExternalVideo;
import com.prisatro.corefacade.social.SocialPostLive;
import com.prisatro.corefacade.social.SocialPostMusic;
import com.prisatro.corefacade.social.SocialPostPicture;
import com.prisatro.corefacade.social.SocialPostSDK;
import com.prisatro.corefacade.social.SocialPostStatus;
import com.prisatro.corefacade.social.SocialPostSurprise;
import com.prisatro.corefacade.social.SocialPostText;
import com.prisatro.corefacade.social.SocialPostVideo;
import com.prisatro.corefacade.social.SocialPostVoice;
import com.prisatro.corefacade.social.SocialPostWebLink;
import com.prisatro.corefacade.spotify.SPCoverImageSizeType;
import com.prisatro.corefacade.spotify.SPEmbedData;
import com.prisatro.corefacade.spotify.SPTrack;
import com.prisatro.corefacade.stickers.SurpriseMessage;
import com.prisatro.util.Log;

import java.util.EnumSet;
import java.util.HashMap;

import me.tango.android.widget.SmartImageView;

public enum NotificationCellType {
    /**
     * Returned by forPost when the post's type string has no entry in the map; with layout 0 there
     * is no content view to bind.
     */
    UNSUPPORTED         (0, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            //do nothing
        }
    },
    UNKNOWN             (0, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            //do nothing
        }
    },
    TEXT                (R.layout.notification_post_content_text, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            // Each typed binder casts the generic post through the feed service to read its
            // type-specific fields.
            final SocialPostText content = SocialPostText.cast(post, getSocialFeedService());
            TextView view = (TextView) convertView.findViewById(R.id.contentView);
            view.setText(content.text());
        }
    },
    VIDEO               (R.layout.notification_post_content_video, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            final SocialPostVideo content = SocialPostVideo.cast(post, getSocialFeedService());
            SmartImageView videoThumbnail = (SmartImageView) convertView.findViewById(R.id.video_thumbnail);
            videoThumbnail.smartSetImageUri(content.thumbnailUrl());
        }
    },
    /**
     * Shows the thumbnail first and replaces it with the full image only when that image is
     * already cached, because of HighResFromCacheOnly.
     */
    PICTURE             (R.layout.notification_post_content_picture, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            final SocialPostPicture content = SocialPostPicture.cast(post, getSocialFeedService());
            SmartImageView mediaView = (SmartImageView) convertView.findViewById(R.id.contentView);
            mediaView.smartSetImageUriWithLowResFirst(content.thumbnailUrl(), content.imageUrl(), EnumSet.of(SmartImageView.SetImageFlags.HighResFromCacheOnly));
        }
    },
    VOICE               (R.layout.notification_post_content_voice, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            final SocialPostVoice content = SocialPostVoice.cast(post, getSocialFeedService());
            TextView durationView = (TextView) convertView.findViewById(R.id.audio_duration);
            durationView.setText(SocialUtils.formatTimeDefault(R.string.tc_duration_short_format_one_digit, content.duration()));
            
            // make progress bar full
            ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.audio_play_progress_bar);
            // Max and progress are both 100, so the bar is always drawn full; voice playback
            // progress is not shown in this cell.
            progressBar.setMax(100);
            progressBar.setProgress(100);
        }
    },
    MUSIC             (R.layout.notification_post_content_music, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            final TextView trackNameView = (TextView) convertView.findViewById(R.id.music_content_track);
            final TextView artistNameView = (TextView) convertView.findViewById(R.id.music_content_artist);
            final SmartImageView artworkView = (SmartImageView) convertView.findViewById(R.id.music_artwork);

            final SocialPostMusic content = SocialPostMusic.cast(post, getSocialFeedService());
            final String postUrl = content.musicUrl();
            // The music URL is stored as the view's tag so the asynchronous cover callbacks can
            // tell whether the view has since been rebound to another post.
            convertView.setTag(postUrl);

            // Loads the track data and the embed cover asynchronously; each callback reports the
            // uri it was loaded for.
            TrackCoverLoader.loadCover(TrackCoverLoader.CoverRequest.forTrackAndEmbed(postUrl, SPCoverImageSizeType.IMAGE_TYPE_LARGE), new TrackCoverLoader.CoverCallback() {
                @Override
                public void onTrackLoaded(@NonNull String uri, @Nullable SPTrack track) {
                    // If the recycled view now carries another post's URL, this late result is
                    // dropped instead of overwriting the newer content.
                    if (!convertView.getTag().equals(uri)) {
                        return;
                    }
                    // A null track leaves the name and artist views exactly as they were,
                    // including their visibility.
                    if (track != null) {
                        artistNameView.setVisibility(View.VISIBLE);
                        artistNameView.setText(TrackViewBinder.getArtistNames(track));
                        trackNameView.setVisibility(View.VISIBLE);
                        trackNameView.setText(track.getName());
                    }
                }

                @Override
                public void onEmbedLoaded(@NonNull String uri, @Nullable SPEmbedData embed) {
                    if (!convertView.getTag().equals(uri)) {
                        return;
                    }
                    if (embed != null) {
                        // The embed gives a local file path, so it is turned into a file URI
                        // before loading.
                        artworkView.smartSetImageUri("file://" + embed.getCover_file_path());
                    } else {
                        // Clearing the image when there is no embed keeps a recycled cell from
                        // showing the previous post's cover.
                        artworkView.smartResetImage();
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the player for the post's music URL with preview enabled, using the
                    // clicked view's context.
                    PlayerPageData pageData = new PlayerPageData();
                    pageData.url = content.musicUrl();
                    pageData.previewEnabled = true;
                    MusicContentNavigator.showContent(pageData, v.getContext(), null, null);
                }
            });
        }
    },
    BIRTHDAY_REMINDER             (R.layout.notification_post_content_birthday, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            ImageView imageView = (ImageView) convertView.findViewById(R.id.contentView);
            // The click listener is kept in the image view's tag, so a recycled view reuses one
            // listener and only its post is swapped on each bind.
            Object tag = TangoUtils.getTag(imageView);

            BirthdayClickListener clickListener = null;
            if (tag instanceof BirthdayClickListener) {
                clickListener = (BirthdayClickListener) tag;
            }
            if (clickListener == null) {
                clickListener = new BirthdayClickListener();
                TangoUtils.setTag(imageView, clickListener);
                imageView.setOnClickListener(clickListener);
            }
            clickListener.setPost(post);
        }

        // Opens the comments screen for the bound post with a birthday greeting prefilled, the
        // keyboard not shown, and the source marked as social notifications.
        class BirthdayClickListener implements View.OnClickListener {
            private SocialPost post;

            void setPost(SocialPost post) {
                this.post = post;
            }

            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, CommentsActivity.class);
                new PostDetailArgs()
                        .setPost(post)
                        .setDisableScrollToBottom(false)
                        .setAddRepostMode(false)
                        .setDisableShowKeyboard(true)
                        .setSourceContext(SocialPostUtils.PostOrigin.SOCIAL_NOTIFICATIONS)
                        .setPresetText(context.getString(R.string.birthday_feed_happy_birthday))
                        .writeToIntent(intent);
                context.startActivity(intent);
            }
        }
    },
    FRIEND_REQUEST      (R.layout.notification_post_content_friend_request, 1, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            // Expects args[0] to be the request message and args[1] the account id, both Strings;
            // no length check is made here.
            String requestMessage = (String) args[0];
            String accountId = (String) args[1];

            TextView msgContentText = (TextView) convertView.findViewById(R.id.message_content_text_view);
            // Counts the other received messages besides the one shown; a null account id is
            // passed as an empty string. For example, 5 received messages give 4 and show the
            // plural "and other messages" text for 4.
            int remainedMessagesCount = AppServices.getInstance().getTCService().getTotalReceivedMessageCount(accountId == null ? "" : accountId) - 1;
            TextView someMoreMessages = (TextView) convertView.findViewById(R.id.plus_more_messages_text);
            if (remainedMessagesCount > 0) {
                someMoreMessages.setVisibility(View.VISIBLE);
                // Counts from 1 to 99 use the plural text; 100 or more use a fixed string with 99.
                // For example, 150 received messages give 149 and show the 99 variant.
                if (remainedMessagesCount < 100) {
                    someMoreMessages.setText(convertView.getResources().getQuantityString(R.plurals.tc_notification_content_and_other_messages, remainedMessagesCount, remainedMessagesCount));
                } else {
                    someMoreMessages.setText(convertView.getResources().getString(R.string.tc_stranger_notification_and_other_plus_messages, 99));
                }
            } else {
                someMoreMessages.setVisibility(View.GONE);
            }

            // A null or empty request message falls back to the default friend-request text.
            if (requestMessage == null || requestMessage.isEmpty()) {
                msgContentText.setText(R.string.nc_friend_request_def_text);
            } else {
                msgContentText.setText(requestMessage);
            }
        }
    },
    /**
     * Section kind 2, and swipeable 1 makes isSwipeable false; its layout is inflated but nothing
     * is bound.
     */
    AGGREGATED_FOLLOW_REQUEST(R.layout.notification_post_content_aggregated_friend_request, 2, 1) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            //do nothing
        }
    },
    /**
     * Shares the friend-request layout but sets only a fixed message; args and the extra-messages
     * view are left untouched.
     */
    FRIEND_HAS_YOU(R.layout.notification_post_content_friend_request, 1, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            TextView msgContentText = (TextView) convertView.findViewById(R.id.message_content_text_view);
            msgContentText.setText(R.string.nc_you_may_know_this_person);
        }
    },
    LIKE_PROFILE(R.layout.notification_post_content_friend_request, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            //do nothing
        }
    },
    SDK                 (R.layout.notification_post_content_feed_sdk, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            SocialPostSDK content = SocialPostSDK.cast(post, getSocialFeedService());

            SmartImageView contentView = (SmartImageView) convertView.findViewById(R.id.contentView);
            // The thumbnail URL for an SDK post is derived by SocialUtils from the post, the feed
            // service and the context.
            String url = SocialUtils.getPostThumbnailUrl(content, getSocialFeedService(), contentView.getContext(), true);
            contentView.smartSetImageUri(url);
        }
    },
    GAME                (R.layout.notification_post_content_feed_game, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            SmartImageView contentView = (SmartImageView) convertView.findViewById(R.id.contentView);

            // args[1] is SdkNotification
            if (args == null || args.length <= 1) {
                return;
            }
            String bannerURLBase = ((SdkNotification) args[1]).appImageUrl();
            // A trailing slash is added to a non-empty base so the density asset name can be
            // appended to it; an empty base is passed on unchanged.
            if (!TextUtils.isEmpty(bannerURLBase)) {
                if (!bannerURLBase.endsWith("/")) {
                    bannerURLBase = bannerURLBase + "/";
                }
            }

            // Builds the URL of the density-specific "feedbanner_tablet" jpg under the base, based
            // on the view's context.
            String assetName = ResourceNames.buildDensityResourceName(convertView.getContext(), bannerURLBase, "feedbanner_tablet", "jpg", true);
            contentView.smartSetImageUri(assetName);
        }
    },
    SURPRISE            (R.layout.notification_post_content_vgood, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            SmartImageView contentView = (SmartImageView) convertView.findViewById(R.id.vgood_thumbnail);
            TextView messageContentPackName = (TextView) convertView.findViewById(R.id.message_content_pack_name);

            final SocialPostSurprise content = SocialPostSurprise.cast(post, getSocialFeedService());
            String assetId = String.valueOf(content.assetId());
            SurpriseMessage surpriseMsg = SurpriseMessage.createWithAssetId(assetId);
            // The preview image is requested at 100 by 100 from the surprise's numeric asset id,
            // which is converted to a string.
            String imageUrl = surpriseMsg.getImageUrl(100, 100);

            contentView.smartSetImageUri(imageUrl);
            messageContentPackName.setText(R.string.content_selector_surprises_pack_title);
        }
    },
    WEB_LINK            (R.layout.notification_content_web_link_thumb, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            // A fresh helper is created on every bind, so no link state carries over between
            // posts.
            WebLinkViewHelper webLinkViewHelper = new WebLinkViewHelper();

            SocialPostWebLink content = SocialPostWebLink.cast(post, getSocialFeedService());
            SocialWebLinkConfig config = new SocialWebLinkConfig(ConfigValuesProvider.getInstance());

            webLinkViewHelper.setLink(content);
            webLinkViewHelper.bindView(WebLinkViewMode.NOTIFICATION, convertView, config);
            webLinkViewHelper.onThumbnailChanged(false);
        }
    },
    STATUS              (R.layout.notification_post_content_status, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            final SocialPostStatus content = SocialPostStatus.cast(post, getSocialFeedService());
            TextView contentView = (TextView) convertView.findViewById(R.id.contentView);
            contentView.setText(content.status());
        }
    },
    ALBUM               (R.layout.notification_post_content_album, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            SmartImageView imagePreview1 = (SmartImageView) convertView.findViewById(R.id.picture1);
            SmartImageView imagePreview2 = (SmartImageView) convertView.findViewById(R.id.picture2);

            SocialPostAlbum content = SocialPostAlbum.cast(post, getSocialFeedService());
            PictureAndThumbnailUrlAndPathVec items = content.items();
            // Shows up to two album items; the second preview is filled only when there is more
            // than one item.
            if (items != null) {
                PictureAndThumbnailUrlAndPath item1 = items.get(0);
                if (item1 != null) {
                    imagePreview1.smartSetImageUriWithLowResFirst(item1.getThumbnailUrl(), item1.getPictureUrl(), EnumSet.of(SmartImageView.SetImageFlags.HighResFromCacheOnly));
                }

                if (content.items() != null && content.items().size() > 1) {
                    PictureAndThumbnailUrlAndPath item2 = items.get(1);
                    if (item2 != null) {
                        imagePreview2.smartSetImageUriWithLowResFirst(item2.getThumbnailUrl(), item2.getPictureUrl(), EnumSet.of(SmartImageView.SetImageFlags.HighResFromCacheOnly));
                    }
                } else {
                    // Clears the second preview for single-item albums so a recycled cell does not
                    // keep an older picture.
                    imagePreview2.smartResetImage();
                }
            }
        }
    },
    EXTERNAL_VIDEO      (R.layout.notification_post_content_external_video, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            final SocialPostExternalVideo content = SocialPostExternalVideo.cast(post, getSocialFeedService());

            SmartImageView mediaView = (SmartImageView) convertView.findViewById(R.id.contentView);
            mediaView.smartSetImageUri(content.thumbnailUrl());
        }
    },
    PRODUCT_OFFER               (R.layout.notification_post_content_product_offer, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            //do nothing
        }
    },
    PRODUCT_CLIPBOARD               (R.layout.notification_post_content_product_offer, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            //do nothing
        }
    },
    PRIVACY_HINT                (0, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            //empty
        }
    },
    /**
     * No layout, and swipeable 1 makes isSwipeable return false.
     */
    CLEAR_ALL            (0, 0, 1) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            //empty
        }
    },
    /**
     * Returned by forPost for a null post; it reuses the picture layout but shows only the default
     * background and placeholder.
     */
    POST_TYPE_NOT_FOUND (R.layout.notification_post_content_picture, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            // default background and placeholder
            SmartImageView mediaView = (SmartImageView) convertView.findViewById(R.id.contentView);
            mediaView.setBackgroundResource(R.drawable.nc_content_cell_bg);
            mediaView.setPlaceholderImageResource(R.drawable.channel_cover_placeholder);
        }
    },
    FRIEND_JOINED       (0, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            // empty
        }
    },
    MUTUAL_FAVORITES    (0, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            //do nothing
        }
    },
    LIVE(R.layout.notification_post_content_live, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            final SocialPostLive content = SocialPostLive.cast(post, getSocialFeedService());
            SmartImageView videoThumbnail = (SmartImageView) convertView.findViewById(R.id.video_thumbnail);
            videoThumbnail.smartSetImageUri(content.thumbnailUrl());

            TextView liveTitle = (TextView) convertView.findViewById(R.id.live_title);
            liveTitle.setText(content.caption());
        }
    },
    NEW_GIFT(R.layout.profile_gift_notification, 0, 0) {
        @Override
        public void bindView(SocialPost post, View convertView, Object... args) {
            //do nothing
        }
    };

    /**
     * Keys are the strings from SocialPost.getType. The V2 product types share the PRODUCT_OFFER
     * and PRODUCT_CLIPBOARD constants, and constants absent from the map are never returned by
     * forPost.
     */
    private static final HashMap<String, NotificationCellType> typeByPostClass = new HashMap<>();
    private final int layoutRes;
    private final int sectionKind;
    private final int swipeable;

    static {
        typeByPostClass.put("SocialPostText", TEXT);
        typeByPostClass.put("SocialPostVideo", VIDEO);
        typeByPostClass.put("SocialPostPicture", PICTURE);
        typeByPostClass.put("SocialPostVoice", VOICE);
        typeByPostClass.put("SocialPostWebLink", WEB_LINK);
        typeByPostClass.put("SocialPostExternalVideo", EXTERNAL_VIDEO);
        typeByPostClass.put("SocialPostSDK", SDK);
        typeByPostClass.put("SocialPostAlbum", ALBUM);
        typeByPostClass.put("SocialPostStatus", STATUS);
        typeByPostClass.put("SocialPostMusic", MUSIC);
        typeByPostClass.put("SocialPostSurprise", SURPRISE);
        typeByPostClass.put("SocialPostBirthday", BIRTHDAY_REMINDER);
        typeByPostClass.put("SocialPostProductOffer", PRODUCT_OFFER);
        typeByPostClass.put("SocialPostProductClipboard", PRODUCT_CLIPBOARD);
        typeByPostClass.put("SocialPostProductOfferV2", PRODUCT_OFFER);
        typeByPostClass.put("SocialPostProductClipboardV2", PRODUCT_CLIPBOARD);
        typeByPostClass.put("SocialPostLive", LIVE);
    }

    /**
     * Resolves a cell type with a single map lookup. For example, type "SocialPostLive" gives
     * LIVE, while an unmapped type logs an error and gives UNSUPPORTED.
     */
    public static NotificationCellType forPost(SocialPost socialPost) {
        if (socialPost == null) {
            return POST_TYPE_NOT_FOUND;
        }

        String postType = socialPost.getType();
        NotificationCellType res = typeByPostClass.get(postType);
        if (res == null) {
            Log.e(NotificationCellType.class.getName(), String.format("Cell: %s. Is unsupported.", postType));
            return UNSUPPORTED;
        }
        return res;
    }

    /**
     * layoutRes 0 marks a type without a content view; sectionKind and swipeable are stored as
     * given.
     */
    NotificationCellType(int layoutRes, int sectionKind, int swipeable) {
        this.layoutRes = layoutRes;
        this.sectionKind = sectionKind;
        this.swipeable = swipeable;
    }

    /**
     * The id is the ordinal, so reordering or inserting constants changes the id of every later
     * type.
     */
    public int id() {
        return ordinal();
    }

    @Nullable
    public final View inflateView(LayoutInflater inflater, ViewGroup root) {
        if (0 != layoutRes) {
            // Inflated without attaching to root; the caller adds the view itself.
            return inflater.inflate(layoutRes, root, false);
        } else {
            return null;
        }
    }

    public abstract void bindView(SocialPost post, View convertView, Object... args);

    public final int getSectionKind() {
        return sectionKind;
    }

    public final boolean isSwipeable() {
        // The flag is inverted: 0 means swipeable, so CLEAR_ALL and AGGREGATED_FOLLOW_REQUEST,
        // both with 1, are not.
        return swipeable == 0;
    }

    public View createCellView(@NonNull ViewGroup parent) {
        // Cell creation is delegated to NotificationKind, which receives this constant.
        return NotificationKind.createView(parent, this);
    }

    private static SocialFeedService getSocialFeedService() {
        // Looked up from AppServices on every call instead of being cached in the enum.
        return AppServices.getInstance().getSocialFeedService();
    }
}
