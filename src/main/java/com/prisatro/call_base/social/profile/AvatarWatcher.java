/*
 * Reloads a user's avatar thumbnail into an image view whenever a UserIdFilter message covering
 * that user arrives. The constructor registers the listener with MessageCenter under a center id
 * taken from the view, in keepAll delivery mode. A reload happens only while the view's
 * avatar-watcher tag still points to this watcher, so a watcher that has been replaced on a reused
 * view stops loading. setUserId and setOwn change what later reloads fetch.
 */
package com.prisatro.call_base.social.profile;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.social.GetFlag;

import java.util.List;

import me.tango.android.widget.SmartImageView;

public class AvatarWatcher {
    private String userId;
    private SmartImageView imageView;
    private boolean isOwn;
    private int avatarSize;

    public AvatarWatcher(String userId, SmartImageView imageView, boolean isOwn, int avatarSize) {
        this.userId = userId;
        this.imageView = imageView;
        this.isOwn = isOwn;
        this.avatarSize = avatarSize;
        MessageCenter.getInstance().addListener(UserIdFilter.class, listener, MessageCenter.MessageCenterHelper.getCenterIdForView(this.imageView), MessageCenter.DeliveryMode.keepAll);
    }

    /**
     * Field initializers run before the constructor body, so the listener already exists when the
     * constructor registers it.
     */
    private MessageCenter.MessageListener listener = new MessageCenter.MessageListener() {
        @Override
        public void onMessage(MessageCenter.Message2 msg) {
            UserIdFilter filter = (UserIdFilter) msg;
            if (filter.isAll() || filter.getUserIds().contains(userId)) {
                // Checks by identity that this watcher is still the one tagged on the view before
                // loading.
                if (TangoUtils.getViewTagById(imageView, R.id.tag_avatar_changed_watcher) == AvatarWatcher.this) {
                    ContactThumbnailLoader.loadThumbnail(isOwn, userId, Long.valueOf(-1), imageView, avatarSize, GetFlag.Auto, ContactThumbnailLoader.FinishListener.NONE, false);
                }
            }
        }

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> msgs) {
            // Replays the released messages from the last to the first.
            for (int i = msgs.size() - 1; i >= 0; --i) { 
                onMessage(msgs.get(i));
            }
        }
    };

    public void setOwn(boolean isOwn) {
        this.isOwn = isOwn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
