package com.prisatro.app.profile.vip.fragment;

import dagger.android.AndroidInjector;

public abstract class GoVipFragmentInjectors {
   /**
    * Dagger subcomponent that injects members into BecomeVipFragment and is created through its
    * nested Builder.
    */
   public interface GoVipFragmentSubcomponent extends AndroidInjector<BecomeVipFragment> {
      public abstract class GoVipFragmentSubcomponentBuilder extends AndroidInjector.Builder<BecomeVipFragment> {
      }
   }
}
