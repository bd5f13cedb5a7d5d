/*
 * Wraps a long handle to a rule record and reads its dollar and point amounts through giftJNI.
 * delete releases the handle only if this object owns it, then zeroes it so later calls, including
 * the one from finalize, do nothing.
 */
package com.prisatro.corefacade.gift;

public class RedeemRuleData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public RedeemRuleData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RedeemRuleData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_RedeemRuleData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int amountInDollar() {
    return giftJNI.RedeemRuleData_amountInDollar(swigCPtr, this);
  }

  public int amountInPoint() {
    return giftJNI.RedeemRuleData_amountInPoint(swigCPtr, this);
  }

}
