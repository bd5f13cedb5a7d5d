package com.prisatro.app.profile.vip.model;

import kotlin.Metadata;

// Case indices used by when-expressions over VipLevel.
@Metadata(
   mv = {1, 1, 13}
)
public final class LevelSwitchMapping {
   // One slot per VipLevel ordinal; the four listed constants get indices 1 to 4, and any unlisted
   // constant stays 0.
   public static final int[] $EnumSwitchMapping$0 = new int[VipLevel.values().length];

   static {
      $EnumSwitchMapping$0[VipLevel.NONE.ordinal()] = 1;
      $EnumSwitchMapping$0[VipLevel.BRONZE.ordinal()] = 2;
      $EnumSwitchMapping$0[VipLevel.SILVER.ordinal()] = 3;
      $EnumSwitchMapping$0[VipLevel.GOLDEN.ordinal()] = 4;
   }
}
