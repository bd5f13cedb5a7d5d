/*
 * Static setter that stores the given VipService2 directly in a ProfileVipStatusFragment's
 * vipService field.
 */
package com.prisatro.app.profile.vip.fragment;

import com.prisatro.app.profile.vip.service.VipService2;

public final class ProfileVipStatusFragmentMembersInjector {
   public static void injectVipService(ProfileVipStatusFragment fragment, VipService2 vipService) {
      fragment.vipService = vipService;
   }
}
