/*
 * Wraps a native repost broadcast event behind a long handle and exposes a merged flag kept only
 * on the native side. The constructor passes the upcast handle to BroadcastEventType with
 * ownership true and records its own handle and ownership flag. delete, also run from finalize,
 * uses that flag to free the native object at most once.
 */
package com.prisatro.corefacade.social;

public class NewRepostNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public NewRepostNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.NewRepostNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NewRepostNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_NewRepostNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NewRepostNotification() {
    this(socialJNI.new_NewRepostNotification(), true);
  }

  public String getType() {
    return socialJNI.NewRepostNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType obj) {
    return socialJNI.NewRepostNotification_isClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewRepostNotification cast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewRepostNotification_cast(BroadcastEventType.getCPtr(obj), obj);
    // A zero handle from the native cast gives null. Any other result is wrapped with ownership
    // set, so the new wrapper is responsible for freeing it.
    return (cPtr == 0) ? null : new NewRepostNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType obj) {
    return socialJNI.NewRepostNotification_isConstClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewRepostNotification constCast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewRepostNotification_constCast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewRepostNotification(cPtr, true);
  }

  public boolean isMerged() {
    // Reads the flag from the native object on each call, since no value is cached in Java.
    return socialJNI.NewRepostNotification_isMerged(swigCPtr, this);
  }

  public void setIsMerged(boolean isMerged) {
    socialJNI.NewRepostNotification_setIsMerged(swigCPtr, this, isMerged);
  }

}
