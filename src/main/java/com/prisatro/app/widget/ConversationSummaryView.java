package com.prisatro.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.ContactDisplayUtils;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.screens.tc.conversation.ConversationSummary;
import com.prisatro.app.util.image.conversation_thumbnail.ConversationAvatarHelper;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.util.StringVector;

import java.util.ArrayList;
import java.util.List;

/**
 * List row for one conversation summary. bind must be called before getConversation, since
 * listData is null until then.
 */
public class ConversationSummaryView extends ConversationItemView<ConversationSummary, ConversationSummaryWrapper> {

    private ConversationSummary listData;

    public ConversationSummaryView(Context context) {
        this(context, null);
    }

    public ConversationSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @android.support.annotation.Nullable
    public ConversationSummaryWrapper getConversation() {
        return listData.getConversation();
    }

    protected void setConversationContactThumbnail(ConversationSummaryWrapper conversation) {
        TCDataConversationSummary data = conversation.getSummary();
        // The first member stands in for the peer. The contact is null when the member list is
        // empty.
        TCDataContact contact = conversation.getMembers().isEmpty() ? null : conversation.getMembers().get(0);
        boolean isGroupChat = data.getIsGroupChat();

        // System accounts get a fixed image and skip the snapshot account update.
        if (contact != null && contact.isTCSystemAccount()) {
            contactThumbnail.setContact(null);
            contactThumbnail.smartSetImageResource(R.drawable.ic_contact_thumb_system_account_square);
        } else {
            // reset the contact while the view is not attached to a window yet
            if (!contactThumbnail.isAttachedToWindow()) {
                contactThumbnail.setContact(null);
            }

            if (isGroupChat) {
                // group avatar is set up from the whole conversation
                ContactDisplayUtils.loadGroupThumbnail(conversation, contactThumbnail);
            } else if (contact != null) {
                // With a thumbnail URL, the contact is set without its own image load, and the URL
                // is loaded instead.
                if (!TextUtils.isEmpty(contact.getThumbnailUrl())) {
                    // load using url
                    contactThumbnail.setContactNoLoadImage(contact);
                    contactThumbnail.smartSetImageUri(contact.getThumbnailUrl());
                } else {
                    contactThumbnail.setContact(contact);
                }
            }

            updateSnapshotAccounts(conversation);
        }
    }

    private void updateSnapshotAccounts(ConversationSummaryWrapper conversation) {
        TCDataConversationSummary data = conversation.getSummary();
        // Conversations already from a snapshot keep their stored display accounts.
        if (data.isFromSnapShot()) {
            // conversation is already from snapshot, no need to update
            return;
        }

        boolean isGroupChat = data.getIsGroupChat();
        List<String> accountIds = null;
        if (isGroupChat) {
            accountIds = ConversationAvatarHelper.getAccountIds(conversation);
        } else {
            List<TCDataContact> members = conversation.getMembers();
            if (!members.isEmpty()) {
                TCDataContact contact = members.get(0);
                accountIds = new ArrayList<>();
                accountIds.add(contact.getAccountId());
            }
        }

        // accountIds stays null only for a one-to-one chat with no members.
        if (accountIds == null) {
            // no update needed
            return;
        }

        StringVector accountsVector = new StringVector(accountIds.size());
        for (String accountId : accountIds) {
            // Null account ids are dropped, so the vector may be shorter than the list.
            if (accountId != null) {
                accountsVector.add(accountId);
            }
        }
        data.setSnapshotDisplayAccountIds(accountsVector); // update the accounts shown for the conversation
    }

    public void bind(Context context, ConversationSummary data) {
        this.listData = data;

        ConversationSummaryWrapper conversation = getConversation();
        // Fails loudly outside production. In production, a null conversation leaves the row
        // unbound.
        TangoUtils.assertInNonProduction(conversation!=null);
        if (conversation == null) {
            return;
        }

        TCDataConversationSummary summary = conversation.getSummary();
        MessageWrapper lastMessage = conversation.getLastMessageWrapper();

        titleText.setText(listData.getConversationTitle());
        CharSequence summaryText = formatSummary(listData.getSummaryText());
        // Three states: an empty conversation hides the summary and time, an invisible last
        // message shows the summary only, and otherwise everything is shown.
        if (listData.isConversationEmpty()) {
            // new empty message contact
            timestampText.setVisibility(View.GONE);

            this.summaryText.setVisibility(View.INVISIBLE);
            summarySecondaryText.setVisibility(View.INVISIBLE);

        } else if (listData.isLastMessageInvisible()) {
            this.summaryText.setText(summaryText);
            this.summaryText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            summarySecondaryText.setVisibility(View.INVISIBLE);
            timestampText.setVisibility(View.GONE);
        } else {
            this.summaryText.setText(summaryText);
            this.summaryText.setVisibility(View.VISIBLE);
            // lastMessage is read only in this branch, for the icon beside the summary.
            this.summaryText.setCompoundDrawablesWithIntrinsicBounds(lastMessage.getIconRes(), 0, 0, 0);

            summarySecondaryText.setText(listData.getDetailText());
            summarySecondaryText.setVisibility(View.VISIBLE);
            timestampText.setText(listData.getTimeText());
            timestampText.setVisibility(View.VISIBLE);
        }

        if (listData.isErrorState()) {
            if (listData.isAttentionNeeded()) {
                statusIcon.setImageResource(R.drawable.ic_tc_checkmark);
            } else {
                statusIcon.setImageResource(R.drawable.ic_tc_summary_error);
            }
            m_badge.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
        } else {
            statusIcon.setVisibility(View.GONE);
            m_badge.updateBadge(summary.getUnreadMessageCount(), false);
        }

        // Must follow updateBadge, because the title style depends on the badge's resulting
        // visibility.
        if (m_badge.getVisibility() == View.VISIBLE) {
            titleText.setTextAppearance(context, R.style.ThreadedConversations_ConversationList_ConversationTitle_Unreaded);
        } else {
            titleText.setTextAppearance(context, R.style.ThreadedConversations_ConversationList_ConversationTitle);
        }

        notificationOffIcon.setVisibility(conversation.isMuted() ? View.GONE : View.VISIBLE);

        // Sets the thumbnail before updating avatar click handling, which works on the same
        // thumbnail view.
        setConversationContactThumbnail(conversation);
        updateAvatarClick();
    }

    private CharSequence formatSummary(String summary) {
        return summary;
    }
}
