/*
 * Runs the footer bar under a social feed post, with like, comment, share or forward, options,
 * gift and diamond-reward controls. setSocialItem binds a SocialListItem and calls refresh, which
 * reads counts and flags from the post and recomputes every control's visibility. initViews
 * registers four MessageCenter listeners for block, like, liker and comment events; each acts only
 * when the event concerns the bound post or its shown liker. onClick checks the blocked state for
 * most controls and forwards to replaceable listeners. Liking toggles the post locally, animates,
 * and sends a request whose error callback reloads the bar; options, share and forward clicks use
 * the menu given to setMenu.
 */
package com.prisatro.app.social.feeds.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.transition.TransitionManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.AutoRepostDialog;
import com.prisatro.app.social.FeedItem.ItemAction;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.events.PostIdEvent;
import com.prisatro.app.social.events.PostLocalTimeEvent;
import com.prisatro.app.social.feeds.PostActionMenu;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.birthday.BirthdayPostHandler;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.app.util.SimpleAnimationListener;
import com.prisatro.app.widget.AnchoredPopup;
import com.prisatro.call_base.controller.EngagementHandler;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.MessageCenter.Message2;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.util.ContactDetailPayload;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tango.android.widget.SmartImageView;

public class PostFooterBar extends LinearLayout implements View.OnClickListener{
	/**
	 * Candidate share actions; getShareMenu keeps all four only when the share-button config flag
	 * is on, otherwise it drops REPOST.
	 */
	private static final ItemAction[] shareMenuItems = new ItemAction[] {
			ItemAction.REPOST,
			ItemAction.FORWARD,
			ItemAction.SAVE,
			ItemAction.SAVE_ITEM,
			};
	
	/* a thin cache to not query configService
	 * provides more or less minimum config caching needed for PostFooterBar instances */
	private static Boolean cachedShowShareButton;
	/**
	 * Static, so every footer bar in the process shares it; it is built once and nothing in this
	 * class resets it.
	 */
	private static ItemAction[] cachedShareMenu;
	
	/**
	 * On the first call, reads the config flag with false as the fallback argument and stores it
	 * in the static cache; null means not read yet, so later calls skip the config service.
	 */
	private boolean getShowSharedButton() {
		if (cachedShowShareButton == null) {
			cachedShowShareButton = AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("post_footer_show_share_button.v2", false);
		}
		return cachedShowShareButton;
	}
	
	/**
	 * Example: with the flag off, the cached menu becomes FORWARD, SAVE, SAVE_ITEM; with it on, it
	 * is the same array as shareMenuItems.
	 */
	private ItemAction[] getShareMenu() {
		if (cachedShareMenu == null) {
			if (getShowSharedButton()) {
				cachedShareMenu = shareMenuItems;
			} else {
				// Copied into an ArrayList because the list from Arrays.asList has a fixed size,
				// so remove on it would throw UnsupportedOperationException.
				ArrayList<ItemAction> menu = new ArrayList<ItemAction>(Arrays.asList(shareMenuItems));
				menu.remove(ItemAction.REPOST);
				cachedShareMenu = menu.toArray(new ItemAction[menu.size()]);
			}
		}
		return cachedShareMenu;
	}
	
	
	/**
	 * The value last passed to setOptions; updateOptionsVisibility combines it with the bound item
	 * and the profile type.
	 */
	private boolean optionsVisible;

	/**
	 * Set by refresh through setBlocked and by blockEventListener; onClick reads it to refuse
	 * every action except options.
	 */
	private boolean blocked;
	
	private SocialListItem feedItem;
	private PostActionMenu feedMenu;
	
	private ImageView likeIcon;
	private TextView likeCountView;
	private ImageView commentIcon;
	private TextView commentCountView;
	/**
	 * User id of the liker whose avatar is shown; likerEventListener matches incoming UserIdFilter
	 * events against it.
	 */
	private String lastLikerName;
	/**
	 * Once set by hideRewardPoints, the gift button and diamond frame stay hidden on later
	 * refreshes; nothing here clears it.
	 */
	private boolean rewardHidden;
	/**
	 * Screen width in dp, shared by all instances and measured once by initScreenWidth; 0 means
	 * not measured yet.
	 */
	static float screenWidth;
	/**
	 * Only sets the flag; the views change on the next refresh, when updateGiftAndBadges runs.
	 */
	public void hideRewardPoints() {
		rewardHidden = true;
	}
	// Diamond reward related
	private TextView diamondLabel;
	private View diamondFrame;
	private SmartImageView topGifterAvatar;
	private View gifterBadge;


	
	/**
	 * Cleared for good by hideLikeArea and hideCommentArea, so later updates keep those areas
	 * gone.
	 */
	private boolean likeAreaVisible = true;
	private boolean commentAreaVisible = true;

	
	private View likeClickArea;
	private View commentClickArea;
	private View likeDivider;
	private View commentDivider;
	private boolean likedByMe;
	private OnClickListener commentClickListener;
	private LikeClickListener likeClickListener;
	private OnClickListener shareClickListener;
	private OnClickListener forwardClickListener;
	private View likerAvatarClickArea;
	private OnClickListener likerAvatarClickListener;
	private OnClickListener optionClickListener;
	private View headerSpace;
	private View likeContainer;
	private OnClickListener giftClickListener;
	private OnClickListener diamondsClickListener;
	
	private View shareButton;
	private View forwardButton;
	private View optionsButton;

	/**
	 * Set by setShareAndForwardVisible; when false, updateShareButtons hides both buttons without
	 * checking the item.
	 */
	private boolean shareForwardVisible = true;
	private View giftButton;
	private SmartImageView likerAvatar;

	protected ImageView likeBadge;
    /**
     * first is the icon shown when the user has liked the post, second when not; setSocialItem
     * swaps both for birthday posts.
     */
    private Pair<Integer, Integer> likeIcons = new Pair<Integer, Integer>(R.drawable.ic_feed_like_highlight, R.drawable.ic_feed_like);
    private int likeBadgeRes = R.drawable.social_like_badge;
    
    
    /**
     * The holder class creates the shared NumberFormat on the first formatCount call;
     * getNumberInstance uses the default locale, so grouping separators follow it.
     */
    private static final class NumberFormatHolder {
        private static final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    }

    public void setGiftClickListener(OnClickListener clickListener) {
    	this.giftClickListener = clickListener;
    }
    
    public void setDiamondsClickListener(OnClickListener clickListener) {
    	this.diamondsClickListener = clickListener;
    }
    
	/**
	 * The bar is inflated and listening after construction but shows no post until setSocialItem
	 * is called.
	 */
	public PostFooterBar(final Context context, AttributeSet attr) {
		super(context, attr);
		initViews(context);
	}

	/**
	 * A PostIdEvent for the bound post triggers a refresh that reloads the post first; in a
	 * released batch it stops after the first match, because one reload covers them all.
	 */
	private MessageCenter.MessageListener commentEventListener = new MessageCenter.MessageListener() {

		@Override
		public void onMessagesReleased(List<Message2> messages) {
			for (Message2 msg : messages) {
				if (handleCommentEvent(msg)) {
					break;
				}
			}
		}

		@Override
		public void onMessage(Message2 msg) {
			handleCommentEvent(msg);
		}

		private boolean handleCommentEvent(Message2 msg) {
			PostIdEvent event = (PostIdEvent) msg;
			if (feedItem != null && feedItem.getPost() != null
					&& feedItem.getPost().postId() == event.getPostId()) {
				refresh(true);
				return true;
			} else {
				return false;
			}
		}
	};

	private MessageCenter.MessageListener likeEventListener = new MessageCenter.MessageListener() {

		@Override
		public void onMessagesReleased(List<Message2> messages) {
			// Walks the batch from its end and stops at the first event for this post, since one
			// reload brings the latest like state.
			for (int i = messages.size() - 1; i >= 0; i --) {
				if (handleLikeEvent(messages.get(i))) {
					break;
				}
			}
		}

		@Override
		public void onMessage(Message2 msg) {
			handleLikeEvent(msg);
		}

		private boolean handleLikeEvent(Message2 msg) {
			PostLocalTimeEvent event = (PostLocalTimeEvent) msg;
			if (feedItem != null && feedItem.getPost() != null
					&& event.getPostId() == feedItem.getPost().postId()) {
				// The post is reloaded before refreshLikers so the count and last liker it reads
				// are current.
				SocialPostUtils.refreshPost(feedItem.getPost());
				
				refreshLikers();
				
				return true;
				
			} else {
				return false;
			}
		}
	};


	private MessageCenter.MessageListener likerEventListener = new MessageCenter.MessageListener() {

		@Override
		public void onMessagesReleased(List<Message2> messages) {
			// Returns before the loop when no post is bound, since handleLikerEvent would
			// otherwise compare against an unset liker.
			if (feedItem == null || feedItem.getPost() == null) {
				return;
			}
			for (int i = messages.size() - 1; i >= 0; i --) {
				if (handleLikerEvent(messages.get(i))) {
					break;
				}
			}
		}

		@Override
		public void onMessage(Message2 msg) {
			if (feedItem == null || feedItem.getPost() == null) {
				return;
			}
			handleLikerEvent(msg);
		}

		private boolean handleLikerEvent(Message2 msg) {
			UserIdFilter filter = (UserIdFilter) msg;
			// Only events naming the liker now on screen refresh the liker avatar and count.
			if (filter.contains(lastLikerName)) {
				refreshLikers();
				return true;
			}
			return false;
		}
	};
	
	private MessageCenter.MessageListener blockEventListener = new MessageCenter.MessageListener() {

		@Override
		public void onMessagesReleased(List<Message2> messages) {
			if (feedItem == null || feedItem.getPost() == null) {
				return;
			}
			// Only need to refresh the state to the latest
			for (int i = messages.size() - 1; i >= 0; i --) {
				BlockedUserInfo userInfo = (BlockedUserInfo) messages.get(i);
				if (TextUtils.equals(feedItem.getPost().userId(), userInfo.getUserId())) {
					blocked = userInfo.isBlocked();
					break;
				}
			}
		}

		@Override
		public void onMessage(Message2 msg) {
			BlockedUserInfo userInfo = (BlockedUserInfo) msg;
			if (feedItem != null && feedItem.getPost() != null &&
					TextUtils.equals(feedItem.getPost().userId(), userInfo.getUserId())) {
				blocked = userInfo.isBlocked();
			}
		}
	};


	private void onGiftClick(final View v) {
		if (giftClickListener != null) {
			giftClickListener.onClick(v);
		}
	}
	
	private void onDiamondClick(final View v) {
		if (diamondsClickListener != null) {
			diamondsClickListener.onClick(v);
		}
	}
	
	/**
	 * Uses feedMenu, so setMenu must have been called before the options button is tapped.
	 */
	private void onOptionClick(final View v) {
		feedMenu.showPopupMenu(PostActionMenu.QUICK_ACTIONS, feedItem, v,
				AnchoredPopup.HorizontalAlign.RIGHT_BORDER,
				AnchoredPopup.VerticalPosition.BELOW_BOTTOM);
	}

	/**
	 * Reads the blocked state fresh from ProfileStateHelper instead of the blocked field, then
	 * offers the share menu built by getShareMenu.
	 */
	private void onShareClick(final Context context, final View v) {
		ProfileStateHelper.ProfileState state = ProfileStateHelper.stateForPost(feedItem.getPost());
		if (state.isBlocked) {
			Toast.makeText(context, R.string.social_feed_person_is_blocked,
					Toast.LENGTH_SHORT).show();
		} else {
			feedMenu.showMenuDialog(getShareMenu(), feedItem);
		}
	}

	private void onForwardClick(final Context context, final View v) {
		ProfileStateHelper.ProfileState state = ProfileStateHelper.stateForPost(feedItem.getPost());
		if (state.isBlocked) {
			Toast.makeText(context, R.string.social_feed_person_is_blocked,
					Toast.LENGTH_SHORT).show();
		} else {

			// Forward runs straight away through the menu's action handler, with no menu dialog.
			feedMenu.performAction(feedItem, ItemAction.FORWARD);
		}
	}

	/**
	 * Inflates the layout into this view and wires the click targets; like, comment, share,
	 * forward, liker avatar, top gifter and options go through onClick, while gift and diamond go
	 * to their own handlers and skip the blocked check.
	 */
	private void initViews(final Context context) {
		LayoutInflater.from(context).inflate(R.layout.post_general_footer_bar, this);
		likeClickArea = findViewById(R.id.picture_like_click_area);
		likeClickArea.setOnClickListener(this);
		likeIcon = (ImageView) findViewById(R.id.picture_like);
		likeCountView = (TextView)findViewById(R.id.post_like_count);
		likeDivider = findViewById(R.id.like_right_divider);
		commentClickArea = findViewById(R.id.picture_comment_click_area);
		commentClickArea.setOnClickListener(this);
		commentIcon = (ImageView) findViewById(R.id.picture_comment);
		commentCountView = (TextView) findViewById(R.id.picture_comment_count);
		commentDivider = findViewById(R.id.comments_right_divider);
		shareButton = findViewById(R.id.feed_share);
		shareButton.setOnClickListener(this);
		forwardButton = findViewById(R.id.feed_forward);
		forwardButton.setOnClickListener(this);
		giftButton = findViewById(R.id.post_gift);
		giftButton.setOnClickListener(v -> onGiftClick(v));
		diamondLabel = (TextView) findViewById(R.id.diamond_label);
		diamondFrame = findViewById(R.id.diamond_frame);
		diamondLabel.setOnClickListener(v -> onDiamondClick(v));
		topGifterAvatar = (SmartImageView) findViewById(R.id.top_gifter_avatar);
		gifterBadge = findViewById(R.id.gifter_badge);
		topGifterAvatar.setOnClickListener(this);
		headerSpace = findViewById(R.id.header_space);
		likeContainer = findViewById(R.id.like_container);
		likerAvatar = (SmartImageView) findViewById(R.id.like_list_avatar);
		likeBadge = (ImageView) findViewById(R.id.like_list_badge);
		likerAvatarClickArea = findViewById(R.id.liker_avatar_click_area);
		likerAvatarClickArea.setOnClickListener(this);
		optionsButton = findViewById(R.id.picture_options);
		optionsButton.setOnClickListener(this);
		
		// Default listeners route into this class's own handlers; the public setters can replace
		// any of them later.
		setOnLikeClickListener(this::onLikeClick);
		setOnOptionClickListener(v -> onOptionClick(v));
		setOnShareClickListener(v -> onShareClick(context, v));
		setOnForwardClickListener(v -> onForwardClick(context, v));
		
		
		// All four listeners are registered under the same id derived from this view.
		long viewCenterId = MessageCenter.MessageCenterHelper.getCenterIdForView(this);
		MessageCenter.getInstance().addListener(BlockedUserInfo.class, blockEventListener, 
				viewCenterId, MessageCenter.DeliveryMode.keepAll);
		MessageCenter.getInstance().addListener(PostLocalTimeEvent.class, likeEventListener,
				viewCenterId, MessageCenter.DeliveryMode.keepAll);
		MessageCenter.getInstance().addListener(UserIdFilter.class, likerEventListener, 
				viewCenterId, MessageCenter.DeliveryMode.keepAll);
		MessageCenter.getInstance().addListener(PostIdEvent.class, commentEventListener, 
				viewCenterId, MessageCenter.DeliveryMode.keepAll);
			
		// On screens 320dp wide or less, fixed narrower widths are applied so the buttons fit; the
		// comment area gets the larger width. The widths are set once, at construction.
		initScreenWidth();
		if (screenWidth <= 320) {
			int smallWidth = getContext().getResources().getDimensionPixelSize(
					R.dimen.social_footer_bar_button_small_on_small_screen);
			int largeWidth = getContext().getResources().getDimensionPixelSize(
					R.dimen.social_footer_bar_button_large_on_small_screen);

			likeClickArea.getLayoutParams().width = smallWidth;
			commentClickArea.getLayoutParams().width = largeWidth;
			shareButton.getLayoutParams().width = smallWidth;
			forwardButton.getLayoutParams().width = smallWidth;
		}
	}
	
	private void initScreenWidth() {
		// The width is static, so only the first bar created measures the screen.
		if (screenWidth > 0) {
			return;
		}
		screenWidth = ScreenUtils.getScreenWidthDp(getContext());
	}

	public void setTextColor(int color) {
		likeCountView.setTextColor(color);
		commentCountView.setTextColor(color);
	}

	private void setIsLikedByMe(boolean likedByMe) {
		this.likedByMe = likedByMe;
		// Picks the liked or not-liked icon from likeIcons, so it shows the birthday icons once
		// setSocialItem has chosen them.
		likeIcon.setImageResource(likedByMe ? likeIcons.first : likeIcons.second);
	}

	private void hideLikeArea() {
		likeAreaVisible = false;
		likeClickArea.setVisibility(View.GONE);
		updateDividers();
	}
	private void updateLikeArea() {
		// The like area needs the visibility flag, a bound item and a post id above 0.
		boolean visible = likeAreaVisible && (feedItem != null) && feedItem.getPost().postId() > 0;
		likeClickArea.setVisibility(visible ? View.VISIBLE : View.GONE);

		// When the item has reward points, the like container is hidden here; updateGiftAndBadges
		// makes the same choice through showTopDiamond.
		if (feedItem.rewardPoints() > 0) {
			findViewById(R.id.like_container).setVisibility(View.GONE);
		}
	}


	private void setLikeCount(int likeCount) {
		// A zero count is shown as one, so 0 gives "+1" and 25 gives "+25".
		likeCountView.setText(formatCount(likeCount == 0 ? 1 : likeCount));
	}

	private void hideCommentArea() {
		commentAreaVisible = false;
		// Calls updateCommentArea rather than setting the visibility directly, so the comment
		// divider is hidden along with the area.
		updateCommentArea();
		updateDividers();
	}
	public void setOptions(boolean visible) {
		this.optionsVisible = visible;
		updateOptionsVisibility();
	}
	
	/**
	 * Channel posts never show the options button, whatever setOptions asked for.
	 */
	private void updateOptionsVisibility() {
		boolean visible = (feedItem != null) && optionsVisible;
		if (feedItem != null && feedItem.getPost().userType() == ProfileType.ProfileTypeChannel) {
			visible = false;
		}
		optionsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public void setShareAndForwardVisible(boolean visible) {
		shareForwardVisible = visible;
		updateShareButtons();
		updateDividers();
	}
	
	/**
	 * With the flag on or forwarding not allowed, the share button appears only if at least one
	 * share-menu action can be performed; otherwise only the forward button shows. Example: flag
	 * off and forwardable gives forward only.
	 */
	private void updateShareButtons() {
		if (!shareForwardVisible) {
			shareButton.setVisibility(View.GONE);
			forwardButton.setVisibility(View.GONE);
			return;
		}
		
		boolean forwardable = feedItem.canPerform(ItemAction.FORWARD);
		if (getShowSharedButton() || !forwardable) {
			forwardButton.setVisibility(View.GONE);
			
			boolean visible = false;
			for (ItemAction action: getShareMenu()) {
				if (feedItem.canPerform(action)) {
					visible = true;
					break;
				}
			}
			shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else {
			shareButton.setVisibility(View.GONE);
			forwardButton.setVisibility(View.VISIBLE);
		}
	}
	private void updateCommentArea() {
		boolean show = (feedItem != null) && feedItem.getPost().postId() > 0 && commentAreaVisible;
		commentClickArea.setVisibility(show ? View.VISIBLE : View.GONE);
		commentDivider.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	/**
	 * Reads the current visibilities, so it must run after the like, comment, share and forward
	 * areas have been set.
	 */
	private void updateDividers() {
		boolean forwardShowing = forwardButton.getVisibility() == View.VISIBLE;
		boolean shareShowing = shareButton.getVisibility() == View.VISIBLE;
		boolean commentShowing = commentClickArea.getVisibility() == View.VISIBLE;
		boolean likeShowing = likeClickArea.getVisibility() == View.VISIBLE;
		

		// The like divider shows only when the like area has a comment area or share button after
		// it.
		likeDivider.setVisibility((likeShowing && (commentShowing || shareShowing)) ? View.VISIBLE : View.GONE);
		commentDivider.setVisibility((commentShowing && (shareShowing || forwardShowing)) ? View.VISIBLE : View.GONE);

	}

	private void setHasUnReadComment(boolean hasUnread) {
		commentIcon.setImageResource(
				hasUnread ? R.drawable.cta_comment_highlight : R.drawable.cta_comment);
	}

	private void setCommentCount(int commentCount) {
		// A zero count hides the text entirely; otherwise it shows as "+N".
		commentCountView.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);
		commentCountView.setText(formatCount(commentCount));
	}

	/**
	 * The icons are chosen before refresh because refresh applies likeIcons and likeBadgeRes;
	 * repost birthday items keep the default like icons.
	 */
	public void setSocialItem(SocialListItem feedItem) {
		this.feedItem = feedItem;
		if (feedItem instanceof BirthdayPostHandler && !feedItem.getPost().postType().equals(PostType.PostTypeRepost)) {
			this.likeIcons = new Pair<Integer, Integer>(R.drawable.balloon_footer_android, 
					R.drawable.balloon_footer_android_inactive);
			this.likeBadgeRes = R.drawable.balloon_widget_footer_android_badge;
		} else {
			this.likeIcons = new Pair<Integer, Integer>(R.drawable.ic_feed_like_highlight, 
					R.drawable.ic_feed_like);
			this.likeBadgeRes = R.drawable.social_like_badge;
		}
		
		
		refresh(false);
	}
	/**
	 * refreshPost true reloads the post before reading it; event listeners and like error
	 * callbacks pass true, while setSocialItem passes false.
	 */
	private void refresh(boolean refreshPost) {
		SocialPost post;
		if (feedItem != null) {
			
			// Animates every visibility change made later in this call.
			TransitionManager.beginDelayedTransition(this);
			
			post = feedItem.getPost();

			if (refreshPost) {
				SocialPostUtils.refreshPost(post);
			}

			setHasUnReadComment(post.hasUnreadComment());
			setCommentCount(post.commentCount());
			setIsLikedByMe(post.likedByMe());
			
			ProfileStateHelper.ProfileState state = ProfileStateHelper.stateForPost(post);
			setBlocked(state.isBlocked);
			// Share and forward show for the user's own posts or when the post owner allows
			// sharing.
			setShareAndForwardVisible(state.isSelf || state.canShareMyPost);
		} else {
			setShareAndForwardVisible(false);
		}
	
		likeBadge.setImageResource(likeBadgeRes);
		updateLikeArea();
		refreshLikers();
		updateCommentArea();
		updateOptionsVisibility();
		updateGiftAndBadges();
		updateRewardAnimation();
	}

	/**
	 * Each flag matches the view at the same index. Example: another user's post with 5 reward
	 * points and 3 likes shows gift and diamond frame, hides likers because the diamond wins, and
	 * shows the header space.
	 */
	private void updateGiftAndBadges() {
		boolean isNotPmaSelf = !ProfileStateHelper.stateForPost(feedItem.getPost()).isSelf;
		boolean showGift = isNotPmaSelf && !rewardHidden;
		boolean showTopDiamond = feedItem.rewardPoints() > 0 && !rewardHidden;
		boolean showLikers = (getPost().likedCount() > 0 || likedByMe) && !showTopDiamond;
		boolean showEmptySpace = !showLikers;
		boolean[] visibles = new boolean[] {showGift, showTopDiamond, showLikers, showEmptySpace};
		View[] views = new View[] {giftButton, diamondFrame, likeContainer, headerSpace};
		
		for (int i = 0; i < views.length; i++) {
			if (visibles[i]) {
				views[i].setVisibility(View.VISIBLE);
			} else {
				views[i].setVisibility(View.GONE);
			}
		}
		
		
		// Badge and top gifter avatar are only hidden here; updateRewardAnimation shows them when
		// there are rewards.
		if (!showTopDiamond) {
			gifterBadge.setVisibility(View.GONE);
			topGifterAvatar.setVisibility(View.GONE);
		} 
	}
	
	/**
	 * Does nothing when points are 0 or less. The label pulses in scale 1.0, 1.3, 1.35, 1.3, 1.0
	 * when the new text differs from the shown text.
	 */
	private void updateRewardAnimation() {
		int rewards = feedItem.rewardPoints();
		if (rewards > 0) {
			String rewardsText = String.valueOf(rewards);
			if (!rewardsText.equals(diamondLabel.getText())) {
				AnimatorSet set = new AnimatorSet();
				set.playTogether(
						ObjectAnimator.ofFloat(diamondLabel, "scaleX", 1.0f, 1.3f, 1.35f, 1.3f, 1.0f),
						ObjectAnimator.ofFloat(diamondLabel, "scaleY", 1.0f, 1.3f, 1.35f, 1.3f, 1.0f));

				set.start();
			}
			diamondLabel.setText(rewardsText);
			diamondFrame.requestLayout();

			String previousGifter = feedItem.getTopGifter();
			// The top gifter avatar loads only for a non-empty id; otherwise it stays gone.
			if (!TextUtils.isEmpty(previousGifter)) {
				ContactThumbnailLoader.loadThumbnail(previousGifter, Long.valueOf(-1L), topGifterAvatar,
						R.drawable.ic_contact_thumb_default);
				topGifterAvatar.setVisibility(View.VISIBLE);
			} else {
				topGifterAvatar.setVisibility(View.GONE);
			}
			gifterBadge.setVisibility(View.VISIBLE);
		}
	}

	private void updateLikerAvatar() {
		boolean show = feedItem != null && 
				feedItem.getPost().postId() > 0 && feedItem.getPost().likedCount() > 0;
		// INVISIBLE rather than GONE keeps the avatar's space, so the layout does not shift when
		// the first like arrives.
		likerAvatarClickArea.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	
	/**
	 * Updates the count, the avatar and lastLikerName together, so the liker filter always matches
	 * what is shown.
	 */
	private void refreshLikers() {
		setLikeCount(getPost().likedCount());
		
		String newLiker = getPost().lastLiker();
		ContactThumbnailLoader.loadThumbnail(newLiker, Long.valueOf(-1L), likerAvatar,
				R.drawable.ic_contact_thumb_default);
		// Use this name to filter the events.
		lastLikerName = newLiker;
		
		updateLikerAvatar();
	}

	private static String formatCount(int count) {
		// Always prefixed with a plus sign, e.g. 1500 gives "+1,500" in a locale that groups with
		// commas.
		return "+"+NumberFormatHolder.numberFormat.format(count);
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public void setOnLikeClickListener(LikeClickListener listener) {
		this.likeClickListener = listener;
	}

	public void setOnShareClickListener(OnClickListener listener) {
		this.shareClickListener = listener;
	}
	
	public void setOnForwardClickListener(OnClickListener listener) {
		this.forwardClickListener = listener;
	}
	
	public void setOnLikerAvatarClickListener(OnClickListener listener) {
		this.likerAvatarClickListener = listener;
	}

	public void setOnOptionClickListener(OnClickListener listener) {
		this.optionClickListener = listener;
	}
	/**
	 * Public entry point used as the default LikeClickListener; does nothing when no item is
	 * bound.
	 */
	public void onLikeClick(boolean likeConfirmed) {
		if (feedItem != null) {
			handleLike(likeConfirmed);
		}
	}

	/**
	 * The like direction is read before toggleLike, so later steps use the state from before the
	 * click. Unliking updates the icon at once and dispatches a PostLocalTimeEvent; liking plays
	 * the animation, which sets the icon when it ends. An unconfirmed like in an Activity also
	 * runs the engagement handler.
	 */
	private void handleLike(boolean likeConfirmed) {
		final Context context = getContext();
		final SocialPost post = feedItem.getPost();
		final boolean likeAction = !post.likedByMe();
		
		int likePostRequestId = SocialPostUtils.toggleLike(post);
		if (!likeAction) {
			setIsLikedByMe(false);
			MessageCenter.getInstance().dispatch(new PostLocalTimeEvent(post.postId(), post.localTime()));
			SocialPostUtils.logUnlike(post, getContext());
		} else {
			playLikeAnimation();
			SocialPostUtils.logLike(post, getContext());
			
			if (!likeConfirmed && getContext() instanceof Activity) {
				MainApplication.getInstance2().getActivityFactory().getCallConfig().handle(
						(Activity)context, EngagementHandler.EngagementType.SOCIAL_LIKES_A_POST);
			}
		}
		
		requestLike(post, likePostRequestId, likeAction);
	}


	/**
	 * A negative request id means no request was made. An empty result refreshes only after an
	 * unlike; an error always reloads the bar and shows a toast unless there is no message for the
	 * code or the call was cancelled.
	 */
	private void requestLike(final SocialPost post,
			int likePostRequestId, final boolean likeAction) {
		if (likePostRequestId < 0) {
			return ;
		}
		
		SocialCallbackHelper.requestAndDispatch(likePostRequestId,
				new SocialCallbackHelper.SocialCallbackAdapter() {
					@Override
					public void onEmpty() {
						if (!likeAction) {
							refresh(true);
						}
					}

					@Override
					public void onError(SocialCallBackDataType cb) {
						refresh(true);

						int errorMessageRes = SocialPostUtils.getLikeErrorMessage(post, cb.errorCode());
						if (errorMessageRes != -1) {
							if (cb.errorCode()
									!= SocialCallBackDataType.ErrorCode.Cancelled) {
								Toast.makeText(getContext(), errorMessageRes, Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				}, ListenerHolder.fromView(this));
	}

	private void playLikeAnimation() {
		Animation likeAnim = AnimationUtils.loadAnimation(getContext(),
				R.anim.like_click);

		// The badge is shown before the icon animates; LikeAnimationListener runs the liker and
		// count follow-up.
		likeBadge.setVisibility(View.VISIBLE);
		likeAnim.setAnimationListener(new LikeAnimationListener());
		likeIcon.startAnimation(likeAnim);
	}

	/**
	 * Like and comment areas stay hidden for good, but share and forward come back on the next
	 * refresh, which sets their visibility again.
	 */
	public void hideInteractions() {
		hideLikeArea();
		hideCommentArea();
		setShareAndForwardVisible(false);
	}

	public void setOnCommentClickListener(OnClickListener commentClickListener) {
		this.commentClickListener = commentClickListener;
	}
	
	@Override
	public void onClick(View v) {
		// Options are handled before the blocked check, so they stay usable for blocked authors.
		if(v.getId() == R.id.picture_options) {
			if (optionClickListener != null) {
				optionClickListener.onClick(v);
			}
			return;
		}

		if (blocked) {
			Toast.makeText(getContext(),
					R.string.social_feed_person_is_blocked, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		int id = v.getId();
		if (id == R.id.picture_comment_click_area) {
			if (commentClickListener != null) {
				commentClickListener.onClick(v);
			}
		} else if (id == R.id.picture_like_click_area) {
			if (likeClickListener != null) {
				// Unliking goes straight to the listener with false; a new like first shows
				// AutoRepostDialog, whose callback reaches the listener through notifyLikeClick.
				if (getPost().likedByMe()) {
					likeClickListener.handleLikeClick(false);
				} else { 
					AutoRepostDialog.show(getContext(), getPost(), this::notifyLikeClick);
				}
			}
		} else if (id == R.id.feed_share) {
			if (shareClickListener != null) {
				shareClickListener.onClick(v);
			}
		} else if(id == R.id.feed_forward) {
			if (forwardClickListener != null) {
				forwardClickListener.onClick(v);
			}
			
		} else if(id == R.id.liker_avatar_click_area) {
			if (likerAvatarClickListener != null) {
				likerAvatarClickListener.onClick(v);
			}
			
		} else if (id == R.id.top_gifter_avatar) {
			// Opens the top gifter's profile, marking it as coming from the diamond top gifter.
			String topGifter = feedItem.getTopGifter();
			SocialUtils.openTangoProfile(getContext(), topGifter, ContactDetailPayload.Source.FROM_DIAMOND_TOP_GIFTER);
		}
	}

	/**
	 * Only reached from the dialog shown when likeClickListener was non-null.
	 */
	private void notifyLikeClick(boolean isLikeConfirmed) {
		likeClickListener.handleLikeClick(isLikeConfirmed);
		
	}

	/**
	 * Requires a bound item.
	 */
	public SocialPost getPost() {
		return feedItem.getPost();
	}
	
	public void setMenu(PostActionMenu menu) {
		this.feedMenu = menu;
	}
	
	/**
	 * At the start, refreshes gift and badge visibility; at the end, a like count of exactly 1
	 * plays the first-liker sequence, any other count the general one, then the icon is synced
	 * with the post.
	 */
	private class LikeAnimationListener extends SimpleAnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
			updateGiftAndBadges();
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (feedItem.getPost().likedCount() == 1) {
				showFirstLiker();

			} else {
				showLikerAnimation();
			}

			setIsLikedByMe(feedItem.getPost().likedByMe());
		}

		/**
		 * Shows the avatar area and refreshes, hides the count, then chains avatar animation,
		 * count animation, and finally shows the count again.
		 */
		private void showFirstLiker() {
			likerAvatarClickArea.setVisibility(View.VISIBLE);
			refreshLikers();
			setLikeCount(feedItem.getPost().likedCount());
			MessageCenter.getInstance().dispatch(
					new PostLocalTimeEvent(feedItem.getPost().postId(), feedItem.getPost().localTime()));
			
			likeCountView.setVisibility(INVISIBLE);
			
			Animation aniAvatar = AnimationUtils.loadAnimation(getContext(),
					R.anim.first_liker_avatar);
			aniAvatar.setAnimationListener(new SimpleAnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					Animation likeCountAni = AnimationUtils.loadAnimation(getContext(),
							R.anim.first_liker_count);
					likeCountAni.setAnimationListener(new SimpleAnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							likeCountView.setVisibility(VISIBLE);
						}
					});
					likeCountView.startAnimation(likeCountAni);
				};
			});

			likerAvatar.startAnimation(aniAvatar);
		}

		private void showLikerAnimation() {
			Animation likerAni = AnimationUtils.loadAnimation(getContext(),
					R.anim.liker_avatar);
			likerAvatar.startAnimation(likerAni);
			// Staggered steps: the avatar updates at 132 ms during its animation, the count
			// animates at 264 ms, and the final count is set and announced at 364 ms.
			likerAvatar.postDelayed(() -> refreshFooter(PostFooterBar.this), 132);
			
			likeCountView.postDelayed(() -> animateLikeCount(), 264);
			likeCountView.postDelayed(() -> updateLikeCountAfterAnim(), 364);
		}

		private void refreshFooter(final PostFooterBar view) {
			view.refreshLikers();
		}

		private void animateLikeCount() {
			Animation likeCountAni = AnimationUtils.loadAnimation(getContext(),
					R.anim.liker_count);
			likeCountView.startAnimation(likeCountAni);
		}

		private void updateLikeCountAfterAnim() {
			setLikeCount(feedItem.getPost().likedCount());
			// The dispatch lets listeners for this post, including this bar's likeEventListener,
			// reload it.
			MessageCenter.getInstance().dispatch(
					new PostLocalTimeEvent(feedItem.getPost().postId(), feedItem.getPost().localTime()));
		}
	}

	/**
	 * The default handler passes the flag to handleLike, where false with an Activity context also
	 * runs the engagement handler.
	 */
	public interface LikeClickListener {
		public void handleLikeClick(boolean isLikeConfirmed);
	}

}
