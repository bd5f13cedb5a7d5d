/*
 * Declares the Dagger injector for the home container activity, with an abstract builder adapter
 * for creating it.
 */
package com.prisatro.app;

import dagger.android.AndroidInjector;

public abstract class HomeFragmentContainerHooks {
    public interface HomeFragmentContainerListener extends AndroidInjector<HomeFragmentContainerActivity> {
        public static abstract class HomeFragmentContainerListenerAdapter extends AndroidInjector.Builder<HomeFragmentContainerActivity> {
        }
    }
}
