/*
 * Builds and refreshes one social feed row. It inflates a normal or threaded-conversation layout,
 * wires the title bars, footer, like list and touch overlay, and embeds the view made by the
 * AbstractPostController it was given. updateUI needs the views that inflateItemView assigns,
 * which is why createView runs the two in that order. refreshState reads the item's latest post,
 * passes the original post and its repost source to the content controller, and then redraws. The
 * row's bind and recycle calls go to the content controller's onShow and onHide.
 */
package com.prisatro.app.social.feeds.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.transition.TransitionManager;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.FeedItem;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.gift.GiftController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.social.feeds.widget.PostModuleFooterBar;
import com.prisatro.app.social.feeds.widget.PostModuleLikeList;
import com.prisatro.app.social.feeds.widget.PostModuleTitleBar;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.RepostSource;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostRepost;
import com.prisatro.corefacade.social.SocialPostSDK;
import com.prisatro.util.Log;

public class PostGeneralController extends FeedItem {
    /**
     * Log tag for the debug and error messages below.
     */
    private static final String TAG = "c";
    @NonNull
    private final SocialContext socialFeedConfig;

    private ViewGroup mRoot;
    private PostModuleTitleBar titleBar;
    private PostModuleTitleBar repostTitleBar;
    private PostModuleFooterBar footerBar;
    private PostModuleLikeList likeList;
    /**
     * Optional in the layout, so every use is null-checked. updateUI sets its side margins and
     * sets the background of contentView.
     */
    private ViewGroup contentWrapper;
    private ViewGroup contentView;
    /**
     * Owns the embedded content view. This row gives it the post, the repost source, the spans and
     * the show and hide calls.
     */
    private AbstractPostController contentController;
    /**
     * Caption source for the repost title bar. It reads the list item's own post on every call,
     * while the original title bar reads the content controller's post.
     */
    private CaptionProvider captionProvider = this::currentCaption;

    /**
     * Returns the caption of the list item's post, or an empty string when the item or its post is
     * null. For a repost this can differ from the original post that the content controller holds.
     */
    private String currentCaption() {
        SocialListItem item = (SocialListItem) getItem();
        String caption = "";
        if (item != null) {
            SocialPost post = item.getPost();
            if (post != null) {
                caption = post.caption();
            }
        }
        return caption;
    }

    /**
     * socialFeedConfig is later passed to both title bars during inflation.
     */
    public PostGeneralController(int id, SocialListItem item, FeedAdapterContext environment, AbstractPostController contentController, @NonNull SocialContext socialFeedConfig) {
        super(id, item, environment);
        this.contentController = contentController;
        this.socialFeedConfig = socialFeedConfig;
    }

    /**
     * Inflates a new layout and then fills it from the current item. updateUI must come after
     * inflation because it writes to the views that inflation assigns.
     */
    @Override
    public View createView(View recycledView) {
        View view = inflateItemView();
        updateUI();
        return view;
    }

    /**
     * Syncs the content controller with the item's current post before redrawing the row.
     */
    @Override
    public void refreshState() {
        SocialListItem listItem = (SocialListItem) getItem();
        SocialPost post = listItem.getPost();

        // The content controller gets the original post of a repost. A null result is only logged
        // and is still passed on.
        SocialPost originalPost = SocialPostUtils.getPostOrOriginal(post);
        if (originalPost == null) {
            Log.d(TAG, "onItemChanged, originalPost is null for post " + (post == null ? null : post.postId()));
        }
        contentController.setPost(originalPost);
        // Before inflation contentWrapper is still null, so this hook is skipped until the layout
        // exists.
        if (contentWrapper != null) {
            contentController.setupContentWrapper(contentWrapper);
        }
        // A repost carries its repost source, read through the feed-service cast. Any other post
        // type resets the source to RepostFromNotAvailable, so a reused controller does not keep
        // an old value.
        if (post != null && post.postType() == PostType.PostTypeRepost) {
            SocialPostRepost repostState = SocialPostRepost.cast(post, AppServices.getInstance().getSocialFeedService());
            contentController.setRepostSource(repostState.repostSource());
        } else {
            contentController.setRepostSource(RepostSource.RepostFromNotAvailable);
        }
        updateUI();
    }

    /**
     * Layout for ordinary feeds. It is protected so subclasses can replace it; the threaded layout
     * cannot be overridden.
     */
    protected int getLayoutRes() {
        return R.layout.social_feed_item;
    }

    private int getThreadedLayoutRes() {
        return R.layout.social_feed_tc_item;
    }

    /**
     * Consumes only the ACTION_DOWN of a touch on a post whose author state is blocked, and shows
     * a toast instead. Returning true consumes the event. All other events, and a null post, pass
     * through.
     */
    private boolean onOverlayTouch(FeedAdapterContext environment, View overlayWrapper, MotionEvent event) {
        // The mask removes the pointer-index bits, so multi-touch variants compare equal to the
        // plain action codes.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN && contentController.getPost() != null) {
            boolean isBlocked = ProfileStateHelper.stateForPost(contentController.getPost()).isBlocked;
            if (isBlocked) {
                environment.getToastManager().showToastRes(R.string.social_cannot_show_feed_blocked, Toast.LENGTH_SHORT);
                return true;
            }
        }
        return false;
    }

    /**
     * A click on a liker avatar in the footer expands or collapses the like list, when the layout
     * has one.
     */
    private void onLikerAvatarClick(View v) {
        if (likeList != null) {
            likeList.toggleExpanded();
        }
    }
    /**
     * Threaded conversations change both the layout and the web-link mode passed to the content
     * controller. The repost title bar, overlay, footer, like list and wrapper are null-checked.
     * The main title bar and post_content are used without a check.
     */
    protected View inflateItemView() {
        WebLinkViewMode mode = WebLinkViewMode.NORMAL;
        int layoutId = getLayoutRes();
        if (getAdapterContext().getFeedContext() == FeedContext.THREADED_CONVERSATION) {
            layoutId = getThreadedLayoutRes();
            mode = WebLinkViewMode.THREADED;
        }
        mRoot = (ViewGroup) LayoutInflater.from(getAdapterContext().getContext()).inflate(layoutId, null);
        FeedAdapterContext environment = getAdapterContext();
        repostTitleBar = mRoot.findViewById(R.id.post_module_repost_title_bar);
        if (repostTitleBar != null) {
            repostTitleBar.setEnvironment(environment);
            repostTitleBar.setSocialFeedConfig(socialFeedConfig);
            repostTitleBar.setShowPart(PostModuleTitleBar.ShowPart.Repost);
            repostTitleBar.setCaptionProvider(captionProvider);
        }

        // The original title bar takes its caption from the content controller, which holds the
        // original post. The repost bar uses captionProvider instead.
        titleBar = mRoot.findViewById(R.id.post_module_title_bar);
        titleBar.setCaptionProvider(contentController);
        titleBar.setEnvironment(environment);
        titleBar.setSocialFeedConfig(socialFeedConfig);
        titleBar.setShowPart(PostModuleTitleBar.ShowPart.Original);

        contentWrapper = mRoot.findViewById(R.id.post_content_wrapper);
        contentView = mRoot.findViewById(R.id.post_content);
        View postContentOverlay = mRoot.findViewById(R.id.post_content_overlay);
        if (postContentOverlay != null) {
            postContentOverlay.setOnTouchListener((View v, MotionEvent event) -> onOverlayTouch(environment, v, event));
        }
        footerBar = mRoot.findViewById(R.id.post_module_footer_bar);
        if (footerBar != null) {
            footerBar.setEnvironment(environment);
            footerBar.setOnLikerAvatarClickListener(this::onLikerAvatarClick);
        }
        likeList = mRoot.findViewById(R.id.post_module_like_list);
        if (likeList != null) {
            likeList.setEnvironment(environment);
        }
        // Set max-min spans for the controller supporting styled cards here.
        {
            // Spans are set before createView so the content controller can size a styled card.
            // For example, offsets 320 and 180 give a min of 180 and a max of 320.
            contentController.setMinSpan(Math.min(getOffsetX(), getOffsetY()));
            contentController.setMaxSpan(Math.max(getOffsetX(), getOffsetY()));
        }
        View view = contentController.createView(mode);
        // refreshState calls the same hook again. Here it runs once the content view has been
        // created.
        if (contentWrapper != null) {
            contentController.setupContentWrapper(contentWrapper);
        }

        // The content fills the width and takes the height it needs inside the post_content
        // container.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView.addView(view);

        mRoot.requestLayout();

        return mRoot;
    }

    /**
     * Redraws every module from the item's current post. A null post resets only the title bar and
     * returns, so the other modules keep their previous state.
     */
    public void updateUI() {
        // Animates the visibility and margin changes below. A failure here is logged and ignored
        // so the update still runs.
        try {
            TransitionManager.beginDelayedTransition(contentView);
        } catch (Exception ex) {
            Log.e("PostGeneralController", "Error in transition ", ex);
        }

        SocialListItem listItem = (SocialListItem) getItem();
        SocialPost post = listItem.getPost();
        if (post == null) {
            Log.e(TAG, "updateUI, post is null");
            titleBar.reset();
            return;
        }
        boolean isRepost = isRepost(post);

        // The repost bar is visible only for reposts, and then uses the caption-style bottom
        // padding.
        if (repostTitleBar != null) {
            if (isRepost) {
                repostTitleBar.setVisibility(View.VISIBLE);
                repostTitleBar.setBottomPaddingStyle(SocialListItem.PostLayout.NormalPostWithCaption);
            } else {
                repostTitleBar.setVisibility(View.GONE);
            }

            // The item is bound only for reposts. A hidden bar keeps whatever item it had before.
            if (post.postType() == PostType.PostTypeRepost) {
                repostTitleBar.setSocialItem(listItem);
            }
        }

        titleBar.setVisibility(View.VISIBLE);
        titleBar.setSocialItem(listItem);
        titleBar.setBottomPaddingStyle(listItem.getLayoutType());

        // Title bar margin is 0 for reposts and the protrude padding otherwise; see
        // getContentPadding.
        setHorizontalMargins(titleBar, getContentPadding(post));

        // SDK-published posts add the app title after the timestamp. If the cast returns null,
        // this step is skipped.
        if (post.subType().equals(SocialPostSDK.SubType())) {
            SocialPostSDK postSDK = SocialPostSDK.cast(post, AppServices.getInstance().getSocialFeedService());
            if (postSDK != null) {
                titleBar.appendTimestampSuffix(postSDK.appTitle());
            }
        }

        if (footerBar != null) {
            // The footer is hidden when isPostUserResolved or isRepostNotFromUser is true. The
            // click listeners are bound again on each update so they capture the current item.
            if (isFooterVisible(post)) {
                footerBar.setVisibility(View.VISIBLE);
                footerBar.setSocialItem(listItem);
                footerBar.setGiftClickListener(v -> onGiftClick(listItem, v));
                footerBar.setDiamondsClickListener(v -> onDiamondsClick(listItem, v));
            } else {
                footerBar.setVisibility(View.GONE);
            }
        }

        if (likeList != null) {
            likeList.setPost(post);
        }

        // Items that are not original posts get social_feed_picture_protrude_padding on each side
        // of the wrapper; original posts get 0.
        if (contentWrapper != null) {
               int space = 0;
               if (!listItem.isOriginalPost()) {
                   Context applicationContext = MainApplication.getInstance2();
                   space = applicationContext.getResources().getDimensionPixelOffset(R.dimen.social_feed_picture_protrude_padding);
               }
               setHorizontalMargins(contentWrapper, space);
               // Set background color for content view
               int bgColor = ResourcesCompat.getColor(getAdapterContext().getContext().getResources(), listItem.getOriginalTitleBackground(), null);
               contentView.setBackgroundColor(bgColor);
        }
    }

    /**
     * Does nothing when the adapter context has no gift handler. Otherwise the handler gets the
     * item, the row position and the footer bar.
     */
    private void onGiftClick(SocialListItem item, View v) {
        GiftController controller = getAdapterContext().getGiftHandler();
        if (controller != null) {
            controller.sendGift(item, getPosition(), footerBar);
        }
    }

    private void onDiamondsClick(SocialListItem item, View v) {
        GiftController controller = getAdapterContext().getGiftHandler();
        if (controller != null) {
            controller.sendDiamonds(item);
        }
    }

    /**
     * Reposts get no side margin. Other posts get the picture protrude padding, read from the
     * adapter context's resources.
     */
    private int getContentPadding(SocialPost post) {
        return isRepost(post) ? 0 : getAdapterContext().getContext().getResources().getDimensionPixelOffset(R.dimen.social_feed_picture_protrude_padding);
    }

    public PostModuleLikeList getLikeList() {
        return likeList;
    }

    /**
     * The view's current layout params must be MarginLayoutParams, or the cast fails. Setting them
     * back makes the view lay out again.
     */
    private void setHorizontalMargins(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();;
        params.leftMargin = margin;
        params.rightMargin = margin;
        view.setLayoutParams(params);
    }

    private boolean isRepost(SocialPost post) {
        return post.postType() == PostType.PostTypeRepost;
    }

    private boolean isFooterVisible(SocialPost post) {
        return !SocialPostUtils.isPostUserResolved(post) && !SocialPostUtils.isRepostNotFromUser(post);
    }

    /**
     * Passes row binding to the content controller's onShow hook.
     */
    @Override
    public void onBind() {
        contentController.onShow();
    }

    @Override
    public void onRecycle() {
        contentController.onHide();
    }
}
