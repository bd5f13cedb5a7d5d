/*
 * Wrapper over a native emoji message, made by create from a uuid and text. Its item list, alt
 * text and protobuf string are read through native calls on the stored pointer.
 */
package com.prisatro.corefacade.stickers;

public class EmojiMessage {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public EmojiMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EmojiMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_EmojiMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns null when native creation yields 0, so callers must check the result before use.
   */
  public static EmojiMessage create(String uuid, String text) {
    long cPtr = stickersJNI.EmojiMessage_create(uuid, text);
    return (cPtr == 0) ? null : new EmojiMessage(cPtr, true);
  }

  /**
   * Each call makes a new list wrapper that owns the native result.
   */
  public EmojiMessageItemList getItems() {
    long cPtr = stickersJNI.EmojiMessage_getItems(swigCPtr, this);
    return (cPtr == 0) ? null : new EmojiMessageItemList(cPtr, true);
  }

  public String getAltText() {
    return stickersJNI.EmojiMessage_getAltText(swigCPtr, this);
  }

  public String getProtobuf() {
    return stickersJNI.EmojiMessage_getProtobuf(swigCPtr, this);
  }

}
