/*
 * Wraps a native new-gift broadcast event behind a long handle and exposes a merged flag that is
 * read and written through socialJNI. The constructor hands an upcast handle to the
 * BroadcastEventType base and keeps its own handle and ownership flag. delete, reached explicitly
 * or through finalize, frees the native object once and then calls the base delete.
 */
package com.prisatro.corefacade.social;

public class NewGiftNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public NewGiftNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.NewGiftNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NewGiftNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so a finalizer and an explicit call cannot both see a non-zero owned handle and
   * run the native delete twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_NewGiftNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NewGiftNotification() {
    // Creates a new native object and owns it, so delete will free it.
    this(socialJNI.new_NewGiftNotification(), true);
  }

  public String getType() {
    return socialJNI.NewGiftNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType obj) {
    return socialJNI.NewGiftNotification_isClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewGiftNotification cast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewGiftNotification_cast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewGiftNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType obj) {
    return socialJNI.NewGiftNotification_isConstClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewGiftNotification constCast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewGiftNotification_constCast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewGiftNotification(cPtr, true);
  }

  public boolean isMerged() {
    return socialJNI.NewGiftNotification_isMerged(swigCPtr, this);
  }

  public void setIsMerged(boolean isMerged) {
    socialJNI.NewGiftNotification_setIsMerged(swigCPtr, this, isMerged);
  }

}
