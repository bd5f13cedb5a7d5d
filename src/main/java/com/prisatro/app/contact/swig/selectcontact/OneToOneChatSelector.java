/*
 * Configures the create-conversation picker for one-to-one chats, with a selection limit of 1.
 * Toggling a contact on creates or reuses a conversation with that contact's account id and opens
 * it at once. Numbers submitted through the base go through selectContactByHash. That method
 * finishes the screen with a toast when the hash is unknown. Otherwise it opens a conversation
 * only for a contact without a valid mobile phone number. A menu entry starts the group-chat
 * picker for a result, and this screen finishes when that picker returns RESULT_OK. The opening
 * context from the arguments is passed to every conversation creation.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.xmpp.SessionMessages.StrangerConversationCreationMode;

import java.util.Set;

public class OneToOneChatSelector extends CreateConversationSelectContact {
    /**
     * Tags the group-picker request so that onActivityResult can pick out its result.
     */
    private final int conversationRequestCode = 9423;

    /**
     * Read once from the arguments in the constructor; a missing key gives 0. It is passed to
     * createOneToOneConversation on the TC service.
     */
    private int conversationContext;

    public static Bundle createArguments(FeedbackLogger.CreateConversationSourceType sourceType, int context) {
        final Bundle arguments = CreateConversationSelectContact.createArguments(null, sourceType);

        // The constructor reads this value back under the same key.
        arguments.putInt("EXTRA_OPEN_CONVERSATION_CONTEXT", context);

        return arguments;
    }

    public OneToOneChatSelector(Context context, Bundle arguments) {
        // The selection limit is 1. The context must implement SelectContactController.Host or the cast
        // throws.
        super(context, arguments, getRequestFlags(), 1,
              true, (SelectContactController.Host)context, getSelectionMode(),
              false,
              FeedbackLogger.AddFriendsSourceType.AF_ONE_TO_ONE_CONVERSATION);

        // Assumes arguments is non-null, since getInt is called on it directly.
        conversationContext = arguments.getInt("EXTRA_OPEN_CONVERSATION_CONTEXT");
    }

    @Override
    protected String getComposeTitle() {
        return m_context.getResources().getString(R.string.select_contact_button_text_start_group_chat);
    }

    @Override
    public void onContactToggled(boolean isSelected, String contactHash, Contact contact) {
        super.onContactToggled(isSelected, contactHash, contact);

        // Acts only on a selection that carries a contact object; a deselection or a null contact
        // does nothing beyond the base call.
        if (isSelected && contact != null) {
            final TCService tcService = getTCService();
            createOneToOneConversation(tcService, contact);
        }
    }

    @Override
    public void submitContacts(Set<String> selectedContacts,
                               Set<String> nonTangoSelectedNumbers,
                               Set<String> r2SelectedEmails,
                               Set<String> r2PstnSelectedNumbers,
                               Bundle metaInfo) {
        super.submitContacts(selectedContacts, nonTangoSelectedNumbers, r2SelectedEmails, r2PstnSelectedNumbers, metaInfo);

        // Only the first number in the set's iteration order is used, and an empty set does
        // nothing here.
        if (!nonTangoSelectedNumbers.isEmpty()) {
            selectContactByHash(nonTangoSelectedNumbers.iterator().next());
        }
    }

    private void selectContactByHash(String contactHash) {
        final TCService tcService = getTCService();

        final Contact contact = getContactService().getContactByHash(contactHash);
        TangoUtils.assertOnlyWhenNonProduction(contact != null, "Contact == null");

        // An unknown hash shows a toast and finishes with RESULT_OK, not a cancel code.
        if (contact == null) {
            showToast(m_context.getString(R.string.selected_contact_is_invalid));

            finishActivity(Activity.RESULT_OK);
            return;
        }
        
        // A contact with a valid mobile phone number gets no conversation here.
        if (!contact.hasValidMobilePhoneNumber()) {
            createOneToOneConversation(tcService, contact);
        }
    }

    private void createOneToOneConversation(TCService tcService, Contact contact) {
        if (contact == null) {
            return;
        }

        // A contact with a null or empty account id is skipped silently, and nothing opens.
        if (!TextUtils.isEmpty(contact.getAccountId())) {
            // Existence is tested before createOneToOneConversation, so isNewConversation reflects
            // the state before this call.
            final boolean isNewConversation = !tcService.isConversationCreated(contact.getAccountId(), contact.getHash());
            final String conversationId = tcService.createOneToOneConversation(contact.getAccountId(), contact.getHash(), conversationContext);
            final TCDataConversationSummary summary = tcService.getConversationSummaryById(conversationId);

            // A missing summary counts as not a friend request.
            final boolean isFriendRequest = summary != null
                                            ? summary.getStrangerConversationCreationMode() == StrangerConversationCreationMode.INITIATOR_STRANGER_CONVERSATION
                                            : false;

            // Default text is supplied only for a new conversation in which this side is the
            // stranger-conversation initiator. For example, reopening an existing stranger chat
            // gets null text.
            final String defaultText = isFriendRequest && isNewConversation
                                            ? m_context.getString(R.string.nc_friend_request_def_text)
                                            : null;

            // isGroup is false, and isNewConversation is passed as the third argument.
            openConversation(conversationId, false, isNewConversation, defaultText);
        }
    }

    @Override
    protected void openGroup(String conversationid, boolean isGroup) {
        openConversation(conversationid, isGroup, true, null);
    }

    private static int getRequestFlags() {
        return 260;
    }

    private static int getSelectionMode() {
        return 1;
    }

    @Override
    protected boolean hasExtraFlag() {
        return true;
    }

    @Override
    public String getTitle(int selectionCount) {
        // The title ignores the selection count.
        return m_context.getString(R.string.tc_conversation_new_one_to_one);
    }

    private void startGroupSelection() {
        final Intent intent = SelectContactActivitySWIG.createIntent(m_context, CreateGroupChatSelector.class
                , CreateGroupChatSelector.createArguments(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_NEW_GROUP_CHAT_ON_CONTACT_LIST));

        startActivityForResult(intent, conversationRequestCode);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The group picker's result is consumed here whatever its code, and only RESULT_OK also
        // closes this screen. Other request codes go to the base.
        if (requestCode == conversationRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                finishActivity(Activity.RESULT_OK);
            }
            return true;
        }

        return super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean createMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contact_selector_start_one_to_one_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_start_selection_for_group_chat) {
            startGroupSelection();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void prepareMenu(Menu menu, boolean menuSuppressed) {
        final MenuItem groupChatEntry = menu.findItem(R.id.menu_start_selection_for_group_chat);

        // A menu without the entry is left unchanged. Otherwise the entry is visible only while
        // menuSuppressed is true.
        if (groupChatEntry != null) {
            groupChatEntry.setVisible(menuSuppressed);
        }
    }

    @Override
    protected String getTitleSuffix() {
        return null;
    }

    @Override
    protected String getSubtitle() {
        return null;
    }
}
