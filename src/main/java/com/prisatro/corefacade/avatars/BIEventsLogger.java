/*
 * Java handle over a native event logger, where each method forwards its arguments and the held
 * pointer to a static avatarsJNI call, turning Action and Result values into their ints first. The
 * constructor's flag decides whether delete frees the native object, and finalize reuses delete.
 */
package com.prisatro.corefacade.avatars;

public class BIEventsLogger {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * The second argument, despite its name, is the ownership flag that delete checks.
   */
  public BIEventsLogger(long cPtr, boolean bFutureUse) {
    swigCMemOwn = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BIEventsLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the flag before the native delete, and the pointer after it, makes repeated calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        avatarsJNI.delete_BIEventsLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void click(String objectID, boolean free, boolean beltItem) {
    avatarsJNI.BIEventsLogger_click(swigCPtr, this, objectID, free, beltItem);
  }

  public void swipe(String type, boolean free, boolean beltItem) {
    avatarsJNI.BIEventsLogger_swipe(swigCPtr, this, type, free, beltItem);
  }

  public void purchaseAction(String objectID, Action purchaseAction) {
    avatarsJNI.BIEventsLogger_purchaseAction(swigCPtr, this, objectID, purchaseAction.swigValue());
  }

  public void purchase(String objectID, Result result, String orderID) {
    avatarsJNI.BIEventsLogger_purchase__SWIG_0(swigCPtr, this, objectID, result.swigValue(), orderID);
  }

  public void purchase(String objectID, Result result) {
    avatarsJNI.BIEventsLogger_purchase__SWIG_1(swigCPtr, this, objectID, result.swigValue());
  }

  public void download(String objectID, Result result) {
    avatarsJNI.BIEventsLogger_download(swigCPtr, this, objectID, result.swigValue());
  }

  public void setPersistentParam(String name, String value) {
    avatarsJNI.BIEventsLogger_setPersistentParam(swigCPtr, this, name, value);
  }

}
