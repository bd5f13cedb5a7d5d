/*
 * Range qualifiers for a Distance, numbered 0 to 3 in declaration order since none gives a value;
 * they are exchanged with the native side as those ints.
 */
package com.prisatro.corefacade.social;

public enum DistanceRange {
    EqualTo,
    GreaterThan,
    LessThan,
    UnknownDistance;

    public final int swigValue() {
        return swigValue;
    }

    public static DistanceRange swigToEnum(int swigValue) {
        DistanceRange[] swigValues = DistanceRange.class.getEnumConstants();
        // Values equal ordinals, so 0 to 3 return here, for example 2 gives LessThan; any other
        // input scans and throws IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (DistanceRange swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + DistanceRange.class + " with value " + swigValue);
    }

    private DistanceRange() {
        this.swigValue = SwigNext.next++;
    }

    private DistanceRange(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    private DistanceRange(DistanceRange swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
