/*
 * Builds the action panel for a contact who is not an app user, and routes its invite and
 * phone-call buttons to the owner's click listener.
 */
package com.prisatro.app.profile;

import com.prisatro.app.R;
import android.view.View;

public class NonTangoActionPanel extends ProfileSectionView {
    private View pstnCallButton;
    private View inviteButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_action_panel_nontango;
    }

    @Override
    public void bindContent() {
        pstnCallButton = findViewById(R.id.profile_btn_pstn_call);
        inviteButton = findViewById(R.id.profile_btn_invite);

        pstnCallButton.setOnClickListener(getClickListener());
        inviteButton.setOnClickListener(getClickListener());
        // The phone-call button keeps its listener but is hidden, so only invite is visible after
        // binding.
        pstnCallButton.setVisibility(View.GONE);
    }
}
