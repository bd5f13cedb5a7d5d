/*
 * Builds two ordinal-to-case tables over VipStatus2 when the class loads. Each numbers NONE,
 * BRONZE, SILVER and GOLDEN, but in different orders.
 */
package com.prisatro.app.profile.vip.fragment;

import com.prisatro.app.profile.vip.model.VipStatus2;

import kotlin.Metadata;

// Case indices used by switch/when-expressions over VipStatus2.
@Metadata(
   mv = {1, 1, 13}
)
public final class LevelTierSwitchMapping {
   // NONE=1, BRONZE=2, SILVER=3, GOLDEN=4, in level order.
   public static final int[] $EnumSwitchMapping$0 = new int[VipStatus2.values().length];
   public static final int[] $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel;

   static {
      $EnumSwitchMapping$0[VipStatus2.NONE.ordinal()] = 1;
      $EnumSwitchMapping$0[VipStatus2.BRONZE.ordinal()] = 2;
      $EnumSwitchMapping$0[VipStatus2.SILVER.ordinal()] = 3;
      $EnumSwitchMapping$0[VipStatus2.GOLDEN.ordinal()] = 4;
      // NONE comes last here: SILVER is case 2 in this table but case 3 in $EnumSwitchMapping$0,
      // so case numbers cannot be swapped between the tables.
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel = new int[VipStatus2.values().length];
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.BRONZE.ordinal()] = 1;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.SILVER.ordinal()] = 2;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.GOLDEN.ordinal()] = 3;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.NONE.ordinal()] = 4;
   }
}
