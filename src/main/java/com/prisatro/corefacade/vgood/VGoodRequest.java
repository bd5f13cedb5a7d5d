/*
 * Wraps a handle to a request record reached through vgoodJNI, holding an asset id, kind, name,
 * seed, availability flag and acknowledgement code. Each accessor forwards the handle and this
 * wrapper to vgoodJNI. Enum fields cross as ints and come back through swigToEnum, which throws on
 * codes it does not know.
 */
package com.prisatro.corefacade.vgood;

public class VGoodRequest {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false the wrapper only borrows the handle, and delete will not free it.
   */
  public VGoodRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VGoodRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so the finalizer and an explicit call cannot both free the object; ownership is
   * cleared before the free call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vgoodJNI.delete_VGoodRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAssetId(String value) {
    vgoodJNI.VGoodRequest_assetId_set(swigCPtr, this, value);
  }

  public String getAssetId() {
    return vgoodJNI.VGoodRequest_assetId_get(swigCPtr, this);
  }

  public void setKind(VGoodKind value) {
    vgoodJNI.VGoodRequest_kind_set(swigCPtr, this, value.swigValue());
  }

  public VGoodKind getKind() {
    return VGoodKind.swigToEnum(vgoodJNI.VGoodRequest_kind_get(swigCPtr, this));
  }

  public void setName(String value) {
    vgoodJNI.VGoodRequest_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return vgoodJNI.VGoodRequest_name_get(swigCPtr, this);
  }

  public void setSeed(long value) {
    vgoodJNI.VGoodRequest_seed_set(swigCPtr, this, value);
  }

  public long getSeed() {
    return vgoodJNI.VGoodRequest_seed_get(swigCPtr, this);
  }

  public void setIsAvailable(boolean value) {
    vgoodJNI.VGoodRequest_isAvailable_set(swigCPtr, this, value);
  }

  public boolean getIsAvailable() {
    return vgoodJNI.VGoodRequest_isAvailable_get(swigCPtr, this);
  }

  public void setAvailableAck(VGoodAvailableAck value) {
    // A null value throws NullPointerException at swigValue before anything reaches vgoodJNI.
    vgoodJNI.VGoodRequest_availableAck_set(swigCPtr, this, value.swigValue());
  }

  public VGoodAvailableAck getAvailableAck() {
    return VGoodAvailableAck.swigToEnum(vgoodJNI.VGoodRequest_availableAck_get(swigCPtr, this));
  }

  public VGoodRequest() {
    this(vgoodJNI.new_VGoodRequest(), true);
  }

}
