/*
 * Each request for the ViewAction stream follows the same route. get calls provideViewStream,
 * which pulls the fragment from the stored provider. provideViewStreamValue then asks the binding
 * module for the Observable. The factory keeps no reference to the stream, so each get call asks
 * the module for it again.
 */
package me.tango.games.roulette;

import io.reactivex.Observable;

/**
 * Dagger factory for the ViewAction stream of type Observable, which the binding module obtains from a
 * RouletteFragment.
 */
public final class RouletteViewStreamProvider implements dagger.internal.Factory<Observable<me.tango.games.roulette.view.ViewAction>> {
  private final RouletteFragment.BindingModule module;
  private final javax.inject.Provider<RouletteFragment> provider;

  @Override
  public Observable<me.tango.games.roulette.view.ViewAction> get() {
    return provideViewStream();
  }

  public RouletteViewStreamProvider(RouletteFragment.BindingModule module,
      javax.inject.Provider<RouletteFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  public Observable<me.tango.games.roulette.view.ViewAction> provideViewStream() {
    return provideViewStreamFrom(module, provider);
  }

  public static Observable<me.tango.games.roulette.view.ViewAction> provideViewStreamFrom(
      RouletteFragment.BindingModule module, javax.inject.Provider<RouletteFragment> provider) {
    // The fragment is resolved only when a stream is requested, not when the factory is built.
    return provideViewStreamValue(module, provider.get());
  }

  public static RouletteViewStreamProvider create(RouletteFragment.BindingModule module,
      javax.inject.Provider<RouletteFragment> provider) {
    return new RouletteViewStreamProvider(module, provider);
  }

  public static Observable<me.tango.games.roulette.view.ViewAction> provideViewStreamValue(
      RouletteFragment.BindingModule module, RouletteFragment fragment) {
    // A null Observable from the module is rejected here with a NullPointerException instead of
    // being returned.
    return dagger.internal.Preconditions.checkNotNull(module.provideViewStream(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
