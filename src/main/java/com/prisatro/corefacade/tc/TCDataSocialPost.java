/*
 * Read-only proxy over a native social post: a numeric post id and summary text, each read by a
 * native call on the held pointer.
 */
package com.prisatro.corefacade.tc;

/**
 * Social post a message refers to.
 */
public class TCDataSocialPost {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataSocialPost(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataSocialPost obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when owned, and zeroes the pointer so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataSocialPost(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getPostId() {
    return tcJNI.TCDataSocialPost_getPostId(swigCPtr, this);
  }

  public String getSummaryText() {
    return tcJNI.TCDataSocialPost_getSummaryText(swigCPtr, this);
  }
}
