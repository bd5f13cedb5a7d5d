package com.prisatro.corefacade.avatars;

/**
 * Package-private, so only wrappers in this package reach these natives. Each leading long is a
 * native address, zero after the owning wrapper is deleted.
 */
class avatarsJNI {
	public final static native long AvatarsService_getAvatarsCollectionFetcher(long jarg1, AvatarsService jarg1_);
	public final static native long AvatarsService_getAvatarDataFetcher(long jarg1, AvatarsService jarg1_, String jarg2);
	/**
	 * The int is the swigValue of a VideoEffectDrawerSourceType, not an ordinal chosen here.
	 */
	public final static native long AvatarsService_getAvatarsBIEventsLogger(long jarg1, AvatarsService jarg1_, int jarg2);
	public final static native long AvatarsService_getMasksCollectionFetcher(long jarg1, AvatarsService jarg1_);
	public final static native long AvatarsService_getMaskDataFetcher(long jarg1, AvatarsService jarg1_, String jarg2);
	public final static native long AvatarsService_getMasksBIEventsLogger(long jarg1, AvatarsService jarg1_, int jarg2);
	public final static native long AvatarsService_getAgoraMasksCollectionFetcher(long jarg1, AvatarsService jarg1_);
	public final static native long AvatarsService_getAgoraMaskDataFetcher(long jarg1, AvatarsService jarg1_, String jarg2);
	public final static native void delete_AvatarsService(long jarg1);
	public final static native boolean AvatarsService_getPaidEffectsEnabled(long jarg1, AvatarsService jarg1_);
	public final static native String AvatarsService_getResource(long jarg1, AvatarsService jarg1_, String jarg2, String jarg3, String jarg4);
	public final static native String Avatar_id(long jarg1, Avatar jarg1_);
	public final static native String Avatar_type(long jarg1, Avatar jarg1_);
	public final static native String Avatar_name(long jarg1, Avatar jarg1_);
	public final static native String Avatar_sku(long jarg1, Avatar jarg1_);
	/**
	 * The two trailing longs are width then height, in that order.
	 */
	public final static native String Avatar_icon_url(long jarg1, Avatar jarg1_, long jarg2, long jarg3);
	/**
	 * Returns an address that the caller wraps in a StringVector as owner.
	 */
	public final static native long Avatar_memes(long jarg1, Avatar jarg1_);
	public final static native boolean Avatar_isDownloaded(long jarg1, Avatar jarg1_);
	public final static native boolean Avatar_hasBadge(long jarg1, Avatar jarg1_);
	public final static native void Avatar_resetBadge(long jarg1, Avatar jarg1_);
	public final static native void delete_Avatar(long jarg1);
	public final static native long AvatarsCollection_size(long jarg1, AvatarsCollection jarg1_);
	/**
	 * A zero result means no object, and the wrapper maps it to null.
	 */
	public final static native long AvatarsCollection_at(long jarg1, AvatarsCollection jarg1_, long jarg2);
	public final static native void delete_AvatarsCollection(long jarg1);
	/**
	 * Takes the derived fetcher address and returns the one the IFetcher base part wraps. Each
	 * fetcher type has its own upcast.
	 */
	public final static native long AvatarsCollectionFetcher_SWIGSmartPtrUpcast(long jarg1);
	public final static native long AvatarsCollectionFetcher_get(long jarg1, AvatarsCollectionFetcher jarg1_);
	public final static native void delete_AvatarsCollectionFetcher(long jarg1);
	public final static native long AvatarsDataFetcher_SWIGSmartPtrUpcast(long jarg1);
	public final static native long AvatarsDataFetcher_get(long jarg1, AvatarsDataFetcher jarg1_);
	public final static native void delete_AvatarsDataFetcher(long jarg1);
	public final static native String AgoraMask_id(long jarg1, AgoraMask jarg1_);
	public final static native String AgoraMask_name(long jarg1, AgoraMask jarg1_);
	public final static native String AgoraMask_icon_url(long jarg1, AgoraMask jarg1_, long jarg2, long jarg3);
	public final static native long AgoraMask_memes(long jarg1, AgoraMask jarg1_);
	public final static native boolean AgoraMask_isDownloaded(long jarg1, AgoraMask jarg1_);
	public final static native boolean AgoraMask_hasBadge(long jarg1, AgoraMask jarg1_);
	public final static native void AgoraMask_resetBadge(long jarg1, AgoraMask jarg1_);
	public final static native String AgoraMask_path(long jarg1, AgoraMask jarg1_);
	public final static native void delete_AgoraMask(long jarg1);
	public final static native long AgoraMasksCollection_size(long jarg1, AgoraMasksCollection jarg1_);
	public final static native long AgoraMasksCollection_at(long jarg1, AgoraMasksCollection jarg1_, long jarg2);
	public final static native void delete_AgoraMasksCollection(long jarg1);
	public final static native long AgoraMasksDataFetcher_SWIGSmartPtrUpcast(long jarg1);
	public final static native long AgoraMasksDataFetcher_get(long jarg1, AgoraMasksDataFetcher jarg1_);
	public final static native void delete_AgoraMasksDataFetcher(long jarg1);
	public final static native long AgoraMasksCollectionFetcher_SWIGSmartPtrUpcast(long jarg1);
	public final static native long AgoraMasksCollectionFetcher_get(long jarg1, AgoraMasksCollectionFetcher jarg1_);
	public final static native void delete_AgoraMasksCollectionFetcher(long jarg1);
}
