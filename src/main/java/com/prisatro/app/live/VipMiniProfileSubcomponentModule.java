/*
 * Declares the Dagger Android injector type for VipMiniProfileDialog and the abstract Builder that
 * Dagger uses to create it.
 */
package com.prisatro.app.live;

import dagger.android.AndroidInjector;

public abstract class VipMiniProfileSubcomponentModule {
    public interface VipMiniProfileSubcomponentBuilder extends AndroidInjector<VipMiniProfileDialog> {
        public abstract class Builder extends AndroidInjector.Builder<VipMiniProfileDialog> {
        }
    }
}
