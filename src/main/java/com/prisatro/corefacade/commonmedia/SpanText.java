/*
 * Wraps a native plain-text span on top of Span and forwards getText to its own native pointer.
 * The constructor hands an upcast pointer to the base, which always owns it. delete frees the
 * derived pointer when owned, then lets Span free the upcast one.
 */
package com.prisatro.corefacade.commonmedia;

public class SpanText extends Span {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SpanText(long cPtr, boolean cMemoryOwn) {
    super(commonmediaJNI.SpanText_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SpanText obj) {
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
        commonmediaJNI.delete_SpanText(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Called after the derived pointer is zeroed, so the base cleanup still runs on a second
    // delete but finds nothing left to free.
    super.delete();
  }

  public static SpanText create(String text) {
    long cPtr = commonmediaJNI.SpanText_create(text);
    return (cPtr == 0) ? null : new SpanText(cPtr, true);
  }

  public static SpanText cast(Span span) {
    // A null span goes in as pointer 0; a zero result comes back as null.
    long cPtr = commonmediaJNI.SpanText_cast(Span.getCPtr(span), span);
    return (cPtr == 0) ? null : new SpanText(cPtr, true);
  }

  public String getText() {
    return commonmediaJNI.SpanText_getText(swigCPtr, this);
  }

}
