/*
 * Listener for the VIP service whose native object can call back into this Java instance. The
 * no-argument constructor creates the native object and then connects this instance to it through
 * director_connect. The on* methods here forward to the native base implementation. The ownership
 * methods move the duty to free the native object between the Java and native sides.
 */
package com.prisatro.corefacade.accountinfo;

public class VipServiceListener {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VipServiceListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VipServiceListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native listener only when Java owns it. Otherwise it just clears the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_VipServiceListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Ownership is cleared before delete, so disconnecting drops the pointer without freeing the
    // native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // After this call, delete and finalize no longer free the native listener, and the native side
    // is told it now holds ownership.
    swigCMemOwn = false;
    accountinfoJNI.VipServiceListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // Makes delete free the native object again.
    swigCMemOwn = true;
    accountinfoJNI.VipServiceListener_change_ownership(this, swigCPtr, true);
  }

  public void onMyVipStatusChanged(VipUserInfo vipUserInfo) {
    // A null info is passed as pointer 0.
    accountinfoJNI.VipServiceListener_onMyVipStatusChanged(swigCPtr, this, VipUserInfo.getCPtr(vipUserInfo), vipUserInfo);
  }

  public void onRequestMyVipStatusFailed() {
    accountinfoJNI.VipServiceListener_onRequestMyVipStatusFailed(swigCPtr, this);
  }

  public void onVipPoliciesChanged(VipPolicyVec vipPolicyVec) {
    accountinfoJNI.VipServiceListener_onVipPoliciesChanged(swigCPtr, this, VipPolicyVec.getCPtr(vipPolicyVec), vipPolicyVec);
  }

  public void onRequestVipPoliciesFailed() {
    accountinfoJNI.VipServiceListener_onRequestVipPoliciesFailed(swigCPtr, this);
  }

  public VipServiceListener() {
    this(accountinfoJNI.new_VipServiceListener(), true);
    // Must run after the pointer is set by this(...), because the connect call needs the new
    // native pointer and the current ownership flag.
    accountinfoJNI.VipServiceListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
