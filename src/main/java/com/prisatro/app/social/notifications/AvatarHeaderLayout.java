package com.prisatro.app.social.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.Log;

/**
 * An header with avatar
 */
public abstract class AvatarHeaderLayout extends RelativeLayout {

    private final TextView usernameView;
    private final GenderAvatarSmartImageView avatarView;
    private final AvatarClickListener avatarClickListener;

    /**
     * inflateLayout() runs inside this constructor, so a subclass's getLayoutRes() is called
     * before that subclass's own fields are set and must return a constant. The inflated layout
     * has to contain R.id.username as a TextView and R.id.avatar as a GenderAvatarSmartImageView,
     * or the casts and calls below fail.
     */
    public AvatarHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflateLayout();

        // Clipping is off so children can draw beyond this layout's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);

        usernameView = (TextView) findViewById(R.id.username);
        avatarView = (GenderAvatarSmartImageView) findViewById(R.id.avatar);
        avatarView.setDimOnPressedEnabled(true);
        
        // One listener per header, kept so callers can set it up through getAvatarClickListener().
        // Until a delegate is set, clicks on the avatar do nothing.
        avatarClickListener = new AvatarClickListener();
        avatarView.setOnClickListener(avatarClickListener);
    }

    protected void inflateLayout() {
        inflate(getContext(), getLayoutRes(), this);
    }

    protected abstract int getLayoutRes();

    public void setAvatar(int avatarId) {
        avatarView.smartSetImageResource(avatarId);
    }

    public void setAvatar(Drawable drawable) {
        avatarView.smartSetImageDrawable(drawable);
    }

    public void setAvatar(Profile profile) {
        avatarView.setAvatar(profile);
    }

    public AvatarClickListener getAvatarClickListener() {
        return avatarClickListener;
    }

    /**
     * Detaches the listener and the pressed dimming. getAvatarClickListener() still returns the
     * same instance, but setting it up no longer has any effect on clicks.
     */
    public void disableAvatarClick() {
        avatarView.setOnClickListener(null);
        avatarView.setDimOnPressedEnabled(false);
    }

    /**
     * username must be non-null because toString() is called on it.
     */
    public void setUsername(CharSequence username, int maxlines) {
        usernameView.setMaxLines(maxlines);
        usernameView.setText(ScreenUtils.applyDirectionMark(username.toString()));
    }

    /**
     * Forwards clicks to a swappable delegate. The last setDefaultDelegate() or setReplyInfo()
     * call decides what a click does.
     */
    public static class AvatarClickListener implements OnClickListener {
        private OnClickListener delegate;

        void setDefaultDelegate() {
            delegate = v -> postParentClick(v);
        }

        /**
         * Posting delays the parent's click until the current click dispatch has finished.
         */
        private static void postParentClick(View v) {
            v.post(() -> performParentClick(v));
        }

        private static void performParentClick(View v) {
            ViewParent parent = v.getParent();
            if (parent instanceof View) {
                ((View) parent).performClick();
            }
        }

        /**
         * Uses PostTypeInvalid and an empty description when no post is involved.
         */
        void setReplyInfo(int messageId, String contactId, NotificationKind type, String reply) {
            setReplyInfo(messageId, contactId, type, reply, PostType.PostTypeInvalid, "");
        }

        void setReplyInfo(int messageId, String contactId, NotificationKind type, String reply, PostType postType, String postDesc) {
            delegate = v -> sendReply(contactId, type, postType, postDesc, messageId, reply, v);
        }

        private static void sendReply(String contactId, NotificationKind type, PostType postType, String postDesc, int messageId,
                String reply, View v) {
            // A null postType or postDesc is replaced before logging, so the logger never receives
            // null for them. The profile is opened only when type is non-null.
            FeedbackLogger coreLogger = AppServices.getInstance().getCoreLogger();
            Log.v("AvatarClickListener", String.format("CoreLogger: %s\nlogger: %s\nmSenderId: %s\nmType: %s\nmOriginalPostType: %s\nmOriginalPostDesc: %s",
                    coreLogger, logger.getSocial_event_value_reply_notification_method_profile(), contactId, type, postType, postDesc));
            coreLogger.logReplyNotification(
                    messageId,
                    logger.getSocial_event_value_reply_notification_method_profile(),
                    contactId,
                    reply,
                    (postType == null ? PostType.PostTypeInvalid : postType).swigValue(),
                    postDesc == null ? "" : postDesc
            );
            if (type != null) {
                SocialUtils.openTangoProfile(v.getContext(), contactId, type.profileSource);
            }
        }

        @Override
        public void onClick(View v) {
            // With no delegate set, the click is ignored.
            if (v == null || delegate == null) {
                return;
            }
            delegate.onClick(v);
        }
    }
}
