/*
 * Wraps a native options record used when starting a request. It holds a handle and an ownership
 * flag, and each getter and setter passes the handle to httpJNI. Enum fields cross the boundary as
 * int values and come back through Options.swigToEnum. The no-argument constructor allocates an
 * owned record, delete frees it at most once, and finalize calls delete during garbage collection.
 */
package com.prisatro.corefacade.http;

public class AuthOptions {
  /**
   * Native handle. It becomes zero after delete, and getCPtr also returns zero for a null wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AuthOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AuthOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning wrapper frees the record, and it clears the flag first so a repeated call
      // cannot free it twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        httpJNI.delete_AuthOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AuthOptions() {
    this(httpJNI.new_AuthOptions(), true);
  }

  /**
   * A null value throws NullPointerException at value.swigValue() before any native call runs.
   */
  public void setEncrypt(Options value) {
    httpJNI.AuthOptions_encrypt_set(swigCPtr, this, value.swigValue());
  }

  public Options getEncrypt() {
    return Options.swigToEnum(httpJNI.AuthOptions_encrypt_get(swigCPtr, this));
  }

  public void setCompress(Options value) {
    httpJNI.AuthOptions_compress_set(swigCPtr, this, value.swigValue());
  }

  public Options getCompress() {
    return Options.swigToEnum(httpJNI.AuthOptions_compress_get(swigCPtr, this));
  }

  public void setTokens(long value) {
    httpJNI.AuthOptions_tokens_set(swigCPtr, this, value);
  }

  public long getTokens() {
    return httpJNI.AuthOptions_tokens_get(swigCPtr, this);
  }

  public void setPkiPrincipal(String value) {
    httpJNI.AuthOptions_pkiPrincipal_set(swigCPtr, this, value);
  }

  public String getPkiPrincipal() {
    return httpJNI.AuthOptions_pkiPrincipal_get(swigCPtr, this);
  }

}
