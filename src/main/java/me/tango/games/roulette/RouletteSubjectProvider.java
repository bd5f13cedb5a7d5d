/*
 * Reaches the ViewEvent subject through one chain. get calls provideSubject, which resolves the
 * fragment from the stored provider. provideSubjectValue then asks the binding module for the
 * subject and throws a NullPointerException if the module returns null. No instance is stored
 * here, so whether callers share one subject depends on the module and the fragment provider.
 */
package me.tango.games.roulette;

/**
 * Dagger factory for the Subject of ViewEvent, which the binding module takes from a RouletteFragment.
 */
public final class RouletteSubjectProvider implements dagger.internal.Factory<io.reactivex.subjects.Subject<me.tango.games.roulette.view.ViewEvent>> {
  private final RouletteFragment.BindingModule module;
  private final javax.inject.Provider<RouletteFragment> provider;

  @Override
  public io.reactivex.subjects.Subject<me.tango.games.roulette.view.ViewEvent> get() {
    return provideSubject();
  }

  public RouletteSubjectProvider(RouletteFragment.BindingModule module,
      javax.inject.Provider<RouletteFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Goes through the static path, so instance callers and static callers get the same null check.
   */
  public io.reactivex.subjects.Subject<me.tango.games.roulette.view.ViewEvent> provideSubject() {
    return provideSubjectFrom(module, provider);
  }

  public static io.reactivex.subjects.Subject<me.tango.games.roulette.view.ViewEvent> provideSubjectFrom(
      RouletteFragment.BindingModule module, javax.inject.Provider<RouletteFragment> provider) {
    return provideSubjectValue(module, provider.get());
  }

  public static RouletteSubjectProvider create(RouletteFragment.BindingModule module,
      javax.inject.Provider<RouletteFragment> provider) {
    return new RouletteSubjectProvider(module, provider);
  }

  public static io.reactivex.subjects.Subject<me.tango.games.roulette.view.ViewEvent> provideSubjectValue(
      RouletteFragment.BindingModule module, RouletteFragment fragment) {
    // A null from provideSubject never reaches the caller; it becomes a NullPointerException at
    // this point.
    return dagger.internal.Preconditions.checkNotNull(module.provideSubject(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
