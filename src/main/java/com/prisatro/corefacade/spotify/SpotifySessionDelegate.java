/*
 * Lets Java code receive the native session's metadata updates. The no-argument constructor
 * creates a native delegate and connects it to this object, so native calls reach
 * onMetadataUpdated through spotifyJNI's SwigDirector_ method. Subclasses override that method and
 * register with SpotifySession.addDelegate.
 */
package com.prisatro.corefacade.spotify;

/**
 * Java side of a native session delegate: subclasses override onMetadataUpdated.
 */
public class SpotifySessionDelegate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SpotifySessionDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SpotifySessionDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        spotifyJNI.delete_SpotifySessionDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared before delete, so the pointer is zeroed without calling
   * delete_SpotifySessionDelegate.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    spotifyJNI.SpotifySessionDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    spotifyJNI.SpotifySessionDelegate_change_ownership(this, swigCPtr, true);
  }

  public void onMetadataUpdated(SPDownloadablePointerWrapper downloadable) {
    // The getClass test sends a plain SpotifySessionDelegate to the ordinary native entry. A
    // subclass, for example one calling super.onMetadataUpdated, goes to the SwigExplicit entry
    // instead.
    if (getClass() == SpotifySessionDelegate.class) spotifyJNI.SpotifySessionDelegate_onMetadataUpdated(swigCPtr, this, SPDownloadablePointerWrapper.getCPtr(downloadable), downloadable); else spotifyJNI.SpotifySessionDelegate_onMetadataUpdatedSwigExplicitSpotifySessionDelegate(swigCPtr, this, SPDownloadablePointerWrapper.getCPtr(downloadable), downloadable);
  }

  public SpotifySessionDelegate() {
    this(spotifyJNI.new_SpotifySessionDelegate(), true);
    // Connects the new native delegate to this Java object, passing the ownership set by the line
    // above and true for weak_global.
    spotifyJNI.SpotifySessionDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
}
