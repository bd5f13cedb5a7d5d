/*
 * Wraps a native external video post and extends the generic post wrapper with URLs, a thumbnail
 * with its path and size, hyperlink text, attribution and an embedded player type. Every field
 * goes through a native getter or setter on this class's own pointer. The nested
 * EmbeddedPlayerType maps the player kind between Java constants and the integers the native side
 * uses. The static SubType reads a value from native code without needing an instance.
 */
package com.prisatro.corefacade.social;

public class SocialPostExternalVideo extends SocialPostGeneric {
  private  transient long swigCPtr;

   /**
    * Uses the same ownership split as the parent: the upcast pointer is handed up as owned, and
    * bMemoryOwn decides only whether delete frees this one.
    */
   public SocialPostExternalVideo(long cPtr, boolean bMemoryOwn) {
        super(socialJNI.SocialPostExternalVideo_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = bMemoryOwn;
        swigCPtr = cPtr;
    }

      public static long getCPtr(SocialPostExternalVideo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_SocialPostExternalVideo(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

   public SocialPostExternalVideo(social global) {
     super(global);
  }

   /**
    * Reuses an object that already has this class; otherwise the feed converts it, and null is
    * passed on as well.
    */
   public static SocialPostExternalVideo cast(SocialCallBackDataType data,SocialFeedService feed) {    return (data instanceof SocialPostExternalVideo)
              ? (SocialPostExternalVideo)data
              : feed.castToSocialPostExternalVideo(data);
    }

   public static SocialPostExternalVideo create(SocialFeedService feed) {    return feed.createSocialPostExternalVideo();
    }

   /**
    * Static and needs no instance, so it can be read before any post of this class exists.
    */
   public static String SubType() {return socialJNI.SocialPostExternalVideo_SubType(); }

   private transient boolean swigCMemOwnDerived;

  protected SocialPostExternalVideo() { this(socialJNI.new_SocialPostExternalVideo(), true);  }

   public void copyFrom(SocialPost post) {socialJNI.SocialPostExternalVideo_copyFrom(swigCPtr, this, SocialPost.getCPtr(post), post); }

   public void reset() {socialJNI.SocialPostExternalVideo_reset(swigCPtr, this); }

   public String getType() {return socialJNI.SocialPostExternalVideo_getType(swigCPtr, this); }

    public String avatarUrl() {return socialJNI.SocialPostExternalVideo_avatarUrl(swigCPtr, this); }

    public void setAvatarUrl(String value) {socialJNI.SocialPostExternalVideo_setAvatarUrl(swigCPtr, this, value); }

    public String embedUrl() {return socialJNI.SocialPostExternalVideo_embedUrl(swigCPtr, this); }

    public void setEmbedUrl(String value) {socialJNI.SocialPostExternalVideo_setEmbedUrl(swigCPtr, this, value); }

    public String externalUrl() {return socialJNI.SocialPostExternalVideo_externalUrl(swigCPtr, this); }

    public void setExternalUrl(String value) {socialJNI.SocialPostExternalVideo_setExternalUrl(swigCPtr, this, value); }

    public String thumbnailUrl() {return socialJNI.SocialPostExternalVideo_thumbnailUrl(swigCPtr, this); }

    public void setThumbnailUrl(String value) {socialJNI.SocialPostExternalVideo_setThumbnailUrl(swigCPtr, this, value); }

    public String thumbnailPath() {return socialJNI.SocialPostExternalVideo_thumbnailPath(swigCPtr, this); }

    public void setThumbnailPath(String value) {socialJNI.SocialPostExternalVideo_setThumbnailPath(swigCPtr, this, value); }

    public int thumbnailWidth() {return socialJNI.SocialPostExternalVideo_thumbnailWidth(swigCPtr, this); }

    public void setThumbnailWidth(int value) {socialJNI.SocialPostExternalVideo_setThumbnailWidth(swigCPtr, this, value); }

    public int thumbnailHeight() {return socialJNI.SocialPostExternalVideo_thumbnailHeight(swigCPtr, this); }

    public void setThumbnailHeight(int value) {socialJNI.SocialPostExternalVideo_setThumbnailHeight(swigCPtr, this, value); }

    public String hyperlink() {return socialJNI.SocialPostExternalVideo_hyperlink(swigCPtr, this); }

    public void setHyperlink(String value) {socialJNI.SocialPostExternalVideo_setHyperlink(swigCPtr, this, value); }

    public String hyperlinkCaption() {return socialJNI.SocialPostExternalVideo_hyperlinkCaption(swigCPtr, this); }

    public void setHyperlinkCaption(String value) {socialJNI.SocialPostExternalVideo_setHyperlinkCaption(swigCPtr, this, value); }

    public String attribution() {return socialJNI.SocialPostExternalVideo_attribution(swigCPtr, this); }

    public void setAttribution(String value) {socialJNI.SocialPostExternalVideo_setAttribution(swigCPtr, this, value); }

    /**
     * An unknown native value makes swigToEnum throw IllegalArgumentException.
     */
    public EmbeddedPlayerType embeddedPlayerType() {return EmbeddedPlayerType.swigToEnum(socialJNI.SocialPostExternalVideo_embeddedPlayerType(swigCPtr, this)); }

    /**
     * Sends the constant's swigValue; a null argument throws NullPointerException.
     */
    public void setEmbeddedPlayerType(EmbeddedPlayerType value) {socialJNI.SocialPostExternalVideo_setEmbeddedPlayerType(swigCPtr, this, value.swigValue()); }

   public void setContent(String content) {socialJNI.SocialPostExternalVideo_setContent(swigCPtr, this, content); }

   public String getPostTypeDescription() {return socialJNI.SocialPostExternalVideo_getPostTypeDescription(swigCPtr, this); }

/**
 * Constants map to integers in declaration order, starting at 0, because each uses the no-argument
 * constructor that takes the next counter value: PT_UNKNOWN is 0, PT_DAILYMOTION is 1 and
 * PT_JWPLAYER is 2.
 */
public enum EmbeddedPlayerType {
  PT_UNKNOWN,
  PT_DAILYMOTION,
  PT_JWPLAYER;
  public final int swigValue() { return swigValue; }
  public static EmbeddedPlayerType swigToEnum(int swigValue) {
    EmbeddedPlayerType[] swigValues = EmbeddedPlayerType.class.getEnumConstants();
    // Fast path: when the value is a valid index and the constant at that index carries the same
    // value, that constant is returned directly. For example, 1 yields PT_DAILYMOTION at index 1.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Fallback linear scan for values that do not match their position. An input such as 5 or -1
    // fails both checks and ends in IllegalArgumentException.
    for (EmbeddedPlayerType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;    throw new IllegalArgumentException("No enum " + EmbeddedPlayerType.class + " with value " + swigValue);
  }
  private EmbeddedPlayerType() {
    this.swigValue = SwigNext.next++;
  }
  /**
   * Moving the counter to one past an explicit value makes later no-argument constants continue
   * numbering from there.
   */
  private EmbeddedPlayerType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
   
   /**
    * Copies another constant's value and moves the counter past it in the same way.
    */
   private EmbeddedPlayerType(EmbeddedPlayerType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  private final int swigValue;

  // Enum constructors cannot touch the enum's own static fields, so the counter lives here
  private static class SwigNext {
    private static int next = 0;
  }
}

}
