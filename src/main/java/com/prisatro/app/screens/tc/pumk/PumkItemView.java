/*
 * Builds and binds one carousel page for a profile and handles its taps. inflateAndBind must run
 * before any click or log call, since it sets the views, profile and position those use. Tapping
 * the page opens a contact conversation with a prefilled friend-request text, logs an invite and
 * notifies the InviteListener. Tapping the avatar opens the profile through SocialUtils instead.
 * logViewed and logSwiped report events for the bound profile at a position the caller passes.
 */
package com.prisatro.app.screens.tc.pumk;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

public class PumkItemView implements View.OnClickListener{

    private Context m_context;
    private GenderAvatarSmartImageView avatarView;
    private TextView nameView;
    private TextView statusView;

    private Profile profile;
    private int position;
    private InviteListener inviteListener;

    /**
     * Set on the whole page; the avatar has its own listener, so a tap on the avatar reaches
     * onClick instead of this one.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openFriendRequest(profile);
            // Logged after the conversation activity is started; the listener call then lets the
            // controller keep this profile visible.
            AppServices.getInstance().getCoreLogger().logEngagementPUMKInviteSent(profile.userId(), position);
            if (inviteListener != null) {
                inviteListener.onInviteSent(profile);
            }
        }
    };

    /**
     * Lets the owner record which profiles had an invite started from a page.
     */
    public interface InviteListener {
        void onInviteSent(Profile profile);
    }

    public PumkItemView(Context context) {
        m_context = context;
    }

    public View inflateAndBind(int position, ViewGroup parent, Profile profile) {

        // Inflation comes first because it assigns the view fields set below.
        final View view = inflateItemView(parent);
        // The page index, kept for the invite event and the avatar's profile-open call.
        this.position = position;
        this.profile = profile;
        avatarView.setAvatar(profile);
        nameView.setText(ProfileNames.getDisplayName(profile));

        showMutualFriends(profile);

        return view;
    }

    public void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    private void openFriendRequest(Profile profile) {
        final Intent intent = ConversationChatUtils.ConversationIntents.createContactConversationIntent(m_context, profile.userId(), "", OpenConversationContext.FROM_ENGAGEMENT_CELL);
        // The conversation screen receives the default friend-request text under the
        // EXTRA_PREFILLED_TEXT key.
        intent.putExtra("EXTRA_PREFILLED_TEXT", m_context.getString(R.string.nc_friend_request_def_text));
        m_context.startActivity(intent);
    }

    private void showMutualFriends(Profile profile) {
        // One mutual friend gives the singular string, five give the plural string formatted with
        // 5, and null or zero hides the status line.
        if (profile.reverseRelationships() != null && profile.reverseRelationships().size() > 0) {
            final String text;
            if (profile.reverseRelationships().size() == 1) {
                text = m_context.getString(R.string.social_discover_mutual_friend);
            } else {
                text = m_context.getString(R.string.social_discover_mutual_friends, profile.reverseRelationships().size());
            }
            statusView.setText(text);
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    private View inflateItemView(final ViewGroup parent) {

        final LayoutInflater layoutInflater = LayoutInflater.from(m_context);

        final View view = layoutInflater.inflate(R.layout.engagement_conversation_list_item, parent, false);
        avatarView = (GenderAvatarSmartImageView) view.findViewById(R.id.sn_discovery_thumbnail);
        nameView = (TextView) view.findViewById(R.id.sn_discovery_name);
        statusView = (TextView) view.findViewById(R.id.sn_discovery_status);
        // Avatar taps go to onClick, which opens the profile instead of the conversation.
        avatarView.setOnClickListener(this);

        view.setOnClickListener(itemClickListener);
        return view;
    }

    public void logViewed(int position) {
        // Uses the profile bound in inflateAndBind, so it must not run before binding.
        AppServices.getInstance().getCoreLogger().logEngagementPUMKViewed(profile.userId(), position);
    }

    public void logSwiped(int position) {
        AppServices.getInstance().getCoreLogger().logEngagementPUMKSwiped(profile.userId(), position);
    }

    @Override
    public void onClick(View v) {
        // The list mode read from the logger is passed along with the profile-open event.
        final String mode = logger.getSocial_event_list_mode_list();
        SocialUtils.logAndOpenProfile(m_context, profile.userId(), ContactDetailPayload.Source.FROM_ENGAGEMENT_PUMK, position, mode);
    }
}
