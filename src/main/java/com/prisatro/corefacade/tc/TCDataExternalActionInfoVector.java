/*
 * Keeps a native vector of TCDataExternalActionInfo behind a long handle and forwards size,
 * capacity, reserve, isEmpty, clear, add, get and set to tcJNI with the handle and this object.
 * The no-argument and sized constructors create and own a new native vector; the (long, boolean)
 * constructor adopts one as given. delete runs under the object's lock, releases an owned handle
 * exactly once and then sets the handle to 0.
 */
package com.prisatro.corefacade.tc;

public class TCDataExternalActionInfoVector {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public TCDataExternalActionInfoVector(long cPtr,
            boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(TCDataExternalActionInfoVector obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                tcJNI.delete_TCDataExternalActionInfoVector(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public TCDataExternalActionInfoVector() {
        this(tcJNI.new_TCDataExternalActionInfoVector__SWIG_0(), true);
    }

    public TCDataExternalActionInfoVector(long n) {
        // n is forwarded as a long to the sized native constructor, and the resulting vector is
        // owned by this object.
        this(tcJNI.new_TCDataExternalActionInfoVector__SWIG_1(n), true);
    }

    public long size() {
        return tcJNI.TCDataExternalActionInfoVector_size(this.swigCPtr, this);
    }

    public long capacity() {
        return tcJNI.TCDataExternalActionInfoVector_capacity(this.swigCPtr,
                this);
    }

    public void reserve(long n) {
        tcJNI.TCDataExternalActionInfoVector_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return tcJNI.TCDataExternalActionInfoVector_isEmpty(this.swigCPtr,
                this);
    }

    public void clear() {
        tcJNI.TCDataExternalActionInfoVector_clear(this.swigCPtr, this);
    }

    public void add(TCDataExternalActionInfo x) {
        // A null x becomes handle 0 through getCPtr, and x is passed too so it stays reachable
        // during the call.
        tcJNI.TCDataExternalActionInfoVector_add(this.swigCPtr, this,
                TCDataExternalActionInfo.getCPtr(x), x);
    }

    public TCDataExternalActionInfo get(int i) {
        long cPtr = tcJNI.TCDataExternalActionInfoVector_get(this.swigCPtr,
                this, i);
        // The index is an int while size() returns a long; a zero handle from the native get
        // yields null rather than a wrapper.
        return (cPtr == 0) ? null : new TCDataExternalActionInfo(cPtr, true);
    }

    public void set(int i, TCDataExternalActionInfo val) {
        tcJNI.TCDataExternalActionInfoVector_set(this.swigCPtr, this, i,
                TCDataExternalActionInfo.getCPtr(val), val);
    }

}
