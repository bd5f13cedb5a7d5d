/*
 * Injects a CancelDialog by writing the given view config straight into its cancelViewConfig
 * field.
 */
package me.tango.games.roulette.inject;

public final class RouletteListenerInjector {

  public static void injectCancelViewConfig(CancelDialog instance, CancelDialog.ViewConfig input) {
    instance.cancelViewConfig =  input;
  }
}
