/*
 * Java handle to a native string-to-string map, used as the parameter bag for event_logging calls.
 * Every operation passes swigCPtr and this to event_loggingJNI, where the map work happens. Both
 * public constructors create a new native map and mark this wrapper as its owner, so delete() or
 * finalize() releases it.
 */
package com.prisatro.corefacade.event_logging;

public class StringStringMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public StringStringMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(StringStringMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * swigCMemOwn is cleared before the native delete and swigCPtr is zeroed after it, so repeated
   * calls free the native map at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        event_loggingJNI.delete_StringStringMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public StringStringMap() {
    this(event_loggingJNI.new_StringStringMap__SWIG_0(), true);
  }

  /**
   * Copies rhs in native code; when rhs is null, getCPtr passes pointer 0.
   */
  public StringStringMap(StringStringMap rhs) {
    this(event_loggingJNI.new_StringStringMap__SWIG_1(getCPtr(rhs), rhs), true);
  }

  public long size() {
    return event_loggingJNI.StringStringMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return event_loggingJNI.StringStringMap_empty(swigCPtr, this);
  }

  public void clear() {
    event_loggingJNI.StringStringMap_clear(swigCPtr, this);
  }

  public java.lang.String get(java.lang.String key) {
    return event_loggingJNI.StringStringMap_get(swigCPtr, this, key);
  }

  public void set(java.lang.String key, java.lang.String val) {
    event_loggingJNI.StringStringMap_set(swigCPtr, this, key, val);
  }

  public void del(java.lang.String key) {
    event_loggingJNI.StringStringMap_del(swigCPtr, this, key);
  }

  public boolean has_key(java.lang.String key) {
    return event_loggingJNI.StringStringMap_has_key(swigCPtr, this, key);
  }

}
