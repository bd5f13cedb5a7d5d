/*
 * Single-contact picker for starting a call to a TangoOut contact. It has the same shape as the
 * new-call picker but its own feature mask, flags and title, and it takes its Host from the
 * Context. Submissions are ignored, and on screen entry it logs an enter-screen event only when
 * the arguments hold a create-conversation source type.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.os.Bundle;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.logger.FeedbackLogger;

import java.util.Set;

public class TangoOutCallSelectContact extends SelectContactController {

    public TangoOutCallSelectContact(Context context, Bundle bundle) {
        // The context must also implement Host, or this cast throws ClassCastException.
        // maxSelection 1 with exclusive true leaves the flags at 72.
        super(context, bundle,
                512,
                1,
                true,
                72,
                (SelectContactController.Host)context,
                getDefaultCount(),
                FeedbackLogger.AddFriendsSourceType.AF_MAKE_CALL);
    }

    // --------------------------------------------------------------------------------------------
    // events from underlying
    // --------------------------------------------------------------------------------------------

    @Override
    protected String getTitle(int count) {
        // The count is ignored; this screen always shows the same title.
        return m_context.getResources().getString(R.string.select_contact_actionbar_title_new_tangoout_call);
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
        // -1 marks a missing bundle or key, in which case no event is logged.
        int sourceType = -1;
        if(params != null) {
            sourceType = params.getInt("EXTRA_CREATE_CONVERSATION_SOURCE_TYPE", -1);
        }

        if(sourceType != -1) {
            // The stored swig integer is turned back into the enum with swigToEnum.
            AppServices.getInstance().getCoreLogger()
                    .logCreateConversationAction(FeedbackLogger.CreateConversationActionType.TC_CREATE_ENTER_SCREEN,
                            FeedbackLogger.CreateConversationSourceType.swigToEnum(sourceType));
        }
    }

    private static int getDefaultCount() {
        // Constant 0, used as the preselected count in the constructor.
        return 0;
    }
}
