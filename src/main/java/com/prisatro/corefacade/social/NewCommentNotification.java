/*
 * Wraps a native new-comment broadcast event behind a long handle and exposes its merged flag. The
 * flag's value lives only on the native side, because the Java object holds no copy. Construction,
 * the ownership-guarded delete run from finalize, and the static isClassOf and cast helpers pass
 * the handle to socialJNI in the same way as the other BroadcastEventType wrappers here.
 */
package com.prisatro.corefacade.social;

public class NewCommentNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The base class always receives an upcast handle with ownership true. This class records the
   * given cMemoryOwn flag and uses only that flag to decide whether its own native delete runs.
   */
  public NewCommentNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.NewCommentNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NewCommentNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_NewCommentNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NewCommentNotification() {
    this(socialJNI.new_NewCommentNotification(), true);
  }

  public String getType() {
    return socialJNI.NewCommentNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType obj) {
    return socialJNI.NewCommentNotification_isClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewCommentNotification cast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewCommentNotification_cast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewCommentNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType obj) {
    return socialJNI.NewCommentNotification_isConstClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewCommentNotification constCast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewCommentNotification_constCast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewCommentNotification(cPtr, true);
  }

  public boolean isMerged() {
    return socialJNI.NewCommentNotification_isMerged(swigCPtr, this);
  }

  public void setIsMerged(boolean isMerged) {
    socialJNI.NewCommentNotification_setIsMerged(swigCPtr, this, isMerged);
  }

}
