/*
 * Wrapper over a native list of message items, read through size and positional at.
 */
package com.prisatro.corefacade.stickers;

public class EmojiMessageItemList {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public EmojiMessageItemList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EmojiMessageItemList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        stickersJNI.delete_EmojiMessageItemList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return stickersJNI.EmojiMessageItemList_size(swigCPtr, this);
  }

  /**
   * index is an int while size returns a long. Each call wraps the native item in a new owning
   * EmojiMessageItem, or returns null for a 0 pointer.
   */
  public EmojiMessageItem at(int index) {
    long cPtr = stickersJNI.EmojiMessageItemList_at(swigCPtr, this, index);
    return (cPtr == 0) ? null : new EmojiMessageItem(cPtr, true);
  }

}
