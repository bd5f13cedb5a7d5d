/*
 * Base view for a profile card: the constructor inflates a shared layout into itself, keeps
 * references to its background, avatar, body container and avatar tap area, then inflates the
 * subclass's own layout into the body container and hands that view to onBodyInflated.
 * setupProfile fills the avatar and background from the given profile through ProfileCardHelper,
 * independent of the profile stored by setProfile.
 */
package com.prisatro.app.social.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.corefacade.social.Profile;

import me.tango.android.widget.SmartImageView;

public abstract class ProfileCardBaseView extends RelativeLayout implements com.prisatro.app.social.discover.cards.CardActionListener {
    public ProfileCardBaseView(Context context) {
        super(context);

        init();
    }

    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.social_discover2_profile_card_base, this, true);
        backgroundImage = (SmartImageView)findViewById(R.id.social_profile_bg_view);
        avatarImage = (GenderAvatarSmartImageView)findViewById(R.id.social_profile_ava_iv);
        bodyContainer = (FrameLayout)findViewById(R.id.social_discover2_body_container_fl);
        avatarTapArea = findViewById(R.id.social_discover2_tap_area_avatar);

        // getChildLayout and onBodyInflated run from the constructor, before any subclass field
        // initializers, so their implementations must not depend on subclass instance fields.
        final View childLayout = inflater.inflate(getChildLayout(), bodyContainer, true);
        onBodyInflated(childLayout);
    }

    protected void setupProfile(Profile profile) {
        ProfileCardHelper.bindAvatar(profile, avatarImage);
        ProfileCardHelper.bindBackground(profile, backgroundImage);
    }

    protected Profile getProfile() {
        return this.profile;
    }

    public void setProfile(Profile value) {
        this.profile = value;
    }

    protected abstract void onBodyInflated(View childLayout);
    protected abstract int getChildLayout();

    /**
     * Empty default card action callbacks, which subclasses may override.
     */
    @Override
    public void onGateSkipped() {

    }

    @Override
    public void onGateInstall() {

    }

    protected SmartImageView backgroundImage;
    protected GenderAvatarSmartImageView avatarImage;
    protected FrameLayout bodyContainer;
    protected View avatarTapArea;
    protected Profile profile;
}
