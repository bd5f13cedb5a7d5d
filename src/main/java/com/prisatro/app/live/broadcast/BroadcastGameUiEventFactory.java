package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.games.GameUiEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.a.k.d_2;
import javax.inject.Provider;

/**
 * Supplies the game UI event value built by provideGameUiEvents. The activity is fetched anew on
 * every get().
 */
public final class BroadcastGameUiEventFactory implements Factory<d_2<GameUiEvent>> {
  private final Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastGameUiEventFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public d_2<GameUiEvent> get() {
    return provide(activityProvider);
  }

  public static BroadcastGameUiEventFactory create(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return new BroadcastGameUiEventFactory(activityProvider);
  }

  /**
   * A null from the helper fails here with NullPointerException and never reaches the injection
   * site.
   */
  public static d_2<GameUiEvent> proxyProvide(LiveBroadcastPlayerActivity instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastRxHelper.provideGameUiEvents(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<GameUiEvent> provide(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
