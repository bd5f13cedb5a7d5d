/*
 * Shows a privacy row on the profile. For the user's own profile it describes who can see posts;
 * for an isTango contact it says whether that contact is blocked or hidden; in every other case
 * the row stays gone. Tapping the row opens the block list, the hide list or the privacy settings,
 * chosen from the same user state that refresh reads.
 */
package com.prisatro.app.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.BlockListActivity;
import com.prisatro.app.HideListActivity;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.settings.SettingsSection;

public class PrivacySection extends ProfileSection {
    /**
     * Acts only when the tapped view has the profile_privacy_panel id. For an isTango contact,
     * blocked opens the block list before hidden is checked, and a contact that is neither gets no
     * action. Any contact for which isTango is false opens the Privacy settings section.
     */
    View.OnClickListener privacyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.profile_privacy_panel) {
                if (getUserState().isTango()) {
                    if (getUserState().isBlocked()) {
                        Intent intent = new Intent(getHost().getActivity(), BlockListActivity.class);
                        getHost().getActivity().startActivity(intent);
                    } else if (getUserState().isHidden()) {
                        Intent intent = new Intent(getHost().getActivity(), HideListActivity.class);
                        getHost().getActivity().startActivity(intent);
                    }
                } else {
                    view.getContext().startActivity(SettingsIntents.createIntent(view.getContext(), SettingsSection.SectionId.Privacy));
                }
            }
        }
    };

    private TextView privacyText;
    private ImageView privacyIcon;

    public PrivacySection(ProfileSectionHost host, View rootView, Bundle savedInstanceState) {
        super(host, rootView, savedInstanceState);

        // Initally hidden
        rootView.setVisibility(View.GONE);

        privacyText = (TextView) findViewById(R.id.privacy_text);
        privacyIcon = (ImageView) findViewById(R.id.privacy_icon);

        rootView.setOnClickListener(privacyClickListener);
    }

    @Override
    protected void refresh() {
        if (getUserState().isSelf()) {
            rootView.setVisibility(View.VISIBLE);
            // Post visibility is read from the user info service on each refresh, so the text
            // follows the current setting.
            privacyText.setText(AppServices.getInstance().getUserInfoService().getPostPublic() ? R.string.privacy_everyone_see_post : R.string.privacy_friends_see_post);
            privacyIcon.setImageResource(R.drawable.settings_privacy_profile);
        } else if (getUserState().isTango()) {
            // Blocked is checked first, so a contact that is both blocked and hidden shows the
            // blocked text. The hidden text also needs isFromAddressbookOrSocial to be true.
            if (getUserState().isBlocked()) {
                rootView.setVisibility(View.VISIBLE);
                privacyText.setText(R.string.privacy_contact_is_blocked);
                privacyIcon.setImageResource(R.drawable.ic_privacy_block);
            } else if (getUserState().isFromAddressbookOrSocial() && getUserState().isHidden()) {
                rootView.setVisibility(View.VISIBLE);
                privacyText.setText(R.string.privacy_contact_is_hidden);
                privacyIcon.setImageResource(R.drawable.ic_privacy_hide);
            } else {
                rootView.setVisibility(View.GONE);
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
