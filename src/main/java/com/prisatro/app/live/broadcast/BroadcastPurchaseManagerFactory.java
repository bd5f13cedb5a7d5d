/*
 * Supplies the PurchaseManager by asking BroadcastBindings.providePurchaseManager for it, with the
 * activity as input. Each get() fetches the activity again from activityProvider and repeats the
 * binding call. This factory holds no result, so sharing one PurchaseManager across injection
 * sites rests on the binding or on the component's scoping.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.billing.PurchaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BroadcastPurchaseManagerFactory implements Factory<PurchaseManager> {
  private Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastPurchaseManagerFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PurchaseManager get() {
    return provide(activityProvider);
  }

  public static PurchaseManager proxyProvide(LiveBroadcastPlayerActivity instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.providePurchaseManager(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PurchaseManager provide(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
