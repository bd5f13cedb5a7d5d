/*
 * Java view of a native list of FavoriteListItem entries. Size, capacity, reserve, clear, add, get
 * and set are all forwarded through discoveryJNI. Both constructors that take no pointer create a
 * new native list, which this wrapper owns and frees in delete().
 */
package com.prisatro.corefacade.discovery;

public class FavoriteList {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public FavoriteList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FavoriteList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_FavoriteList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FavoriteList() {
    this(discoveryJNI.new_FavoriteList__SWIG_0(), true);
  }

  /**
   * The capacity goes to a separate native constructor. Sizes and capacities are long, but the
   * indexes used by get and set are int.
   */
  public FavoriteList(long capacity) {
    this(discoveryJNI.new_FavoriteList__SWIG_1(capacity), true);
  }

  public long size() {
    return discoveryJNI.FavoriteList_size(swigCPtr, this);
  }

  public long capacity() {
    return discoveryJNI.FavoriteList_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    discoveryJNI.FavoriteList_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return discoveryJNI.FavoriteList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    discoveryJNI.FavoriteList_clear(swigCPtr, this);
  }

  public void add(FavoriteListItem x) {
    discoveryJNI.FavoriteList_add(swigCPtr, this, FavoriteListItem.getCPtr(x), x);
  }

  public FavoriteListItem get(int i) {
    long cPtr = discoveryJNI.FavoriteList_get(swigCPtr, this, i);
    // Every get returns a new wrapper marked as owner of the returned pointer, so two gets of the
    // same index give two independent wrappers; a returned 0 gives null.
    return (cPtr == 0) ? null : new FavoriteListItem(cPtr, true);
  }

  public void set(int i, FavoriteListItem val) {
    discoveryJNI.FavoriteList_set(swigCPtr, this, i, FavoriteListItem.getCPtr(val), val);
  }

}
