/*
 * Wraps a native photo-booth service by its address. start registers a listener, shoot requests a
 * shot of a given width and height, and stop unregisters the listener; each is forwarded through
 * photoboothJNI with this object passed alongside its address. getConfig hands back a config view
 * whose native object the service keeps owning.
 */
package com.prisatro.corefacade.photobooth;

public class PhotoBoothService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public PhotoBoothService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PhotoBoothService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      // Only an owning wrapper frees the native service. The flag is cleared first, so a second
      // delete cannot free it again.
      if(swigCMemOwn) {
        swigCMemOwn = false;
        photoboothJNI.delete_PhotoBoothService(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public PhotoBoothServiceConfig getConfig() {
    long cPtr = photoboothJNI.PhotoBoothService_getConfig(swigCPtr, this);
    // Zero means no config. The returned wrapper does not own its native object, which belongs to
    // the service.
    return (cPtr == 0) ? null : new PhotoBoothServiceConfig(cPtr, false);
  }
  
  public void start(PhotoBoothListener listener) {
    photoboothJNI.PhotoBoothService_start(swigCPtr, this, PhotoBoothListener.getCPtr(listener), listener);
  }
  
  public void shoot(int width, int height) {
    photoboothJNI.PhotoBoothService_shoot(swigCPtr, this, width, height);
  }
  
  public void stop(PhotoBoothListener listener) {
    photoboothJNI.PhotoBoothService_stop(swigCPtr, this, PhotoBoothListener.getCPtr(listener), listener);
  }
  
}
