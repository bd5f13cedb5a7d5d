/*
 * Shows a fixed list of contacts as rows with a best-available name and a rounded avatar,
 * inflating contact_list_item_view_simple once per recycled view. The constructor stores the
 * caller's list reference, so each position indexes straight into it. The selectable flag enables
 * or disables every row at once.
 */
package com.prisatro.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.corefacade.contacts.Contact;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {
    private List<? extends Contact> contacts;
    private boolean selectable;

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    public ContactListAdapter(List<? extends Contact> contacts, boolean selectable) {
        this.contacts = contacts;
        this.selectable = selectable;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    public Contact getContact(int position) {
       return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.contact_list_item_view_simple, parent, false);
        }

        Contact contact = contacts.get(position);
        // A null entry still yields a row, but the recycled view keeps whatever name and avatar it
        // showed before.
        if (contact != null) {
            // Name and avatar views are looked up on each bind rather than cached in a holder, and
            // each is skipped if not found.
            TextView nameView = (TextView) convertView.findViewById(R.id.contact_list_name);
            if (nameView != null) {
                nameView.setText(ContactNames.getBestName(contact));
            }

            // don't show subtitle
            convertView.findViewById(R.id.contact_list_subtitle).setVisibility(View.GONE);

            RoundedAvatarDraweeView avatarView = (RoundedAvatarDraweeView) convertView.findViewById(R.id.contact_list_thumbnail);
            if(avatarView != null){
                avatarView.setContact(contact);
            }
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Same answer for every position; with false, ListView treats all rows as non-clickable.
        return selectable;
    }
}
