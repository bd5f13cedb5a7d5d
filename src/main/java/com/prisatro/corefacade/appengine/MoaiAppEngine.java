/*
 * Wraps a native app engine reached through a pointer. It exposes hooks for attaching to and
 * detaching from the core, a start, render and stop sequence for rendering, and a settable
 * exit-request listener. create is the factory and returns an owning wrapper, so delete or
 * finalize frees the native engine. The public constructor lets other code wrap a pointer with
 * either ownership. AudioIOType is a fixed set of constants, and its integer value is what the
 * native hook call receives.
 */
package com.prisatro.corefacade.appengine;

/**
 * Encapsulates Moai app engine functionality
 */
public class MoaiAppEngine {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MoaiAppEngine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MoaiAppEngine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        appengineJNI.delete_MoaiAppEngine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Hook up tango application with the given audio I/O type
   */
  public void hookTangoCore(boolean isTangoCoreRunning, AudioIOType type) {
    // type must be non-null, because its integer value is read before the native call.
    appengineJNI.MoaiAppEngine_hookTangoCore(swigCPtr, this, isTangoCoreRunning, type.swigValue());
  }

  /**
   * Unhook tango application
   */
  public void unhookTangoCore() {
    appengineJNI.MoaiAppEngine_unhookTangoCore(swigCPtr, this);
  }

  /**
   * Start rendering signal to moai
   */
  public void startRendering() {
    appengineJNI.MoaiAppEngine_startRendering(swigCPtr, this);
  }

  /**
   * Render signal to moai
   */
  public void render() {
    appengineJNI.MoaiAppEngine_render(swigCPtr, this);
  }

  /**
   * Stop rendering signal to moai
   */
  public void stopRendering() {
    appengineJNI.MoaiAppEngine_stopRendering(swigCPtr, this);
  }

  /**
   * Set the listener notified when moai requests exit
   */
  public void setMoaiExitRequestListener(OnMoaiExitRequestListener applicationExitCb) {
    // A null listener is sent as a zero pointer.
    appengineJNI.MoaiAppEngine_setMoaiExitRequestListener(swigCPtr, this, OnMoaiExitRequestListener.getCPtr(applicationExitCb), applicationExitCb);
  }

  /**
   * Clear the moai exit request listener
   */
  public void clearMoaiExitRequestListener() {
    appengineJNI.MoaiAppEngine_clearMoaiExitRequestListener(swigCPtr, this);
  }

  public static MoaiAppEngine create() {
    long cPtr = appengineJNI.MoaiAppEngine_create();
    // A zero pointer gives null. Otherwise the wrapper owns the engine, unlike the non-owning
    // wrapper from LocalizationUtilityReceiver.create.
    return (cPtr == 0) ? null : new MoaiAppEngine(cPtr, true);
  }

  @SuppressWarnings("unused")
  public static final class AudioIOType {
    /**
     * Values come from swigNext in declaration order: PLAYBACK is 0, RECORD is 1 and
     * PLAYBACKANDRECORD is 2. The swigNext initializer appears later in the source, so it runs
     * after these constants and resets the counter to 0.
     */
    public final static AudioIOType PLAYBACK = new AudioIOType("PLAYBACK");
    public final static AudioIOType RECORD = new AudioIOType("RECORD");
    public final static AudioIOType PLAYBACKANDRECORD = new AudioIOType("PLAYBACKANDRECORD");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static AudioIOType swigToEnum(int swigValue) {
      // Fast path: when the constants are numbered by position, the value is also the array index,
      // so 1 finds RECORD directly. Otherwise a linear scan runs, and an unknown value such as 5
      // throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + AudioIOType.class + " with value " + swigValue);
    }

    private AudioIOType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * An explicit value also moves the next automatic value to value plus 1.
     */
    private AudioIOType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private AudioIOType(String swigName, AudioIOType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static AudioIOType[] swigValues = { PLAYBACK, RECORD, PLAYBACKANDRECORD };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
