/*
 * Wraps a native ticket record derived from EventRecord, keeping the derived address and ownership
 * flag here while the base gets an upcast address it always owns. The two getters read point
 * totals through native calls, and cast converts an EventRecord.
 */
package com.prisatro.corefacade.live;

public class TicketRecord extends EventRecord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public TicketRecord(long cPtr, boolean cMemoryOwn) {
    super(liveJNI.TicketRecord_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TicketRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        liveJNI.delete_TicketRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int getTotalStreamPoints() {
    return liveJNI.TicketRecord_getTotalStreamPoints(swigCPtr, this);
  }

  public int getTotalPublisherPoints() {
    return liveJNI.TicketRecord_getTotalPublisherPoints(swigCPtr, this);
  }

  public static TicketRecord cast(EventRecord obj) {
    long cPtr = liveJNI.TicketRecord_cast(EventRecord.getCPtr(obj), obj);
    // Null is returned when the native cast gives address zero; otherwise the wrapper owns the
    // result.
    return (cPtr == 0) ? null : new TicketRecord(cPtr, true);
  }

}
