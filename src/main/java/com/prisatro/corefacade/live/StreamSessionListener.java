/*
 * Java side of a native listener for stream-session events. A subclass overrides the callback
 * methods, and the no-arg constructor creates a native counterpart and connects it to this object
 * so that native events reach the overrides. When called from Java, each callback forwards to
 * liveJNI. Six of them choose between a plain and an explicit native entry, depending on whether
 * the object is exactly this class. Ownership of the native counterpart can move between Java and
 * native code through swigReleaseOwnership and swigTakeOwnership.
 */
package com.prisatro.corefacade.live;

public class StreamSessionListener {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public StreamSessionListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StreamSessionListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_StreamSessionListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so the delete that follows only zeroes the pointer and never frees the
   * native counterpart.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Tells the native side that it, not this wrapper, now owns the native listener, so delete will
   * skip the native free.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    liveJNI.StreamSessionListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    liveJNI.StreamSessionListener_change_ownership(this, swigCPtr, true);
  }

  public void streamStatsChanged(StreamSessionStats stats) {
    // For an object that is exactly StreamSessionListener, the plain native call is used. For a
    // subclass the explicit variant is used, which is the entry reached when an override calls
    // super. The next five callbacks use the same test.
    if (getClass() == StreamSessionListener.class) liveJNI.StreamSessionListener_streamStatsChanged(swigCPtr, this, StreamSessionStats.getCPtr(stats), stats); else liveJNI.StreamSessionListener_streamStatsChangedSwigExplicitStreamSessionListener(swigCPtr, this, StreamSessionStats.getCPtr(stats), stats);
  }

  public void streamTerminated(StreamSessionStats stats) {
    if (getClass() == StreamSessionListener.class) liveJNI.StreamSessionListener_streamTerminated(swigCPtr, this, StreamSessionStats.getCPtr(stats), stats); else liveJNI.StreamSessionListener_streamTerminatedSwigExplicitStreamSessionListener(swigCPtr, this, StreamSessionStats.getCPtr(stats), stats);
  }

  public void likeCountChanged(int newLikeCount) {
    if (getClass() == StreamSessionListener.class) liveJNI.StreamSessionListener_likeCountChanged(swigCPtr, this, newLikeCount); else liveJNI.StreamSessionListener_likeCountChangedSwigExplicitStreamSessionListener(swigCPtr, this, newLikeCount);
  }

  public void viewerCountChanged(int newViewerCount) {
    if (getClass() == StreamSessionListener.class) liveJNI.StreamSessionListener_viewerCountChanged(swigCPtr, this, newViewerCount); else liveJNI.StreamSessionListener_viewerCountChangedSwigExplicitStreamSessionListener(swigCPtr, this, newViewerCount);
  }

  public void publisherPointsChanged(int newPublisherPoints) {
    if (getClass() == StreamSessionListener.class) liveJNI.StreamSessionListener_publisherPointsChanged(swigCPtr, this, newPublisherPoints); else liveJNI.StreamSessionListener_publisherPointsChangedSwigExplicitStreamSessionListener(swigCPtr, this, newPublisherPoints);
  }

  public void uniqueViewerCountChanged(int newUniqueViewerCount) {
    if (getClass() == StreamSessionListener.class) liveJNI.StreamSessionListener_uniqueViewerCountChanged(swigCPtr, this, newUniqueViewerCount); else liveJNI.StreamSessionListener_uniqueViewerCountChangedSwigExplicitStreamSessionListener(swigCPtr, this, newUniqueViewerCount);
  }

  public void eventRecordsReceived(EventRecordVector eventRecords) {
    // Unlike the callbacks above, this one and the two text-message callbacks have no class test
    // and always use the plain native entry.
    liveJNI.StreamSessionListener_eventRecordsReceived(swigCPtr, this, EventRecordVector.getCPtr(eventRecords), eventRecords);
  }

  public void textMessageSent(long clientMessageId) {
    liveJNI.StreamSessionListener_textMessageSent(swigCPtr, this, clientMessageId);
  }

  public void textMessageFailed(long clientMessageId) {
    liveJNI.StreamSessionListener_textMessageFailed(swigCPtr, this, clientMessageId);
  }

  public StreamSessionListener() {
    // Creates a native listener owned by this wrapper, then director_connect binds it to this Java
    // object. The connect has to come after this(...) because it reads swigCPtr and swigCMemOwn,
    // which that call sets.
    this(liveJNI.new_StreamSessionListener(), true);
    liveJNI.StreamSessionListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
