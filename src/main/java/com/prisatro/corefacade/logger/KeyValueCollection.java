/*
 * Wraps a native key/value collection held by address: entries are added with add and read back by
 * position, with size giving the bound for getKeyAt and getValueAt.
 */
package com.prisatro.corefacade.logger;

public class KeyValueCollection {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public KeyValueCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KeyValueCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native delete and zeroing the address after it mean repeated
   * calls, including the later finalize, free the native object at most once.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        loggerJNI.delete_KeyValueCollection(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public void add(String key,String value) {
    loggerJNI.KeyValueCollection_add(swigCPtr,this, key,value);
  }

  public long size() {
    return loggerJNI.KeyValueCollection_size(swigCPtr,this);
  }

  public String getKeyAt(long index) {
    return loggerJNI.KeyValueCollection_getKeyAt(swigCPtr,this, index);
  }

  public String getValueAt(long index) {
    return loggerJNI.KeyValueCollection_getValueAt(swigCPtr,this, index);
  }

  public static KeyValueCollection create() {
    long cPtr = loggerJNI.KeyValueCollection_create();
    // Both factories mark the wrapper as owner, so its delete frees the native collection; a zero
    // address returns null.
    return (cPtr == 0) ? null : new KeyValueCollection(cPtr, true);
  }

  public static KeyValueCollection createRawPointer() {
    long cPtr = loggerJNI.KeyValueCollection_createRawPointer();
    return (cPtr == 0) ? null : new KeyValueCollection(cPtr, true);
  }

}
