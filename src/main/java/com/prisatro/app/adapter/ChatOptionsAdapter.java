/*
 * Lists chat option labels as string resource ids and shows each in a settings_item row. The list
 * starts with export and delete, plus leave when the conversation is a group chat.
 * updateLeaveOption then keeps leave present only while the user is a member of that group. It
 * runs again on every notifyDataSetChanged, including the one that setConversationId triggers.
 */
package com.prisatro.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatro.app.ConversationUtils;
import com.prisatro.app.R;

import java.util.LinkedList;

public class ChatOptionsAdapter extends BaseAdapter {

    private Context m_context;
    private String conversationId;
    public LinkedList<Integer> options;

    @Override
    public Object getItem(int position) {
        return getOptionAt(position);
    }

    public ChatOptionsAdapter(Context context, final String conversationId) {
        m_context = context;
        this.conversationId = conversationId;
        // The double-brace initializer runs inside the constructor after conversationId is
        // assigned, so the group check sees the new id.
        options = new LinkedList<Integer>() {{
            add(R.string.option_export_chat_records);
            add(R.string.option_delete_chat_records);
            if (ConversationUtils.isGroupChat(ChatOptionsAdapter.this.conversationId))
                add(R.string.option_leave_chat);
        }};

        // Drops the leave entry straight away if the user is not in the group.
        updateLeaveOption();
    }

    public void setConversationId(String id) {
        conversationId = id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    public Integer getOptionAt(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(m_context);
            convertView = layoutInflater.inflate(R.layout.settings_item, parent, false);
        }

        TextView textView = (TextView)convertView.findViewById(R.id.settings_item_text);
        textView.setText(getString(getOptionAt(position)));
        updatePadding(convertView, position);

        return convertView;
    }

    public void updatePadding(View contentView, int position) {
        // Only the leave row gets top padding from tc_settings_list_item_padding; other rows are
        // reset to zero so a recycled view that showed leave loses its padding.
        if (getOptions().get(position) == R.string.option_leave_chat) {
            int paddingTop = m_context.getResources().getDimensionPixelSize(R.dimen.tc_settings_list_item_padding);
            contentView.setPadding(0, paddingTop, 0, 0);
        } else {
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        updateLeaveOption();
        super.notifyDataSetChanged();
    }

    private void updateLeaveOption() {
        if (ConversationUtils.isGroupChat(conversationId)) {
            if (ConversationUtils.isSelfInGroupChat(conversationId)) {
                // We need to add leave option
                if (!options.contains(R.string.option_leave_chat)) {
                    // Appending puts leave after export and delete; the contains check keeps it
                    // from appearing twice when notify runs repeatedly.
                    options.add(R.string.option_leave_chat);
                }
            } else {
                // We need to remove leave option
                options.remove(Integer.valueOf(R.string.option_leave_chat));
            }
        }
    }

    public LinkedList<Integer> getOptions() {
        return options;
    }

    private String getString(int resId) {
        return m_context.getResources().getString(resId);
    }
}
