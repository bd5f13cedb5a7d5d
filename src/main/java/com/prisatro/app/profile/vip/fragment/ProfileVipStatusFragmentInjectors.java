/*
 * Declares the Dagger subcomponent that injects a ProfileVipStatusFragment, with the abstract
 * builder Dagger uses to create it.
 */
package com.prisatro.app.profile.vip.fragment;

import dagger.android.AndroidInjector;

public abstract class ProfileVipStatusFragmentInjectors {
   public interface ProfileVipStatusFragmentSubcomponent extends AndroidInjector<ProfileVipStatusFragment> {
      public abstract class ProfileVipStatusFragmentSubcomponentBuilder extends AndroidInjector.Builder<ProfileVipStatusFragment> {
      }
   }
}
