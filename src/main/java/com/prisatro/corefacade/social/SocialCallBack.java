/*
 * Java handle for a native callback object; its callback and broadcast calls forward data wrappers
 * to the native side. The no-argument constructor creates the native object and links this Java
 * instance to it. The ownership methods keep the Java flag and the native side in step, so only
 * one side frees the object.
 */
package com.prisatro.corefacade.social;

public class SocialCallBack {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SocialCallBack(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialCallBack obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_SocialCallBack(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first so the following delete() zeroes the pointer without freeing the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Updates the Java flag before telling the native side, so a later delete() will not free what
    // native code now owns.
    socialJNI.SocialCallBack_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    socialJNI.SocialCallBack_change_ownership(this, swigCPtr, true);
  }

  public void callback(SocialCallBackDataTypePointerWrapper wrapper) {
    socialJNI.SocialCallBack_callback(swigCPtr, this, SocialCallBackDataTypePointerWrapper.getCPtr(wrapper), wrapper);
  }

  public void broadcast(BroadcastEventTypePointerWrapper wrapper) {
    socialJNI.SocialCallBack_broadcast(swigCPtr, this, BroadcastEventTypePointerWrapper.getCPtr(wrapper), wrapper);
  }

  public SocialCallBack() {
    this(socialJNI.new_SocialCallBack(), true);
    // Must follow this(...), which sets the swigCPtr and swigCMemOwn values that the link call
    // passes on.
    socialJNI.SocialCallBack_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
