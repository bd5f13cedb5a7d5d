/*
 * Java handle for a native notification that extends BaseNotification and carries a user id and a
 * Profile. It keeps its own pointer next to the upcast pointer given to the base. delete frees the
 * derived side first, then the base. The static cast and create helpers go through a
 * RelationService.
 */
package com.prisatro.corefacade.social;

public class DiscoveryMutualFavoriteNotification extends BaseNotification {

    private transient boolean swigCMemOwnDerived;

    private transient long    swigCPtr;

    public DiscoveryMutualFavoriteNotification(long cPtr, boolean cMemoryOwn) {
        // The base always owns the upcast pointer; cMemoryOwn only controls whether this class
        // frees its own pointer.
        super(socialJNI.DiscoveryMutualFavoriteNotification_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(DiscoveryMutualFavoriteNotification obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                socialJNI.delete_DiscoveryMutualFavoriteNotification(swigCPtr);
            }

            swigCPtr = 0;
        }
        super.delete();
    }

    public DiscoveryMutualFavoriteNotification(social content) {
        super(content);
        // This path leaves the derived pointer at 0 and owning nothing, so delete here only
        // reaches the base.
        swigCMemOwnDerived = false;
        swigCPtr = 0;
    }

    public static DiscoveryMutualFavoriteNotification cast(SocialCallBackDataType data, RelationService service) {
        // Skips the native call when data is already this Java type; otherwise the service
        // converts it, and a null service throws NullPointerException.
        if (data instanceof DiscoveryMutualFavoriteNotification) return (DiscoveryMutualFavoriteNotification) data;
        return service.castToDiscoveryMutualFavoriteNotification(data);
    }

    public static DiscoveryMutualFavoriteNotification create(RelationService service) {
        return service.createDiscoveryMutualFavoriteNotification();
    }

    protected DiscoveryMutualFavoriteNotification() {
        this(socialJNI.new_DiscoveryMutualFavoriteNotification(), true);
    }

    public String getType() {
        return socialJNI.DiscoveryMutualFavoriteNotification_getType(swigCPtr, this);
    }

    public String userId() {
        return socialJNI.DiscoveryMutualFavoriteNotification_userId(swigCPtr, this);
    }

    public void setUserId(String uid) {
        socialJNI.DiscoveryMutualFavoriteNotification_setUserId(swigCPtr, this, uid);
    }

    public Profile profile() {
        long cPtr = socialJNI.DiscoveryMutualFavoriteNotification_profile(swigCPtr, this);
        return (cPtr == 0) ? null : new Profile(cPtr, true);
    }

    public void setProfile(Profile value) {
        socialJNI.DiscoveryMutualFavoriteNotification_setProfile(swigCPtr, this, Profile.getCPtr(value), value);
    }

}
