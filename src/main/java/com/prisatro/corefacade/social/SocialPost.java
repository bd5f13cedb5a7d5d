/*
 * Wraps a native social post in a Java object. Every getter and setter forwards to a native call
 * with the stored pointer, so the post's fields live on the native side and not in Java fields.
 * Each instance keeps its own pointer, while the parent SocialCallBackDataType receives an upcast
 * pointer with ownership set to true. delete releases this layer's pointer before calling the
 * parent's delete. Instances come from the pointer constructor, the create factories, the feed
 * service, or cast, which reuses an object that already has this class before asking the feed to
 * convert one.
 */
package com.prisatro.corefacade.social;

public class SocialPost extends SocialCallBackDataType {
  /**
   * Native address of this post. It is 0 after delete, or when the object was built through the
   * social constructor; in both cases delete skips this layer's release.
   */
  private  transient long swigCPtr;

   /**
    * The parent always gets ownership of the upcast pointer. bMemoryOwn decides only whether
    * delete also frees this pointer through delete_SocialPost.
    */
   public SocialPost(long cPtr, boolean bMemoryOwn) {
        super(socialJNI.SocialPost_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = bMemoryOwn;
        swigCPtr = cPtr;
    }

      /**
       * Yields 0 for null, which is how copyFrom sends an absent argument to native code.
       */
      public static long getCPtr(SocialPost obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

  /**
   * Lets garbage collection release the native object when delete was never called explicitly.
   */
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete and the pointer is zeroed afterwards,
   * so a second call, from code or from finalize, skips the release. The parent's delete then
   * handles its own upcast pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_SocialPost(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

   /**
    * Builds only the parent part from the global object and leaves this class's pointer at 0.
    */
   public SocialPost(social global) {
     super(global);
  }

   /**
    * An object that already has this class is returned as is, with no native call. Anything else,
    * null included, goes to the feed for conversion.
    */
   public static SocialPost cast(SocialCallBackDataType data,SocialFeedService feed) {    return (data instanceof SocialPost)
              ? (SocialPost)data
              : feed.castToSocialPost(data);
    }

   public static SocialPost create(SocialFeedService feed) {    return feed.createSocialPost();
    }

    /**
     * A native result of 0 becomes null; otherwise the new wrapper owns the native object. A null
     * postType throws NullPointerException at swigValue.
     */
    public static SocialPost create(PostType postType,String subType) {long cPtr = socialJNI.SocialPost_create(postType.swigValue(), subType);    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
    }

   /**
    * Whether delete frees this class's native pointer. It is set only in the pointer constructor
    * and cleared on the first release.
    */
   private transient boolean swigCMemOwnDerived;

  /**
   * Allocates a fresh native post that this wrapper owns.
   */
  protected SocialPost() { this(socialJNI.new_SocialPost(), true);  }

   /**
    * The source's pointer and the source object are both handed to the native copy; a null source
    * is sent as pointer 0.
    */
   public void copyFrom(SocialPost post) {socialJNI.SocialPost_copyFrom__SWIG_0(swigCPtr, this, getCPtr(post), post); }

   public void copyFrom(SocialPostParams params) {socialJNI.SocialPost_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(params), params); }

   public void reset() {socialJNI.SocialPost_reset(swigCPtr, this); }

   public boolean isSupportedPost() {return socialJNI.SocialPost_isSupportedPost(swigCPtr, this); }

   public String getType() {return socialJNI.SocialPost_getType(swigCPtr, this); }

    public long postId() {return socialJNI.SocialPost_postId(swigCPtr, this); }

    public void setPostId(long value) {socialJNI.SocialPost_setPostId(swigCPtr, this, value); }

    public long secondaryPostId() {return socialJNI.SocialPost_secondaryPostId(swigCPtr, this); }

    public void setSecondaryPostId(long value) {socialJNI.SocialPost_setSecondaryPostId(swigCPtr, this, value); }

    public String userId() {return socialJNI.SocialPost_userId(swigCPtr, this); }

    public void setUserId(String value) {socialJNI.SocialPost_setUserId(swigCPtr, this, value); }

    /**
     * Converts the native integer through swigToEnum, which throws IllegalArgumentException if no
     * constant matches.
     */
    public ProfileType userType() {return ProfileType.swigToEnum(socialJNI.SocialPost_userType(swigCPtr, this)); }

    public void setUserType(ProfileType value) {socialJNI.SocialPost_setUserType(swigCPtr, this, value.swigValue()); }

    public PostType postType() {return PostType.swigToEnum(socialJNI.SocialPost_postType(swigCPtr, this)); }

    public void setPostType(PostType value) {socialJNI.SocialPost_setPostType(swigCPtr, this, value.swigValue()); }

    public String subType() {return socialJNI.SocialPost_subType(swigCPtr, this); }

    public void setSubType(String value) {socialJNI.SocialPost_setSubType(swigCPtr, this, value); }

    public String caption() {return socialJNI.SocialPost_caption(swigCPtr, this); }

    public void setCaption(String value) {socialJNI.SocialPost_setCaption(swigCPtr, this, value); }

    public long localTime() {return socialJNI.SocialPost_localTime(swigCPtr, this); }

    public void setLocalTime(long value) {socialJNI.SocialPost_setLocalTime(swigCPtr, this, value); }

    public long serverTime() {return socialJNI.SocialPost_serverTime(swigCPtr, this); }

    public void setServerTime(long value) {socialJNI.SocialPost_setServerTime(swigCPtr, this, value); }

    public int likedCount() {return socialJNI.SocialPost_likedCount(swigCPtr, this); }

    public void setLikedCount(int value) {socialJNI.SocialPost_setLikedCount(swigCPtr, this, value); }

    public boolean likedByMe() {return socialJNI.SocialPost_likedByMe(swigCPtr, this); }

    public void setLikedByMe(boolean value) {socialJNI.SocialPost_setLikedByMe(swigCPtr, this, value); }

    public long likeTimestamp() {return socialJNI.SocialPost_likeTimestamp(swigCPtr, this); }

    public void setLikeTimestamp(long value) {socialJNI.SocialPost_setLikeTimestamp(swigCPtr, this, value); }

    public String lastLiker() {return socialJNI.SocialPost_lastLiker(swigCPtr, this); }

    public void setLastLiker(String value) {socialJNI.SocialPost_setLastLiker(swigCPtr, this, value); }

    public int commentCount() {return socialJNI.SocialPost_commentCount(swigCPtr, this); }

    public void setCommentCount(int value) {socialJNI.SocialPost_setCommentCount(swigCPtr, this, value); }

    public boolean hasUnreadComment() {return socialJNI.SocialPost_hasUnreadComment(swigCPtr, this); }

    public void setHasUnreadComment(boolean value) {socialJNI.SocialPost_setHasUnreadComment(swigCPtr, this, value); }

    public long serverTimeOfLastUpdatedComment() {return socialJNI.SocialPost_serverTimeOfLastUpdatedComment(swigCPtr, this); }

    public void setServerTimeOfLastUpdatedComment(long value) {socialJNI.SocialPost_setServerTimeOfLastUpdatedComment(swigCPtr, this, value); }

    public long serverTimeOfLastReadComment() {return socialJNI.SocialPost_serverTimeOfLastReadComment(swigCPtr, this); }

    public void setServerTimeOfLastReadComment(long value) {socialJNI.SocialPost_setServerTimeOfLastReadComment(swigCPtr, this, value); }

    public int repostCount() {return socialJNI.SocialPost_repostCount(swigCPtr, this); }

    public void setRepostCount(int value) {socialJNI.SocialPost_setRepostCount(swigCPtr, this, value); }

    public boolean isFollowing() {return socialJNI.SocialPost_isFollowing(swigCPtr, this); }

    public void setIsFollowing(boolean value) {socialJNI.SocialPost_setIsFollowing(swigCPtr, this, value); }

    public int rewardPoints() {return socialJNI.SocialPost_rewardPoints(swigCPtr, this); }

    public void setRewardPoints(int value) {socialJNI.SocialPost_setRewardPoints(swigCPtr, this, value); }

    public String topGifter() {return socialJNI.SocialPost_topGifter(swigCPtr, this); }

    public void setTopGifter(String value) {socialJNI.SocialPost_setTopGifter(swigCPtr, this, value); }

    public String content() {return socialJNI.SocialPost_content(swigCPtr, this); }

    public void setContent(String value) {socialJNI.SocialPost_setContent(swigCPtr, this, value); }

}
