/*
 * Static setters that give a FavoritesActivity its FollowManager provider and profile request
 * factory by writing its protected fields directly, reachable because both classes share a
 * package.
 */
package com.prisatro.app.social.follow;

import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;

public final class FavoritesInjector {
  public static void injectFriends(final FavoritesActivity owner,
      final Provider<FollowManager> friends) {
    owner.friendsProvider = friends;
  }

  public static void injectContactManager(final FavoritesActivity owner,
      final ProfileRequestFactory contactManager) {
    owner.contactManager = contactManager;
  }
}
