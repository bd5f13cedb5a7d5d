/*
 * Wraps a native stream-detail record whose fields are read and written one at a time through
 * liveJNI. Plain values are ints except postId, which is a long. The object-valued fields stream,
 * anchor and country are set by passing the other wrapper's handle, where null gives 0. They are
 * read back as wrappers built with ownership false, so deleting a returned wrapper never frees the
 * native field.
 */
package com.prisatro.corefacade.live;

public class StreamDetail {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public StreamDetail(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StreamDetail obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Idempotent release: the flag is cleared before the free, and the handle is zeroed whether or
    // not it was owned.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_StreamDetail(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StreamDetail() {
    // Allocates a fresh native record and owns it.
    this(liveJNI.new_StreamDetail(), true);
  }

  public void setStream(StreamType stream) {
    // The stream goes over as both its handle and the object; null sends handle 0.
    liveJNI.StreamDetail_stream_set(swigCPtr, this, StreamType.getCPtr(stream), stream);
  }

  public StreamType getStream() {
    long cPtr = liveJNI.StreamDetail_stream_get(swigCPtr, this);
    // A non-owning view: each call creates a new wrapper that will not free the native data.
    return (cPtr == 0) ? null : new StreamType(cPtr, false);
  }

  public void setAnchor(AccountType anchor) {
    liveJNI.StreamDetail_anchor_set(swigCPtr, this, AccountType.getCPtr(anchor), anchor);
  }

  public AccountType getAnchor() {
    long cPtr = liveJNI.StreamDetail_anchor_get(swigCPtr, this);
    // Like getStream, the anchor wrapper is non-owning and is null when the handle is 0.
    return (cPtr == 0) ? null : new AccountType(cPtr, false);
  }

  public void setAnchorPoints(int value) {
    liveJNI.StreamDetail_anchorPoints_set(swigCPtr, this, value);
  }

  public int getAnchorPoints() {
    return liveJNI.StreamDetail_anchorPoints_get(swigCPtr, this);
  }

  public void setViewerCount(int value) {
    liveJNI.StreamDetail_viewerCount_set(swigCPtr, this, value);
  }

  public int getViewerCount() {
    return liveJNI.StreamDetail_viewerCount_get(swigCPtr, this);
  }

  public void setLikeCount(int value) {
    liveJNI.StreamDetail_likeCount_set(swigCPtr, this, value);
  }

  public int getLikeCount() {
    return liveJNI.StreamDetail_likeCount_get(swigCPtr, this);
  }

  public void setPostId(long value) {
    // The only long-valued plain field here; the others are ints.
    liveJNI.StreamDetail_postId_set(swigCPtr, this, value);
  }

  public long getPostId() {
    return liveJNI.StreamDetail_postId_get(swigCPtr, this);
  }

  public void setTotalPointsInStream(int value) {
    liveJNI.StreamDetail_totalPointsInStream_set(swigCPtr, this, value);
  }

  public int getTotalPointsInStream() {
    return liveJNI.StreamDetail_totalPointsInStream_get(swigCPtr, this);
  }

  public void setUniqueViewerCount(int value) {
    liveJNI.StreamDetail_uniqueViewerCount_set(swigCPtr, this, value);
  }

  public int getUniqueViewerCount() {
    return liveJNI.StreamDetail_uniqueViewerCount_get(swigCPtr, this);
  }

  public void setCountry(CountryType value) {
    liveJNI.StreamDetail_country_set(swigCPtr, this, CountryType.getCPtr(value), value);
  }

  public CountryType getCountry() {
    long cPtr = liveJNI.StreamDetail_country_get(swigCPtr, this);
    // The country wrapper is non-owning too, so its delete only zeroes its own handle.
    return (cPtr == 0) ? null : new CountryType(cPtr, false);
  }

  public void setTicketPrice(int value) {
    liveJNI.StreamDetail_ticketPrice_set(swigCPtr, this, value);
  }

  public int getTicketPrice() {
    return liveJNI.StreamDetail_ticketPrice_get(swigCPtr, this);
  }

}
