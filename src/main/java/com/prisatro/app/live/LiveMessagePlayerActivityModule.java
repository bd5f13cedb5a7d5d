/*
 * Declares the Dagger Android subcomponent, with its builder, that injects
 * LiveMessagePlayerActivity; no bindings are declared here.
 */
package com.prisatro.app.live;

import dagger.android.AndroidInjector;

public abstract class LiveMessagePlayerActivityModule {

    public interface LiveMessagePlayerActivitySubcomponent extends AndroidInjector<LiveMessagePlayerActivity> {
        abstract class LiveMessagePlayerActivitySubcomponentBuilder extends AndroidInjector.Builder<LiveMessagePlayerActivity> {}
    }
}
