/*
 * Shows the profile status in an expandable text view and lets the user open the status editor
 * from their own profile. refresh chooses by contact kind: an isNonTango contact hides it, an
 * isTango contact shows it only when it is not empty, and the self profile shows it with a
 * placeholder hint. Expanding the text logs a read-more event for the contact's account id.
 */
package com.prisatro.app.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.settings.SettingsSection;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.Profile;

import me.tango.android.widget.xtv.ExpandableTextView;

public class StatusSection extends ProfileSection {
    private ExpandableTextView statusView;

    public StatusSection(ProfileSectionHost host, View rootView, Bundle savedInstanceState) {
        super(host, rootView, savedInstanceState);
        statusView = (ExpandableTextView) findViewById(R.id.profile_status);

        // Logs only on expansion, not on collapse, and logs again on each expansion.
        statusView.setOnExpandStateChangedListener(new ExpandableTextView.OnExpandStateChangedListener() {
            @Override
            public void onExpandStateChanged(ExpandableTextView textView, boolean isExpanded) {
                if (isExpanded) {
                    AppServices.getInstance().getCoreLogger().logReadMore(getUserState().getAccountId());
                }
            }
        });
    }

    @Override
    protected void refresh() {
        // The first matching check wins, so a contact that reports both isTango and isSelf takes
        // the isTango branch and gets no click handler.
        if (getUserState().isNonTango()) {
            statusView.setVisibility(View.GONE);
        } else if (getUserState().isTango()) {
            Profile profile = getUserState().getProfile();
            if (TextUtils.isEmpty(profile.status())) {
                statusView.setVisibility(View.GONE);
            } else {
                statusView.setText(profile.status());
                statusView.setVisibility(View.VISIBLE);
            }
        } else if (getUserState().isSelf()) {
            Profile profile = getUserState().getProfile();
            statusView.setText(profile.status());
            statusView.setHint(R.string.social_edit_status_empty_placeholder_1);
            if (TextUtils.isEmpty(profile.status())) {
                // An empty status gets the profile_status_bg background behind the hint; a
                // non-empty status has its background cleared by passing 0.
                statusView.setBackgroundResource(R.drawable.profile_status_bg);
            } else {
                statusView.setBackgroundResource(0);
            }
            // The click handler is attached only in the self branch.
            statusView.setOnClickListener(StatusSection.this::onStatusClicked);
        }
    }

    /**
     * Returns without action when the user state is null, the contact is not self, the user is not
     * logged in or the profile is null. Once past these checks every tap is logged, but the editor
     * opens only when the status is empty, so tapping a non-empty status only logs.
     */
    void onStatusClicked(View view) {
        ProfileContact userInfo = getUserState();
        if ((userInfo == null) || !userInfo.isSelf()) {
            return;
        }

        Profile profile = userInfo.getProfile();
        if (!ProfileManager.getInstance().isLoggedIn() || (profile == null)) {
            return;
        }
        AppServices.getInstance().getCoreLogger().logAboutMeTap(FeedbackLogger.AboutMeTapSource.PROFILE);

        if (TextUtils.isEmpty(profile.status())) {
            openStatusEditor();
        }
    }

    private void openStatusEditor() {
        Intent intent = SettingsIntents.createIntent(getHost().getActivity(), SettingsSection.SectionId.Profile);
        Bundle fragmentArgs = new Bundle();
        // field_id "status" goes into the fragment arguments that the Profile settings screen
        // receives through the show_fragment_args extra.
        fragmentArgs.putString("field_id", "status");
        intent.putExtra(":android:show_fragment_args", fragmentArgs);
        getHost().getActivity().startActivity(intent);
    }
}
