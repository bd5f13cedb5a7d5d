/*
 * Declares the Dagger Android injector type for LiveOfferFragment and the abstract Builder that
 * Dagger uses to create it.
 */
package com.prisatro.app.live;

import dagger.android.AndroidInjector;

public abstract class LiveOfferSubcomponentModule {
    public interface LiveOfferSubcomponentBuilder extends AndroidInjector<com.prisatro.app.live.LiveOfferFragment> {
        public abstract class Builder extends AndroidInjector.Builder<com.prisatro.app.live.LiveOfferFragment> {
        }
    }
}
