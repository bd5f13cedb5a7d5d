/*
 * Holds the comments for one post together with cursors and counters, as a SocialCallBackDataType
 * subtype behind a long pointer. Every accessor forwards to socialJNI, and the comment vector
 * moves in and out by address. As in Comment, the base class gets its own upcast address marked as
 * owned, and delete releases this class's address before calling the base delete.
 */
package com.prisatro.corefacade.social;

public class CommentList extends SocialCallBackDataType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * cMemoryOwn governs only swigCPtr; the base's ownership flag is fixed at true.
   */
  public CommentList(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.CommentList_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CommentList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_CommentList(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CommentList() {
    this(socialJNI.new_CommentList(), true);
  }

  @Override public String getType() {
    return socialJNI.CommentList_getType(swigCPtr, this);
  }

  public long postId() {
    return socialJNI.CommentList_postId(swigCPtr, this);
  }

  public void setPostId(long value) {
    socialJNI.CommentList_setPostId(swigCPtr, this, value);
  }

  public long postTime() {
    return socialJNI.CommentList_postTime(swigCPtr, this);
  }

  public void setPostTime(long value) {
    socialJNI.CommentList_setPostTime(swigCPtr, this, value);
  }

  public String nextCursor() {
    return socialJNI.CommentList_nextCursor(swigCPtr, this);
  }

  public void setNextCursor(String value) {
    socialJNI.CommentList_setNextCursor(swigCPtr, this, value);
  }

  public String previousCursor() {
    return socialJNI.CommentList_previousCursor(swigCPtr, this);
  }

  public void setPreviousCursor(String value) {
    socialJNI.CommentList_setPreviousCursor(swigCPtr, this, value);
  }

  /**
   * The count is an int, while postId and the times are long.
   */
  public int totalCount() {
    return socialJNI.CommentList_totalCount(swigCPtr, this);
  }

  public void setTotalCount(int value) {
    socialJNI.CommentList_setTotalCount(swigCPtr, this, value);
  }

  public long serverTimeOfLastUpdatedComment() {
    return socialJNI.CommentList_serverTimeOfLastUpdatedComment(swigCPtr, this);
  }

  public void setServerTimeOfLastUpdatedComment(long value) {
    socialJNI.CommentList_setServerTimeOfLastUpdatedComment(swigCPtr, this, value);
  }

  /**
   * Each call, like constData, returns a new owning CommentVec for the address socialJNI gives, or
   * null for address 0.
   */
  public CommentVec data() {
    long cPtr = socialJNI.CommentList_data(swigCPtr, this);
    return (cPtr == 0) ? null : new CommentVec(cPtr, true);
  }

  public CommentVec constData() {
    long cPtr = socialJNI.CommentList_constData(swigCPtr, this);
    return (cPtr == 0) ? null : new CommentVec(cPtr, true);
  }

  /**
   * Passes the vector's address, or 0 if value is null.
   */
  public void setData(CommentVec value) {
    socialJNI.CommentList_setData(swigCPtr, this, CommentVec.getCPtr(value), value);
  }

}
