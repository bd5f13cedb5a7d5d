package com.prisatro.app.profile.vip.fragment;

import com.prisatro.app.profile.vip.model.VipLevel;

import kotlin.Metadata;

// Case indices used by when-expressions over VipLevel.
@Metadata(
   mv = {1, 1, 13}
)
public final class BadgeSwitchMapping {
   public static final int[] $EnumSwitchMapping$0 = new int[VipLevel.values().length];

   static {
      // NONE gets no index here, so it reads 0 and takes the else branch.
      $EnumSwitchMapping$0[VipLevel.BRONZE.ordinal()] = 1;
      $EnumSwitchMapping$0[VipLevel.SILVER.ordinal()] = 2;
      $EnumSwitchMapping$0[VipLevel.GOLDEN.ordinal()] = 3;
   }
}
