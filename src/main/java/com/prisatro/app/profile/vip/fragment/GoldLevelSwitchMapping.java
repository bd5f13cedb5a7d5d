/*
 * Holds three ordinal-to-case tables over VipStatus2, filled once when the class loads. One
 * singles out GOLDEN, one numbers BRONZE, SILVER and GOLDEN, and one singles out NONE.
 */
package com.prisatro.app.profile.vip.fragment;

import com.prisatro.app.profile.vip.model.VipStatus2;

import kotlin.Metadata;

// Case indices used by switch/when-expressions over VipStatus2.
@Metadata(
   mv = {1, 1, 13}
)
public final class GoldLevelSwitchMapping {
   public static final int[] $EnumSwitchMapping$0 = new int[VipStatus2.values().length];
   public static final int[] $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel;
   public static final int[] $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel$;

   static {
      // GOLDEN reads 1 and every other status reads 0.
      $EnumSwitchMapping$0[VipStatus2.GOLDEN.ordinal()] = 1;
      // This blank final is assigned here exactly once: BRONZE=1, SILVER=2, GOLDEN=3, and NONE
      // stays 0.
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel = new int[VipStatus2.values().length];
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.BRONZE.ordinal()] = 1;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.SILVER.ordinal()] = 2;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.GOLDEN.ordinal()] = 3;
      // Unlike the first table, this one flags NONE as case 1 and leaves GOLDEN at 0.
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel$ = new int[VipStatus2.values().length];
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel$[VipStatus2.NONE.ordinal()] = 1;
   }
}
