/*
 * Holds a native listener's address and an ownership flag, and lets native code report shots back
 * to Java. The no-argument constructor allocates the native listener, owns it, and connects it to
 * this object, so the photoboothJNI forwarder can call onShot here or on a subclass override.
 */
package com.prisatro.corefacade.photobooth;

public class PhotoBoothListener {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public PhotoBoothListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PhotoBoothListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Zeroing the pointer makes repeat calls, including the one from finalize, do nothing. The
    // native object is freed only when this wrapper owns it.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        photoboothJNI.delete_PhotoBoothListener(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    photoboothJNI.PhotoBoothListener_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    photoboothJNI.PhotoBoothListener_change_ownership(this, swigCPtr, true);
  }
  
  public void onShot(byte[] shot, int width, int height, int raw_type) {
    photoboothJNI.PhotoBoothListener_onShot(swigCPtr, this, shot, width, height, raw_type);
  }
  
  public PhotoBoothListener() {
    this(photoboothJNI.new_PhotoBoothListener(), true);
    photoboothJNI.PhotoBoothListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
}
