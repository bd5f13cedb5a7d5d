/*
 * Entry point for emoji features. get returns a non-owning wrapper over the native service. From
 * it callers check isEnabled, request the emoji drawer, read recent emojis, turn text into an
 * EmojiMessage, look up a sticker by uuid and obtain an event logger.
 */
package com.prisatro.corefacade.stickers;

public class EmojisService {
  private transient long swigCPtr;
  /**
   * Protected here, unlike the other wrappers, so subclasses can read or clear the ownership flag.
   */
  protected transient boolean swigCMemOwn;

  public EmojisService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EmojisService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_EmojisService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isEnabled() {
    return stickersJNI.EmojisService_isEnabled(swigCPtr, this);
  }

  /**
   * Returns a new owning fetcher wrapper, or null for a 0 pointer.
   */
  public StoreCollectionFetcher createEmojiDrawerRequest() {
    long cPtr = stickersJNI.EmojisService_createEmojiDrawerRequest(swigCPtr, this);
    return (cPtr == 0) ? null : new StoreCollectionFetcher(cPtr, true);
  }

  public StickersPack getRecentEmojis() {
    long cPtr = stickersJNI.EmojisService_getRecentEmojis(swigCPtr, this);
    return (cPtr == 0) ? null : new StickersPack(cPtr, true);
  }

  /**
   * Returns null when native yields 0 for the given text.
   */
  public EmojiMessage processText(String text) {
    long cPtr = stickersJNI.EmojisService_processText(swigCPtr, this, text);
    return (cPtr == 0) ? null : new EmojiMessage(cPtr, true);
  }

  public Sticker getSticker(String uuid) {
    long cPtr = stickersJNI.EmojisService_getSticker(swigCPtr, this, uuid);
    return (cPtr == 0) ? null : new Sticker(cPtr, true);
  }

  public EmojisBIEventsLogger getBIEventsLogger() {
    long cPtr = stickersJNI.EmojisService_getBIEventsLogger(swigCPtr, this);
    return (cPtr == 0) ? null : new EmojisBIEventsLogger(cPtr, true);
  }

  /**
   * Ownership is false, so delete or finalize on this wrapper only zeroes its pointer and never
   * frees the native service. Each call makes a new wrapper.
   */
  public static EmojisService get() {
    long cPtr = stickersJNI.EmojisService_get();
    return (cPtr == 0) ? null : new EmojisService(cPtr, false);
  }

  /**
   * Static and needs no instance; all three arguments go to native unchanged.
   */
  public static boolean isSizeLimitReached(int maxCount, int currentCount, String text) {
    return stickersJNI.EmojisService_isSizeLimitReached(maxCount, currentCount, text);
  }

}
