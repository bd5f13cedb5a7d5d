/*
 * Holds one favorites row (an avatar, a name and a follow toggle) and forwards taps to the
 * FavoriteActions given at construction, along with the row's current adapter position. The
 * constructor wires the listeners and picks the toggle's off-text once. bind then refreshes the
 * state for whichever account the row shows now, so a recycled holder keeps its follow-back or
 * follow wording and only its data changes.
 */
package com.prisatro.app.social.follow;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.app.R;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.social.Profile;

import me.tango.android.widget.cta.CtaToggleButton;

class FavoriteViewHolder extends RecyclerView.ViewHolder {

    private CtaToggleButton followButton;
    private RoundedAvatarDraweeView avatarView;
    private TextView nameView;
    private FavoritesAdapter.FavoriteActions actions;

    /**
     * Set on each bind to the profile's display name with the last flag false, and handed to
     * onFollowButtonClicked as its third argument; it stays null until the first bind.
     */
    private String contactName;

    FavoriteViewHolder(View itemView, FavoritesAdapter.FavoriteActions action, boolean showFollowBack) {
        super(itemView);

        actions = action;

        avatarView = (RoundedAvatarDraweeView) itemView.findViewById(R.id.disco2_fav_grid_item_avatar_iv);
        nameView = (TextView) itemView.findViewById(R.id.disco2_fav_grid_item_name_tv);
        followButton = (CtaToggleButton) itemView.findViewById(R.id.disco2_fav_grid_item_following_btn);

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actions.onFollowButtonClicked(getAdapterPosition(), nameView.getText().toString(), contactName);
            }
        });

        // The adapter passes true only for view type 1, and RecyclerView reuses holders within a
        // view type, so the wording chosen here stays correct across rebinds.
        if (showFollowBack) {
            followButton.setTextOff(followButton.getResources().getText(R.string.follow_back));
        } else {
            followButton.setTextOff(followButton.getResources().getText(R.string.Follow));
        }

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actions.onAvatarClicked(getPosition());
            }
        });
    }

    void bind(final String accountId, @Nullable final Profile profile,
              final boolean allowContactLoading, FavoritesAdapter.FavoriteActions actions) {

        // Visibility, checked state and icon are recomputed on every bind so a recycled row never
        // keeps the previous account's follow state; a row that is not following gets icon
        // resource 0.
        followButton.setVisibility(actions.isFollowButtonVisible(accountId) ?
                View.VISIBLE : View.GONE);

        boolean isFollowing = actions.isFollowing(accountId);
        followButton.setChecked(isFollowing);
        followButton.setCtaIcon(isFollowing ?
                R.drawable.ic_following_checkmark : 0);

        nameView.setText(ProfileNames.getDisplayNameOrDefault(profile, true, true));
        contactName = ProfileNames.getDisplayNameOrDefault(profile, true, false);

        // The adapter passes false while a fast fling is in progress, so the avatar shows the
        // default thumbnail with its contact cleared instead of loading one for each row sliding
        // past.
        if (allowContactLoading) {
            avatarView.setContactByAccountId(accountId);
        } else {
            avatarView.setContact(null);
            avatarView.smartSetImageResource(R.drawable.ic_contact_thumb_default);
        }
    }

    void setFollowEnabled(boolean enabled) {
        followButton.setEnabled(enabled);
    }

}
