/*
 * Wraps a native generic post. It is a subclass of the post wrapper that can also be built from a
 * payload string, and it is the parent of the external video wrapper. It keeps its own native
 * pointer beside the parent's upcast pointer. delete frees this pointer when owned and then calls
 * the parent's delete.
 */
package com.prisatro.corefacade.social;

public class SocialPostGeneric extends SocialPost {
  private  transient long swigCPtr;

   public SocialPostGeneric(long cPtr, boolean bMemoryOwn) {
        super(socialJNI.SocialPostGeneric_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = bMemoryOwn;
        swigCPtr = cPtr;
    }

      public static long getCPtr(SocialPostGeneric obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_SocialPostGeneric(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

   public SocialPostGeneric(social global) {
     super(global);
  }

   /**
    * Applies the same reuse-or-convert rule as the feed overload below, but the conversion comes
    * from a RelationService.
    */
   public static SocialPostGeneric cast(SocialCallBackDataType data,RelationService feed) {    return (data instanceof SocialPostGeneric)
              ? (SocialPostGeneric)data
              : feed.castToSocialPostGeneric(data);
    }

   public static SocialPostGeneric cast(SocialCallBackDataType data,SocialFeedService feed) {    return (data instanceof SocialPostGeneric)
              ? (SocialPostGeneric)data
              : feed.castToSocialPostGeneric(data);
    }

   public static SocialPostGeneric create(SocialFeedService feed) {    return feed.createSocialPostGeneric();
    }

   private transient boolean swigCMemOwnDerived;

  /**
   * Allocates an empty native generic post that this wrapper owns.
   */
  protected SocialPostGeneric() { this(socialJNI.new_SocialPostGeneric__SWIG_0(), true);  }

     /**
      * Allocates a native generic post from the payload string; the wrapper owns it.
      */
     public SocialPostGeneric(String payload) { this(socialJNI.new_SocialPostGeneric__SWIG_1(payload), true);  }

   public void reset() {socialJNI.SocialPostGeneric_reset(swigCPtr, this); }

   public String getPostTypeDescription() {return socialJNI.SocialPostGeneric_getPostTypeDescription(swigCPtr, this); }

   public String getType() {return socialJNI.SocialPostGeneric_getType(swigCPtr, this); }

}
