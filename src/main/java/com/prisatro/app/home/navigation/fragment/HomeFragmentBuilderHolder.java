/*
 * Declares a Dagger AndroidInjector subcomponent for SocialFeedFragment, with a nested abstract
 * Builder base for constructing it.
 */
package com.prisatro.app.home.navigation.fragment;

import dagger.android.AndroidInjector;

public abstract class HomeFragmentBuilderHolder {

    public interface FragmentSubcomponentBuilder extends AndroidInjector<SocialFeedFragment> {
        abstract class FragmentSubcomponentBuilderBase extends AndroidInjector.Builder<SocialFeedFragment> {

        }
    }
}
