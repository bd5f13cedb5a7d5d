/*
 * Wraps a native string-to-string map so Java code can build the extras passed to
 * BreadLoaf.setTransitionExtraMap. The two public constructors allocate a new native map, either
 * empty or copied from another, and take ownership of it, so delete() or finalization frees it.
 * The (long, boolean) constructor instead adopts an existing address.
 */
package com.prisatro.corefacade.breadcrumbs;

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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        breadcrumbsJNI.delete_StringStringMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringStringMap() {
    // Delegates to the adopting constructor with true, so this wrapper owns the new map.
    this(breadcrumbsJNI.new_StringStringMap__SWIG_0(), true);
  }

  public StringStringMap(StringStringMap other) {
    // A null other passes address 0 to the native copy call.
    this(breadcrumbsJNI.new_StringStringMap__SWIG_1(StringStringMap.getCPtr(other), other), true);
  }

  /**
   * The native size arrives as a Java long.
   */
  public long size() {
    return breadcrumbsJNI.StringStringMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return breadcrumbsJNI.StringStringMap_empty(swigCPtr, this);
  }

  public void clear() {
    breadcrumbsJNI.StringStringMap_clear(swigCPtr, this);
  }

  public String get(String key) {
    return breadcrumbsJNI.StringStringMap_get(swigCPtr, this, key);
  }

  public void set(String key, String x) {
    breadcrumbsJNI.StringStringMap_set(swigCPtr, this, key, x);
  }

  public void del(String key) {
    breadcrumbsJNI.StringStringMap_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return breadcrumbsJNI.StringStringMap_has_key(swigCPtr, this, key);
  }

}
