/*
 * Base for simple contact rows. It uses the simple layout and leaves bindRow empty. On a row click
 * it reports the contact hash, a detail-payload source and the contact to a SimpleContactListener.
 * Subclasses can change the source by overriding getContactDetailPayloadSource, and the thumbnail
 * stays unclickable unless a subclass enables it.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.util.ContactDetailPayload;

/**
 * A simple contact view which can be {@link #bindRow} and not clickable when clicking on thumbnail.
 * Row clicks report the contact with the contact detail page as source.
 */
public class SimpleContactView<L extends SimpleContactView.SimpleContactListener> extends AbstractContactRowView<L> {

    public SimpleContactView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View.OnClickListener getRowOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hash and contact are read when clicked, so they reflect the latest bind. A
                // listener must be set, since there is no null check.
                final String hash = getContactHash();
                getListener().onSimpleRowClick(hash, getContactDetailPayloadSource(), getContact());
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.contact_list_item_view_simple;
    }

    /**
     * The default source; override it to report rows as coming from elsewhere.
     */
    protected ContactDetailPayload.Source getContactDetailPayloadSource() {
        return ContactDetailPayload.Source.FROM_CONTACT_DETAIL_PAGE;
    }

    @Override
    protected void bindRow(ContactTable contactTable, Contact contact) {
    }

    public interface SimpleContactListener extends ContactRowListener {

        void onSimpleRowClick(String contactHash, ContactDetailPayload.Source source,  Contact contact);

    }

}
