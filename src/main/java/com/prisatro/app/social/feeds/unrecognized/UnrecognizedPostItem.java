/*
 * Draws a placeholder card for a post the app cannot render: the usual title bars, a content block
 * with an update button, and a hidden footer and like list. The card binds only when the list item
 * is an UnrecognizedFeedType; refreshState re-reads it and updateUI shows or hides the repost and
 * original title bars. The original bar's caption arrives asynchronously: updateUI requests the
 * owner's display name, and the name listener formats the caption and pushes it to the bar.
 */
package com.prisatro.app.social.feeds.unrecognized;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prisatro.app.R;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.FeedItem;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.controller.CaptionProvider;
import com.prisatro.app.social.feeds.widget.PostModuleTitleBar;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Presentational logic for unrecognized Post.
 *
 * Meant to be used from the {@link UnrecognizedPostFactory}.
 *
 */
public class UnrecognizedPostItem extends FeedItem {

    /**
     * Null whenever the bound item is not an UnrecognizedFeedType; updateUI then hides both title
     * bars and does nothing else.
     */
    private UnrecognizedFeedType postItem = null;
    /**
     * Empty until the display-name callback fills it. It is reset to empty on each refreshState so
     * a previous post's caption is not shown.
     */
    private String caption = "";

    private PostModuleTitleBar repostTitleBar;
    private PostModuleTitleBar originalTitleBar;


    ProfileNames.NameListener userNameListener = new ProfileNames.NameListener() {
        @Override
        public void onName(String accountId, String userName) {
            // Callbacks are matched against the bound post's user id, so a name for any other
            // account, or one arriving with no post bound, changes nothing.
            if (postItem == null || !TextUtils.equals(accountId, postItem.getPost().userId())) {
                return;
            }
            // The caption string is formatted from the received user name and the app name from
            // MultiAppUtils.
            caption = getAdapterContext().getContext().getString(R.string.social_feed_unrecognized_post_title, userName, MultiAppUtils.getInstance().getAppName());
            if (originalTitleBar != null) {
                originalTitleBar.setSocialItem(postItem); // update caption
            }
        }
    };

    private CaptionProvider repostCaptionProvider = new CaptionProvider() {
        @Override
        public String getCaption() {
            // Reads the repost's own caption from the current post on every call, returning an
            // empty string when the item or its post is null.
            SocialListItem feedItem = (SocialListItem) getItem();
            String commment = "";
            if( feedItem != null) {
                SocialPost post = feedItem.getPost();
                if (post != null) {
                    commment = post.caption();
                }
            }
            return commment;
        }
    };

    private CaptionProvider originalCaptionProvider = new CaptionProvider() {
        @Override
        public String getCaption() {
            return caption;
        }
    };

    @NonNull
    private final SocialContext feedConfig;

    public UnrecognizedPostItem(int position, com.prisatro.app.social.FeedItem socialItem, FeedAdapterContext adapterContext, SocialContext feedConfig) {
        super(position, socialItem, adapterContext);
        this.feedConfig = feedConfig;
        updateItemReference();
    }

    private void updateItemReference() {
        // An item of any other type, including null, leaves postItem null.
        if (getItem() instanceof UnrecognizedFeedType) {
            postItem = (UnrecognizedFeedType) getItem();
        } else {
            postItem = null;
        }
    }

    @Override
    protected void refreshState() {
        // Clears the caption before rebinding; updateUI then requests the name again for the new
        // post.
        caption = "";
        updateItemReference();
        updateUI();
    }

    private void updateUI() {
        if (postItem == null) {
            if (repostTitleBar != null) {
                repostTitleBar.setVisibility(View.GONE);
            }
            if (originalTitleBar != null) {
                originalTitleBar.setVisibility(View.GONE);
            }
            return;
        }
        SocialPost unrecognizedPost = postItem.getPost();

        // Setup repost title bar.
        if (repostTitleBar != null) {
            // The repost bar shows only for repost posts and takes its caption from the repost
            // itself.
            if (unrecognizedPost.postType() == PostType.PostTypeRepost) {
                repostTitleBar.setVisibility(View.VISIBLE);
                repostTitleBar.setCaptionProvider(repostCaptionProvider);
                repostTitleBar.setSocialItem(postItem);
            } else {
                repostTitleBar.setVisibility(View.GONE);
            }
        }

        // Setup original title bar.
        if (originalTitleBar != null) {
            // A missing original hides the original bar; otherwise the bar shows the name-based
            // caption, which stays empty until the name arrives.
            if (postItem.isOriginalMissing()) {
                originalTitleBar.setVisibility(View.GONE);
            } else {
                originalTitleBar.setVisibility(View.VISIBLE);
                originalTitleBar.setCaptionProvider(originalCaptionProvider);
                originalTitleBar.setSocialItem(postItem);
            }
        }

        // Get name of unrecognized post owner.
        if (postItem.getPost().userType() != ProfileType.ProfileTypeChannel) {
            // Channel profiles get no name request, so their original caption stays empty; for any
            // other profile a request goes out on every updateUI.
            ProfileNames.requestDisplayName(postItem.getPost().userId(), userNameListener, ListenerHolder.fromContext(getAdapterContext().getContext()));
        }
    }

    @Override
    public View createView(final View view) {
        FeedAdapterContext adapterContext = getAdapterContext();

        int socialFeedItemLayout = R.layout.social_feed_item;
        int unrecognizableContentLayout = R.layout.social_feed_unrecognizable;
        // Threaded conversation contexts swap both the outer item layout and the content layout
        // for their own variants.
        if (adapterContext.getFeedContext() == FeedContext.THREADED_CONVERSATION) {
            socialFeedItemLayout = R.layout.social_feed_tc_item;
            unrecognizableContentLayout = R.layout.social_feed_unrecognizable_tc;
        }
        View itemView = LayoutInflater.from(adapterContext.getContext()).inflate(socialFeedItemLayout, null);

        // Optional parts are configured only when findViewById finds them in the chosen layout.
        repostTitleBar = (PostModuleTitleBar) itemView.findViewById(R.id.post_module_repost_title_bar);
        if (repostTitleBar != null) {
            repostTitleBar.setEnvironment(adapterContext);
            repostTitleBar.setSocialFeedConfig(this.feedConfig);
            repostTitleBar.setShowPart(PostModuleTitleBar.ShowPart.Repost);
        }

        originalTitleBar = (PostModuleTitleBar) itemView.findViewById(R.id.post_module_title_bar);
        if (originalTitleBar != null) {
            originalTitleBar.setEnvironment(adapterContext);
            originalTitleBar.setSocialFeedConfig(this.feedConfig);
            originalTitleBar.setShowPart(PostModuleTitleBar.ShowPart.Original);
            originalTitleBar.expandCaption(true);
        }

        View footerBar = itemView.findViewById(R.id.post_module_footer_bar);
        if (footerBar != null) {
            footerBar.setVisibility(View.GONE);
        }

        View likeList = itemView.findViewById(R.id.post_module_like_list);
        if (likeList != null) {
            likeList.setVisibility(View.GONE);
        }

        View content = LayoutInflater.from(adapterContext.getContext()).inflate(unrecognizableContentLayout, null);
        ((ViewGroup) itemView.findViewById(R.id.post_content))
                .addView(content);

        // Pad the content area horizontally.
        View contentArea = itemView.findViewById(R.id.content_area);
        if (contentArea != null) {
            contentArea.setPadding(
                    (int) itemView.getResources().getDimension(R.dimen.social_feed_picture_protrude_padding), 0,
                    (int) itemView.getResources().getDimension(R.dimen.social_feed_picture_protrude_padding), 0
            );
        }

        // The button label is formatted with the app name, and a tap passes the adapter's context
        // to TangoUtils.openTangoMarket.
        Button updateTangoBtn = (Button) content.findViewById(R.id.btn_update_tango);
        updateTangoBtn.setText(getAdapterContext().getContext().getString(R.string.social_feed_unrecognized_post_update_tango, MultiAppUtils.getInstance().getAppName()));
        updateTangoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TangoUtils.openTangoMarket(getAdapterContext().getContext());
            }
        });

        // Runs after the title bars are assigned above, so the bars get their visibility and
        // captions on first creation.
        updateUI();
        return itemView;
    }
}
