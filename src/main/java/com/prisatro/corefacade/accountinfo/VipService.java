/*
 * Java entry point to the native VIP service. It offers two ways to get data. The sync methods
 * return a user status or the policy list right away. The request methods only start a native call
 * and return nothing to the caller. Listeners are registered and unregistered by passing their
 * native pointer together with the Java object.
 */
package com.prisatro.corefacade.accountinfo;

public class VipService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public VipService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VipService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native service only when this wrapper owns it. Wrappers created with ownership false
   * only forget the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_VipService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void registerVipServiceListener(VipServiceListener listener) {
    // A null listener is passed as pointer 0.
    accountinfoJNI.VipService_registerVipServiceListener(swigCPtr, this, VipServiceListener.getCPtr(listener), listener);
  }

  public void unregisterVipServiceListener(VipServiceListener listener) {
    accountinfoJNI.VipService_unregisterVipServiceListener(swigCPtr, this, VipServiceListener.getCPtr(listener), listener);
  }

  public VipUserInfo getMyVipStatusSync() {
    // The result is always wrapped, with no check for a 0 pointer, and the wrapper owns and frees
    // the native user info.
    return new VipUserInfo(accountinfoJNI.VipService_getMyVipStatusSync(swigCPtr, this), true);
  }

  public void requestMyVipStatus() {
    accountinfoJNI.VipService_requestMyVipStatus(swigCPtr, this);
  }

  public VipPolicyVec getVipPoliciesSync() {
    long cPtr = accountinfoJNI.VipService_getVipPoliciesSync(swigCPtr, this);
    // Unlike getMyVipStatusSync, a 0 pointer yields null, so callers must handle a null policy
    // list.
    return (cPtr == 0) ? null : new VipPolicyVec(cPtr, true);
  }

  public void requestVipPolicies() {
    accountinfoJNI.VipService_requestVipPolicies(swigCPtr, this);
  }

}
