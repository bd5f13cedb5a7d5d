/*
 * Resolves a support-library FragmentManager for the live broadcast recorder activity. A call to
 * get() or getFragmentManager() runs through fromProvider, which pulls the activity from the
 * injected provider and passes it to provideFragmentManager, which delegates to
 * ActivityProviders.provideFragmentManager and rejects a null result.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that yields the activity's FragmentManager. Nothing is cached, so every get() asks the provider
 * for the activity again and reruns the module method.
 */
public final class ActivityFragmentManagerFactory implements Factory {
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public ActivityFragmentManagerFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getFragmentManager();
  }

  public android.support.v4.app.FragmentManager getFragmentManager() {
    return fromProvider(activityProvider);
  }

  public static android.support.v4.app.FragmentManager fromProvider(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideFragmentManager(activityProvider.get());
  }

  public static ActivityFragmentManagerFactory create(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new ActivityFragmentManagerFactory(activityProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException carrying the given message when the
   * module method returns null, so callers never receive null.
   */
  public static android.support.v4.app.FragmentManager provideFragmentManager(LiveBroadcastRecorderActivity activity) {
    return Preconditions
        .checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideFragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
