/*
 * Native record of two strings, key and value, each read and written through a utilJNI setter and
 * getter on the stored handle. The no-arg constructor allocates and owns a new record. The handle
 * constructor can instead borrow one, as KeyValuePairVector.get does with ownership false.
 */
package com.prisatro.corefacade.util;

public class KeyValuePair {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public KeyValuePair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KeyValuePair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        utilJNI.delete_KeyValuePair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setKey(String value) {
    utilJNI.KeyValuePair_key_set(swigCPtr, this, value);
  }

  public String getKey() {
    return utilJNI.KeyValuePair_key_get(swigCPtr, this);
  }

  public void setValue(String value) {
    utilJNI.KeyValuePair_value_set(swigCPtr, this, value);
  }

  public String getValue() {
    return utilJNI.KeyValuePair_value_get(swigCPtr, this);
  }

  /**
   * Ownership true means this wrapper's delete() or finalizer releases the native record.
   */
  public KeyValuePair() {
    this(utilJNI.new_KeyValuePair(), true);
  }

}
