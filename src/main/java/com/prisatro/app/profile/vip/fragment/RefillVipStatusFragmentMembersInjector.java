/*
 * Static setter that stores the given VipService2 directly in a RefillVipStatusFragment's
 * vipService field.
 */
package com.prisatro.app.profile.vip.fragment;

import com.prisatro.app.profile.vip.service.VipService2;

public final class RefillVipStatusFragmentMembersInjector {
   public static void injectVipService(RefillVipStatusFragment fragment, VipService2 vipService) {
      fragment.vipService = vipService;
   }
}
