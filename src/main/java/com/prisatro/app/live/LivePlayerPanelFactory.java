/*
 * A Dagger Factory for the player's bottom-panel supplier. get() takes a LivePlayerActivity from
 * activityProvider and returns LivePlayerActivity.ActivityCallbacks.createPanelControllerProvider
 * for it. The result is a com.prisatro.app.util.Provider of LiveBottomPanel, so no panel exists
 * until that supplier's get() is called.
 */
package com.prisatro.app.live;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LivePlayerPanelFactory implements Factory<com.prisatro.app.util.Provider<LiveBottomPanel>> {
  private final Provider<LivePlayerActivity> activityProvider;

  public LivePlayerPanelFactory(Provider<LivePlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public com.prisatro.app.util.Provider<LiveBottomPanel> get() {
    return providePanel();
  }

  public com.prisatro.app.util.Provider<LiveBottomPanel> providePanel() {
    return proxyProvidePanel(activityProvider);
  }

  public static LivePlayerPanelFactory create(Provider<LivePlayerActivity> activityProvider) {
    return new LivePlayerPanelFactory(activityProvider);
  }

  public static com.prisatro.app.util.Provider<LiveBottomPanel> proxyProvidePanel(Provider<LivePlayerActivity> activityProvider) {
    return providePanelFromActivity(activityProvider.get());
  }

  public static com.prisatro.app.util.Provider<LiveBottomPanel> providePanelFromActivity(LivePlayerActivity activity) {
    // If the activity returns no supplier, checkNotNull throws a NullPointerException with this
    // message and injection stops there.
    return checkNotNull(LivePlayerActivity.ActivityCallbacks.createPanelControllerProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
