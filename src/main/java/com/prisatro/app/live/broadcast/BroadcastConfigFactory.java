/*
 * Supplies EnterPrivateSessionForFeeDialog.Config to Dagger by taking the activity from the
 * injected provider and passing it to the static provideEnterForFeeComponent binding. get() hands
 * off to provide(), which fetches the activity and calls proxyProvide(). Nothing is cached, so
 * each get() repeats both the lookup and the binding call.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BroadcastConfigFactory implements Factory<EnterPrivateSessionForFeeDialog.Config> {
  private Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastConfigFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public EnterPrivateSessionForFeeDialog.Config get() {
    return provide(activityProvider);
  }

  public static EnterPrivateSessionForFeeDialog.Config proxyProvide(LiveBroadcastPlayerActivity instance) {
    // If the binding returns null, checkNotNull throws NullPointerException with this message, so
    // the null never reaches an injection site.
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideEnterForFeeComponent(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EnterPrivateSessionForFeeDialog.Config provide(
      Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
