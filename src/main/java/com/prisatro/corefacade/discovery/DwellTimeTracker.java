/*
 * Wraps a native dwell-time tracker and forwards each method through discoveryJNI with its
 * pointer; the Java side keeps no timing state of its own. Tracking starts with a profile ID and a
 * media reference, can be paused, resumed or invalidated, and the getters read the tracked IDs,
 * the elapsed milliseconds and whether the profile was marked viewed. Pointer and ownership
 * handling match the other wrappers: delete() frees the native object only when this wrapper owns
 * it, then zeroes the pointer.
 */
package com.prisatro.corefacade.discovery;

public class DwellTimeTracker {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public DwellTimeTracker(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DwellTimeTracker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_DwellTimeTracker(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void startTrackingWithProfileID(String profileId, String displayMediaRef) {
    discoveryJNI.DwellTimeTracker_startTrackingWithProfileID(swigCPtr, this, profileId, displayMediaRef);
  }

  public void invalidate() {
    discoveryJNI.DwellTimeTracker_invalidate(swigCPtr, this);
  }

  public boolean isValid() {
    return discoveryJNI.DwellTimeTracker_isValid(swigCPtr, this);
  }

  public String currentlyTrackedProfileID() {
    return discoveryJNI.DwellTimeTracker_currentlyTrackedProfileID(swigCPtr, this);
  }

  public String currentlyTrackedCompID() {
    return discoveryJNI.DwellTimeTracker_currentlyTrackedCompID(swigCPtr, this);
  }

  /**
   * Both millisecond counts come back as Java long values taken directly from the native call.
   */
  public long dwellTimeMillis() {
    return discoveryJNI.DwellTimeTracker_dwellTimeMillis(swigCPtr, this);
  }

  public long dwellTimeMillisSinceLastInterruption() {
    return discoveryJNI.DwellTimeTracker_dwellTimeMillisSinceLastInterruption(swigCPtr, this);
  }

  public void pause() {
    discoveryJNI.DwellTimeTracker_pause(swigCPtr, this);
  }

  public void resume() {
    discoveryJNI.DwellTimeTracker_resume(swigCPtr, this);
  }

  public void markProfileViewed() {
    discoveryJNI.DwellTimeTracker_markProfileViewed(swigCPtr, this);
  }

  public boolean didViewProfile() {
    return discoveryJNI.DwellTimeTracker_didViewProfile(swigCPtr, this);
  }

}
