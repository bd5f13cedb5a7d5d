/*
 * Opens a profile through the alternate flagged call, with the contact-page source, when a message
 * from someone else is tapped; taps on one's own messages do nothing.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.corefacade.util.ContactDetailPayload;

public class ContactDetailController extends ComposeLimitController {
    public ContactDetailController(Context context, Activity activity, FragmentManager fragmentManager, ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);
    }

    @Override
    public void viewMessage(View view, MessageWrapper message) {
        // Own messages return before any profile call is made.
        if (message.getMessage().getIsFromMe()) {
            return;
        }

        // The tapped message only decides whether this call runs; none of its data is passed to
        // it.
        SocialUtils.openProfileAltFlag(getContext(), ContactDetailPayload.Source.FROM_CONTACT_PAGE);
    }
}
