/*
 * Exposes a rich picture's caption, thumbnail URL and size, full URL, hyperlink URL and tap action
 * as a MediaBase subtype. The nested TapAction enumeration turns the native integer for the tap
 * action into one of two constants. Handle ownership follows two levels: the base class holds an
 * upcast handle that it always owns, and the derived handle is owned per swigCMemOwnDerived.
 * delete releases the derived handle first and then the base one.
 */
package com.prisatro.corefacade.commonmedia;

public class RichPicture extends MediaBase {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    public RichPicture(long cPtr, boolean cMemoryOwn) {
        // The upcast handle passed to super is owned regardless of cMemoryOwn.
        super(commonmediaJNI.RichPicture_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(RichPicture obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                commonmediaJNI.delete_RichPicture(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    /**
     * A type-safe enumeration with explicit codes, eOpenUrl being 1 and eOpenGallery 2, so neither
     * constant sits at the array index that equals its code.
     */
    public final static class TapAction {
        public final static TapAction eOpenUrl = new TapAction("eOpenUrl", 1);
        public final static TapAction eOpenGallery = new TapAction("eOpenGallery", 2);

        public final int swigValue() {
            return swigValue;
        }

        public String toString() {
            return swigName;
        }

        public static TapAction swigToEnum(int swigValue) {
            // With codes 1 and 2 stored at indexes 0 and 1, this fast path never matches. For
            // value 1 it checks swigValues[1], which is eOpenGallery with code 2, and falls
            // through.
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            // The scan then finds eOpenUrl at index 0. A code such as 0 or 3 matches nothing and
            // reaches the throw.
            for (int i = 0; i < swigValues.length; i++)
                if (swigValues[i].swigValue == swigValue)
                    return swigValues[i];
            throw new IllegalArgumentException("No enum " + TapAction.class + " with value " + swigValue);
        }

        private TapAction(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }

        private TapAction(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            // Sets the next automatic code to one past this constant's value, so a later constant
            // without a value would continue from 3.
            swigNext = swigValue+1;
        }

        private TapAction(String swigName, TapAction swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue+1;
        }

        private static TapAction[] swigValues = { eOpenUrl, eOpenGallery };
        private static int swigNext = 0;
        private final int swigValue;
        private final String swigName;
    }

    public static RichPicture create() {
        long cPtr = commonmediaJNI.RichPicture_create();
        return (cPtr == 0) ? null : new RichPicture(cPtr, true);
    }

    public static RichPicture cast(MediaBase base) {
        long cPtr = commonmediaJNI.RichPicture_cast(MediaBase.getCPtr(base), base);
        return (cPtr == 0) ? null : new RichPicture(cPtr, true);
    }

    public static RichPicture cast_const(MediaBase base) {
        long cPtr = commonmediaJNI.RichPicture_cast_const(MediaBase.getCPtr(base), base);
        return (cPtr == 0) ? null : new RichPicture(cPtr, true);
    }

    public static int getMediaType() {
        return commonmediaJNI.RichPicture_getMediaType();
    }

    public String caption() {
        return commonmediaJNI.RichPicture_caption(swigCPtr, this);
    }

    public String thumbnailUrl() {
        return commonmediaJNI.RichPicture_thumbnailUrl(swigCPtr, this);
    }

    public String hyperlinkUrl() {
        return commonmediaJNI.RichPicture_hyperlinkUrl(swigCPtr, this);
    }

    public TapAction tapAction() {
        // Any native code other than 1 or 2 makes swigToEnum throw IllegalArgumentException rather
        // than return null.
        return TapAction.swigToEnum(commonmediaJNI.RichPicture_tapAction(swigCPtr, this));
    }

    public int thumbnailWidth() {
        return commonmediaJNI.RichPicture_thumbnailWidth(swigCPtr, this);
    }

    public int thumbnailHeight() {
        return commonmediaJNI.RichPicture_thumbnailHeight(swigCPtr, this);
    }

    public String url() {
        return commonmediaJNI.RichPicture_url(swigCPtr, this);
    }

}
