/*
 * Units for a Distance, numbered 0 to 3 in declaration order and exchanged with the native side as
 * those ints.
 */
package com.prisatro.corefacade.social;

public enum DistanceUnit {
    Meter,
    Kilometer,
    Mile,
    Yard;

    public final int swigValue() {
        return swigValue;
    }

    public static DistanceUnit swigToEnum(int swigValue) {
        DistanceUnit[] swigValues = DistanceUnit.class.getEnumConstants();
        // With values equal to ordinals, 3 returns Yard at once; 4 or a negative input falls
        // through the scan and throws IllegalArgumentException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (DistanceUnit swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + DistanceUnit.class + " with value " + swigValue);
    }

    private DistanceUnit() {
        // Every constant uses this constructor, which takes the counter value and then advances
        // it: Meter 0, Kilometer 1, Mile 2, Yard 3.
        this.swigValue = SwigNext.next++;
    }

    private DistanceUnit(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    private DistanceUnit(DistanceUnit swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;
    }
}
