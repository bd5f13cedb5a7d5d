/*
 * Represents one comment as a SocialCallBackDataType subtype held behind a long pointer, with each
 * getter and setter forwarding to socialJNI. The base class gets a separate upcast address, while
 * this class keeps its own address and ownership in swigCPtr and swigCMemOwnDerived. Enum fields
 * cross as int codes: setters send swigValue and getters decode with swigToEnum.
 */
package com.prisatro.corefacade.social;

public class Comment extends SocialCallBackDataType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The base receives the address from Comment_SWIGSmartPtrUpcast and is told it owns it whatever
   * cMemoryOwn says; cMemoryOwn governs only swigCPtr.
   */
  public Comment(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.Comment_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Comment obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases this class's address first, then always runs the base class's delete, so one call
   * handles both addresses.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_Comment(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Comment() {
    this(socialJNI.new_Comment(), true);
  }

  @Override public String getType() {
    return socialJNI.Comment_getType(swigCPtr, this);
  }

  public String commentId() {
    return socialJNI.Comment_commentId(swigCPtr, this);
  }

  public void setCommentId(String value) {
    socialJNI.Comment_setCommentId(swigCPtr, this, value);
  }

  /**
   * An int from socialJNI that matches no CommentType, such as 9, makes swigToEnum throw
   * IllegalArgumentException.
   */
  public CommentType commentType() {
    return CommentType.swigToEnum(socialJNI.Comment_commentType(swigCPtr, this));
  }

  /**
   * A null value throws NullPointerException at swigValue() before socialJNI is called.
   */
  public void setCommentType(CommentType value) {
    socialJNI.Comment_setCommentType(swigCPtr, this, value.swigValue());
  }

  public String commentText() {
    return socialJNI.Comment_commentText(swigCPtr, this);
  }

  public void setCommentText(String value) {
    socialJNI.Comment_setCommentText(swigCPtr, this, value);
  }

  public long postId() {
    return socialJNI.Comment_postId(swigCPtr, this);
  }

  public void setPostId(long value) {
    socialJNI.Comment_setPostId(swigCPtr, this, value);
  }

  /**
   * Null only for address 0; a non-null Profile owns its address.
   */
  public Profile profile() {
    long cPtr = socialJNI.Comment_profile(swigCPtr, this);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public void setProfile(Profile value) {
    socialJNI.Comment_setProfile(swigCPtr, this, Profile.getCPtr(value), value);
  }

  public long localTime() {
    return socialJNI.Comment_localTime(swigCPtr, this);
  }

  public void setLocalTime(long value) {
    socialJNI.Comment_setLocalTime(swigCPtr, this, value);
  }

  public long serverTime() {
    return socialJNI.Comment_serverTime(swigCPtr, this);
  }

  public void setServerTime(long value) {
    socialJNI.Comment_setServerTime(swigCPtr, this, value);
  }

  public boolean canBeDeletedByMe() {
    return socialJNI.Comment_canBeDeletedByMe(swigCPtr, this);
  }

  public void setCanBeDeletedByMe(boolean value) {
    socialJNI.Comment_setCanBeDeletedByMe(swigCPtr, this, value);
  }

  public ProfileType accountType() {
    return ProfileType.swigToEnum(socialJNI.Comment_accountType(swigCPtr, this));
  }

  public void setAccountType(ProfileType value) {
    socialJNI.Comment_setAccountType(swigCPtr, this, value.swigValue());
  }

  /**
   * No matching setter exists in this class.
   */
  public long displayTime() {
    return socialJNI.Comment_displayTime(swigCPtr, this);
  }

}
