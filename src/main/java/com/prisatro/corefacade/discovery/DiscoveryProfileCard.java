/*
 * Wraps a native profile card as a subclass of DiscoveryCard, with two addresses: the base class
 * holds the upcast address from DiscoveryProfileCard_SWIGSmartPtrUpcast, and this class holds the
 * derived one. Each address has its own ownership flag, and delete releases the derived one first
 * and then the base. cast turns a plain card into a profile card, or null.
 */
package com.prisatro.corefacade.discovery;

public class DiscoveryProfileCard extends DiscoveryCard {
  /**
   * This private field hides the base class's private swigCPtr; the two hold different addresses.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public DiscoveryProfileCard(long cPtr, boolean cMemoryOwn) {
    // The base wrapper is always told it owns the upcast address, while ownership of the derived
    // address follows cMemoryOwn.
    super(discoveryJNI.DiscoveryProfileCard_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DiscoveryProfileCard obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        discoveryJNI.delete_DiscoveryProfileCard(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this address is already 0, so the base address is also released.
    super.delete();
  }

  /**
   * Sends the card's base address to native code; a native result of 0 yields null instead of a
   * wrapper.
   */
  public static DiscoveryProfileCard cast(DiscoveryCard card) {
    long cPtr = discoveryJNI.DiscoveryProfileCard_cast(DiscoveryCard.getCPtr(card), card);
    return (cPtr == 0) ? null : new DiscoveryProfileCard(cPtr, true);
  }

  public DiscoveryProfileCard(com.prisatro.corefacade.social.Profile profile) {
    this(discoveryJNI.new_DiscoveryProfileCard(com.prisatro.corefacade.social.Profile.getCPtr(profile), profile), true);
  }

  public com.prisatro.corefacade.social.Profile profile() {
    long cPtr = discoveryJNI.DiscoveryProfileCard_profile(swigCPtr, this);
    return (cPtr == 0) ? null : new com.prisatro.corefacade.social.Profile(cPtr, true);
  }

  public String compId() {
    return discoveryJNI.DiscoveryProfileCard_compId(swigCPtr, this);
  }

  /**
   * The service is passed by address and wrapper, and the native int result is mapped through
   * DiscoveryResultCode.swigToEnum.
   */
  public DiscoveryResultCode addToFavorites(DiscoveryService service) {
    return DiscoveryResultCode.swigToEnum(discoveryJNI.DiscoveryProfileCard_addToFavorites(swigCPtr, this, DiscoveryService.getCPtr(service), service));
  }

  public void skipCandidate(DiscoveryService service) {
    discoveryJNI.DiscoveryProfileCard_skipCandidate(swigCPtr, this, DiscoveryService.getCPtr(service), service);
  }

}
