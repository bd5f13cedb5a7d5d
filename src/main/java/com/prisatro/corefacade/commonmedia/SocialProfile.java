/*
 * Exposes a social profile's account id, first and last name, gender and thumbnail URL as a
 * MediaBase subtype. gender converts the native integer through Gender.swigToEnum, which accepts 0
 * to 3 and throws IllegalArgumentException for anything else. create and the cast methods return
 * null for a zero handle, and delete frees the derived handle before calling super.delete.
 */
package com.prisatro.corefacade.commonmedia;

public class SocialProfile extends MediaBase {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public SocialProfile(long cPtr, boolean cMemoryOwn) {
        // super always owns the upcast handle; cMemoryOwn decides only whether delete frees the
        // derived one.
        super(commonmediaJNI.SocialProfile_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SocialProfile obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                commonmediaJNI.delete_SocialProfile(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static SocialProfile create() {
        long cPtr = commonmediaJNI.SocialProfile_create();
        return (cPtr == 0) ? null : new SocialProfile(cPtr, true);
    }

    public static SocialProfile cast(MediaBase base) {
        long cPtr = commonmediaJNI.SocialProfile_cast(MediaBase.getCPtr(base), base);
        return (cPtr == 0) ? null : new SocialProfile(cPtr, true);
    }

    public static SocialProfile cast_const(MediaBase base) {
        long cPtr = commonmediaJNI.SocialProfile_cast_const(MediaBase.getCPtr(base), base);
        return (cPtr == 0) ? null : new SocialProfile(cPtr, true);
    }

    public static int getMediaType() {
        return commonmediaJNI.SocialProfile_getMediaType();
    }

    public String accountId() {
        return commonmediaJNI.SocialProfile_accountId(swigCPtr, this);
    }

    public String firstName() {
        return commonmediaJNI.SocialProfile_firstName(swigCPtr, this);
    }

    public String lastName() {
        return commonmediaJNI.SocialProfile_lastName(swigCPtr, this);
    }

    public Gender gender() {
        // For example, a native value of 1 hits the fast path in swigToEnum and returns
        // Gender.Male.
        return Gender.swigToEnum(commonmediaJNI.SocialProfile_gender(swigCPtr, this));
    }

    public String thumbnailUrl() {
        return commonmediaJNI.SocialProfile_thumbnailUrl(swigCPtr, this);
    }

}
