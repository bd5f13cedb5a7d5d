/*
 * Answers four yes/no capability queries by passing the stored native pointer and this wrapper to
 * matching native methods in contentJNI. The pointer and ownership flag given to the constructor
 * decide whether delete frees the native object.
 */
package com.prisatro.corefacade.content;

public class ContentCapabilitiesService {
  public ContentCapabilitiesService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ContentCapabilitiesService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so concurrent calls cannot free twice; once it has run, swigCPtr is 0 and any
   * later query passes 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contentJNI.delete_ContentCapabilitiesService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isAudioCallContentSupported() {
    return contentJNI.ContentCapabilitiesService_isAudioCallContentSupported(swigCPtr, this);
  }

  public boolean isGameSupported() {
    return contentJNI.ContentCapabilitiesService_isGameSupported(swigCPtr, this);
  }

  public boolean isSurpriseSupported() {
    return contentJNI.ContentCapabilitiesService_isSurpriseSupported(swigCPtr, this);
  }

  public boolean isLocalFilterSupported() {
    return contentJNI.ContentCapabilitiesService_isLocalFilterSupported(swigCPtr, this);
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
}
