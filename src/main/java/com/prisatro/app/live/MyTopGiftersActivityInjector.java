/*
 * Members-injection helpers that write dependencies straight into MyTopGiftersActivity fields; the
 * ProfileManager goes into the field named myAccount.
 */
package com.prisatro.app.live;

import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.accountinfo.UserInfoService;

public final class MyTopGiftersActivityInjector {
  public static void injectUserInfoService(MyTopGiftersActivity instance,
      com.prisatro.app.util.Provider<UserInfoService> userInfoService) {
    instance.userInfoService = userInfoService;
  }

  public static void injectSession(MyTopGiftersActivity instance, ProfileManager session) {
    instance.myAccount = session;
  }
}
