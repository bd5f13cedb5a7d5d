/*
 * Wraps the native discovery service, which holds the cards, anchor point and settings and gives
 * access to helper objects. Getters wrap each returned address in a new owning Java object, or
 * return null when it is 0. Calls that take another wrapper also pass that wrapper's address, so a
 * null argument reaches native code as address 0.
 */
package com.prisatro.corefacade.discovery;

import com.prisatro.corefacade.util.StringVector;
import com.prisatro.corefacade.util.UIEventNotifier;

public class DiscoveryService {
  private transient long swigCPtr;
  /**
   * Protected, so subclasses can see and change whether this wrapper owns the native service.
   */
  protected transient boolean swigCMemOwn;

  public DiscoveryService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DiscoveryService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native service at most once, and only when owned; the address is zeroed so later
   * calls pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        discoveryJNI.delete_DiscoveryService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each call creates a new wrapper that owns the returned native object.
   */
  public DiscoveryBIEventsLogger getBIEventsLogger() {
    long cPtr = discoveryJNI.DiscoveryService_getBIEventsLogger(swigCPtr, this);
    return (cPtr == 0) ? null : new DiscoveryBIEventsLogger(cPtr, true);
  }

  public DwellTimeTracker dwellTimeTracker() {
    long cPtr = discoveryJNI.DiscoveryService_dwellTimeTracker(swigCPtr, this);
    return (cPtr == 0) ? null : new DwellTimeTracker(cPtr, true);
  }

  public void refresh(boolean doPaging) {
    discoveryJNI.DiscoveryService_refresh(swigCPtr, this, doPaging);
  }

  public void rebuildCardsCache() {
    discoveryJNI.DiscoveryService_rebuildCardsCache(swigCPtr, this);
  }

  /**
   * The anchor point is a native unsigned-width value carried as a Java long, and getAnchorPoint
   * returns it the same way.
   */
  public void setAnchorPoint(long anchorPoint) {
    discoveryJNI.DiscoveryService_setAnchorPoint(swigCPtr, this, anchorPoint);
  }

  public long getAnchorPoint() {
    return discoveryJNI.DiscoveryService_getAnchorPoint(swigCPtr, this);
  }

  /**
   * Always returns a base DiscoveryCard wrapper; DiscoveryProfileCard.cast is needed to reach the
   * profile-card methods.
   */
  public DiscoveryCard getCard(long position) {
    long cPtr = discoveryJNI.DiscoveryService_getCard(swigCPtr, this, position);
    return (cPtr == 0) ? null : new DiscoveryCard(cPtr, true);
  }

  /**
   * The native int result goes through DiscoveryResultCode.swigToEnum, which throws for a code
   * outside 0 to 6; a null card is passed as address 0.
   */
  public DiscoveryResultCode popTopCard(DiscoveryCard pRemovedCard) {
    return DiscoveryResultCode.swigToEnum(discoveryJNI.DiscoveryService_popTopCard(swigCPtr, this, DiscoveryCard.getCPtr(pRemovedCard), pRemovedCard));
  }

  /**
   * Wraps the native notifier for card updates as a new owning UIEventNotifier.
   */
  public UIEventNotifier OnDiscoveryCardsUpdate() {
    long cPtr = discoveryJNI.DiscoveryService_OnDiscoveryCardsUpdate(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public FavoritesManager getFavoritesManager() {
    long cPtr = discoveryJNI.DiscoveryService_getFavoritesManager(swigCPtr, this);
    return (cPtr == 0) ? null : new FavoritesManager(cPtr, true);
  }

  public DiscoveryListManager getDiscoveryListManager() {
    long cPtr = discoveryJNI.DiscoveryService_getDiscoveryListManager(swigCPtr, this);
    return (cPtr == 0) ? null : new DiscoveryListManager(cPtr, true);
  }

  public DiscoverySettings getSettings() {
    long cPtr = discoveryJNI.DiscoveryService_getSettings(swigCPtr, this);
    return (cPtr == 0) ? null : new DiscoverySettings(cPtr, true);
  }

  public boolean isUserTooYoung() {
    return discoveryJNI.DiscoveryService_isUserTooYoung(swigCPtr, this);
  }

  public boolean canUserEditAge() {
    return discoveryJNI.DiscoveryService_canUserEditAge(swigCPtr, this);
  }

  /**
   * Sends the StringVector's native address, so the account IDs are read from the native vector,
   * not from Java.
   */
  public void requestProfileActivityTimestampList(StringVector accIdVec) {
    discoveryJNI.DiscoveryService_requestProfileActivityTimestampList(swigCPtr, this, StringVector.getCPtr(accIdVec), accIdVec);
  }

}
