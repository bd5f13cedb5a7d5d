/*
 * Boxes a SocialCallBackDataType pointer in a native wrapper object, the form
 * SocialCallBack.callback takes. getPtr hands the pointee back as a plain base-type handle; a
 * subtype view comes from cast methods such as RepostNotification.cast.
 */
package com.prisatro.corefacade.social;

public class SocialCallBackDataTypePointerWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SocialCallBackDataTypePointerWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialCallBackDataTypePointerWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_SocialCallBackDataTypePointerWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SocialCallBackDataTypePointerWrapper(SocialCallBackDataType p) {
    // The new native wrapper is owned by this handle and freed by delete() or finalize.
    this(socialJNI.new_SocialCallBackDataTypePointerWrapper(SocialCallBackDataType.getCPtr(p), p), true);
  }

  public SocialCallBackDataType getPtr() {
    long cPtr = socialJNI.SocialCallBackDataTypePointerWrapper_getPtr(swigCPtr, this);
    // Each call returns a new handle that owns its pointer; a zero pointer gives null.
    return (cPtr == 0) ? null : new SocialCallBackDataType(cPtr, true);
  }

}
