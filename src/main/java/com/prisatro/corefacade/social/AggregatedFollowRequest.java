/*
 * Wraps a native aggregated follow request as a FriendRequest: the constructor gives the base
 * class an upcast pointer marked as owned and keeps its own pointer and ownership flag. Instances
 * come from native pointers or from the RelationService through cast and create, and the followers
 * list crosses over as a StringVector. delete releases this layer before the base layer.
 */
package com.prisatro.corefacade.social;

import com.prisatro.corefacade.util.StringVector;

public class AggregatedFollowRequest extends FriendRequest {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public AggregatedFollowRequest(long cPtr, boolean cMemoryOwn) {
    super(socialJNI.AggregatedFollowRequest_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AggregatedFollowRequest obj) {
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
        socialJNI.delete_AggregatedFollowRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Builds a wrapper with no native pointer of its own: the pointer is 0 and nothing is owned, so
   * delete only reaches super.delete.
   */
  public AggregatedFollowRequest( social data ) {
     super( data );
     swigCMemOwnDerived = false;
     swigCPtr = 0;
  }

  /**
   * Returns o unchanged when it already has this type; otherwise the service does the conversion,
   * and its result is returned as is.
   */
  public static AggregatedFollowRequest cast( SocialCallBackDataType o, RelationService serv ) {
     if( o instanceof AggregatedFollowRequest ) {
      return (AggregatedFollowRequest)o;
     } else {
      AggregatedFollowRequest convObj = serv.castToAggregatedFollowRequest( o );
      return convObj;
    }
  }

  public static AggregatedFollowRequest create( RelationService serv ) {
      AggregatedFollowRequest convObj = serv.createAggregatedFollowRequest();
      return convObj;
  }

  protected AggregatedFollowRequest() {
     this(socialJNI.new_AggregatedFollowRequest__SWIG_0(), true);
  }

  public AggregatedFollowRequest(FriendRequest parent) {
     this(socialJNI.new_AggregatedFollowRequest__SWIG_1(FriendRequest.getCPtr(parent), parent), true);
  }

  public String getType() {
    return socialJNI.AggregatedFollowRequest_getType(swigCPtr, this);
  }

  public StringVector followers() {
    // A zero pointer from native becomes null; any other pointer goes into a new StringVector that
    // owns it.
    long cPtr = socialJNI.AggregatedFollowRequest_followers(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, true);
  }

  public void setFollowers(StringVector value) {
    socialJNI.AggregatedFollowRequest_setFollowers(swigCPtr, this, StringVector.getCPtr(value), value);
  }

}
