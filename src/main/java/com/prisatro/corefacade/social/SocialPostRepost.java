/*
 * Represents a repost as a Java handle over a native SocialPostRepost object, with every property
 * read and written through socialJNI calls on the stored pointer. Instances come from create or
 * cast, which delegate to a SocialFeedService, or from wrapping an existing pointer. The protected
 * constructor makes a fresh native object that this wrapper owns. Teardown clears this level's
 * pointer and ownership and then calls the SocialPost base delete.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.StringVector;

public class SocialPostRepost extends SocialPost {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SocialPostRepost(long cPtr, boolean cMemoryOwnDerived) {
    // The base SocialPost receives the upcast pointer with ownership true, while this level tracks
    // the derived pointer separately.
    super(socialJNI.SocialPostRepost_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwnDerived;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialPostRepost obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        // Ownership is dropped before the native delete, so a repeated delete, or the finalizer
        // after an explicit one, cannot release the object twice.
        socialJNI.delete_SocialPostRepost(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * @exclude
   *
   *  Dummy constructor to declare a field of this type without instantiating it.
   */
  public SocialPostRepost(social rawInstance) {
    super(rawInstance);
    // With a zero pointer and no ownership, this level's delete has nothing to release, so only
    // the base handles teardown.
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }
  
  public static SocialPostRepost cast(SocialCallBackDataType data, SocialFeedService service) {
	// An object that already is a SocialPostRepost is returned as it is. Anything else, including
	// null, goes to the service for conversion.
	if (data instanceof SocialPostRepost)
		return (SocialPostRepost)data;
	else
		return service.castToSocialPostRepost(data);
  }
  
  public static SocialPostRepost create(SocialFeedService service)
  {
  	return service.createSocialPostRepost();	
  }


  /**
   * @exclude
   *
   *  Default constructor to create new C++ instance.
   */
  protected SocialPostRepost() {
    this(socialJNI.new_SocialPostRepost(), true);
  }

  public void copyFrom(SocialPost other) {
    // A null other passes pointer 0 through SocialPost.getCPtr along with the Java reference.
    socialJNI.SocialPostRepost_copyFrom__SWIG_0(swigCPtr, this, SocialPost.getCPtr(other), other);
  }

  public void copyFrom(SocialPostParams params) {
    // This overload fills the repost from a parameters object rather than from another post.
    socialJNI.SocialPostRepost_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(params), params);
  }

  public void reset() {
    socialJNI.SocialPostRepost_reset(swigCPtr, this);
  }

  public String getType() {
    return socialJNI.SocialPostRepost_getType(swigCPtr, this);
  }

  public long upstreamPostId() {
    return socialJNI.SocialPostRepost_upstreamPostId(swigCPtr, this);
  }

  public void setUpstreamPostId(long upstreamPostId) {
    socialJNI.SocialPostRepost_setUpstreamPostId(swigCPtr, this, upstreamPostId);
  }

  public long originalPostId() {
    return socialJNI.SocialPostRepost_originalPostId(swigCPtr, this);
  }

  public void setOriginalPostId(long originalPostId) {
    socialJNI.SocialPostRepost_setOriginalPostId(swigCPtr, this, originalPostId);
  }

  public String originalPostUserId() {
    return socialJNI.SocialPostRepost_originalPostUserId(swigCPtr, this);
  }

  public void setOriginalPostUserId(String originalPostUserId) {
    socialJNI.SocialPostRepost_setOriginalPostUserId(swigCPtr, this, originalPostUserId);
  }

  public PostType originalPostType() {
    return PostType.swigToEnum(socialJNI.SocialPostRepost_originalPostType(swigCPtr, this));
  }

  public void setOriginalPostType(PostType postType) {
    // postType must not be null: swigValue is called before the native call, so null throws
    // NullPointerException.
    socialJNI.SocialPostRepost_setOriginalPostType(swigCPtr, this, postType.swigValue());
  }

  public RepostSource repostSource() {
    return RepostSource.swigToEnum(socialJNI.SocialPostRepost_repostSource(swigCPtr, this));
  }

  public void setRepostSource(RepostSource repostSource) {
    socialJNI.SocialPostRepost_setRepostSource(swigCPtr, this, repostSource.swigValue());
  }

  public StringVector autoReposters() {
    long cPtr = socialJNI.SocialPostRepost_autoReposters(swigCPtr, this);
    // A zero native pointer yields null. Otherwise a new StringVector wrapper is built with
    // ownership true, so each call returns a separate wrapper that owns what it points to.
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setAutoReposters(StringVector autoReposters) {
    // The vector's native pointer and its Java reference are both passed, as in copyFrom.
    socialJNI.SocialPostRepost_setAutoReposters(swigCPtr, this, StringVector.getCPtr(autoReposters), autoReposters);
  }

  public int autoReposterCount() {
    return socialJNI.SocialPostRepost_autoReposterCount(swigCPtr, this);
  }

  public void setAutoReposterCount(int autoReposterCount) {
    socialJNI.SocialPostRepost_setAutoReposterCount(swigCPtr, this, autoReposterCount);
  }

  public void setContent(String content) {
    socialJNI.SocialPostRepost_setContent(swigCPtr, this, content);
  }

}
