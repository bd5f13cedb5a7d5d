/*
 * Wraps a native mention span that carries text and an account, layered over Span. Each wrapper
 * holds two pointers: its own, which cMemoryOwn governs, and an upcast pointer handed to the Span
 * base. delete releases its own pointer first, then delegates to Span for the upcast one.
 */
package com.prisatro.corefacade.commonmedia;

public class SpanAtMention extends Span {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SpanAtMention(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast pointer it is given, whatever cMemoryOwn says.
    super(commonmediaJNI.SpanAtMention_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SpanAtMention obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        commonmediaJNI.delete_SpanAtMention(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this pointer is already 0, so the base pointer is still released; repeat
    // calls do nothing once both pointers are 0.
    super.delete();
  }

  public static SpanAtMention create(String text, String account) {
    long cPtr = commonmediaJNI.SpanAtMention_create(text, account);
    return (cPtr == 0) ? null : new SpanAtMention(cPtr, true);
  }

  public static SpanAtMention cast(Span span) {
    // Yields null when the native cast returns pointer 0; any other result gets a new wrapper that
    // owns it.
    long cPtr = commonmediaJNI.SpanAtMention_cast(Span.getCPtr(span), span);
    return (cPtr == 0) ? null : new SpanAtMention(cPtr, true);
  }

  public String getText() {
    return commonmediaJNI.SpanAtMention_getText(swigCPtr, this);
  }

  public String getAccount() {
    return commonmediaJNI.SpanAtMention_getAccount(swigCPtr, this);
  }

}
