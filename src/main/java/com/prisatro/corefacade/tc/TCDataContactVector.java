/*
 * Holds a native vector of TCDataContact through a long handle and forwards every operation to
 * tcJNI along with this object. Constructors that build a new native vector own it, and the (long,
 * boolean) constructor adopts a handle on the terms it is given. delete is synchronized and clears
 * the ownership flag before the native release, so at most one release happens per object.
 */
package com.prisatro.corefacade.tc;

public class TCDataContactVector {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public TCDataContactVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(TCDataContactVector obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                tcJNI.delete_TCDataContactVector(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public TCDataContactVector() {
        this(tcJNI.new_TCDataContactVector__SWIG_0(),true);
    }

    public TCDataContactVector(long n) {
        this(tcJNI.new_TCDataContactVector__SWIG_1(n),true);
    }

    public long size() {
        return tcJNI.TCDataContactVector_size(this.swigCPtr, this);
    }

    public long capacity() {
        return tcJNI.TCDataContactVector_capacity(this.swigCPtr, this);
    }

    public void reserve(long n) {
        tcJNI.TCDataContactVector_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return tcJNI.TCDataContactVector_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        tcJNI.TCDataContactVector_clear(this.swigCPtr, this);
    }

    public void add(TCDataContact x) {
        // getCPtr maps a null contact to handle 0, and x itself is passed alongside so it stays
        // reachable while the native call runs.
        tcJNI.TCDataContactVector_add(this.swigCPtr, this, TCDataContact.getCPtr(x), x);
    }

    public TCDataContact get(int i) {
        long cPtr = tcJNI.TCDataContactVector_get(this.swigCPtr, this, i);
        // A zero handle yields null; otherwise the contact wrapper is created owning its handle,
        // so its own delete or finalize will release it.
        return (cPtr == 0) ? null : new TCDataContact(cPtr, true);
    }

    public void set(int i, TCDataContact val) {
        tcJNI.TCDataContactVector_set(this.swigCPtr, this, i, TCDataContact.getCPtr(val), val);
    }
}
