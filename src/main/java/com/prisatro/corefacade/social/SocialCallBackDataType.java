/*
 * Base Java handle for native callback results. It gives status flags, a request id, a message id,
 * an error code and a type string, each read or written through socialJNI by pointer. Subclasses
 * such as SocialCount keep their own derived pointer and call this delete() after freeing theirs.
 * Error codes cross the boundary as ints and are converted with ErrorCode.swigToEnum and
 * swigValue.
 */
package com.prisatro.corefacade.social;

public class SocialCallBackDataType {
  private transient long swigCPtr;
  /**
   * Whether delete() frees the native object; it is cleared before the free so the free runs once.
   */
  private transient boolean swigCMemOwn;

  public SocialCallBackDataType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialCallBackDataType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize and an explicit call cannot both free the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_SocialCallBackDataType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SocialCallBackDataType(social social) {
    // Builds an empty handle with pointer 0 and no ownership; the social argument is not used
    // here, and delete() is then a no-op.
    this(0, false);
  }

  public SocialCallBackDataType() {
    // Creates a new native object that this handle owns.
    this(socialJNI.new_SocialCallBackDataType(), true);
  }

  public boolean isDataReturned() {
    return socialJNI.SocialCallBackDataType_isDataReturned(swigCPtr, this);
  }

  public void setIsDataReturned(boolean isDataReturned) {
    socialJNI.SocialCallBackDataType_setIsDataReturned(swigCPtr, this, isDataReturned);
  }

  public boolean isDataFromLocalCache() {
    return socialJNI.SocialCallBackDataType_isDataFromLocalCache(swigCPtr, this);
  }

  public void setIsDataFromLocalCache(boolean isDataFromLocalCache) {
    socialJNI.SocialCallBackDataType_setIsDataFromLocalCache(swigCPtr, this, isDataFromLocalCache);
  }

  public boolean isRequestSent() {
    return socialJNI.SocialCallBackDataType_isRequestSent(swigCPtr, this);
  }

  public void setIsRequestSent(boolean isRequestSent) {
    socialJNI.SocialCallBackDataType_setIsRequestSent(swigCPtr, this, isRequestSent);
  }

  public int requestId() {
    return socialJNI.SocialCallBackDataType_requestId(swigCPtr, this);
  }

  public void setRequestId(int requestId) {
    socialJNI.SocialCallBackDataType_setRequestId(swigCPtr, this, requestId);
  }

  public ErrorCode errorCode() {
    // A native value outside 0 to 19 throws IllegalArgumentException.
    return ErrorCode.swigToEnum(socialJNI.SocialCallBackDataType_errorCode(swigCPtr, this));
  }

  public void setErrorCode(ErrorCode errorCode) {
    // A null errorCode throws NullPointerException.
    socialJNI.SocialCallBackDataType_setErrorCode(swigCPtr, this, errorCode.swigValue());
  }

  public int messageId() {
    return socialJNI.SocialCallBackDataType_messageId(swigCPtr, this);
  }

  public void setMessageId(int messageId) {
    socialJNI.SocialCallBackDataType_setMessageId(swigCPtr, this, messageId);
  }

  public String getType() {
    // SocialCount overrides this with its own native getType call.
    return socialJNI.SocialCallBackDataType_getType(swigCPtr, this);
  }

  /**
   * Error codes reported by the native layer. None has an explicit value, so Success is 0 and the
   * twentieth constant, TooBigFile, is 19, each matching its ordinal.
   */
  public enum ErrorCode {
    Success,
    CannotParseServerResponse,
    NetworkError,
    NetworkErrorCanRetry,
    ServerBusinessError,
    InvalidParameter,
    ServerIsBusy,
    UserNotRegistered,
    Cancelled,
    TooManyRetry,
    FacebookNoPermissions,
    FacebookNoAvatar,
    PostNotFound,
    CommentNotFound,
    BlockedByTargetUser,
    UserNotFound,
    EmptyUserList,
    UnexpectedContentType,
    NoFOFPermissionByUserPrivacy,
    TooBigFile;

    public final int swigValue() {
      return swigValue;
    }

    public static ErrorCode swigToEnum(int swigValue) {
      ErrorCode[] swigValues = ErrorCode.class.getEnumConstants();
      // Because values equal ordinals, known codes return by index (5 gives InvalidParameter). The
      // loop only matters for unknown values, which then throw.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (ErrorCode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ErrorCode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ErrorCode() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private ErrorCode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private ErrorCode(ErrorCode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
