/*
 * Reads the fields of a native external-action record through a long handle: the platform as an
 * int code and the action URL, install URL, action text and action URL MIME type as strings, each
 * with a hasX query beside it. No constructor here creates a record, so instances come from the
 * (long, boolean) constructor, which TCDataExternalActionInfoVector.get calls with ownership set.
 * delete releases an owned handle once and zeroes it, and finalize calls delete.
 */
package com.prisatro.corefacade.tc;

public class TCDataExternalActionInfo {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public TCDataExternalActionInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(TCDataExternalActionInfo obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                tcJNI.delete_TCDataExternalActionInfo(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public int getPlatform() {
        // getPlatform returns a bare int with no absent marker, so hasPlatform is the companion
        // check for it.
        return tcJNI.TCDataExternalActionInfo_getPlatform(this.swigCPtr, this);
    }

    public boolean hasPlatform() {
        return tcJNI.TCDataExternalActionInfo_hasPlatform(this.swigCPtr, this);
    }

    public String getActionUrl() {
        return tcJNI.TCDataExternalActionInfo_getActionUrl(this.swigCPtr, this);
    }

    public boolean hasActionUrl() {
        return tcJNI.TCDataExternalActionInfo_hasActionUrl(this.swigCPtr, this);
    }

    public String getInstallUrl() {
        return tcJNI.TCDataExternalActionInfo_getInstallUrl(this.swigCPtr, this);
    }

    public boolean hasInstallUrl() {
        return tcJNI.TCDataExternalActionInfo_hasInstallUrl(this.swigCPtr, this);
    }

    public String getActionText() {
        return tcJNI.TCDataExternalActionInfo_getActionText(this.swigCPtr, this);
    }

    public boolean hasActionText() {
        return tcJNI.TCDataExternalActionInfo_hasActionText(this.swigCPtr, this);
    }

    public String getActionUrlMimeType() {
        return tcJNI.TCDataExternalActionInfo_getActionUrlMimeType(this.swigCPtr, this);
    }

    public boolean hasActionUrlMimeType() {
        return tcJNI.TCDataExternalActionInfo_hasActionUrlMimeType(this.swigCPtr, this);
    }
}
