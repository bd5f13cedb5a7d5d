/*
 * Declares the static native entry points that the MediaCache and media_cache_env wrappers call;
 * none of them has a Java body. Calling any of them before the implementing native library is
 * loaded throws UnsatisfiedLinkError.
 */
package com.prisatro.corefacade.local_storage;

public class local_storageJNI {
  /**
   * Takes the raw address held by a wrapper, whose delete only calls this when that address is
   * nonzero.
   */
  public final static native void delete_media_cache_env(long jarg1);
  public final static native String media_cache_env_TCSTORAGE_NAME_get();
  public final static native String media_cache_env_STICKERS_NAME_get();
  /**
   * Sizes and item limits come back as BigInteger, so values beyond the long range still fit.
   */
  public final static native java.math.BigInteger media_cache_env_STICKERS_SIZE_get();
  public final static native java.math.BigInteger media_cache_env_STICKERS_MAX_ITEMS_get();
  public final static native String media_cache_env_EMOJI_NAME_get();
  public final static native java.math.BigInteger media_cache_env_EMOJI_SIZE_get();
  public final static native java.math.BigInteger media_cache_env_EMOJI_MAX_ITEMS_get();
  public final static native String media_cache_env_VGOOD_NAME_get();
  public final static native java.math.BigInteger media_cache_env_VGOOD_SIZE_get();
  public final static native String media_cache_env_SPOTIFY_NAME_get();
  public final static native java.math.BigInteger media_cache_env_SPOTIFY_SIZE_get();
  public final static native String media_cache_env_FRESCO_NAME_get();
  public final static native String media_cache_env_DEFAULT_NAME_get();
  public final static native long new_media_cache_env();
  public final static native void delete_MediaCache(long jarg1);
  /**
   * The cache operations are static and take names only, so they need no object address.
   */
  public final static native String MediaCache_openItem(String arg0, String arg1);
  public final static native void MediaCache_closeItem(String arg0, String arg1);
  public final static native String MediaCache_getFilePath(String arg0, String arg1);
  public final static native String MediaCache_addFile(String arg0, String arg1, String arg2);
  public final static native long new_MediaCache();
}
