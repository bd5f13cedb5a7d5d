/*
 * Wraps a native new-post broadcast event behind a long handle and carries a list of user ids held
 * as a StringVector on the native side. setUserIds replaces the ids as a whole, addUserId appends
 * them one at a time, and getUserIds reads them back; each of these goes through socialJNI with
 * this object's handle. Lifetime, type checks and casts work as in the other BroadcastEventType
 * wrappers here.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.StringVector;

public class NewPostNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public NewPostNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.NewPostNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NewPostNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_NewPostNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NewPostNotification() {
    this(socialJNI.new_NewPostNotification(), true);
  }

  public String getType() {
    return socialJNI.NewPostNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType obj) {
    return socialJNI.NewPostNotification_isClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewPostNotification cast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewPostNotification_cast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewPostNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType obj) {
    return socialJNI.NewPostNotification_isConstClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewPostNotification constCast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewPostNotification_constCast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewPostNotification(cPtr, true);
  }

  public StringVector getUserIds() {
    long cPtr = socialJNI.NewPostNotification_getUserIds(swigCPtr, this);
    // Each call builds a new StringVector wrapper that owns the returned handle, and null comes
    // back when the native side returns 0.
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setUserIds(StringVector userIds) {
    socialJNI.NewPostNotification_setUserIds(swigCPtr, this, StringVector.getCPtr(userIds), userIds);
  }

  /**
   * Appends a single id without building a StringVector in Java.
   */
  public void addUserId(String userId) {
    socialJNI.NewPostNotification_addUserId(swigCPtr, this, userId);
  }

}
