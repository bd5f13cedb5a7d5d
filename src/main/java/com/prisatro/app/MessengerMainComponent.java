/*
 * Declares a Dagger Android injector subcomponent for MessengerMainActivity, plus the builder type
 * that creates it.
 */
package com.prisatro.app;

import dagger.android.AndroidInjector;

public abstract class MessengerMainComponent {

    public interface MessengerMainSubcomponent extends AndroidInjector<MessengerMainActivity>
    {
        abstract class MessengerMainSubcomponentBuilder extends AndroidInjector.Builder<MessengerMainActivity> { }
    }
}
