/*
 * Base for bubble binders that holds the shared helper for drawing a contact's thumbnail into a
 * SmartImageView. Subclasses call it from their avatar binding.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.corefacade.tc.TCDataContact;

import me.tango.android.chat.history.binder.BubbleBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.widget.SmartImageView;

public abstract class ContactThumbnailBinder<T extends MessageBubble> extends BubbleBinder<T> {
    public ContactThumbnailBinder(@NonNull final Context context) {
        super(context);
    }

    /**
     * System accounts get a fixed drawable. Every other contact is loaded by account id and device
     * contact id, with the default thumbnail as the fallback image.
     */
    static void bindContactThumbnail(@NonNull TCDataContact contact, @NonNull final SmartImageView view) {
        // Clear tags left by an earlier load into this recycled view.
        TangoUtils.setViewTag(view, R.id.display_contact_thumbnail_account_id, null);
        TangoUtils.setViewTag(view, R.id.bitmap_loader_image_id, null);
        if (contact.isTCSystemAccount()) {
            // Set directly, so no loader request is started for system accounts.
            view.smartSetImageResource(R.drawable.ic_contact_thumb_system_account_square);
        } else {
            // Both ids are passed so the loader can find the picture from either source.
            ContactThumbnailLoader.loadThumbnail(contact.getAccountId(), contact.getDeviceContactId(), view, R.drawable.ic_contact_thumb_default);
        }
    }
}
