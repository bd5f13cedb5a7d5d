/*
 * Adds a birthday string to the native post wrapper and reads and writes it through this class's
 * own native pointer. Construction, cast, create and delete follow the parent's pattern. copyFrom,
 * reset, getType and setContent are overridden to call this class's native functions.
 */
package com.prisatro.corefacade.social;

public class SocialPostBirthday extends SocialPost {
  private  transient long swigCPtr;

   public SocialPostBirthday(long cPtr, boolean bMemoryOwn) {
        super(socialJNI.SocialPostBirthday_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = bMemoryOwn;
        swigCPtr = cPtr;
    }

      public static long getCPtr(SocialPostBirthday obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_SocialPostBirthday(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

   public SocialPostBirthday(social global) {
     super(global);
  }

   /**
    * Returns the same object when it already has this class; any other input, null included, goes
    * to the feed's converter.
    */
   public static SocialPostBirthday cast(SocialCallBackDataType data,SocialFeedService feed) {    return (data instanceof SocialPostBirthday)
              ? (SocialPostBirthday)data
              : feed.castToSocialPostBirthday(data);
    }

   public static SocialPostBirthday create(SocialFeedService feed) {    return feed.createSocialPostBirthday();
    }

   private transient boolean swigCMemOwnDerived;

  protected SocialPostBirthday() { this(socialJNI.new_SocialPostBirthday(), true);  }

   /**
    * This class overrides only the SocialPost overload, so copyFrom with SocialPostParams still
    * runs the parent's version. A null source is passed as pointer 0.
    */
   public void copyFrom(SocialPost post) {socialJNI.SocialPostBirthday_copyFrom(swigCPtr, this, SocialPost.getCPtr(post), post); }

   public void reset() {socialJNI.SocialPostBirthday_reset(swigCPtr, this); }

   public String getType() {return socialJNI.SocialPostBirthday_getType(swigCPtr, this); }

    public String birthday() {return socialJNI.SocialPostBirthday_birthday(swigCPtr, this); }

    public void setBirthday(String value) {socialJNI.SocialPostBirthday_setBirthday(swigCPtr, this, value); }

   /**
    * Routes content to the birthday's own native setter instead of the parent's.
    */
   public void setContent(String content) {socialJNI.SocialPostBirthday_setContent(swigCPtr, this, content); }

}
