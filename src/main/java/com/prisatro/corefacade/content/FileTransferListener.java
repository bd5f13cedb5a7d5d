/*
 * Wraps a native listener object, and its two callbacks forward a reference id, a success flag, a
 * path and an error message to native code along with the stored pointer.
 */
package com.prisatro.corefacade.content;

public class FileTransferListener {
  public FileTransferListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null listener, and FileTransferService.setTransferListener passes that 0 on to
   * native code as the listener pointer.
   */
  public static long getCPtr(FileTransferListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contentJNI.delete_FileTransferListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void onUploadFinished(String referenceId, boolean result, String remotePath, String errorMessage) {
    contentJNI.FileTransferListener_onUploadFinished(swigCPtr, this, referenceId, result, remotePath, errorMessage);
  }

  public void onDownloadFinished(String referenceId, boolean result, String localPath, String errorMessage) {
    contentJNI.FileTransferListener_onDownloadFinished(swigCPtr, this, referenceId, result, localPath, errorMessage);
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
}
