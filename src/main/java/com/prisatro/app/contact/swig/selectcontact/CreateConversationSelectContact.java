/*
 * Abstract picker for starting a new conversation, built on the compose base with group creation
 * always on, that reports each step of the flow to the core logger. The constructor reads the
 * source type that goes with the enter, create and cancel events from
 * EXTRA_CREATE_CONVERSATION_SOURCE_TYPE, which createArguments writes. Toggling a contact,
 * clearing the search, entering the screen, cancelling and submitting each log one event.
 * submitContacts only logs a count and submitGroups does nothing. A typed-text flag is saved to
 * and restored from instance state.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.logger.FeedbackLogger;

import java.util.Set;

public abstract class CreateConversationSelectContact extends ComposeSelectContactBase {
    /**
     * Fixed at construction and attached to the enter, create and cancel events; toggle events
     * choose their own source instead.
     */
    private final FeedbackLogger.CreateConversationSourceType createSourceType;

    /**
     * With a null id the bundle has no conversation id, so the base class's conversationId stays
     * null; the enum is stored as its swig integer value.
     */
    public static Bundle createArguments(String conversationId, FeedbackLogger.CreateConversationSourceType sourceType){
        Bundle args = (conversationId == null)? new Bundle(): createConversationArgs(conversationId);
        args.putInt("EXTRA_CREATE_CONVERSATION_SOURCE_TYPE", sourceType.swigValue());
        return args;
    }

    public CreateConversationSelectContact(Context context,
                                           Bundle arguments,
                                           int featureMask,
                                           int maxSelection,
                                           boolean exclusive,
                                           Host host,
                                           int preselectedCount,
                                           boolean showKeyboard,
                                           FeedbackLogger.AddFriendsSourceType sourceType) {
        // Delegates with no extra flags.
        this(context, arguments, featureMask, maxSelection, exclusive, host, preselectedCount, showKeyboard, sourceType, 0);
    }

    public CreateConversationSelectContact(Context context,
                                           Bundle arguments,
                                           int featureMask,
                                           int maxSelection,
                                           boolean exclusive,
                                           Host host,
                                           int preselectedCount,
                                           boolean showKeyboard,
                                           FeedbackLogger.AddFriendsSourceType sourceType,
                                           int extraFlags) {
        // Passes createsGroup true, so onStart always registers the group-creation handler for
        // this screen.
        super(context, arguments, featureMask, maxSelection, exclusive, true, extraFlags,
                host, preselectedCount, showKeyboard, sourceType);
        // The arguments must be non-null here; -1 marks a missing key, because the stored swig
        // values are read back as plain ints.
        final int sourceTypeCode = arguments.getInt("EXTRA_CREATE_CONVERSATION_SOURCE_TYPE", -1);
        if(sourceTypeCode != -1) {
            createSourceType = FeedbackLogger.CreateConversationSourceType.swigToEnum(sourceTypeCode);
        } else {
            // A bundle not built with createArguments, or one without the source type, cannot
            // construct this controller.
            throw new IllegalStateException("Missing or wrong parameter, did you use getBaseIntentParams()?");
        }
    }

    // --------------------------------------------------------------------------------------------
    // events from underlying
    // --------------------------------------------------------------------------------------------

    @Override
    public void onSelectionCountChanged(int selectedCount) {
        // The base class updates the send button and the bar first, then the typed flag is
        // cleared.
        super.onSelectionCountChanged(selectedCount);
        clearTypedFlag();
    }

    @Override
    public void submitContacts(final Set<String> oneOnOneTangoOutContacts,
                                      final Set<String> contacts,
                                      final Set<String> emails,
                                      final Set<String> phoneNumbers,
                                      final Bundle arguments) {

        // The logged count adds one-on-one conversation hashes and known contact hashes only;
        // emails and phone numbers are left out. For example, 2 conversations and 3 contacts log
        // 5, with a default count of 0.
        AppServices.getInstance().getCoreLogger()
                .logCreateConversationActionCreate(oneOnOneTangoOutContacts.size() + contacts.size(),
                        getDefaultCount(), createSourceType);
    }

    @Override
    public void submitGroups(final Set<String> groups, final Bundle arguments) {

    }

    @Override
    public void logScreenEnter() {
        super.logScreenEnter();
        // Logged after the base hook, using the source type stored at construction.
        AppServices.getInstance().getCoreLogger()
                .logCreateConversationAction(FeedbackLogger.CreateConversationActionType.TC_CREATE_ENTER_SCREEN,
                        createSourceType);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        // Reports the host's conversation count along with the default count of 0.
        AppServices.getInstance().getCoreLogger()
                .logCreateConversationActionCancel(getHostCount(), getDefaultCount(), createSourceType);
    }

    @Override
    public void onContactToggled(boolean add, String filter, Contact contact) {
        super.onContactToggled(add, filter, contact);
        // A selection made with an empty filter is logged as coming from the full list, and one
        // made with a filter such as "an" as coming from search; every unselect is logged as an
        // uncheck from the list.
        if (add) {
            final FeedbackLogger.CreateConversationSourceType sourceType =
                    TextUtils.isEmpty(filter)
                            ? FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_FROM_FULL_LIST
                            : FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_BY_SEARCH;
            AppServices.getInstance().getCoreLogger()
                    .logCreateConversationAction(FeedbackLogger.CreateConversationActionType.TC_CREATE_SELECT_CONTACT,
                            sourceType);
        } else {
            AppServices.getInstance().getCoreLogger()
                    .logCreateConversationAction(FeedbackLogger.CreateConversationActionType.TC_CREATE_UNSELECT_CONTACT,
                            FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_UNCHECK_FROM_LIST);
        }
    }

    @Override
    public void onSearchCleared() {
        super.onSearchCleared();
        // Clearing the search is logged as an unselect with the keyboard as its source.
        AppServices.getInstance().getCoreLogger()
                .logCreateConversationAction(FeedbackLogger.CreateConversationActionType.TC_CREATE_UNSELECT_CONTACT,
                        FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_BY_KEYBOARD);

    }

    /**
     * Constant 0, passed as the default count in the create and cancel events.
     */
    private int getDefaultCount() {
        return 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the flag survives the host being recreated.
        outState.putBoolean("EXTRA_TYPED_TEXT_REPORTED", typedTextReported);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to false when the key is absent; savedInstanceState itself must be non-null.
        typedTextReported = savedInstanceState.getBoolean("EXTRA_TYPED_TEXT_REPORTED", false);
        clearTypedFlag();
    }

    /**
     * Within this class, only written and read by the save and restore methods.
     */
    private boolean typedTextReported = false;
    private void clearTypedFlag(){
    }
}
