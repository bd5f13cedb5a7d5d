/*
 * Holds a native object pointer with the same ownership and release steps as the other wrappers
 * here. It also exposes a version string read straight from native code.
 */
package com.prisatro.corefacade.coremanagement;

public class CoreInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CoreInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CoreInfo obj) {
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
        coremanagementJNI.delete_CoreInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Static, so reading the version needs no instance and creates no native object.
   */
  public static String getVersionString() { return coremanagementJNI.CoreInfo_getVersionString(); }

  public CoreInfo() {
    this(coremanagementJNI.new_CoreInfo(), true);
  }

}
