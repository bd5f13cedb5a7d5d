/*
 * Proxy for a track's embed data, a kind of SPDownloadable, whose getters read the native object
 * on each call.
 */
package com.prisatro.corefacade.spotify;

/**
 * Embed data of a track: preview URL, cover images and whether it can play.
 */
public class SPEmbedData extends SPDownloadable {
  /**
   * This pointer is kept apart from the base class's pointer, which comes from
   * SPEmbedData_SWIGUpcast.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SPEmbedData(long cPtr, boolean cMemoryOwn) {
    // The base proxy gets the upcast pointer but no ownership, so the native object is freed only
    // through delete_SPEmbedData, never through delete_SPDownloadable.
    super(spotifyJNI.SPEmbedData_SWIGUpcast(cPtr), false);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SPEmbedData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        spotifyJNI.delete_SPEmbedData(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after this pointer is cleared; the base proxy owns nothing, so it only zeroes its own
    // pointer.
    super.delete();
  }

  public String getMp3_preview_url() {
    return spotifyJNI.SPEmbedData_mp3_preview_url_get(swigCPtr, this);
  }

  public String getCover_file_path() {
    return spotifyJNI.SPEmbedData_cover_file_path_get(swigCPtr, this);
  }

  public String getMedium_image_url() {
    return spotifyJNI.SPEmbedData_medium_image_url_get(swigCPtr, this);
  }

  public boolean getPlayable() {
    return spotifyJNI.SPEmbedData_playable_get(swigCPtr, this);
  }
}
