/*
 * Holds Dagger member-injection helpers for RouletteFragment. The sound accessor is written
 * straight into its field. Output, config and game behavior go through the fragment's own
 * connectOutput, provideConfig and connectBehaviour methods instead of direct field writes.
 */
package me.tango.games.roulette;

public final class RouletteInjectors {

  public static void injectSoundAccessor(RouletteFragment instance, me.tango.audio.SoundAccessor soundAccessor) {
    instance.soundAccessor =  soundAccessor;
  }

  public static void injectOutput(RouletteFragment instance, me.tango.games.roulette.contract.GameOutput output) {
    instance.connectOutput(output);
  }

  public static void injectConfig(RouletteFragment instance, me.tango.games.roulette.contract.GameConfig config) {
    instance.provideConfig(config);
  }

  public static void injectGameBehavior(RouletteFragment instance, me.tango.games.roulette.behavior.GameBehavior input) {
    instance.connectBehaviour(input);
  }
}
