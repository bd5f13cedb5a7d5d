/*
 * Serves as the base wrapper for each media kind: it holds a native handle and exposes the media's
 * numeric type and an equality test against another media. delete, also reached from finalize,
 * frees the native object once when swigCMemOwn is set and then zeroes the handle; subclasses pass
 * in an upcast handle that it owns.
 */
package com.prisatro.corefacade.commonmedia;

public class MediaBase {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public MediaBase(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(MediaBase obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                commonmediaJNI.delete_MediaBase(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public int getType() {
        return commonmediaJNI.MediaBase_getType(swigCPtr, this);
    }

    public boolean isEqual(MediaBase other) {
        return commonmediaJNI.MediaBase_isEqual(swigCPtr, this, MediaBase.getCPtr(other), other);
    }

}
