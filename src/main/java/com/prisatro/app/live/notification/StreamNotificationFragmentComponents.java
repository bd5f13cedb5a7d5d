/*
 * Declares the Dagger Android injector interface and its abstract builder that Dagger uses to
 * inject StreamNotificationFragment.
 */
package com.prisatro.app.live.notification;

public abstract class StreamNotificationFragmentComponents
{


    public interface Component extends dagger.android.AndroidInjector<StreamNotificationFragment>
    {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<StreamNotificationFragment>
        {

        }
    }

}
