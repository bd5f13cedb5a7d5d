/*
 * Holds a native media type preference, to which addStartingFromHighestPriority adds integer type
 * hashes, and which MultiPartMedia.chooseMedia takes as its argument. create returns an owning
 * wrapper, or null when the native side yields a zero handle, and delete frees the native object
 * once and zeroes the handle.
 */
package com.prisatro.corefacade.commonmedia;

public class MediaTypePreference {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public MediaTypePreference(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(MediaTypePreference obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                commonmediaJNI.delete_MediaTypePreference(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void addStartingFromHighestPriority(int mediaTypeHash) {
        commonmediaJNI.MediaTypePreference_addStartingFromHighestPriority(swigCPtr, this, mediaTypeHash);
    }

    public static MediaTypePreference create() {
        long cPtr = commonmediaJNI.MediaTypePreference_create();
        return (cPtr == 0) ? null : new MediaTypePreference(cPtr, true);
    }

}
