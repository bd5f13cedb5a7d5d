/*
 * Picks an ordered list of AccountKeys to draw as a conversation's thumbnail avatars. The first
 * key comes from the last message's sender, or from the local user when there is no last message.
 * Further keys are chosen from the member list by hashing pairs of alphanumeric characters taken
 * from the end of the conversation id. Each hash selects a starting member, and
 * findAvailableAvatar walks outward from it to the nearest member not already in the list.
 * getAccountIds reduces the result to plain account id strings.
 */
package com.prisatro.app.util.image.conversation_thumbnail;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.call_base.util.account.AccountKey;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ConversationAvatarHelper {

    private static final String TAG = "a";

    /**
     * Keeps the order of getConversationAvatarIds but drops every key whose accountId is null, so
     * the returned list can be shorter than the key list.
     */
    public static List<String> getAccountIds(ConversationSummaryWrapper summary) {
        List<AccountKey> tmp = getConversationAvatarIds(summary);
        ArrayList<String> list = new ArrayList<String>(tmp.size());
        for (int i = 0; i < tmp.size(); ++i) {
            String accountId = tmp.get(i).accountId;
            if (accountId != null) {
                list.add(accountId);
            }
        }
        return list;
    }

    public static List<AccountKey> getConversationAvatarIds(ConversationSummaryWrapper summary) {
        // The local user's key is prepared only when the conversation allows inviting; it is the
        // fallback added when no member is left to pick.
        AccountKey self = toAvatarId(summary.canInvite() ? AppServices.getInstance().getTCService().getSelfInfo() : null);
        ArrayList<AccountKey> ids = new ArrayList<AccountKey>();

        MessageWrapper lastMessage = summary.getLastMessageWrapper();
        if (lastMessage == null) {
            TCDataContact selfInfo = AppServices.getInstance().getTCService().getSelfInfo();
            ids.add(new AccountKey(selfInfo.getAccountId(), selfInfo.getDeviceContactId()));
        } else if (lastMessage.getSender() != null) {
            TCDataContact left = lastMessage.getSender();
            ids.add(new AccountKey(left.getAccountId(), left.getDeviceContactId()));
        } else {
            // When the last message has no sender, a placeholder key still fills the first slot.
            ids.add(AccountKey.NO_ACCOUNT);
            Log.d(TAG, "no left contact");
        }

        final List<TCDataContact> members = summary.getMembers();
        // Number of extra avatars to pick after the first slot; e.g. 3 members and no invite right
        // give 0+3-1 = 2, while the same members with invite right give 3.
        int maxIds = (summary.canInvite() ? 1 : 0) + members.size() - 1;
        // An empty member list skips picking, which also keeps findAvailableAvatar from taking a
        // modulo by zero.
        if (members.size() > 0) {
            String conversationId = summary.getSummary().getConversationId();
            int lastIndex = conversationId.length() - 1;
            // Each round consumes the next two alphanumeric characters to the left, so the number
            // of picks is bounded both by maxIds and by the length of the id.
            for (int i = 0; i < maxIds; ++i) {
                ConversationSuffixHash hashedRight = hashConversationSuffix(conversationId, lastIndex);

                AccountKey avatarId = findAvailableAvatar(members, hashedRight.hash, ids);
                // No untaken member remains: add the local user if it was prepared and is not
                // already present, then stop.
                if (avatarId == null) {
                    if (self != null && !ids.contains(self)) {
                        ids.add(self);
                    }
                    break;
                }
                ids.add(avatarId);

                // A nextIndex of 0 means the start of the id was reached, or the pair ended at
                // index 0, so no characters are left for another hash.
                if (hashedRight.nextIndex <= 0) {
                    break;
                }
                lastIndex = hashedRight.nextIndex - 1;
            }
        }

        return ids;
    }

    /**
     * Returns the member at hash % size if free, otherwise scans outward one step at a time,
     * checking the left neighbour before the right and skipping indices outside the list. E.g. 5
     * members and hash 445: start 0, maxRadius 4, then indices 1, 2, 3, 4 are tried and the
     * negatives skipped. Returns null when every member is taken; membership is checked with
     * equals on AccountKey.
     */
    private static AccountKey findAvailableAvatar(List<TCDataContact> contacts, int hash, List<AccountKey> taken) {
        int variants = contacts.size();
        int startIndex = hash % variants;
        int maxRadius = Math.max(startIndex, variants - 1 - startIndex);
        AccountKey start = toAvatarId(contacts.get(startIndex));
        if (!taken.contains(start)) {
            return start;
        }

        for (int radius = 1; radius <= maxRadius; radius++) {
            for (int index = startIndex - radius; index <= startIndex + radius; index += (radius * 2)) {
                if (index < 0 || index >= variants) {
                    continue;
                }

                AccountKey avatarId = toAvatarId(contacts.get(index));
                if (!taken.contains(avatarId)) {
                    return avatarId;
                }
            }
        }

        return null;
    }

    /**
     * A null contact yields null, which leaves the caller with no local-user fallback.
     */
    private static AccountKey toAvatarId(TCDataContact contact) {
        return (contact != null)?new AccountKey(contact.getAccountId(), contact.getDeviceContactId()):null;
    }

    /**
     * Reads characters leftward from index, skipping anything that is not a letter or digit, and
     * folds up to two of them into a base-62 number with the rightmost as the high digit. E.g. an
     * id ending in "b7": '7' gives 7, then 'b' gives 11, so hash = 7*62+11 = 445 and nextIndex is
     * the position of 'b'. If fewer than two usable characters remain, the partial value is
     * returned with nextIndex 0.
     */
    private static ConversationSuffixHash hashConversationSuffix(String conversationId, int index) {
        final int HashBase = 62;
        final int LetterLimit = 2;

        ConversationSuffixHash result = new ConversationSuffixHash();
        int current = 0;
        int alphabeticCount = 0;
        while (index >= 0) {
            int ch = conversationId.charAt(index);
            // Digits map to 0–9 and lowercase letters to 10–35.
            if (ch >= '0' && ch <= '9') {
                ch = ch - '0'; 
            } else
            if (ch >= 'a' && ch <= 'z') {
                ch = ch - 'a' + 10;
            } else
            // case sensitive
            if (ch >= 'A' && ch <= 'Z') {
                ch = ch - 'Z' + 10 + 26;
            } else {
                index--;
                continue;
            }

            current = current * HashBase + ch;

            alphabeticCount++;
            if (alphabeticCount == LetterLimit) {
                result.nextIndex = index;
                result.hash = current;
                return result;
            }
            index--;
        }

        result.nextIndex = 0;
        result.hash = current;
        return result;
    }

    /**
     * Result of one hashing step: the value and the index where the step stopped; the caller
     * resumes one position further left.
     */
    private static class ConversationSuffixHash {
        int nextIndex;
        int hash;
    }

}
