/*
 * Declares the Dagger subcomponent that injects a BecomeVipFragment, with the abstract builder
 * Dagger uses to create it.
 */
package com.prisatro.app.profile.vip.fragment;

import dagger.android.AndroidInjector;

public abstract class BecomeVipFragmentInjectors {
   public interface BecomeVipFragmentSubcomponent extends AndroidInjector<BecomeVipFragment> {
      public abstract class BecomeVipFragmentSubcomponentBuilder extends AndroidInjector.Builder<BecomeVipFragment> {
      }
   }
}
