/*
 * Entry point to the avatar, mask and Agora mask features. It hands out collection fetchers,
 * per-id data fetchers and BI event loggers, plus a paid-effects flag and a resource lookup. Every
 * factory method passes the stored handle and this wrapper to avatarsJNI and wraps a nonzero
 * returned handle in a new owning wrapper, returning null for 0. Because each call builds a new
 * wrapper, callers release each one by delete or leave it to finalize.
 */
package com.prisatro.corefacade.avatars;

import com.prisatro.corefacade.logger.FeedbackLogger;

public class AvatarsService {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public AvatarsService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AvatarsService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        avatarsJNI.delete_AvatarsService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The returned fetcher exposes fetch, status, progress and completion through its IFetcher base,
   * and get for the collection.
   */
  public AvatarsCollectionFetcher getAvatarsCollectionFetcher() {
    long cPtr = avatarsJNI.AvatarsService_getAvatarsCollectionFetcher(swigCPtr, this);
    return (cPtr == 0) ? null : new AvatarsCollectionFetcher(cPtr, true);
  }

  /**
   * The id selects the avatar on the native side; a zero handle becomes null.
   */
  public AvatarsDataFetcher getAvatarDataFetcher(String id) {
    long cPtr = avatarsJNI.AvatarsService_getAvatarDataFetcher(swigCPtr, this, id);
    return (cPtr == 0) ? null : new AvatarsDataFetcher(cPtr, true);
  }

  /**
   * Passes the int from swigValue, so a null sourceType throws NullPointerException before any
   * native call.
   */
  public BIEventsLogger getAvatarsBIEventsLogger(FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
    long cPtr = avatarsJNI.AvatarsService_getAvatarsBIEventsLogger(swigCPtr, this, sourceType.swigValue());
    return (cPtr == 0) ? null : new BIEventsLogger(cPtr, true);
  }

  public MasksCollectionFetcher getMasksCollectionFetcher() {
    long cPtr = avatarsJNI.AvatarsService_getMasksCollectionFetcher(swigCPtr, this);
    return (cPtr == 0) ? null : new MasksCollectionFetcher(cPtr, true);
  }

  public MasksDataFetcher getMaskDataFetcher(String id) {
    long cPtr = avatarsJNI.AvatarsService_getMaskDataFetcher(swigCPtr, this, id);
    return (cPtr == 0) ? null : new MasksDataFetcher(cPtr, true);
  }

  /**
   * Same conversion of the source type as the avatars logger, but asks native code for the masks
   * logger.
   */
  public BIEventsLogger getMasksBIEventsLogger(FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
    long cPtr = avatarsJNI.AvatarsService_getMasksBIEventsLogger(swigCPtr, this, sourceType.swigValue());
    return (cPtr == 0) ? null : new BIEventsLogger(cPtr, true);
  }

  public AgoraMasksCollectionFetcher getAgoraMasksCollectionFetcher() {
    long cPtr = avatarsJNI.AvatarsService_getAgoraMasksCollectionFetcher(swigCPtr, this);
    return (cPtr == 0) ? null : new AgoraMasksCollectionFetcher(cPtr, true);
  }

  public AgoraMasksDataFetcher getAgoraMaskDataFetcher(String id) {
    long cPtr = avatarsJNI.AvatarsService_getAgoraMaskDataFetcher(swigCPtr, this, id);
    return (cPtr == 0) ? null : new AgoraMasksDataFetcher(cPtr, true);
  }

  /**
   * Returns the native flag directly; no wrapper is involved.
   */
  public boolean getPaidEffectsEnabled() {
    return avatarsJNI.AvatarsService_getPaidEffectsEnabled(swigCPtr, this);
  }

  /**
   * Forwards the three strings unchanged and returns the native string directly.
   */
  public String getResource(String type, String key, String section) {
    return avatarsJNI.AvatarsService_getResource(swigCPtr, this, type, key, section);
  }

}
