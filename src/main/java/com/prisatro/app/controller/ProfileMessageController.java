/*
 * Opens the profile screen referenced by a tapped profile message, with the messages page as the
 * source, unless the profile type is channel.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.ProfileMessageWrapper;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.util.ContactDetailPayload;

public class ProfileMessageController extends ConversationMessageController {
    public ProfileMessageController(Context context, Activity activity, FragmentManager fragmentManager, ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);
    }

    @Override
    public void viewMessage(View view, MessageWrapper message) {
        // Upon tapping on a profile message open profile screen of a contact referenced by this profile.
        ProfileMessageWrapper profileMessageWrapper = (ProfileMessageWrapper) message;
        // The cast requires a ProfileMessageWrapper, and the profile type read here decides
        // whether anything opens.
        ProfileType profileType = profileMessageWrapper.getProfileType2();

        // Any other type, including a null one, passes this check and opens the profile.
        if (profileType != ProfileType.ProfileTypeChannel) {
            // Channel profiles are not opened.
            ContactDetailPayload.Source source = ContactDetailPayload.Source.FROM_MESSAGES_PAGE;
            // Only the profile id from the message is passed, together with the messages-page
            // source.
            SocialUtils.openTangoProfile(getContext(), profileMessageWrapper.getProfileId(), source);
        }
    }
}
