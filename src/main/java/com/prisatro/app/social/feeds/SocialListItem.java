/*
 * Base list item for one social post, which may be a repost of another post. The constructor
 * resolves the original post once and marks reposts as original-post entries, which gives them the
 * original-post title background. getDisplayPost shows the original for reposts. canPerform, which
 * is final, filters actions by post type, sharing rules and the poster's profile state from
 * ProfileStateHelper, then defers to the overridable isActionAllowed. perform carries out the
 * action through SocialDialogs, the host or the comments screen. The layout, style, caption and
 * click methods are defaults for subclasses.
 */
package com.prisatro.app.social.feeds;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.PostDetailArgs;
import com.prisatro.app.social.SocialAnalytics;
import com.prisatro.app.social.SocialDialogs;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.Log;

public abstract class SocialListItem extends FeedItem {
    public enum PostStyle {
        NormalPost, StatusPost,
    }

    public enum PostLayout {
        NormalPostWithCaption,
        NormalPostWithoutCaption,
        StatusPost,
        TextPost,
    }

    private static String TAG = "r";

    /**
     * Only the constructor and isRepost tolerate a null post; the action, layout and reward
     * getters dereference it.
     */
    private final SocialPost post;
    private SocialPost originalPost;
    /**
     * -1 marks an item whose list position has not been set.
     */
    private int position = -1;
    private boolean isOriginalPost;

    protected SocialListItem(FeedKey source, SocialPost post) {
        this(source, post, false);
    }

    protected SocialListItem(FeedKey source, SocialPost post, boolean isOriginalPost) {
        super(source);
        this.post = post;
        this.position = -1;
        // May be null; for a repost, a null original is what isOriginalMissing reports.
        this.originalPost = SocialPostUtils.getOriginalPost(post);

        // reposts always get the original-post title background
        this.isOriginalPost = isOriginalPost || isRepost();

        if (post == null) {
            Log.d(TAG, "SocialListItemPost, m_post = null");
        }
        else {
            Log.d(TAG, "SocialListItemPost, m_post.postId = " + post.postId() + ", m_post.userId = " + post.userId());
        }

        if (originalPost == null) {
            Log.d(TAG, "SocialListItemPost, m_originalPost = null");
        }
        else {
            Log.d(TAG, "SocialListItemPost, m_post.postId = " + originalPost.postId() + ", m_post.userId = " + originalPost.userId());
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getOriginalTitleBackground(){
        return isOriginalPost? R.color.social_original_post_title_bg : R.color.transparent;
    }

    public SocialPost getPost() {
        return post;
    }

    /**
     * True only for a repost whose original could not be resolved.
     */
    public boolean isOriginalMissing() {
        return isRepost() && originalPost == null;
    }

    public boolean isRepost() {
        return post != null && post.postType() == PostType.PostTypeRepost;
    }

    // a repost is displayed through its original post
    public SocialPost getDisplayPost() {
        return isRepost() ? originalPost : post;
    }

    public SocialPost getOriginalPost() {
        return originalPost;
    }

    /**
     * Actions without a case here, such as SAVE, SAVE_ITEM and SHARE_ON_FACEBOOK, do nothing at
     * this level. DELETE removes the post at once; the confirmation step lives in PostActionMenu.
     */
    @Override
    public void perform(ItemAction action, ActionHost host) {
        switch (action) {
            case BLOCK:
                blockOrHide(SocialDialogs.BlockAction.BLOCK, host);
                break;

            case REPORT:
                SocialDialogs.showReportDialog(host.getActivity(), post.userId(), host.getContactSource().toString(), SocialAnalytics.SocialContextSource.POST_ACTION);
                break;

            case UNBLOCK:
                SocialDialogs.showUnblockDialog(host.getActivity(), post.userId(), host.getContactSource().toString(), SocialAnalytics.SocialContextSource.POST_ACTION);
                break;

            case UNHIDE_USER:
                SocialDialogs.unhideContact(post.userId(), host.getContactSource().toString(), SocialAnalytics.SocialContextSource.POST_ACTION);
                break;

            case HIDE_USER:
                blockOrHide(SocialDialogs.BlockAction.HIDE, host);
                break;

            case DELETE:
                host.getHost().removePost(post);
                break;
            case FORWARD:
                forwardPost(host);
                break;
            case REPOST:
                openComments(host);
                break;
        }
    }

    private void blockOrHide(SocialDialogs.BlockAction action, ActionHost host) {
        SocialDialogs.showBlockOrHideDialog(host.getActivity(), post.userId(), action, host.getContactSource().toString(), SocialAnalytics.SocialContextSource.POST_ACTION, ListenerHolder.fromContext(host.getActivity()));
    }

    private void forwardPost(ActionHost host) {
        SocialPostUtils.fetchAndForward(post, host.getActivity(), host.getContactSource());
    }

    /**
     * Opens the comments screen in add-repost mode, with the keyboard allowed and no scroll to the
     * bottom.
     */
    private void openComments(ActionHost host) {
        PostDetailArgs args = new PostDetailArgs()
                .setPost(post)
                .setDisableScrollToBottom(true)
                .setAddRepostMode(true)
                .setDisableShowKeyboard(false);
        CommentsActivity.start(host.getActivity(), post, args, null);
    }

    /**
     * BLOCK, REPORT and FORWARD are refused for reposts before the profile checks run.
     * SHARE_ON_FACEBOOK needs a resolved post with a nonzero id. Channel posts and birthday posts
     * then pass without a profile check. Any other post needs canShareMyPost and then falls
     * through to isActionAllowed, which in this class has no SHARE_ON_FACEBOOK case and so returns
     * false.
     */
    @Override
    public final boolean canPerform(ItemAction action) {
        switch (action) {
            case BLOCK:
            case REPORT:
            case FORWARD:
                if (post.postType() == PostType.PostTypeRepost) {
                    return false;
                }
                return isActionAllowed(action);
            case SHARE_ON_FACEBOOK:
                SocialPost originalPost = SocialPostUtils.getPostOrOriginal(post);
                if (originalPost == null || originalPost.postId() == 0) return false;

                //always enabled for channels
                if (post.userType() == ProfileType.ProfileTypeChannel) {
                    return true;
                }

                //always enabled for birthday post
                if (originalPost.postType().equals(PostType.PostTypeBirthday)) {
                    return true;
                }

                if (!ProfileStateHelper.stateForPost(post).canShareMyPost) return false;
                //otherwise fall-thru
            default:
                return isActionAllowed(action);
        }
    }

    /**
     * Any action without a case, for example FORWARD, SAVE or SHARE_ON_FACEBOOK, is refused unless
     * a subclass overrides this method.
     */
    protected boolean isActionAllowed(ItemAction action) {
        ProfileStateHelper.ProfileState state = ProfileStateHelper.stateForPost(post);
        switch (action) {
            case BLOCK:
                return !(state.isSelf || state.isBlocked);
            case REPORT:
                return !(state.isSelf || state.isBlocked);
            case HIDE_USER:
                // Hide and unhide are mirror images: both require someone other than self who is a
                // friend or address-book contact, and they differ only in the current hidden
                // state.
                return !state.isSelf && (state.isFriend || state.isAddressbookContact) && !state.isHidden;
            case UNBLOCK:
                return !state.isSelf && state.isBlocked;
            case UNHIDE_USER:
                return !state.isSelf && (state.isFriend || state.isAddressbookContact) && state.isHidden;
            case DELETE:
                return state.isSelf;
            case REPOST:
                // A repost needs a channel author or a shareable profile, plus a real (nonzero)
                // post id.
                return (post.userType() == ProfileType.ProfileTypeChannel || state.canShareMyPost) && post.postId() != 0;
        }

        return false;
    }

    public boolean isOriginalPost() {
        return isOriginalPost;
    }

    protected void setOriginalPost(boolean originalPost) {
        isOriginalPost = originalPost;
    }

    public String getDeletedText() {
        return TangoApplication.getInstance().getApplicationContext().getString(R.string.tc_social_post_deleted);
    }

    /**
     * Refreshes the displayed post, which is the original for a repost.
     */
    public void update() {
        SocialPostUtils.refreshPost(getDisplayPost());
    }

    public int rewardPoints() {
        return post.rewardPoints();
    }

    public @Nullable String getTopGifter() {
        return post.topGifter();
    }

    public PostLayout getLayoutType() {
        // TextUtils.isEmpty treats null and "" alike, so both give the no-caption layout.
        if (TextUtils.isEmpty(post.caption())) {
            return PostLayout.NormalPostWithoutCaption;
        } else {
            return PostLayout.NormalPostWithCaption;
        }
    }

    public PostStyle getPostStyle() {
        return PostStyle.NormalPost;
    }

    public int getCaptionMinLines() {
        // Returns the integer resource id, not the line count itself.
        return R.integer.post_caption_min_lines;
    }

    public boolean isPostClickable() {
        return false;
    }
}
