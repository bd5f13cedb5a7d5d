/*
 * Supplies a PreferenceFacade to Dagger by having RouletteFragment.BindingModule derive it from a
 * RouletteFragment. The get, provideEngine and provideEngineFrom methods all lead to
 * provideEngineValue. That method turns a null module result into a NullPointerException carrying
 * the message below. The factory keeps no result, so every get call asks the module again.
 */
package me.tango.games.roulette;

public final class RouletteEngineProvider implements dagger.internal.Factory<me.tango.games.roulette.preference.PreferenceFacade> {
  private final RouletteFragment.BindingModule module;
  private final javax.inject.Provider<RouletteFragment> provider;

  @Override
  public me.tango.games.roulette.preference.PreferenceFacade get() {
    return provideEngine();
  }

  public RouletteEngineProvider(RouletteFragment.BindingModule module,
      javax.inject.Provider<RouletteFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public me.tango.games.roulette.preference.PreferenceFacade provideEngine() {
    return provideEngineFrom(module, provider);
  }

  public static me.tango.games.roulette.preference.PreferenceFacade provideEngineFrom(
      RouletteFragment.BindingModule module, javax.inject.Provider<RouletteFragment> provider) {
    // The fragment provider is queried on every call, so whether the same fragment comes back
    // depends on how that provider is scoped.
    return provideEngineValue(module, provider.get());
  }

  public static RouletteEngineProvider create(RouletteFragment.BindingModule module,
      javax.inject.Provider<RouletteFragment> provider) {
    return new RouletteEngineProvider(module, provider);
  }

  public static me.tango.games.roulette.preference.PreferenceFacade provideEngineValue(
      RouletteFragment.BindingModule module, RouletteFragment fragment) {
    return dagger.internal.Preconditions.checkNotNull(module.providePreferenceFacade(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
