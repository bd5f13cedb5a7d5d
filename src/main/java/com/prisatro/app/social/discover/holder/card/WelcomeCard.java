/*
 * Wraps a welcome content view in a discovery-card holder of type WELCOME and hands the holder to
 * that view through setCardHolder. Every bind pushes the current profile from ProfileManager into
 * the view, and avatar settings open with the view's context.
 */
package com.prisatro.app.social.discover.holder.card;

import android.content.Context;
import android.view.ViewGroup;

import com.prisatro.app.settings.preferences.AvatarPreference;
import com.prisatro.app.social.discover.DiscoveryCardViewHolder;
import com.prisatro.app.social.discover.holder.CardFactory;
import com.prisatro.app.social.discover.holder.CardHost;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.discovery.DiscoveryCard;

public class WelcomeCard extends DiscoveryCardViewHolder<com.prisatro.app.social.discover.WelcomeCard> {
    /**
     * Each create call builds a fresh holder; the tabView argument is not used.
     */
    public static final CardFactory<WelcomeCard> FACTORY = new CardFactory<WelcomeCard>() {
        @Override
        public WelcomeCard create(Context context, CardHost host, ViewGroup tabView) {
            return new WelcomeCard(context, host);
        }
    };

    public WelcomeCard(Context context, CardHost host) {
        super(new com.prisatro.app.social.discover.WelcomeCard(context), DiscoveryCard.Type.WELCOME, host);

        // Runs after super so that getContentView returns the view built in the super call.
        getContentView().setCardHolder(this);
    }

    @Override
    public void bindCard(DiscoveryCard card) {
        super.bindCard(card);

        // The profile is re-read on every bind, and updateProfile can also be called directly to
        // refresh the view without rebinding.
        updateProfile();
    }

    public void updateProfile() {
        getContentView().bindProfile(ProfileManager.getInstance().getProfile());
    }

    @Override
    public void onAttached(ViewGroup parent, DiscoveryCardViewHolder viewHolder) {
    }

    public void openAvatarSettings() {
        AvatarPreference.openAvatarViewer(getContentView().getContext());
    }
}
