/*
 * Declares the Dagger Android injector and builder through which SocialLiveFragment receives its
 * dependencies.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

public abstract class SocialLiveFragmentComponent {
    public interface Injector extends dagger.android.AndroidInjector<SocialLiveFragment> {
        abstract class Builder extends dagger.android.AndroidInjector.Builder<SocialLiveFragment> {

        }
    }
}
