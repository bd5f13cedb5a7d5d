/*
 * Java handle over a native cursor for paging through a post list. It carries a PostPosition and a
 * direction flag saying whether newer posts are searched. Static factories build cursors for the
 * head, for the tail in a given direction, from a post, or from raw post id, secondary id and
 * local time. Every returned object owns its native memory.
 */
package com.prisatro.corefacade.social;

public class PostListCursor {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PostListCursor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PostListCursor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      socialJNI.delete_PostListCursor(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Each call wraps the returned address in a new owned PostPosition; unlike the factory methods
   * there is no check for address 0.
   */
  public PostPosition position() {
    return new PostPosition(socialJNI.PostListCursor_position(swigCPtr, this), true);
  }

  /**
   * Passes the position's address, 0 for null, together with the object.
   */
  public void setPosition(PostPosition position) {
    socialJNI.PostListCursor_setPosition(swigCPtr, this, PostPosition.getCPtr(position), position);
  }

  public boolean isSearchNewer() {
    return socialJNI.PostListCursor_isSearchNewer(swigCPtr, this);
  }

  public void setIsSearchNewer(boolean isSearchNewer) {
    socialJNI.PostListCursor_setIsSearchNewer(swigCPtr, this, isSearchNewer);
  }

  /**
   * Also returns a new owned wrapper on each call.
   */
  public PostPosition fromPostPositionIncluded() {
    return new PostPosition(socialJNI.PostListCursor_fromPostPositionIncluded(swigCPtr, this), true);
  }

  /**
   * This getter and the two below return single long values from the native cursor rather than a
   * PostPosition.
   */
  public long fromPostIdIncluded() {
    return socialJNI.PostListCursor_fromPostIdIncluded(swigCPtr, this);
  }

  public long fromSecondaryPostIdIncluded() {
    return socialJNI.PostListCursor_fromSecondaryPostIdIncluded(swigCPtr, this);
  }

  public long fromPostLocalTimeIncluded() {
    return socialJNI.PostListCursor_fromPostLocalTimeIncluded(swigCPtr, this);
  }

  public boolean isValidServerPostPosition() {
    return socialJNI.PostListCursor_isValidServerPostPosition(swigCPtr, this);
  }

  /**
   * Yields an independent native copy owned by the new wrapper, or null if the native side returns
   * address 0.
   */
  public PostListCursor clone() {
    long cPtr = socialJNI.PostListCursor_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new PostListCursor(cPtr, true);
  }

  public boolean hasMore() {
    return socialJNI.PostListCursor_hasMore(swigCPtr, this);
  }

  /**
   * Static factory; the head cursor belongs to no existing instance.
   */
  public static PostListCursor headCursor() {
    long cPtr = socialJNI.PostListCursor_headCursor();
    return (cPtr == 0) ? null : new PostListCursor(cPtr, true);
  }

  public boolean isHeadCursor() {
    return socialJNI.PostListCursor_isHeadCursor(swigCPtr, this);
  }

  /**
   * searchNewer sets the direction of the new tail cursor.
   */
  public static PostListCursor tailCursor(boolean searchNewer) {
    long cPtr = socialJNI.PostListCursor_tailCursor(searchNewer);
    return (cPtr == 0) ? null : new PostListCursor(cPtr, true);
  }

  /**
   * The post is passed by address together with its Java object; the result is null when native
   * code returns 0.
   */
  public static PostListCursor cursor(SocialPost post, boolean isSearchNewer) {
    long cPtr = socialJNI.PostListCursor_cursor(SocialPost.getCPtr(post), post, isSearchNewer);
    return (cPtr == 0) ? null : new PostListCursor(cPtr, true);
  }

  /**
   * The three longs mirror the post id, secondary post id and local time kept by PostPosition;
   * isAfterPost is passed through as given.
   */
  public static PostListCursor cursorToGetPostListFrom(long postId, long secondaryPostId, long postLocalTime, boolean isAfterPost) {
    long cPtr = socialJNI.PostListCursor_cursorToGetPostListFrom(postId, secondaryPostId, postLocalTime, isAfterPost);
    return (cPtr == 0) ? null : new PostListCursor(cPtr, true);
  }

  public PostListCursor() {
    this(socialJNI.new_PostListCursor(), true);
  }

}
