/*
 * Wraps a call quality survey record held outside the Java heap: an overall rating, nine
 * AgreeAnswerOptions answers and a comment string. The static create overloads build the record
 * through callJNI and return a wrapper that owns it. The accessor pairs convert each answer
 * between the nested AgreeAnswerOptions constants and their int codes, because only the codes
 * cross the callJNI boundary. delete(), also run from finalize(), frees the record once when this
 * wrapper owns it.
 */
package com.prisatro.corefacade.call;

public class CallQualitySurveyData {
  /**
   * Handle of the record; 0 after delete() or when none was supplied.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public CallQualitySurveyData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to handle 0.
   */
  public static long getCPtr(CallQualitySurveyData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the free call, so a second delete(), for example from
   * finalize(), cannot free the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        callJNI.delete_CallQualitySurveyData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Full overload. Each answer is unwrapped with swigValue(), so a null AgreeAnswerOptions
   * argument throws NullPointerException before callJNI is reached. A returned handle of 0 yields
   * null; any other handle becomes a wrapper built with ownership true, which frees the record on
   * delete().
   */
  public static CallQualitySurveyData create(int overall_rating, AgreeAnswerOptions heard_echo, AgreeAnswerOptions heard_noise, AgreeAnswerOptions delay, AgreeAnswerOptions distorted_speech, AgreeAnswerOptions picture_freezing, AgreeAnswerOptions picture_blurry, AgreeAnswerOptions picture_rotated, AgreeAnswerOptions unnatural_movement, AgreeAnswerOptions bad_lip_sync, String comments) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_0(overall_rating, heard_echo.swigValue(), heard_noise.swigValue(), delay.swigValue(), distorted_speech.swigValue(), picture_freezing.swigValue(), picture_blurry.swigValue(), picture_rotated.swigValue(), unnatural_movement.swigValue(), bad_lip_sync.swigValue(), comments);
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  /**
   * Same as the full overload without comments. Each shorter overload below drops the last
   * remaining argument and calls the next numbered callJNI create, down to the rating alone; the
   * values of omitted fields are decided by that create call, not here.
   */
  public static CallQualitySurveyData create(int overall_rating, AgreeAnswerOptions heard_echo, AgreeAnswerOptions heard_noise, AgreeAnswerOptions delay, AgreeAnswerOptions distorted_speech, AgreeAnswerOptions picture_freezing, AgreeAnswerOptions picture_blurry, AgreeAnswerOptions picture_rotated, AgreeAnswerOptions unnatural_movement, AgreeAnswerOptions bad_lip_sync) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_1(overall_rating, heard_echo.swigValue(), heard_noise.swigValue(), delay.swigValue(), distorted_speech.swigValue(), picture_freezing.swigValue(), picture_blurry.swigValue(), picture_rotated.swigValue(), unnatural_movement.swigValue(), bad_lip_sync.swigValue());
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  public static CallQualitySurveyData create(int overall_rating, AgreeAnswerOptions heard_echo, AgreeAnswerOptions heard_noise, AgreeAnswerOptions delay, AgreeAnswerOptions distorted_speech, AgreeAnswerOptions picture_freezing, AgreeAnswerOptions picture_blurry, AgreeAnswerOptions picture_rotated, AgreeAnswerOptions unnatural_movement) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_2(overall_rating, heard_echo.swigValue(), heard_noise.swigValue(), delay.swigValue(), distorted_speech.swigValue(), picture_freezing.swigValue(), picture_blurry.swigValue(), picture_rotated.swigValue(), unnatural_movement.swigValue());
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  public static CallQualitySurveyData create(int overall_rating, AgreeAnswerOptions heard_echo, AgreeAnswerOptions heard_noise, AgreeAnswerOptions delay, AgreeAnswerOptions distorted_speech, AgreeAnswerOptions picture_freezing, AgreeAnswerOptions picture_blurry, AgreeAnswerOptions picture_rotated) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_3(overall_rating, heard_echo.swigValue(), heard_noise.swigValue(), delay.swigValue(), distorted_speech.swigValue(), picture_freezing.swigValue(), picture_blurry.swigValue(), picture_rotated.swigValue());
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  public static CallQualitySurveyData create(int overall_rating, AgreeAnswerOptions heard_echo, AgreeAnswerOptions heard_noise, AgreeAnswerOptions delay, AgreeAnswerOptions distorted_speech, AgreeAnswerOptions picture_freezing, AgreeAnswerOptions picture_blurry) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_4(overall_rating, heard_echo.swigValue(), heard_noise.swigValue(), delay.swigValue(), distorted_speech.swigValue(), picture_freezing.swigValue(), picture_blurry.swigValue());
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  public static CallQualitySurveyData create(int overall_rating, AgreeAnswerOptions heard_echo, AgreeAnswerOptions heard_noise, AgreeAnswerOptions delay, AgreeAnswerOptions distorted_speech, AgreeAnswerOptions picture_freezing) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_5(overall_rating, heard_echo.swigValue(), heard_noise.swigValue(), delay.swigValue(), distorted_speech.swigValue(), picture_freezing.swigValue());
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  public static CallQualitySurveyData create(int overall_rating, AgreeAnswerOptions heard_echo, AgreeAnswerOptions heard_noise, AgreeAnswerOptions delay, AgreeAnswerOptions distorted_speech) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_6(overall_rating, heard_echo.swigValue(), heard_noise.swigValue(), delay.swigValue(), distorted_speech.swigValue());
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  public static CallQualitySurveyData create(int overall_rating, AgreeAnswerOptions heard_echo, AgreeAnswerOptions heard_noise, AgreeAnswerOptions delay) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_7(overall_rating, heard_echo.swigValue(), heard_noise.swigValue(), delay.swigValue());
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  public static CallQualitySurveyData create(int overall_rating, AgreeAnswerOptions heard_echo, AgreeAnswerOptions heard_noise) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_8(overall_rating, heard_echo.swigValue(), heard_noise.swigValue());
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  public static CallQualitySurveyData create(int overall_rating, AgreeAnswerOptions heard_echo) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_9(overall_rating, heard_echo.swigValue());
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  /**
   * Only the rating is passed, so this overload has no enum argument that could be null.
   */
  public static CallQualitySurveyData create(int overall_rating) {
    long cPtr = callJNI.CallQualitySurveyData_create__SWIG_10(overall_rating);
    return (cPtr == 0) ? null : new CallQualitySurveyData(cPtr, true);
  }

  /**
   * The rating is a plain int; no range is enforced on the Java side.
   */
  public int overallrating() {
    return callJNI.CallQualitySurveyData_overallrating(swigCPtr, this);
  }

  public void set_overallrating(int _overallrating) {
    callJNI.CallQualitySurveyData_set_overallrating(swigCPtr, this, _overallrating);
  }

  /**
   * The int from callJNI is mapped back through swigToEnum, so a code outside 0..3 throws
   * IllegalArgumentException instead of returning null. Example: a code of 2 yields AGREE.
   */
  public AgreeAnswerOptions heardecho() {
    return AgreeAnswerOptions.swigToEnum(callJNI.CallQualitySurveyData_heardecho(swigCPtr, this));
  }

  /**
   * Sends the argument's swigValue(); a null argument throws NullPointerException. The other
   * answer setters below work the same way.
   */
  public void set_heardecho(AgreeAnswerOptions _heardecho) {
    callJNI.CallQualitySurveyData_set_heardecho(swigCPtr, this, _heardecho.swigValue());
  }

  public AgreeAnswerOptions heardnoise() {
    return AgreeAnswerOptions.swigToEnum(callJNI.CallQualitySurveyData_heardnoise(swigCPtr, this));
  }

  public void set_heardnoise(AgreeAnswerOptions _heardnoise) {
    callJNI.CallQualitySurveyData_set_heardnoise(swigCPtr, this, _heardnoise.swigValue());
  }

  public AgreeAnswerOptions delay() {
    return AgreeAnswerOptions.swigToEnum(callJNI.CallQualitySurveyData_delay(swigCPtr, this));
  }

  public void set_delay(AgreeAnswerOptions _delay) {
    callJNI.CallQualitySurveyData_set_delay(swigCPtr, this, _delay.swigValue());
  }

  public AgreeAnswerOptions distortedspeech() {
    return AgreeAnswerOptions.swigToEnum(callJNI.CallQualitySurveyData_distortedspeech(swigCPtr, this));
  }

  public void set_distortedspeech(AgreeAnswerOptions _distortedspeech) {
    callJNI.CallQualitySurveyData_set_distortedspeech(swigCPtr, this, _distortedspeech.swigValue());
  }

  public AgreeAnswerOptions picturefreezing() {
    return AgreeAnswerOptions.swigToEnum(callJNI.CallQualitySurveyData_picturefreezing(swigCPtr, this));
  }

  public void set_picturefreezing(AgreeAnswerOptions _picturefreezing) {
    callJNI.CallQualitySurveyData_set_picturefreezing(swigCPtr, this, _picturefreezing.swigValue());
  }

  public AgreeAnswerOptions pictureblurry() {
    return AgreeAnswerOptions.swigToEnum(callJNI.CallQualitySurveyData_pictureblurry(swigCPtr, this));
  }

  public void set_pictureblurry(AgreeAnswerOptions _pictureblurry) {
    callJNI.CallQualitySurveyData_set_pictureblurry(swigCPtr, this, _pictureblurry.swigValue());
  }

  public AgreeAnswerOptions picturerotated() {
    return AgreeAnswerOptions.swigToEnum(callJNI.CallQualitySurveyData_picturerotated(swigCPtr, this));
  }

  public void set_picturerotated(AgreeAnswerOptions _picturerotated) {
    callJNI.CallQualitySurveyData_set_picturerotated(swigCPtr, this, _picturerotated.swigValue());
  }

  public AgreeAnswerOptions unnaturalmovement() {
    return AgreeAnswerOptions.swigToEnum(callJNI.CallQualitySurveyData_unnaturalmovement(swigCPtr, this));
  }

  public void set_unnaturalmovement(AgreeAnswerOptions _unnaturalmovement) {
    callJNI.CallQualitySurveyData_set_unnaturalmovement(swigCPtr, this, _unnaturalmovement.swigValue());
  }

  public AgreeAnswerOptions badlipsync() {
    return AgreeAnswerOptions.swigToEnum(callJNI.CallQualitySurveyData_badlipsync(swigCPtr, this));
  }

  public void set_badlipsync(AgreeAnswerOptions _badlipsync) {
    callJNI.CallQualitySurveyData_set_badlipsync(swigCPtr, this, _badlipsync.swigValue());
  }

  /**
   * The comment text passes through unchanged in both directions.
   */
  public String comments() {
    return callJNI.CallQualitySurveyData_comments(swigCPtr, this);
  }

  public void set_comments(String _comments) {
    callJNI.CallQualitySurveyData_set_comments(swigCPtr, this, _comments);
  }

  /**
   * A closed set of answer constants with explicit int codes, compared by identity. Its
   * constructors are private, so the four constants declared here are the only instances.
   */
  public final static class AgreeAnswerOptions {
    public final static AgreeAnswerOptions UNANSWERED = new AgreeAnswerOptions("UNANSWERED", 0);
    public final static AgreeAnswerOptions DISAGREE = new AgreeAnswerOptions("DISAGREE", 1);
    public final static AgreeAnswerOptions AGREE = new AgreeAnswerOptions("AGREE", 2);
    public final static AgreeAnswerOptions NOT_SURE = new AgreeAnswerOptions("NOT_SURE", 3);

    /**
     * The code sent to callJNI; for example, NOT_SURE gives 3.
     */
    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The fast path indexes swigValues directly when the code equals that array position, which
     * holds for all four constants because they are listed in code order. For example, 1 returns
     * swigValues[1], DISAGREE. Otherwise the method scans the array, and a code no constant has,
     * such as -1 or 4, throws IllegalArgumentException.
     */
    public static AgreeAnswerOptions swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + AgreeAnswerOptions.class + " with value " + swigValue);
    }

    /**
     * Gives the next code after the previous constant and advances swigNext; none of the four
     * constants is built this way.
     */
    private AgreeAnswerOptions(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Used by all four constants: stores the given code and sets swigNext one past it, so building
     * NOT_SURE sets it to 4.
     */
    private AgreeAnswerOptions(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Makes an alias that shares another constant's code and continues numbering after it.
     */
    private AgreeAnswerOptions(String swigName, AgreeAnswerOptions swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    /**
     * Lookup table for swigToEnum, listed in code order so that each index equals its constant's
     * code.
     */
    private static AgreeAnswerOptions[] swigValues = { UNANSWERED, DISAGREE, AGREE, NOT_SURE };
    /**
     * Declared after the constants, so this initializer runs after their constructors have set
     * swigNext and leaves it at 0.
     */
    private static int swigNext = 0;
  }

}
