/*
 * Configures the create-conversation contact picker for starting a group chat. The selection limit
 * comes from the TC service. A validate button is enabled only while at least one contact is
 * selected, and a click calls deliverResult(null). When contacts are submitted, the group is
 * created with application properties if getApplicationProperties returns any; it returns null
 * here, so an inheritor must override it to reach that path. The action-bar title shows the
 * combined selection and chip count in parentheses.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCApplicationProperties;
import com.prisatro.xmpp.SessionMessages.SelectContactType;

import java.util.Set;

import me.tango.android.widget.cta.CtaTextButton;

public class CreateGroupChatSelector extends CreateConversationSelectContact {
    /**
     * Assigned in createView. onSelectionCountChanged and updateButtonText dereference it, so they
     * depend on createView having run first.
     */
    private CtaTextButton validateButton;

    /**
     * Passes null as the first argument to the shared builder, so only the source type is
     * recorded.
     */
    public static Bundle createArguments(FeedbackLogger.CreateConversationSourceType sourceType) {
        return CreateConversationSelectContact.createArguments(null, sourceType);
    }

    /**
     * The public constructor always uses the fixed bitmask from getRequestFlags.
     */
    public CreateGroupChatSelector(Context context, Bundle arguments) {
        this(context, arguments, getRequestFlags());
    }

    /**
     * This constructor is for use by an inheritor.
     */
    protected CreateGroupChatSelector(Context context, Bundle arguments, int requestFlags) {
        // The selection limit comes from the TC service. The context is cast to
        // SelectContactController.Host, so a context that is not a Host throws ClassCastException.
        super(context, arguments, requestFlags, getTCService().getMaxSelectionCount(SelectContactType.SELECT_TO_START_CONVERSATION),
                false, (SelectContactController.Host)context, 0,
                AppServices.getInstance().getUserInfoService().getShouldEnableEmailGatewayClient(),
                null);
    }

    @Override
    protected String getComposeTitle() {
        return m_context.getResources().getString(R.string.select_contact_button_text_start_group_chat_button);
    }

    @Override
    public void onContactToggled(boolean isSelected, String contactHash, Contact contact) {
        super.onContactToggled(isSelected, contactHash, contact);

        // Runs after the base has handled the toggle.
        getHost().getResultCallback();
    }

    @Override
    public void onSearchCleared() {
        super.onSearchCleared();
        getHost().getResultCallback();
    }

    @Override
    public View createView(final ViewGroup fragment) {
        // Inflating with a non-null parent attaches the layout to fragment and returns fragment
        // itself, so rootView is the parent.
        final View rootView = LayoutInflater.from(m_context).inflate(getLayoutId(), fragment);
        validateButton = (CtaTextButton)rootView.findViewById(R.id.select_contact_validate);
        validateButton.setText(getComposeTitle());
        // Starts disabled until onSelectionCountChanged reports a count above 0.
        validateButton.setEnabled(false);
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliverResult(null);
            }
        });

        return rootView;
    }

    @Override
    public void submitContacts(Set<String> selectedContacts,
                               Set<String> nonTangoSelectedNumbers,
                               Set<String> r2SelectedEmails,
                               Set<String> r2PstnSelectedNumbers,
                               Bundle metaInfo) {
        // Base processing runs first. After that, exactly one createGroup overload runs.
        // r2PstnSelectedNumbers and metaInfo reach only the base.
        super.submitContacts(selectedContacts, nonTangoSelectedNumbers, r2SelectedEmails, r2PstnSelectedNumbers, metaInfo);

        final TCApplicationProperties properties = getApplicationProperties();
        if (properties != null) {
            createGroup(selectedContacts, nonTangoSelectedNumbers, r2SelectedEmails, properties);
            return;
        }

        createGroup(selectedContacts, nonTangoSelectedNumbers, r2SelectedEmails);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_list_select_to_invite_view;
    }

    @Override
    public void onSelectionCountChanged(int count) {
        // For example, a count of 2 enables the button and passes true to updateVisibility, while
        // 0 disables it and passes false.
        boolean isValidated = count > 0;

        validateButton.setEnabled(isValidated);

        // The text is reset to the compose title on every count change.
        updateButtonText();
        updateVisibility(isValidated);
    }

    private void updateButtonText() {
        validateButton.setText(getComposeTitle());
    }

    @Override
    protected void openGroup(String conversationid, boolean isGroup) {
        openConversation(conversationid, isGroup, true, null);
    }

    /**
     * Null here, so submitContacts takes the plain createGroup path unless an inheritor returns
     * properties.
     */
    @Nullable
    protected TCApplicationProperties getApplicationProperties() {
        return null;
    }

    @Override
    public String getTitle(int selectionCount) {
        final String titleBase = getTitleBase();

        // For example, with 3 selected the result is the base title followed by " (3)"; with 0 it
        // is the bare base title.
        if (selectionCount != 0) {
            return String.format("%s (%s)", titleBase, selectionCount);
        } else {
            return titleBase;
        }
    }

    @NonNull
    protected String getTitleBase() {
        return m_context.getString(R.string.select_contact_actionbar_title_create_chat_group);
    }

    @Override
    public String buildTitle(int selectionCount, int chipCount) {
        // Chips count toward the title number: 2 selections and 1 chip show (3).
        return getTitle(selectionCount + chipCount);
    }

    /**
     * A fixed bitmask handed to the base constructor by the public constructor.
     */
    private static int getRequestFlags() {
        return 71;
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
