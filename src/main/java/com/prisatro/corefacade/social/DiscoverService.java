/*
 * Native-backed service that produces profile lists. Each instance method passes its stored
 * pointer to socialJNI and wraps any non-zero returned pointer in a new ProfileList that owns it;
 * a 0 pointer gives null. delete, also run from finalize, frees the native service once when owned
 * and then zeroes the pointer.
 */
package com.prisatro.corefacade.social;

// Service backing the discover tab.
public class DiscoverService {

    protected transient boolean swigCMemOwn;

    private transient long    swigCPtr;

    public DiscoverService(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(DiscoverService obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                socialJNI.delete_DiscoverService(swigCPtr);
            }

            swigCPtr = 0;
        }
    }

    // Retrieve data that's used for displaying recommended friends list in discover tab.
    public ProfileList getRecommendedFriendsList() {
        long cPtr = socialJNI.DiscoverService_getRecommendedFriendsList(swigCPtr, this);
        return (cPtr == 0) ? null : new ProfileList(cPtr, true);
    }

    // Get the position of the engagement PUMK entry.
    public static int getEngagementPUMKPosition() {
        // Static, so it needs no instance pointer and can be called before any service object
        // exists.
        return socialJNI.DiscoverService_getEngagementPUMKPosition();
    }

    // Sends the user's location for friend radar and returns the resulting profile list.
    public ProfileList updateFriendRadarLocation(int serviceCookie, double latitude, double longitude) {
        // Latitude and longitude go through as doubles with no checks here; serviceCookie is
        // forwarded unchanged.
        long cPtr = socialJNI.DiscoverService_updateFriendRadarLocation(swigCPtr, this, serviceCookie, latitude, longitude);
        return (cPtr == 0) ? null : new ProfileList(cPtr, true);
    }

    public void quitFriendRadar() {
        socialJNI.DiscoverService_quitFriendRadar(swigCPtr, this);
    }

    public ProfileList createProfileList() {
        long cPtr = socialJNI.DiscoverService_createProfileList(swigCPtr, this);
        return (cPtr == 0) ? null : new ProfileList(cPtr, true);
    }

    public ProfileList castToProfileList(SocialCallBackDataType data) {
        // A null data argument is sent as pointer 0 via getCPtr, and a 0 result comes back as
        // null.
        long cPtr = socialJNI.DiscoverService_castToProfileList(swigCPtr, this, SocialCallBackDataType.getCPtr(data), data);
        return (cPtr == 0) ? null : new ProfileList(cPtr, true);
    }

}
