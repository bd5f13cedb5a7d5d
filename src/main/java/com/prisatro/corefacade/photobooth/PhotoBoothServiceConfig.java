package com.prisatro.corefacade.photobooth;

/**
 * Wraps a native config. Instances returned by getConfig do not own their native object; the service does.
 */
public class PhotoBoothServiceConfig {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public PhotoBoothServiceConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PhotoBoothServiceConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Only an owning wrapper frees native memory; a non-owning one just drops the pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        photoboothJNI.delete_PhotoBoothServiceConfig(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public boolean getUseFAB() {
    return photoboothJNI.PhotoBoothServiceConfig_getUseFAB(swigCPtr, this);
  }
  
}
