/*
 * Java view of a native VIP policy record with four fields: status, capabilities, coins and
 * duration. Each getter and setter goes through accountinfoJNI using the stored pointer. Status
 * crosses the boundary as an integer code and is turned back into a VipStatus by swigToEnum.
 */
package com.prisatro.corefacade.accountinfo;

public class VipPolicy {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VipPolicy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VipPolicy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native policy only when owned. Ownership is cleared first and the pointer zeroed
   * after, so repeated calls are harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_VipPolicy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStatus(VipStatus value) {
    // A null value throws NullPointerException here, before any native call is made.
    accountinfoJNI.VipPolicy_status_set(swigCPtr, this, value.swigValue());
  }

  public VipStatus getStatus() {
    // Throws IllegalArgumentException if the native side stores a code that no VipStatus constant
    // carries.
    return VipStatus.swigToEnum(accountinfoJNI.VipPolicy_status_get(swigCPtr, this));
  }

  public void setCapabilities(VipCapabilityVec value) {
    // A null vector is sent as pointer 0.
    accountinfoJNI.VipPolicy_capabilities_set(swigCPtr, this, VipCapabilityVec.getCPtr(value), value);
  }

  public VipCapabilityVec getCapabilities() {
    long cPtr = accountinfoJNI.VipPolicy_capabilities_get(swigCPtr, this);
    // Returns null when the native side yields no pointer. Otherwise the returned wrapper refers to
    // the vector held inside this policy and does not free it.
    return (cPtr == 0) ? null : new VipCapabilityVec(cPtr, false);
  }

  public void setCoins(int value) {
    // Coins and duration are plain ints, with no range checks on the Java side.
    accountinfoJNI.VipPolicy_coins_set(swigCPtr, this, value);
  }

  public int getCoins() {
    return accountinfoJNI.VipPolicy_coins_get(swigCPtr, this);
  }

  public void setDuration(int value) {
    accountinfoJNI.VipPolicy_duration_set(swigCPtr, this, value);
  }

  public int getDuration() {
    return accountinfoJNI.VipPolicy_duration_get(swigCPtr, this);
  }

  public VipPolicy() {
    this(accountinfoJNI.new_VipPolicy(), true);
  }

}
