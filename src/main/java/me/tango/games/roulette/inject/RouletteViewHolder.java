/*
 * Declares a Dagger AndroidInjector interface that targets InfoDialog, with a nested abstract
 * builder type for creating it.
 */
package me.tango.games.roulette.inject;

public abstract class RouletteViewHolder {

  public interface RouletteViewComponent extends dagger.android.AndroidInjector<InfoDialog> {
    abstract class RouletteViewComponentBuilder extends dagger.android.AndroidInjector.Builder<InfoDialog> {
    }
  }
}
