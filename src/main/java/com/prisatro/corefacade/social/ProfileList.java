/*
 * Wraps a native list of profiles, with next and previous cursors and a no-more-data flag, as a
 * subclass of SocialCallBackDataType. Each instance keeps its own pointer in swigCPtr while the
 * base class keeps an upcast pointer. Every accessor forwards swigCPtr and this to socialJNI. The
 * static cast and create methods pass conversion and creation to a service object.
 */
package com.prisatro.corefacade.social;

public class ProfileList extends SocialCallBackDataType {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public ProfileList(long cPtr, boolean cMemoryOwn) {
    // The base class always owns the upcast pointer; cMemoryOwn only decides whether delete frees
    // the derived object.
    super(socialJNI.ProfileList_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProfileList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Under the lock, the flag is cleared before the native delete and the pointer is zeroed after
   * it, so repeated calls free the derived object at most once. super.delete runs on every call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        socialJNI.delete_ProfileList(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Leaves swigCPtr at zero, so delete frees nothing at this level and only the base handle is
   * released.
   */
  public ProfileList(social modelObj) {
    super(modelObj);
    swigCMemOwnDerived = false;
    swigCPtr = 0;
  }

  /**
   * Returns data itself, not a copy, when it already is a ProfileList; otherwise the given service
   * converts it. The other three overloads repeat this for other service types.
   */
  public static ProfileList cast(SocialCallBackDataType data, DiscoverService service) {
if (data instanceof ProfileList) {
      return (ProfileList)data;
    } else {
      return service.castToProfileList(data);
    }
}

  public static ProfileList cast(SocialCallBackDataType data, ProfileService service) {
if (data instanceof ProfileList) {
      return (ProfileList)data;
    } else {
      return service.castToProfileList(data);
    }
}

  public static ProfileList cast(SocialCallBackDataType data, RelationService service) {
if (data instanceof ProfileList) {
      return (ProfileList)data;
    } else {
      return service.castToProfileList(data);
    }
}

  public static ProfileList cast(SocialCallBackDataType data, SocialFeedService service) {
if (data instanceof ProfileList) {
      return (ProfileList)data;
    } else {
      return service.castToProfileList(data);
    }
}

  public static ProfileList create(DiscoverService service) {
    return service.createProfileList();
  }

  protected ProfileList() {
    this(socialJNI.new_ProfileList__SWIG_0(), true);
  }

  public ProfileList(ProfileList other) {
    this(socialJNI.new_ProfileList__SWIG_1(ProfileList.getCPtr(other), other), true);
  }

  public String getType() {
    return socialJNI.ProfileList_getType(swigCPtr, this);
  }

  public ProfileVec data() {
    long cPtr = socialJNI.ProfileList_data(swigCPtr, this);
    return (cPtr == 0) ? null : new ProfileVec(cPtr, true);
  }

  public ProfileVec constData() {
    long cPtr = socialJNI.ProfileList_constData(swigCPtr, this);
    return (cPtr == 0) ? null : new ProfileVec(cPtr, true);
  }

  public String nextCursor() {
    return socialJNI.ProfileList_nextCursor(swigCPtr, this);
  }

  public String previousCursor() {
    return socialJNI.ProfileList_previousCursor(swigCPtr, this);
  }

  public boolean noMoreData() {
    return socialJNI.ProfileList_noMoreData(swigCPtr, this);
  }

  public void setData(ProfileVec data) {
    socialJNI.ProfileList_setData(swigCPtr, this, ProfileVec.getCPtr(data), data);
  }

  public void setNextCursor(String cursor) {
    socialJNI.ProfileList_setNextCursor(swigCPtr, this, cursor);
  }

  public void setPreviousCursor(String cursor) {
    socialJNI.ProfileList_setPreviousCursor(swigCPtr, this, cursor);
  }

  public void setNoMoreData(boolean noMoreData) {
    socialJNI.ProfileList_setNoMoreData(swigCPtr, this, noMoreData);
  }

}
