/*
 * Holds the parameters for creating a repost as a Java handle over a native object, with each
 * getter and setter passing the stored pointer to socialJNI. Construction passes an upcast pointer
 * to the SocialPostParams base with ownership and keeps the derived pointer and ownership flag
 * here. delete releases this level first, then the base.
 */
package com.prisatro.corefacade.social;

public class SocialPostRepostParams extends SocialPostParams {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SocialPostRepostParams(long cPtr, boolean cMemoryOwnDerived) {
    // The base always owns the upcast pointer, whatever cMemoryOwnDerived says.
    super(socialJNI.SocialPostRepostParams_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwnDerived;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialPostRepostParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        // The flag is cleared before the native delete, which keeps the release to a single call
        // even if delete and finalize both run.
        socialJNI.delete_SocialPostRepostParams(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public SocialPostRepostParams() {
    // The no-argument constructor creates a new native object and owns it.
    this(socialJNI.new_SocialPostRepostParams(), true);
  }

  public long upstreamPostId() {
    return socialJNI.SocialPostRepostParams_upstreamPostId(swigCPtr, this);
  }

  public void setUpstreamPostId(long upstreamPostId) {
    socialJNI.SocialPostRepostParams_setUpstreamPostId(swigCPtr, this, upstreamPostId);
  }

  public long originalPostId() {
    return socialJNI.SocialPostRepostParams_originalPostId(swigCPtr, this);
  }

  public void setOriginalPostId(long originalPostId) {
    socialJNI.SocialPostRepostParams_setOriginalPostId(swigCPtr, this, originalPostId);
  }

  public String originalPostUserId() {
    return socialJNI.SocialPostRepostParams_originalPostUserId(swigCPtr, this);
  }

  public void setOriginalPostUserId(String originalPostUserId) {
    socialJNI.SocialPostRepostParams_setOriginalPostUserId(swigCPtr, this, originalPostUserId);
  }

  public PostType originalPostType() {
    return PostType.swigToEnum(socialJNI.SocialPostRepostParams_originalPostType(swigCPtr, this));
  }

  public void setOriginalPostType(PostType postType) {
    // A null postType throws NullPointerException at swigValue before any native call.
    socialJNI.SocialPostRepostParams_setOriginalPostType(swigCPtr, this, postType.swigValue());
  }

}
