/*
 * Injects an InfoDialog by assigning the given view config directly to its viewConfig field.
 */
package me.tango.games.roulette.inject;

public final class RouletteViewInjector {

  public static void injectView(InfoDialog instance, InfoDialog.ViewConfig viewConfig) {
    instance.viewConfig = viewConfig;
  }
}
