/*
 * Maps discovery type codes to the ints passed to the native side, numbered 0 to 7 in declaration
 * order from PEOPLE_NEARBY.
 */
package com.prisatro.corefacade.social;

public enum DiscoveryType {
    PEOPLE_NEARBY(0),
    PEOPLE_YOU_MAY_KNOW,
    POPULAR_PEOPLE,
    PEOPLE_BY_LOCATION,
    SHAKE,
    CONNECT_MORE_PUK,
    ENGAGED_PUMK_TC,
    FAVORITES;

    public final int swigValue() {
        return swigValue;
    }

    public static DiscoveryType swigToEnum(int swigValue) {
        DiscoveryType[] swigValues = DiscoveryType.class.getEnumConstants();
        // Each value equals its ordinal, so inputs 0 to 7 return on this check, for example 7
        // gives FAVORITES; 8 or -1 scan without a match and throw IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (DiscoveryType swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + DiscoveryType.class + " with value " + swigValue);
    }

    private DiscoveryType() {
        this.swigValue = SwigNext.next++;
    }

    private DiscoveryType(int swigValue) {
        this.swigValue = swigValue;
        // Sets the counter to 1 after PEOPLE_NEARBY, so the next constant, PEOPLE_YOU_MAY_KNOW,
        // takes 1.
        SwigNext.next = swigValue+1;
    }

    private DiscoveryType(DiscoveryType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
