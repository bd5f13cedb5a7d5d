/*
 * Exposes a picture's caption, its url, thumbnailUrl and referenceUrl, its media id, rotation and
 * pixel width and height as a MediaBase subtype. Two native handles coexist: the base class holds
 * an upcast handle that it always owns, and swigCPtr, owned according to swigCMemOwnDerived,
 * serves the Picture getters. delete frees the derived handle first and then calls super.delete,
 * and both handles are zeroed afterwards so neither is freed twice.
 */
package com.prisatro.corefacade.commonmedia;

public class Picture extends MediaBase {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public Picture(long cPtr, boolean cMemoryOwn) {
        // cMemoryOwn governs only the derived handle; the upcast handle given to super is owned
        // regardless.
        super(commonmediaJNI.Picture_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(Picture obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                commonmediaJNI.delete_Picture(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static Picture create() {
        long cPtr = commonmediaJNI.Picture_create();
        return (cPtr == 0) ? null : new Picture(cPtr, true);
    }

    public static Picture cast(MediaBase base) {
        // MediaBase.getCPtr turns a null base into 0 before the native cast. A zero result returns
        // null, and a non-zero one becomes an owning Picture that lives apart from base.
        long cPtr = commonmediaJNI.Picture_cast(MediaBase.getCPtr(base), base);
        return (cPtr == 0) ? null : new Picture(cPtr, true);
    }

    public static Picture cast_const(MediaBase base) {
        long cPtr = commonmediaJNI.Picture_cast_const(MediaBase.getCPtr(base), base);
        return (cPtr == 0) ? null : new Picture(cPtr, true);
    }

    public static int getMediaType() {
        return commonmediaJNI.Picture_getMediaType();
    }

    public String caption() {
        return commonmediaJNI.Picture_caption(swigCPtr, this);
    }

    public String url() {
        return commonmediaJNI.Picture_url(swigCPtr, this);
    }

    public String thumbnailUrl() {
        return commonmediaJNI.Picture_thumbnailUrl(swigCPtr, this);
    }

    public String referenceUrl() {
        return commonmediaJNI.Picture_referenceUrl(swigCPtr, this);
    }

    public String mediaId() {
        return commonmediaJNI.Picture_mediaId(swigCPtr, this);
    }

    public int rotation() {
        return commonmediaJNI.Picture_rotation(swigCPtr, this);
    }

    public int width() {
        return commonmediaJNI.Picture_width(swigCPtr, this);
    }

    public int height() {
        return commonmediaJNI.Picture_height(swigCPtr, this);
    }

}
