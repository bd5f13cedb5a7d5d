/*
 * Single-contact picker for placing a new call, set up entirely through constant constructor
 * arguments, with no submit behaviour of its own. Its only logic runs on screen entry: if the
 * arguments carry a create-conversation source type, which the nested Builder writes, it logs an
 * enter-screen event with that source.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.os.Bundle;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.FeedbackLogger;

import java.util.Set;

public class NewCallSelectContact extends SelectContactController {

    public NewCallSelectContact(Context context, SelectContactController.Host host, Bundle bundle) {
        // maxSelection 1 with exclusive true makes the controller single-exclusive, so the base
        // constructor adds no bit 1, and since hasExtraFlag is false the flags stay at 8.
        super(context, bundle,
                65536,
                1,
                true,
                8,
                host,
                getDefaultCount(),
                FeedbackLogger.AddFriendsSourceType.AF_MAKE_CALL);
    }

    // --------------------------------------------------------------------------------------------
    // events from underlying
    // --------------------------------------------------------------------------------------------

    @Override
    protected String getTitle(int count) {
        return m_context.getResources().getString(R.string.select_contact_actionbar_title_new_call);

    }

    @Override
    public void submitContacts(final Set<String> oneOnOneTangoOutContacts,
                               final Set<String> contacts,
                               final Set<String> emails,
                               final Set<String> phoneNumbers,
                               final Bundle arguments) {
    }

    @Override
    public void submitGroups(final Set<String> groups, final Bundle arguments) {

    }

    @Override
    protected void logScreenEnter() {
        super.logScreenEnter();

        final Bundle params = getArguments();
        // -1 means no source type: a null bundle or a missing key logs nothing.
        int sourceType = -1;
        if(params != null) {
            sourceType = params.getInt("EXTRA_CREATE_CONVERSATION_SOURCE_TYPE", -1);
        }

        if(sourceType != -1) {
            AppServices.getInstance().getCoreLogger()
                    .logCreateConversationAction(FeedbackLogger.CreateConversationActionType.TC_CREATE_ENTER_SCREEN,
                            FeedbackLogger.CreateConversationSourceType.swigToEnum(sourceType));
        }
    }

    private static int getDefaultCount() {
        return 0;
    }

    /**
     * Accumulates arguments for this screen; getBundle returns the builder's own bundle, so later
     * setter calls still change it.
     */
    public static class Builder {
        private Bundle args = new Bundle();

        public Bundle getBundle() {
            return args;
        }

        public Builder setSourceType(FeedbackLogger.CreateConversationSourceType sourceType) {
            // Stored as the swig integer that logScreenEnter reads back and converts with
            // swigToEnum.
            args.putInt("EXTRA_CREATE_CONVERSATION_SOURCE_TYPE", sourceType.swigValue());
            return this;
        }
    }
}
