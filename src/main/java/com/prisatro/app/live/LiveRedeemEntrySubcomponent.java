/*
 * Declares the AndroidInjector type for LiveRedeemEntryActivity and an abstract builder base for
 * it; it has no behavior of its own.
 */
package com.prisatro.app.live;

import dagger.android.AndroidInjector;

public abstract class LiveRedeemEntrySubcomponent {

    public interface Builder extends AndroidInjector<LiveRedeemEntryActivity> {
        abstract class BuilderBase extends AndroidInjector.Builder<LiveRedeemEntryActivity> {}
    }
}
