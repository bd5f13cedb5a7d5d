/*
 * Holds a native prompt setting made of a needPrompt flag and a prompt string. Paired getters and
 * setters forward swigCPtr to socialJNI.
 */
package com.prisatro.corefacade.social;

public class PromptForAddPost {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PromptForAddPost(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PromptForAddPost obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete and the pointer is zeroed after it, so
   * repeated calls, including from finalize, free the object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        socialJNI.delete_PromptForAddPost(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PromptForAddPost() {
    this(socialJNI.new_PromptForAddPost(), true);
  }

  public boolean needPrompt() {
    return socialJNI.PromptForAddPost_needPrompt(swigCPtr, this);
  }

  public void setNeedPrompt(boolean needPrompt) {
    socialJNI.PromptForAddPost_setNeedPrompt(swigCPtr, this, needPrompt);
  }

  public String promptString() {
    return socialJNI.PromptForAddPost_promptString(swigCPtr, this);
  }

  public void setPromptString(String promptString) {
    socialJNI.PromptForAddPost_setPromptString(swigCPtr, this, promptString);
  }

}
