/*
 * Wrapper over a native sticker. It reads the image URL, alt text and unicode value, and creates a
 * MultiPartMedia or a Message from itself. Its use is recorded through touch with a
 * StickersService or touchEmoji with an EmojisService.
 */
package com.prisatro.corefacade.stickers;

import com.prisatro.corefacade.commonmedia.MultiPartMedia;

public class Sticker {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Sticker(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Sticker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_Sticker(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns a new owning MultiPartMedia, or null for a 0 pointer.
   */
  public MultiPartMedia createMultiPartMediaSticker() {
    long cPtr = stickersJNI.Sticker_createMultiPartMediaSticker(swigCPtr, this);
    return (cPtr == 0) ? null : new MultiPartMedia(cPtr, true);
  }

  public String getImageUrl(long width, long height) {
    return stickersJNI.Sticker_getImageUrl(swigCPtr, this, width, height);
  }

  public String getAltText() {
    return stickersJNI.Sticker_getAltText(swigCPtr, this);
  }

  public String getUnicodeValue() {
    return stickersJNI.Sticker_getUnicodeValue(swigCPtr, this);
  }

  /**
   * Returns a new owning Message, or null for a 0 pointer.
   */
  public Message createMessage() {
    long cPtr = stickersJNI.Sticker_createMessage(swigCPtr, this);
    return (cPtr == 0) ? null : new Message(cPtr, true);
  }

  /**
   * Sends both the service's native pointer and the Java object; a null service goes in as pointer
   * 0.
   */
  public void touch(StickersService stickersService) {
    stickersJNI.Sticker_touch(swigCPtr, this, StickersService.getCPtr(stickersService), stickersService);
  }

  /**
   * Same as touch but with the emoji service; EmojisService.get supplies a shared, non-owning
   * instance.
   */
  public void touchEmoji(EmojisService emojisService) {
    stickersJNI.Sticker_touchEmoji(swigCPtr, this, EmojisService.getCPtr(emojisService), emojisService);
  }

}
