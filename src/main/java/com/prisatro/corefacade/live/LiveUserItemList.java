/*
 * Wraps a native record with two fields, a StringVector data and an int version, which are read
 * and written through liveJNI accessors. The two-argument constructor creates a new native record
 * and owns it. The (long, boolean) constructor wraps an existing address with the ownership it is
 * given.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.StringVector;

public class LiveUserItemList {
  /**
   * Protected rather than private like the other wrappers, so subclasses can read or change
   * ownership.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public LiveUserItemList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LiveUserItemList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_LiveUserItemList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * data is sent as its native address plus the object; null becomes address 0.
   */
  public void setData(StringVector data) {
    liveJNI.LiveUserItemList_data_set(swigCPtr, this, StringVector.getCPtr(data), data);
  }

  /**
   * Each call returns a new owning StringVector wrapper around the field's native address, or null
   * when it is 0.
   */
  public StringVector getData() {
    long cPtr = liveJNI.LiveUserItemList_data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setVersion(int version) {
    liveJNI.LiveUserItemList_version_set(swigCPtr, this, version);
  }

  public int getVersion() {
    return liveJNI.LiveUserItemList_version_get(swigCPtr, this);
  }

  public LiveUserItemList(StringVector data, int version) {
    this(liveJNI.new_LiveUserItemList(StringVector.getCPtr(data), data, version), true);
  }

}
