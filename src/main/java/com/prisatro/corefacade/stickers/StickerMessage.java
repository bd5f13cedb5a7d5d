/*
 * Message subtype for one sticker, built from a uuid, from a sticker id with alt text, or by cast
 * from an existing Message, and adding getLink. It keeps its own native pointer beside the upcast
 * pointer that Message holds.
 */
package com.prisatro.corefacade.stickers;

public class StickerMessage extends Message {
  /**
   * Message's pointer is private, so this separate field holds the derived address.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public StickerMessage(long cPtr, boolean cMemoryOwn) {
    // Message receives the upcast pointer and always owns it, whatever cMemoryOwn says.
    super(stickersJNI.StickerMessage_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StickerMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived pointer, then calls Message.delete. Both steps are guarded, so repeated
   * calls free nothing more.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        stickersJNI.delete_StickerMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static StickerMessage create(String uuid) {
    long cPtr = stickersJNI.StickerMessage_create(uuid);
    return (cPtr == 0) ? null : new StickerMessage(cPtr, true);
  }

  /**
   * A null mediaContent is sent as pointer 0. The result is null when the native cast returns 0,
   * so callers must check it.
   */
  public static StickerMessage cast(Message mediaContent) {
    long cPtr = stickersJNI.StickerMessage_cast(Message.getCPtr(mediaContent), mediaContent);
    return (cPtr == 0) ? null : new StickerMessage(cPtr, true);
  }

  /**
   * Null when native creation yields 0.
   */
  public static StickerMessage createFromStickerIdWithAltText(String stickerId, String altText) {
    long cPtr = stickersJNI.StickerMessage_createFromStickerIdWithAltText(stickerId, altText);
    return (cPtr == 0) ? null : new StickerMessage(cPtr, true);
  }

  public String getLink() {
    return stickersJNI.StickerMessage_getLink(swigCPtr, this);
  }

}
