/*
 * Wraps a native SDK game for Java; every accessor forwards the stored native address to gamesJNI.
 * It tracks its own address and ownership alongside those of the base Game, and delete frees its
 * own part before Game's cleanup.
 */
package com.prisatro.corefacade.games;

public class SDKGame extends Game {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SDKGame(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the address converted by SDKGame_SWIGSmartPtrUpcast and is always
    // handed true for ownership, while cMemoryOwn governs only this class's own address.
    super(gamesJNI.SDKGame_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SDKGame obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native delete so that a repeat call, including one from
      // finalize, never frees the object twice; super.delete() runs either way.
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        gamesJNI.delete_SDKGame(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getCaption() {
    return gamesJNI.SDKGame_getCaption(swigCPtr, this);
  }

  public String getBannerUrl(long width, long height) {
    return gamesJNI.SDKGame_getBannerUrl(swigCPtr, this, width, height);
  }

  public String getOpenUrl() {
    return gamesJNI.SDKGame_getOpenUrl(swigCPtr, this);
  }

  public String getAppStoreUrl() {
    return gamesJNI.SDKGame_getAppStoreUrl(swigCPtr, this);
  }

  public long getInstallTime() {
    return gamesJNI.SDKGame_getInstallTime(swigCPtr, this);
  }

  public void updateInstallTime(boolean add) {
    gamesJNI.SDKGame_updateInstallTime(swigCPtr, this, add);
  }

  public boolean isLaunched() {
    return gamesJNI.SDKGame_isLaunched(swigCPtr, this);
  }

  public void setLaunched(boolean launched) {
    gamesJNI.SDKGame_setLaunched(swigCPtr, this, launched);
  }

  public boolean isChannelwithDeeplink() {
    return gamesJNI.SDKGame_isChannelwithDeeplink(swigCPtr, this);
  }

  public boolean isStickyInRecommended() {
    return gamesJNI.SDKGame_isStickyInRecommended(swigCPtr, this);
  }

  public static SDKGame cast(Game game) {
    long cPtr = gamesJNI.SDKGame_cast(Game.getCPtr(game), game);
    // A native result of 0 yields null; any other address gets a new wrapper that owns it.
    return (cPtr == 0) ? null : new SDKGame(cPtr, true);
  }

}
