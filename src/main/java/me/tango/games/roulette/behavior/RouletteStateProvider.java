/*
 * Builds the CancelDialog view config from a GameBehavior through the static
 * BehaviorModule.provideCancelViewConfig, so no module instance is held. get, provideState and
 * provideStateFrom all end in provideStateValue. It resolves the behavior only when called and
 * turns a null config into a NullPointerException.
 */
package me.tango.games.roulette.behavior;

import dagger.internal.Preconditions;

public final class RouletteStateProvider implements dagger.internal.Factory<me.tango.games.roulette.inject.CancelDialog.ViewConfig> {
  private javax.inject.Provider<GameBehavior> engineProvider;

  public RouletteStateProvider(javax.inject.Provider<GameBehavior> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static RouletteStateProvider create(javax.inject.Provider<GameBehavior> engineProvider) {
    return new RouletteStateProvider(engineProvider);
  }

  @Override
  public me.tango.games.roulette.inject.CancelDialog.ViewConfig get() {
    return provideState();
  }

  public me.tango.games.roulette.inject.CancelDialog.ViewConfig provideState() {
    return provideStateFrom(engineProvider);
  }

  public static me.tango.games.roulette.inject.CancelDialog.ViewConfig provideStateFrom(
      javax.inject.Provider<GameBehavior> engineProvider) {
    // Each call pulls a GameBehavior from the provider; with an unscoped provider that can mean a
    // new behavior for each config.
    return provideStateValue(engineProvider.get());
  }

  public static me.tango.games.roulette.inject.CancelDialog.ViewConfig provideStateValue(
      GameBehavior engine) {
    return Preconditions.checkNotNull(BehaviorModule.provideCancelViewConfig(engine), "Cannot return null from a non-@Nullable @Provides method");
  }
}
