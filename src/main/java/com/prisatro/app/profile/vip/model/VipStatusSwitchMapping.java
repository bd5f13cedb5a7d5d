/*
 * Numbers the constants of the account-info VipStatus, which is a separate enum from VipStatus2
 * and names its top level GOLD. UNKNOWN=1, NONE=2, BRONZE=3, SILVER=4 and GOLD=5.
 */
package com.prisatro.app.profile.vip.model;

import com.prisatro.corefacade.accountinfo.VipStatus;

import kotlin.Metadata;

// Case indices used by when-expressions over VipStatus.
@Metadata(
   mv = {1, 1, 13}
)
public final class VipStatusSwitchMapping {
   public static final int[] $EnumSwitchMapping$0 = new int[VipStatus.values().length];

   static {
      $EnumSwitchMapping$0[VipStatus.UNKNOWN.ordinal()] = 1;
      $EnumSwitchMapping$0[VipStatus.NONE.ordinal()] = 2;
      $EnumSwitchMapping$0[VipStatus.BRONZE.ordinal()] = 3;
      $EnumSwitchMapping$0[VipStatus.SILVER.ordinal()] = 4;
      $EnumSwitchMapping$0[VipStatus.GOLD.ordinal()] = 5;
   }
}
