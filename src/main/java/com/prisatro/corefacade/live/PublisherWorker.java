/*
 * Holds a native publisher worker handle and forwards start, stop, track registration, config and
 * sample pushes, bitrate limits and camera-switch notices to liveJNI. The code here enforces no
 * call order. The ints returned by addAudioTrack and addVideoTrack, and the trackIndex taken by
 * pushConfig and pushSample, are all passed through unchanged.
 */
package com.prisatro.corefacade.live;

import java.nio.ByteBuffer;

public class PublisherWorker {
  /**
   * Native handle; 0 after delete.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PublisherWorker(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PublisherWorker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Safe to repeat: the flag is cleared before the free and the handle is always zeroed.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_PublisherWorker(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setListener(PublisherWorkerListener listener) {
    // The listener goes over as both its handle and the object; null gives handle 0.
    liveJNI.PublisherWorker_setListener(swigCPtr, this, PublisherWorkerListener.getCPtr(listener), listener);
  }

  public void start() {
    liveJNI.PublisherWorker_start(swigCPtr, this);
  }

  public void stop() {
    liveJNI.PublisherWorker_stop(swigCPtr, this);
  }

  public int addAudioTrack(AudioMediaFormat format) {
    return liveJNI.PublisherWorker_addAudioTrack(swigCPtr, this, AudioMediaFormat.getCPtr(format), format);
  }

  public int addVideoTrack(VideoMediaFormat format) {
    return liveJNI.PublisherWorker_addVideoTrack(swigCPtr, this, VideoMediaFormat.getCPtr(format), format);
  }

  public void pushConfig(int trackIndex, int flags, byte[] data) {
    liveJNI.PublisherWorker_pushConfig(swigCPtr, this, trackIndex, flags, data);
  }

  public void pushSample(int trackIndex, byte[] data, long timestamp) {
    liveJNI.PublisherWorker_pushSample(swigCPtr, this, trackIndex, data, timestamp);
  }

  public void pushSampleDirect(ByteBuffer data, int size, int flags, long timestamp) {
    // Unlike pushSample, this takes a ByteBuffer with an explicit size and flags but no track
    // index.
    liveJNI.PublisherWorker_pushSampleDirect(swigCPtr, this, data, size, flags, timestamp);
  }

  public void setEncoderBitrateRange(int minBPSperSec, int maxBPSperSec, int currentBPSPerSec) {
    // The three rates are forwarded unchanged, with no ordering or range check in this method.
    liveJNI.PublisherWorker_setEncoderBitrateRange(swigCPtr, this, minBPSperSec, maxBPSperSec, currentBPSPerSec);
  }

  public long getTargetDuration() {
    return liveJNI.PublisherWorker_getTargetDuration(swigCPtr, this);
  }

  public void beforeCameraSwitch() {
    liveJNI.PublisherWorker_beforeCameraSwitch(swigCPtr, this);
  }

}
