/*
 * Wraps a native object built from a TCDataContactVector handle, so a vector can be held by handle
 * and read back with getPtr. delete releases the native wrapper only when owned and then zeroes
 * the handle; swigCMemOwn is protected, so subclasses can change ownership.
 */
package com.prisatro.corefacade.tc;

public class TCDataContactVectorConstPointerWrapper {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public TCDataContactVectorConstPointerWrapper(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(TCDataContactVectorConstPointerWrapper obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                tcJNI.delete_TCDataContactVectorConstPointerWrapper(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public TCDataContactVectorConstPointerWrapper(TCDataContactVector ptr) {
        this(tcJNI.new_TCDataContactVectorConstPointerWrapper(
                TCDataContactVector.getCPtr(ptr), ptr), true);
    }

    public TCDataContactVector getPtr() {
        long result = tcJNI.TCDataContactVectorConstPointerWrapper_getPtr(
                this.swigCPtr, this);
        // A zero result maps to null; otherwise a new TCDataContactVector wraps the handle with
        // ownership set.
        return (result == 0) ? null : new TCDataContactVector(result, true);
    }
}
