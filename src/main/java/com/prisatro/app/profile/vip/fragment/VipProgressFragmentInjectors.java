/*
 * Declares the Dagger subcomponent that injects a VipProgressFragment, with the abstract builder
 * Dagger uses to create it.
 */
package com.prisatro.app.profile.vip.fragment;

import dagger.android.AndroidInjector;

public abstract class VipProgressFragmentInjectors {
   public interface VipProgressFragmentSubcomponent extends AndroidInjector<VipProgressFragment> {
      public abstract class VipProgressFragmentSubcomponentBuilder extends AndroidInjector.Builder<VipProgressFragment> {
      }
   }
}
