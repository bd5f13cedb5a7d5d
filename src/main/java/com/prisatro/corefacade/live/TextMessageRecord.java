/*
 * Wraps a native text message record that is also an EventRecord. The constructor passes an upcast
 * address to the base, which always owns it, while this class keeps the derived address and its
 * own ownership flag. Text, status and language are read through native calls.
 */
package com.prisatro.corefacade.live;

public class TextMessageRecord extends EventRecord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public TextMessageRecord(long cPtr, boolean cMemoryOwn) {
    super(liveJNI.TextMessageRecord_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextMessageRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        liveJNI.delete_TextMessageRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base delete runs even when this address was already zero, so the base clears its own
    // address as well.
    super.delete();
  }

  public String getText() {
    return liveJNI.TextMessageRecord_getText(swigCPtr, this);
  }

  public MessageStatus getStatus() {
    return MessageStatus.swigToEnum(liveJNI.TextMessageRecord_getStatus(swigCPtr, this));
  }

  public String getLanguage() {
    return liveJNI.TextMessageRecord_getLanguage(swigCPtr, this);
  }

  public static TextMessageRecord cast(EventRecord obj) {
    long cPtr = liveJNI.TextMessageRecord_cast(EventRecord.getCPtr(obj), obj);
    // A zero address from the native cast yields null; otherwise the new wrapper takes ownership
    // of the returned address.
    return (cPtr == 0) ? null : new TextMessageRecord(cPtr, true);
  }

}
