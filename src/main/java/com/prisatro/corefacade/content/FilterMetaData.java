/*
 * Holds a native filter record and reads its image path, title, id and type as strings through
 * contentJNI, passing the stored pointer and this wrapper.
 */
package com.prisatro.corefacade.content;

public class FilterMetaData {
  public FilterMetaData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FilterMetaData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when this wrapper owns it, as items from
   * FilterCollection.getItemByIndex do; afterward the getters pass pointer 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contentJNI.delete_FilterMetaData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getImagePath() {
    return contentJNI.FilterMetaData_getImagePath(swigCPtr, this);
  }

  public String getTitle() {
    return contentJNI.FilterMetaData_getTitle(swigCPtr, this);
  }

  public String getFilterId() {
    return contentJNI.FilterMetaData_getFilterId(swigCPtr, this);
  }

  public String getType() {
    return contentJNI.FilterMetaData_getType(swigCPtr, this);
  }

  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
}
