/*
 * Represents a post tied to an app, with launch, install, image and dynamic-content links, a
 * content type and custom thumbnail settings. It is a Java handle over a native object that sits
 * under SocialPostGeneric. Every property is read or written through socialJNI using the stored
 * pointer, so the Java object holds only that pointer and an ownership flag. Instances come from
 * wrapping a pointer, from create or either cast overload through a service, or from the protected
 * constructor, which makes an owned native object. delete clears this level, then runs the
 * SocialPostGeneric teardown.
 */
package com.prisatro.corefacade.social;

public class SocialPostSDK extends SocialPostGeneric {
  /**
   * Pointer to the native derived object, set to zero by delete.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper releases the native object. It is false for the dummy constructor and for
   * pointers wrapped with false.
   */
  private transient boolean swigCMemOwnDerived;

  public SocialPostSDK(long cPtr, boolean cMemoryOwnDerived) {
    // SocialPostGeneric gets the upcast pointer with ownership true, independent of
    // cMemoryOwnDerived.
    super(socialJNI.SocialPostSDK_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwnDerived;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialPostSDK obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Dropping ownership first stops a second delete from releasing the native object again.
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_SocialPostSDK(swigCPtr);
      }
      swigCPtr = 0;
    }
    // This runs on each call, so the base also tears down when this level's pointer is already
    // zero.
    super.delete();
  }

  /**
   * @exclude
   *
   *  Dummy constructor to declare a field of this type without instantiating it.
   */
  public SocialPostSDK(social rawInstance) {
    super(rawInstance);
    // Leaves this level empty: with the pointer at zero, delete skips straight to the base.
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }
  
  public static SocialPostSDK cast(SocialCallBackDataType data, RelationService service) {
	// Returns the object unchanged when it already is a SocialPostSDK. Otherwise, including for
	// null, the RelationService does the conversion.
	if (data instanceof SocialPostSDK)
		return (SocialPostSDK)data;
	else
		return service.castToSocialPostSDK(data);
  }
  
  public static SocialPostSDK cast(SocialCallBackDataType data, SocialFeedService service) {
	// Same check as the RelationService overload, but conversion falls to the SocialFeedService.
	if (data instanceof SocialPostSDK)
		return (SocialPostSDK)data;
	else
		return service.castToSocialPostSDK(data);
  }

  public static SocialPostSDK create(SocialFeedService service) {
	// Creation goes through the service rather than through the protected constructor.
	return service.createSocialPostSDK();  
  }

  /**
   * @exclude
   */
   public static String SubType() {
    // A static native call that needs no instance pointer.
    return socialJNI.SocialPostSDK_SubType();
  }

 
  /**
   * @exclude
   *
   *  Default constructor to create new C++ instance.
   */
  protected SocialPostSDK() {
    this(socialJNI.new_SocialPostSDK(), true);
  }

  public void copyFrom(SocialPost other) {
    // A null other reaches native code as pointer 0 from SocialPost.getCPtr.
    socialJNI.SocialPostSDK_copyFrom(swigCPtr, this, SocialPost.getCPtr(other), other);
  }

  public void reset() {
    socialJNI.SocialPostSDK_reset(swigCPtr, this);
  }

  public boolean isSupportedPost() {
    return socialJNI.SocialPostSDK_isSupportedPost(swigCPtr, this);
  }

  public String getPostTypeDescription() {
    return socialJNI.SocialPostSDK_getPostTypeDescription(swigCPtr, this);
  }

  public String getType() {
    return socialJNI.SocialPostSDK_getType(swigCPtr, this);
  }

  public SdkContentType contentType() {
    // The native integer is mapped back to an SdkContentType through swigToEnum.
    return SdkContentType.swigToEnum(socialJNI.SocialPostSDK_contentType(swigCPtr, this));
  }

  public void setContentType(SdkContentType contentType) {
    // contentType must not be null, since swigValue runs before the native call.
    socialJNI.SocialPostSDK_setContentType(swigCPtr, this, contentType.swigValue());
  }

  public String appId() {
    return socialJNI.SocialPostSDK_appId(swigCPtr, this);
  }

  public void setAppId(String appId) {
    socialJNI.SocialPostSDK_setAppId(swigCPtr, this, appId);
  }

  public String sessionId() {
    return socialJNI.SocialPostSDK_sessionId(swigCPtr, this);
  }

  public void setSessionId(String sessionId) {
    socialJNI.SocialPostSDK_setSessionId(swigCPtr, this, sessionId);
  }

  public String intent() {
    return socialJNI.SocialPostSDK_intent(swigCPtr, this);
  }

  public void setIntent(String intent) {
    socialJNI.SocialPostSDK_setIntent(swigCPtr, this, intent);
  }

  public String trackingId() {
    return socialJNI.SocialPostSDK_trackingId(swigCPtr, this);
  }

  public void setTrackingId(String trackingId) {
    socialJNI.SocialPostSDK_setTrackingId(swigCPtr, this, trackingId);
  }

  public String text() {
    return socialJNI.SocialPostSDK_text(swigCPtr, this);
  }

  public void setText(String text) {
    socialJNI.SocialPostSDK_setText(swigCPtr, this, text);
  }

  public String appLaunchUrl() {
    return socialJNI.SocialPostSDK_appLaunchUrl(swigCPtr, this);
  }

  public void setAppLaunchUrl(String appLaunchUrl) {
    socialJNI.SocialPostSDK_setAppLaunchUrl(swigCPtr, this, appLaunchUrl);
  }

  public String installUrl() {
    return socialJNI.SocialPostSDK_installUrl(swigCPtr, this);
  }

  public void setInstallUrl(String installUrl) {
    socialJNI.SocialPostSDK_setInstallUrl(swigCPtr, this, installUrl);
  }

  public String appImageUrlPrefix() {
    return socialJNI.SocialPostSDK_appImageUrlPrefix(swigCPtr, this);
  }

  public void setAppImageUrl(String appImageUrlPrefix) {
    // Stores the value that appImageUrlPrefix returns.
    socialJNI.SocialPostSDK_setAppImageUrl(swigCPtr, this, appImageUrlPrefix);
  }

  public String actionText() {
    return socialJNI.SocialPostSDK_actionText(swigCPtr, this);
  }

  public void setActionText(String actionText) {
    socialJNI.SocialPostSDK_setActionText(swigCPtr, this, actionText);
  }

  public String appTitle() {
    return socialJNI.SocialPostSDK_appTitle(swigCPtr, this);
  }

  public void setAppTitle(String appTitle) {
    socialJNI.SocialPostSDK_setAppTitle(swigCPtr, this, appTitle);
  }

  public String appDescription() {
    return socialJNI.SocialPostSDK_appDescription(swigCPtr, this);
  }

  public void setAppDescription(String appDescription) {
    socialJNI.SocialPostSDK_setAppDescription(swigCPtr, this, appDescription);
  }

  public String dynamicContentUrl() {
    return socialJNI.SocialPostSDK_dynamicContentUrl(swigCPtr, this);
  }

  public void setDynamicContentUrl(String dynamicContentUrl) {
    socialJNI.SocialPostSDK_setDynamicContentUrl(swigCPtr, this, dynamicContentUrl);
  }

  public String dynamicContentThumbnailUrl() {
    return socialJNI.SocialPostSDK_dynamicContentThumbnailUrl(swigCPtr, this);
  }

  public void setDynamicContentThumbnailUrl(String dynamicContentThumbnailUrl) {
    socialJNI.SocialPostSDK_setDynamicContentThumbnailUrl(swigCPtr, this, dynamicContentThumbnailUrl);
  }

  public int customThumbnailWidth() {
    return socialJNI.SocialPostSDK_customThumbnailWidth(swigCPtr, this);
  }

  public void setCustomThumbnailWidth(int customThumbnailWidth) {
    socialJNI.SocialPostSDK_setCustomThumbnailWidth(swigCPtr, this, customThumbnailWidth);
  }

  public int customThumbnailHeight() {
    return socialJNI.SocialPostSDK_customThumbnailHeight(swigCPtr, this);
  }

  public void setCustomThumbnailHeight(int customThumbnailHeight) {
    socialJNI.SocialPostSDK_setCustomThumbnailHeight(swigCPtr, this, customThumbnailHeight);
  }

  public boolean hasCustomThumbnail() {
    return socialJNI.SocialPostSDK_hasCustomThumbnail(swigCPtr, this);
  }

  public void setHasCustomThumbnail(boolean hasCustomThumbnail) {
    socialJNI.SocialPostSDK_setHasCustomThumbnail(swigCPtr, this, hasCustomThumbnail);
  }

  public boolean hasDisplayableContent() {
    return socialJNI.SocialPostSDK_hasDisplayableContent(swigCPtr, this);
  }

  public void setHasDisplayableContent(boolean hasDisplayableContent) {
    socialJNI.SocialPostSDK_setHasDisplayableContent(swigCPtr, this, hasDisplayableContent);
  }

  public void setContent(String content) {
    socialJNI.SocialPostSDK_setContent(swigCPtr, this, content);
  }

}
