/*
 * Services a card holder gets from its host: taking an unfollow dialog, dismissal, navigation, and
 * the profile and birthday listeners.
 */
package com.prisatro.app.social.discover.holder;

import com.prisatro.app.social.discover.UnfollowDialogFragment;
import com.prisatro.app.social.discover.model.DiscoverNavigator;

public interface CardHost {
    void setCardListener(UnfollowDialogFragment unfollowDialogFragment);

    void dismissCard();

    DiscoverNavigator getNavigator();

    ProfileCard.ProfileCardCallbacks getProfileListener();

    BirthdayListener getBirthdayListener();
}
