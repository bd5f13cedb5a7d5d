package com.prisatro.app.profile.vip.fragment;

import com.prisatro.app.profile.vip.model.VipLevel;

import kotlin.Metadata;

// Case indices used by switch/when-expressions over VipLevel.
@Metadata(
   mv = {1, 1, 13}
)
public final class GoldLevelSwitchMapping {
   public static final int[] $EnumSwitchMapping$0 = new int[VipLevel.values().length];
   public static final int[] $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel;
   // The trailing $ is all that separates this field's name from the one above.
   public static final int[] $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel$;

   static {
      // Only GOLDEN is indexed; every other level reads 0 and takes the default branch.
      $EnumSwitchMapping$0[VipLevel.GOLDEN.ordinal()] = 1;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel = new int[VipLevel.values().length];
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipLevel.BRONZE.ordinal()] = 1;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipLevel.SILVER.ordinal()] = 2;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipLevel.GOLDEN.ordinal()] = 3;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel$ = new int[VipLevel.values().length];
      // Only NONE has a case here; BRONZE, SILVER and GOLDEN read 0 in this table.
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel$[VipLevel.NONE.ordinal()] = 1;
   }
}
