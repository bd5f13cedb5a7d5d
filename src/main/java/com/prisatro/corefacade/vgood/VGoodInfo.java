/*
 * Wraps a handle to an object reached through vgoodJNI and exposes its availability flag, path,
 * type and kind through getters and setters. Each accessor passes the handle and this wrapper to
 * vgoodJNI. Enum fields cross as int codes through swigValue and swigToEnum.
 */
package com.prisatro.corefacade.vgood;

public class VGoodInfo {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VGoodInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VGoodInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the object only when this wrapper owns it. Ownership is cleared first, so a second call
   * or the finalizer does nothing, and the handle is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vgoodJNI.delete_VGoodInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsAvailableNow(boolean value) {
    vgoodJNI.VGoodInfo_isAvailableNow_set(swigCPtr, this, value);
  }

  public boolean getIsAvailableNow() {
    return vgoodJNI.VGoodInfo_isAvailableNow_get(swigCPtr, this);
  }

  public void setPath(String value) {
    vgoodJNI.VGoodInfo_path_set(swigCPtr, this, value);
  }

  public String getPath() {
    return vgoodJNI.VGoodInfo_path_get(swigCPtr, this);
  }

  public void setType(VGoodType value) {
    vgoodJNI.VGoodInfo_type_set(swigCPtr, this, value.swigValue());
  }

  public VGoodType getType() {
    // Throws IllegalArgumentException if the stored code matches no VGoodType constant.
    return VGoodType.swigToEnum(vgoodJNI.VGoodInfo_type_get(swigCPtr, this));
  }

  public void setKind(VGoodKind value) {
    vgoodJNI.VGoodInfo_kind_set(swigCPtr, this, value.swigValue());
  }

  public VGoodKind getKind() {
    return VGoodKind.swigToEnum(vgoodJNI.VGoodInfo_kind_get(swigCPtr, this));
  }

  public VGoodInfo() {
    this(vgoodJNI.new_VGoodInfo__SWIG_0(), true);
  }

  public VGoodInfo(boolean isAvailableNow, String path, VGoodType type) {
    this(vgoodJNI.new_VGoodInfo__SWIG_1(isAvailableNow, path, type.swigValue()), true);
  }

}
