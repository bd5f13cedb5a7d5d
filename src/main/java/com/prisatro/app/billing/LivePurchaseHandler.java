/*
 * Records in-app purchases whose developer payload is a live credits offer, and reports the
 * outcome through a callback. handlePurchase sends live-credit payloads to recordLivePurchase and
 * answers any other payload at once. recordLivePurchase sends the purchase details to the gift
 * service on an AsyncTask worker thread, then calls the callback from onPostExecute.
 */
package com.prisatro.app.billing;

import android.os.AsyncTask;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.live.LiveCreditsOffer;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.billing.DeveloperPayload;
import com.prisatro.call_base.billing.Purchase;
import com.prisatro.corefacade.gift.ResultCode;
import com.prisatro.util.Log;

class LivePurchaseHandler {
  private static final String TAG = "d";

  public interface PurchaseResultCallback {
    /**
     * The calls made here are (true, true) when the gift service returns OK, (false, false) on any
     * other code, and (true, false) for unsupported payloads.
     */
    void onPurchaseResult(final Purchase purchase, boolean success, boolean consume);
  }

  void handlePurchase(Purchase purchase, boolean restore, PurchaseResultCallback reporter) {
    final DeveloperPayload payload = purchase.getPayload();
    if (payload instanceof LiveCreditsOffer) {
      recordLivePurchase(purchase, (LiveCreditsOffer) payload, restore, reporter);
    } else {
      Log.d(TAG, "Not supported payload");
      // Unsupported payloads count as handled, but consume is false so they are not consumed.
      reporter.onPurchaseResult(purchase, true, false);
    }
  }

  private void recordLivePurchase(final Purchase purchase,
                                  final LiveCreditsOffer payload,
                                  final boolean isRestore, PurchaseResultCallback callback) {
    // The restore flag appears only in this log line and does not change the request.
    Log.d(TAG, "Received live developer payload with offer id =" + payload.getOffer() + " is restore = " + isRestore);
    // recordPurchase runs in doInBackground on a worker thread, and AsyncTask delivers its
    // ResultCode to onPostExecute on the main thread.
    new AsyncTask<Purchase, Integer, ResultCode>() {
      @Override
      protected ResultCode doInBackground(Purchase... params) {
        Log.d(TAG, "Sending recordPurchase");
        Purchase purchase = params[0];
        String skuId = TangoUtils.stripPackagePrefix(purchase.getProductId());
        return AppServices.getInstance().getGiftService()
                .recordPurchase(skuId,
                    purchase.getPurchaseTime(),
                    purchase.getOrderId(),
                    purchase.getOriginalJson(),
                    purchase.getSignature());
      }

      @Override
      protected void onPostExecute(ResultCode purchaseResponse) {
        Log.d(TAG, "purchaseResponse=" + purchaseResponse.swigValue() + " msg=" + purchaseResponse.toString());
        // Only ResultCode.OK is success; every other code is reported as a failure without
        // consume.
        if (purchaseResponse == ResultCode.OK) {
          callback.onPurchaseResult(purchase, true, true);
        } else {
          Log.e(TAG, "error happened purchaseResponse=" + purchaseResponse.swigValue() + " msg=" + purchaseResponse.toString());
          callback.onPurchaseResult(purchase, false, false);
        }
      }
    }.execute(purchase);
  }
}
