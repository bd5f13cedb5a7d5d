/*
 * Callback result carrying one integer count on top of the shared status fields of
 * SocialCallBackDataType. It keeps the derived native pointer itself while the base handle holds
 * the upcast pointer. delete() frees the derived object when owned, then always releases the base
 * handle.
 */
package com.prisatro.corefacade.social;

public  class SocialCount extends SocialCallBackDataType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SocialCount(long cPtr, boolean bFutureUse) {
    // Base ownership is fixed to true; bFutureUse controls only the derived pointer.
    super(socialJNI.SocialCount_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = bFutureUse;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialCount obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_SocialCount(swigCPtr);
      }
      swigCPtr=0;
    }
    super.delete();
  }

  public SocialCount() {
    // Creates and owns a new native count object.
    this(socialJNI.new_SocialCount(), true);
  }

  public String getType() {
    return socialJNI.SocialCount_getType(swigCPtr, this);
  }

  public int count() {
    return socialJNI.SocialCount_count(swigCPtr, this);
  }

  public void setCount(int count) {
    socialJNI.SocialCount_setCount(swigCPtr, this, count);
  }

}
