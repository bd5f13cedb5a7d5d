/*
 * Wraps one native redeem record, read through giftJNI by address: email, an amount in dollars and
 * in points, request and process times as longs, a status, an administrator name and a comment.
 * status converts the native int code into a RedeemStatus constant with RedeemStatus.swigToEnum.
 * Ownership of the native object follows the constructor flag, and delete frees it only when
 * owned.
 */
package com.prisatro.corefacade.gift;

public class RedeemRecordData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public RedeemRecordData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RedeemRecordData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_RedeemRecordData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String email() {
    return giftJNI.RedeemRecordData_email(swigCPtr, this);
  }

  public int amountInDollar() {
    return giftJNI.RedeemRecordData_amountInDollar(swigCPtr, this);
  }

  public int amountInPoint() {
    return giftJNI.RedeemRecordData_amountInPoint(swigCPtr, this);
  }

  /**
   * Returned as a long exactly as the native side gives it; no unit conversion is done here.
   */
  public long requestTime() {
    return giftJNI.RedeemRecordData_requestTime(swigCPtr, this);
  }

  /**
   * The native call returns an int code, which RedeemStatus.swigToEnum maps to its constant.
   */
  public RedeemStatus status() {
    return RedeemStatus.swigToEnum(giftJNI.RedeemRecordData_status(swigCPtr, this));
  }

  public String administrator() {
    return giftJNI.RedeemRecordData_administrator(swigCPtr, this);
  }

  public String comment() {
    return giftJNI.RedeemRecordData_comment(swigCPtr, this);
  }

  public long processTime() {
    return giftJNI.RedeemRecordData_processTime(swigCPtr, this);
  }

}
