/*
 * Shared base for contact pickers that show a compose bar (a text field and a send button) under
 * the list, and that can create a group chat from the picked contacts. createView inflates the
 * bar. The send button hands a null result to the host through deliverResult, and each change in
 * the selection count enables the button and shows or hides the bar. When createsGroup is set,
 * onStart registers an inner handler with the TC service and onStop removes it, so the
 * asynchronous outcome of createGroup reaches onGroupCreated or onGroupCreateFailed only while the
 * controller is started. A successful creation is passed to openGroup, which subclasses must
 * override, and openConversation lets them start the chat screen and finish the host.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCApplicationProperties;
import com.prisatro.corefacade.tc.TCCreateGroupChatHandler;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

import java.util.Set;

import me.tango.android.utils.ContextUtils;

public abstract class ComposeSelectContactBase extends SelectContactController {
    /**
     * Built from the runtime class, so log lines carry the concrete subclass's simple name rather
     * than this base class's name.
     */
    protected final String TAG = "Tango." + this.getClass().getSimpleName();

    /**
     * Fixed at construction; onStart and onStop register the group-chat handler only when it is
     * true.
     */
    private final boolean createsGroup;

    /**
     * Null when the arguments bundle is null or lacks EXTRA_CONVERSATION_ID;
     * ensureConversationExists refuses to continue with a null or empty value.
     */
    protected final String conversationId;

    /**
     * Assigned only in createView; getUncommittedText reads it without a null check, so it needs
     * createView to have run first.
     */
    private EditText textInput;
    private ImageButton sendButton;

    /**
     * Non-null only between onStart and onStop when createsGroup is set; the null checks there
     * stop a second registration or a double clear.
     */
    private GroupChatHandler groupHandler;

    /**
     * Relays the TC service's group-creation callbacks to the outer controller; success is always
     * reported with isOneOnOne false.
     */
    private class GroupChatHandler extends TCCreateGroupChatHandler {

        @Override
        public void onCreateGroupChatFailed(int errorCode) {
            ComposeSelectContactBase.this.onGroupCreateFailed(errorCode);
        }

        @Override
        public void onCreateGroupChatSucceed(String identifier) {
            ComposeSelectContactBase.this.onGroupCreated(identifier, false);
        }
    }

    public ComposeSelectContactBase(Context context,
                                    Bundle arguments,
                                    int featureMask,
                                    int maxSelection,
                                    boolean exclusive,
                                    boolean createsGroup,
                                    int flags,
                                    Host host,
                                    int preselectedCount,
                                    FeedbackLogger.AddFriendsSourceType sourceType) {
        // Same as the full constructor with showKeyboard false.
        this(context, arguments, featureMask, maxSelection, exclusive, createsGroup, flags, host, preselectedCount, false, sourceType);
    }


    public ComposeSelectContactBase(Context context,
            Bundle arguments,
            int featureMask,
            int maxSelection,
            boolean exclusive,
            boolean createsGroup,
            int flags,
            Host host,
            int preselectedCount,
            boolean showKeyboard,
            FeedbackLogger.AddFriendsSourceType sourceType) {
        super(context, arguments, featureMask, maxSelection, exclusive, flags, host, preselectedCount,showKeyboard, sourceType);
        this.conversationId = arguments == null ? null : arguments.getString("EXTRA_CONVERSATION_ID");
        this.createsGroup = createsGroup;
    }


    /**
     * Writes the id under the same key the constructor reads back, so a bundle built here fills
     * conversationId.
     */
    protected static Bundle createConversationArgs(String conversationId){
        final Bundle arguments = new Bundle();
        arguments.putString("EXTRA_CONVERSATION_ID", conversationId);
        return arguments;
    }

    @Override
    public View createView(ViewGroup parent) {
        // With a non-null parent, inflate attaches the layout and returns the parent itself; the
        // findViewById calls below search that tree either way.
        View content = LayoutInflater.from(m_context).inflate(getLayoutId(), parent);

        textInput = (EditText) content.findViewById(R.id.say_something);
        // The layout's own hint is kept unless a subclass returns a non-null hint.
        if(getHintText() != null) {
            textInput.setHint(getHintText());
        }
        sendButton = (ImageButton) content.findViewById(R.id.send_button);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending always delivers a null result bundle; subclasses collect the text
                // themselves through getUncommittedText.
                deliverResult(null);
            }
        });

        return content;
    }

    /**
     * An overriding layout must still contain say_something as an EditText and send_button as an
     * ImageButton, or the casts in createView fail.
     */
    protected int getLayoutId() {
        return R.layout.select_contact_compose_view;
    }

    protected final ImageButton getSendButton() {
        return sendButton;
    }

    @Override
    public void onSelectionCountChanged(int selectedCount) {
        // For example, a count of 0 disables and deselects the button, hides the bar and closes
        // the keyboard, while a count of 2 enables the button and shows the bar.
        final boolean hasSelection = selectedCount > 0;
        getSendButton().setSelected(hasSelection);
        getSendButton().setEnabled(hasSelection);
        updateVisibility(hasSelection);
        if(!hasSelection && textInput != null) {
            TangoUtils.hideKeyboard(m_context, textInput);
        }
    }

    protected final String getUncommittedText() {
        // Returns the trimmed text, or "" when it is blank: "  hi " gives "hi" and "   " gives "".
        return (textInput.getText() != null && textInput.getText().toString().trim().length() > 0)
                ? textInput.getText().toString().trim() : "";
    }

    protected final void onGroupCreateFailed(int error_code) {
        // Reached through GroupChatHandler when the TC service reports failure; the alert text
        // depends on the error code.
        showProgress();
        // error code 3 reports an invalid account
        showAlert(m_context.getString(R.string.tc_group_error_title),
                error_code == 3 ? getInvalidAccountMessage() : getGroupErrorMessage());
        hideProgress();
    }

    /**
     * Overridable so subclasses can change the generic failure text.
     */
    protected String getGroupErrorMessage() {
        return m_context.getString(R.string.tc_creating_group_error_message);
    }

    protected String getInvalidAccountMessage() {
        return m_context.getString(R.string.tc_creating_group_error_message_invalid_account);
    }

    /**
     * Shows progress before handing over, leaving it to openGroup to navigate away or hide it.
     */
    protected final void onGroupCreated(String id, boolean isOneOnOne) {
        showProgress();
        openGroup(id, isOneOnOne);
    }

    /**
     * Open group with the given conversationId. Subclasses have to override this method.
     *
     * isOneOnOne is set true if this is a one on one chat being opened, false otherwise.
     *
     * @param conversationId identifier of the conversation to open
     */
    protected void openGroup(String conversationId, boolean isOneOnOne) {
        // Any subclass that passes createsGroup true must override this, because a successful
        // creation lands here through GroupChatHandler.
        throw new IllegalStateException("Missing implementation, you should override method.");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (createsGroup && groupHandler == null) {
            // Registered in onStart, so a createGroup call made before the controller starts has
            // no listener for its result.
            groupHandler = new GroupChatHandler();
            getTCService().registerCreateGroupChatHandler(groupHandler);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (createsGroup && groupHandler != null) {
            // After this, a creation result that arrives while stopped is not delivered to this
            // controller.
            getTCService().clearCreateGroupChatHandler(groupHandler);
            groupHandler = null;
        }
    }

    protected final void openConversation(String conversationId, boolean clearTop, boolean isOneOnOne, String prefillText) {
        Log.d(TAG, "openConversation: conversationId=" + conversationId);
        // The activity may be null; the finishing check is then skipped and the chat is still
        // started.
        Activity activity = ContextUtils.getContextRoot(m_context, Activity.class);
        // Avoids starting a chat screen on top of a host that is already closing.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        Intent intent = ConversationChatUtils.ConversationIntents.createConversationIntent(m_context, conversationId, isOneOnOne, OpenConversationContext.FROM_CONTACT_SELECTION_PAGE);
        if (clearTop) {
            // setFlags replaces any flags the intent already has, leaving CLEAR_TOP as the only
            // flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Blank text never reaches the chat screen; getUncommittedText already maps blank input to
        // "".
        if (!TextUtils.isEmpty(prefillText)) {
            intent.putExtra("EXTRA_PREFILLED_TEXT", prefillText);
        }
        m_context.startActivity(intent);

        // The picker closes with RESULT_OK right after the chat screen is launched.
        finishActivity(Activity.RESULT_OK);
    }

    protected final void createGroup(Set<String> tangoContacts,
                                     Set<String> emailContacts,
                                     Set<String> smsContacts) {
        // Uses a default-constructed TCApplicationProperties when the caller has none to pass.
        createGroup(tangoContacts, emailContacts, smsContacts, new TCApplicationProperties());
    }

    protected final void createGroup(Set<String> tangoContacts,
                                     Set<String> emailContacts,
                                     Set<String> smsContacts,
                                     TCApplicationProperties properties) {
        // The loading message is not cancelable; the outcome comes back later through
        // GroupChatHandler.
        showLoading(m_context.getString(R.string.tc_creating_group), false);
        getTCService().createGroupChat(
                toStringVector(tangoContacts),
                toStringVector(emailContacts),
                toStringVector(smsContacts),
                properties);
    }

    protected final void ensureConversationExists() {
        // TextUtils.isEmpty covers both a null and an empty id.
        if (TextUtils.isEmpty(conversationId)) {
            throw new IllegalStateException("ConversationId is empty, you should have passed it using getBaseIntentParams().");
        }

        ConversationSummaryWrapper conversation = ConversationWrapperCache.getOrCreate(AppServices.getInstance().getTCService().getConversationSummaryById(conversationId));
        // A read-only conversation is treated like a missing one: the host is finished with
        // RESULT_CANCELED, and the method returns normally either way.
        if (conversation == null || conversation.isReadOnly()) {
            Log.w(TAG, "ensureCurrentConversationExists: conversation not found aborting");
            finishActivity(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onAttached() {
        // default implementation
    }

    @Override
    protected abstract String getTitleSuffix();

    @Override
    protected abstract String getSubtitle();

    protected abstract String getComposeTitle();

    /**
     * Default null leaves the hint from the layout in place.
     */
    protected String getHintText() {
        return null;
    }
}
