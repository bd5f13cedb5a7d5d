/*
 * Wraps a native map from int keys to strings behind a long handle, passing that handle and the
 * wrapper itself to a static native function for every query and update. A wrapper built by either
 * no-handle constructor owns its native map, and the copy constructor gets a new owned handle from
 * the rhs handle. delete frees the native map only when owned, and finalize calls delete.
 */
package com.prisatro.corefacade.localized_string;

public class IntStringMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public IntStringMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IntStringMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Ownership is cleared before the native free and the handle is zeroed after, so a second call,
   * or finalize after an explicit delete, does nothing. synchronized keeps two threads from both
   * reaching the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        localized_stringJNI.delete_IntStringMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public IntStringMap() {
    this(localized_stringJNI.new_IntStringMap__SWIG_0(), true);
  }
  
  public IntStringMap(IntStringMap rhs) {
    this(localized_stringJNI.new_IntStringMap__SWIG_1(getCPtr(rhs), rhs), true);
  }
  
  public long size() {
    return localized_stringJNI.IntStringMap_size(swigCPtr, this);
  }
  
  public boolean empty() {
    return localized_stringJNI.IntStringMap_empty(swigCPtr, this);
  }
  
  public void clear() {
    localized_stringJNI.IntStringMap_clear(swigCPtr, this);
  }
  
  public String get(int key) {
    return localized_stringJNI.IntStringMap_get(swigCPtr, this, key);
  }
  
  public void set(int key, String x) {
    localized_stringJNI.IntStringMap_set(swigCPtr, this, key, x);
  }
  
  public void del(int key) {
    localized_stringJNI.IntStringMap_del(swigCPtr, this, key);
  }
  
  public boolean has_key(int key) {
    return localized_stringJNI.IntStringMap_has_key(swigCPtr, this, key);
  }
  
}
