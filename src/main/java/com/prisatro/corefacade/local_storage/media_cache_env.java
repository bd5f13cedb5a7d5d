/*
 * Exposes named cache constants from native code through static getters, each fetching the value
 * anew through local_storageJNI on every call. Names are strings, while sizes and item limits are
 * BigInteger. Instances wrap a native object by address like the other wrappers, though none of
 * the getters use that address. finalize and delete release the native object only when this
 * wrapper owns it, and delete tolerates repeated calls.
 */
package com.prisatro.corefacade.local_storage;

/**
 * This interface contains names of media caches and default sizes
 *        you can use to initialize cache
 */
public class media_cache_env {
  /**
   * Native address of the wrapped object; zero after delete, which getCPtr also returns for a null
   * wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public media_cache_env(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(media_cache_env obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership before the native delete keeps a second call from deleting again.
        swigCMemOwn = false;
        local_storageJNI.delete_media_cache_env(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String getTCSTORAGE_NAME() {
      return local_storageJNI.media_cache_env_TCSTORAGE_NAME_get();
    }

  public static String getSTICKERS_NAME() {
      return local_storageJNI.media_cache_env_STICKERS_NAME_get();
    }

  /**
   * Returned as BigInteger, so a caller needing a long must convert it, and longValue silently
   * truncates anything past the long range.
   */
  public static java.math.BigInteger getSTICKERS_SIZE() {
      return local_storageJNI.media_cache_env_STICKERS_SIZE_get();
    }

  public static java.math.BigInteger getSTICKERS_MAX_ITEMS() {
      return local_storageJNI.media_cache_env_STICKERS_MAX_ITEMS_get();
    }

  public static String getEMOJI_NAME() {
      return local_storageJNI.media_cache_env_EMOJI_NAME_get();
    }

  public static java.math.BigInteger getEMOJI_SIZE() {
      return local_storageJNI.media_cache_env_EMOJI_SIZE_get();
    }

  public static java.math.BigInteger getEMOJI_MAX_ITEMS() {
      return local_storageJNI.media_cache_env_EMOJI_MAX_ITEMS_get();
    }

  public static String getVGOOD_NAME() {
      return local_storageJNI.media_cache_env_VGOOD_NAME_get();
    }

  public static java.math.BigInteger getVGOOD_SIZE() {
      return local_storageJNI.media_cache_env_VGOOD_SIZE_get();
    }

  public static String getSPOTIFY_NAME() {
      return local_storageJNI.media_cache_env_SPOTIFY_NAME_get();
    }

  public static java.math.BigInteger getSPOTIFY_SIZE() {
      return local_storageJNI.media_cache_env_SPOTIFY_SIZE_get();
    }

  public static String getFRESCO_NAME() {
      return local_storageJNI.media_cache_env_FRESCO_NAME_get();
    }

  public static String getDEFAULT_NAME() {
      return local_storageJNI.media_cache_env_DEFAULT_NAME_get();
    }

  public media_cache_env() {
    this(local_storageJNI.new_media_cache_env(), true);
  }

}
