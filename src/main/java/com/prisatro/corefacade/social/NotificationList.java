/*
 * Wraps a native list of notifications behind a long handle and exposes it as a NotificationVec
 * through data, constData and setData. Instances come from the native constructors, a copy
 * constructor, or a RelationService through create and cast. delete, also run from finalize, frees
 * the native list only when this wrapper owns it and then calls the SocialCallBackDataType base
 * delete.
 */
package com.prisatro.corefacade.social;

public class NotificationList extends SocialCallBackDataType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public NotificationList(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.NotificationList_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NotificationList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_NotificationList(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }


  /**
   * Hands the social object to the base and leaves this class with no handle and no ownership, so
   * delete here only runs the base delete.
   */
  public NotificationList(social socialObject) {
    super(socialObject);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }


  public String getType() {
    return socialJNI.NotificationList_getType(swigCPtr, this);
  }

  public static NotificationList cast(SocialCallBackDataType obj, RelationService socialObject) {
     // An object that already is a NotificationList is returned unchanged without calling
     // socialObject; anything else is converted by the service.
     return (obj instanceof NotificationList ? (NotificationList) obj : socialObject.castToNotificationList(obj));
  }

  public static NotificationList create(RelationService socialObject) {
     return socialObject.createNotificationList();
  }

  protected NotificationList() {
    this(socialJNI.new_NotificationList__SWIG_0(), true);
  }

  public NotificationList(NotificationList rhs) {
    this(socialJNI.new_NotificationList__SWIG_1(NotificationList.getCPtr(rhs), rhs), true);
  }

  public NotificationVec data() {
    long cPtr = socialJNI.NotificationList_data(swigCPtr, this);
    return (cPtr == 0) ? null : new NotificationVec(cPtr, true);
  }

  public NotificationVec constData() {
    long cPtr = socialJNI.NotificationList_constData(swigCPtr, this);
    return (cPtr == 0) ? null : new NotificationVec(cPtr, true);
  }

  public void setData(NotificationVec data) {
    socialJNI.NotificationList_setData(swigCPtr, this, NotificationVec.getCPtr(data), data);
  }

}
