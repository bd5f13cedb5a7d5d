/*
 * Lets the user pick contacts to add to an existing group conversation, whose id comes from the
 * "EXTRA_CONVERSATION_ID" argument and also scopes the maximum selection count. The layout's
 * validate button is enabled once at least one contact is selected, and clicking it calls
 * deliverResult in the base class. When submitContacts is called with the chosen sets,
 * inviteContacts shows a loading message and asks the TC service to invite them into the
 * conversation. Between onStart and onStop an InviteMoreHandler is registered for the
 * conversation, and it routes success or failure to the base class's group-created or
 * group-create-failed handling.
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
import com.prisatro.corefacade.tc.TCGroupChatHandler;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.SelectContactType;

import java.util.Set;

import me.tango.android.widget.cta.CtaTextButton;

public class AddToGroupContactSelector extends ComposeSelectContactBase {

    /**
     * Assigned in createView; onSelectionCountChanged dereferences it, so createView must run
     * before any selection count change is reported.
     */
    private CtaTextButton validateButton = null;

    /**
     * Delegates to the base helper so callers build the same conversation-id arguments that the
     * constructor reads back under "EXTRA_CONVERSATION_ID".
     */
    public static Bundle createConversationArgs(String conversationId) {
        return ComposeSelectContactBase.createConversationArgs(conversationId);
    }

    /**
     * The arguments must carry "EXTRA_CONVERSATION_ID" because the maximum selection count is
     * looked up for that conversation, and the context must implement SelectContactController.Host
     * or the cast throws ClassCastException.
     */
    public AddToGroupContactSelector(Context context, Bundle arguments) {
        super(context, arguments, 71,
                getTCService().getMaxSelectionCount(SelectContactType.SELECT_TO_INVITE_MORE_TO_GROUP_CHAT, arguments.getString("EXTRA_CONVERSATION_ID"))
                , false, false, 0, (SelectContactController.Host)context, 0,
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
    public View createView(final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(m_context);
        /* Inflate the layout */
        View view = inflater.inflate(getLayoutId(), parent);
        validateButton = (CtaTextButton)view.findViewById(R.id.select_contact_validate);
        validateButton.setText(getComposeTitle());
        // Starts disabled because nothing is selected yet; onSelectionCountChanged turns it on.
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
        // A count of 0 disables the button and passes false to updateVisibility; any count of 1 or
        // more enables it and passes true.
        validateButton.setEnabled(count > 0);
        updateVisibility(count > 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        ensureConversationExists();
        // The null check keeps a repeated onStart from registering a second handler for the same
        // conversation.
        if (groupChatHandler == null) {
            groupChatHandler = new InviteMoreHandler();
            getTCService().registerGroupChatHandler(conversationId, groupChatHandler);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (groupChatHandler != null) {
            // Unregisters with the same conversation id and handler instance used in onStart, then
            // nulls the field so the next onStart registers a fresh handler.
            getTCService().clearGroupChatHandler(conversationId, groupChatHandler);
            groupChatHandler = null;
        }
    }

    /**
     * Non-null only between onStart and onStop.
     */
    private InviteMoreHandler groupChatHandler;

    /**
     * Receives invite-more results from the TC service for this conversation and hands them to the
     * base class's group result handlers.
     */
    private class InviteMoreHandler extends TCGroupChatHandler {

        @Override
        public void onInviteMoreFailed(String groupName, int reason) {
            Log.d(TAG, "onInviteMoreFailed: conversationId=" + groupName);
            // The failure reason code is passed on unchanged.
            onGroupCreateFailed(reason);
        }

        @Override
        public void onInviteMoreSucceed(String groupName) {
            Log.d(TAG, "onInviteMoreSucceed: conversationId=" + groupName);
            // The group name reported by the service is what gets passed on to the base handler.
            onGroupCreated(groupName, true);
        }
    }

    /**
     * Left empty, so group selections are not acted on when adding members to a group.
     */
    @Override
    public void submitGroups(Set<String> inGroupContactHashes, Bundle extras) {
    }

    @Override
    public void submitContacts(Set<String> invitedContactHashes, Set<String> inAppContactHashes, Set<String> outOfAppContactHashes, Set<String> badContactHashes, Bundle extras) {
        // badContactHashes and extras are ignored; the invite targets the conversation held in the
        // base-class conversationId field.
        inviteContacts(invitedContactHashes, inAppContactHashes, outOfAppContactHashes, conversationId);
    }

    @Override
    protected String getTitle(int size) {
        return m_context.getString(R.string.select_contact_actionbar_title_add_to_group);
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

    private void inviteContacts(Set<String> invitedContactHashes, Set<String> inAppContactHashes, Set<String> outOfAppContactHashes, String conversationId) {
        boolean SHOW_LOADING_DIALOG_AFTER_SENT = true;
        // The loading message is shown before the invite is sent; the outcome arrives later
        // through the InviteMoreHandler callbacks.
        showLoading(m_context.getString(R.string.tc_adding_more_to_group), SHOW_LOADING_DIALOG_AFTER_SENT);

        // Each hash set is converted to the service's string vector type, so each contact appears
        // once per list.
        getTCService().inviteToGroupChat(conversationId,
                this.toStringVector(invitedContactHashes),
                this.toStringVector(inAppContactHashes),
                this.toStringVector(outOfAppContactHashes));
    }

    @Override
    protected void openGroup(String groupName, boolean isCanceled) {
        openConversation(groupName, isCanceled, true, null);
    }

    @Override
    protected String getGroupErrorMessage() {
        return m_context.getString(R.string.tc_adding_more_to_group_error_message);
    }

    @Override
    protected String getInvalidAccountMessage() {
        return m_context.getString(R.string.tc_adding_more_to_group_error_message_invalid_account);
    }
}
