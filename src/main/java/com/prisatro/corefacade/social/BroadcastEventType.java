/*
 * Wraps a native broadcast event descriptor: a pointer plus an ownership flag, with its type id,
 * Flag and NotificationMode read and written through socialJNI as int codes. Enum values go out as
 * swigValue() codes and come back through each enum's swigToEnum, which throws
 * IllegalArgumentException for a code it cannot match. Static isClassOf and cast helpers take any
 * BroadcastEventType, and cast results become new owning wrappers. delete is synchronized and
 * clears the pointer, so later calls and finalize do nothing.
 */
package com.prisatro.corefacade.social;

public class BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public BroadcastEventType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BroadcastEventType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_BroadcastEventType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The nested enum gives its two constants the codes 0 and 1 from its own SwigNext counter, which
   * is separate from the counter in BroadcastEventTypeId.
   */
  public enum Flag {
    DroppedIfNoListener,
    ExistsUntilBeingListened;

    public final int swigValue() {
      return swigValue;
    }

    public static Flag swigToEnum(int swigValue) {
      Flag[] swigValues = Flag.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Flag swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Flag.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Flag() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Flag(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Flag(Flag swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Creates a native event for the given id by passing its code, and owns the result; a null
   * typeId throws NullPointerException at swigValue() before any native call.
   */
  public BroadcastEventType(BroadcastEventTypeId typeId) {
    this(socialJNI.new_BroadcastEventType(typeId.swigValue()), true);
  }

  public Flag flag() {
    // The native int is mapped back with swigToEnum, so a code other than 0 or 1 raises
    // IllegalArgumentException here.
    return Flag.swigToEnum(socialJNI.BroadcastEventType_flag(swigCPtr, this));
  }

  public BroadcastEventTypeId typeId() {
    return BroadcastEventTypeId.swigToEnum(socialJNI.BroadcastEventType_typeId(swigCPtr, this));
  }

  public void setFlag(Flag flag) {
    socialJNI.BroadcastEventType_setFlag(swigCPtr, this, flag.swigValue());
  }

  public void setTypeId(BroadcastEventTypeId value) {
    socialJNI.BroadcastEventType_setTypeId(swigCPtr, this, value.swigValue());
  }

  public NotificationMode notificationMode() {
    return NotificationMode.swigToEnum(socialJNI.BroadcastEventType_notificationMode(swigCPtr, this));
  }

  public void setNotificationMode(NotificationMode value) {
    socialJNI.BroadcastEventType_setNotificationMode(swigCPtr, this, value.swigValue());
  }

  public String getType() {
    return socialJNI.BroadcastEventType_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType o) {
    return socialJNI.BroadcastEventType_isClassOf(BroadcastEventType.getCPtr(o), o);
  }

  public static BroadcastEventType cast(BroadcastEventType o) {
    // Zero from the native cast becomes null; any other pointer is wrapped with ownership.
    long cPtr = socialJNI.BroadcastEventType_cast(BroadcastEventType.getCPtr(o), o);
    return (cPtr == 0) ? null : new BroadcastEventType(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType o) {
    return socialJNI.BroadcastEventType_isConstClassOf(BroadcastEventType.getCPtr(o), o);
  }

  public static BroadcastEventType constCast(BroadcastEventType o) {
    long cPtr = socialJNI.BroadcastEventType_constCast(BroadcastEventType.getCPtr(o), o);
    return (cPtr == 0) ? null : new BroadcastEventType(cPtr, true);
  }

}
