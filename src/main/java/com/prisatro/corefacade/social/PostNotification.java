/*
 * Wraps a native post notification as a subclass of BaseNotification, exposing its type string,
 * the post and the post's author profile. It keeps its own native address apart from the upcast
 * one held by the base. Converting from a generic callback object and creating a new notification
 * are both delegated to a RelationService.
 */
package com.prisatro.corefacade.social;

public class PostNotification extends BaseNotification {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public PostNotification(long cPtr, boolean cMemoryOwn) {
    // The base gets the upcast address and always owns it; the derived flag records ownership of
    // cPtr.
    super(socialJNI.PostNotification_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PostNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the derived address first, then the base one through super.delete.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwnDerived) {
      swigCMemOwnDerived = false;
      socialJNI.delete_PostNotification(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  /**
   * Leaves this wrapper without a derived address, so calls to the methods declared here pass 0 to
   * native code.
   */
  public PostNotification(social  baseObject) {
    super(baseObject);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }

  /**
   * An object already of this type is returned unchanged; any other object is converted by the
   * RelationService.
   */
  public static PostNotification cast(SocialCallBackDataType obj, RelationService relation) {
    if(obj instanceof PostNotification)
      return (PostNotification)obj;
    else
      return relation.castToPostNotification(obj);
  }

  public static PostNotification create(RelationService relation) {
    return relation.createPostNotification();
  }

  /**
   * Protected, so outside code obtains instances through create or cast.
   */
  protected PostNotification() {
    this(socialJNI.new_PostNotification(), true);
  }

  public String getType() {
    return socialJNI.PostNotification_getType(swigCPtr, this);
  }

  /**
   * Returns a new owned SocialPost wrapper on each call, or null when native returns 0.
   */
  public SocialPost post() {
    long cPtr = socialJNI.PostNotification_post(swigCPtr, this);
    return (cPtr == 0) ? null : new SocialPost(cPtr, true);
  }

  public void setPost(SocialPost post) {
    socialJNI.PostNotification_setPost(swigCPtr, this, SocialPost.getCPtr(post), post);
  }

  /**
   * Same pattern for the author profile: a new owned wrapper, or null on address 0.
   */
  public Profile postAuthor() {
    long cPtr = socialJNI.PostNotification_postAuthor(swigCPtr, this);
    return (cPtr == 0) ? null : new Profile(cPtr, true);
  }

  public void setPostAuthor(Profile profile) {
    socialJNI.PostNotification_setPostAuthor(swigCPtr, this, Profile.getCPtr(profile), profile);
  }

}
