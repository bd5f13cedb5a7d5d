/*
 * Lets the user pick contacts to add to a one-to-one conversation by creating a new group that
 * also includes that conversation's current members. The validate button, enabled once anything is
 * selected, calls deliverResult. submitContacts first runs the base-class handling, then merges
 * the conversation's members into a copy of the in-app set and calls createGroup with the invited,
 * merged and out-of-app sets. No group-chat handler is registered here; results of group creation
 * are left to the base class.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.xmpp.SessionMessages.SelectContactType;

import java.util.HashSet;
import java.util.Set;

import me.tango.android.widget.cta.CtaTextButton;

public class AddToOneToOneContactSelector extends CreateConversationSelectContact {

    private CtaTextButton validateButton = null;

    public static Bundle createArguments(String conversationId, FeedbackLogger.CreateConversationSourceType sourceType) {
        return CreateConversationSelectContact.createArguments(conversationId, sourceType);
    }

    /**
     * Unlike the add-to-group selector, the maximum selection count is not scoped to a
     * conversation id; the context must implement SelectContactController.Host or the cast throws.
     */
    public AddToOneToOneContactSelector(Context context, Bundle arguments) {
        super(context, arguments, 71,
                getTCService().getMaxSelectionCount(SelectContactType.SELECT_TO_INVITE_MORE_AND_CREATE_GROUP_CHAT), false,
                (SelectContactController.Host)context, 0,
                AppServices.getInstance().getUserInfoService().getShouldEnableEmailGatewayClient(), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_list_select_to_invite_view;
    }

    @Override
    protected String getComposeTitle() {
        Resources res = m_context.getResources();
        return res.getString(R.string.select_contact_button_text_add_to_group_chat);
    }

    @Override
    public View createView(ViewGroup parent) {
        /* Inflate the layout */
        LayoutInflater inflater = LayoutInflater.from(m_context);
        // Passing parent as root attaches the layout to it and returns the parent, so findViewById
        // below searches the whole tree.
        View view = inflater.inflate(getLayoutId(), parent);
        validateButton = (CtaTextButton)view.findViewById(R.id.select_contact_validate);
        validateButton.setText(getComposeTitle());
        // Disabled until onSelectionCountChanged reports at least one selected contact.
        validateButton.setEnabled(false);
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliverResult(null);
            }
        });
        return view;
    }

    @Override
    public void onSelectionCountChanged(int count) {
        // Example: a count of 2 enables the button and passes true to updateVisibility; a count of
        // 0 disables it and passes false.
        validateButton.setEnabled(count > 0);
        updateVisibility(count > 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        ensureConversationExists();
    }

    @Override
    public void submitContacts(Set<String> invitedContactHashes, Set<String> inAppContactHashes, Set<String> outOfAppContactHashes, Set<String> badContactHashes, Bundle extras) {
        // The base-class handling of the raw sets runs before the member merge and group creation
        // below.
        super.submitContacts(invitedContactHashes, inAppContactHashes, outOfAppContactHashes, badContactHashes, extras);

        // Copies keep the member merge from changing the caller's sets; since these are sets, a
        // member the user also picked appears once. Example: one picked in-app contact plus a
        // conversation with one other member gives a two-entry set.
        Set<String> emailContactsList = new HashSet<String>(inAppContactHashes);
        Set<String> contactsList = new HashSet<String>(invitedContactHashes);

        // We need to add the current participant to the new group
        for (TCDataContact contact : ConversationWrapperCache.getOrCreate(
                AppServices.getInstance().getTCService().getConversationSummaryById(conversationId)).getMembers()) {
            emailContactsList.add(contact.getHash());
        }
        // badContactHashes is not passed on to group creation.
        createGroup(contactsList, emailContactsList, outOfAppContactHashes);
    }

    @Override
    protected void openGroup(String groupName, boolean isCanceled) {
        openConversation(groupName, isCanceled, true, null);
    }

    @Override
    protected String getTitle(int size) {
        return m_context.getString(R.string.select_contact_actionbar_title_add_to_one_to_one);
    }

    @Override
    protected String getSubtitle() {
        return null;
    }

    @Override
    protected String getTitleSuffix() {
        // The title suffix is the conversation id itself.
        return conversationId;
    }
}
