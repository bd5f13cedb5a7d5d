/*
 * Builds two ordinal-to-case tables over VipStatus2 when the class loads. Both give BRONZE, SILVER
 * and GOLDEN the numbers 1, 2 and 3.
 */
package com.prisatro.app.profile.vip.fragment;

import com.prisatro.app.profile.vip.model.VipStatus2;

import kotlin.Metadata;

// Case indices used by switch/when-expressions over VipStatus2.
@Metadata(
   mv = {1, 1, 13}
)
public final class LevelIconSwitchMapping {
   // NONE is not assigned here, so it reads 0 and matches no numbered case.
   public static final int[] $EnumSwitchMapping$0 = new int[VipStatus2.values().length];
   public static final int[] $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel;

   static {
      $EnumSwitchMapping$0[VipStatus2.BRONZE.ordinal()] = 1;
      $EnumSwitchMapping$0[VipStatus2.SILVER.ordinal()] = 2;
      $EnumSwitchMapping$0[VipStatus2.GOLDEN.ordinal()] = 3;
      // Same contents as $EnumSwitchMapping$0. This blank final must be assigned exactly once,
      // here in the static block.
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel = new int[VipStatus2.values().length];
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.BRONZE.ordinal()] = 1;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.SILVER.ordinal()] = 2;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.GOLDEN.ordinal()] = 3;
   }
}
