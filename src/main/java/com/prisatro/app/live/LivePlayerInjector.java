/*
 * These static setters copy dependencies into LivePlayerActivity; each one writes exactly one
 * field and does nothing else. Three of them take com.prisatro.app.util.Provider wrappers, which
 * are stored as they are rather than resolved here. When tracing a field, go by the body: for
 * example, injectCallConfig writes currentUser and injectSocialSettings writes profileService.
 */
package com.prisatro.app.live;

import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.discovery.DiscoveryService;

public final class LivePlayerInjector {
  public static void injectContactService(LivePlayerActivity instance, Provider<ContactService> contactServiceProvider) {
    instance.contactServiceProvider = contactServiceProvider;
  }

  public static void injectDiscoveryService(LivePlayerActivity instance, Provider<DiscoveryService> discoveryServiceProvider) {
    instance.discoveryServiceProvider = discoveryServiceProvider;
  }

  public static void injectSocialSettings(LivePlayerActivity instance, ProfileRequestFactory profileService) {
    instance.profileService = profileService;
  }

  public static void injectSocialService(LivePlayerActivity instance, Provider<FollowManager> favoriteDiscovery) {
    instance.favoriteDiscovery = favoriteDiscovery;
  }

  public static void injectCallConfig(LivePlayerActivity instance, ProfileManager currentUser) {
    instance.currentUser = currentUser;
  }

  public static void injectVipService(LivePlayerActivity instance, VipService2 vipService) {
    instance.vipService = vipService;
  }
}
