/*
 * Maps discovery source codes to the ints the native side uses. Numbering starts at 1 because GEO
 * fixes its value and later constants follow on.
 */
package com.prisatro.corefacade.social;

public enum DiscoverySource {
    GEO(1),
    PUK,
    ONLINENOW,
    POPULAR,
    RSM,
    INTERESTS,
    ICF;

    public final int swigValue() {
        return swigValue;
    }

    public static DiscoverySource swigToEnum(int swigValue) {
        DiscoverySource[] swigValues = DiscoverySource.class.getEnumConstants();
        // Values run 1 to 7, one above each ordinal, so this check never matches and every lookup
        // goes through the scan. For swigToEnum(2), index 2 is ONLINENOW with value 3, so the scan
        // finds PUK; 0 throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (DiscoverySource swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + DiscoverySource.class + " with value " + swigValue);
    }

    private DiscoverySource() {
        this.swigValue = SwigNext.next++;
    }

    private DiscoverySource(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    private DiscoverySource(DiscoverySource swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
