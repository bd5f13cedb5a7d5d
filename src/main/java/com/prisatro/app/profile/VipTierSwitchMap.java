package com.prisatro.app.profile;

import com.prisatro.app.profile.vip.model.VipStatus;

public final class VipTierSwitchMap {
    /**
     * Maps each VipStatus ordinal to a case number: 1 bronze, 2 silver, 3 golden; every other
     * status stays 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[VipStatus.values().length];

    static {
        $EnumSwitchMapping$0[VipStatus.BRONZE.ordinal()] = 1;
        $EnumSwitchMapping$0[VipStatus.SILVER.ordinal()] = 2;
        $EnumSwitchMapping$0[VipStatus.GOLDEN.ordinal()] = 3;
    }
}
