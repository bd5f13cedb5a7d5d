package com.prisatro.corefacade.local_storage;

/**
 * This interface provides access to local app media caches.
 */
public class MediaCache {
  /**
   * Holds a native pointer, but every item operation below is static and never uses it.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MediaCache(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MediaCache obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object at most once, and only when owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        local_storageJNI.delete_MediaCache(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

/** Open cache item by name.

	  Returns the local storage path for the opened item.
	  **/
  public static String openItem(String cacheName, String itemName) {
    // Static, so no MediaCache instance is needed to open an item.
    return local_storageJNI.MediaCache_openItem(cacheName, itemName);
  }

/** Close cache item. **/
  public static void closeItem(String cacheName, String itemName) {
    local_storageJNI.MediaCache_closeItem(cacheName, itemName);
  }

/** Get local storage path for item. **/
  public static String getFilePath(String cacheName, String itemName) {
    return local_storageJNI.MediaCache_getFilePath(cacheName, itemName);
  }

/** Add cache item from a file.

   Returns the added cache item's local storage path.
	  **/
  public static String addFile(String cacheName, String itemName, String zipFilePath) {
    return local_storageJNI.MediaCache_addFile(cacheName, itemName, zipFilePath);
  }

  /**
   * Only allocates an owned native object; the static cache methods never read it.
   */
  public MediaCache() {
    this(local_storageJNI.new_MediaCache(), true);
  }

}
