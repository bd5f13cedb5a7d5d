/*
 * Members-injection helper whose single method assigns the child-fragment
 * DispatchingAndroidInjector to a SocialFeedFragment's fragmentInjector field.
 */
package com.prisatro.app.home.navigation.fragment;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class HomeFragmentInjector {

    public static void injectChildFragmentInjector(
            final SocialFeedFragment instance,
            final DispatchingAndroidInjector<Fragment> childFragmentInjector) {
        instance.fragmentInjector = childFragmentInjector;
    }
}
