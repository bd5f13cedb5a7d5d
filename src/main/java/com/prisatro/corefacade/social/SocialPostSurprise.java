/*
 * Represents a surprise post keyed by an asset id as a Java handle over a native object, with each
 * property read or written through socialJNI on the stored pointer. It can be filled from another
 * post or from a parameters object, created or cast through a SocialFeedService, or built fresh
 * with the protected constructor, which owns the new native object. delete clears this level's
 * pointer and ownership, then calls the SocialPost base delete.
 */
package com.prisatro.corefacade.social;

public class SocialPostSurprise extends SocialPost {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SocialPostSurprise(long cPtr, boolean cMemoryOwnDerived) {
    super(socialJNI.SocialPostSurprise_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwnDerived;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialPostSurprise obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        // Ownership is cleared first, so the native release happens at most once across delete and
        // finalize.
        socialJNI.delete_SocialPostSurprise(swigCPtr);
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
  public SocialPostSurprise(social rawInstance) {
    super(rawInstance);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }
  
  public static SocialPostSurprise cast(SocialCallBackDataType data, SocialFeedService service) {
	// Returns an existing SocialPostSurprise as it is. Anything else, including null, goes to the
	// service.
	if (data instanceof SocialPostSurprise)
		return (SocialPostSurprise)data;
	else
		return service.castToSocialPostSurprise(data);
  }
  
  public static SocialPostSurprise create(SocialFeedService service)
  {
  	return service.createSocialPostSurprise();	
  }
 

  /**
   * @exclude
   *
   *  Default constructor to create new C++ instance.
   */
  protected SocialPostSurprise() {
    this(socialJNI.new_SocialPostSurprise(), true);
  }

  public void copyFrom(SocialPost other) {
    socialJNI.SocialPostSurprise_copyFrom__SWIG_0(swigCPtr, this, SocialPost.getCPtr(other), other);
  }

  public void copyFrom(SocialPostParams params) {
    // Takes a parameters object instead of a post, and a null params is passed as pointer 0.
    socialJNI.SocialPostSurprise_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(params), params);
  }

  public void reset() {
    socialJNI.SocialPostSurprise_reset(swigCPtr, this);
  }

  public String getType() {
    return socialJNI.SocialPostSurprise_getType(swigCPtr, this);
  }

  public long assetId() {
    return socialJNI.SocialPostSurprise_assetId(swigCPtr, this);
  }

  public void setAssetId(long assetId) {
    socialJNI.SocialPostSurprise_setAssetId(swigCPtr, this, assetId);
  }

  public void setContent(String content) {
    socialJNI.SocialPostSurprise_setContent(swigCPtr, this, content);
  }

}
