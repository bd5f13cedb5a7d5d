/*
 * Holds a native set of MediaBase parts, any of which can be marked preferred when added, and
 * picks one part for a MediaTypePreference. getMedia reads a part by index, isPreferredMedia tests
 * a candidate, and chooseMedia selects by preference. Parts come back as plain MediaBase wrappers,
 * and callers narrow them with the cast methods of Picture, RichText and the other subclasses.
 */
package com.prisatro.corefacade.commonmedia;

public class MultiPartMedia {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public MultiPartMedia(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(MultiPartMedia obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                commonmediaJNI.delete_MultiPartMedia(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public MediaBase chooseMedia(MediaTypePreference preference) {
        long cPtr = commonmediaJNI.MultiPartMedia_chooseMedia(swigCPtr, this, MediaTypePreference.getCPtr(preference), preference);
        // A zero handle means no part was chosen and yields null; otherwise the returned MediaBase
        // owns its handle and must be deleted separately.
        return (cPtr == 0) ? null : new MediaBase(cPtr, true);
    }

    public MediaBase getMedia(int index) {
        long cPtr = commonmediaJNI.MultiPartMedia_getMedia(swigCPtr, this, index);
        return (cPtr == 0) ? null : new MediaBase(cPtr, true);
    }

    public boolean isPreferredMedia(MediaBase candidate) {
        return commonmediaJNI.MultiPartMedia_isPreferredMedia(swigCPtr, this, MediaBase.getCPtr(candidate), candidate);
    }

    public void add(MediaBase part, boolean setPreferred) {
        // A null part is passed to the native side as handle 0 through MediaBase.getCPtr.
        commonmediaJNI.MultiPartMedia_add(swigCPtr, this, MediaBase.getCPtr(part), part, setPreferred);
    }

    public static MultiPartMedia create() {
        long cPtr = commonmediaJNI.MultiPartMedia_create();
        return (cPtr == 0) ? null : new MultiPartMedia(cPtr, true);
    }

}
