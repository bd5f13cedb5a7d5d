/*
 * Wrapper over a native message that exposes an image URL for a requested size, the alt text, a
 * protobuf string and a placement id. StickerMessage extends it and passes it an upcast pointer.
 */
package com.prisatro.corefacade.stickers;

public class Message {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Message(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Message obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * StickerMessage.delete calls this after freeing its own derived pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_Message(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * width and height are passed to native unchanged.
   */
  public String getImageUrl(long width, long height) {
    return stickersJNI.Message_getImageUrl(swigCPtr, this, width, height);
  }

  public String getAltText() {
    return stickersJNI.Message_getAltText(swigCPtr, this);
  }

  public String getProtobuf() {
    return stickersJNI.Message_getProtobuf(swigCPtr, this);
  }

  public String getPackPlacementId() {
    return stickersJNI.Message_getPackPlacementId(swigCPtr, this);
  }

}
