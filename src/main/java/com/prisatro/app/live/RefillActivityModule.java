/*
 * Declares the Dagger Android subcomponent that injects RefillActivity, with an empty builder.
 */
package com.prisatro.app.live;

public abstract class RefillActivityModule {
  public interface RefillActivitySubcomponent extends dagger.android.AndroidInjector<RefillActivity> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<RefillActivity> {
    }
  }
}
