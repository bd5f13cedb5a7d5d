/*
 * Renders the header of a feed post: the author's avatar and name, the time, the caption, the
 * repost count and the options button, or a single auto-repost line in place of all of them. A
 * caller injects a FeedAdapterContext, a SocialContext, a CaptionProvider and a ShowPart, then
 * binds a SocialListItem through setSocialItem. The environment must be set before binding,
 * because binding reads it. Display names, profiles and reposter lists arrive asynchronously, and
 * the name callbacks compare against the item that is bound now before they write to views. Clicks
 * on the bar or the caption open comments, and clicks on the avatar or the name open the author's
 * profile.
 */
package com.prisatro.app.social.feeds.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.PostActionMenu;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.CaptionProvider;
import com.prisatro.app.social.feeds.unrecognized.UnrecognizedFeedType;
import com.prisatro.app.social.feeds.text.TextLinkMovementMethod;
import com.prisatro.app.social.util2.RepostTextFormatter;
import com.prisatro.app.util.TextCopyHelper;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.app.widget.AnchoredPopup;
import com.prisatro.app.widget.DeepLinkedExpandableTextView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostExternalVideo;
import com.prisatro.corefacade.social.SocialPostRepost;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.Map;

import me.tango.android.widget.ExpandableTextView;
import me.tango.android.widget.SmartImageView;

public class PostModuleTitleBar extends LinearLayout {
    /**
     * For a repost item, chooses whether this bar shows the original post (Original) or the repost
     * itself. A null value is treated like Repost by isShowingOriginal.
     */
    public enum ShowPart {
        Original,
        Repost,
    }

    public PostModuleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public void setCaptionProvider(CaptionProvider captionProvider) {
        this.captionProvider = captionProvider;
    }

    protected int getLayoutId() { return R.layout.post_module_title_bar; }

    /**
     * Inflates the layout chosen by getLayoutId, so a subclass can swap the layout, and caches the
     * child views. One ContactOpenListener instance is shared by the avatar and the name. The
     * whole bar and the caption each get their own CommentOpenListener. The options handler reads
     * socialItem when it is clicked, so it acts on whichever item is bound at that moment.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(getLayoutId(), this);

        header = findViewById(R.id.header);
        timeText = (TextView) findViewById(R.id.picture_time);

        userImage = (SmartImageView) findViewById(R.id.picture_user_image);
        ContactOpenListener contactOpenListener = new ContactOpenListener();
        userImage.setOnClickListener(contactOpenListener);

        userName = (TextView) findViewById(R.id.picture_user_name);
        caption = (DeepLinkedExpandableTextView) findViewById(R.id.picture_caption);
        setupCaption(caption);

        optionsButton = (ImageButton) findViewById(R.id.picture_options);

        repostCountText = (TextView) findViewById(R.id.repost_count_text);

        autoRepostText = (TextView) findViewById(R.id.auto_repost_text);
        regularViews = findViewById(R.id.regular_views);

        setOnOptionClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                environment.getMenu()
                        .showPopupMenu(PostActionMenu.QUICK_ACTIONS, socialItem, v,
                                AnchoredPopup.HorizontalAlign.RIGHT_BORDER, AnchoredPopup.VerticalPosition.BELOW_BOTTOM);
            }
        });

        userName.setOnClickListener(contactOpenListener);

        setOnClickListener(new CommentOpenListener());
    }

    /**
     * Returns early if the layout has no caption view. The expand listener stores the expanded
     * state per post id in the shared selection, and setCaption reads that state back whenever the
     * same post is bound again.
     */
    private void setupCaption(final DeepLinkedExpandableTextView caption) {
        if (caption == null) {
            return;
        }

        caption.setOnClickListener(new CommentOpenListener());
        TextCopyHelper.enableCopyOnLongPress(caption);

        caption.setOnExpandStateChangedListener(new ExpandableTextView.OnExpandStateChangedListener() {
            @Override
            public void onExpandStateChanged(ExpandableTextView textView, boolean isExpanded) {
                if (socialItem != null && socialItem.getPost() != null) {
                    environment.getSelection().setSelected(socialItem.getPost().postId(), caption.isExpanded());
                }
            }
        });
    }

    /**
     * Zero means no time and clears the label; reset relies on this.
     */
    private void setTime(long time) {
        timeText.setText(time == 0 ? "" : TimeUtils.getDateString(getContext(), time));
    }

    /**
     * The caption text comes from the CaptionProvider, not from the post; the post only supplies
     * its id and local time for link handling and the selection lookup. Without a provider this
     * asserts outside production and leaves the caption untouched. A caption of only whitespace,
     * for example three spaces, has a trimmed length of 0 and is hidden like an empty one.
     */
    private void setCaption(SocialPost post) {
        if (captionProvider == null) {
            TangoUtils.assertOnlyWhenNonProduction(false, "CaptionProvider must be set.");
            return;
        }

        String captionString = captionProvider.getCaption();
        if (!TextUtils.isEmpty(captionString) && TextUtils.getTrimmedLength(captionString) > 0) {
            // Both branches set the link mask, 0 when links are disabled, so a reused view does
            // not keep the link setting of an earlier bind.
            boolean enableLinks = socialFeedConfig.isLinkifyEnabled();
            caption.setLinksClickable(enableLinks);
            caption.setAutoLinkMask(enableLinks
                    ? Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS : 0);

            caption.setLinkMovementMethod(new TextLinkMovementMethod(post.postId(), post.localTime(), socialFeedConfig));
            caption.setText(captionString);
            caption.setVisibility(View.VISIBLE);
            // Expanded on the single-post screen, and elsewhere only if this post id was recorded
            // as expanded in the selection.
            caption.setExpanded(
                environment.getFeedContext() == FeedContext.SINGLE_POST ||
                environment.getSelection().contains(post.postId())
            );
        } else {
            caption.setVisibility(View.GONE);
        }
    }

    private void clearCaption() {
        caption.setText("");
        caption.setVisibility(View.GONE);
    }

    /**
     * Shows the formatted count only when isVisible is true and the count is positive, so 0 hides
     * the label. Does nothing when the layout has no repost counter.
     */
    private void setRepostCount(boolean isVisible, int repostCount) {
        if (repostCountText != null) {
            if (isVisible && repostCount > 0) {
                repostCountText.setVisibility(View.VISIBLE);
                repostCountText.setText(getContext().getString(R.string.social_repost_count_text, repostCount));

            } else {
                repostCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An avatar URL from an external-video post is applied first, because getAvatarUrl already
     * copes with a null post. A URL found here also suppresses the contact thumbnail load further
     * down. A null post or an empty user id resets the avatar and clears the name.
     */
    private void updateFromSocialPost(SocialPost post) {
        String avatarUrl = getAvatarUrl(post);
        boolean hasAvatarUrl = !TextUtils.isEmpty(avatarUrl);
        if (hasAvatarUrl) {
            Log.d("PostModuleTitleBar", "updateFromSocialPost, show post avatar.");
            userImage.smartSetImageUri(avatarUrl);
        }

        if (post == null || TextUtils.isEmpty(post.userId())) {
            if (post == null) {
                Log.e("PostModuleTitleBar", "updateFromSocialPost, post = null.");
            } else if (TextUtils.isEmpty(post.userId())) {
                Log.e("PostModuleTitleBar", "updateFromSocialPost, post.userId is empty, post.postId = " + post.postId());
            }
            userImage.smartResetImage();
            userName.setText("");
            return;
        }

        String userId = post.userId();

        // Channel authors get an empty name and the default thumbnail, and no name request is
        // made.
        if (post.userType() == ProfileType.ProfileTypeChannel) {
            userName.setText("");
            int res = R.drawable.ic_contact_thumb_default;
            userImage.smartSetImageResource(res);
        } else {
            // The name arrives later through userInfoListener, which drops it if the view now
            // shows a different author.
            ProfileNames.requestDisplayName(userId, userInfoListener, ListenerHolder.fromView(this));

            if (!hasAvatarUrl) {
                Contact contact = AppServices.getInstance().getContactService().getContactByAccountId(userId);

                // -1 is passed as the device contact id when the account has no matching local
                // contact.
                ContactThumbnailLoader.loadThumbnail(
                    userId,
                    contact == null ? -1L : contact.getDeviceContactId(),
                    userImage,
                    R.drawable.ic_contact_thumb_default
                );
            }
        }
    }

    /**
     * Shows the fixed system-account avatar and name and turns off avatar clicks.
     */
    private void showSystemAccount() {
        userImage.smartSetImageResource(R.drawable.ic_contact_thumb_system_account_square);
        userImage.setClickable(false);
        userName.setText("Acme");
    }

    /**
     * For the signed-in user's own post, the header is built at once from the local profile and
     * the user's own contact name. For anyone else the profile is requested. If the returned
     * profile already has data it is applied now; otherwise onProfileLoaded applies it when it
     * arrives.
     */
    private void setUserBirthdayAccount(final SocialPost post) {
        if (ProfileManager.getInstance().getProfile().userId().equals(post.userId())) {
            setBirthdayHeader(ProfileManager.getInstance().getProfile(), AppServices.getInstance().getContactService().getMyself().getDisplayName(AppServices.getInstance().getContactHelpService()));
        }
        else {
            Profile profile = ProfileRequestBuilder.forAccountId(post.userId())
                                                   .setProfileListener(this::onProfileLoaded)
                                                   .getProfile();
            if (profile.isDataReturned()) {
                setBirthdayHeader(profile, ProfileNames.getDisplayName(profile));
            }
        }
    }

    private void onProfileLoaded(Profile profile, boolean isFullProfile) {
        setBirthdayHeader(profile, ProfileNames.getDisplayName(profile));
    }

    /**
     * Puts the display name into the birthday header template and loads that profile's thumbnail.
     */
    private void setBirthdayHeader(final Profile profile, final String displayName) {
        final Context context = getContext();
        userName.setText(context.getString(R.string.nc_birthday_hdr_tmpl, displayName));
        ContactThumbnailLoader.loadProfileThumbnail(
            profile,
            userImage,
            R.drawable.ic_contact_thumb_default
        );
    }

    /**
     * True only for a bound repost item whose showPart is Original.
     */
    private boolean isShowingOriginal() {
        return socialItem != null && socialItem.isRepost() && showPart == ShowPart.Original;
    }

    /**
     * Returns null when no item is bound. For a repost shown as Original it returns the original
     * post, which can itself be null.
     */
    private SocialPost getDisplayingPost() {
        if (this.socialItem == null) {
            return null;
        }
        SocialPost post = this.socialItem.getPost();
        return isShowingOriginal() ? this.socialItem.getOriginalPost() : post;
    }

    /**
     * The auto-repost line is never used when the original part is shown.
     */
    private boolean shouldShowAutoRepostText(SocialPost pendingDisplayPost) {
        return pendingDisplayPost != null && !isShowingOriginal() && SocialPostUtils.isRepostNotFromUser(pendingDisplayPost);
    }

    /**
     * Single entry point for binding, and passing null clears the bar (reset does this). It works
     * in one of two modes. In auto-repost mode the line replaces the regular views and the
     * caption. Otherwise the regular header is filled, with a tinted background when the original
     * part of a repost is shown.
     */
    public void setSocialItem(SocialListItem item) {
        this.socialItem = item;

        // update views according to post
        SocialPost pendingDisplayPost = getDisplayingPost();

        if (pendingDisplayPost == null) {
            Log.d("PostModuleTitleBar", "setSocialItem, post = null.");
        }

        boolean showAutoRepostText = shouldShowAutoRepostText(pendingDisplayPost);

        if (autoRepostText != null) {
            autoRepostText.setVisibility(showAutoRepostText ? VISIBLE : GONE);
        }

        if (regularViews != null) {
            regularViews.setVisibility(showAutoRepostText ? GONE : VISIBLE);
        }

        caption.setVisibility(showAutoRepostText ? GONE : VISIBLE);

        if (showAutoRepostText) {
            updateRepostHeader(pendingDisplayPost);
        } else {
            if (isShowingOriginal()) {
                header.setBackgroundColor(getResources().getColor(R.color.social_original_post_title_bg));
            }
            else {
                header.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            // When the item reports isPostClickable and showPart is Original, the author area
            // shows either the birthday header or the system account instead of the post's own
            // author.
            if (item != null && item.isPostClickable() && showPart == ShowPart.Original) {
                if (pendingDisplayPost.postType().equals(PostType.PostTypeBirthday)) {
                    setUserBirthdayAccount(pendingDisplayPost);
                } else {
                    showSystemAccount();
                }
            } else {
                updateFromSocialPost(pendingDisplayPost);

                String userId = null;
                if (pendingDisplayPost != null) {
                    userId = pendingDisplayPost.userId();
                }

                // Avatar clicks are turned off when the post has no user id or its id is among the
                // environment's hashtags, which matches the early return in ContactOpenListener.
                boolean isChannel = TextUtils.isEmpty(userId) || this.environment.getHashtags().contains(userId);
                this.userImage.setClickable(!isChannel);
            }

            if (pendingDisplayPost != null) {
                setCaption(pendingDisplayPost);

                // A post whose postId is 0 shows its local time; any other post shows its server
                // time.
                long timeInMillis = pendingDisplayPost.postId() != 0 ? pendingDisplayPost.serverTime() : pendingDisplayPost.localTime();
                setTime(timeInMillis);
                setRepostCount(true, pendingDisplayPost.repostCount());

                userName.setVisibility(VISIBLE);
            } else {
                caption.setVisibility(GONE);
                timeText.setVisibility(GONE);
                setRepostCount(false, 0);

                userImage.setClickable(false);
                userImage.smartResetImage();

                userName.setVisibility(GONE);
            }

            // The options button follows the environment's show-title flag, but it is hidden for
            // the original part of a repost and for channel posts.
            boolean showThreeDot = environment.isShowTitle();

            if (isShowingOriginal()) {
                showThreeDot = false;
            } else if (pendingDisplayPost  != null && pendingDisplayPost.userType() == ProfileType.ProfileTypeChannel) {
                showThreeDot = false;
            }

            if (optionsButton != null) {
                optionsButton.setVisibility(showThreeDot ? VISIBLE : GONE);
            }

            // Padding and caption style depend on the item's layout and post style; both setters
            // throw on a value they do not handle.
            if (socialItem != null) {
                setBottomPaddingStyle(socialItem.getLayoutType());
                setCaptionFontStyle(socialItem.getPostStyle());
                caption.setMinLines(getResources().getInteger(this.socialItem.getCaptionMinLines()));
            }
        }
    }

    /**
     * Binds null to clear the content, then makes the time label and options button visible again
     * after the null bind hid them, so the next item starts with them shown.
     */
    public void reset() {
        setSocialItem(null);
        setTime(0);
        clearCaption();
        setRepostCount(false, 0);


        if (optionsButton != null) {
            optionsButton.setVisibility(VISIBLE);
        }
        timeText.setVisibility(VISIBLE);
    }

    /**
     * Zeroes the header padding and fills the auto-repost line. It returns unchanged when the item
     * has no original post. A channel original gets an empty name at once. Otherwise the name
     * callback checks that the bound item still shows an auto-repost line and that the original
     * author matches, because the view may have been rebound before the name arrived.
     */
    private void updateRepostHeader(SocialPost pendingDisplayPost) {
        final SocialPost originalPost = socialItem.getOriginalPost();

        if (originalPost == null) {
            return;
        }

        header.setPadding(0, 0, 0, 0);

        final SocialPostRepost repost = SocialPostRepost.cast(pendingDisplayPost, AppServices.getInstance().getSocialFeedService());

        String originalUserId = repost.originalPostUserId();
        if(originalPost.userType() == ProfileType.ProfileTypeChannel) {
            setAutoRepostText(repost, "");
        } else {
            ProfileNames.requestDisplayName(originalUserId, new ProfileNames.NameListener() {

                @Override
                public void onName(String userId, String displayString) {
                    if (socialItem != null && shouldShowAutoRepostText(socialItem.getPost()) &&
                            socialItem.getOriginalPost() != null) {
                        if (TextUtils.equals(userId, socialItem.getOriginalPost().userId())) {
                            setAutoRepostText(repost, displayString);
                        }
                    }
                }
            }, ListenerHolder.fromView(this));
        }

    }

    /**
     * Requests profiles for the auto-reposter ids, then formats the line from at most two reposter
     * names plus the total count. Example: with reposters [a, b, c] and autoReposterCount 3, the
     * names of a and b fill the two slots and the formatter gets 3. With only [a], the second slot
     * gets the name ProfileNames returns for a null profile. A reposter that is missing from the
     * returned list resolves the same way, and a null reposter vector fills both slots like this.
     */
    private void setAutoRepostText(SocialPostRepost repost, String originalPostUserDisplayString) {
        final Context context = environment.getContext();

        int reposterCount = repost.autoReposterCount();

        boolean originalPostIsMine = repost.originalPostUserId().equals(ProfileManager.getInstance().getAccountId());
        final RepostSource repostSource = repost.repostSource();
        final StringVector reposters = repost.autoReposters() != null ? repost.autoReposters() : new StringVector();

        final int actualReposterCount = reposterCount;
        final boolean ownPost = originalPostIsMine;
        final String originalPostUserName = originalPostUserDisplayString;

        ProfileService profileService = AppServices.getInstance().getProfileService();

        SocialCallbackHelper.dispatchResult(profileService.getProfileList(
            profileService.getDefaultRequestId(), reposters, GetFlag.Auto, ProfileDataLevel.Level2
        ), new SocialCallbackHelper.SocialCallbackAdapter() {
            @Override
            public void onData(SocialCallBackDataType data) {
                ProfileList profileList = ProfileList.cast(data, profileService);
                // Profiles are indexed by user id so that names can be looked up in the reposters'
                // own order, whatever order the service returns them in.
                Map<String, Profile> profileMap = new HashMap<>();

                for (int i = 0, count = (int) profileList.data().size(); i < count; i++)
                {
                    Profile profile = profileList.data().get(i);
                    profileMap.put(profile.userId(), profile);
                }

                // Always two slots, filled first from the real reposters and then with the
                // null-profile name.
                String[] userNames = new String[2];
                {
                    int i = 0;
                    for (int count = Math.min((int) reposters.size(), userNames.length); i < count; i++) {
                        userNames[i] = ProfileNames.getDisplayName(profileMap.get(reposters.get(i)));
                    }

                    for (int count = userNames.length; i < count; i++) {
                        userNames[i] = ProfileNames.getDisplayName(null);
                    }
                }

                CharSequence text = RepostTextFormatter.formatRepost(context, repostSource, userNames, actualReposterCount, ownPost, originalPostUserName);

                autoRepostText.setText(text);
            }

        }, ListenerHolder.fromView(this), false);
    }

    /**
     * Replaces the quick-actions handler set in init. Does nothing when the layout has no options
     * button.
     */
    public void setOnOptionClickListener(View.OnClickListener listener) {
        if (optionsButton != null) {
            optionsButton.setOnClickListener(listener);
        }
    }

    public void setEnvironment(FeedAdapterContext environment) {
        this.environment = environment;
    }

    public void setSocialFeedConfig(@android.support.annotation.NonNull SocialContext socialFeedConfig) {
        this.socialFeedConfig = socialFeedConfig;
    }
    
    /**
     * Combines the current time text and the suffix through a string resource. Call it after
     * setSocialItem, because binding rewrites the time label. A null or empty suffix leaves the
     * label unchanged, and each call appends to whatever text is already there.
     */
    public void appendTimestampSuffix(String timestampSuffix) {
        if (! TextUtils.isEmpty(timestampSuffix)) {
            CharSequence currentTimeText = timeText.getText();
            String annotatedTimeText = getResources().getString(R.string.post_sdk_timestamp, 
                currentTimeText, timestampSuffix);
            timeText.setText(annotatedTimeText);
        }
    }

    public void setShowPart(ShowPart showPart) {
        this.showPart = showPart;
    }

    public void expandCaption(boolean expanded) {
        caption.setExpanded(true);
    }

    /**
     * Returns the avatar URL only for posts that cast to an external-video post, and null
     * otherwise, including for a null post.
     */
    private String getAvatarUrl(SocialPost post) {
        if (post != null) {
            SocialPostExternalVideo externalVideo = SocialPostExternalVideo.cast(post, AppServices.getInstance().getSocialFeedService());

            if (externalVideo != null) {
                return externalVideo.avatarUrl();
            }
        }

        return null;
    }

    /**
     * Sets the whole header padding to just a bottom value chosen by layout type, so this
     * overrides the zeroed padding of a repost header. Any other type throws.
     */
    public void setBottomPaddingStyle(SocialListItem.PostLayout type) {
        switch (type) {
            case StatusPost:
                header.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.social_title_bar_bottom_padding_status_post));
                break;
            case TextPost:
                header.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.social_title_bar_bottom_padding_text_post));
                break;
            case NormalPostWithCaption:
                header.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.social_title_bar_bottom_padding_normal_post_with_caption));
                break;
            case NormalPostWithoutCaption:
                header.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.social_title_bar_bottom_padding_normal_post_without_caption));
                break;
            default:
                throw new RuntimeException("not supported");
        }
    }

    /**
     * Reads the size resource as pixels and converts it to sp before calling setTextSize, then
     * applies the colour. Any other style throws.
     */
    public void setCaptionFontStyle(SocialListItem.PostStyle style) {
        int sizeId;
        int fontColorId;

        switch (style) {
            case StatusPost:
                sizeId = R.dimen.social_title_bar_caption_font_size_status_post;
                fontColorId = R.color.social_post_caption_font_color_status_post;
                break;
            case NormalPost:
                sizeId = R.dimen.social_title_bar_caption_font_size_normal_post;
                fontColorId = R.color.social_post_caption_font_color_normal_post;
                break;
            default:
                throw new RuntimeException("not supported");
        }
        
        caption.setTextSize(ScreenUtils.convertPxToSp(getContext(), getResources().getDimensionPixelSize(sizeId)));
        caption.setTextColor(getResources().getColor(fontColorId));
    }

    /**
     * Opens comments for the displayed post. It skips when the clicked caption has a text
     * selection (Android reports -1 for both ends when there is none), for unrecognized items,
     * while the environment reports canLoadMore, and when no post is displayed. An auto-repost
     * from someone else redirects to the original post and is skipped if that post is missing.
     */
    private final class CommentOpenListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (v instanceof DeepLinkedExpandableTextView) {
                DeepLinkedExpandableTextView textView = (DeepLinkedExpandableTextView) v;
                if (textView.getSelectionStart() >= 0 || textView.getSelectionEnd() >= 0) {
                    return;
                }
            }

            if (socialItem instanceof UnrecognizedFeedType) {
                return;
            }

            if (environment.canLoadMore()) {
                return;
            }

            SocialPost post = getDisplayingPost();

            if (post == null) {
                return;
            }

            if (SocialPostUtils.isRepostNotFromUser(post)) {
                post = socialItem.getOriginalPost();

                if (post == null) {
                    return;
                }
            }

            CommentsActivity.startFromFeed(environment, post, true, false);
        }
    }

    /**
     * Opens the displayed author's profile. It ignores missing posts, empty user ids, hashtag ids
     * and channels. The feed context picks the source tag: the user feed maps to the own-profile
     * source, and any unlisted context maps to contact detail.
     */
    private final class ContactOpenListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            SocialPost post = getDisplayingPost();

            if (post == null) {
                return;
            }

            String userId = post.userId();

            if (TextUtils.isEmpty(userId) || environment.getHashtags().contains(userId)) {
                return;
            }

            if (post.userType() != ProfileType.ProfileTypeChannel) { // channels are not open-able
                final ContactDetailPayload.Source sourceLocation;
                switch (environment.getFeedContext()) {
                case TIMELINE_FEED:
                    sourceLocation = ContactDetailPayload.Source.FROM_TIME_LINE_FEED;
                    break;
                case THREADED_CONVERSATION:
                    sourceLocation = ContactDetailPayload.Source.FROM_MESSAGES_PAGE;
                    break;
                case SINGLE_POST:
                    sourceLocation = ContactDetailPayload.Source.FROM_SINGLE_POST_PAGE;
                    break;
                case USER_FEED:
                    sourceLocation = ContactDetailPayload.Source.FROM_MY_PROFILE_PAGE;
                    break;
                default:
                    sourceLocation = ContactDetailPayload.Source.FROM_CONTACT_DETAIL_PAGE;
                    break;
                }
                SocialUtils.openTangoProfile(getContext(), userId, sourceLocation);
            }
        }
    }

    /**
     * Header container whose padding and background are reset on each bind.
     */
    private View header;
    private TextView timeText;
    private SmartImageView userImage;
    private TextView userName;
    private DeepLinkedExpandableTextView caption;
    private ImageButton optionsButton;
    private TextView repostCountText;

    private View regularViews;
    private TextView autoRepostText;

    /**
     * Must be set before binding; it supplies the selection, menu, feed context, hashtags and
     * context.
     */
    private FeedAdapterContext environment;
    @android.support.annotation.Nullable
    private SocialContext socialFeedConfig;
    /**
     * The item bound most recently; click handlers and name callbacks read this, not the item they
     * were created for.
     */
    private SocialListItem socialItem;
    private CaptionProvider captionProvider;
    /**
     * Null until setShowPart is called, which counts as not Original.
     */
    private ShowPart showPart;

    /**
     * Receives display names requested by updateFromSocialPost. It ignores names for anyone but
     * the currently displayed post's author, wraps birthday posts in the header template, and then
     * runs setCaption for that post again.
     */
    ProfileNames.NameListener userInfoListener = new ProfileNames.NameListener() {
        @Override
        public void onName(String userId, String displayString) {
            final SocialPost post = getDisplayingPost();
            if (post != null && TextUtils.equals(userId, post.userId())) {
                final String titleName;
                if (post.postType().equals(PostType.PostTypeBirthday)) {
                    final Context context = getContext();
                    titleName = context.getString(R.string.nc_birthday_hdr_tmpl, displayString);
                } else {
                    titleName = displayString;
                }
                userName.setText(titleName);

                setCaption(post);
            }
        }
    };
}
