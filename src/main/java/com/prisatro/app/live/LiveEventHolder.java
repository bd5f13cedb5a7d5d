/*
 * Nests a Dagger AndroidInjector for ContactListFragment and a base builder for that injector.
 */
package com.prisatro.app.live;

public abstract class LiveEventHolder {

    public interface LiveEventHolderCallback extends dagger.android.AndroidInjector<ContactListFragment> {
        static abstract class HolderCallbackBase extends dagger.android.AndroidInjector.Builder<ContactListFragment> {

        }
    }
}
