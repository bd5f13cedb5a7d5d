/*
 * Wraps native album-post parameters: a caption given at construction, plus a list of picture
 * entries built with addItem or replaced whole with setItems. Both public constructors allocate a
 * native object that this wrapper owns. delete releases that object before the parent's delete
 * runs.
 */
package com.prisatro.corefacade.social;

public class SocialPostAlbumParams extends SocialPostParams {
  private  transient long swigCPtr;

   public SocialPostAlbumParams(long cPtr, boolean bMemoryOwn) {
        super(socialJNI.SocialPostAlbumParams_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = bMemoryOwn;
        swigCPtr = cPtr;
    }

      public static long getCPtr(SocialPostAlbumParams obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_SocialPostAlbumParams(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  
   private transient boolean swigCMemOwnDerived;

  public SocialPostAlbumParams() { this(socialJNI.new_SocialPostAlbumParams__SWIG_0(), true);  }

     public SocialPostAlbumParams(String caption) { this(socialJNI.new_SocialPostAlbumParams__SWIG_1(caption), true);  }

    /**
     * Sends one picture's URL and size, together with its thumbnail path and size, to native code
     * in a single call.
     */
    public void addItem(String url, int width, int height, String thumbnailPath, int thumbnailWidth, int thumbnailHeight) {socialJNI.SocialPostAlbumParams_addItem(swigCPtr, this, url, width, height, thumbnailPath, thumbnailWidth, thumbnailHeight); }

    /**
     * Returns a new owning vector wrapper on each call, or null when the native side yields 0.
     */
    public PictureAndThumbnailPathVec items() {long cPtr = socialJNI.SocialPostAlbumParams_items(swigCPtr, this);    return (cPtr == 0) ? null : new PictureAndThumbnailPathVec(cPtr, true);
    }

    /**
     * A null argument is passed as pointer 0.
     */
    public void setItems(PictureAndThumbnailPathVec value) {socialJNI.SocialPostAlbumParams_setItems(swigCPtr, this, PictureAndThumbnailPathVec.getCPtr(value), value); }

}
