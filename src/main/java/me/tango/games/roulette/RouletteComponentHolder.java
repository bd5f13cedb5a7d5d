/*
 * Declares a Dagger AndroidInjector interface for RouletteFragment, with a nested abstract builder
 * type for creating it.
 */
package me.tango.games.roulette;

public abstract class RouletteComponentHolder {

  public interface RouletteComponent extends dagger.android.AndroidInjector<RouletteFragment> {
    abstract class RouletteComponentBuilder extends dagger.android.AndroidInjector.Builder<RouletteFragment> {
    }
  }
}
