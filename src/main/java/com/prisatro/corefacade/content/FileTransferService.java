/*
 * Fronts a native file-transfer service. Static getService, initialize and shutdown work without
 * an instance, while an instance obtained from getService forwards listener registration, uploads,
 * downloads and clearing of pending requests through its stored pointer. The nested FileType and
 * FileUsage constants are turned into ints by swigValue before crossing to native code. Instances
 * from getService do not own the native object, so their delete only zeroes the pointer.
 */
package com.prisatro.corefacade.content;

public class FileTransferService {
  public FileTransferService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileTransferService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        contentJNI.delete_FileTransferService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Wraps the native pointer with ownership false, returns null when native code yields 0, and
   * builds a new wrapper on each call.
   */
  protected static FileTransferService getService() {
    long cPtr = contentJNI.FileTransferService_getService();
    return (cPtr == 0) ? null : new FileTransferService(cPtr, false);
  }

  protected static void initialize() {
    contentJNI.FileTransferService_initialize();
  }

  protected static void shutdown() {
    contentJNI.FileTransferService_shutdown();
  }

  /**
   * Sends the constant's int value, so a null type throws NullPointerException before any native
   * call.
   */
  protected static String fileTypeToString(FileType type) {
    return contentJNI.FileTransferService_fileTypeToString(type.swigValue());
  }

  /**
   * A null listener is sent as pointer 0, and the Java listener object is passed alongside its
   * pointer.
   */
  public void setTransferListener(FileTransferListener listener) {
    contentJNI.FileTransferService_setTransferListener(swigCPtr, this, FileTransferListener.getCPtr(listener), listener);
  }

  /**
   * Both constants are converted to ints here, so a null fileType or fileUsage throws
   * NullPointerException before the native call; the boolean comes straight from native code.
   */
  public boolean upload(String localFilePath, FileType fileType, FileUsage fileUsage, String remotePath) {
    return contentJNI.FileTransferService_upload(swigCPtr, this, localFilePath, fileType.swigValue(), fileUsage.swigValue(), remotePath);
  }

  public boolean download(String remotePath, FileType fileType, FileUsage fileUsage, String localDir) {
    return contentJNI.FileTransferService_download(swigCPtr, this, remotePath, fileType.swigValue(), fileUsage.swigValue(), localDir);
  }

  public void clearPendingRequests() {
    contentJNI.FileTransferService_clearPendingRequests(swigCPtr, this);
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;


  /**
   * The constants take values 0, 1 and 2 in declaration order, because they are built while
   * swigNext still holds its default 0; its own initializer runs after them.
   */
  public final static class FileType {
    public final static FileType IMAGE_FILE = new FileType("IMAGE_FILE");
    public final static FileType AUDIO_FILE = new FileType("AUDIO_FILE");
    public final static FileType VIDEO_FILE = new FileType("VIDEO_FILE");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the array slot at the value first, then scans. For example, 1 hits swigValues[1]
     * directly, while 7 fails both and throws IllegalArgumentException.
     */
    public static FileType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + FileType.class + " with value " + swigValue);
    }

    private FileType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Fixes an explicit value and makes the next auto-numbered constant follow it.
     */
    private FileType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private FileType(String swigName, FileType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Each value here equals its array index, which lets swigToEnum take the direct slot.
     */
    private static FileType[] swigValues = { IMAGE_FILE, AUDIO_FILE, VIDEO_FILE };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }


  /**
   * Its single constant gets value 0 the same way, so swigToEnum(0) returns it and any other int
   * throws.
   */
  public final static class FileUsage {
    public final static FileUsage IN_CALL_PHOTO_SHARING = new FileUsage("IN_CALL_PHOTO_SHARING");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static FileUsage swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + FileUsage.class + " with value " + swigValue);
    }

    private FileUsage(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private FileUsage(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private FileUsage(String swigName, FileUsage swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static FileUsage[] swigValues = { IN_CALL_PHOTO_SHARING };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
