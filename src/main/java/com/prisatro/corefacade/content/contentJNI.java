/*
 * Declares the native entry points that the content wrappers call, as static methods grouped by
 * the class they serve. Instance operations take the raw pointer as jarg1 plus the Java wrapper as
 * jarg1_, and enum arguments arrive as their swigValue ints.
 */
package com.prisatro.corefacade.content;

public class contentJNI {
  /**
   * The delete_ methods receive only the pointer and are called from a wrapper's delete when that
   * wrapper owns the native object.
   */
  public final static native void delete_FileTransferListener(long jarg1);
  public final static native void FileTransferListener_onUploadFinished(long jarg1, FileTransferListener jarg1_, String jarg2, boolean jarg3, String jarg4, String jarg5);
  public final static native void FileTransferListener_onDownloadFinished(long jarg1, FileTransferListener jarg1_, String jarg2, boolean jarg3, String jarg4, String jarg5);
  public final static native void delete_FileTransferService(long jarg1);
  /**
   * Returns a raw pointer, with 0 meaning none, and FileTransferService.getService wraps it
   * without ownership.
   */
  public final static native long FileTransferService_getService();
  public final static native void FileTransferService_initialize();
  public final static native void FileTransferService_shutdown();
  /**
   * Takes FileType's int value rather than the object.
   */
  public final static native String FileTransferService_fileTypeToString(int jarg1);
  /**
   * jarg2 is the listener's pointer from FileTransferListener.getCPtr, which is 0 when the
   * listener is null, and jarg2_ is the listener object itself.
   */
  public final static native void FileTransferService_setTransferListener(long jarg1, FileTransferService jarg1_, long jarg2, FileTransferListener jarg2_);
  /**
   * jarg3 and jarg4 are the FileType and FileUsage values; upload passes the result back
   * unchanged.
   */
  public final static native boolean FileTransferService_upload(long jarg1, FileTransferService jarg1_, String jarg2, int jarg3, int jarg4, String jarg5);
  public final static native boolean FileTransferService_download(long jarg1, FileTransferService jarg1_, String jarg2, int jarg3, int jarg4, String jarg5);
  public final static native void FileTransferService_clearPendingRequests(long jarg1, FileTransferService jarg1_);
  public final static native void delete_AudioService(long jarg1);
  public final static native void AudioService_setupGameDemoAudio(long jarg1, AudioService jarg1_);
  public final static native void AudioService_releaseGameDemoAudio(long jarg1, AudioService jarg1_);
  public final static native void delete_ContentCapabilitiesService(long jarg1);
  public final static native boolean ContentCapabilitiesService_isAudioCallContentSupported(long jarg1, ContentCapabilitiesService jarg1_);
  public final static native boolean ContentCapabilitiesService_isGameSupported(long jarg1, ContentCapabilitiesService jarg1_);
  public final static native boolean ContentCapabilitiesService_isSurpriseSupported(long jarg1, ContentCapabilitiesService jarg1_);
  public final static native boolean ContentCapabilitiesService_isLocalFilterSupported(long jarg1, ContentCapabilitiesService jarg1_);
  public final static native void delete_FilterMetaData(long jarg1);
  public final static native String FilterMetaData_getImagePath(long jarg1, FilterMetaData jarg1_);
  public final static native String FilterMetaData_getTitle(long jarg1, FilterMetaData jarg1_);
  public final static native String FilterMetaData_getFilterId(long jarg1, FilterMetaData jarg1_);
  public final static native String FilterMetaData_getType(long jarg1, FilterMetaData jarg1_);
  public final static native void delete_FilterCollection(long jarg1);
  public final static native int FilterCollection_getSize(long jarg1, FilterCollection jarg1_);
  /**
   * Returns a pointer that FilterCollection.getItemByIndex wraps as an owning FilterMetaData, or
   * turns into null when it is 0.
   */
  public final static native long FilterCollection_getItemByIndex(long jarg1, FilterCollection jarg1_, int jarg2);
  public final static native void delete_FilterService(long jarg1);
  /**
   * FilterService wraps this pointer as an owning FilterCollection, and 0 yields null.
   */
  public final static native long FilterService_getFilterCollection(long jarg1, FilterService jarg1_);
}
