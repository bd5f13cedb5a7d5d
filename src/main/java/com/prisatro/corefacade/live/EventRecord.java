/*
 * Base wrapper for event records. type() decodes the native int through EventType.swigToEnum. The
 * actor getters and id() read their fields through liveJNI. BonusLevelRecord and GameEventRecord
 * extend this class, and each is obtained from a base record through its static cast method.
 */
package com.prisatro.corefacade.live;

import com.prisatro.corefacade.accountinfo.VipStatusWrapper;

public class EventRecord {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public EventRecord(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EventRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        liveJNI.delete_EventRecord(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EventType type() {
    // Throws IllegalArgumentException if the native code matches no EventType constant.
    return EventType.swigToEnum(liveJNI.EventRecord_type(swigCPtr, this));
  }

  public String actor() {
    return liveJNI.EventRecord_actor(swigCPtr, this);
  }

  public String actorFirstName() {
    return liveJNI.EventRecord_actorFirstName(swigCPtr, this);
  }

  public String actorLastName() {
    return liveJNI.EventRecord_actorLastName(swigCPtr, this);
  }

  public String actorThumbnailUrl() {
    return liveJNI.EventRecord_actorThumbnailUrl(swigCPtr, this);
  }

  public VipStatusWrapper actorVipStatus() {
    // Each call builds a new VipStatusWrapper that owns the returned address.
    return new VipStatusWrapper(liveJNI.EventRecord_actorVipStatus(swigCPtr, this), true);
  }

  public long id() {
    return liveJNI.EventRecord_id(swigCPtr, this);
  }

}
