/*
 * Message subtype built from a buffer string or an asset id, or cast from a general Message. It
 * exposes the media URL and asset id. The base Message receives a natively upcast handle it owns,
 * while this class keeps the derived handle used by its own getters.
 */
package com.prisatro.corefacade.stickers;

public class SurpriseMessage extends Message {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SurpriseMessage(long cPtr, boolean cMemoryOwn) {
    super(stickersJNI.SurpriseMessage_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SurpriseMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived handle and then lets Message release the base one.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        stickersJNI.delete_SurpriseMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Static factories return null when the native create returns 0.
   */
  public static SurpriseMessage createWithBuffer(String buffer) {
    long cPtr = stickersJNI.SurpriseMessage_createWithBuffer(buffer);
    return (cPtr == 0) ? null : new SurpriseMessage(cPtr, true);
  }

  public static SurpriseMessage createWithAssetId(String assetId) {
    long cPtr = stickersJNI.SurpriseMessage_createWithAssetId(assetId);
    return (cPtr == 0) ? null : new SurpriseMessage(cPtr, true);
  }

  /**
   * Returns null when the native cast gives 0, so callers can test a message's kind this way; a
   * successful cast is a new owning wrapper, separate from the one passed in.
   */
  public static SurpriseMessage cast(Message message) {
    long cPtr = stickersJNI.SurpriseMessage_cast(Message.getCPtr(message), message);
    return (cPtr == 0) ? null : new SurpriseMessage(cPtr, true);
  }

  public String getMediaUrl() {
    return stickersJNI.SurpriseMessage_getMediaUrl(swigCPtr, this);
  }

  public String getAssetId() {
    return stickersJNI.SurpriseMessage_getAssetId(swigCPtr, this);
  }

}
