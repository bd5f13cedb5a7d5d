/*
 * Feeds a ListView that shows one message together with the people who reacted to it. The
 * constructor builds a flat list of typed rows once. The top row is a message preview or, for
 * group-join messages, a blank spacer. Contact sections for likers, readers and invitees follow,
 * each headed by a title row only when it has contacts. getView creates a RecyclerView.ViewHolder
 * per row type, keeps it as the view's tag and rebinds it by row type. The preview is rendered
 * through a one-item ChatHistoryAdapter whose binder sits in boundBinders while its view is
 * attached, so updateBinders can push newer message data into it.
 */
package com.prisatro.app.tc.messagedialog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.bubble.BaseMessage;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataContactVector;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.xmpp.SessionMessages.ConversationMessageSendStatus;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.ChatMessageViewHolder;
import me.tango.android.chat.history.model.MessageItem;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

class MessageDialogAdapter extends BaseAdapter {
    /**
     * Row types; values must stay within 0 to 5, because getViewTypeCount returns 6 and ListView
     * requires every type to be below that count.
     */
    private static final int TYPE_MESSAGE         = 0;
    private static final int TYPE_LIKED_HEADER    = 1;
    private static final int TYPE_READ_HEADER     = 2;
    private static final int TYPE_CONTACT         = 3;
    private static final int TYPE_SPACER          = 4;
    private static final int TYPE_INVITEE_HEADER  = 5;

    private final TCDataMessage message;
    private final List<ListItem> items;
    /**
     * Binders of message previews currently attached to a window, added and removed by the attach
     * listener in MessageViewHolder; the HashSet keeps one entry per binder.
     */
    private final Set<MessageBinder> boundBinders = new HashSet<>();

    MessageDialogAdapter(final TCDataMessage message) {
        // Group-join messages get a spacer instead of a preview row, plus an invitee section; this
        // is separate from getIsGroupChat, which gates the read section.
        final boolean isGroupMessage = message.getType() == ConversationMessageType.GROUP_CHAT_JOIN_MESSAGE;
        this.message = message;
        this.items = new ArrayList<>();
        if (isGroupMessage) {
            items.add(new ListItem(TYPE_SPACER, null));
        } else {
            items.add(new ListItem(TYPE_MESSAGE, null));
        }
        // The top row always sits at position 0, so a section header can appear at position 1 at
        // the earliest.
        items.addAll(buildItems(message, isGroupMessage));
    }

    /**
     * Rows come in the fixed order liked, read, invitees. Example: a group chat with read status,
     * likers A and B, readers B and C gives LIKED_HEADER, A, B, READ_HEADER, C, because B is
     * dropped from the read section.
     */
    private static List<ListItem> buildItems(final TCDataMessage message, final boolean isGroupMessage) {
        final List<ListItem> result = new ArrayList<>();
        final TCDataContactVector likers = message.getPeersLiked();
        result.addAll(buildSection(TYPE_LIKED_HEADER, likers, null));
        // The read section exists only for status STATUS_READ_AND_SHOW_STATUS in a group chat.
        // Peers who already appear under liked are dropped from it, so each account is listed once
        // across these two sections.
        if (message.getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS && message.getIsGroupChat()) {
            final HashSet<String> likersAccountIds = new HashSet<>();
            for (int i = 0; i < likers.size(); i++) {
                likersAccountIds.add(likers.get(i).getAccountId());
            }
            result.addAll(buildSection(TYPE_READ_HEADER, message.getPeersRead(), likersAccountIds));
        }

        if (isGroupMessage) {
            result.addAll(buildSection(TYPE_INVITEE_HEADER, message.getPeers(), null));
        }

        return result;
    }

    /**
     * Returns an empty list when no peer is left after exclusion, so a section never shows a
     * header without contacts; a null exclude keeps every peer.
     */
    private static List<ListItem> buildSection(final int sectionHeaderType, final TCDataContactVector peers, @Nullable final Collection<String> exclude) {
        final List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < peers.size(); i++) {
            final TCDataContact contact = peers.get(i);
            if (exclude == null || !exclude.contains(contact.getAccountId())) {
                items.add(new ListItem(TYPE_CONTACT, contact));
            }
        }
        if (!items.isEmpty()) {
            // The header is inserted at index 0 after the loop, so whether it exists can depend on
            // how many contacts were kept.
            items.add(0, new ListItem(sectionHeaderType, null));
        }
        return items;
    }

    /**
     * Both top-row layouts use MessageViewHolder, but bindViewHolder never binds the spacer
     * holder, so only its inflated view is used.
     */
    private RecyclerView.ViewHolder createViewHolder(final ViewGroup parent, final int type) {
        RecyclerView.ViewHolder holder;
        switch (type) {
        case TYPE_MESSAGE:
            final View viewMessage = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_message_dialog_header, parent, false);
            holder = new MessageViewHolder(viewMessage);
            break;
        case TYPE_SPACER:
            final View viewSpacer = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_message_dialog_header_spacer, parent, false);
            holder = new MessageViewHolder(viewSpacer);
            break;
        case TYPE_LIKED_HEADER:
        case TYPE_READ_HEADER:
        case TYPE_INVITEE_HEADER:
            final View viewTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_dialog_peer_list_title, parent, false);
            holder = new TitleViewHolder(viewTitle);
            break;
        case TYPE_CONTACT:
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_dialog_peer_list_contact_view, parent, false);
            holder = new ContactViewHolder(view);
            break;
        default:
            throw new IllegalStateException("unknown type!");
        }

        return holder;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // ListView hands back a convertView only for a row of the same view type, so a reused
        // view's tag holds the holder class that bindViewHolder casts to.
        if (convertView == null) {
            RecyclerView.ViewHolder holder = createViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            TangoUtils.setTag(convertView, holder);
        }

        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) TangoUtils.getTag(convertView);

        // Binding runs on every call, fresh or recycled, because a reused view still shows the
        // previous row's data.
        bindViewHolder(holder, position);

        return convertView;
    }

    private void bindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int type = getItemViewType(position);
        switch (type) {
        case TYPE_MESSAGE:
            final MessageViewHolder messageHolder = (MessageViewHolder) holder;
            messageHolder.bindMessage(message);
            break;
        case TYPE_LIKED_HEADER:
            final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.setTitle(R.string.tc_peers_liked_group_chat);
            // The argument is true only for a header at position 1, the first row after the top
            // row, and true hides the spacer; later headers, e.g. at position 4, keep the spacer
            // visible to separate them from the contacts above.
            titleViewHolder.setSpacerVisible((position <= 1));
            break;
        case TYPE_READ_HEADER:
            final TitleViewHolder titleViewHolderRead = (TitleViewHolder) holder;
            titleViewHolderRead.setTitle(R.string.tc_peers_read_group_chat);
            titleViewHolderRead.setSpacerVisible((position <= 1));
            break;
        case TYPE_INVITEE_HEADER:
            final TitleViewHolder titleViewHolderInvitee = (TitleViewHolder) holder;
            titleViewHolderInvitee.setTitle(R.string.tc_group_chat_invitees);
            titleViewHolderInvitee.setSpacerVisible((position <= 1));
            break;
        case TYPE_CONTACT:
            final ListItem item = items.get(position);
            final Object payload = item.payload;
            // A contact row built by buildSection always carries its TCDataContact; anything else
            // means the list was built inconsistently.
            if (payload == null || !(payload instanceof TCDataContact)) {
                throw new IllegalStateException("the contact object should bot be null");
            }

            final ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            contactViewHolder.bindContact((TCDataContact) payload);
            // True only for the final row of the whole list, where it hides the divider; every
            // other contact row shows its divider.
            contactViewHolder.setDividerVisible((position == items.size() - 1));
            break;
        case TYPE_SPACER:
            // no binding for spacers
            break;
        default:
            throw new IllegalStateException("unknown type!");
        }
    }

    /**
     * Builds a new message item from newMessage and rebinds it into each attached preview binder
     * whose current item has the same class, so a change that alters the message kind leaves the
     * old preview as it is. With payloads the binder gets a partial bind, with null a full bind.
     * Nothing happens when no preview is attached or the factory returns null.
     */
    void updateBinders(@NonNull TCDataMessage newMessage, @Nullable List<Object> payloads) {
        if (boundBinders.size() > 0) {
            final BaseMessage newMessageItem = ConversationChatUtils.MessageViewFactory.createMessageItem(newMessage, 0);
            if (newMessageItem != null) {
                // Marked selected to match how bindMessage prepares its item, so the rebound
                // preview looks the same.
                newMessageItem.setSelected(true);

                for (MessageBinder boundBinder : boundBinders) {
                    if (boundBinder.getAttachedMessage() != null && boundBinder.getAttachedMessage().getClass() == newMessageItem.getClass()) {
                        if (payloads != null) {
                            boundBinder.onBind(newMessageItem, ChatHistoryAdapter.MessageItemContext.NONE, payloads);
                        } else {
                            boundBinder.onBind(newMessageItem, ChatHistoryAdapter.MessageItemContext.NONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(final int position) {
        // The row index serves as the id; items is filled only in the constructor and never
        // changed, which keeps these ids stable as hasStableIds promises.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return items.get(position).type;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Row descriptor: type picks the layout and the binding; payload is the TCDataContact for
     * contact rows and null otherwise.
     */
    private static class ListItem {
        public final int type;
        public final Object payload;

        ListItem(final int type, final Object payload) {
            this.type = type;
            this.payload = payload;
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private View spacer;

        TitleViewHolder(final View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title_text);
            spacer = view.findViewById(R.id.spacer);
        }

        public void setTitle(final int stringResource) {
            titleText.setText(stringResource);
        }

        void setSpacerVisible(final boolean visible) {
            spacer.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Inner rather than static because its attach listener writes to the adapter's boundBinders.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup container;

        MessageViewHolder(final View view) {
            super(view);
            container = (ViewGroup) view.findViewById(R.id.like_dialog_message_container);
        }

        public void bindMessage(final TCDataMessage message) {
            final BaseMessage item = ConversationChatUtils.MessageViewFactory.createMessageItem(message, 0);

            if (item == null) {
                return;
            }
            item.setSelected(true);

            // Single-row adapter that always returns this item; it is used only to create and bind
            // the same chat bubble view the history screen would show.
            final ChatHistoryAdapter adapter = new ChatHistoryAdapter(true, true) {
                @Override
                public MessageItem getMessageAt(int position) {
                    return item;
                }

                @Override
                public int getItemCount() {
                    return 1;
                }
            };

            // Drops the preview from an earlier bind; removing it detaches that view, whose
            // listener then takes its binder out of boundBinders.
            container.removeAllViews();
            @SuppressWarnings("unchecked")
            final ChatMessageViewHolder chatViewHolder = adapter.onCreateViewHolder(container, adapter.getItemViewType(0));
            // Registered before addView so the attach event caused by adding to an attached
            // container is seen and the binder enters boundBinders.
            chatViewHolder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    boundBinders.add(chatViewHolder.getBinder());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    boundBinders.remove(chatViewHolder.getBinder());
                }
            });
            adapter.onBindViewHolder(chatViewHolder, 0);
            container.addView(chatViewHolder.itemView);
        }
    }

    private static class ContactViewHolder extends RecyclerView.ViewHolder {
        private RoundedAvatarDraweeView avatar;
        private TextView nameText;
        private View divider;

        /**
         * Set by bindContact and read by the click listener at click time, so a reused row opens
         * the profile of the contact bound last.
         */
        private TCDataContact contact;

        private ContactViewHolder(View view) {
            super(view);
            avatar = (RoundedAvatarDraweeView) view.findViewById(R.id.contact_view_avatar);
            nameText = (TextView) view.findViewById(R.id.contact_view_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SocialUtils.openTangoProfile(v.getContext(), contact.getAccountId(), ContactDetailPayload.Source.FROM_MESSAGES_PAGE);
                }
            });
            divider = view.findViewById(R.id.divider);
        }

        public void bindContact(@NonNull TCDataContact contact) {
            this.contact = contact;
            avatar.setContact(this.contact);
            nameText.setText(contact.getShortDisplayName(AppServices.getInstance().getContactHelpService()));
        }

        void setDividerVisible(final boolean visible) {
            divider.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
}
