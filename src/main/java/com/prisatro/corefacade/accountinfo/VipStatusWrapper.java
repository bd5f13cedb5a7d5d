/*
 * Native holder of a single VipStatus value. The status is read and written through accountinfoJNI
 * as an integer code and converted with VipStatus.swigToEnum.
 */
package com.prisatro.corefacade.accountinfo;

public class VipStatusWrapper {
  private transient long swigCPtr;
  /**
   * Protected, so subclasses can change whether delete frees the native object.
   */
  protected transient boolean swigCMemOwn;

  public VipStatusWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VipStatusWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_VipStatusWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setValue(VipStatus value) {
    // Throws NullPointerException on a null value before reaching native code.
    accountinfoJNI.VipStatusWrapper_value_set(swigCPtr, this, value.swigValue());
  }

  public VipStatus getValue() {
    // Throws IllegalArgumentException if the stored code matches no constant.
    return VipStatus.swigToEnum(accountinfoJNI.VipStatusWrapper_value_get(swigCPtr, this));
  }

  public VipStatusWrapper() {
    this(accountinfoJNI.new_VipStatusWrapper(), true);
  }

}
