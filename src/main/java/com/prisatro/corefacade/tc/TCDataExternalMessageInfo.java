/*
 * Read-only proxy over native external-message data. Every getter makes a fresh native call on the
 * held address. The proxy frees the native object on delete or finalization only when it was built
 * as owner.
 */
package com.prisatro.corefacade.tc;

/**
 * Payload of a message sent by an external app through the SDK.
 */
public class TCDataExternalMessageInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataExternalMessageInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataExternalMessageInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataExternalMessageInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TCDataExternalActionInfoVector getActionInfo() {
    long cPtr = tcJNI.TCDataExternalMessageInfo_getActionInfo(swigCPtr, this);
    // The action list comes back as a non-owning proxy, so deleting it does not free the native
    // list. An address of 0 becomes null rather than an empty vector.
    return (cPtr == 0) ? null : new TCDataExternalActionInfoVector(cPtr, false);
  }

  public String getAppId() {
    return tcJNI.TCDataExternalMessageInfo_getAppId(swigCPtr, this);
  }

  public String getMessageText() {
    return tcJNI.TCDataExternalMessageInfo_getMessageText(swigCPtr, this);
  }

  public String getPreviewThumbnailUrl() {
    return tcJNI.TCDataExternalMessageInfo_getPreviewThumbnailUrl(swigCPtr, this);
  }

  public String getSdkSessionId() {
    return tcJNI.TCDataExternalMessageInfo_getSdkSessionId(swigCPtr, this);
  }

  public boolean getIsForwardable() {
    return tcJNI.TCDataExternalMessageInfo_getIsForwardable(swigCPtr, this);
  }
}
