/*
 * Wraps a native request listener by address, with a flag telling whether Java must delete it. The
 * no-argument constructor builds the native object and connects this instance so native code can
 * dispatch onRequestSuccess and onRequestFail to Java overrides. Calling these directly forwards
 * the string and, for success, the wrapper's address plus the wrapper itself.
 */
package com.prisatro.corefacade.live;

public class UserLiveStatusRequestListener {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public UserLiveStatusRequestListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UserLiveStatusRequestListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_UserLiveStatusRequestListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // The flag is cleared before notifying native code, so a later delete here only forgets the
    // address.
    swigCMemOwn = false;
    liveJNI.UserLiveStatusRequestListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    liveJNI.UserLiveStatusRequestListener_change_ownership(this, swigCPtr, true);
  }

  public void onRequestSuccess(String arg1, StreamDetailPointerWrapper arg2) {
    liveJNI.UserLiveStatusRequestListener_onRequestSuccess(swigCPtr, this, arg1, StreamDetailPointerWrapper.getCPtr(arg2), arg2);
  }

  public void onRequestFail(String arg1) {
    liveJNI.UserLiveStatusRequestListener_onRequestFail(swigCPtr, this, arg1);
  }

  public UserLiveStatusRequestListener() {
    this(liveJNI.new_UserLiveStatusRequestListener(), true);
    liveJNI.UserLiveStatusRequestListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
