/*
 * Members-injection helpers that assign the purchase adapter, balance service and VIP service
 * directly to RefillActivity fields; each call only overwrites its field.
 */
package com.prisatro.app.live;

import com.prisatro.app.profile.PurchaseAdapter;
import com.prisatro.app.profile.balance.BalanceService;
import com.prisatro.app.profile.vip.service.VipService2;

public final class RefillActivityInjector {
  public static void injectPurchaseAdapter(RefillActivity instance, PurchaseAdapter purchaseAdapter) {
    instance.adapter = purchaseAdapter;
  }

  public static void injectProfileCallback(RefillActivity instance, BalanceService profileCallback) {
    instance.balanceService = profileCallback;
  }

  public static void injectVipService(RefillActivity instance, VipService2 vipService) {
    instance.vipService = vipService;
  }
}
