/*
 * Maps VipStatus2 ordinals to small case numbers. Any constant left out of a table keeps the
 * default 0, so a switch on it falls to its default branch.
 */
package com.prisatro.app.gifts;

import com.prisatro.app.profile.vip.model.VipStatus2;

import kotlin.Metadata;

// Ordinal lookup tables for switching on VIP levels
@Metadata(mv = {1, 1, 13})
public final class VipLevelMapping {
    // Only NONE is set here, to 1; every other status reads 0.
    public static final int[] $EnumSwitchMapping$0 = new int[VipStatus2.values().length];
    public static final int[] $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel;

    static {
        $EnumSwitchMapping$0[VipStatus2.NONE.ordinal()] = 1;
        // Example: SILVER.ordinal() looks up 2 and GOLDEN looks up 3, while NONE looks up 0 in
        // this table.
        $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel = new int[VipStatus2.values().length];
        $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.BRONZE.ordinal()] = 1;
        $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.SILVER.ordinal()] = 2;
        $SwitchMap$com$prisatro$app$profile$vip$model$VipLevel[VipStatus2.GOLDEN.ordinal()] = 3;
    }
}
