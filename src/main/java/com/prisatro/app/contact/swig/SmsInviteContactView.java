/*
 * Thumbnail-toggle row whose subtitle says how an invite would be delivered. It lets the parent
 * set its usual subtitle first, then replaces it with a message picked from the contact's kind.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.util.AttributeSet;

import com.prisatro.app.R;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.corefacade.util.PhoneTypeEnum;

public class SmsInviteContactView extends ThumbnailToggleContactView {

    public SmsInviteContactView(Context context) {
        this(context, null);
    }

    public SmsInviteContactView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsInviteContactView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindRow(ContactTable contactTable, Contact contact) {
        // The parent sets the ContactDisplayUtils subtitle. The call below replaces it right away,
        // with no animation in either case.
        super.bindRow(contactTable, contact);

        String subtitle;
        // Checks run in order: an ATM-type or potential ATM contact gets the SMS-delivery text,
        // then a valid phone number, then a valid email. For example, a contact with both a phone
        // number and an email gets the phone message. If none apply, the subtitle is null and is
        // hidden.
        if (contact.getContactType() == ContactType.CONTACT_TYPE_ATM
                || contact.isPotentialAtmUser()) {
            subtitle = getContext().getString(R.string.tc_select_sms_delivery_msg);
        } else if (contact.hasValidPhoneNumber()) {
            subtitle = getSmsInviteMessage(contact);
        } else if (contact.hasValidEmail()) {
            subtitle = getContext().getString(R.string.tc_select_invite_via_email_msg);
        } else {
            subtitle = null;
        }

        // Not animated, so the subtitle is shown or hidden at once.
        setSubtitleAnimated(subtitle, false);
    }

    /**
     * Called only after hasValidPhoneNumber. It maps the default number's type to mobile, home,
     * work or main text, and any other type to the "other" text.
     */
    private String getSmsInviteMessage(Contact contact) {
        String msg;
        PhoneTypeEnum phoneType = contact.getDefaultPhoneNumber().phoneType();
        if (phoneType == PhoneTypeEnum.PHONE_TYPE_MOBILE) {
            msg = getContext().getString(R.string.tc_select_invite_via_sms_mobile_msg);
        } else if (phoneType == PhoneTypeEnum.PHONE_TYPE_HOME) {
            msg = getContext().getString(R.string.tc_select_invite_via_sms_home_msg);
        } else if (phoneType == PhoneTypeEnum.PHONE_TYPE_WORK) {
            msg = getContext().getString(R.string.tc_select_invite_via_sms_work_msg);
        } else if (phoneType == PhoneTypeEnum.PHONE_TYPE_MAIN) {
            msg = getContext().getString(R.string.tc_select_invite_via_sms_main_msg);
        } else {
            msg = getContext().getString(R.string.tc_select_invite_via_sms_other_msg);
        }
        return msg;
    }

}
