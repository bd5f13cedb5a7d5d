/*
 * Maps each core notification to a kind by its type string, then dispatches per kind through
 * switch statements: getCellType chooses the row layout, getPost and getSenderId cast the
 * notification to its concrete core class through the RelationService, bindCell fills a row built
 * by createView, open decides where a tap leads, and dismiss and createAction mark the row done.
 * The casts assume the notification really has the kind's type, so a kind should come from
 * forNotification on that same object. PRIVACY_HINT and CLEAR_ALL are local rows with no core call
 * on dismiss.
 */
package com.prisatro.app.social.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.PostDetailArgs;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.discover.DiscoverFriendRequestActivity;
import com.prisatro.app.social.discover.PrivacyHintManager;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.BirthdayReminderNotification;
import com.prisatro.corefacade.social.CommentNotification;
import com.prisatro.corefacade.social.DiscoveryMutualFavoriteNotification;
import com.prisatro.corefacade.social.FriendRequest;
import com.prisatro.corefacade.social.LikePostNotification;
import com.prisatro.corefacade.social.LikeProfileNotification;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileVec;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.util.ContactDetailPayload;

import me.tango.android.utils.ContextUtils;

/**
 * The kinds of rows in the notification center, keyed by the core type name of the notification (the same class-name
 * strings NotificationCellType keys posts by). Each kind knows its sender, post, cell, event text, how it opens and how
 * it is dismissed in the RelationService.
 */
public enum NotificationKind {
    /**
     * UNSUPPORTED has no core type, so forNotification can only return it as the fallback.
     */
    UNSUPPORTED(null, ContactDetailPayload.Source.FROM_SOCIAL_NOTIFICATION_OTHER),
    LIKE_POST("LikePostNotification", ContactDetailPayload.Source.FROM_SOCIAL_NOTIFICATION),
    COMMENT("CommentNotification", ContactDetailPayload.Source.FROM_SOCIAL_NOTIFICATION),
    LIKE_PROFILE("LikeProfileNotification", ContactDetailPayload.Source.FROM_SOCIAL_NOTIFICATION),
    MUTUAL_FAVORITES("DiscoveryMutualFavoriteNotification", ContactDetailPayload.Source.FROM_SOCIAL_NOTIFICATION),
    /**
     * Friend requests open profiles as coming from the friend requests list; the other kinds use
     * notification sources.
     */
    FRIEND_REQUEST("FriendRequest", ContactDetailPayload.Source.FROM_FRIEND_REQUESTS_LIST),
    BIRTHDAY_REMINDER("BirthdayReminderNotification", ContactDetailPayload.Source.FROM_SOCIAL_NOTIFICATION),
    PRIVACY_HINT("PrivacyHintDummy", ContactDetailPayload.Source.FROM_SOCIAL_NOTIFICATION_OTHER),
    CLEAR_ALL("ClearAllNotificationType", ContactDetailPayload.Source.FROM_SOCIAL_NOTIFICATION_OTHER);

    /**
     * Compared with getType(); the first match in declaration order wins, so two kinds must not
     * share a string.
     */
    private final String coreType;
    /** Passed to the reply log and shown in logs. */
    public final String logName;
    /** Where the sender's profile is said to be opened from. */
    public final ContactDetailPayload.Source profileSource;

    NotificationKind(String coreType, ContactDetailPayload.Source profileSource) {
        this.coreType = coreType;
        // E.g. LIKE_POST gets "like_post".
        this.logName = name().toLowerCase();
        this.profileSource = profileSource;
    }

    public static NotificationKind forNotification(@Nullable SocialCallBackDataType notification) {
        // A null notification, or one with a null or unknown type, falls through to UNSUPPORTED;
        // e.g. type "FriendRequest" returns FRIEND_REQUEST.
        final String type = notification == null ? null : notification.getType();
        for (NotificationKind kind : values()) {
            if (kind.coreType != null && kind.coreType.equals(type)) {
                return kind;
            }
        }
        return UNSUPPORTED;
    }

    public static NotificationKind fromNotification(@Nullable SocialCallBackDataType notification) {
        // An alias of forNotification with identical results.
        return forNotification(notification);
    }

    public static PostType getPostType(@NonNull SocialPost post) {
        return post.postType();
    }

    public static String getPostDescription(@NonNull SocialPost post) {
        return post.caption();
    }

    /**
     * A row: the notification_cell (header, then the cell type's content) and a close button. Rows without content
     * (UNSUPPORTED and the placeholders) carry only what they show.
     */
    public static View createView(@NonNull ViewGroup parent, @NonNull NotificationCellType cellType) {
        final Context context = parent.getContext();
        final FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // UNSUPPORTED rows stay an empty frame with no cell or close button, so they show nothing.
        if (cellType == NotificationCellType.UNSUPPORTED) {
            return row;
        }
        final LinearLayout cell = new LinearLayout(context);
        // bindCell binds child 1 of this cell as the content, so the header must be added before
        // it.
        cell.setId(R.id.notification_cell);
        cell.setOrientation(LinearLayout.VERTICAL);
        row.addView(cell);
        // Privacy hint rows get only a text, so the cell has one child and bindCell skips content
        // binding.
        if (cellType == NotificationCellType.PRIVACY_HINT) {
            final TextView hint = new TextView(context);
            hint.setText(R.string.change_privacy_dialog_content_new_hint);
            cell.addView(hint);
        } else {
            cell.addView(new NotificationHeaderView(context));
            final View content = cellType.inflateView(android.view.LayoutInflater.from(context), cell);
            // inflateView may return null, leaving only the header; bindCell then skips content
            // binding too.
            if (content != null) {
                cell.addView(content);
            }
        }
        final ImageView close = new ImageView(context);
        close.setId(R.id.close_notification_button);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // close_notification_button is the id by which the close click is wired; it sits at the
        // row's end edge over the cell.
        row.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        return row;
    }

    private static RelationService relationService() {
        return AppServices.getInstance().getRelationService();
    }

    public NotificationCellType getCellType(@NonNull SocialCallBackDataType notification) {
        // Post-based kinds take their layout from the post through forPost; each other kind has a
        // fixed cell type.
        switch (this) {
            case LIKE_POST:
            case COMMENT:
            case BIRTHDAY_REMINDER:
                return NotificationCellType.forPost(getPost(notification));
            case LIKE_PROFILE:
                return NotificationCellType.LIKE_PROFILE;
            case MUTUAL_FAVORITES:
                return NotificationCellType.MUTUAL_FAVORITES;
            case FRIEND_REQUEST:
                return NotificationCellType.FRIEND_REQUEST;
            case PRIVACY_HINT:
                return NotificationCellType.PRIVACY_HINT;
            case CLEAR_ALL:
                return NotificationCellType.CLEAR_ALL;
            default:
                return NotificationCellType.UNSUPPORTED;
        }
    }

    @Nullable
    public SocialPost getPost(@NonNull SocialCallBackDataType notification) {
        // Kinds without a post return null, which makes open choose the friend request screen or
        // the sender's profile instead.
        switch (this) {
            case LIKE_POST:
                return LikePostNotification.cast(notification, relationService()).likePost();
            case COMMENT:
                return CommentNotification.cast(notification, relationService()).post();
            case BIRTHDAY_REMINDER:
                return BirthdayReminderNotification.cast(notification, relationService()).post();
            default:
                return null;
        }
    }

    /** The account the row is about: the liker, commenter, follower or the one whose birthday it is. */
    @Nullable
    String getSenderId(@NonNull SocialCallBackDataType notification) {
        // For COMMENT the first profile of the commenter list is the sender; an empty list gives
        // null, which skips header binding in bindCell.
        final RelationService service = relationService();
        switch (this) {
            case LIKE_POST:
                return LikePostNotification.cast(notification, service).profile().userId();
            case COMMENT: {
                final ProfileVec commenters = CommentNotification.cast(notification, service).profileList().data();
                return commenters.isEmpty() ? null : commenters.get(0).userId();
            }
            case LIKE_PROFILE:
                return LikeProfileNotification.cast(notification, service).userId();
            case MUTUAL_FAVORITES:
                return DiscoveryMutualFavoriteNotification.cast(notification, service).userId();
            case FRIEND_REQUEST:
                return FriendRequest.cast(notification, service).userId();
            case BIRTHDAY_REMINDER:
                return BirthdayReminderNotification.cast(notification, service).postAuthor().userId();
            default:
                return null;
        }
    }

    public int getPagingMessageId(@NonNull SocialCallBackDataType notification) {
        return notification.messageId();
    }

    /** Tells the core the row is done with; the local placeholder rows have nothing to tell. */
    public void dismiss(@NonNull SocialCallBackDataType notification) {
        // PRIVACY_HINT and CLEAR_ALL return with no core call; friend requests are marked read by
        // their own request id, and every other kind, UNSUPPORTED included, is ignored by message
        // id.
        switch (this) {
            case PRIVACY_HINT:
            case CLEAR_ALL:
                return;
            case FRIEND_REQUEST:
                relationService().markFriendRequestAsRead(FriendRequest.cast(notification, relationService()).friendRequestId());
                return;
            default:
                relationService().ignoreNotification(notification.messageId(), true);
        }
    }

    /**
     * What runs when the row is closed (by its button or a swipe): the close is logged and, when dismiss is set, the
     * notification is dismissed in the core.
     */
    public Runnable createAction(@NonNull final SocialCallBackDataType notification, final boolean dismiss,
                                 final FeedbackLogger.UserActionType actionType) {
        // The message id is read when the action is built, not when it runs.
        final int messageId = notification.messageId();
        return () -> {
            // Only AT_SWIPE logs as a swipe; any other action type, null included, logs as a
            // button.
            final String method = actionType == FeedbackLogger.UserActionType.AT_SWIPE
                    ? logger.getSocial_event_value_notification_center_method_swipe()
                    : logger.getSocial_event_value_notification_center_method_button();
            // The kind's ordinal is logged, so reordering the constants changes what the logs
            // report.
            AppServices.getInstance().getCoreLogger().logNotificationCenter(
                    logger.getSocial_event_value_notification_center_effect_close(), method, messageId, ordinal());
            if (dismiss) {
                dismiss(notification);
            }
        };
    }

    /**
     * Fills the header (sender and event line, through its binder) and the content, and makes a tap open the row's
     * target and then send clickMessage (which removes the row).
     */
    public void bindCell(@NonNull SocialCallBackDataType notification, @NonNull ViewGroup cell, @Nullable final Message clickMessage) {
        // post and senderId are computed once and captured by the click listener, so a tap opens
        // what was bound.
        final NotificationCellType cellType = getCellType(notification);
        final SocialPost post = getPost(notification);
        final String senderId = getSenderId(notification);
        final View header = cell.findViewById(R.id.notif_header_view);
        // The header is bound only when a sender is known; its third argument is the post author
        // when there is a post, else the sender.
        if (header instanceof NotificationHeaderView && senderId != null) {
            ((NotificationHeaderView) header).getInitializer().bind(post, senderId,
                    post != null ? post.userId() : senderId, this, notification);
        }
        // Child 1 exists only when createView added content; friend request cells also receive the
        // request's message and sender.
        if (cell.getChildCount() > 1) {
            if (this == FRIEND_REQUEST) {
                cellType.bindView(post, cell.getChildAt(1), FriendRequest.cast(notification, relationService()).message(), senderId);
            } else {
                cellType.bindView(post, cell.getChildAt(1));
            }
        }
        cell.setOnClickListener(v -> {
            open(v.getContext(), notification, post, senderId);
            // A copy is sent because a Message can be sent only once; the original stays reusable
            // for later taps, and a message without a target is skipped.
            if (clickMessage != null && clickMessage.getTarget() != null) {
                Message.obtain(clickMessage).sendToTarget();
            }
        });
    }

    private void open(Context context, SocialCallBackDataType notification, @Nullable SocialPost post, @Nullable String senderId) {
        // Every tap is logged, before the destination is chosen, always with the button method.
        AppServices.getInstance().getCoreLogger().logNotificationCenter(
                logger.getSocial_event_value_notification_center_effect_open(),
                logger.getSocial_event_value_notification_center_method_button(), notification.messageId(), ordinal());
        // Checks run in order: privacy hint, then any row with a post, then friend requests, then
        // any remaining sender; a row matching none does nothing beyond the log.
        if (this == PRIVACY_HINT) {
            final FragmentActivity activity = ContextUtils.getContextRoot(context, FragmentActivity.class);
            if (activity != null) {
                PrivacyHintManager.getInstance().showHint(activity);
            }
        } else if (post != null) {
            final Intent intent = new Intent(context, CommentsActivity.class);
            // Only comment notifications keep scroll-to-bottom on; the keyboard stays hidden for
            // every kind.
            new PostDetailArgs()
                    .setPost(post)
                    .setDisableScrollToBottom(this != COMMENT)
                    .setAddRepostMode(false)
                    .setDisableShowKeyboard(true)
                    .setSourceContext(SocialPostUtils.PostOrigin.SOCIAL_NOTIFICATIONS)
                    .writeToIntent(intent);
            // These extras tell the post screen which liker or comment led here; birthday
            // reminders write only a marker.
            if (this == LIKE_POST) {
                final LikeNotificationExtras extras = new LikeNotificationExtras();
                extras.setLikerId(senderId);
                extras.writeToIntent(intent);
            } else if (this == COMMENT) {
                final CommentNotification comment = CommentNotification.cast(notification, relationService());
                final CommentNotificationExtras extras = new CommentNotificationExtras();
                // With no comment ids the extras are written without one.
                if (!comment.commentIds().isEmpty()) {
                    extras.setCommentId(comment.commentIds().get(0));
                }
                extras.writeToIntent(intent);
            } else {
                new NotificationMarkerExtras().writeToIntent(intent);
            }
            context.startActivity(intent);
        } else if (this == FRIEND_REQUEST) {
            context.startActivity(new Intent(context, DiscoverFriendRequestActivity.class));
        } else if (senderId != null) {
            // The profile opens with the kind's profileSource, e.g. FROM_SOCIAL_NOTIFICATION for
            // LIKE_PROFILE.
            SocialUtils.openTangoProfile(context, senderId, profileSource);
        }
    }

    /** The event line under the sender's name; replyProfile is the post author's profile. */
    public String formatEvent(@NonNull Context context, @NonNull SocialCallBackDataType notification,
                              @Nullable Profile replyProfile, @Nullable String divider) {
        switch (this) {
            case LIKE_POST:
                return context.getString(R.string.social_notification_like_your_post);
            case COMMENT: {
                final String senderId = getSenderId(notification);
                final String author = replyProfile == null ? "" : ProfileNames.getDisplayName(replyProfile);
                // The plain "commented on your post" text is used when the author is unknown, is
                // the commenter, or is the current user; otherwise the author's display name is
                // inserted. The last format argument is "" and the result is trimmed so no
                // trailing space remains.
                if (replyProfile == null || replyProfile.userId().equals(senderId)
                        || ProfileStateHelper.isCurrentUser(replyProfile.userId())) {
                    return context.getString(R.string.nc_commented_on_your_post, "").trim();
                }
                return context.getString(R.string.social_notification_comments_on_someones_post, author, "").trim();
            }
            case LIKE_PROFILE:
                return context.getString(R.string.nc_wink);
            case MUTUAL_FAVORITES:
                return context.getString(R.string.social_disco2_add_to_favorite_both_favorited_notification);
            case FRIEND_REQUEST:
                // A request whose context starts with the discovery favourite prefix reads as a
                // follow; any other uses the default request text.
                return FriendRequest.cast(notification, relationService()).context().startsWith(FriendRequest.getCONTEXT_DISC_FAV())
                        ? context.getString(R.string.started_following_you)
                        : context.getString(R.string.nc_friend_request_def_text);
            // UNSUPPORTED, PRIVACY_HINT and CLEAR_ALL have no event line and return empty text.
            default:
                return "";
        }
    }
}
