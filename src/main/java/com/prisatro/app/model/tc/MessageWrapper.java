package com.prisatro.app.model.tc;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataContactVector;
import com.prisatro.corefacade.tc.TCDataMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper over TCDataMessage that provides a high level API to access its info
 * and caches commonly used data.
 */
public abstract class MessageWrapper {

    /**
     * The wrapped message. It is replaced through setMessage, which also refreshes dataVersion.
     */
    protected TCDataMessage message;

    /**
     * Data version of the message, taken from the message when it is assigned.
     */
    protected int dataVersion;

    /**
     * Returns current message instance.
     *
     * @return Message instance.
     */
    public TCDataMessage getMessage() {
        return message;
    }

    /**
     * Assigns new value for the message reference.
     *
     * @param message Message to be held by the wrapper.
     */
    public void setMessage(TCDataMessage message) {
        assignMessage(message);
    }

    /**
     * @param message Message to be held by the wrapper.
     */
    public MessageWrapper(TCDataMessage message) {
        assignMessage(message);
    }

    /**
     * This is private and final, so the constructor sets state without calling an overridable
     * method. Subclasses that override setMessage run their own initialization after super. A null
     * message fails here on getDataVersion.
     */
    private final void assignMessage(TCDataMessage message) {
        this.message = message;
        this.dataVersion = message.getDataVersion();
    }

    @Nullable
    protected String getPushText(Context context, boolean unread, ConversationListMode mode) {
        // A failed, unread message shows the not-sent placeholder even when push text exists.
        if (message.isStatusError() && unread) {
            return context.getResources().getString(R.string.tc_message_not_sent_placeholder);
        }
        if (!TextUtils.isEmpty(message.getPushText())) {
            return message.getPushText();
        }
        // Null means there is no push text, and getText then falls back to getTitle.
        return null;
    }

    /**
     * Get the text, either the one set as push message (from server) or pick a text from the overriding method
     */
    public String getText(Context context, boolean unread, ConversationListMode mode) {
        // Push text wins over the subclass title. A subclass whose getTitle throws, such as
        // BlockUserWrapper, only succeeds here when push text is present.
        String text = getPushText(context, unread, mode);
        if (TextUtils.isEmpty(text)) {
            text = getTitle(unread, mode);
        }
        return text;
    }

    /**
     * Get the text, to be used in Chat Room
     */
    public final String getTextForChat(StringBuffer buffer, String prefix, Context context, boolean unread, ConversationListMode mode) {
        // Group chats go through buildGroupText so a sender prefix can be added. One-to-one chats
        // never get a prefix.
        if (getMessage().getIsGroupChat()) {
            return buildGroupText(buffer, prefix, context, unread, mode);
        } else {
            return getPlainText(buffer, context, unread, mode);
        }
    }

    /**
     * Get plain (simple, not a group chat) version of the text for chat
     *
     * @param buffer Buffer to be used for formatting
     */
    @NonNull
    protected String getPlainText(StringBuffer buffer, Context context, boolean unread, ConversationListMode mode) {
        return getText(context, unread, mode);
    }

    /**
     * Get group version of the text for chat
     * Default implementation uses sender's name as a prefix... other implementations can ignore this prefix
     *
     * @param buffer Buffer to be used for formatting
     * @param prefix Message prefix (name of the sender in the group conversation)
     */
    @NonNull
    protected String buildGroupText(StringBuffer buffer, String prefix, Context context, boolean unread, ConversationListMode mode) {
        // The caller's buffer is reused across calls, and clearing it keeps earlier text out of
        // the result. Example: prefix "Ann: " plus text "hi" gives "Ann: hi".
        buffer.setLength(0);
        buffer.append(prefix);
        buffer.append(getText(context, unread, mode));
        return buffer.toString();
    }

    /**
     * Get the text to show as message title.
     */
    public abstract String getTitle(boolean unread, ConversationListMode mode);

    public TCDataContact getSender() {
        // Own messages report the local user as sender, and all others report the peer.
        return message.getIsFromMe()? AppServices.getInstance().getTCService().getSelfInfo(): message.getPeer();
    }

    /**
     * Get the data version that was stamped on this object when the message was assigned.
     */
    public int getDataVersion() {
        return dataVersion;
    }

    /**
     * Get the subtitle of the message. Empty by default.
     */
    public String getSubtitle(Context context, boolean unread) {
        return "";
    }

    /**
     * Get info about the icon to be shown in the list next to the title
     *
     * @return 0 If there is no icon to show
     */
    public int getIconRes() {
        return 0;
    }

    /**
     * Subclasses mark a message as not forwardable by throwing IllegalStateException from
     * getSmsBody. That, a null body or an empty body all give false.
     */
    public boolean hasSmsBody() {
        String smsBody = null;
        try {
            smsBody = getSmsBody();
        } catch (IllegalStateException e) {
            // do nothing (will return false)
        }
        return !TextUtils.isEmpty(smsBody);
    }

    /**
     * The method returns SMS body to be used when user wants to forward the
     * message as SMS. Those messages which cannot be forwarded throws the
     * IllegalStateException.
     *
     * @return The SMS body.
     */
    public abstract String getSmsBody();

    /**
     * Gets contacts who read specified message.
     *
     * @param maxNumber Maximum number of returned contacts.
     * @return List of contacts.
     */
    public List<Contact> getReadContacts(int maxNumber) {
        List<Contact> readContacts = new ArrayList<>();
        final TCDataContactVector peersRead = message.getPeersRead();
        int peersReadCount = (int) peersRead.size();
        // A negative maxNumber means no limit, and zero returns an empty list. Example: 5 readers
        // with maxNumber 3 gives the first 3 in vector order.
        if (maxNumber < 0) {
            maxNumber = peersReadCount;
        }
        for (int i = 0; i < peersReadCount && i < maxNumber; ++i) {
            // There is one contact lookup per returned reader, so the cost grows with maxNumber.
            Contact contact = AppServices.getInstance().getContactService().getContactByAccountId(peersRead.get(i).getAccountId(), true);
            readContacts.add(contact);
        }
        return readContacts;
    }

    /**
     * Gets contacts who liked specified message.
     *
     * @param maxNumber Maximum number of returned contacts.
     * @return List of contacts.
     */
    public List<Contact> getLikedContacts(int maxNumber) {
        List<Contact> likedContacts = new ArrayList<>();
        final TCDataContactVector likePeers = message.getPeersLiked();
        int likePeersCount = (int) likePeers.size();
        // The limit works as in getReadContacts: a negative value returns all likers.
        if (maxNumber < 0) {
            maxNumber = likePeersCount;
        }
        for (int i = 0; i < likePeersCount && i < maxNumber; ++i) {
            Contact contact = AppServices.getInstance().getContactService().getContactByAccountId(likePeers.get(i).getAccountId(), true);
            likedContacts.add(contact);
        }
        return likedContacts;
    }
}
