/*
 * Builds an EmojiMessage in steps. create makes a composer, then pushBackText and pushBackEmoji
 * append parts in call order, and getMessage reads the result.
 */
package com.prisatro.corefacade.stickers;

public class EmojiMessageComposer {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public EmojiMessageComposer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EmojiMessageComposer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_EmojiMessageComposer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Null when native creation yields 0.
   */
  public static EmojiMessageComposer create() {
    long cPtr = stickersJNI.EmojiMessageComposer_create();
    return (cPtr == 0) ? null : new EmojiMessageComposer(cPtr, true);
  }

  public void pushBackText(String text) {
    stickersJNI.EmojiMessageComposer_pushBackText(swigCPtr, this, text);
  }

  /**
   * A null sticker is sent as pointer 0 through Sticker.getCPtr.
   */
  public void pushBackEmoji(Sticker sticker) {
    stickersJNI.EmojiMessageComposer_pushBackEmoji(swigCPtr, this, Sticker.getCPtr(sticker), sticker);
  }

  /**
   * Each call returns a new owning EmojiMessage wrapper, or null when native returns 0.
   */
  public EmojiMessage getMessage() {
    long cPtr = stickersJNI.EmojiMessageComposer_getMessage(swigCPtr, this);
    return (cPtr == 0) ? null : new EmojiMessage(cPtr, true);
  }

}
