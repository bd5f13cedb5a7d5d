/*
 * Declares the Dagger injector for the social contacts activity, with an abstract builder for
 * creating it.
 */
package com.prisatro.app;

import dagger.android.AndroidInjector;

public abstract class ContactsSocialHooks {
    public interface ContactsSocialListener extends AndroidInjector<ContactsSocialActivity> {
        public static abstract class ContactsSocialListenerAdapter extends AndroidInjector.Builder<ContactsSocialActivity> {
        }
    }
}
