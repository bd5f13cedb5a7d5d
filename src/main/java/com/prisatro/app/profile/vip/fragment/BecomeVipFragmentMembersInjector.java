/*
 * Static setters that store a VipService2 or an IAPService straight into the matching field of a
 * BecomeVipFragment. The two calls are independent and can run in either order.
 */
package com.prisatro.app.profile.vip.fragment;

import com.prisatro.app.iap.IAPService;
import com.prisatro.app.profile.vip.service.VipService2;

public final class BecomeVipFragmentMembersInjector {
   public static void injectVipService(BecomeVipFragment fragment, VipService2 vipService) {
      fragment.vipService = vipService;
   }

   public static void injectIapService(BecomeVipFragment fragment, IAPService iapService) {
      fragment.iapService = iapService;
   }
}
