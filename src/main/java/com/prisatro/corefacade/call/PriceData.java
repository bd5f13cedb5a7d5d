/*
 * Java handle to a native price record with a float amount, a local currency code and a display
 * label, each read or set through callJNI against the stored address.
 */
package com.prisatro.corefacade.call;

public class PriceData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PriceData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PriceData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_PriceData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Float precision means an amount such as 0.1 is held only approximately.
   */
  public float value() {
    return callJNI.PriceData_value(swigCPtr, this);
  }

  public void set_value(float value) {
    callJNI.PriceData_set_value(swigCPtr, this, value);
  }

  public String localcurrencycode() {
    return callJNI.PriceData_localcurrencycode(swigCPtr, this);
  }

  public void set_localcurrencycode(String value) {
    callJNI.PriceData_set_localcurrencycode(swigCPtr, this, value);
  }

  public String label() {
    return callJNI.PriceData_label(swigCPtr, this);
  }

  public void set_label(String value) {
    callJNI.PriceData_set_label(swigCPtr, this, value);
  }

}
