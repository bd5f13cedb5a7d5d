/*
 * Exposes an external video's caption, thumbnail URL and size, and hyperlink URL as a MediaBase
 * subtype backed by its own native handle. The constructor gives the base class a separate upcast
 * handle, while swigCMemOwnDerived tracks ownership of this class's handle. delete releases the
 * derived handle first and then calls super.delete for the base one, and both handles are zeroed
 * so each is freed at most once.
 */
package com.prisatro.corefacade.commonmedia;

public class ExternalVideo extends MediaBase {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public ExternalVideo(long cPtr, boolean cMemoryOwn) {
        // The base class always owns the upcast handle made from cPtr, whatever cMemoryOwn says,
        // so super.delete always frees it.
        super(commonmediaJNI.ExternalVideo_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ExternalVideo obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                commonmediaJNI.delete_ExternalVideo(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static ExternalVideo create() {
        long cPtr = commonmediaJNI.ExternalVideo_create();
        return (cPtr == 0) ? null : new ExternalVideo(cPtr, true);
    }

    public static ExternalVideo cast(MediaBase base) {
        long cPtr = commonmediaJNI.ExternalVideo_cast(MediaBase.getCPtr(base), base);
        // A zero handle from the native cast yields null. A non-zero one is wrapped as owner, so
        // the result must be deleted on its own, apart from base.
        return (cPtr == 0) ? null : new ExternalVideo(cPtr, true);
    }

    public static ExternalVideo cast_const(MediaBase base) {
        long cPtr = commonmediaJNI.ExternalVideo_cast_const(MediaBase.getCPtr(base), base);
        return (cPtr == 0) ? null : new ExternalVideo(cPtr, true);
    }

    public static int getMediaType() {
        return commonmediaJNI.ExternalVideo_getMediaType();
    }

    public String caption() {
        return commonmediaJNI.ExternalVideo_caption(swigCPtr, this);
    }

    public String thumbnailUrl() {
        return commonmediaJNI.ExternalVideo_thumbnailUrl(swigCPtr, this);
    }

    public int thumbnailWidth() {
        return commonmediaJNI.ExternalVideo_thumbnailWidth(swigCPtr, this);
    }

    public int thumbnailHeight() {
        return commonmediaJNI.ExternalVideo_thumbnailHeight(swigCPtr, this);
    }

    public String hyperlinkUrl() {
        return commonmediaJNI.ExternalVideo_hyperlinkUrl(swigCPtr, this);
    }

}
