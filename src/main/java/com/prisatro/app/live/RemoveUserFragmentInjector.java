/*
 * Members-injection helper that writes the profile request factory into the profileService field
 * of RemoveUserFragment.
 */
package com.prisatro.app.live;

import com.prisatro.call_base.social.profile.ProfileRequestFactory;

public final class RemoveUserFragmentInjector {
  public static void injectProfileService(RemoveUserFragment instance, ProfileRequestFactory profileService) {
    instance.profileService = profileService;
  }
}
