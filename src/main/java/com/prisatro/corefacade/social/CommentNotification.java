/*
 * Represents a notification about comments on a post as a BaseNotification subtype behind a long
 * pointer, carrying a post, its author, a profile list and several id and timestamp vectors.
 * Callers obtain instances through create or cast, both of which go through a RelationService. The
 * pointer constructor splits ownership between this class and the base as the other subtypes do.
 * Each vector getter wraps the returned address in a new owning util vector.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.IntVector;
import com.prisatro.corefacade.util.LongLongVector;
import com.prisatro.corefacade.util.StringVector;

public class CommentNotification extends BaseNotification {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public CommentNotification(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.CommentNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CommentNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases this class's address at most once, then calls the base delete every time, including
   * after an earlier delete or when the object was built from socialCore.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_CommentNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }


  /**
   * Hands socialCore to the base and leaves this class with no address and no ownership, so delete
   * skips the derived release and every accessor passes address 0 to socialJNI.
   */
  public CommentNotification(social socialCore) {
    super(socialCore);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }

  /**
   * An object that is already a CommentNotification is returned as it is; anything else, including
   * null, goes to relationService.castToCommentNotification, and in that case a null
   * relationService throws NullPointerException.
   */
  public static CommentNotification cast(SocialCallBackDataType dataType, RelationService relationService) {

    if (dataType instanceof CommentNotification)
      return(CommentNotification) dataType;
    else
      return relationService.castToCommentNotification(dataType);
  }

  /**
   * The RelationService builds the instance; this method only forwards to it.
   */
  public static CommentNotification create(RelationService relationService) {
    return relationService.createCommentNotification();
  }


  /**
   * Protected, so outside the package only subclasses can call it; it asks socialJNI for a new
   * object and owns it.
   */
  protected CommentNotification() {
    this(socialJNI.new_CommentNotification(), true);
  }

  @Override public String getType() {
    return socialJNI.CommentNotification_getType(swigCPtr, this);
  }

  public SocialPost post() {
    long cPtr = socialJNI.CommentNotification_post(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }

  public void setPost(SocialPost value) {
    socialJNI.CommentNotification_setPost(swigCPtr, this, SocialPost.getCPtr(value), value);
  }

  public Profile postAuthor() {
    long cPtr = socialJNI.CommentNotification_postAuthor(swigCPtr, this);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public void setPostAuthor(Profile value) {
    socialJNI.CommentNotification_setPostAuthor(swigCPtr, this, Profile.getCPtr(value), value);
  }

  public ProfileList profileList() {
    long cPtr = socialJNI.CommentNotification_profileList(swigCPtr, this);
    return (cPtr == 0) ? null : new ProfileList(cPtr, true);
  }

  public void setProfileList(ProfileList value) {
    socialJNI.CommentNotification_setProfileList(swigCPtr, this, ProfileList.getCPtr(value), value);
  }

  /**
   * Comment ids are strings while message ids are ints; each such getter returns null for address
   * 0 and otherwise a new owning vector.
   */
  public StringVector commentIds() {
    long cPtr = socialJNI.CommentNotification_commentIds(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setCommentIds(StringVector value) {
    socialJNI.CommentNotification_setCommentIds(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public IntVector messageIds() {
    long cPtr = socialJNI.CommentNotification_messageIds(swigCPtr, this);
    return (cPtr == 0) ? null : new IntVector(cPtr, true);
  }

  public void setMessageIds(IntVector value) {
    socialJNI.CommentNotification_setMessageIds(swigCPtr, this, IntVector.getCPtr(value), value);
  }

  public LongLongVector timestamps() {
    long cPtr = socialJNI.CommentNotification_timestamps(swigCPtr, this);
    return (cPtr == 0) ? null : new LongLongVector(cPtr, true);
  }

  public void setTimestamps(LongLongVector value) {
    socialJNI.CommentNotification_setTimestamps(swigCPtr, this, LongLongVector.getCPtr(value), value);
  }

}
