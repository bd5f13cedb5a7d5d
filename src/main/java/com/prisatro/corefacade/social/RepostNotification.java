/*
 * Java-side handle over a native repost notification, reached only through socialJNI calls keyed
 * by swigCPtr. Construction from a raw pointer hands the upcast pointer to BaseNotification and
 * keeps the derived pointer here, so two handles track one native object. delete() frees the
 * derived object when it is owned, then always runs the base delete. Each getter wraps a returned
 * native pointer in a fresh Java object, and each setter passes both the argument's pointer and
 * the argument itself to the native side.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.IntVector;
import com.prisatro.corefacade.util.LongLongVector;
import com.prisatro.corefacade.util.StringVector;

public  class RepostNotification extends BaseNotification {
  /**
   * Pointer to the derived native object; it is 0 once deleted or when built from a social
   * service, and every accessor forwards it unchanged.
   */
  private transient long swigCPtr;
  /**
   * Ownership of the derived pointer only; the base class keeps its own flag for the upcast
   * pointer.
   */
  private transient boolean swigCMemOwnDerived;

  public RepostNotification(long cPtr, boolean bFutureUse) {
    // The base always receives ownership true for the upcast pointer, whatever bFutureUse says;
    // only the derived pointer's ownership follows the argument.
    super(socialJNI.RepostNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RepostNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native free, so a second call
   * (for example from finalize after an explicit delete) skips it, and the pointer is zeroed
   * whether or not it was owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_RepostNotification(swigCPtr);
      }
      swigCPtr=0;
    }
    // Runs on every call, even when swigCPtr was already 0, so the base handle is released too.
    super.delete();
  }

  public RepostNotification(social service) {
    super(service);
    // No native object is made here, so delete() only forwards to the base.
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }

  static public RepostNotification cast(SocialCallBackDataType obj, RelationService service) {
    // Returns the same instance when obj already has this type; otherwise the conversion is left
    // to the service.
    return obj instanceof RepostNotification ? (RepostNotification)obj : service.castToRepostNotification(obj);
  }

  static public RepostNotification create(RelationService service) {
     return service.createRepostNotification();
  }

  protected RepostNotification() {
    this(socialJNI.new_RepostNotification(), true);
  }

  public String getType() {
    return socialJNI.RepostNotification_getType(swigCPtr, this);
  }

  public Profile profile() {
    long cPtr = socialJNI.RepostNotification_profile(swigCPtr, this);
    // A zero pointer from the native side yields null; otherwise the new wrapper owns its pointer
    // and releases it on delete or finalize.
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public void setProfile(Profile profile) {
    socialJNI.RepostNotification_setProfile(swigCPtr, this, Profile.getCPtr(profile), profile);
  }

  public SocialPost repost() {
    long cPtr = socialJNI.RepostNotification_repost(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }

  public void setRepost(SocialPost repost) {
    socialJNI.RepostNotification_setRepost(swigCPtr, this, SocialPost.getCPtr(repost), repost);
  }

  public SocialPost originalPost() {
    long cPtr = socialJNI.RepostNotification_originalPost(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }

  public void setOriginalPost(SocialPost originalPost) {
    socialJNI.RepostNotification_setOriginalPost(swigCPtr, this, SocialPost.getCPtr(originalPost), originalPost);
  }

  public PostType originalPostType() {
    // Throws IllegalArgumentException if the native int matches no PostType constant.
    return PostType.swigToEnum(socialJNI.RepostNotification_originalPostType(swigCPtr, this));
  }

  public void setOriginalPostType(PostType type) {
    // A null type throws NullPointerException before the native call.
    socialJNI.RepostNotification_setOriginalPostType(swigCPtr, this, type.swigValue());
  }

  public StringVector reposterIds() {
    long cPtr = socialJNI.RepostNotification_reposterIds(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setReposterIds(StringVector reposterIds) {
    socialJNI.RepostNotification_setReposterIds(swigCPtr, this, StringVector.getCPtr(reposterIds), reposterIds);
  }

  public IntVector messageIds() {
    long cPtr = socialJNI.RepostNotification_messageIds(swigCPtr, this);
    return (cPtr == 0) ? null : new IntVector(cPtr, true);
  }

  public void setMessageIds(IntVector messageIds) {
    socialJNI.RepostNotification_setMessageIds(swigCPtr, this, IntVector.getCPtr(messageIds), messageIds);
  }

  public LongLongVector timestamps() {
    long cPtr = socialJNI.RepostNotification_timestamps(swigCPtr, this);
    return (cPtr == 0) ? null : new LongLongVector(cPtr, true);
  }

  public void setTimestamps(LongLongVector timestamps) {
    socialJNI.RepostNotification_setTimestamps(swigCPtr, this, LongLongVector.getCPtr(timestamps), timestamps);
  }

}
