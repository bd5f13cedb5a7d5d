/*
 * Wraps a native vector of TCDataConversationSummary behind a long handle and routes size,
 * capacity, reserve, clear and element access through tcJNI, passing the handle and this object
 * each time. The no-argument constructor and the sized one create a native vector this object
 * owns, while the (long, boolean) constructor adopts a handle with the given ownership. delete and
 * finalize share one release path that fires once for an owned handle and leaves the handle at 0.
 */
package com.prisatro.corefacade.tc;

public class TCDataConversationSummaryVector {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public TCDataConversationSummaryVector(long cPtr,
            boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(TCDataConversationSummaryVector obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                // Clearing the flag before the native release means that a finalize following an
                // explicit delete finds nothing left to release.
                this.swigCMemOwn = false;
                tcJNI.delete_TCDataConversationSummaryVector(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public TCDataConversationSummaryVector() {
        this(tcJNI.new_TCDataConversationSummaryVector__SWIG_0(), true);
    }

    public TCDataConversationSummaryVector(long n) {
        this(tcJNI.new_TCDataConversationSummaryVector__SWIG_1(n), true);
    }

    public long size() {
        return tcJNI.TCDataConversationSummaryVector_size(this.swigCPtr, this);
    }

    public long capacity() {
        return tcJNI.TCDataConversationSummaryVector_capacity(this.swigCPtr,
                this);
    }

    public void reserve(long n) {
        tcJNI.TCDataConversationSummaryVector_reserve(this.swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return tcJNI.TCDataConversationSummaryVector_isEmpty(this.swigCPtr,
                this);
    }

    public void clear() {
        tcJNI.TCDataConversationSummaryVector_clear(this.swigCPtr, this);
    }

    public void add(TCDataConversationSummary x) {
        tcJNI.TCDataConversationSummaryVector_add(this.swigCPtr, this,
                TCDataConversationSummary.getCPtr(x), x);
    }

    public TCDataConversationSummary get(int i) {
        long cPtr = tcJNI.TCDataConversationSummaryVector_get(this.swigCPtr,
                this, i);
        // Each get builds a new owning TCDataConversationSummary, whose constructor also gives its
        // base class an owned upcast handle; a zero handle yields null instead.
        return (cPtr == 0) ? null : new TCDataConversationSummary(cPtr, true);
    }

    public void set(int i, TCDataConversationSummary val) {
        tcJNI.TCDataConversationSummaryVector_set(this.swigCPtr, this, i,
                TCDataConversationSummary.getCPtr(val), val);
    }

}
