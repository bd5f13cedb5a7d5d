/*
 * Wraps a native environment-configuration object held as a raw pointer. Each getter passes that
 * pointer and this wrapper to environmentconfigJNI, which returns the value. delete() frees the
 * native object once, and only if this wrapper owns it. It then zeroes the pointer, and finalize()
 * runs the same path.
 */
package com.prisatro.corefacade.environmentconfig;

public class EnvironmentConfigService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public EnvironmentConfigService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(EnvironmentConfigService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Clearing swigCMemOwn before the native delete, and zeroing swigCPtr afterwards, makes a second
   * call (for example from finalize after an explicit delete) free nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        environmentconfigJNI.delete_EnvironmentConfigService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public java.lang.String get_active_environment() {
    return environmentconfigJNI.EnvironmentConfigService_get_active_environment(swigCPtr, this);
  }

  public java.lang.String get(java.lang.String key) {
    return environmentconfigJNI.EnvironmentConfigService_get(swigCPtr, this, key);
  }

  public int get_int32(java.lang.String key) {
    return environmentconfigJNI.EnvironmentConfigService_get_int32(swigCPtr, this, key);
  }

}
