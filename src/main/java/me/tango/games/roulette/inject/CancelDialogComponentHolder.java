/*
 * Declares a Dagger AndroidInjector interface for CancelDialog, with a nested abstract builder
 * type for creating it.
 */
package me.tango.games.roulette.inject;

public abstract class CancelDialogComponentHolder {

  public interface CancelDialogComponent extends dagger.android.AndroidInjector<CancelDialog> {
    abstract class CancelDialogComponentBuilder extends dagger.android.AndroidInjector.Builder<CancelDialog> {
    }
  }
}
