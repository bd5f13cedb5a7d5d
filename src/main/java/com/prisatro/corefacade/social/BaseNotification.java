/*
 * Base wrapper for native notifications, built on SocialCallBackDataType: it gives the base class
 * an owned upcast pointer and keeps its own pointer for the notification fields. The timestamp,
 * new flag and sent flag are read and written straight through socialJNI on that pointer, so
 * nothing is cached in Java. Instances come from native pointers, from the RelationService through
 * cast or create, or from the protected constructor, which makes a new native object that the
 * wrapper owns.
 */
package com.prisatro.corefacade.social;

public class BaseNotification extends SocialCallBackDataType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public BaseNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.BaseNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BaseNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees this layer's native object only when this wrapper owns it, and clears the pointer so a
   * second call or finalize skips it. The base class then releases its own upcast pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_BaseNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BaseNotification( social data ) {
     super( data );
     swigCMemOwnDerived = false;
     swigCPtr = 0;
  }

  public static BaseNotification cast( SocialCallBackDataType o, RelationService serv ) {
     if( o instanceof BaseNotification ) {
      return (BaseNotification)o;
     } else {
      BaseNotification convObj = serv.castToBaseNotification( o );
      return convObj;
    }
  }

  public static BaseNotification create( RelationService serv ) {
      BaseNotification convObj = serv.createBaseNotification();
      return convObj;
  }

  protected BaseNotification() {
     this(socialJNI.new_BaseNotification(), true);
  }

  public String getType() {
    return socialJNI.BaseNotification_getType(swigCPtr, this);
  }

  public long timestamp() {
    return socialJNI.BaseNotification_timestamp(swigCPtr, this);
  }

  public void setTimestamp(long value) {
    socialJNI.BaseNotification_setTimestamp(swigCPtr, this, value);
  }

  public boolean isNew() {
    return socialJNI.BaseNotification_isNew(swigCPtr, this);
  }

  public void setIsNew(boolean value) {
    socialJNI.BaseNotification_setIsNew(swigCPtr, this, value);
  }

  public boolean isTcSent() {
    return socialJNI.BaseNotification_isTcSent(swigCPtr, this);
  }

  public void setIsTcSent(boolean value) {
    socialJNI.BaseNotification_setIsTcSent(swigCPtr, this, value);
  }

}
