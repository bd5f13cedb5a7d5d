/*
 * Builds the action panel for one's own profile. Its only button opens the top gifters screen.
 */
package com.prisatro.app.profile;

import com.prisatro.app.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.live.MyTopGiftersActivity;

public class SelfActionPanel extends ProfileSectionView {

    private TextView topGiftersButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_action_panel_myself;
    }

    @Override
    public View bind(Context context, ProfileContact profileContact, View.OnClickListener clickListener) {
        final View view = super.bind(context, profileContact, clickListener);

        topGiftersButton = (TextView) view.findViewById(R.id.profile_btn_top_gifters);

        return view;
    }

    @Override
    public void bindContent() {
        // This button uses its own handler instead of the owner's shared click listener.
        topGiftersButton.setOnClickListener(this::onTopGiftersClicked);
    }

    /**
     * Logs the profile entry point first, then starts the top gifters activity from the panel's
     * context.
     */
    void onTopGiftersClicked(final View view) {
        final Intent intent = new Intent(getContext(), MyTopGiftersActivity.class);
        LiveBiLogger.logProfileGiftersEntry(LiveBiLogger.ProfileGiftersEntryPoint.PROFILE);
        getContext().startActivity(intent);
    }
}
