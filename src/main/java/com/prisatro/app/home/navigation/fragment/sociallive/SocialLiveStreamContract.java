/*
 * Declares a Dagger AndroidInjector targeting SocialLiveComponent, with a nested abstract
 * AndroidInjector.Builder for the same type.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

public abstract class SocialLiveStreamContract {

    public interface StreamContractSource extends dagger.android.AndroidInjector<SocialLiveComponent> {
        abstract class StreamContractSourceBase extends dagger.android.AndroidInjector.Builder<SocialLiveComponent> {
        }
    }

}
