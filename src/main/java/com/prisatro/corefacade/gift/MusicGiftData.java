/*
 * Holds a music gift as a native object with a media id, music URL, artist name and track title,
 * reached by address through giftJNI. A caller can build one from the four strings, read each
 * back, and turn it into a string with serialize. The static parse takes such a string and returns
 * a new owning wrapper, or null when the native side returns a 0 address.
 */
package com.prisatro.corefacade.gift;

public class MusicGiftData {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public MusicGiftData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MusicGiftData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        giftJNI.delete_MusicGiftData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The four strings go to the native constructor in this order, and the result is owned by this
   * wrapper.
   */
  public MusicGiftData(String mediaId, String musicUrl, String artistName, String trackTitle) {
    this(giftJNI.new_MusicGiftData(mediaId, musicUrl, artistName, trackTitle), true);
  }

  public String getMediaId() {
    return giftJNI.MusicGiftData_getMediaId(swigCPtr, this);
  }

  public String getMusicUrl() {
    return giftJNI.MusicGiftData_getMusicUrl(swigCPtr, this);
  }

  public String getArtistName() {
    return giftJNI.MusicGiftData_getArtistName(swigCPtr, this);
  }

  public String getTrackTitle() {
    return giftJNI.MusicGiftData_getTrackTitle(swigCPtr, this);
  }

  public String serialize() {
    return giftJNI.MusicGiftData_serialize(swigCPtr, this);
  }

  /**
   * Needs no existing instance; the result is null when the native side returns 0.
   */
  public static MusicGiftData parse(String encoded) {
    long cPtr = giftJNI.MusicGiftData_parse(encoded);
    return (cPtr == 0) ? null : new MusicGiftData(cPtr, true);
  }

}
