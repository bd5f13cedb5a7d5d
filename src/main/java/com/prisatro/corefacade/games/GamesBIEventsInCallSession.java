/*
 * Native record of one in-call game session, which GamesBIEventsLogger's event methods read
 * through its pointer. Each setter writes a field of the native record and each getter reads it
 * back, so the Java object holds no field values of its own. The no-argument constructor allocates
 * a new native record owned by this wrapper, so delete() or finalize() frees it.
 */
package com.prisatro.corefacade.games;

public class GamesBIEventsInCallSession {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * cMemoryOwn decides whether delete() frees the native record; a wrapper built with false only
   * refers to a record owned elsewhere.
   */
  public GamesBIEventsInCallSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GamesBIEventsInCallSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gamesJNI.delete_GamesBIEventsInCallSession(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setCallSessionId(java.lang.String value) {
    gamesJNI.GamesBIEventsInCallSession_callSessionId_set(swigCPtr, this, value);
  }

  public java.lang.String getCallSessionId() {
    return gamesJNI.GamesBIEventsInCallSession_callSessionId_get(swigCPtr, this);
  }

  public void setGameSessionId(java.lang.String value) {
    gamesJNI.GamesBIEventsInCallSession_gameSessionId_set(swigCPtr, this, value);
  }

  public java.lang.String getGameSessionId() {
    return gamesJNI.GamesBIEventsInCallSession_gameSessionId_get(swigCPtr, this);
  }

  public void setAssetId(java.lang.String value) {
    gamesJNI.GamesBIEventsInCallSession_assetId_set(swigCPtr, this, value);
  }

  public java.lang.String getAssetId() {
    return gamesJNI.GamesBIEventsInCallSession_assetId_get(swigCPtr, this);
  }

  public void setGameName(java.lang.String value) {
    gamesJNI.GamesBIEventsInCallSession_gameName_set(swigCPtr, this, value);
  }

  public java.lang.String getGameName() {
    return gamesJNI.GamesBIEventsInCallSession_gameName_get(swigCPtr, this);
  }

  public void setCached(boolean value) {
    gamesJNI.GamesBIEventsInCallSession_cached_set(swigCPtr, this, value);
  }

  public boolean getCached() {
    return gamesJNI.GamesBIEventsInCallSession_cached_get(swigCPtr, this);
  }

  public void setIsInviter(boolean value) {
    gamesJNI.GamesBIEventsInCallSession_isInviter_set(swigCPtr, this, value);
  }

  public boolean getIsInviter() {
    return gamesJNI.GamesBIEventsInCallSession_isInviter_get(swigCPtr, this);
  }

  /**
   * The enum crosses to native code as its integer, so a null value throws NullPointerException
   * here, before any native call.
   */
  public void setType(InCallPlayableType value) {
    gamesJNI.GamesBIEventsInCallSession_type_set(swigCPtr, this, value.swigValue());
  }

  public InCallPlayableType getType() {
    return InCallPlayableType.swigToEnum(gamesJNI.GamesBIEventsInCallSession_type_get(swigCPtr, this));
  }

  public GamesBIEventsInCallSession() {
    this(gamesJNI.new_GamesBIEventsInCallSession(), true);
  }

}
