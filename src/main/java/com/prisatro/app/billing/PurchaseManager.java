package com.prisatro.app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.call_base.ActionCallback;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.payments.billing.BillingClient;
import com.prisatro.call_base.billing.BillingResult;
import com.prisatro.call_base.billing.DeveloperPayload;
import com.prisatro.call_base.billing.Inventory;
import com.prisatro.call_base.billing.Purchase;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Runs billing calls one at a time through a FIFO queue on the main thread. A task runs only after
 * setup is done and while no async operation is in progress. Each completion callback calls
 * drainQueue() to start the next task.
 */
public class PurchaseManager implements
                             LivePurchaseHandler.PurchaseResultCallback,
                             BillingClient.ConsumeListener,
                             BillingClient.PurchaseFinishedListener,
                             BillingClient.SetupFinishedListener,
                             BillingClient.QueryInventoryListener {
  private static final String TAG = "a";

  // minimum interval between two purchase requests
  private static final int WAIT_MILLIS = 1000;

  private static final int REQUEST_CODE_PURCHASE = 10001;

  private final BillingClient billingClient;
  private final LivePurchaseHandler livePurchaseHandler;

  private final Set<PurchaseListener> listeners = new HashSet<>();

  /**
   * Limits how often drainQueue() asks the client to wait for idle. It is reset to 2 on every
   * successful setup.
   */
  private int retriesLeft = 2;
  /**
   * Null until the first setup result. Listeners added before then get no support callback at
   * registration.
   */
  private Boolean billingSupported;
  private boolean restoreCompleted = false;

  private boolean started = false;

  private final Deque<Runnable> taskQueue = new LinkedList<>();
  private long lastCallTime;

  /**
   * Each message runs at most one queued task. The guards in runNextTask() decide whether it
   * actually runs.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

    @Override
    public boolean handleMessage(Message msg) {
      runNextTask();
      return true;
    }
  });

  public interface PurchaseListener {
    /**
     * Sends result of querying inventory started with {@link #queryInventory(List)}
     *  @param result - result of decline or success operation
     * @param inventory - list of available items
     */
    void onInventoryResult(BillingResult result, @Nullable Inventory inventory);

    /**
     * Sends results of purchase initialized with {@link #requestPurchase(Activity, DeveloperPayload, String, boolean)}
     *  @param result - result of decline or success operation
     * @param purchase purchase details
     */
    void onPurchaseComplete(BillingResult result, @NonNull Purchase purchase);

    /**
     * Sends results of handling a purchase, either a new one or a restored one
     *  @param result - result of decline or success operation
     * @param purchase purchase details
     */
    void onRestoreComplete(BillingResult result, Purchase purchase);

    /**
     * Sends results of consume operation
     *  @param result - result of decline or success operation
     * @param purchase purchase details
     */
    void onConsumeComplete(BillingResult result, Purchase purchase);

    /**
     * Sends the new value of whether billing is supported.
     * @param isBillingSupported - true if supported and false otherwise
     */
    void onBillingSupportChanged(boolean isBillingSupported);

  }

  /**
   * Package-private so a BillingClient and handler can be supplied directly; create() builds the
   * production pair.
   */
  PurchaseManager(@NonNull BillingClient billingClient, @NonNull LivePurchaseHandler mLivePurchaseHandler) {
    this.billingClient = billingClient;
    this.livePurchaseHandler = mLivePurchaseHandler;
  }

  public static PurchaseManager create(@NonNull Context context, String key) {
    BillingClient billingClient = new BillingClient(context, key);
    billingClient.enableDebugLogging(!TangoUtils.isProductionBuild());
    return new PurchaseManager(billingClient, new LivePurchaseHandler());
  }


  /**
   * Runs setup only once per instance, even if that setup failed. Later calls do nothing.
   */
  public void start() {
    if (!started) {
      started = true;
      this.billingClient.startSetup(this);
    }
  }

  /**
   * Queries the inventory in the background, for the given skus or for all items when the list is empty.
   */
  public void queryInventory(@NonNull final List<String> skus) {
    Log.d(TAG, "queryInventory skus = %s", skus.toString());

    BillingClient.QueryInventoryListener queryListener = new BillingClient.QueryInventoryListener() {
      @Override
      public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        // inform all listeners about completion of this task
        final Set<PurchaseListener> copyListener = new HashSet<>(listeners);
        for (PurchaseListener listener :copyListener) {
          listener.onInventoryResult(result, inventory);
        }
        drainQueue();
      }
    };


    // The result goes only to this local listener, not to onQueryInventoryFinished, so restore
    // processing is not triggered.
    enqueue(() -> {
      if (skus.isEmpty()) {
        billingClient.queryInventoryAsync(queryListener);
      } else {
        billingClient.queryInventoryAsync(true, skus, queryListener);
      }
    });
  }

  /**
   * Start the procedure of purchase an item identified by given sku in the background
   * @param context - the context is used for launching purchase dialog properly
   * @param payload - the developer payload sent along with the purchase
   * @param sku - item id
   *
   */
  public void requestPurchase(Activity context, DeveloperPayload payload, String sku, boolean isSubs) {
    // Checked before queuing. A rejected call is dropped with no listener callback.
    if (!tryAcquireCallSlot()) {
      Log.d(TAG, "requestPurchase: ignore call, too many calls");
      return;
    }

    Log.d(TAG, "requestPurchase: %s at %s", payload.toString(), sku);
    // The queued task holds the activity weakly. If the activity is gone when the task runs, no
    // purchase flow is launched.
    WeakReference<Activity> activityRef = new WeakReference<>(context);
    enqueue(() -> {
      final Activity activity = activityRef.get();
      if (activity != null) {
        if (isSubs) {
          billingClient.launchSubscriptionPurchaseFlow(
              activity, sku, REQUEST_CODE_PURCHASE, this, payload);
        } else {
          billingClient.launchPurchaseFlow(
              activity, sku, REQUEST_CODE_PURCHASE, this, payload);
        }
      }
    });
  }

  /**
   * Subscribes given class to callbacks about user purchases and results of asynchronous operation
   * to {@link BillingClient}
   */
  public void addListener(PurchaseListener listener) {
    // add() returns false for a duplicate, so registering twice does not resend the support state.
    if (listeners.add(listener)) {
      // let listener to know whenever the billing enabled/disabled
      if (billingSupported != null) {
        listener.onBillingSupportChanged(billingSupported);
      }
    }
  }

  /**
   * Removes given listener from receiver callbacks about billing histories
   */
  public void removeListener(PurchaseListener listener) {
    listeners.remove(listener);
  }

  /**
   * Sends activity results to the instance of {@link BillingClient}
   */
  public void onActivityResultSafe(int request, int result, Intent intent) {
    Log.d(TAG, "onActivityResult(%d, %d, %s)", request, result, intent);
    // Results for other request codes are ignored.
    if (request == REQUEST_CODE_PURCHASE) {
      if (billingClient.handleActivityResult(request, result, intent)) {
        // case where it was our purchase
        //noinspection UnnecessaryReturnStatement,UnnecessaryReturnStatement
        return;
      } else {
        // should never happen
        TangoUtils.assertOnlyWhenNonProduction(false, "That should be handled by IAB");
      }
    }
  }

  /**
   * @param handler called when a purchase completes successfully
   */
  public void setPurchaseSuccessHandler(ActionCallback handler) {
    this.purchaseSuccessHandler = handler;
  }

  private ActionCallback purchaseSuccessHandler;

  /**
   * Called by {@link BillingClient#startSetup(BillingClient.SetupFinishedListener)} once it finishes launching the subsystem.
   */
  @Override
  public void onSetupFinished(BillingResult result) {
    // The first successful setup queues the inventory query that restores outstanding purchases.
    // restoreCompleted is set only once that query succeeds.
    if (!result.isFailure()) {
      retriesLeft = 2;
      updateBillingSupported(true);
      if (!restoreCompleted) {
        startSetup();
      }
    } else {
      Log.e(TAG, "Billing is not supported, %s", result.toString());
      updateBillingSupported(false);
    }
    // run pending tasks whether setup failed or not
    drainQueue();
  }

  /**
   * Handles results of initial query. Don't send anything to listener because it is only initialization call.
   * This query also finds outstanding purchases, which are processed here.
   */
  @Override
  public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
    if (!result.isFailure()) {
      if (!restoreCompleted) {
        restoreCompleted = true;
        Log.d(TAG, "Completed restoring transactions");
      }
      // Go through inventory and process any outstanding purchases.
      for (Purchase purchase : inventory.getAllPurchases()) {
        processPurchase(purchase, true);
      }
    } else {
      Log.e(TAG, "Failed to query inventory: %s" + result.toString());
    }

    drainQueue();
  }

  /**
   * Handle result of purchase.
   */
  @Override
  public void onPurchaseFinished(@NonNull BillingResult result, @NonNull Purchase purchase) {
    Log.d(TAG, "Purchase completed, result is %d", result.getResponseCode());
    // The success handler runs before listeners hear of the purchase.
    if (result.isSuccess() && purchaseSuccessHandler != null) {
      purchaseSuccessHandler.onComplete();
    }

    for (PurchaseListener listener : listeners) {
      listener.onPurchaseComplete(result, purchase);
    }

    // Check if the purchase was successful, then record it.
    if (result.isSuccess()) {
      processPurchase(purchase, false);
    }

    drainQueue();
  }

  /*
   * Result from {@link LivePurchaseHandler#handlePurchase(Purchase, boolean, PurchaseResultCallback) }
   */
  @Override
  public void onPurchaseResult(final Purchase purchase, boolean success, boolean consume) {
    // Listeners get onRestoreComplete for both new and restored purchases.
    BillingResult result = new BillingResult(success ? 0 : 6, "");
    for (PurchaseListener listener : listeners) {
      listener.onRestoreComplete(result, purchase);
    }

    // Consumes only after the purchase was recorded. A failed record leaves the purchase
    // unconsumed.
    if (consume) {
      enqueue(() -> {
        billingClient.consumeAsync(purchase, this);
      });
    }
  }

  @Override
  public void onConsumeFinished(Purchase purchase, BillingResult result) {
    for (PurchaseListener listener : listeners) {
      listener.onConsumeComplete(result, purchase);
    }
    drainQueue();
  }

  /**
   * Queries the inventory once setup is done.
   * This allows to restore pending purchases.
   */
  private void startSetup() {
    enqueue(() -> {
      billingClient.queryInventoryAsync(this);
    });
  }

  /**
   * Updates the new value and send message to the receivers
   */
  private void updateBillingSupported(boolean isSupported) {
    // Notify listeners only when the value changes
    if (billingSupported == null || billingSupported != isSupported) {
      billingSupported = isSupported;
      for (PurchaseListener listener : listeners) {
        listener.onBillingSupportChanged(isSupported);
      }
    }
  }

  /**
   * Allows at most one purchase request per {@link #WAIT_MILLIS}.
   */
  private boolean tryAcquireCallSlot() {
    // Example: lastCallTime 10000 and now 10600 gives 600 < 1000, so the call is rejected. At
    // 11000 it is accepted. A zero lastCallTime always passes, even within the first second after
    // boot.
    boolean busy = SystemClock.elapsedRealtime() - lastCallTime < WAIT_MILLIS;
    if (lastCallTime == 0 || !busy) {
      lastCallTime = SystemClock.elapsedRealtime();
      return true;
    }
    return false;
  }

  /**
   * When the client is busy, it waits for idle at most twice per successful setup. After that,
   * retriesLeft only keeps falling and busy drains do nothing.
   */
  private void drainQueue() {
    // if billing is idle, run the next task on the main thread
    if (!billingClient.isBusy()) {
      mainHandler.sendEmptyMessage(0);
    } else {
      if (retriesLeft-- > 0) {
        billingClient.waitForIdle();
      }
    }
  }

  /**
   * Executes the next pending task in the queue, such as purchases or item requests.
   */
  private void runNextTask() {
    // run only when setup is done and no async operation is in progress
    if (!taskQueue.isEmpty() && !billingClient.isAsyncInProgress() && billingClient.isSetupDone()) {
      // Only one task per message. The next one needs another drainQueue() from its completion
      // callback.
      final Runnable runnable = taskQueue.pop();
      runnable.run();
    }
  }

  private void enqueue(Runnable runnable) {
    // Appended at the tail and popped from the head, so tasks run in call order.
    taskQueue.add(runnable);
    drainQueue();
  }

  private void processPurchase(final Purchase purchase, final boolean restore) {
    enqueue(() -> {
      // handlePurchase may finish asynchronously, so the queue moves on without waiting for its
      // result.
      livePurchaseHandler.handlePurchase(purchase, restore, this);
      drainQueue();
    });
  }
}
