/*
 * Wraps a native profile-changed broadcast event held by a long handle, and getType and the static
 * type checks pass that handle with this object to socialJNI. The constructor gives an upcast
 * handle to the BroadcastEventType base and keeps its own handle and ownership flag for delete,
 * which runs explicitly or from finalize.
 */
package com.prisatro.corefacade.social;

public class MyProfileChangedNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public MyProfileChangedNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.MyProfileChangedNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MyProfileChangedNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete and the handle is zeroed, so a second call, such
   * as finalize after an explicit delete, skips the native delete; the base delete runs on every
   * call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_MyProfileChangedNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MyProfileChangedNotification() {
    this(socialJNI.new_MyProfileChangedNotification(), true);
  }

  public String getType() {
    return socialJNI.MyProfileChangedNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType obj) {
    return socialJNI.MyProfileChangedNotification_isClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static MyProfileChangedNotification cast(BroadcastEventType obj) {
    long cPtr = socialJNI.MyProfileChangedNotification_cast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new MyProfileChangedNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType obj) {
    return socialJNI.MyProfileChangedNotification_isConstClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static MyProfileChangedNotification constCast(BroadcastEventType obj) {
    long cPtr = socialJNI.MyProfileChangedNotification_constCast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new MyProfileChangedNotification(cPtr, true);
  }

}
