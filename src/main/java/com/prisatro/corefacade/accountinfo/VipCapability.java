/*
 * Java handle for a native object that holds a single VipCapabilityEnum value. The no-argument
 * constructor allocates and owns a new native object, setValue and getValue convert the enum to
 * and from its int, and delete() or finalize frees it once.
 */
package com.prisatro.corefacade.accountinfo;

public class VipCapability {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public VipCapability(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VipCapability obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_VipCapability(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null argument throws NullPointerException at swigValue() before native code is reached.
   */
  public void setValue(VipCapabilityEnum value) {
    accountinfoJNI.VipCapability_value_set(swigCPtr, this, value.swigValue());
  }

  public VipCapabilityEnum getValue() {
    return VipCapabilityEnum.swigToEnum(accountinfoJNI.VipCapability_value_get(swigCPtr, this));
  }

  /**
   * Allocates through native code and takes ownership, so this wrapper's delete() frees the
   * object.
   */
  public VipCapability() {
    this(accountinfoJNI.new_VipCapability(), true);
  }

}
