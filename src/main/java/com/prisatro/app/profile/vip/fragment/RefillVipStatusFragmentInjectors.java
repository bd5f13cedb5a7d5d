/*
 * Declares the Dagger subcomponent that injects a RefillVipStatusFragment, with the abstract
 * builder Dagger uses to create it.
 */
package com.prisatro.app.profile.vip.fragment;

import dagger.android.AndroidInjector;

public abstract class RefillVipStatusFragmentInjectors {
   public interface RefillVipStatusFragmentSubcomponent extends AndroidInjector<RefillVipStatusFragment> {
      public abstract class RefillVipStatusFragmentSubcomponentBuilder extends AndroidInjector.Builder<RefillVipStatusFragment> {
      }
   }
}
