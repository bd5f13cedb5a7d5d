/*
 * Tells the user that a follow is mutual and offers to open a chat with that person. show()
 * converts the profile to a contact and stores its display name, account id and hash as fragment
 * arguments. A button click logs a chat-attempt analytics event, starts a conversation activity
 * built from those same arguments, and then dismisses the dialog.
 */
package com.prisatro.app.social.discover.dialog;

import android.support.v4.app.FragmentActivity;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.xmpp.SessionMessages;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

/**
 * Dialog shown when the favorite relationship is mutual.
 */
public class MutualFavoriteDialog extends SingleCtaDialog {
    private static final String FRAGMENT_TAG = "c";

    @Override
    protected CharSequence getLine1Text() {
        return getFollowingText();
    }

    @Override
    protected CharSequence getLine2Text() {
        return getHintText();
    }

    public static void show(FragmentActivity activity, Profile profile) {
        final SessionMessages.Contact contact = ProfileNames.toContact(profile);

        final MutualFavoriteDialog dialog = new MutualFavoriteDialog();
        dialog.setName(ProfileNames.getDisplayNameOrDefault(profile, true, false));
        // Each argument key may be added only once per dialog; putArgString asserts on a repeated
        // key in non-production builds.
        dialog.putArgString("ACCOUNT_ID_KEY", contact.accountid);
        dialog.putArgString("ACCOUNT_HASH_KEY", contact.hash);
        dialog.show(activity.getSupportFragmentManager(), FRAGMENT_TAG);
    }

    protected String getFollowingText() {
        return getString(R.string.social_disco2_add_to_favorite_it_is_mutual);
    }

    protected String getHintText() {
        return getString(R.string.social_disco2_add_to_favorite_mutual_follow_popup_content, getName());
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.social_disco2_add_to_favorite_send_a_message);
    }

    @Override
    protected void onCtaClicked() {
        // This runs only after SingleCtaDialog's click guard, so the fragment is added and
        // resumed, and getActivity() and the arguments are available here.
        AppServices.getInstance().getDiscovery2Service().getBIEventsLogger().chatAttempt(
                getArgString("ACCOUNT_ID_KEY"),
                DiscoveryBIEventsLogger.ChatAttemptSource.ChatAttemptSource_MutualPopup);

        startActivity(ConversationChatUtils.ConversationIntents.createContactConversationIntent(getActivity(),
                getArgString("ACCOUNT_ID_KEY"),
                getArgString("ACCOUNT_HASH_KEY"),
                OpenConversationContext.FROM_DISCOVERY_FAVORITES));
        // Dismisses after starting the chat so the popup is gone when the user comes back.
        dismiss();
    }
}
