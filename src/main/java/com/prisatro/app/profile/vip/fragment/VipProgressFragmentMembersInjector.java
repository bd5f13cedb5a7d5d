/*
 * Static setter that stores the given VipService2 directly in a VipProgressFragment's vipService
 * field.
 */
package com.prisatro.app.profile.vip.fragment;

import com.prisatro.app.profile.vip.service.VipService2;

public final class VipProgressFragmentMembersInjector {
   public static void injectVipService(VipProgressFragment fragment, VipService2 vipService) {
      fragment.vipService = vipService;
   }
}
