/*
 * Lists the members of one conversation with multi-select by account id. Position 0 is the user's
 * own info when the chat is one-to-one or the user belongs to the group, and the remaining
 * positions map onto the conversation's sorted members. The row count comes from
 * ConversationUtils.getConversationBadgeCount rather than from that member list. Selection lives
 * in a set of account ids that can be saved to and restored from a Bundle. selectionMode only
 * affects whether the self row is enabled.
 */
package com.prisatro.app.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatro.app.ConversationUtils;
import com.prisatro.app.R;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCService;

import java.util.HashSet;

public class ContactSelectionAdapter extends BaseAdapter {

    private String conversationId;
    private HashSet<String> selectedAccountIds;
    private boolean selectionMode;

    public ContactSelectionAdapter(String conversationId) {
        this.conversationId = conversationId;
        this.selectedAccountIds = new HashSet<>();
    }

    @Override
    public Object getItem(int position) {
        // Offsets by one when a self row is shown first: position 0 returns self info and position
        // 3 reads sorted member 2.
        if (!ConversationUtils.isGroupChat(conversationId) || ConversationUtils.isSelfInGroupChat(conversationId)) {
            if (position == 0) {
                return AppServices.getInstance().getTCService().getSelfInfo();
            }
            position--;
        }

        TCService tcService = AppServices.getInstance().getTCService();
        // Looks up the summary and its wrapper on every call, so each bound row repeats the
        // lookup.
        ConversationSummaryWrapper conversation = ConversationWrapperCache.getOrCreate(tcService.getConversationSummaryById(conversationId));
        return conversation.getSortedMembers().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return ConversationUtils.getConversationBadgeCount(conversationId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.group_setting_contact, parent, false);

            // don't show subtitle
            convertView.findViewById(R.id.contact_list_subtitle).setVisibility(View.GONE);

            ContactViewHolder viewHolder = new ContactViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.contact_list_name);
            viewHolder.avatarView = (RoundedAvatarDraweeView) convertView.findViewById(R.id.contact_list_thumbnail);
            TangoUtils.setTag(convertView, viewHolder);
        }

        // The last row, by the same count getCount returns, hides its divider while others show
        // it, since a recycled view may carry either state.
        if (position == ConversationUtils.getConversationBadgeCount(conversationId) - 1) {
            convertView.findViewById(R.id.divider).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        }

        ContactViewHolder holder = (ContactViewHolder)TangoUtils.getTag(convertView);
        // Binding casts getItem to TCDataContact for both the self row and member rows.
        TCDataContact contact = (TCDataContact)getItem(position);

        holder.nameView.setText(ContactNames.getBestName(contact));
        holder.avatarView.setContact(contact);
        holder.accountId = contact.getAccountId();
        updateSelectionState(convertView, contact.getAccountId());

        return convertView;
    }

    private void updateSelectionState(View contactView, String accountId) {
        // The highlight is the contact_root view's selected state, recomputed on every bind so a
        // recycled view never keeps another contact's highlight.
        boolean selected = (!selectedAccountIds.isEmpty()
                && selectedAccountIds.contains(accountId));

        View rootView = contactView.findViewById(R.id.contact_root);
        rootView.setSelected(selected);
    }

    /**
     * Flips membership and returns the new state, true when the id was just added; a row's
     * highlight only changes on its next bind, since no notify is sent here.
     */
    public boolean toggleSelection(String accountId) {
        if (selectedAccountIds.contains(accountId)) {
            selectedAccountIds.remove(accountId);
            return false;
        } else {
            selectedAccountIds.add(accountId);
            return true;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Disables only position 0, and only while in selection mode with the user in the group;
        // every other case is enabled.
        return !ConversationUtils.isSelfInGroupChat(conversationId) || (position != 0 || !selectionMode);
    }

    public void onSaveInstanceState(Bundle outState) {
        // Stores a copy, so later changes to the live set do not alter the saved state.
        outState.putSerializable("EXTRA_SELECTED_CONTACTS", new HashSet<>(selectedAccountIds));
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing key leaves the current set as is; otherwise the restored set replaces it
        // without refreshing the views.
        HashSet<String> selectedContacts = (HashSet<String>)savedInstanceState.getSerializable("EXTRA_SELECTED_CONTACTS");
        if (selectedContacts != null) {
            this.selectedAccountIds = selectedContacts;
        }
    }

    public void enableSelectionMode() {
        selectionMode = true;
    }

    /**
     * Leaves selection mode, empties the set, then rebinds so every highlight clears.
     */
    public void clearSelection() {
        selectionMode = false;
        selectedAccountIds.clear();
        notifyDataSetChanged();
    }

    public int getSelectionCount() {
        return selectedAccountIds.size();
    }

    public String[] getSelectedAccountIds() {
        return selectedAccountIds.toArray(new String[selectedAccountIds.size()]);
    }

    /**
     * Stored in the row's tag at inflation so later binds skip the lookups.
     */
    private static class ContactViewHolder {
        TextView nameView;
        RoundedAvatarDraweeView avatarView;
        String accountId;
    }
}
