/*
 * Java view of a native record describing a user's VIP state: expiration time, status, coins left
 * to the next level and a total sum. Each accessor forwards the stored pointer to accountinfoJNI.
 * Status is exchanged as an integer code, and the other three fields are longs passed through
 * unchanged.
 */
package com.prisatro.corefacade.accountinfo;

public class VipUserInfo {
  private transient long swigCPtr;
  /**
   * Protected, so subclasses can adjust whether delete frees the native record.
   */
  protected transient boolean swigCMemOwn;

  public VipUserInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VipUserInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record only if owned, then zeroes the pointer so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        accountinfoJNI.delete_VipUserInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setExpirationTime(long value) {
    accountinfoJNI.VipUserInfo_expirationTime_set(swigCPtr, this, value);
  }

  public long getExpirationTime() {
    return accountinfoJNI.VipUserInfo_expirationTime_get(swigCPtr, this);
  }

  public void setStatus(VipStatus value) {
    // A null status throws NullPointerException here.
    accountinfoJNI.VipUserInfo_status_set(swigCPtr, this, value.swigValue());
  }

  public VipStatus getStatus() {
    // Fails with IllegalArgumentException when the native code matches no VipStatus constant.
    return VipStatus.swigToEnum(accountinfoJNI.VipUserInfo_status_get(swigCPtr, this));
  }

  public void setCoinsLeftToNextLevel(long value) {
    accountinfoJNI.VipUserInfo_coinsLeftToNextLevel_set(swigCPtr, this, value);
  }

  public long getCoinsLeftToNextLevel() {
    return accountinfoJNI.VipUserInfo_coinsLeftToNextLevel_get(swigCPtr, this);
  }

  public void setTotalSum(long value) {
    accountinfoJNI.VipUserInfo_totalSum_set(swigCPtr, this, value);
  }

  public long getTotalSum() {
    return accountinfoJNI.VipUserInfo_totalSum_get(swigCPtr, this);
  }

  public VipUserInfo() {
    this(accountinfoJNI.new_VipUserInfo(), true);
  }

}
