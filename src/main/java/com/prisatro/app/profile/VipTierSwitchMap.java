package com.prisatro.app.profile;

import com.prisatro.app.profile.vip.model.VipStatus2;

public final class VipTierSwitchMap {
    /**
     * Maps each VipStatus2 ordinal to a case number: 1 bronze, 2 silver, 3 golden; every other
     * status stays 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[VipStatus2.values().length];

    static {
        $EnumSwitchMapping$0[VipStatus2.BRONZE.ordinal()] = 1;
        $EnumSwitchMapping$0[VipStatus2.SILVER.ordinal()] = 2;
        $EnumSwitchMapping$0[VipStatus2.GOLDEN.ordinal()] = 3;
    }
}
