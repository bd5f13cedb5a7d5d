/*
 * Holds the asset id used to build a surprise post in a native object reached through socialJNI
 * with the stored pointer. The base SocialPostParams owns an upcast pointer, while this level
 * keeps its own pointer and ownership flag.
 */
package com.prisatro.corefacade.social;

public class SocialPostSurpriseParams extends SocialPostParams {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SocialPostSurpriseParams(long cPtr, boolean cMemoryOwnDerived) {
    super(socialJNI.SocialPostSurpriseParams_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwnDerived;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SocialPostSurpriseParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        // Ownership is dropped before the native delete, so a second call does nothing at this
        // level.
        socialJNI.delete_SocialPostSurpriseParams(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public SocialPostSurpriseParams() {
    this(socialJNI.new_SocialPostSurpriseParams(), true);
  }

  public long assetId() {
    return socialJNI.SocialPostSurpriseParams_assetId(swigCPtr, this);
  }

  public void setAssetId(long assetId) {
    socialJNI.SocialPostSurpriseParams_setAssetId(swigCPtr, this, assetId);
  }

}
