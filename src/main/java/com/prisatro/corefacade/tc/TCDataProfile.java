/*
 * Read-only proxy over a native profile card: an id and summary text as strings, and an integer
 * type. Each value is fetched by a native call on the held pointer, and the native object is freed
 * on delete only when owned.
 */
package com.prisatro.corefacade.tc;

/**
 * Profile card carried by a message.
 */
public class TCDataProfile {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataProfile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataProfile obj) {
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
        tcJNI.delete_TCDataProfile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getProfileId() {
    return tcJNI.TCDataProfile_getProfileId(swigCPtr, this);
  }

  public String getSummaryText() {
    return tcJNI.TCDataProfile_getSummaryText(swigCPtr, this);
  }

  /**
   * The type arrives as a raw int, with no enum mapping on the Java side.
   */
  public int getProfileType() {
    return tcJNI.TCDataProfile_getProfileType(swigCPtr, this);
  }
}
