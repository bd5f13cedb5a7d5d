/*
 * Wraps a native birthday reminder push event as a PostPushNotification and adds static checks and
 * casts that take any BroadcastEventType. These pass the source's pointer, which getCPtr turns
 * into 0 for null, and the casts wrap any non-zero result in a new wrapper that owns it.
 */
package com.prisatro.corefacade.social;

public class BirthdayReminderPushNotification extends PostPushNotification {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public BirthdayReminderPushNotification(long cPtr, boolean cMemoryOwn) {
    // The parent receives the upcast pointer marked as owned, while this class keeps the original
    // pointer with the caller's ownership flag.
    super(socialJNI.BirthdayReminderPushNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BirthdayReminderPushNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_BirthdayReminderPushNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BirthdayReminderPushNotification() {
    this(socialJNI.new_BirthdayReminderPushNotification(), true);
  }

  public String getType() {
    return socialJNI.BirthdayReminderPushNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType o) {
    return socialJNI.BirthdayReminderPushNotification_isClassOf(BroadcastEventType.getCPtr(o), o);
  }

  public static BirthdayReminderPushNotification cast(BroadcastEventType o) {
    // A zero result from the native cast yields null; any other pointer is wrapped as owned, so
    // this wrapper frees it on delete.
    long cPtr = socialJNI.BirthdayReminderPushNotification_cast(BroadcastEventType.getCPtr(o), o);
    return (cPtr == 0) ? null : new BirthdayReminderPushNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType o) {
    return socialJNI.BirthdayReminderPushNotification_isConstClassOf(BroadcastEventType.getCPtr(o), o);
  }

  public static BirthdayReminderPushNotification constCast(BroadcastEventType o) {
    long cPtr = socialJNI.BirthdayReminderPushNotification_constCast(BroadcastEventType.getCPtr(o), o);
    return (cPtr == 0) ? null : new BirthdayReminderPushNotification(cPtr, true);
  }

}
