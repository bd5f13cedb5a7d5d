/*
 * Exposes rich text media as a MediaBase subtype, giving its spans as a TDVectorOfSpan and its
 * text through toString. It has cast and cast_const but no create, so instances come from
 * converting an existing MediaBase. The base class holds an upcast handle that it always owns, and
 * the derived handle is owned per swigCMemOwnDerived. delete releases the derived handle first and
 * then calls super.delete.
 */
package com.prisatro.corefacade.commonmedia;

public class RichText extends MediaBase {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public RichText(long cPtr, boolean cMemoryOwn) {
        super(commonmediaJNI.RichText_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(RichText obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                commonmediaJNI.delete_RichText(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static RichText cast(MediaBase base) {
        long cPtr = commonmediaJNI.RichText_cast(MediaBase.getCPtr(base), base);
        return (cPtr == 0) ? null : new RichText(cPtr, true);
    }

    public static RichText cast_const(MediaBase base) {
        long cPtr = commonmediaJNI.RichText_cast_const(MediaBase.getCPtr(base), base);
        return (cPtr == 0) ? null : new RichText(cPtr, true);
    }

    public static int getMediaType() {
        return commonmediaJNI.RichText_getMediaType();
    }

    public TDVectorOfSpan getSpans() {
        // Unlike the other wrapper-returning accessors, this one has no zero check, so the result
        // is always wrapped as owner, even for a zero handle.
        return new TDVectorOfSpan(commonmediaJNI.RichText_getSpans(swigCPtr, this), true);
    }

    public String toString() {
        // Overrides Object.toString with text read from the native object, so string concatenation
        // and logging call into native code.
        return commonmediaJNI.RichText_toString(swigCPtr, this);
    }

}
