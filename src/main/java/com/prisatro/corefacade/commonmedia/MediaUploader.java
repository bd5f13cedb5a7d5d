/*
 * Drives a native image upload from a given path: uploadImage starts it, cancel stops it, and
 * getUrl and getThumbnailUrl read URLs back from the native uploader. onDone and onError return
 * UIEventNotifier wrappers for completion and failure. CommonMediaService.createMediaUploader
 * hands out instances as owners, so delete or finalize frees the native uploader once.
 */
package com.prisatro.corefacade.commonmedia;

import com.prisatro.corefacade.util.UIEventNotifier;

public class MediaUploader {
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public MediaUploader(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(MediaUploader obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                commonmediaJNI.delete_MediaUploader(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void uploadImage(String path) {
        commonmediaJNI.MediaUploader_uploadImage(swigCPtr, this, path);
    }

    public void cancel() {
        commonmediaJNI.MediaUploader_cancel(swigCPtr, this);
    }

    public String getUrl() {
        return commonmediaJNI.MediaUploader_getUrl(swigCPtr, this);
    }

    public String getThumbnailUrl() {
        return commonmediaJNI.MediaUploader_getThumbnailUrl(swigCPtr, this);
    }

    public UIEventNotifier onDone() {
        long cPtr = commonmediaJNI.MediaUploader_onDone(swigCPtr, this);
        // A zero handle gives null; otherwise the notifier wrapper owns its handle and frees it on
        // its own delete.
        return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
    }

    public UIEventNotifier onError() {
        long cPtr = commonmediaJNI.MediaUploader_onError(swigCPtr, this);
        return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
    }

}
