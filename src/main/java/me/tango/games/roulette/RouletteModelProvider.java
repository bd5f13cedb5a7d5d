/*
 * Supplies a GameMode to Dagger by handing a GameConfig to
 * RouletteFragment.BindingModule.provideGameMode. Every entry point ends in provideModelValue.
 * Nothing is cached, so each get reads the config provider and calls the module again. A null mode
 * from the module fails with a NullPointerException carrying the message below.
 */
package me.tango.games.roulette;

public final class RouletteModelProvider implements dagger.internal.Factory<me.tango.games.roulette.model.GameMode> {
  private final RouletteFragment.BindingModule module;
  private final javax.inject.Provider<me.tango.games.roulette.contract.GameConfig> provider;

  @Override
  public me.tango.games.roulette.model.GameMode get() {
    return provideModel();
  }

  public RouletteModelProvider(RouletteFragment.BindingModule module,
      javax.inject.Provider<me.tango.games.roulette.contract.GameConfig> provider) {
    this.module = module;
    this.provider = provider;
  }

  public me.tango.games.roulette.model.GameMode provideModel() {
    return provideModelFrom(module, provider);
  }

  public static me.tango.games.roulette.model.GameMode provideModelFrom(
      RouletteFragment.BindingModule module,
      javax.inject.Provider<me.tango.games.roulette.contract.GameConfig> provider) {
    // The GameConfig is resolved here rather than at construction, so the config is read only when
    // a mode is actually requested.
    return provideModelValue(module, provider.get());
  }

  public static RouletteModelProvider create(RouletteFragment.BindingModule module,
      javax.inject.Provider<me.tango.games.roulette.contract.GameConfig> provider) {
    return new RouletteModelProvider(module, provider);
  }

  public static me.tango.games.roulette.model.GameMode provideModelValue(
      RouletteFragment.BindingModule module, me.tango.games.roulette.contract.GameConfig config) {
    return dagger.internal.Preconditions.checkNotNull(module.provideGameMode(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
