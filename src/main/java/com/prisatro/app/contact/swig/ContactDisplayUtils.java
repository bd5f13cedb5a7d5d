package com.prisatro.app.contact.swig;

import android.text.TextUtils;

import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.util.image.conversation_thumbnail.ConversationAvatarHelper;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.util.account.AccountKey;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.util.PhoneNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * What contact rows and chips show besides the name: the subtitle of a contact, and the avatar of
 * a group conversation made from its members.
 */
public final class ContactDisplayUtils {

    private ContactDisplayUtils() {
    }

    /** The contact's default phone number, else its default email, else empty. */
    public static CharSequence getSubtitle(Contact contact) {
        PhoneNumber phone = contact.getDefaultPhoneNumber();
        if (phone != null && !TextUtils.isEmpty(phone.subscriberNumber())) {
            return TextUtils.isEmpty(phone.countryCode()) ? phone.subscriberNumber()
                    : "+" + phone.countryCode() + " " + phone.subscriberNumber();
        }
        String email = contact.getDefaultEmail();
        return email == null ? "" : email;
    }

    public static void setConversationAvatar(ConversationSummaryWrapper group, RoundedAvatarDraweeView thumb) {
        List<AccountKey> ids = new ArrayList<>();
        for (String accountId : ConversationAvatarHelper.getAccountIds(group)) {
            ids.add(new AccountKey(accountId, -1L));
        }
        thumb.setAvatarIds(ids, true);
    }

    public static void loadGroupThumbnail(ConversationSummaryWrapper conversation, RoundedAvatarDraweeView thumbnail) {
        setConversationAvatar(conversation, thumbnail);
    }
}
