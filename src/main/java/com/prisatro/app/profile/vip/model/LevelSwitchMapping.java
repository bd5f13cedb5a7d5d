/*
 * Numbers VipStatus2 in level order, NONE 1 through GOLDEN 4. Each ordinal is read when the class
 * loads, so reordering the enum does not change the case numbers.
 */
package com.prisatro.app.profile.vip.model;

import kotlin.Metadata;

// Case indices used by when-expressions over VipStatus2.
@Metadata(
   mv = {1, 1, 13}
)
public final class LevelSwitchMapping {
   public static final int[] $EnumSwitchMapping$0 = new int[VipStatus2.values().length];

   static {
      $EnumSwitchMapping$0[VipStatus2.NONE.ordinal()] = 1;
      $EnumSwitchMapping$0[VipStatus2.BRONZE.ordinal()] = 2;
      $EnumSwitchMapping$0[VipStatus2.SILVER.ordinal()] = 3;
      $EnumSwitchMapping$0[VipStatus2.GOLDEN.ordinal()] = 4;
   }
}
