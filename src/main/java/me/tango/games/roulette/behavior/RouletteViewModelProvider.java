/*
 * Assembles a GameBehavior by passing seven dependencies in a fixed order to the static
 * BehaviorModule.provideBehavior. The arguments are a GameMode, a ViewEvent subject, a GameInput,
 * a GameOutput, a GameConfig, a ViewAction observable and a PreferenceFacade. The first, second,
 * sixth and last of these are the types the fragment-based roulette factories produce. The
 * resulting behavior is what RouletteStateProvider and RouletteStatusProvider take to build the
 * two dialog view configs. The factory keeps no result, so each get calls provideBehavior again.
 */
package me.tango.games.roulette.behavior;

import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class RouletteViewModelProvider implements dagger.internal.Factory<GameBehavior> {
  /**
   * Supplies the GameMode, passed first to provideBehavior.
   */
  private final javax.inject.Provider<me.tango.games.roulette.model.GameMode> engineProvider;

  private final javax.inject.Provider<io.reactivex.subjects.Subject<me.tango.games.roulette.view.ViewEvent>> subjectProvider;

  /**
   * Supplies the GameInput, passed third.
   */
  private final javax.inject.Provider<me.tango.games.roulette.contract.GameInput> firstBetProvider;

  /**
   * Supplies the GameOutput, passed fourth.
   */
  private final javax.inject.Provider<me.tango.games.roulette.contract.GameOutput> betProvider;

  /**
   * Supplies the GameConfig, passed fifth.
   */
  private final javax.inject.Provider<me.tango.games.roulette.contract.GameConfig> modelProvider;

  /**
   * Supplies the ViewAction stream, passed sixth.
   */
  private final javax.inject.Provider<Observable<me.tango.games.roulette.view.ViewAction>> viewStreamProvider;

  /**
   * Supplies the PreferenceFacade, passed last.
   */
  private final javax.inject.Provider<me.tango.games.roulette.preference.PreferenceFacade> eventProvider;

  @Override
  public GameBehavior get() {
    return provideViewModel();
  }

  /**
   * Stores the seven providers without calling any of them, so no dependency is resolved until a
   * behavior is requested.
   */
  public RouletteViewModelProvider(
      javax.inject.Provider<me.tango.games.roulette.model.GameMode> engineProvider,
      javax.inject.Provider<io.reactivex.subjects.Subject<me.tango.games.roulette.view.ViewEvent>> subjectProvider,
      javax.inject.Provider<me.tango.games.roulette.contract.GameInput> firstBetProvider,
      javax.inject.Provider<me.tango.games.roulette.contract.GameOutput> betProvider,
      javax.inject.Provider<me.tango.games.roulette.contract.GameConfig> modelProvider,
      javax.inject.Provider<Observable<me.tango.games.roulette.view.ViewAction>> viewStreamProvider,
      javax.inject.Provider<me.tango.games.roulette.preference.PreferenceFacade> eventProvider) {
    this.engineProvider=engineProvider;
    this.subjectProvider=subjectProvider;
    this.firstBetProvider=firstBetProvider;
    this.betProvider=betProvider;
    this.modelProvider=modelProvider;
    this.viewStreamProvider=viewStreamProvider;
    this.eventProvider=eventProvider;
  }

  public GameBehavior provideViewModel() {
    return provideViewModelFrom(engineProvider, subjectProvider, firstBetProvider, betProvider, modelProvider, viewStreamProvider, eventProvider);
  }

  public static GameBehavior provideViewModelFrom(
      javax.inject.Provider<me.tango.games.roulette.model.GameMode> engineProvider,
      javax.inject.Provider<io.reactivex.subjects.Subject<me.tango.games.roulette.view.ViewEvent>> subjectProvider,
      javax.inject.Provider<me.tango.games.roulette.contract.GameInput> firstBetProvider,
      javax.inject.Provider<me.tango.games.roulette.contract.GameOutput> betProvider,
      javax.inject.Provider<me.tango.games.roulette.contract.GameConfig> modelProvider,
      javax.inject.Provider<Observable<me.tango.games.roulette.view.ViewAction>> viewStreamProvider,
      javax.inject.Provider<me.tango.games.roulette.preference.PreferenceFacade> eventProvider) {
    // Java evaluates these get calls left to right, so dependencies are resolved in parameter
    // order. If one throws, the later providers are never asked and provideBehavior is not called.
    return provideViewModelValue(engineProvider.get(), subjectProvider.get(), firstBetProvider.get(), betProvider.get(), modelProvider.get(), viewStreamProvider.get(), eventProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and wraps them in a new factory.
   */
  public static RouletteViewModelProvider create(
      javax.inject.Provider<me.tango.games.roulette.model.GameMode> engineProvider,
      javax.inject.Provider<io.reactivex.subjects.Subject<me.tango.games.roulette.view.ViewEvent>> subjectProvider,
      javax.inject.Provider<me.tango.games.roulette.contract.GameInput> firstBetProvider,
      javax.inject.Provider<me.tango.games.roulette.contract.GameOutput> betProvider,
      javax.inject.Provider<me.tango.games.roulette.contract.GameConfig> modelProvider,
      javax.inject.Provider<Observable<me.tango.games.roulette.view.ViewAction>> viewStreamProvider,
      javax.inject.Provider<me.tango.games.roulette.preference.PreferenceFacade> eventProvider) {
    return new RouletteViewModelProvider(engineProvider, subjectProvider, firstBetProvider, betProvider, modelProvider, viewStreamProvider, eventProvider);
  }

  public static GameBehavior provideViewModelValue(me.tango.games.roulette.model.GameMode engine,
      io.reactivex.subjects.Subject<me.tango.games.roulette.view.ViewEvent> subject,
      me.tango.games.roulette.contract.GameInput firstBet,
      me.tango.games.roulette.contract.GameOutput bet,
      me.tango.games.roulette.contract.GameConfig model,
      Observable<me.tango.games.roulette.view.ViewAction> viewStream,
      me.tango.games.roulette.preference.PreferenceFacade event) {
    // A null behavior becomes a NullPointerException here, so the dialog config factories that
    // consume GameBehavior never receive null through this path.
    return Preconditions.checkNotNull(BehaviorModule.provideBehavior(engine, subject, firstBet, bet, model, viewStream, event), "Cannot return null from a non-@Nullable @Provides method");
  }
}
