/*
 * Read-only proxy over a native alternative-content object. Each getter fetches its string from
 * native code on every call; nothing is cached in Java.
 */
package com.prisatro.corefacade.tc;

/**
 * Alternative content of a message (another URL and MIME type).
 */
public class TCDataAlternativeContent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCDataAlternativeContent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCDataAlternativeContent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when this proxy was constructed as owner; otherwise it just
   * forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataAlternativeContent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getContentURL() {
    return tcJNI.TCDataAlternativeContent_getContentURL(swigCPtr, this);
  }

  public String getMimeType() {
    return tcJNI.TCDataAlternativeContent_getMimeType(swigCPtr, this);
  }
}
