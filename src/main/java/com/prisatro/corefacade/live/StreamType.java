/*
 * Java view of a native stream description record. Every property getter and setter goes straight
 * to a native field through liveJNI, and Java keeps nothing besides the pointer and the ownership
 * flag. Enum properties cross as ints, converted with swigValue on the way in and swigToEnum on
 * the way out. The tag list crosses as a StringVector. The no-arg constructor allocates an owned
 * native record, while other wrappers may borrow one.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.StringVector;

public class StreamType {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StreamType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StreamType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record only when this wrapper owns it, then zeroes the pointer so that
   * repeated calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_StreamType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setId(String value) {
    liveJNI.StreamType_id_set(swigCPtr, this, value);
  }

  public String getId() {
    return liveJNI.StreamType_id_get(swigCPtr, this);
  }

  public void setDuration(long value) {
    liveJNI.StreamType_duration_set(swigCPtr, this, value);
  }

  public long getDuration() {
    return liveJNI.StreamType_duration_get(swigCPtr, this);
  }

  public void setTitle(String value) {
    liveJNI.StreamType_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return liveJNI.StreamType_title_get(swigCPtr, this);
  }

  public void setThumbnail(String value) {
    liveJNI.StreamType_thumbnail_set(swigCPtr, this, value);
  }

  public String getThumbnail() {
    return liveJNI.StreamType_thumbnail_get(swigCPtr, this);
  }

  public void setThumbnailWidth(int value) {
    liveJNI.StreamType_thumbnailWidth_set(swigCPtr, this, value);
  }

  public int getThumbnailWidth() {
    return liveJNI.StreamType_thumbnailWidth_get(swigCPtr, this);
  }

  public void setThumbnailHeight(int value) {
    liveJNI.StreamType_thumbnailHeight_set(swigCPtr, this, value);
  }

  public int getThumbnailHeight() {
    return liveJNI.StreamType_thumbnailHeight_get(swigCPtr, this);
  }

  public void setStatus(StreamStatus value) {
    // value must be non-null: swigValue() is called on it directly, so null throws
    // NullPointerException before any native call.
    liveJNI.StreamType_status_set(swigCPtr, this, value.swigValue());
  }

  public StreamStatus getStatus() {
    // An int the enum does not know, for example 9, makes StreamStatus.swigToEnum throw
    // IllegalArgumentException.
    return StreamStatus.swigToEnum(liveJNI.StreamType_status_get(swigCPtr, this));
  }

  public void setStreamKind(StreamKind value) {
    liveJNI.StreamType_streamKind_set(swigCPtr, this, value.swigValue());
  }

  public StreamKind getStreamKind() {
    return StreamKind.swigToEnum(liveJNI.StreamType_streamKind_get(swigCPtr, this));
  }

  public void setLiveListUrl(String value) {
    liveJNI.StreamType_liveListUrl_set(swigCPtr, this, value);
  }

  public String getLiveListUrl() {
    return liveJNI.StreamType_liveListUrl_get(swigCPtr, this);
  }

  public void setCompleteListUrl(String value) {
    liveJNI.StreamType_completeListUrl_set(swigCPtr, this, value);
  }

  public String getCompleteListUrl() {
    return liveJNI.StreamType_completeListUrl_get(swigCPtr, this);
  }

  public void setPreviewListUrl(String value) {
    liveJNI.StreamType_previewListUrl_set(swigCPtr, this, value);
  }

  public String getPreviewListUrl() {
    return liveJNI.StreamType_previewListUrl_get(swigCPtr, this);
  }

  public void setTags(StringVector value) {
    // A null vector is sent as pointer 0. The vector object itself is also passed, so it stays
    // reachable during the call.
    liveJNI.StreamType_tags_set(swigCPtr, this, StringVector.getCPtr(value), value);
  }

  public StringVector getTags() {
    // Each call returns a new StringVector that owns the returned pointer, or null when that
    // pointer is 0.
    long cPtr = liveJNI.StreamType_tags_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public StreamType() {
    this(liveJNI.new_StreamType(), true);
  }

}
