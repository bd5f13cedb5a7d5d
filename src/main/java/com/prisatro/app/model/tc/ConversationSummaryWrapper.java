/*
 * Wraps a conversation summary and derives UI values from it on demand: the member list, a
 * name-sorted copy of it, a display name, and a title with a member count. setSummary installs new
 * SingletonProvider loaders for all four, so values from an earlier summary are not reused. The
 * loaders read one another through the fields: the sorted list and the display name use members,
 * and the title uses displayName and members. The remaining methods answer status questions
 * (muted, read-only, blocked, can invite) directly from the current summary and the app services.
 */
package com.prisatro.app.model.tc;

import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.SingletonProvider;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.GroupConversationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationSummaryWrapper {
    protected TCDataConversationSummary summary;
    /**
     * Empty placeholders used until setSummary receives a non-null summary, so a wrapper built
     * from null returns empty lists and "" names.
     */
    private Provider<List<TCDataContact>> members = () -> Collections.emptyList();
    private Provider<List<TCDataContact>> sortedMembers = () -> Collections.emptyList();
    private Provider<String> displayName = () -> "";
    private Provider<String> titleWithCount = () -> "";
    protected int dataVersion;

    public ConversationSummaryWrapper(TCDataConversationSummary summary) {
        setSummary(summary);
    }

    /**
     * A null summary is ignored, which keeps the previous summary, data version and providers.
     * dataVersion records the version that ConversationWrapperCache compares against before
     * calling this again.
     */
    public void setSummary(TCDataConversationSummary summary) {
        if (summary == null) {
            return;
        }
        this.summary = summary;
        this.dataVersion = summary.getDataVersion();
        // The lambdas read the members and displayName fields when they run, not when they are
        // created, so the derived providers always use the set installed here.
        members = new SingletonProvider<>(() -> loadMembers(summary));
        sortedMembers = new SingletonProvider<>(() -> loadSortedMembers());
        displayName = new SingletonProvider<>(() -> loadDisplayName(summary));
        titleWithCount = new SingletonProvider<>(() -> loadTitleWithCount(summary));
    }

    private List loadMembers(TCDataConversationSummary summary) {
        return getMembersFor(summary);
    }

    private List loadSortedMembers() {
        return sortedCopy(members);
    }

    private String loadDisplayName(TCDataConversationSummary summary) {
        return computeDisplayName(summary, members);
    }

    private String loadTitleWithCount(TCDataConversationSummary summary) {
        return computeTitle(summary, members, displayName);
    }

    protected List<TCDataContact> getMembersFor(TCDataConversationSummary summary) {
        final List<TCDataContact> ret = new ArrayList<>();
        // Group chats copy every group member into a new list; one-to-one chats give a
        // single-element list that holds the peer, which other methods read as get(0).
        if (summary.getIsGroupChat()) {
            for (int contactIndex = 0, contactCount = (int) (summary.getGroupMembers().size()); contactIndex < contactCount; ++contactIndex) {
                final TCDataContact contact = summary.getGroupMembers().get(contactIndex);
                ret.add(contact);
            }
        } else {
            ret.add(summary.getPeer());
        }

        return ret;
    }

    protected String computeDisplayName(TCDataConversationSummary summary, Provider<List<TCDataContact>> members) {
        String ret;
        // A summary loaded from a snapshot while the core is still uninitialized shows its stored
        // default name, and the members are not loaded at all.
        if (summary.isFromSnapShot() && !isSnapshotEnabled()) {
            ret = summary.getDefaultDisplayName();
        } else {
            final List<TCDataContact> membersList = members.get();
            if (summary.getIsGroupChat()) {
                if (summary.hasGroupName() && summary.getGroupName().length() > 0) {
                    ret = summary.getGroupName();
                } else if (membersList.size() == 0) {
                    if (summary.getGroupConversationStatus() == GroupConversationStatus.GC_JOINED) {
                        // no other members, so this user is the only participant of the group
                        ret = BaseApplication.getInstance().getApplicationContext().getString(R.string.tc_self_contact_name);
                    } else {
                        ret = BaseApplication.getInstance().getApplicationContext().getString(R.string.tc_empty_chat_title);
                    }
                } else if (membersList.size() == 1) {
                    // A group with one other member and no group name is shown by that member's
                    // best name.
                    ret = ContactNames.getBestName(membersList.get(0));
                } else {
                    // Two or more unnamed members are listed with short names, up to 10, with the
                    // "more" suffix after that.
                    ret = ContactNames.getSummaryNames(membersList, true);
                }
            } else {
                // One-to-one chats use the peer, which getMembersFor placed at index 0.
                ret = ContactNames.getBestName(membersList.get(0));
            }
            // Stores the computed name on the summary. The snapshot branch above reads it through
            // getDefaultDisplayName, though that link is an assumption about the summary class.
            summary.setSnapshotDisplayName(ret);
        }

        return ret;
    }

    protected String computeTitle(TCDataConversationSummary summary, Provider<List<TCDataContact>> members, Provider<String> displayName) {
        final String title = displayName.get();

        // The count is added for group chats that have a non-empty group name or more than one
        // group member. It is this wrapper's members list plus 1 when the user has joined, so 3
        // members joined give "Title (4)".
        if (summary.getIsGroupChat() && (summary.hasGroupName() && summary.getGroupName().length() > 0 || summary.getGroupMembers().size() > 1)) {
            // show number of members if have group name OR more than 1 member (except self)
            return new StringBuilder().append(title).append(" (").append(this.members.get().size() + (this.summary.getGroupConversationStatus() == GroupConversationStatus.GC_JOINED ? 1 : 0)).append(")").toString();
        } else {
            return title;
        }
    }

    /**
     * Snapshot names are bypassed only while the core is not initialized; after that, names are
     * computed from the members.
     */
    protected boolean isSnapshotEnabled() {
        return BaseApplication.getInstance().isCoreInitialized();
    }

    public TCDataConversationSummary getSummary() {
        return summary;
    }

    /**
     * Returns null for an empty conversation or a missing last message; otherwise the wrapper
     * comes from MessageWrapperFactory.getOrCreate.
     */
    public MessageWrapper getLastMessageWrapper() {
        if (summary.isConversationEmpty()) {
            return null;
        }

        final TCDataMessage lastMessage = summary.getLast();

        if (lastMessage == null) {
            return null;
        }

        return MessageWrapperFactory.getOrCreate(lastMessage);
    }

    public String getDisplayName() {
        return displayName.get();
    }

    //Returns the Name of the Sender + ": " for Group-Chats.  For one-to-one chats, it returns an empty string
    public String getSenderPrefix(boolean skipErrors) {
        String prefix = "";

        // A prefix appears only in group chats, and is left out for a failed last message when
        // skipErrors is true. The sender name comes from getLastMessageWrapper, so the
        // conversation must have a last message.
        if (summary.getIsGroupChat() && ! (skipErrors && summary.getLast().isStatusError())) {
            //This is a group chat
            if (summary.getLast().getIsFromMe()) {
                //The message is from me
                prefix = BaseApplication.getInstance().getApplicationContext().getString(R.string.tc_self_contact_name) + ": ";

            } else {
                //The message is from someone else
                prefix = ContactNames.getNameOrUnknown(getLastMessageWrapper().getSender()) + ": ";
            }
        }
        return prefix;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public boolean isMuted() {
        // Muted when the notification option is 1, or when the user has left the group, whatever
        // the notification setting.
        return (summary.getNotificationOption() == 1)
                || summary.getGroupConversationStatus() == GroupConversationStatus.GC_LEFT;
    }

    public List<TCDataContact> getSortedMembers() {
        return sortedMembers.get();
    }

    /**
     * Sorts a new copy so the cached members list keeps its original order. If the sort throws
     * IllegalArgumentException, the error is logged and the copy is returned in whatever order it
     * then has.
     */
    protected List<TCDataContact> sortedCopy(Provider<List<TCDataContact>> members) {
        // take copy of the list provided!
        final List<TCDataContact> sorted = new ArrayList<TCDataContact>(members.get());
        try {
            Collections.sort(sorted, new ContactNames.DisplayNameComparator());
        } catch (IllegalArgumentException ex) {
            Log.e("Acme.TCConversationSummaryWrapper", "Could not sort contacts, skipping.", ex);
        }
        return sorted;
    }

    public List<TCDataContact> getMembers() {
        return members.get();
    }

    /**
     * An empty or null id gives null without scanning; otherwise it returns the first member whose
     * account id matches exactly, case-sensitively.
     */
    public TCDataContact findMemberByAccountId(String accountId) {
        if (!TextUtils.isEmpty(accountId)) {
            for (TCDataContact contact : members.get()) {
                if (TextUtils.equals(contact.getAccountId(), accountId)) {
                    return contact;
                }
            }
        }

        return null;
    }

    /**
     * One-to-one chats always count 2. In groups the user is added to the member list unless they
     * have left: 4 members give 5 while joined and 4 after leaving.
     */
    public int getMemberCount() {
        if (!summary.getIsGroupChat()) {
            return 2;
        }

        final List<TCDataContact> members = getMembers();
        final int ret = members.size();

        if (summary.getGroupConversationStatus() != GroupConversationStatus.GC_LEFT) {
            // include this user in the count
            return ret + 1;
        }

        return ret;
    }

    public String getTitleWithCount() {
        return titleWithCount.get();
    }

    public boolean isPeerBlocked() {
        return !getSummary().getIsGroupChat() && getSummary().getPeer().isBlocked(AppServices.getInstance().getContactHelpService());
    }

    /**
     * Checks whether this conversation is blocked by the given Contact Help service interface
     */
    public boolean isBlockedBy(final ContactHelpService contactHelpService) {
        return !getSummary().getIsGroupChat() && getSummary().getPeer().isBlocked(contactHelpService);
    }

    /**
     * An empty member list is not treated as all-system; true needs at least one member, and every
     * member must be a system account.
     */
    public boolean allMembersAreSystem() {
        if (members.get().isEmpty()) {
            return false;
        }

        for (TCDataContact member : members.get()) {
            if (!member.isTCSystemAccount()) {
                return false;
            }
        }

        return true;
    }

    public boolean canInvite() {
        return getSummary().getIsGroupChat()
                && getSummary().getGroupConversationStatus() == GroupConversationStatus.GC_JOINED
                && AppServices.getInstance().getUserInfoService().isRegistered();
    }

    public boolean isReadOnly() {
        return isReadOnlyFor(AppServices.getInstance().getUserInfoService(), AppServices.getInstance().getContactHelpService());
    }

    public boolean isReadOnlyFor(final UserInfoService userInfoService, final ContactHelpService contactHelpService) {
        // Read-only when the user has left a group chat, is not registered, or the one-to-one peer
        // is blocked according to the given service; group chats are never blocked by isBlockedBy.
        return
            (getSummary().getIsGroupChat() && getSummary().getGroupConversationStatus() == GroupConversationStatus.GC_LEFT) ||
            !userInfoService.isRegistered() ||
            isBlockedBy(contactHelpService);
    }

    public boolean hasPeerAccount() {
        // Needs a one-to-one chat whose peer is not a system account and has a non-empty account
        // id.
        return !getSummary().getIsGroupChat() &&
                !allMembersAreSystem() &&
                getMembers().size() > 0 &&
                getMembers().get(0).hasAccountId() &&
                !TextUtils.isEmpty(getMembers().get(0).getAccountId());
    }
}
