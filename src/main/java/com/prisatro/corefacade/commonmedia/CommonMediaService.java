/*
 * Wraps a native media service handle so Java code can register a VideoTranscoder, read it back
 * and obtain MediaUploader instances. delete, which finalize also runs, frees the native object
 * only when swigCMemOwn is set, then zeroes the handle so that repeat calls do nothing.
 */
package com.prisatro.corefacade.commonmedia;

public class CommonMediaService {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public CommonMediaService(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CommonMediaService obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                commonmediaJNI.delete_CommonMediaService(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void registerVideoTranscoder(VideoTranscoder transcoder) {
        commonmediaJNI.CommonMediaService_registerVideoTranscoder(swigCPtr, this, VideoTranscoder.getCPtr(transcoder), transcoder);
    }

    public VideoTranscoder getVideoTranscoder() {
        long cPtr = commonmediaJNI.CommonMediaService_getVideoTranscoder(swigCPtr, this);
        // The wrapper is built without ownership, so deleting it never frees the transcoder that
        // the service holds.
        return (cPtr == 0) ? null : new VideoTranscoder(cPtr, false);
    }

    public MediaUploader createMediaUploader() {
        long cPtr = commonmediaJNI.CommonMediaService_createMediaUploader(swigCPtr, this);
        // The uploader is built as owner, so its own delete or finalization frees the native
        // uploader.
        return (cPtr == 0) ? null : new MediaUploader(cPtr, true);
    }
}
