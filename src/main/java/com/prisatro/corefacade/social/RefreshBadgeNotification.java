/*
 * Wraps a native badge refresh event as a subclass of BroadcastEventType, carrying isMerged and
 * showInAppBanner flags. It keeps its own pointer and hands the base class an upcast pointer that
 * the base always owns. Its static methods test or convert a base event through native code.
 */
package com.prisatro.corefacade.social;

public class RefreshBadgeNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public RefreshBadgeNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.RefreshBadgeNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RefreshBadgeNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The derived object is released only if owned. super.delete then always runs, so both handles
   * are dropped even for a non-owning wrapper.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_RefreshBadgeNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public RefreshBadgeNotification() {
    this(socialJNI.new_RefreshBadgeNotification(), true);
  }

  public String getType() {
    return socialJNI.RefreshBadgeNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType obj) {
    return socialJNI.RefreshBadgeNotification_isClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  /**
   * Returns null when the native conversion yields zero; otherwise it returns a new owning
   * wrapper, separate from obj, with its own delete. constCast below follows the same rule.
   */
  public static RefreshBadgeNotification cast(BroadcastEventType obj) {
    long cPtr = socialJNI.RefreshBadgeNotification_cast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new RefreshBadgeNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType obj) {
    return socialJNI.RefreshBadgeNotification_isConstClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static RefreshBadgeNotification constCast(BroadcastEventType obj) {
    long cPtr = socialJNI.RefreshBadgeNotification_constCast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new RefreshBadgeNotification(cPtr, true);
  }

  public boolean isMerged() {
    return socialJNI.RefreshBadgeNotification_isMerged(swigCPtr, this);
  }

  public void setIsMerged(boolean isMerged) {
    socialJNI.RefreshBadgeNotification_setIsMerged(swigCPtr, this, isMerged);
  }

  public boolean showInAppBanner() {
    return socialJNI.RefreshBadgeNotification_showInAppBanner(swigCPtr, this);
  }

  public void setShowInAppBanner(boolean showInAppBanner) {
    socialJNI.RefreshBadgeNotification_setShowInAppBanner(swigCPtr, this, showInAppBanner);
  }

}
