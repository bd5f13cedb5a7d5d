/*
 * Represents a status post as a Java handle over a native SocialPostStatus object, reading and
 * writing the status text and content through socialJNI with the stored pointer. Instances come
 * from create or cast through a SocialFeedService, from wrapping a pointer, or from the protected
 * constructor, which makes an owned native object. delete releases this level, then the SocialPost
 * base.
 */
package com.prisatro.corefacade.social;

public class SocialPostStatus extends SocialPost {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SocialPostStatus(long cPtr, boolean cMemoryOwnDerived) {
    // The base always owns the upcast pointer, while this level's ownership comes from the caller.
    super(socialJNI.SocialPostStatus_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwnDerived;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialPostStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        // Ownership is cleared before this call, so a later delete or finalize skips the native
        // release.
        socialJNI.delete_SocialPostStatus(swigCPtr);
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
  public SocialPostStatus(social rawInstance) {
    super(rawInstance);
    swigCMemOwnDerived = false;
    // With no pointer and no ownership, this level's delete does nothing but reach the base.
    swigCPtr = 0;
  }
  
  public static SocialPostStatus cast(SocialCallBackDataType data, SocialFeedService service) {
	// Objects that already have this type are returned directly. All others, null included, are
	// converted by the service.
	if (data instanceof SocialPostStatus)
		return (SocialPostStatus)data;
	else
		return service.castToSocialPostStatus(data);
  }
  
  public static SocialPostStatus create (SocialFeedService service)
  {
  	return service.createSocialPostStatus();	
  }

 
  /**
   * @exclude
   *
   *  Default constructor to create new C++ instance.
   */
  protected SocialPostStatus() {
    this(socialJNI.new_SocialPostStatus(), true);
  }

  public void copyFrom(SocialPost other) {
    // A null other is passed as pointer 0 together with the null reference.
    socialJNI.SocialPostStatus_copyFrom(swigCPtr, this, SocialPost.getCPtr(other), other);
  }

  public void reset() {
    socialJNI.SocialPostStatus_reset(swigCPtr, this);
  }

  public String getType() {
    return socialJNI.SocialPostStatus_getType(swigCPtr, this);
  }

  public String status() {
    return socialJNI.SocialPostStatus_status(swigCPtr, this);
  }

  public void setStatus(String status) {
    socialJNI.SocialPostStatus_setStatus(swigCPtr, this, status);
  }

  public void setContent(String content) {
    socialJNI.SocialPostStatus_setContent(swigCPtr, this, content);
  }

}
