/*
 * Wraps a native friend-request broadcast event behind a long handle and exposes five fields
 * through paired getters and setters: count, local-push flag, name, friend account id and message
 * id. None of these values is stored in Java; each call reads or writes the native object through
 * socialJNI with this object's handle. delete, also called from finalize, frees the native object
 * when this wrapper owns it and then calls the base delete.
 */
package com.prisatro.corefacade.social;

public class NewFriendsRequestNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public NewFriendsRequestNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.NewFriendsRequestNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NewFriendsRequestNotification obj) {
    // Returns 0 for null, so a null wrapper reaches the native side as a zero handle.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_NewFriendsRequestNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NewFriendsRequestNotification() {
    // Creates a fresh native object and takes ownership of it, so the starting field values are
    // whatever the native constructor sets.
    this(socialJNI.new_NewFriendsRequestNotification(), true);
  }

  public int count() {
    return socialJNI.NewFriendsRequestNotification_count(swigCPtr, this);
  }

  public boolean isLocalPush() {
    return socialJNI.NewFriendsRequestNotification_isLocalPush(swigCPtr, this);
  }

  public String name() {
    return socialJNI.NewFriendsRequestNotification_name(swigCPtr, this);
  }

  public String friendAccountId() {
    return socialJNI.NewFriendsRequestNotification_friendAccountId(swigCPtr, this);
  }

  public int messageId() {
    return socialJNI.NewFriendsRequestNotification_messageId(swigCPtr, this);
  }

  public void setCount(int count) {
    socialJNI.NewFriendsRequestNotification_setCount(swigCPtr, this, count);
  }

  public void setIsLocalPush(boolean isLocalPush) {
    socialJNI.NewFriendsRequestNotification_setIsLocalPush(swigCPtr, this, isLocalPush);
  }

  public void setName(String name) {
    socialJNI.NewFriendsRequestNotification_setName(swigCPtr, this, name);
  }

  public void setFriendAccountId(String accountId) {
    socialJNI.NewFriendsRequestNotification_setFriendAccountId(swigCPtr, this, accountId);
  }

  public void setMessageId(int messageId) {
    socialJNI.NewFriendsRequestNotification_setMessageId(swigCPtr, this, messageId);
  }

  public String getType() {
    return socialJNI.NewFriendsRequestNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType obj) {
    return socialJNI.NewFriendsRequestNotification_isClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewFriendsRequestNotification cast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewFriendsRequestNotification_cast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewFriendsRequestNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType obj) {
    return socialJNI.NewFriendsRequestNotification_isConstClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  /**
   * Mirrors cast: a zero handle gives null, and any other handle is wrapped with ownership set, so
   * the new wrapper frees it on delete.
   */
  public static NewFriendsRequestNotification constCast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewFriendsRequestNotification_constCast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewFriendsRequestNotification(cPtr, true);
  }

}
