/*
 * A type-safe enumeration whose four constants take consecutive codes from swigNext, so Unknown,
 * Male, Female and Both get 0, 1, 2 and 3. swigToEnum maps a native integer back to the shared
 * instance; for example, 2 returns Female, and any value outside 0 to 3 throws
 * IllegalArgumentException.
 */
package com.prisatro.corefacade.commonmedia;

public final class Gender {
    public final static Gender Unknown = new Gender("Unknown");
    public final static Gender Male = new Gender("Male");
    public final static Gender Female = new Gender("Female");
    public final static Gender Both = new Gender("Both");

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    public static Gender swigToEnum(int swigValue) {
        // This is the fast path for when codes equal array positions. The bounds checks come
        // first, so a negative or too-large value never indexes the array.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        // The fallback scan covers codes that are not dense from zero.
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        throw new IllegalArgumentException("No enum " + Gender.class + " with value " + swigValue);
    }

    private Gender(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private Gender(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private Gender(String swigName, Gender swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    private static Gender[] swigValues = { Unknown, Male, Female, Both };
    /**
     * Static initializers run in order, so this reset happens after the constants above have taken
     * codes 0 to 3 and leaves those codes unchanged.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
