/*
 * Wraps a native events logger. Each method sends its arguments to a matching liveJNI entry point,
 * together with the stored address, and turns enum values into int codes with swigValue(). The
 * object holds a native address and an ownership flag. delete() frees the native object at most
 * once, and only when this wrapper owns it. finalize() calls delete(), so a handle that was never
 * released is freed when it is collected. After delete() the address is 0, and any later logging
 * call passes 0 to the native side.
 */
package com.prisatro.corefacade.live;

public class BIEventsLogger {
  /**
   * Native address of the logger, which becomes 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object. It is cleared before the free, so a second
   * delete() skips the free.
   */
  private transient boolean swigCMemOwn;

  public BIEventsLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BIEventsLogger obj) {
    // A null handle maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_BIEventsLogger(swigCPtr);
      }
      // The address is zeroed even when not owned, so repeated delete() calls, including the one
      // from finalize(), do nothing.
      swigCPtr = 0;
    }
  }

  public void enterLiveScreen(String peerAccountId, BISource source) {
    // Each enum argument is dereferenced for swigValue(), so a null source throws
    // NullPointerException before the native call happens.
    liveJNI.BIEventsLogger_enterLiveScreen(swigCPtr, this, peerAccountId, source.swigValue());
  }

  public void tapLiveButton(String peerAccountId, BISource source) {
    liveJNI.BIEventsLogger_tapLiveButton(swigCPtr, this, peerAccountId, source.swigValue());
  }

  public void streamAction(String peerAccountId, boolean hasVideo, BIAction action, String actorAccountId, BISource source, long timestamp) {
    liveJNI.BIEventsLogger_streamAction(swigCPtr, this, peerAccountId, hasVideo, action.swigValue(), actorAccountId, source.swigValue(), timestamp);
  }

  public void callFromLive(String peerAccountId, String longCallInfo) {
    liveJNI.BIEventsLogger_callFromLive(swigCPtr, this, peerAccountId, longCallInfo);
  }

  public void playAction(String peerAccountId, boolean hasVideo, String actorAccountId, BIAction action, BILivePlaySource source, long timestamp) {
    liveJNI.BIEventsLogger_playAction(swigCPtr, this, peerAccountId, hasVideo, actorAccountId, action.swigValue(), source.swigValue(), timestamp);
  }

  public void replayAction(String peerAccountId, boolean hasVideo, BIAction action) {
    liveJNI.BIEventsLogger_replayAction(swigCPtr, this, peerAccountId, hasVideo, action.swigValue());
  }

  public void sendMessage(String message, boolean isSuccess, boolean isPublic, BIMessageType messageType) {
    liveJNI.BIEventsLogger_sendMessage(swigCPtr, this, message, isSuccess, isPublic, messageType.swigValue());
  }

  public void openViewerInfo(String viewerAccountId, boolean isActivelySpeaking, boolean hasShownBroadcast, String longShareInfo, BISource source, BIEntrance entrance) {
    liveJNI.BIEventsLogger_openViewerInfo(swigCPtr, this, viewerAccountId, isActivelySpeaking, hasShownBroadcast, longShareInfo, source.swigValue(), entrance.swigValue());
  }

}
