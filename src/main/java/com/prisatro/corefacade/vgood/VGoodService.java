/*
 * Exposes a service behind vgoodJNI covering asset lookup and download control, sending
 * available-request, acknowledgement, initiate and cancel messages, sticker playback, and
 * UIEventNotifier objects for several events. Every method forwards this wrapper's handle together
 * with its arguments, turning enum arguments into int codes with swigValue. Methods that return
 * objects wrap the returned handle in a new owning wrapper, or return null when the handle is 0.
 * Each such call therefore yields a separate wrapper that frees its object on delete or
 * finalization.
 */
package com.prisatro.corefacade.vgood;

import com.prisatro.corefacade.util.UIEventNotifier;

public class VGoodService {
  private transient long swigCPtr;
  /**
   * Protected rather than private, unlike the ownership flags of the other wrappers, so code in
   * this package or a subclass can change whether delete frees the service.
   */
  protected transient boolean swigCMemOwn;

  public VGoodService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VGoodService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the service only when it is owned. It does not touch wrappers this service returned
   * earlier, which keep their own handles and ownership flags.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        vgoodJNI.delete_VGoodService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VGoodInfo getVGoodInfo(VGoodKind kind, String assetId) {
    long cPtr = vgoodJNI.VGoodService_getVGoodInfo(swigCPtr, this, kind.swigValue(), assetId);
    // Each call builds a new owning wrapper, and a 0 handle yields null, so the result must be
    // checked for null before use.
    return (cPtr == 0) ? null : new VGoodInfo(cPtr, true);
  }

  public void startDownloadVGood(VGoodKind kind, String assetId) {
    vgoodJNI.VGoodService_startDownloadVGood(swigCPtr, this, kind.swigValue(), assetId);
  }

  public void stopDownloadVGood(String assetId) {
    vgoodJNI.VGoodService_stopDownloadVGood(swigCPtr, this, assetId);
  }

  public VGoodTransferStatus getVGoodTransferStatus(String assetId) {
    long cPtr = vgoodJNI.VGoodService_getVGoodTransferStatus(swigCPtr, this, assetId);
    // Follows the same rule as getVGoodInfo: null for a 0 handle, otherwise a new wrapper that
    // owns the status.
    return (cPtr == 0) ? null : new VGoodTransferStatus(cPtr, true);
  }

  public String getPhotoSharingAssetId() {
    return vgoodJNI.VGoodService_getPhotoSharingAssetId(swigCPtr, this);
  }

  public String getPhotoSharingUrl() {
    return vgoodJNI.VGoodService_getPhotoSharingUrl(swigCPtr, this);
  }

  public void setCallScreenActive(boolean isActive) {
    vgoodJNI.VGoodService_setCallScreenActive(swigCPtr, this, isActive);
  }

  public String getPeerName() {
    return vgoodJNI.VGoodService_getPeerName(swigCPtr, this);
  }

  /**
   * Returns the boolean from vgoodJNI unchanged; a null kind throws NullPointerException before
   * the call.
   */
  public boolean tryStartVGoodFlow(VGoodKind kind, String assetId, String callerId, boolean isIncoming) {
    return vgoodJNI.VGoodService_tryStartVGoodFlow(swigCPtr, this, kind.swigValue(), assetId, callerId, isIncoming);
  }

  public void cancelVGoodFlow() {
    vgoodJNI.VGoodService_cancelVGoodFlow(swigCPtr, this);
  }

  public void sendAvailableRq(VGoodKind kind, String assetId, String name, long seed) {
    vgoodJNI.VGoodService_sendAvailableRq(swigCPtr, this, kind.swigValue(), assetId, name, seed);
  }

  public void sendAvailableAck(VGoodKind kind, String assetId, String name, VGoodAvailableAck ack) {
    // Both kind and ack are sent as int codes, so a null for either throws NullPointerException.
    vgoodJNI.VGoodService_sendAvailableAck(swigCPtr, this, kind.swigValue(), assetId, name, ack.swigValue());
  }

  public void sendInitiate(VGoodKind kind, String assetId, String name, long seed) {
    vgoodJNI.VGoodService_sendInitiate(swigCPtr, this, kind.swigValue(), assetId, name, seed);
  }

  public void sendCancel(VGoodKind kind, String assetId, String name) {
    vgoodJNI.VGoodService_sendCancel(swigCPtr, this, kind.swigValue(), assetId, name);
  }

  public void playSticker(String assetId) {
    vgoodJNI.VGoodService_playSticker(swigCPtr, this, assetId);
  }

  public String getCurrentSticker() {
    return vgoodJNI.VGoodService_getCurrentSticker(swigCPtr, this);
  }

  public boolean isCurrentStickerPlayedOnReceive() {
    return vgoodJNI.VGoodService_isCurrentStickerPlayedOnReceive(swigCPtr, this);
  }

  public void playStickerSound() {
    vgoodJNI.VGoodService_playStickerSound(swigCPtr, this);
  }

  public void stopStickerSound() {
    vgoodJNI.VGoodService_stopStickerSound(swigCPtr, this);
  }

  public void gameOff() {
    vgoodJNI.VGoodService_gameOff(swigCPtr, this);
  }

  public VGoodRequest getVGoodRequest() {
    long cPtr = vgoodJNI.VGoodService_getVGoodRequest(swigCPtr, this);
    // Wraps the request with ownership, so deleting or finalizing the returned wrapper frees the
    // request object.
    return (cPtr == 0) ? null : new VGoodRequest(cPtr, true);
  }

  public UIEventNotifier onVGoodLoadUpdate() {
    long cPtr = vgoodJNI.VGoodService_onVGoodLoadUpdate(swigCPtr, this);
    // Wraps the returned handle in a new owning UIEventNotifier, or returns null for 0; the other
    // six notifier accessors below repeat this pattern.
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onVGoodAvailableRq() {
    long cPtr = vgoodJNI.VGoodService_onVGoodAvailableRq(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onVGoodAvailableAck() {
    long cPtr = vgoodJNI.VGoodService_onVGoodAvailableAck(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onVGoodAvailableAckTimeout() {
    long cPtr = vgoodJNI.VGoodService_onVGoodAvailableAckTimeout(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onVGoodInitiate() {
    long cPtr = vgoodJNI.VGoodService_onVGoodInitiate(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onVGoodCancel() {
    long cPtr = vgoodJNI.VGoodService_onVGoodCancel(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onPlaySticker() {
    long cPtr = vgoodJNI.VGoodService_onPlaySticker(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
