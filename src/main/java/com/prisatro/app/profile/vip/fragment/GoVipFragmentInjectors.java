package com.prisatro.app.profile.vip.fragment;

import dagger.android.AndroidInjector;

public abstract class GoVipFragmentInjectors {
   /**
    * Dagger subcomponent that injects members into BecomeVipFragment2 and is created through its
    * nested Builder.
    */
   public interface GoVipFragmentSubcomponent extends AndroidInjector<BecomeVipFragment2> {
      public abstract class GoVipFragmentSubcomponentBuilder extends AndroidInjector.Builder<BecomeVipFragment2> {
      }
   }
}
