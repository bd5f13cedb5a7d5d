/*
 * Builds the InfoDialog view config from a GameBehavior through the static
 * BehaviorModule.provideInfoViewConfig. Each get resolves the behavior at call time and throws a
 * NullPointerException if the module returns null.
 */
package me.tango.games.roulette.behavior;

import dagger.internal.Preconditions;

public final class RouletteStatusProvider implements dagger.internal.Factory<me.tango.games.roulette.inject.InfoDialog.ViewConfig> {
  private javax.inject.Provider<GameBehavior> engineProvider;

  public RouletteStatusProvider(javax.inject.Provider<GameBehavior> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public me.tango.games.roulette.inject.InfoDialog.ViewConfig get() {
    return provideStatus();
  }

  public me.tango.games.roulette.inject.InfoDialog.ViewConfig provideStatus() {
    return provideStatusFrom(engineProvider);
  }

  public static me.tango.games.roulette.inject.InfoDialog.ViewConfig provideStatusFrom(
      javax.inject.Provider<GameBehavior> engineProvider) {
    // The behavior is fetched lazily here, so the factory can be created before any GameBehavior
    // exists.
    return provideStatusValue(engineProvider.get());
  }

  public static me.tango.games.roulette.inject.InfoDialog.ViewConfig provideStatusValue(
      GameBehavior engine) {
    return Preconditions.checkNotNull(BehaviorModule.provideInfoViewConfig(engine), "Cannot return null from a non-@Nullable @Provides method");
  }
}
