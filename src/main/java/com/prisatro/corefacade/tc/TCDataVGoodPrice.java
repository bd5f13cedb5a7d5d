/*
 * Gives a read-only view of a native price record: a float value, a currency code string and a
 * label, each with a presence check. Native memory follows the owned-address rule in delete.
 */
package com.prisatro.corefacade.tc;

public class TCDataVGoodPrice {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public TCDataVGoodPrice(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(TCDataVGoodPrice obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Only an owning wrapper frees native memory; a non-owning one just zeroes its address and
   * leaves the record to its owner.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCDataVGoodPrice(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public float getValue() {
    return tcJNI.TCDataVGoodPrice_getValue(swigCPtr, this);
  }
  
  /**
   * Call this before getValue when an unset price must be told apart from a returned number.
   */
  public boolean hasValue() {
    return tcJNI.TCDataVGoodPrice_hasValue(swigCPtr, this);
  }
  
  public String getLocalCurrencyCode() {
    return tcJNI.TCDataVGoodPrice_getLocalCurrencyCode(swigCPtr, this);
  }
  
  public boolean hasLocalCurrencyCode() {
    return tcJNI.TCDataVGoodPrice_hasLocalCurrencyCode(swigCPtr, this);
  }
  
  public String getLabel() {
    return tcJNI.TCDataVGoodPrice_getLabel(swigCPtr, this);
  }
  
  public boolean hasLabel() {
    return tcJNI.TCDataVGoodPrice_hasLabel(swigCPtr, this);
  }
  
}
