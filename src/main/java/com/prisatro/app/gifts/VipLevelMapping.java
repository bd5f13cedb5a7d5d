package com.prisatro.app.gifts;

import com.prisatro.app.profile.vip.model.VipLevel;

import kotlin.Metadata;

// Ordinal lookup tables for switching on VIP levels
@Metadata(mv = {1, 1, 13})
public final class VipLevelMapping {
    // Two separate ordinal tables. The first marks only NONE. The second numbers BRONZE, SILVER
    // and GOLDEN 1 to 3 and leaves NONE at 0.
    public static final int[] $EnumSwitchMapping$0 = new int[VipLevel.values().length];
    public static final int[] $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel;

    static {
        $EnumSwitchMapping$0[VipLevel.NONE.ordinal()] = 1;
        // Assigned in the static block because the final field has no initializer.
        $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel = new int[VipLevel.values().length];
        $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipLevel.BRONZE.ordinal()] = 1;
        $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipLevel.SILVER.ordinal()] = 2;
        $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipLevel.GOLDEN.ordinal()] = 3;
    }
}
