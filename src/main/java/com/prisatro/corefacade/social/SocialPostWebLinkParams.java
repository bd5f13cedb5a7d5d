/*
 * Wraps a native web-link post parameter object that is reached through a pointer and read and
 * written via socialJNI. Each getter and setter passes that pointer and this wrapper to a native
 * call; the image type crosses as an int and is mapped through WebLinkImageType. The
 * SocialPostParams superclass is built from an upcast pointer that it always owns. This class
 * keeps its own pointer and ownership flag. delete clears both and then always calls super.delete.
 */
package com.prisatro.corefacade.social;

public class SocialPostWebLinkParams extends SocialPostParams {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * bFutureUse decides only whether this class frees the derived native object; the superclass is
   * always told it owns the upcast pointer.
   */
  public SocialPostWebLinkParams(long cPtr, boolean bFutureUse) {
    super(socialJNI.SocialPostWebLinkParams_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields 0, which the native side receives as its pointer.
   */
  public static long getCPtr(SocialPostWebLinkParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free, so a second call, or finalize after an explicit
   * delete, frees nothing twice; later accessor calls pass a zero pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_SocialPostWebLinkParams(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Allocates a fresh native object and takes ownership of it.
   */
  public SocialPostWebLinkParams() {
    this(socialJNI.new_SocialPostWebLinkParams(), true);
  }

  public String title() {
    return socialJNI.SocialPostWebLinkParams_title(swigCPtr, this);
  }

  public void setTitle(String title) {
    socialJNI.SocialPostWebLinkParams_setTitle(swigCPtr, this, title);
  }

  public String imageUrl() {
    return socialJNI.SocialPostWebLinkParams_imageUrl(swigCPtr, this);
  }

  public void setImageUrl(String imageUrl) {
    socialJNI.SocialPostWebLinkParams_setImageUrl(swigCPtr, this, imageUrl);
  }

  public WebLinkImageType imageType() {
    // swigToEnum throws IllegalArgumentException if the native int matches no constant.
    return WebLinkImageType.swigToEnum(socialJNI.SocialPostWebLinkParams_imageType(swigCPtr, this));
  }

  public void setImageType(WebLinkImageType imageType) {
    // A null imageType throws NullPointerException here, before any native call.
    socialJNI.SocialPostWebLinkParams_setImageType(swigCPtr, this, imageType.swigValue());
  }

  public String pageUrl() {
    return socialJNI.SocialPostWebLinkParams_pageUrl(swigCPtr, this);
  }

  public void setPageUrl(String pageUrl) {
    socialJNI.SocialPostWebLinkParams_setPageUrl(swigCPtr, this, pageUrl);
  }

  public String siteName() {
    return socialJNI.SocialPostWebLinkParams_siteName(swigCPtr, this);
  }

  public void setSiteName(String siteName) {
    socialJNI.SocialPostWebLinkParams_setSiteName(swigCPtr, this, siteName);
  }

}
