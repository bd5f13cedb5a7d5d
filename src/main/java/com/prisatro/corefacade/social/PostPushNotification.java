/*
 * Wraps a native post push-notification event in a Java object that keeps its address in swigCPtr
 * and passes that address to socialJNI in every accessor. The base BroadcastEventType gets an
 * upcast address of the same object, so delete releases this level first and then the base level.
 */
package com.prisatro.corefacade.social;

public class PostPushNotification extends BroadcastEventType {
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object; it is cleared before the native
   * delete, so a second delete call does nothing.
   */
  private transient boolean swigCMemOwnDerived;

  public PostPushNotification(long cPtr, boolean cMemoryOwn) {
    // The base class is always told it owns its upcast pointer, while ownership at this level
    // follows cMemoryOwn.
    super(socialJNI.PostPushNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PostPushNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_PostPushNotification(swigCPtr);
      }
      // Zeroed even when not owned, so later accessor calls pass 0 rather than a stale address.
      swigCPtr = 0;
    }
    super.delete();
  }

  public PostPushNotification(BroadcastEventTypeId typeId) {
    this(socialJNI.new_PostPushNotification(typeId.swigValue()), true);
  }

  public long postId() {
    return socialJNI.PostPushNotification_postId(swigCPtr, this);
  }

  public void setPostId(long postId) {
    socialJNI.PostPushNotification_setPostId(swigCPtr, this, postId);
  }

  public String friendAccountId() {
    return socialJNI.PostPushNotification_friendAccountId(swigCPtr, this);
  }

  public void setFriendAccountId(String accountId) {
    socialJNI.PostPushNotification_setFriendAccountId(swigCPtr, this, accountId);
  }

  public void setMessageId(int messageId) {
    socialJNI.PostPushNotification_setMessageId(swigCPtr, this, messageId);
  }

  public int messageId() {
    return socialJNI.PostPushNotification_messageId(swigCPtr, this);
  }

  public String getType() {
    return socialJNI.PostPushNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType _b) {
    return socialJNI.PostPushNotification_isClassOf(BroadcastEventType.getCPtr(_b), _b);
  }

  public static PostPushNotification cast(BroadcastEventType _b) {
    long cPtr = socialJNI.PostPushNotification_cast(BroadcastEventType.getCPtr(_b), _b);
    // A 0 result yields null; any other address gets a new wrapper marked as owning its memory.
    return (cPtr == 0) ? null : new PostPushNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType _b) {
    return socialJNI.PostPushNotification_isConstClassOf(BroadcastEventType.getCPtr(_b), _b);
  }

  public static PostPushNotification constCast(BroadcastEventType _b) {
    long cPtr = socialJNI.PostPushNotification_constCast(BroadcastEventType.getCPtr(_b), _b);
    return (cPtr == 0) ? null : new PostPushNotification(cPtr, true);
  }

}
