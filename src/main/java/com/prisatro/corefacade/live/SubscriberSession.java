/*
 * Viewer-side session handle that extends StreamSession with ticketing, reporting, watch control
 * and messaging restrictions. It keeps two native pointers: its own, used by the methods here, and
 * an upcast base pointer handed to StreamSession for the inherited methods. delete releases the
 * derived pointer first and then calls the base delete. As in the base class, the on* methods hand
 * out owning notifier wrappers.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.util.UIEventNotifier;

public class SubscriberSession extends StreamSession {
  /**
   * Shadows the base class's private swigCPtr. This field holds the derived pointer, while the
   * base field holds the upcast one.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public SubscriberSession(long cPtr, boolean cMemoryOwn) {
    // The base wrapper is always given ownership of the upcast pointer, whatever cMemoryOwn says.
    // cMemoryOwn controls only the derived pointer, through swigCMemOwnDerived.
    super(liveJNI.SubscriberSession_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SubscriberSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Releases the derived pointer first, then calls super.delete, which frees the upcast base
   * pointer because the base was constructed owning it. Both steps zero their pointers, so a
   * second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        liveJNI.delete_SubscriberSession(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void registerSubscriberListener(SubscriberSessionListener listener) {
    // Separate from the inherited registerListener: it takes a SubscriberSessionListener and goes
    // through the derived pointer. A null listener is sent as pointer 0.
    liveJNI.SubscriberSession_registerSubscriberListener(swigCPtr, this, SubscriberSessionListener.getCPtr(listener), listener);
  }

  public void unregisterSubscriberListener() {
    liveJNI.SubscriberSession_unregisterSubscriberListener(swigCPtr, this);
  }

  public boolean isBanished() {
    return liveJNI.SubscriberSession_isBanished(swigCPtr, this);
  }

  public boolean isMessagingRestricted() {
    return liveJNI.SubscriberSession_isMessagingRestricted(swigCPtr, this);
  }

  public String getMessagingRectrictedText() {
    return liveJNI.SubscriberSession_getMessagingRectrictedText(swigCPtr, this);
  }

  public int getTicketPrice() {
    return liveJNI.SubscriberSession_getTicketPrice(swigCPtr, this);
  }

  public void reportStream(int reason, String comment) {
    liveJNI.SubscriberSession_reportStream(swigCPtr, this, reason, comment);
  }

  public void startWatch() {
    liveJNI.SubscriberSession_startWatch(swigCPtr, this);
  }

  public void stopWatch() {
    liveJNI.SubscriberSession_stopWatch(swigCPtr, this);
  }

  public void buyTicket() {
    liveJNI.SubscriberSession_buyTicket(swigCPtr, this);
  }

  public UIEventNotifier onStarted() {
    // Same rule as the base on* accessors: each call builds a new owning UIEventNotifier, or
    // returns null for a native 0.
    long cPtr = liveJNI.SubscriberSession_onStarted(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onStartFailed() {
    long cPtr = liveJNI.SubscriberSession_onStartFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onStopped() {
    long cPtr = liveJNI.SubscriberSession_onStopped(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onStopFailed() {
    long cPtr = liveJNI.SubscriberSession_onStopFailed(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onKickedOut() {
    long cPtr = liveJNI.SubscriberSession_onKickedOut(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

  public UIEventNotifier onMessagingRestrictedChanged() {
    long cPtr = liveJNI.SubscriberSession_onMessagingRestrictedChanged(swigCPtr, this);
    return (cPtr == 0) ? null : new UIEventNotifier(cPtr, true);
  }

}
