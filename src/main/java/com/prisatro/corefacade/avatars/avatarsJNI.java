/*
 * Native entry points for every avatars wrapper, grouped by type. Instance calls take the raw
 * handle first and the wrapper second, which keeps the wrapper reachable, and so not finalizable,
 * while native code runs. Calls returning long for objects give a raw handle that the Java side
 * wraps, with 0 treated as none. The delete_ calls free the object behind a handle.
 */
package com.prisatro.corefacade.avatars;

public class avatarsJNI {
  /**
   * BIEventsLogger natives; AvatarsService obtains logger handles through the two logger getters
   * below and wraps them in BIEventsLogger.
   */
  public final static native void delete_BIEventsLogger(long jarg1);
  /**
   * Click and swipe take a string and two flags; purchaseAction and download take a string and an
   * int.
   */
  public final static native void BIEventsLogger_click(long jarg1, BIEventsLogger jarg1_, String jarg2, boolean jarg3, boolean jarg4);
  public final static native void BIEventsLogger_swipe(long jarg1, BIEventsLogger jarg1_, String jarg2, boolean jarg3, boolean jarg4);
  public final static native void BIEventsLogger_purchaseAction(long jarg1, BIEventsLogger jarg1_, String jarg2, int jarg3);
  /**
   * Two purchase variants, one with a trailing string and one without, are kept apart by numbered
   * suffixes.
   */
  public final static native void BIEventsLogger_purchase__SWIG_0(long jarg1, BIEventsLogger jarg1_, String jarg2, int jarg3, String jarg4);
  public final static native void BIEventsLogger_purchase__SWIG_1(long jarg1, BIEventsLogger jarg1_, String jarg2, int jarg3);
  public final static native void BIEventsLogger_download(long jarg1, BIEventsLogger jarg1_, String jarg2, int jarg3);
  /**
   * Takes a key string and a value string for a parameter kept on the native logger.
   */
  public final static native void BIEventsLogger_setPersistentParam(long jarg1, BIEventsLogger jarg1_, String jarg2, String jarg3);
  /**
   * AvatarsService natives: the getters return fetcher or logger handles. The logger getters take
   * the source type's int value, and the data-fetcher getters take the item id.
   */
  public final static native void delete_AvatarsService(long jarg1);
  public final static native long AvatarsService_getMasksCollectionFetcher(long jarg1, AvatarsService jarg1_);
  public final static native long AvatarsService_getAvatarsCollectionFetcher(long jarg1, AvatarsService jarg1_);
  public final static native long AvatarsService_getAgoraMasksCollectionFetcher(long jarg1, AvatarsService jarg1_);
  public final static native long AvatarsService_getMasksBIEventsLogger(long jarg1, AvatarsService jarg1_, int jarg2);
  public final static native long AvatarsService_getAvatarsBIEventsLogger(long jarg1, AvatarsService jarg1_, int jarg2);
  public final static native long AvatarsService_getMaskDataFetcher(long jarg1, AvatarsService jarg1_, String jarg2);
  public final static native long AvatarsService_getAvatarDataFetcher(long jarg1, AvatarsService jarg1_, String jarg2);
  public final static native long AvatarsService_getAgoraMaskDataFetcher(long jarg1, AvatarsService jarg1_, String jarg2);
  /**
   * getResource and getPaidEffectsEnabled return plain values, not handles.
   */
  public final static native String AvatarsService_getResource(long jarg1, AvatarsService jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native boolean AvatarsService_getPaidEffectsEnabled(long jarg1, AvatarsService jarg1_);
  /**
   * Mask natives mirror the Avatar ones name for name. Memes returns a vector handle rather than a
   * Java collection.
   */
  public final static native void delete_Mask(long jarg1);
  public final static native String Mask_id(long jarg1, Mask jarg1_);
  public final static native String Mask_type(long jarg1, Mask jarg1_);
  public final static native String Mask_name(long jarg1, Mask jarg1_);
  public final static native String Mask_sku(long jarg1, Mask jarg1_);
  public final static native String Mask_icon_url(long jarg1, Mask jarg1_, long jarg2, long jarg3);
  public final static native long Mask_memes(long jarg1, Mask jarg1_);
  public final static native boolean Mask_isDownloaded(long jarg1, Mask jarg1_);
  public final static native boolean Mask_hasBadge(long jarg1, Mask jarg1_);
  public final static native void Mask_resetBadge(long jarg1, Mask jarg1_);
  public final static native void delete_Avatar(long jarg1);
  public final static native String Avatar_id(long jarg1, Avatar jarg1_);
  public final static native String Avatar_type(long jarg1, Avatar jarg1_);
  public final static native String Avatar_name(long jarg1, Avatar jarg1_);
  public final static native String Avatar_sku(long jarg1, Avatar jarg1_);
  public final static native String Avatar_icon_url(long jarg1, Avatar jarg1_, long jarg2, long jarg3);
  public final static native long Avatar_memes(long jarg1, Avatar jarg1_);
  public final static native boolean Avatar_isDownloaded(long jarg1, Avatar jarg1_);
  public final static native boolean Avatar_hasBadge(long jarg1, Avatar jarg1_);
  public final static native void Avatar_resetBadge(long jarg1, Avatar jarg1_);
  /**
   * AgoraMask natives lack type and sku and add path.
   */
  public final static native void delete_AgoraMask(long jarg1);
  public final static native String AgoraMask_id(long jarg1, AgoraMask jarg1_);
  public final static native String AgoraMask_name(long jarg1, AgoraMask jarg1_);
  public final static native String AgoraMask_path(long jarg1, AgoraMask jarg1_);
  public final static native String AgoraMask_icon_url(long jarg1, AgoraMask jarg1_, long jarg2, long jarg3);
  public final static native boolean AgoraMask_isDownloaded(long jarg1, AgoraMask jarg1_);
  public final static native boolean AgoraMask_hasBadge(long jarg1, AgoraMask jarg1_);
  public final static native void AgoraMask_resetBadge(long jarg1, AgoraMask jarg1_);
  public final static native long AgoraMask_memes(long jarg1, AgoraMask jarg1_);
  /**
   * IFetcher base natives, reached by each fetcher subtype through the upcast handle it passes to
   * the base constructor.
   */
  public final static native void delete_IFetcher(long jarg1);
  public final static native void IFetcher_fetch(long jarg1, IFetcher jarg1_);
  public final static native void IFetcher_cancel(long jarg1, IFetcher jarg1_);
  /**
   * Status comes back as an int and progress as a long. OnProgress and OnComplete return event
   * handles rather than values.
   */
  public final static native int IFetcher_getStatus(long jarg1, IFetcher jarg1_);
  public final static native long IFetcher_getProgress(long jarg1, IFetcher jarg1_);
  public final static native long IFetcher_OnProgress(long jarg1, IFetcher jarg1_);
  public final static native long IFetcher_OnComplete(long jarg1, IFetcher jarg1_);
  /**
   * Collection natives: size returns the count, and at takes a long index and returns an entry
   * handle, which the wrappers turn into null when it is 0.
   */
  public final static native void delete_MasksCollection(long jarg1);
  public final static native long MasksCollection_size(long jarg1, MasksCollection jarg1_);
  public final static native long MasksCollection_at(long jarg1, MasksCollection jarg1_, long jarg2);
  public final static native void delete_AvatarsCollection(long jarg1);
  public final static native long AvatarsCollection_size(long jarg1, AvatarsCollection jarg1_);
  public final static native long AvatarsCollection_at(long jarg1, AvatarsCollection jarg1_, long jarg2);
  public final static native void delete_AgoraMasksCollection(long jarg1);
  public final static native long AgoraMasksCollection_size(long jarg1, AgoraMasksCollection jarg1_);
  public final static native long AgoraMasksCollection_at(long jarg1, AgoraMasksCollection jarg1_, long jarg2);
  /**
   * Each fetcher subtype has an upcast that turns its handle into the IFetcher handle used by the
   * base class, a destructor for its own handle, and a typed get.
   */
  public final static native long MasksDataFetcher_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_MasksDataFetcher(long jarg1);
  public final static native long MasksDataFetcher_get(long jarg1, MasksDataFetcher jarg1_);
  public final static native long AvatarsDataFetcher_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_AvatarsDataFetcher(long jarg1);
  public final static native long AvatarsDataFetcher_get(long jarg1, AvatarsDataFetcher jarg1_);
  public final static native long AgoraMasksDataFetcher_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_AgoraMasksDataFetcher(long jarg1);
  public final static native long AgoraMasksDataFetcher_get(long jarg1, AgoraMasksDataFetcher jarg1_);
  public final static native long MasksCollectionFetcher_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_MasksCollectionFetcher(long jarg1);
  public final static native long MasksCollectionFetcher_get(long jarg1, MasksCollectionFetcher jarg1_);
  public final static native long AvatarsCollectionFetcher_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_AvatarsCollectionFetcher(long jarg1);
  public final static native long AvatarsCollectionFetcher_get(long jarg1, AvatarsCollectionFetcher jarg1_);
  public final static native long AgoraMasksCollectionFetcher_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_AgoraMasksCollectionFetcher(long jarg1);
  public final static native long AgoraMasksCollectionFetcher_get(long jarg1, AgoraMasksCollectionFetcher jarg1_);
  /**
   * Static native conversion from an int to a String.
   */
  public final static native String toString(int jarg1);
}
