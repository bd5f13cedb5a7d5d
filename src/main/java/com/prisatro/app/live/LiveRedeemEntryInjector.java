/*
 * These static setters store a GiftService provider, a result handler and a Browser into
 * LiveRedeemEntryActivity, one field per method. They must run before the activity reads those
 * fields.
 */
package com.prisatro.app.live;

import com.prisatro.app.browser.Browser;
import com.prisatro.app.paypal.PaypalResultHandler;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;

public final class LiveRedeemEntryInjector {
  public static void injectGiftService(
      LiveRedeemEntryActivity instance,
      Provider<GiftService> giftServiceHolder) {
    instance.giftServiceHolder = giftServiceHolder;
  }

  public static void injectPaypalResultHandler(
      LiveRedeemEntryActivity instance,
      PaypalResultHandler paypalResultHandler) {
    instance.paypalResultHandler = paypalResultHandler;
  }

  public static void injectBrowserService(
      LiveRedeemEntryActivity instance,
      Browser browserLauncher) {
    instance.browserLauncher = browserLauncher;
  }
}
