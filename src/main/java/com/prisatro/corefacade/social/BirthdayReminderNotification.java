/*
 * Wraps a native birthday reminder notification as a PostNotification and adds only its own
 * pointer, an ownership flag and a getType call. Construction passes an owned upcast pointer to
 * the parent, and delete releases this layer before the chain of parent delete calls; cast and
 * create go through the RelationService.
 */
package com.prisatro.corefacade.social;

public class BirthdayReminderNotification extends PostNotification {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public BirthdayReminderNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.BirthdayReminderNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BirthdayReminderNotification obj) {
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
        socialJNI.delete_BirthdayReminderNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Builds the wrapper from social data with pointer 0 and no ownership, so delete only runs the
   * parent's release.
   */
  public BirthdayReminderNotification( social data ) {
     super( data );
     swigCMemOwnDerived = false;
     swigCPtr = 0;
  }

  /**
   * An object that already has this type is returned as is, so no new wrapper and no new ownership
   * are created.
   */
  public static BirthdayReminderNotification cast( SocialCallBackDataType o, RelationService serv ) {
     if( o instanceof BirthdayReminderNotification ) {
      return (BirthdayReminderNotification)o;
     } else {
      BirthdayReminderNotification convObj = serv.castToBirthdayReminderNotification( o );
      return convObj;
    }
  }

  public static BirthdayReminderNotification create( RelationService serv ) {
      BirthdayReminderNotification convObj = serv.createBirthdayReminderNotification();
      return convObj;
  }

  protected BirthdayReminderNotification() {
     this(socialJNI.new_BirthdayReminderNotification(), true);
  }

  public String getType() {
    return socialJNI.BirthdayReminderNotification_getType(swigCPtr, this);
  }

}
