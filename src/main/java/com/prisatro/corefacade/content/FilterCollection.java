/*
 * Wraps a native list of filters. getSize gives the count, and getItemByIndex wraps an element's
 * native pointer in a FilterMetaData.
 */
package com.prisatro.corefacade.content;

public class FilterCollection {
  public FilterCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FilterCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contentJNI.delete_FilterCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getSize() {
    return contentJNI.FilterCollection_getSize(swigCPtr, this);
  }

  public FilterMetaData getItemByIndex(int index) {
    long cPtr = contentJNI.FilterCollection_getItemByIndex(swigCPtr, this, index);
    // Each returned item owns its native object, so its delete or finalize frees it; a 0 pointer
    // yields null.
    return (cPtr == 0) ? null : new FilterMetaData(cPtr, true);
  }

  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
}
