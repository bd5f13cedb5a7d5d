/*
 * Declares the Dagger Android subcomponent, with its builder, that injects
 * LiveMessageRecorderActivity; no bindings are declared here.
 */
package com.prisatro.app.live;

import dagger.android.AndroidInjector;

public abstract class LiveMessageRecorderActivityModule {

    public interface LiveMessageRecorderActivitySubcomponent extends AndroidInjector<LiveMessageRecorderActivity> {
        abstract class LiveMessageRecorderActivitySubcomponentBuilder extends AndroidInjector.Builder<LiveMessageRecorderActivity> {}
    }

}
