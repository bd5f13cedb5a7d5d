/*
 * Wraps a native manager for a list of discovery profiles, with the same address-and-ownership
 * pattern and the same delete and finalize behaviour as the card wrappers. The size and profile
 * reads, the loadMore and refresh requests, and the state and error queries all go to that one
 * native object. Each object-returning call builds a new owning wrapper around the address it gets
 * back, or returns null when the address is 0.
 */
package com.prisatro.corefacade.discovery;

public class DiscoveryListManager {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public DiscoveryListManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DiscoveryListManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native manager at most once, and only when this wrapper owns it; the address is set
   * to 0 either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_DiscoveryListManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The index is passed straight to native code; each call returns a new Profile wrapper that owns
   * the returned native object.
   */
  public com.prisatro.corefacade.social.Profile getProfile(long index) {
    long cPtr = discoveryJNI.DiscoveryListManager_getProfile(swigCPtr, this, index);
    return (cPtr == 0) ? null : new com.prisatro.corefacade.social.Profile(cPtr, true);
  }

  public long getSize() {
    return discoveryJNI.DiscoveryListManager_getSize(swigCPtr, this);
  }

  /**
   * Returns the native request as an owned wrapper, or null when native code gives back address 0.
   */
  public com.prisatro.corefacade.social.SocialCallBackDataType loadMore() {
    long cPtr = discoveryJNI.DiscoveryListManager_loadMore(swigCPtr, this);
    return (cPtr == 0) ? null : new com.prisatro.corefacade.social.SocialCallBackDataType(cPtr, true);
  }

  /**
   * The nUForce flag is passed through unchanged; the result is wrapped the same way as in
   * loadMore.
   */
  public com.prisatro.corefacade.social.SocialCallBackDataType refresh(boolean nUForce) {
    long cPtr = discoveryJNI.DiscoveryListManager_refresh(swigCPtr, this, nUForce);
    return (cPtr == 0) ? null : new com.prisatro.corefacade.social.SocialCallBackDataType(cPtr, true);
  }

  public com.prisatro.corefacade.social.SocialCallBackDataType.ErrorCode getLastError() {
    // The native int code is mapped to an ErrorCode constant by that enum's own swigToEnum.
    return com.prisatro.corefacade.social.SocialCallBackDataType.ErrorCode.swigToEnum(discoveryJNI.DiscoveryListManager_getLastError(swigCPtr, this));
  }

  public boolean isLoading() {
    return discoveryJNI.DiscoveryListManager_isLoading(swigCPtr, this);
  }

  public boolean isRefreshing() {
    return discoveryJNI.DiscoveryListManager_isRefreshing(swigCPtr, this);
  }

  public boolean isLoadingMore() {
    return discoveryJNI.DiscoveryListManager_isLoadingMore(swigCPtr, this);
  }

  /**
   * Returns a new wrapper on each call, even when two calls get the same native request.
   */
  public com.prisatro.corefacade.social.SocialCallBackDataType getCurrrentRequest() {
    long cPtr = discoveryJNI.DiscoveryListManager_getCurrrentRequest(swigCPtr, this);
    return (cPtr == 0) ? null : new com.prisatro.corefacade.social.SocialCallBackDataType(cPtr, true);
  }

}
