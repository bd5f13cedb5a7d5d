/*
 * Shows the profile's display name and, for Tango contacts or the user's own profile with a loaded
 * Profile, a brief bound through ProfileCardHelper. If the user is logged in, tapping the name on
 * their own profile opens the profile settings with the name field selected.
 */
package com.prisatro.app.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.settings.SettingsSection;
import com.prisatro.app.social.discover.ProfileCardHelper;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.social.Profile;

public class ProfileNameController extends ProfileSection {

    private TextView nameView;
    private TextView briefView;

    ProfileNameController(ProfileSectionHost host,
                          View rootView,
                          Bundle savedInstanceState) {
        super(host, rootView, savedInstanceState);

        this.nameView = (TextView) rootView.findViewById(R.id.profile_name_tv);
        this.briefView = (TextView) findViewById(R.id.profile_brief_tv);
    }

    @Override
    protected void refresh() {
        final String displayName = getUserState().getDisplayName();
        nameView.setText(displayName);

        final Profile profile = getUserState().getProfile();
        // Any other profile, or a missing Profile, hides the brief view.
        if (profile != null && (getUserState().isTango() || getUserState().isSelf())) {
            ProfileCardHelper.bindProfileContext(profile, null, null, briefView);
        } else {
            briefView.setVisibility(View.GONE);
        }

        // Attached on every refresh, but onNameClicked checks isSelf itself, so taps on other
        // profiles do nothing.
        nameView.setOnClickListener(this::onNameClicked);
    }

    void onNameClicked(@SuppressWarnings("unused") View ignored) {
        if (getUserState() == null || !getUserState().isSelf()) {
            return;
        }
        final Profile profile = getUserState().getProfile();
        if (ProfileManager.getInstance().isLoggedIn() && profile != null) {
            final Intent intent = SettingsIntents.createIntent(getHost().getActivity(), SettingsSection.SectionId.Profile);
            final Bundle args = new Bundle();
            // The field id goes inside a bundle under the platform's show-fragment-arguments
            // extra, so the settings fragment receives it as its arguments.
            args.putString("field_id", "name");
            intent.putExtra(":android:show_fragment_args", args);
            getHost().getActivity().startActivity(intent);
        }
    }
}
