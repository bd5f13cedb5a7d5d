/*
 * Shows one contact row in the invite picker and fills its subtitle from the listener's selection
 * state. For a selected contact, bindRow asks the listener for an InviteDisplayInfo and shows the
 * chosen phone number or e-mail, or the contact's only one when nothing was chosen. For an
 * unselected contact that was already invited, it shows how long ago the invite went out. The last
 * subtitle kind is kept in inviteType, so the subtitle animates only when the kind changes between
 * binds. Phone numbers get a type label through formatPhoneNumber.
 */
package com.prisatro.app.invite;

import android.content.Context;
import android.util.AttributeSet;

import com.prisatro.app.R;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.contact.swig.SelectableContactView2;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.contacts.PhoneNumbersAndEmails;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.corefacade.util.PhoneTypeEnum;
import com.prisatro.util.Log;

import java.io.Serializable;
import java.security.InvalidParameterException;

public class ContactInviteItemView extends SelectableContactView2<ContactInviteListener> {
    /**
     * Subtitle kind shown by the previous bindRow on this view, or null when none was shown; it is
     * compared with the new kind to decide whether to animate.
     */
    private InviteType inviteType;

    /**
     * Identifies which address of a contact to show. The index is a position in either the
     * phone-number list or the e-mail list, chosen by type, of the invitable ids that bindRow
     * reads with the false flag.
     */
    public static class InviteDisplayInfo implements Serializable {
        public enum DisplayKind {
            PHONE_NUMBER,
            EMAIL,
        }
        private final int index;
        private final DisplayKind type;

        public InviteDisplayInfo(int index, DisplayKind type) {
            this.index = index;
            this.type = type;
        }

        public DisplayKind getType() {
            return type;
        }

        public int getIndex() {
            return index;
        }
    }

    public ContactInviteItemView(Context context) {
        this(context, null);
    }

    public ContactInviteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactInviteItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindRow(ContactTable table, Contact contact) {
        super.bindRow(table, contact);

        // Selection and the picked address are held by the listener, keyed by contact hash; the
        // row only reads them.
        boolean isSelected = getListener().isSelected(contact.getHash());
        String inviteSubtitle = null;
        InviteType newType = null;
        boolean animateSubtitle = false;
        if (isSelected) {
            final InviteDisplayInfo inviteDisplayInfo = getListener().getInviteInfo(contact.getHash());
            if (inviteDisplayInfo == null) {
                // no specific display info, use the only phone number or e-mail
                PhoneNumbersAndEmails socialIds = contact.getInvitableSocialIds(AppServices.getInstance().getContactHelpService(), true);
                // Phones win over e-mails. With 1 phone and 3 e-mails the phone is shown, while 2
                // phones and 1 e-mail shows the e-mail.
                if (socialIds.getPhoneNumberSize() == 1) {
                    inviteSubtitle = formatPhoneNumber(getContext(), socialIds.getPhoneNumberByIndex(0));
                } else if (socialIds.getEmailSize() == 1) {
                    inviteSubtitle = socialIds.getEmailByIndex(0);
                } else {
                    // Two or more of each, or none at all, ends binding with this exception
                    // instead of showing a row without an address.
                    throw new IllegalStateException("No data to invite, XP should not give us such contacts");
                }
            } else {
                PhoneNumbersAndEmails socialIds = contact.getInvitableSocialIds(AppServices.getInstance().getContactHelpService(), false);
                switch (inviteDisplayInfo.getType()) {
                    case EMAIL:
                        // An index past the end leaves the subtitle null, so the row shows no
                        // address and only a warning is logged; the phone case below behaves the
                        // same way.
                        if (inviteDisplayInfo.getIndex() < socialIds.getEmailSize()) {
                            inviteSubtitle = socialIds.getEmailByIndex(inviteDisplayInfo.getIndex());
                        } else {
                            Log.w("Tango.ContactListItemViewSelectableForInvite", "fillInternal: no email to display for contact hash=" + contact.getHash());
                        }
                        break;
                    case PHONE_NUMBER:
                        if (inviteDisplayInfo.getIndex() < socialIds.getPhoneNumberSize()) {
                            inviteSubtitle = formatPhoneNumber(getContext(), socialIds.getPhoneNumberByIndex(inviteDisplayInfo.getIndex()));
                        } else {
                            Log.w("Tango.ContactListItemViewSelectableForInvite", "fillInternal: no phone to display for contact hash=" + contact.getHash());
                        }
                        break;
                    default:
                        throw new InvalidParameterException("Invalid type=" + inviteDisplayInfo.getType());
                }
            }
            // Set even when the lookup above left the subtitle null, so a later rebind with the
            // same kind does not animate.
            newType = InviteType.INVITE_INFO;
        } else if (contact.getInviteTime() != 0) {
            CharSequence elapsedTime = TimeUtils.getRelativeTimeString(getContext(), contact.getInviteTime(), getContext().getString(R.string.invite_time_just_now));
            inviteSubtitle = getContext().getString(R.string.invite_already_invited, elapsedTime.toString());
            newType = InviteType.INVITE_TIME;
        }

        // Example: a row showing the invited-time text that becomes selected goes from INVITE_TIME
        // to INVITE_INFO and animates. Rebinding a row that is still selected keeps INVITE_INFO
        // and swaps the text without animation.
        animateSubtitle = inviteType != newType;
        inviteType = newType;
        setSubtitleAnimated(inviteSubtitle, animateSubtitle);
    }

    /**
     * Wraps the formatted number in a label format for home, main, work and mobile numbers.
     * formatId stays 0 for any other type, and since 0 is never a valid resource id, the bare
     * formatted number is returned in that case.
     */
    private static String formatPhoneNumber(Context context, PhoneNumber phone) {
        int formatId = 0;

        if (phone.phoneType() == PhoneTypeEnum.PHONE_TYPE_HOME) {
            formatId = R.string.contact_list_invite_item_type_home_format;
        } else if (phone.phoneType() == PhoneTypeEnum.PHONE_TYPE_MAIN) {
            formatId = R.string.contact_list_invite_item_type_main_format;
        } else if (phone.phoneType() == PhoneTypeEnum.PHONE_TYPE_WORK) {
            formatId = R.string.contact_list_invite_item_type_work_format;
        } else if (phone.phoneType() == PhoneTypeEnum.PHONE_TYPE_MOBILE) {
            formatId = R.string.contact_list_invite_item_type_mobile_format;
        }

        String value = AppServices.getInstance().getPhoneNumberService().getFormattedString(phone);
        if (formatId != 0) {
            return context.getString(formatId, value);
        } else {
            return value;
        }
    }

    /**
     * Tapping the thumbnail does nothing on invite rows.
     */
    @Override
    protected boolean shouldEnableThumbnailClick(Contact contact) {
        return false;
    }

    protected void setSuggested(boolean suggested) {
        // nothing to do here
    }

    /**
     * Kinds of subtitle a row can show; a null inviteType means no subtitle.
     */
    private enum InviteType {
        INVITE_TIME,
        INVITE_INFO,
    }
}
