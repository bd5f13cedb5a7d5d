/*
 * Gives access to the native filter list by wrapping the pointer returned for getFilterCollection
 * in a FilterCollection that owns it.
 */
package com.prisatro.corefacade.content;

public class FilterService {
  public FilterService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FilterService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contentJNI.delete_FilterService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FilterCollection getFilterCollection() {
    long cPtr = contentJNI.FilterService_getFilterCollection(swigCPtr, this);
    // Ownership true means the returned collection frees its native object on delete or finalize;
    // a 0 pointer becomes null.
    return (cPtr == 0) ? null : new FilterCollection(cPtr, true);
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
}
