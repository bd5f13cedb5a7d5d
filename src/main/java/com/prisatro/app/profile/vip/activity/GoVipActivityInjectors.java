/*
 * Declares the Dagger subcomponent that injects a GoVipActivity, with the abstract builder Dagger
 * uses to create it.
 */
package com.prisatro.app.profile.vip.activity;

import dagger.android.AndroidInjector;

public abstract class GoVipActivityInjectors {
   public interface GoVipActivitySubcomponent extends AndroidInjector<GoVipActivity> {
      public abstract class GoVipActivitySubcomponentBuilder extends AndroidInjector.Builder<GoVipActivity> {
      }
   }
}
