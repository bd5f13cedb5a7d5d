package com.prisatro.app.profile.vip.fragment;

import com.prisatro.app.profile.vip.model.VipLevel;

import kotlin.Metadata;

// Case indices used by switch/when-expressions over VipLevel.
@Metadata(
   mv = {1, 1, 13}
)
public final class GoldLevelProgressSwitchMapping {
   public static final int[] $EnumSwitchMapping$0 = new int[VipLevel.values().length];
   public static final int[] $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel;
   public static final int[] $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel$;

   static {
      // Only GOLDEN gets an index; the other levels read 0.
      $EnumSwitchMapping$0[VipLevel.GOLDEN.ordinal()] = 1;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel = new int[VipLevel.values().length];
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipLevel.BRONZE.ordinal()] = 1;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipLevel.SILVER.ordinal()] = 2;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipLevel.GOLDEN.ordinal()] = 3;
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel$ = new int[VipLevel.values().length];
      // Same layout as GoldLevelSwitchMapping, but this last table indexes GOLDEN rather than
      // NONE, so the two classes are not interchangeable.
      $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel$[VipLevel.GOLDEN.ordinal()] = 1;
   }
}
