/*
 * Shows either one contact's avatar, loaded by key through ContactThumbnailLoader, or a combined
 * thumbnail rendered from a list of keys by a shared bitmap generator. The single-key setters and
 * setAvatarIds each clear the other mode's state, so at most one of avatarId and avatarIds is set
 * at a time. Loading waits until the view has a size, and onSizeChanged retries it. A
 * MessageCenter listener registered in the constructor reloads the image when a UserIdFilter
 * message names all users or one of the displayed users, and ignores messages while the view is
 * hidden or its activity is finishing.
 */
package com.prisatro.app.util.image.conversation_thumbnail;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.prisatro.app.R;
import com.prisatro.app.util.image.ImageBitmapGenerators;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.call_base.util.MessageCenter.DeliveryMode;
import com.prisatro.call_base.util.MessageCenter.Message2;
import com.prisatro.call_base.util.MessageCenter.MessageCenterHelper;
import com.prisatro.call_base.util.MessageCenter.MessageListener;
import com.prisatro.call_base.util.account.AccountKey;
import com.prisatro.call_base.util.thumbnail.ThumbnailSpec;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.social.Profile;

import java.util.List;

import me.tango.android.utils.ContextUtils;
import me.tango.android.widget.SmartImageView;

public class RoundedAvatarDraweeView extends SmartImageView {

    /**
     * Shared by every instance; it turns a ThumbnailSpec into the combined bitmap.
     */
    private static BitmapGenerator bitmapGenerator = ImageBitmapGenerators.conversationThumbnail;

    private AccountKey avatarId;

    /**
     * Passed into the ThumbnailSpec along with the key list.
     */
    private boolean groupAvatars;

    private List<AccountKey> avatarIds;

    private MessageListener busListener;

    /**
     * Translucent black with alpha 0x66; with SRC_ATOP it darkens only the pixels the image
     * already covers.
     */
    private static final int PRESSED_DIM_COLOR = 0x66000000;

    private boolean dimOnPressed;

    public RoundedAvatarDraweeView(Context context, AttributeSet attrs) {
        super(true, context, attrs);
        registerBusListener();
    }

    /**
     * While on, the avatar is drawn darker for as long as it is pressed.
     */
    public void setDimOnPressedEnabled(boolean enabled) {
        dimOnPressed = enabled;
        // Re-evaluates the drawable state so drawableStateChanged applies or removes the dim right
        // away.
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (dimOnPressed && isPressed()) {
            setColorFilter(PRESSED_DIM_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }

    public void setContact(@Nullable Contact contact) {
        if (contact == null) {
            setAvatarId(null);
        } else {
            setAvatarId(new AccountKey(contact.getAccountId(), contact.getDeviceContactId()));
        }
    }

    public void setContactByAccountId(@Nullable String accountId) {
        if (accountId == null) {
            setAvatarId(null);
        } else {
            // No device contact is known here, so -1L fills that part of the key; bus messages
            // build their keys the same way.
            setAvatarId(new AccountKey(accountId, -1L));
        }
    }

    public void setContactByContactId(long contactId) {
        setAvatarId(new AccountKey(null, contactId));
    }

    private void setAvatarId(AccountKey newAvatarId) {
        setAvatarIdNoLoadImage(newAvatarId);
        refreshImage();
    }

    /**
     * Records the key without loading; the image updates on the next refreshImage, e.g. after a
     * size change or a matching bus message.
     */
    public void setContactNoLoadImage(@NonNull Contact contact) {
        setAvatarIdNoLoadImage(new AccountKey(contact.getAccountId(), contact.getDeviceContactId()));
    }

    public void setProfile(@Nullable Profile profile) {
        if (profile == null) {
            setAvatarId(null);
        } else {
            setAvatarId(new AccountKey(profile.userId(), profile.deviceContactId()));
        }
    }

    private void setAvatarIdNoLoadImage(AccountKey newAvatarId) {
        // A null key or a different key drops the current thumbnail watcher; setting the same
        // non-null key again keeps it.
        if (newAvatarId == null || !newAvatarId.equals(avatarId)) {
            // If avatar ID changed, clear current watcher
            ContactThumbnailLoader.clearAvatarWatcher(this);
        }

        avatarId = newAvatarId;
        // The list is cleared so refreshImage takes the single-key path.
        avatarIds = null;
        TangoUtils.setViewTag(this, R.id.bitmap_loader_image_id, null);
    }

    public void setAvatarIds(List<AccountKey> ids, boolean group) {
        // The default placeholder is shown only when the list actually differs by element-wise
        // equals, so setting the same list again does not flash the placeholder.
        if (avatarIds == null || !avatarIds.equals(ids)) {
            smartSetImageResource(R.drawable.ic_contact_thumb_default);
        }
        avatarIds = ids;
        avatarId = null;
        groupAvatars = group;
        // Single-avatar mode ends here, so any watcher from it is dropped unconditionally.
        ContactThumbnailLoader.clearAvatarWatcher(this);
        TangoUtils.setViewTag(this, R.id.bitmap_loader_image_id, null);

        refreshImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first real size triggers the load that refreshImage skipped while the view was 0×0.
        refreshImage();
    }

    private void registerBusListener() {
        busListener = new MessageListener() {

            @Override
            public void onMessage(Message2 message2) {
                // Updates are dropped while the view is not shown or its activity is missing or
                // finishing.
                if (!isShown() || !isActivityAlive()) {
                    return;
                }

                handleMessage(message2);
            }

            @Override
            public void onMessagesReleased(List<Message2> releases) {
                if (!isShown() || !isActivityAlive()) {
                    return;
                }

                // Released messages are checked in order and the loop stops at the first one that
                // triggers a refresh, since one reload covers them all.
                for (Message2 message : releases) {
                    boolean handled = handleMessage(message);
                    if (handled) {
                        break;
                    }
                }
            }

            private boolean handleMessage(Message2 message) {
                // The cast holds because the listener is registered only for UserIdFilter
                // messages.
                UserIdFilter filter = (UserIdFilter) message;
                if (filter.isAll()) {
                    refreshImage();
                    return true;
                }

                // Each user id becomes a key with -1L as device contact id and is compared by
                // equals against the list when one is set, otherwise against the single key.
                for (String userId : filter.getUserIds()) {
                    AccountKey id = new AccountKey(userId, -1L);
                    if (avatarIds != null) {
                        if (avatarIds.contains(id)) {
                            refreshImage();
                            return true;
                        }
                    } else if (avatarId != null) {
                        if (avatarId.equals(id)) {
                            refreshImage();
                            return true;
                        }
                    }
                }

                return false;
            }

        };

        MessageCenter.getInstance().addListener(
                UserIdFilter.class,
                busListener,
                MessageCenterHelper.getCenterIdForView(this),
                DeliveryMode.keepAll);
    }

    private boolean isActivityAlive() {
        // A context with no Activity at its root counts as not alive.
        final Activity activity = ContextUtils.getContextRoot(getContext(), Activity.class);
        return activity != null && !activity.isFinishing();
    }

    private void refreshImage() {
        // Nothing is loaded while both dimensions are 0; a view with only one zero dimension still
        // loads.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        if (avatarId != null) {
            ContactThumbnailLoader.loadThumbnail(avatarId.accountId, avatarId.userId, this,
                    R.drawable.ic_contact_thumb_default);
        } else if (avatarIds != null) {
            // The current width is passed as the thumbnail size.
            ThumbnailSpec spec = new ThumbnailSpec(avatarIds, groupAvatars, getWidth(), -1);

            smartSetBitmapGenerator(bitmapGenerator, spec, null, null);
        }
    }

}
