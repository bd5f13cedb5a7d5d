/*
 * A Dagger Factory for the bottom-panel supplier. Each get() takes a BaseLiveRecorder from
 * activityProvider and asks BaseLiveRecorder.LiveSessionProviders.createPanelProvider for a
 * com.prisatro.app.util.Provider of LiveBottomPanel. What gets injected is that supplier, not a
 * panel, so panels are produced only when its own get() runs, as in LivePanelPagerFactory's
 * adapter.
 */
package com.prisatro.app.live;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FragmentPanelFactory implements Factory<com.prisatro.app.util.Provider<LiveBottomPanel>> {
  private final Provider<BaseLiveRecorder<?>> activityProvider;

  public FragmentPanelFactory(Provider<BaseLiveRecorder<?>> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public com.prisatro.app.util.Provider<LiveBottomPanel> get() {
    return providePanel();
  }

  public com.prisatro.app.util.Provider<LiveBottomPanel> providePanel() {
    return proxyProvidePanel(activityProvider);
  }

  public static FragmentPanelFactory create(
      Provider<BaseLiveRecorder<?>> activityProvider) {
    return new FragmentPanelFactory(activityProvider);
  }

  public static com.prisatro.app.util.Provider<LiveBottomPanel> proxyProvidePanel(
      Provider<BaseLiveRecorder<?>> activityProvider) {
    return providePanelFromFragment(activityProvider.get());
  }

  public static com.prisatro.app.util.Provider<LiveBottomPanel> providePanelFromFragment(BaseLiveRecorder<?> fragment) {
    // If the recorder returns no supplier, this fails here with a NullPointerException carrying
    // this message.
    return checkNotNull(BaseLiveRecorder.LiveSessionProviders.createPanelProvider(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
