/*
 * Wraps a native post-added broadcast event behind a long handle and carries a SocialPost that is
 * read and replaced through socialJNI. Lifetime, type checks and casts work as in the other
 * BroadcastEventType wrappers here. delete, also run from finalize, frees the native side only
 * when this wrapper owns it.
 */
package com.prisatro.corefacade.social;

public class NewPostAddedNotification extends BroadcastEventType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public NewPostAddedNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.NewPostAddedNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NewPostAddedNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_NewPostAddedNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public NewPostAddedNotification() {
    this(socialJNI.new_NewPostAddedNotification(), true);
  }

  public String getType() {
    return socialJNI.NewPostAddedNotification_getType(swigCPtr, this);
  }

  public static boolean isClassOf(BroadcastEventType obj) {
    return socialJNI.NewPostAddedNotification_isClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewPostAddedNotification cast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewPostAddedNotification_cast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewPostAddedNotification(cPtr, true);
  }

  public static boolean isConstClassOf(BroadcastEventType obj) {
    return socialJNI.NewPostAddedNotification_isConstClassOf(BroadcastEventType.getCPtr(obj), obj);
  }

  public static NewPostAddedNotification constCast(BroadcastEventType obj) {
    long cPtr = socialJNI.NewPostAddedNotification_constCast(BroadcastEventType.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new NewPostAddedNotification(cPtr, true);
  }

  public SocialPost getPost() {
    long cPtr = socialJNI.NewPostAddedNotification_getPost(swigCPtr, this);
    // Each call builds a new SocialPost wrapper that owns the returned handle, so two calls give
    // two distinct Java objects; a zero handle gives null.
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }

  public void setPost(SocialPost post) {
    // A null post is passed as handle 0 through SocialPost.getCPtr, and the post object itself is
    // passed alongside it.
    socialJNI.NewPostAddedNotification_setPost(swigCPtr, this, SocialPost.getCPtr(post), post);
  }

}
