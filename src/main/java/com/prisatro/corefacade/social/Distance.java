/*
 * Java handle for a native distance made of an integer amount, a DistanceUnit and a DistanceRange.
 * The enums cross to socialJNI as ints and come back through swigToEnum. delete frees the native
 * object once when owned.
 */
package com.prisatro.corefacade.social;

public class Distance {

    protected transient boolean swigCMemOwn;

    private transient long    swigCPtr;

    public Distance(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(Distance obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                socialJNI.delete_Distance(swigCPtr);
            }

            swigCPtr = 0;
        }
    }

    public Distance(int distance, DistanceUnit unit, DistanceRange range) {
        // Converts unit and range before allocating, so null for either throws
        // NullPointerException and nothing is created; the new native object is owned by this
        // wrapper.
        this(socialJNI.new_Distance(distance, unit.swigValue(), range.swigValue()), true);
    }

    public boolean equalTo(Distance distance) {
        // A null argument is passed as pointer 0 via getCPtr.
        return socialJNI.Distance_equalTo(swigCPtr, this, Distance.getCPtr(distance), distance);
    }

    public int distance() {
        return socialJNI.Distance_distance(swigCPtr, this);
    }

    public void setDistance(int value) {
        socialJNI.Distance_setDistance(swigCPtr, this, value);
    }

    public DistanceUnit unit() {
        // Throws IllegalArgumentException if the native side returns an int outside 0 to 3.
        return DistanceUnit.swigToEnum(socialJNI.Distance_unit(swigCPtr, this));
    }

    public void setUnit(DistanceUnit value) {
        socialJNI.Distance_setUnit(swigCPtr, this, value.swigValue());
    }

    public DistanceRange range() {
        return DistanceRange.swigToEnum(socialJNI.Distance_range(swigCPtr, this));
    }

    public void setRange(DistanceRange value) {
        socialJNI.Distance_setRange(swigCPtr, this, value.swigValue());
    }

}
