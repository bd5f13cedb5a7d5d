/*
 * Loads a profile avatar into an image view, with a placeholder chosen by gender and by whether
 * the profile is the signed-in user's. loadAvatar prefers a local file path, falls back to the
 * avatar URL, and clears the image for a null or blocked profile, reporting failure to the
 * handler. For the current account's profile, the view subscribes to MessageCenter messages that
 * reload the current profile through setAvatar; for any other profile it unsubscribes. Separately,
 * the view can darken its image while pressed.
 */
package com.prisatro.app.social.discover.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.social.messages.EmptyBlockEvent;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.social.Profile;

import java.util.List;

import me.tango.android.widget.SmartImageView;

/**
 * An image view shows avatar for each gender nicely, also able to do some block-user composition.
 */

public class GenderAvatarSmartImageView extends SmartImageView {

    /**
     * Black with alpha 0x66 (102 of 255, about 40%), drawn over the image.
     */
    private static final int PRESSED_DIM_COLOR = 0x66000000;
    private boolean dimOnPressed;

    public GenderAvatarSmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While on, the avatar is drawn darker for as long as it is pressed.
     */
    public void setDimOnPressedEnabled(boolean enabled) {
        dimOnPressed = enabled;
        // Triggers drawableStateChanged at once, so the filter is applied or removed without
        // waiting for the next press.
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (dimOnPressed && isPressed()) {
            // SRC_ATOP tints only the image's own pixels, leaving transparent areas untouched.
            setColorFilter(PRESSED_DIM_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            // This clears any color filter, including one set outside this class, whenever the
            // view is not pressed or dimming is off.
            clearColorFilter();
        }
    }

    /**
     * Shows the drawable in place of any loaded or loading image.
     */
    public void smartSetImageDrawable(Drawable drawable) {
        smartResetImage();
        getHierarchy().setImage(drawable, 1f, true);
    }

    public void setAvatar(@Nullable Profile profile) {
        loadAvatar(profile, null);
    }

    public void loadAvatar(@Nullable Profile profile, @Nullable LoadResultHandler handler) {
        if (profile != null) {
            // The current user's own avatar gets the editable placeholder variant; everyone else
            // gets the plain one.
            final boolean isCurrentUserProfile = ProfileManager.getInstance().getAccountId().equals(profile.userId());
            setPlaceholderImageResource(GenderAvatarResources.getPlaceholderResource(profile.gender(), isCurrentUserProfile));
            if (!profile.isBlocked()) {
                if (!TextUtils.isEmpty(profile.avatarPath())) {
                    String filePath = profile.avatarPath();
                    String fileURL = filePath.startsWith("file://") ? filePath : "file://" + filePath;
                    smartSetImageUri(fileURL, null, handler);
                } else {
                    smartSetImageUri(profile.avatarUrl(), null, handler);
                }
            } else {
                // A blocked profile shows only the placeholder, and the handler is told that
                // loading failed.
                smartResetImage();
                if (handler != null) {
                    handler.onImageLoadingFailed();
                }
            }

            // The subscription follows the most recent profile shown, so reusing the view for
            // another user stops the self-avatar updates.
            if (isCurrentUserProfile) {
                subscribeAvatarUpdates();
            } else {
                unsubscribeAvatarUpdates();
            }
        } else {
            // A null profile gets the default male placeholder and leaves any existing
            // subscription as it was.
            setPlaceholderImageResource(GenderAvatarResources.getDefaultPlaceholder());
            smartResetImage();
            if (handler != null) {
                handler.onImageLoadingFailed();
            }
        }
    }

    private void subscribeAvatarUpdates() {
        // Both message types share the same listener and are registered under this view's center
        // id.
        MessageCenter.getInstance().addListener(UserIdFilter.class, avatarChangeListener, MessageCenter.MessageCenterHelper.getCenterIdForView(this), MessageCenter.DeliveryMode.keepLast);
        // EmptyBlockEvent
        MessageCenter.getInstance().addListener(EmptyBlockEvent.class, avatarChangeListener, MessageCenter.MessageCenterHelper.getCenterIdForView(this), MessageCenter.DeliveryMode.keepLast);
    }

    private void unsubscribeAvatarUpdates() {
        MessageCenter.getInstance().removeListener(avatarChangeListener);
    }

    /**
     * The message contents are ignored: every delivery reloads the signed-in user's current
     * profile, whether it arrives singly or as a released batch.
     */
    private MessageCenter.MessageListener avatarChangeListener = new MessageCenter.MessageListener() {
        @Override
        public void onMessage(MessageCenter.Message2 message) {
            GenderAvatarSmartImageView.this.setAvatar(ProfileManager.getInstance().getProfile());
        }

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> messages) {
            GenderAvatarSmartImageView.this.setAvatar(ProfileManager.getInstance().getProfile());
        }
    };
}
