/*
 * Lets the user pick contacts, email addresses and groups to forward one or more messages from a
 * source conversation to, with an optional typed note. Arguments carry the conversation id and a
 * serializable list of message ids under "EXTRA_MESSAGE_IDS"; the constructor validates them and
 * derives the account id used as the title suffix. submitContacts and submitGroups collect
 * selected hashes into three sets, and onCountsChanged does the sending: messages carrying a
 * social post are forwarded one by one as posts, the rest go out in a single forwardMessages call.
 * After that the sets are cleared and the activity finishes with RESULT_OK; if no message id
 * resolves to a stored message, it is finished with RESULT_CANCELED instead.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataSocialPost;
import com.prisatro.corefacade.util.IntVector;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.SelectContactType;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ForwardMessageContactSelector extends ComposeSelectContactBase {
    /**
     * The three sets are filled by submitContacts and submitGroups and emptied after each send in
     * onCountsChanged.
     */
    private Set<String> contactHashes = new HashSet<String>();
    private Set<String> groupContactHashes = new HashSet<String>();
    private Set<String> emailHashes = new HashSet<String>();

    /**
     * Ids of messages within conversationId; a null or empty list makes
     * ensureConversationMessageExists throw.
     */
    private final ArrayList<Integer> messageIds;
    /**
     * Account id returned as the title suffix; null when it cannot be determined or when no listed
     * message exists.
     */
    private final String peerAccountId;

    /**
     * Builds arguments for one message; "SKIP_SMS_FORWARDING" is true when the message has no SMS
     * body, which picks the narrower mode in getSelectionMode.
     */
    public static Bundle createArgsForMessage(MessageWrapper messageWrapper) {
        final TCDataMessage message = messageWrapper.getMessage();
        Bundle bundle = createConversationArgs(message.getConversationId());
        ArrayList<Integer> messageIdsList = new ArrayList<>(1);
        messageIdsList.add(message.getMessageId());
        bundle.putSerializable("EXTRA_MESSAGE_IDS", messageIdsList);
        bundle.putBoolean("SKIP_SMS_FORWARDING", !messageWrapper.hasSmsBody());
        return bundle;
    }

    /**
     * This builder never sets "SKIP_SMS_FORWARDING", so getSelectionMode reads its default of
     * false and returns 91.
     */
    public static Bundle createArgsForMessageIds(String sourceConversationId,
                                                 ArrayList<Integer> messageIds) {
        Bundle args = createConversationArgs(sourceConversationId);
        args.putSerializable("EXTRA_MESSAGE_IDS", messageIds);
        return args;
    }

    // a narrower selection mode is used when SMS forwarding is skipped
    private static int getSelectionMode(Bundle args) {
        if (args.getBoolean("SKIP_SMS_FORWARDING", false)) {
            return 83;
        } else {
            return 91;
        }
    }

    public ForwardMessageContactSelector(Context context, Bundle arguments) {
        super(context, arguments, getSelectionMode(arguments),
                getTCService().getMaxSelectionCount(SelectContactType.SELECT_TO_FORWARD_MESSAGE, arguments.getString("EXTRA_CONVERSATION_ID")),
                false, true, 0, (SelectContactController.Host)context, 0, null);
        // Unchecked cast; a missing key yields null, which ensureConversationMessageExists rejects
        // with InvalidParameterException.
        messageIds = (ArrayList<Integer>) arguments.getSerializable("EXTRA_MESSAGE_IDS");
        // When no id resolves, the activity has already been finished with RESULT_CANCELED, and
        // the final field still has to be assigned before returning.
        if (!ensureConversationMessageExists()) {
            peerAccountId = null;
            return;
        }
        if (AppServices.getInstance().getTCService().isGroupConversation(conversationId)) {
            // A sender can only be picked for a single forwarded message; forwarding several from
            // a group leaves peerAccountId null.
            if (messageIds.size() == 1 ) {
                final TCDataMessage conversationMessageById = getTCService().getConversationMessageById(conversationId, messageIds.get(0));
                // Forwarding one's own message uses the current user's account id.
                if (conversationMessageById.getIsFromMe()) {
                    peerAccountId = AppServices.getInstance().getUserInfoService().getAccountId();
                } else {
                    // A peer with an empty account id is treated the same as a missing peer.
                    if (conversationMessageById.getPeer() != null && conversationMessageById.getPeer().getAccountId().length() > 0) {
                        peerAccountId = conversationMessageById.getPeer().getAccountId();
                    } else {
                        peerAccountId = null;
                    }
                }

            } else {
                peerAccountId = null;
            }
        } else {
            // In a non-group conversation the conversation id itself serves as the peer account
            // id.
            peerAccountId = conversationId;
        }
    }

    @Override
    protected String getComposeTitle() {
        Resources res = m_context.getResources();
        return res.getString(R.string.select_contact_button_text_forward);
    }

    @Override
    public void submitContacts(Set<String> invitedContactHashes, Set<String> inAppContactHashes, Set<String> outOfAppContactHashes, Set<String> badContactHashes, Bundle extras) {
        // Out-of-app and bad hashes are not kept, so they receive nothing.
        contactHashes.addAll(invitedContactHashes);
        emailHashes.addAll(inAppContactHashes);
    }

    @Override
    public void submitGroups(Set<String> inGroupContactHashes, Bundle extras) {
        groupContactHashes.addAll(inGroupContactHashes);
    }

    @Override
    protected void onCountsChanged(int contactCount, int groupCount) {
        super.onCountsChanged(contactCount, groupCount);

        // if any people or group or email are selected
        if ((contactHashes.size() > 0) || (emailHashes.size() > 0) ||
                (groupContactHashes.size() > 0)) {
            // Collects the ids of plain messages so they can be sent in one batch after the loop.
            final IntVector messageIdVector = new IntVector();
            for (Integer messageId : messageIds) {
                long socialPostId = getSocialPostId(messageId);
                // getSocialPostId returns 0 for a missing message or one without a post, so only
                // positive ids take the post path. Example: ids [5, 6] where 5 carries post 900
                // sends 5 through forwardSocialPostMessage and adds 6 to the vector for one
                // forwardMessages call.
                if (socialPostId > 0) {
                    Log.d(TAG, "forward message id " + messageId + " as social post. post id: " + socialPostId);
                    // Each post message gets its own call with the same recipients and the same
                    // uncommitted text.
                    AppServices.getInstance().getTCService().forwardSocialPostMessage(socialPostId, getUncommittedText(),
                            ForwardMessageContactSelector.this.toStringVector(contactHashes),
                            ForwardMessageContactSelector.this.toStringVector(emailHashes),
                            ForwardMessageContactSelector.this.toStringVector(groupContactHashes));
                } else {
                    Log.d(TAG, "forward message id " + messageId + " as tc message.");
                    messageIdVector.add(messageId);
                }
            }
            // Skipped when every message went out as a social post.
            if (messageIdVector.size() > 0) {
                Log.d(TAG, "forward messages as traditional tc msgs, messages count = " + messageIdVector.size());
                AppServices.getInstance().getTCService().forwardMessages(conversationId, messageIdVector, getUncommittedText(),
                        ForwardMessageContactSelector.this.toStringVector(contactHashes),
                        ForwardMessageContactSelector.this.toStringVector(emailHashes),
                        ForwardMessageContactSelector.this.toStringVector(groupContactHashes));
            }
        }
        // The sets are cleared and the activity finished even when nothing was selected, in which
        // case nothing was sent.
        contactHashes.clear();
        groupContactHashes.clear();
        emailHashes.clear();
        finishActivity(Activity.RESULT_OK);
    }

    /**
     * Throws InvalidParameterException for a null or empty id list; otherwise returns true as soon
     * as one id resolves to a message in conversationId, and finishes with RESULT_CANCELED when
     * none does.
     */
    private boolean ensureConversationMessageExists() {
        if (messageIds == null || messageIds.size() == 0) {
            throw new InvalidParameterException("Should pass at least one conversation message");
        }

        for (Integer messageId : messageIds) {
            if (getTCService().getConversationMessageById(conversationId, messageId) != null) {
                return true;
            }
        }

        Log.w(TAG, "ensureConversationMessageExists: message not found aborting");
        finishActivity(Activity.RESULT_CANCELED);
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        ensureConversationExists();
        // Repeats the constructor's check on every start; when no message resolves, finishActivity
        // is called with RESULT_CANCELED again.
        ensureConversationMessageExists();
    }

    /**
     * Returns the post id of the message's social post, or 0 when the message is not found,
     * reports no post, or the post object is null.
     */
    private long getSocialPostId(Integer messageId) {
        final TCDataMessage msg = AppServices.getInstance().getTCService().getConversationMessageById(conversationId, messageId);
        if (msg != null && msg.hasSocialPost()) {
            final TCDataSocialPost socialPost = msg.getSocialPost();
            if (socialPost != null) {
                return socialPost.getPostId();
            }
        }
        return 0;
    }

    @Override
    protected String getSubtitle() {
        // The subtitle is the source conversation id.
        return conversationId;
    }

    @Override
    protected String getTitleSuffix() {
        return peerAccountId;
    }

    @Override
    protected String getHintText() {
        Resources res = m_context.getResources();
        return res.getString(R.string.hint_optional_message);
    }
}
