/*
 * Sends game analytics events through native code. The two store methods report opening or
 * installing an SDKGame, with its ActionLocation and position. The two in-call methods report an
 * event, or an error with a GameStartError reason, for a GamesBIEventsInCallSession plus two time
 * values. Enums cross as their integer values, and objects as their native pointers alongside the
 * wrapper.
 */
package com.prisatro.corefacade.games;

public class GamesBIEventsLogger {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public GamesBIEventsLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GamesBIEventsLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gamesJNI.delete_GamesBIEventsLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * actionLocation is read through swigValue(), so a null location throws NullPointerException
   * before native code runs.
   */
  public void openStoreSDKGame(SDKGame game, ActionLocation actionLocation, int gamePosition) {
    gamesJNI.GamesBIEventsLogger_openStoreSDKGame(swigCPtr, this, SDKGame.getCPtr(game), game, actionLocation.swigValue(), gamePosition);
  }

  public void installStoreSDKGame(SDKGame game, ActionLocation actionLocation, int gamePosition) {
    gamesJNI.GamesBIEventsLogger_installStoreSDKGame(swigCPtr, this, SDKGame.getCPtr(game), game, actionLocation.swigValue(), gamePosition);
  }

  /**
   * A null session is sent as pointer 0 by getCPtr, while a null eventType throws
   * NullPointerException in Java.
   */
  public void inCallGameEvent(GamesBIEventsInCallSession session, InCallGameEventType eventType, long eventTime, long eventTimeFrom) {
    gamesJNI.GamesBIEventsLogger_inCallGameEvent(swigCPtr, this, GamesBIEventsInCallSession.getCPtr(session), session, eventType.swigValue(), eventTime, eventTimeFrom);
  }

  /**
   * Same pointer handling as inCallGameEvent; errorType is sent as its integer, so a null
   * errorType also throws before the native call.
   */
  public void inCallGameError(GamesBIEventsInCallSession session, InCallGameEventType eventType, GameStartError errorType, long eventTime, long eventTimeFrom) {
    gamesJNI.GamesBIEventsLogger_inCallGameError(swigCPtr, this, GamesBIEventsInCallSession.getCPtr(session), session, eventType.swigValue(), errorType.swigValue(), eventTime, eventTimeFrom);
  }

}
