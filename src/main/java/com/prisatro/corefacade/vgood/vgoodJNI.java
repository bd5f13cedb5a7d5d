/*
 * Declares the native entry points behind the VGoodInfo, VGoodRequest, VGoodService and
 * VGoodTransferStatus wrappers. Every method is static and native, so the class holds no state,
 * and any call throws UnsatisfiedLinkError unless the library that implements it has been loaded
 * first. Each per-object call takes the object's native address as a long plus the Java wrapper
 * itself. new_ methods return a fresh address and delete_ methods release one. Fields are reached
 * through paired _get/_set calls, and methods that yield objects return a raw address that the
 * caller must wrap before use.
 */
package com.prisatro.corefacade.vgood;

/**
 * Only static native declarations, so there is nothing to construct or synchronize here.
 */
public class vgoodJNI {
  /**
   * VGoodInfo field accessors. The wrapper passed next to its address stays reachable for the
   * length of the native call, so its finalizer cannot release the address mid-call.
   */
  public final static native boolean VGoodInfo_isAvailableNow_get(long jarg1, VGoodInfo jarg1_);
  public final static native void VGoodInfo_isAvailableNow_set(long jarg1, VGoodInfo jarg1_, boolean jarg2);
  public final static native String VGoodInfo_path_get(long jarg1, VGoodInfo jarg1_);
  public final static native void VGoodInfo_path_set(long jarg1, VGoodInfo jarg1_, String jarg2);
  public final static native int VGoodInfo_kind_get(long jarg1, VGoodInfo jarg1_);
  public final static native void VGoodInfo_kind_set(long jarg1, VGoodInfo jarg1_, int jarg2);
  public final static native int VGoodInfo_type_get(long jarg1, VGoodInfo jarg1_);
  public final static native void VGoodInfo_type_set(long jarg1, VGoodInfo jarg1_, int jarg2);
  /**
   * Two VGoodInfo constructors: _SWIG_0 takes no arguments, and _SWIG_1 takes a boolean, a String
   * and an int. Both return a native address that must reach delete_VGoodInfo exactly once.
   */
  public final static native long new_VGoodInfo__SWIG_0();
  public final static native long new_VGoodInfo__SWIG_1(boolean jarg1, String jarg2, int jarg3);
  public final static native void delete_VGoodInfo(long jarg1);
  /**
   * VGoodRequest accessors, in the same address-plus-wrapper shape as VGoodInfo's.
   */
  public final static native int VGoodRequest_kind_get(long jarg1, VGoodRequest jarg1_);
  public final static native void VGoodRequest_kind_set(long jarg1, VGoodRequest jarg1_, int jarg2);
  public final static native String VGoodRequest_assetId_get(long jarg1, VGoodRequest jarg1_);
  public final static native void VGoodRequest_assetId_set(long jarg1, VGoodRequest jarg1_, String jarg2);
  public final static native String VGoodRequest_name_get(long jarg1, VGoodRequest jarg1_);
  public final static native void VGoodRequest_name_set(long jarg1, VGoodRequest jarg1_, String jarg2);
  public final static native boolean VGoodRequest_isAvailable_get(long jarg1, VGoodRequest jarg1_);
  public final static native void VGoodRequest_isAvailable_set(long jarg1, VGoodRequest jarg1_, boolean jarg2);
  /**
   * The seed travels as a Java long in both directions.
   */
  public final static native long VGoodRequest_seed_get(long jarg1, VGoodRequest jarg1_);
  public final static native void VGoodRequest_seed_set(long jarg1, VGoodRequest jarg1_, long jarg2);
  public final static native int VGoodRequest_availableAck_get(long jarg1, VGoodRequest jarg1_);
  public final static native void VGoodRequest_availableAck_set(long jarg1, VGoodRequest jarg1_, int jarg2);
  /**
   * Returns the address of a new VGoodRequest, which delete_VGoodRequest later releases.
   */
  public final static native long new_VGoodRequest();
  public final static native void delete_VGoodRequest(long jarg1);
  /**
   * VGoodService operations. There is no new_ entry for VGoodService here, only
   * delete_VGoodService below.
   */
  public final static native void VGoodService_playSticker(long jarg1, VGoodService jarg1_, String jarg2);
  public final static native void VGoodService_stopStickerSound(long jarg1, VGoodService jarg1_);
  public final static native void VGoodService_setCallScreenActive(long jarg1, VGoodService jarg1_, boolean jarg2);
  public final static native void VGoodService_playStickerSound(long jarg1, VGoodService jarg1_);
  public final static native boolean VGoodService_isCurrentStickerPlayedOnReceive(long jarg1, VGoodService jarg1_);
  public final static native String VGoodService_getCurrentSticker(long jarg1, VGoodService jarg1_);
  /**
   * Like the on* calls at 42-47, this returns a raw native address rather than a Java object.
   */
  public final static native long VGoodService_onPlaySticker(long jarg1, VGoodService jarg1_);
  /**
   * tryStartVGoodFlow and the send* calls share a leading (int, String, String) argument shape.
   * They differ only in their trailing long, int, boolean or nothing.
   */
  public final static native boolean VGoodService_tryStartVGoodFlow(long jarg1, VGoodService jarg1_, int jarg2, String jarg3, String jarg4, boolean jarg5);
  public final static native void VGoodService_sendInitiate(long jarg1, VGoodService jarg1_, int jarg2, String jarg3, String jarg4, long jarg5);
  public final static native void VGoodService_sendAvailableRq(long jarg1, VGoodService jarg1_, int jarg2, String jarg3, String jarg4, long jarg5);
  public final static native void VGoodService_sendAvailableAck(long jarg1, VGoodService jarg1_, int jarg2, String jarg3, String jarg4, int jarg5);
  public final static native void VGoodService_sendCancel(long jarg1, VGoodService jarg1_, int jarg2, String jarg3, String jarg4);
  public final static native long VGoodService_onVGoodInitiate(long jarg1, VGoodService jarg1_);
  public final static native long VGoodService_onVGoodAvailableRq(long jarg1, VGoodService jarg1_);
  public final static native long VGoodService_onVGoodAvailableAckTimeout(long jarg1, VGoodService jarg1_);
  public final static native long VGoodService_onVGoodAvailableAck(long jarg1, VGoodService jarg1_);
  public final static native long VGoodService_onVGoodLoadUpdate(long jarg1, VGoodService jarg1_);
  public final static native long VGoodService_onVGoodCancel(long jarg1, VGoodService jarg1_);
  public final static native void VGoodService_cancelVGoodFlow(long jarg1, VGoodService jarg1_);
  public final static native String VGoodService_getPeerName(long jarg1, VGoodService jarg1_);
  /**
   * Returns the address of a VGoodRequest, which the caller wraps.
   */
  public final static native long VGoodService_getVGoodRequest(long jarg1, VGoodService jarg1_);
  public final static native String VGoodService_getPhotoSharingAssetId(long jarg1, VGoodService jarg1_);
  public final static native String VGoodService_getPhotoSharingUrl(long jarg1, VGoodService jarg1_);
  public final static native void VGoodService_gameOff(long jarg1, VGoodService jarg1_);
  /**
   * Downloads are started with an (int, String) pair but stopped with the String alone.
   */
  public final static native void VGoodService_startDownloadVGood(long jarg1, VGoodService jarg1_, int jarg2, String jarg3);
  public final static native void VGoodService_stopDownloadVGood(long jarg1, VGoodService jarg1_, String jarg2);
  /**
   * Both lookups return an address, for a VGoodInfo and a VGoodTransferStatus respectively.
   */
  public final static native long VGoodService_getVGoodInfo(long jarg1, VGoodService jarg1_, int jarg2, String jarg3);
  public final static native long VGoodService_getVGoodTransferStatus(long jarg1, VGoodService jarg1_, String jarg2);
  public final static native void delete_VGoodService(long jarg1);
  /**
   * VGoodTransferStatus accessors. progress crosses the boundary as a long.
   */
  public final static native boolean VGoodTransferStatus_isFailed_get(long jarg1, VGoodTransferStatus jarg1_);
  public final static native void VGoodTransferStatus_isFailed_set(long jarg1, VGoodTransferStatus jarg1_, boolean jarg2);
  public final static native boolean VGoodTransferStatus_isSuccessful_get(long jarg1, VGoodTransferStatus jarg1_);
  public final static native void VGoodTransferStatus_isSuccessful_set(long jarg1, VGoodTransferStatus jarg1_, boolean jarg2);
  public final static native long VGoodTransferStatus_progress_get(long jarg1, VGoodTransferStatus jarg1_);
  public final static native void VGoodTransferStatus_progress_set(long jarg1, VGoodTransferStatus jarg1_, long jarg2);
  public final static native long new_VGoodTransferStatus__SWIG_0();
  /**
   * The three-argument constructor takes a long and two booleans, matching the types of progress,
   * isFailed and isSuccessful.
   */
  public final static native long new_VGoodTransferStatus__SWIG_1(long jarg1, boolean jarg2, boolean jarg3);
  public final static native void delete_VGoodTransferStatus(long jarg1);
}
