/*
 * Builds and fills the chip views that a ContactChipsLayout shows for selected ids, and the
 * placeholder chip view. The chips layout calls createChipView or createPlaceHolderView to get a
 * view, then bindChipView with an id. bindChipView tries several lookups in a fixed order until
 * one gives a name and an avatar.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.ContactDisplayUtils;
import com.prisatro.app.contact_selector.ContactChipsLayout;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.tc.TCService;

/**
 * A simple factory to create chip views for certain contacts
 */
public class ContactChipsViewFactory implements ContactChipsLayout.ChipViewAdapter {

    /**
     * Built from the constructor's context and shared by both inflate methods.
     */
    private LayoutInflater inflater;

    // Corefacade classes
    private ContactService contactService;

    private TCService tcService;


    public ContactChipsViewFactory(Context context) {
        this.inflater = LayoutInflater.from(context);

        this.contactService = AppServices.getInstance().getContactService();
        this.tcService = AppServices.getInstance().getTCService();
    }

    /**
     * Inflated without a parent, so the view comes back unattached for the chips layout to add.
     */
    @SuppressLint("InflateParams")
    @Override
    public View createChipView() {
        return inflater.inflate(R.layout.select_contact_chip_view, null);
    }

    @Override
    public boolean bindChipView(String chipId, View chipView) {
        TextView name = (TextView)chipView.findViewById(R.id.chip_name);
        RoundedAvatarDraweeView thumb = (RoundedAvatarDraweeView)chipView.findViewById(R.id.chip_thumbnail);

        // Bind email chips
        if (Patterns.EMAIL_ADDRESS.matcher(chipId).matches()) {
            name.setText(chipId);
            thumb.smartResetImage();
            return true;
        }

        boolean result = false;
        Contact contact = null;

        // Ids containing ':' are not looked up as account ids
        if (!chipId.contains(":")) {
            // This is account id
            contact = contactService.getContactByAccountId(chipId);
        }

        // This also runs for ids containing ':', so those ids are looked up only by hash.
        if (contact == null) {
            // Try again with contact hash ID
            contact = contactService.getContactByHash(chipId);
        }

        if (contact != null) {
            // Contact bound
            name.setText(contact.getDisplayName(AppServices.getInstance().getContactHelpService()));
            thumb.setContact(contact);
            result = true;
        } else {
            // Try parsing chip id as a group chat
            ConversationSummaryWrapper group = ConversationWrapperCache.getOrCreate(tcService.getConversationSummaryById(chipId));
            if (group != null) {
                // Group chat bound
                name.setText(group.getDisplayName());
                ContactDisplayUtils.setConversationAvatar(group, thumb);
                result = true;
            }
        }

        // The phone pattern comes last, so an id that resolves to a contact or a chat shows that
        // name rather than the raw number.
        if (!result && Patterns.PHONE.matcher(chipId).matches()) {
            name.setText(chipId);
            thumb.smartResetImage();
            result = true;
        }

        return result;
    }

    @SuppressLint("InflateParams")
    @Override
    public View createPlaceHolderView() {
        return inflater.inflate(R.layout.select_contact_chip_view_add, null);
    }
}
