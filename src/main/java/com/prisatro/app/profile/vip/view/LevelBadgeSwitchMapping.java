/*
 * Gives VipStatus2 BRONZE, SILVER and GOLDEN the cases 1, 2 and 3. NONE is never assigned, so it
 * reads 0 and matches no numbered case.
 */
package com.prisatro.app.profile.vip.view;

import com.prisatro.app.profile.vip.model.VipStatus2;

import kotlin.Metadata;

// Case indices used by when-expressions over VipStatus2.
@Metadata(
   mv = {1, 1, 13}
)
public final class LevelBadgeSwitchMapping {
   public static final int[] $EnumSwitchMapping$0 = new int[VipStatus2.values().length];

   static {
      $EnumSwitchMapping$0[VipStatus2.BRONZE.ordinal()] = 1;
      $EnumSwitchMapping$0[VipStatus2.SILVER.ordinal()] = 2;
      $EnumSwitchMapping$0[VipStatus2.GOLDEN.ordinal()] = 3;
   }
}
