/*
 * Java handle for a native timeline-refreshed broadcast event, layered on BroadcastEventType with
 * its own pointer and ownership flag. getType returns the event's type string from native code.
 * The static isClassOf and isConstClassOf methods test whether a generic BroadcastEventType is
 * this kind of event. cast and constCast convert it, returning null when the native call yields a
 * zero pointer.
 */
package com.prisatro.corefacade.social;

public class TimelineRefreshedNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The base wrapper always owns the upcast pointer, while bFutureUse controls only whether this
   * class frees the derived pointer.
   */
  public TimelineRefreshedNotification(long cPtr, boolean bFutureUse) {
    super(socialJNI.TimelineRefreshedNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TimelineRefreshedNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete, so repeated calls do not free the
   * derived object twice; super.delete then runs every time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_TimelineRefreshedNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public TimelineRefreshedNotification() {
    this(socialJNI.new_TimelineRefreshedNotification(), true);
  }

  public String getType() {
    return socialJNI.TimelineRefreshedNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType in_event_type) {
    return socialJNI.TimelineRefreshedNotification_isClassOf(BroadcastEventType.getCPtr(in_event_type), in_event_type);
  }

  /**
   * A nonzero result becomes a new wrapper that owns its pointer. It is distinct from
   * in_event_type, and each call creates a separate Java object.
   */
  public static TimelineRefreshedNotification cast(BroadcastEventType in_event_type) {
    long cPtr = socialJNI.TimelineRefreshedNotification_cast(BroadcastEventType.getCPtr(in_event_type), in_event_type);
    return (cPtr == 0) ? null : new TimelineRefreshedNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType in_event_type) {
    return socialJNI.TimelineRefreshedNotification_isConstClassOf(BroadcastEventType.getCPtr(in_event_type), in_event_type);
  }

  /**
   * Same pattern as cast, through the const native entry point.
   */
  public static TimelineRefreshedNotification constCast(BroadcastEventType in_event_type) {
    long cPtr = socialJNI.TimelineRefreshedNotification_constCast(BroadcastEventType.getCPtr(in_event_type), in_event_type);
    return (cPtr == 0) ? null : new TimelineRefreshedNotification(cPtr, true);
  }

}
