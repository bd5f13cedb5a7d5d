/*
 * Base proxy shared by native data objects. It reads a data version and a snapshot flag, and reads
 * and writes an integer user-info value, all through native calls on its own held pointer.
 */
package com.prisatro.corefacade.tc;

/**
 * Base of the native tc data objects; subclasses keep their own pointer beside this upcast one.
 */
public class TCDataObject {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The method is idempotent: swigCPtr becomes 0 after the first call, whether or not the native
   * object was freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getDataVersion() {
    return tcJNI.TCDataObject_getDataVersion(swigCPtr, this);
  }

  public boolean isFromSnapShot() {
    return tcJNI.TCDataObject_isFromSnapShot(swigCPtr, this);
  }

  public int getUserInfoData() {
    return tcJNI.TCDataObject_getUserInfoData(swigCPtr, this);
  }

  public void setUserInfoData(int userInfoData) {
    tcJNI.TCDataObject_setUserInfoData(swigCPtr, this, userInfoData);
  }
}
