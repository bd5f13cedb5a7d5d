/*
 * Adapter that lists recommended profiles from a ProfileList, showing an avatar, a name and a
 * subtitle about friendship or friend requests. createItemView inflates each row once and stores a
 * ViewHolder as the view's tag. getView rebinds that holder, including the user id and position
 * that the click handlers read at tap time. A row tap opens the profile. The start-chat button
 * opens a conversation with the matching contact, prefilled with a default friend-request text
 * unless the profile is already a friend.
 */
package com.prisatro.app.invite;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

import me.tango.android.widget.SmartImageView;

public class RecommendedProfileAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context m_context;
    /**
     * May be null or hold null data; either makes the adapter empty.
     */
    private ProfileList profileList;

    public RecommendedProfileAdapter(Context context, ProfileList profileList) {
        super();
        m_context = context;
        this.inflater = LayoutInflater.from(context);
        this.profileList = profileList;
    }

    @Override
    public int getCount() {
        // The size is narrowed from long to int.
        return (profileList == null || profileList.constData() == null) ? 0 : (int) profileList.constData().size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null, which getView replaces with an empty profile.
        if (profileList != null && profileList.constData() != null && position < profileList.constData().size()) {
            return profileList.constData().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = createItemView(parent);
        }
        // Views reaching here come from createItemView, which always tags them with a ViewHolder.
        ViewHolder holder = (ViewHolder) TangoUtils.getTag(view);
        Profile profile = (Profile) getItem(position);
        if (profile == null) {
            // An empty profile lets the binding below run with no null checks on the profile.
            profile = Profile.create(AppServices.getInstance().getProfileService());
        }

        // Stored on the holder because the click listeners are created once per view and must act
        // on whichever profile the view shows when tapped.
        holder.userId = profile.userId();
        holder.position = position;
        ContactThumbnailLoader.loadProfileThumbnail(profile, holder.thumbnail, R.drawable.ic_contact_thumb_default);

        if (holder.nameView != null) {
            holder.nameView.setText(ProfileNames.getDisplayName(profile));
        }
        if (profile.isFriend()) {
            holder.subtitleView.setText(R.string.pumk_already_friends);
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else if (profile.reverseRelationships() != null && profile.reverseRelationships().size() > 0) {
            holder.subtitleView.setText(m_context.getResources().getQuantityString(R.plurals.nc_friend_request_with_friends, (int) profile.reverseRelationships().size(), profile.reverseRelationships().size()));
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        // Logged on every getView call, so a row that is rebound while scrolling logs again.
        AppServices.getInstance().getCoreLogger().logPUMKViewed(profile.userId());

        return view;
    }

    private View createItemView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.contact_list_item_view_recommend, parent, false);

        final ViewHolder holder = new ViewHolder();
        holder.thumbnail = (SmartImageView) view.findViewById(R.id.contact_list_thumbnail);
        holder.nameView = (TextView) view.findViewById(R.id.contact_list_name);
        holder.subtitleView = (TextView) view.findViewById(R.id.contact_list_subtitle);
        TangoUtils.setTag(view, holder);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String source = logger.getSocial_event_list_mode_list();
                SocialUtils.logAndOpenProfile(m_context, holder.userId, ContactDetailPayload.Source.FROM_DISCOVERY_PAGE_PUK, holder.position, source);
            }
        });
        view.findViewById(R.id.start_chat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile is looked up again at tap time; a null profile or a missing contact
                // makes the tap do nothing.
                Profile profile = (Profile) getItem(holder.position);

                if (profile == null) {
                    return;
                }
                Contact contact = AppServices.getInstance().getContactService().getContactByAccountId(profile.userId());
                if (contact == null) {
                    return;
                }

                if (profile.isFriend()) {
                    // Already a friend
                    launchFriendRequestWithText(v.getContext(), contact, null);
                } else {
                    // Launch a friend request immediately
                    launchFriendRequest(v.getContext(), contact);
                }
            }
        });
        return view;
    }

    private void launchFriendRequest(Context ctx, Contact contact) {
        launchFriendRequestWithText(ctx, contact, ctx.getString(R.string.nc_friend_request_def_text));
    }

    private void launchFriendRequestWithText(Context ctx, Contact contact, String friendRequestText) {
        Intent intent = ConversationChatUtils.ConversationIntents.createContactConversationIntent(
                ctx, contact.getAccountId(), contact.getHash(), OpenConversationContext.FROM_INVITE_ADD_CONTACT);

        // Null or empty text leaves the conversation input unfilled.
        if (!TextUtils.isEmpty(friendRequestText)) {
            intent.putExtra("EXTRA_PREFILLED_TEXT", friendRequestText);
        }
        ctx.startActivity(intent);
    }

    public void setProfileList(ProfileList profileList) {
        // Only replaces the reference; the list redraws once the adapter is notified or queried
        // again.
        this.profileList = profileList;
    }

    /**
     * Per-row cache of child views, plus the user id and position most recently bound.
     */
    private static class ViewHolder {
        public SmartImageView thumbnail;
        public TextView nameView;
        public TextView subtitleView;
        public String userId;
        public int position;
    }
}
