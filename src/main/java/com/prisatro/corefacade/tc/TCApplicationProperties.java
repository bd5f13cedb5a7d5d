/*
 * Proxy for native conversation properties. The no-argument constructor allocates a native object
 * that this proxy owns, and setters and getters write and read its fields through native calls.
 * The family-chat flag can be set from Java but not read back.
 */
package com.prisatro.corefacade.tc;

/**
 * Properties the app hands to a new conversation.
 */
public class TCApplicationProperties {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TCApplicationProperties(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TCApplicationProperties obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        tcJNI.delete_TCApplicationProperties(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TCApplicationProperties() {
    // Ownership is true, so delete or finalization frees the native object allocated here.
    this(tcJNI.new_TCApplicationProperties(), true);
  }

  public void setIsFamilyChat(boolean value) {
    tcJNI.TCApplicationProperties_isFamilyChat_set(swigCPtr, this, value);
  }

  public void setContext(CommunicationContext value) {
    // A null value throws NullPointerException at swigValue() before any native call is made.
    tcJNI.TCApplicationProperties_context_set(swigCPtr, this, value.swigValue());
  }

  public CommunicationContext getContext() {
    return CommunicationContext.swigToEnum(tcJNI.TCApplicationProperties_context_get(swigCPtr, this));
  }
}
