/*
 * Wraps a native favorite entry that holds one account ID string, read and written through
 * discoveryJNI accessors. The String constructor creates and owns a new native entry, while the
 * pointer constructor adopts an existing one with the ownership it is given.
 */
package com.prisatro.corefacade.discovery;

public class FavoriteListItem {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public FavoriteListItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FavoriteListItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_FavoriteListItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FavoriteListItem(String accountId) {
    this(discoveryJNI.new_FavoriteListItem(accountId), true);
  }

  public void setAccountId(String value) {
    discoveryJNI.FavoriteListItem_accountId_set(swigCPtr, this, value);
  }

  public String getAccountId() {
    return discoveryJNI.FavoriteListItem_accountId_get(swigCPtr, this);
  }

}
