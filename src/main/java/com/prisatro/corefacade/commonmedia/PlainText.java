/*
 * Exposes the text of a plain text media as a MediaBase subtype. The constructor hands the base
 * class an owned upcast handle, while swigCMemOwnDerived governs the derived handle. delete frees
 * the derived handle once and then calls super.delete. create, cast and cast_const return null for
 * a zero native handle and otherwise return an owning wrapper.
 */
package com.prisatro.corefacade.commonmedia;

public class PlainText extends MediaBase {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public PlainText(long cPtr, boolean cMemoryOwn) {
        super(commonmediaJNI.PlainText_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(PlainText obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                commonmediaJNI.delete_PlainText(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static PlainText create() {
        long cPtr = commonmediaJNI.PlainText_create();
        return (cPtr == 0) ? null : new PlainText(cPtr, true);
    }

    public static PlainText cast(MediaBase base) {
        long cPtr = commonmediaJNI.PlainText_cast(MediaBase.getCPtr(base), base);
        return (cPtr == 0) ? null : new PlainText(cPtr, true);
    }

    public static PlainText cast_const(MediaBase base) {
        long cPtr = commonmediaJNI.PlainText_cast_const(MediaBase.getCPtr(base), base);
        // cast_const calls a separate native entry point, but the result is wrapped the same way
        // as in cast and owns its handle.
        return (cPtr == 0) ? null : new PlainText(cPtr, true);
    }

    public static int getMediaType() {
        return commonmediaJNI.PlainText_getMediaType();
    }

    public String getText() {
        return commonmediaJNI.PlainText_getText(swigCPtr, this);
    }

}
