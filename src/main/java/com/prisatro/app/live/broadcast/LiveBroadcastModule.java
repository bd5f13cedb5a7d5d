/*
 * Declares the AndroidInjector subcomponent for BroadcastContract, plus the builder that receives
 * the instance to inject.
 */
package com.prisatro.app.live.broadcast;

import dagger.android.AndroidInjector;

/**
 * Holder for the BroadcastContract subcomponent.
 */
public abstract class LiveBroadcastModule {
    /**
     * Subcomponent for BroadcastContract.
     */
    public interface LiveBroadcastSubcomponent extends AndroidInjector<BroadcastContract> {
        abstract class LiveBroadcastSubcomponentBuilder extends AndroidInjector.Builder<BroadcastContract> {
        }
    }
}
