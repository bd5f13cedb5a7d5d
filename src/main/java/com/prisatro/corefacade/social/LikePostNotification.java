/*
 * Exposes a native post-like notification through Java getters and setters, each forwarding the
 * derived native pointer to socialJNI. Vector and object results come back as new wrappers, or
 * null for a zero pointer. Construction, cleanup and casting follow the same two-pointer scheme as
 * the other notifications: the upcast pointer goes to BaseNotification, and delete frees the
 * derived object first.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.IntVector;
import com.prisatro.corefacade.util.LongLongVector;
import com.prisatro.corefacade.util.StringVector;

public class LikePostNotification extends BaseNotification {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public LikePostNotification(long cPtr, boolean cMemoryOwn) {
    // The upcast pointer is always owned by the base class. cMemoryOwn decides only whether this
    // class frees cPtr.
    super(socialJNI.LikePostNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LikePostNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // Cleared first, so repeated delete calls, including the one from finalize, free the
        // native object at most once.
        swigCMemOwnDerived = false;
        socialJNI.delete_LikePostNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Called unconditionally, so the base pointer is released even after this level was already
    // cleared.
    super.delete();
  }

  public LikePostNotification(social s) {
    super(s);
    swigCMemOwnDerived = false;
    // Leaves this level without a native object, so getCPtr returns 0 here.
    swigCPtr = 0;
  }

  // Uses a plain Java cast when possible, otherwise lets the service convert the object.
  public static LikePostNotification cast(SocialCallBackDataType other, RelationService relationService) {
    // Null other takes the service branch. A matching instance never touches relationService.
    return other instanceof LikePostNotification ? (LikePostNotification) other
        : relationService.castToLikePostNotification(other);
  }

  public static LikePostNotification create(RelationService relationService) {
    return relationService.createLikePostNotification();
  }

  protected LikePostNotification() {
    this(socialJNI.new_LikePostNotification(), true);
  }

  public String getType() {
    return socialJNI.LikePostNotification_getType(swigCPtr, this);
  }

  public SocialPost likePost() {
    long cPtr = socialJNI.LikePostNotification_likePost(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }

  public void setLikePost(SocialPost post) {
    socialJNI.LikePostNotification_setLikePost(swigCPtr, this, SocialPost.getCPtr(post), post);
  }

  public Profile profile() {
    long cPtr = socialJNI.LikePostNotification_profile(swigCPtr, this);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public void setProfile(Profile node) {
    socialJNI.LikePostNotification_setProfile(swigCPtr, this, Profile.getCPtr(node), node);
  }

  public StringVector likerIds() {
    long cPtr = socialJNI.LikePostNotification_likerIds(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setLikerIds(StringVector items) {
    socialJNI.LikePostNotification_setLikerIds(swigCPtr, this, StringVector.getCPtr(items), items);
  }

  public IntVector messageIds() {
    long cPtr = socialJNI.LikePostNotification_messageIds(swigCPtr, this);
    return (cPtr == 0) ? null : new IntVector(cPtr, true);
  }

  public void setMessageIds(IntVector items) {
    socialJNI.LikePostNotification_setMessageIds(swigCPtr, this, IntVector.getCPtr(items), items);
  }

  public LongLongVector timestamps() {
    long cPtr = socialJNI.LikePostNotification_timestamps(swigCPtr, this);
    // Like the other vector getters, every call returns a new owning LongLongVector, or null when
    // the native side yields no pointer.
    return (cPtr == 0) ? null : new LongLongVector(cPtr, true);
  }

  public void setTimestamps(LongLongVector items) {
    socialJNI.LikePostNotification_setTimestamps(swigCPtr, this, LongLongVector.getCPtr(items), items);
  }

}
