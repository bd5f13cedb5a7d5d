/*
 * A contact row used by the selectors. It adds a delivery subtitle and an integer of flags that
 * control the checkmark, the delivery hint and avatar clicks. Avatar taps go to the row's listener
 * as onContactSelected.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.ContactDisplayUtils;
import com.prisatro.app.contact.swig.SelectableContactView2;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

public class SelectContactRowView extends SelectableContactView2<SelectContactRowView.SelectContactRowListener> {

    public interface SelectContactRowListener extends SelectableContactView2.SelectableContactListener {
        /**
         * Called for avatar taps, through the click listener below.
         */
        void onContactSelected(Contact contact);
    }

    public SelectContactRowView(Context context) {
        this(context, null);
    }

    public SelectContactRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectContactRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindRow(ContactTable contactTable, Contact contact) {
        // The base binding runs first, so the subtitle set below replaces whatever it set.
        super.bindRow(contactTable, contact);

        final boolean hasEmail = contact.hasValidEmail();
        final boolean hasPhone = contact.supportsChatViaSMS(AppServices.getInstance().getContactHelpService());
        String subtitle = null;

        // Delivery hint (SMS or e-mail); without one the default subtitle is shown
        if (!hasFlag(8)) {
            // With no account id, SMS wins over e-mail. With an account id, only SMS gives a hint.
            // For example, a contact with no account id, no SMS support and a valid e-mail gets
            // the e-mail delivery text.
            if (TextUtils.isEmpty(contact.getAccountId())) {
                if (hasPhone) {
                    subtitle = getContext().getString(R.string.tc_select_sms_delivery_msg);
                } else if (hasEmail){
                    subtitle = getContext().getString(R.string.tc_select_email_delivery_msg);
                }
            } else {
                if (hasPhone) {
                    subtitle = getContext().getString(R.string.tc_select_sms_delivery_msg);
                }
            }

        }

        // With no hint, the subtitle falls back to the contact's default subtitle.
        setSubtitleAnimated((subtitle == null) ? ContactDisplayUtils.getSubtitle(contact) : subtitle, false);
    }

    /**
     * Bits used here are 1 for the checkmark, 8 to hide delivery hints and 16 to disable avatar
     * clicks. It is 0 until setFlags is called.
     */
    private int flags;

    /**
     * Set flags for contact list like checkbox, etc.
     */
    public final void setFlags(final int flags) {
        this.flags = flags;
        // The checkmark visibility is updated at once, so setting flags changes a row that is
        // already bound.
        setCheckmarkVisibility(hasFlag(1));
    }

    private boolean hasFlag(final int flagToCheck) {
        // True when any bit of flagToCheck is set. For example, a flags value of 9 has both 1 and
        // 8.
        return (flagToCheck & flags) != 0;
    }

    @Override
    protected boolean shouldEnableThumbnailClick(final Contact contact) {
        return !hasFlag(16);
    }

    @Override
    protected View.OnClickListener getOnContactThumbnailClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onContactSelected(getContact());
            }
        };
    }
}
