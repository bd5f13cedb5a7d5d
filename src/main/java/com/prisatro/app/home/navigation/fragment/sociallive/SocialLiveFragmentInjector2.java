/*
 * Static helpers that each assign one dependency to a package-private field of
 * SocialLiveFragment2. Dagger calls them during the injection that onAttach runs. They must
 * complete before onViewCreated, because it uses liveController, and before createAdapter, which
 * uses previewController.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import com.prisatro.app.home.navigation.fragment.sociallive.preview.PublicFeedPreviewController;
import com.prisatro.app.live.bi.LiveEventLogger;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.live.LiveService;

public final class SocialLiveFragmentInjector2 {
  public static void injectPreviewController(
      SocialLiveFragment2 instance, PublicFeedPreviewController previewController) {
    instance.previewController = previewController;
  }

  public static void injectLiveService(
      SocialLiveFragment2 instance, Provider<LiveService> liveServiceProvider) {
    instance.liveServiceProvider = liveServiceProvider;
  }

  public static void injectUserInfoService(
      SocialLiveFragment2 instance, Provider<UserInfoService> userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  public static void injectLiveController(
      SocialLiveFragment2 instance, LiveEventLogger liveController) {
    instance.liveController = liveController;
  }
}
