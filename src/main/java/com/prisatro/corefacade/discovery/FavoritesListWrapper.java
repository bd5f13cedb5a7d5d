/*
 * Wraps a native object built from a FavoriteList and hands that list back from data(). Unlike
 * most wrappers here, its ownership flag is protected, so subclasses can read or change it.
 */
package com.prisatro.corefacade.discovery;

public class FavoritesListWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FavoritesListWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FavoritesListWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_FavoritesListWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes both the list's pointer and the list object; a null list sends pointer 0.
   */
  public FavoritesListWrapper(FavoriteList data) {
    this(discoveryJNI.new_FavoritesListWrapper(FavoriteList.getCPtr(data), data), true);
  }

  public FavoriteList data() {
    long cPtr = discoveryJNI.FavoritesListWrapper_data(swigCPtr, this);
    // Each call returns a new FavoriteList wrapper that owns the returned pointer.
    return (cPtr == 0) ? null : new FavoriteList(cPtr, true);
  }

}
