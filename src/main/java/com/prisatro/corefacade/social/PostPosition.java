/*
 * Java handle over a native post position made of three long values: post id, secondary post id
 * and local time. Setters and getters forward each field through socialJNI, static factories
 * return head and tail positions, and initWithPost fills the fields from a post.
 */
package com.prisatro.corefacade.social;

public class PostPosition {
  private transient long swigCPtr;
  /**
   * Protected rather than private, so subclasses and classes in this package can read or change
   * ownership.
   */
  protected transient boolean swigCMemOwn;

  public PostPosition(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PostPosition obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native delete and zeroing the address afterwards makes repeated
   * deletes and finalize harmless.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      socialJNI.delete_PostPosition(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void setPostId(long value) {
    socialJNI.PostPosition_postId_set(swigCPtr, this, value);
  }

  public long getPostId() {
    return socialJNI.PostPosition_postId_get(swigCPtr, this);
  }

  public void setSecondaryPostId(long value) {
    socialJNI.PostPosition_secondaryPostId_set(swigCPtr, this, value);
  }

  public long getSecondaryPostId() {
    return socialJNI.PostPosition_secondaryPostId_get(swigCPtr, this);
  }

  public void setLocalTime(long value) {
    socialJNI.PostPosition_localTime_set(swigCPtr, this, value);
  }

  public long getLocalTime() {
    return socialJNI.PostPosition_localTime_get(swigCPtr, this);
  }

  public PostPosition() {
    this(socialJNI.new_PostPosition(), true);
  }

  /**
   * Static factory; always wraps the returned address as owned, without checking for address 0.
   */
  public static PostPosition headPosition() {
    return new PostPosition(socialJNI.PostPosition_headPosition(), true);
  }

  public static PostPosition tailPosition() {
    return new PostPosition(socialJNI.PostPosition_tailPosition(), true);
  }

  /**
   * Fills this position in place from the post; the post's address is 0 when post is null.
   */
  public void initWithPost(SocialPost post) {
    socialJNI.PostPosition_initWithPost(swigCPtr, this, SocialPost.getCPtr(post), post);
  }

  public boolean hasMore() {
    return socialJNI.PostPosition_hasMore(swigCPtr, this);
  }

  public boolean isValidServerPostPosition() {
    return socialJNI.PostPosition_isValidServerPostPosition(swigCPtr, this);
  }

}
