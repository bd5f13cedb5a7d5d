/*
 * Wraps a native vector of TCDataAlternativeContent behind a long handle and forwards each size,
 * capacity, element and mutation call to a static tcJNI function, passing the handle and this
 * object. The no-argument and sized constructors create a native vector and own it, while the
 * (long, boolean) constructor adopts an existing handle with the ownership it is given. delete,
 * called directly or through finalize, hands an owned handle to the native delete and then zeroes
 * it, so any later call passes 0.
 */
package com.prisatro.corefacade.tc;

public class TCDataAlternativeContentVector {
    /**
     * True only while this object is responsible for releasing the native vector; it is cleared
     * before the release so that a second delete skips it.
     */
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public TCDataAlternativeContentVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(TCDataAlternativeContentVector obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                tcJNI.delete_TCDataAlternativeContentVector(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public TCDataAlternativeContentVector() {
        this(tcJNI.new_TCDataAlternativeContentVector__SWIG_0(),true);
    }

    public TCDataAlternativeContentVector(long n) {
        this(tcJNI.new_TCDataAlternativeContentVector__SWIG_1(n),true);
    }

    public long size() {
        return tcJNI.TCDataAlternativeContentVector_size(this.swigCPtr, this);
    }

    public long capacity() {
        return tcJNI.TCDataAlternativeContentVector_capacity(this.swigCPtr, this);
    }

    public void reserve(long n) {
        tcJNI.TCDataAlternativeContentVector_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return tcJNI.TCDataAlternativeContentVector_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        tcJNI.TCDataAlternativeContentVector_clear(this.swigCPtr, this);
    }

    public void add(TCDataAlternativeContent x) {
        tcJNI.TCDataAlternativeContentVector_add(this.swigCPtr, this, TCDataAlternativeContent.getCPtr(x), x);
    }

    public TCDataAlternativeContent get(int i) {
        long cPtr = tcJNI.TCDataAlternativeContentVector_get(this.swigCPtr, this, i);
        // Each element comes back as a new Java wrapper marked as owning its handle, so two calls
        // for the same index give two distinct objects.
        return (cPtr == 0) ? null : new TCDataAlternativeContent(cPtr, true);
    }

    public void set(int i, TCDataAlternativeContent val) {
        tcJNI.TCDataAlternativeContentVector_set(this.swigCPtr, this, i, TCDataAlternativeContent.getCPtr(val), val);
    }
}
