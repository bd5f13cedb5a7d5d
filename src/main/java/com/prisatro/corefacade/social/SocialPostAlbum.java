/*
 * Extends the native post wrapper with album data: an item list and a layout, both read and
 * written through native calls on this class's own pointer. It uses the same two-pointer scheme as
 * its parent. The parent keeps an owned upcast pointer, and delete frees this layer's pointer
 * first, when owned, before calling the parent's delete.
 */
package com.prisatro.corefacade.social;

public class SocialPostAlbum extends SocialPost {
  private  transient long swigCPtr;

   public SocialPostAlbum(long cPtr, boolean bMemoryOwn) {
        super(socialJNI.SocialPostAlbum_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = bMemoryOwn;
        swigCPtr = cPtr;
    }

      public static long getCPtr(SocialPostAlbum obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_SocialPostAlbum(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

   public SocialPostAlbum(social global) {
     super(global);
  }

   /**
    * Returns the same object when it already has this class; other input, null included, is
    * converted by the feed.
    */
   public static SocialPostAlbum cast(SocialCallBackDataType data,SocialFeedService feed) {    return (data instanceof SocialPostAlbum)
              ? (SocialPostAlbum)data
              : feed.castToSocialPostAlbum(data);
    }

   public static SocialPostAlbum create(SocialFeedService feed) {    return feed.createSocialPostAlbum();
    }

   private transient boolean swigCMemOwnDerived;

  protected SocialPostAlbum() { this(socialJNI.new_SocialPostAlbum(), true);  }

   public void copyFrom(SocialPost post) {socialJNI.SocialPostAlbum_copyFrom__SWIG_0(swigCPtr, this, SocialPost.getCPtr(post), post); }

   public void copyFrom(SocialPostParams params) {socialJNI.SocialPostAlbum_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(params), params); }

   public void reset() {socialJNI.SocialPostAlbum_reset(swigCPtr, this); }

   public String getType() {return socialJNI.SocialPostAlbum_getType(swigCPtr, this); }

    /**
     * Each call wraps the native result in a new vector object that owns it, or returns null when
     * the native side gives 0.
     */
    public PictureAndThumbnailUrlAndPathVec items() {long cPtr = socialJNI.SocialPostAlbum_items(swigCPtr, this);    return (cPtr == 0) ? null : new PictureAndThumbnailUrlAndPathVec(cPtr, true);
    }

    /**
     * A null vector is sent to native code as pointer 0.
     */
    public void setItems(PictureAndThumbnailUrlAndPathVec value) {socialJNI.SocialPostAlbum_setItems(swigCPtr, this, PictureAndThumbnailUrlAndPathVec.getCPtr(value), value); }

    public AlbumPostLayout layout() {return AlbumPostLayout.swigToEnum(socialJNI.SocialPostAlbum_layout(swigCPtr, this)); }

    public void setLayout(AlbumPostLayout value) {socialJNI.SocialPostAlbum_setLayout(swigCPtr, this, value.swigValue()); }

   /**
    * Overrides the parent's setContent so the content string goes to the album's own native
    * setter.
    */
   public void setContent(String content) {socialJNI.SocialPostAlbum_setContent(swigCPtr, this, content); }

}
