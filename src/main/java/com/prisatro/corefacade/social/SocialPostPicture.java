/*
 * Exposes a native picture post as a SocialPost: image and thumbnail URLs and paths, a further
 * URL, a hyperlink with caption, attribution, thumbnail size, content and a tap action. Accessors
 * forward the derived pointer to socialJNI. The tap action crosses the boundary as an int, which
 * the nested TapAction enum maps back and forth. Instances come from a SocialFeedService, a cast
 * of callback data, or copyFrom on another post or parameter set.
 */
package com.prisatro.corefacade.social;

public class SocialPostPicture extends SocialPost {
	private transient long swigCPtr;
	private transient boolean swigCMemOwnDerived;

	public SocialPostPicture(long cPtr, boolean cMemoryOwn) {
		super(socialJNI.SocialPostPicture_SWIGSmartPtrUpcast(cPtr), true);
		swigCMemOwnDerived = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SocialPostPicture obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Order matters: the derived object is freed and the pointer zeroed before super.delete runs,
	 * and the cleared flag makes a second call free nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				socialJNI.delete_SocialPostPicture(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public SocialPostPicture(social declaring_class) {
		super(declaring_class);
		swigCMemOwnDerived = false;
		swigCPtr = 0;
	}

	/**
	 * Returns d unchanged if it already is a SocialPostPicture; otherwise fetcher performs the
	 * conversion and must be non-null.
	 */
	public static SocialPostPicture cast(SocialCallBackDataType d, SocialFeedService fetcher) {
		return (d instanceof SocialPostPicture) ? (SocialPostPicture) d : fetcher.castToSocialPostPicture(d);
	}

	static public SocialPostPicture create(SocialFeedService fetcher) {
		return fetcher.createSocialPostPicture();
	}

	protected SocialPostPicture() {
		this(socialJNI.new_SocialPostPicture(), true);
	}

	public void copyFrom(SocialPost post) {
		socialJNI.SocialPostPicture_copyFrom__SWIG_0(swigCPtr, this, SocialPost.getCPtr(post), post);
	}

	public void copyFrom(SocialPostParams params) {
		socialJNI.SocialPostPicture_copyFrom__SWIG_1(swigCPtr, this, SocialPostParams.getCPtr(params), params);
	}

	public void reset() {
		socialJNI.SocialPostPicture_reset(swigCPtr, this);
	}

	public String getType() {
		return socialJNI.SocialPostPicture_getType(swigCPtr, this);
	}

	public String imageUrl() {
		return socialJNI.SocialPostPicture_imageUrl(swigCPtr, this);
	}

	public void setImageUrl(String value) {
		socialJNI.SocialPostPicture_setImageUrl(swigCPtr, this, value);
	}

	public String imagePath() {
		return socialJNI.SocialPostPicture_imagePath(swigCPtr, this);
	}

	public void setImagePath(String value) {
		socialJNI.SocialPostPicture_setImagePath(swigCPtr, this, value);
	}

	public String thumbnailUrl() {
		return socialJNI.SocialPostPicture_thumbnailUrl(swigCPtr, this);
	}

	public void setThumbnailUrl(String value) {
		socialJNI.SocialPostPicture_setThumbnailUrl(swigCPtr, this, value);
	}

	public String thumbnailPath() {
		return socialJNI.SocialPostPicture_thumbnailPath(swigCPtr, this);
	}

	public void setThumbnailPath(String value) {
		socialJNI.SocialPostPicture_setThumbnailPath(swigCPtr, this, value);
	}

	public String nonTangoUrl() {
		return socialJNI.SocialPostPicture_nonTangoUrl(swigCPtr, this);
	}

	public void setNonTangoUrl(String value) {
		socialJNI.SocialPostPicture_setNonTangoUrl(swigCPtr, this, value);
	}

	public String hyperlink() {
		return socialJNI.SocialPostPicture_hyperlink(swigCPtr, this);
	}

	public void setHyperlink(String value) {
		socialJNI.SocialPostPicture_setHyperlink(swigCPtr, this, value);
	}

	public String hyperlinkCaption() {
		return socialJNI.SocialPostPicture_hyperlinkCaption(swigCPtr, this);
	}

	public void setHyperlinkCaption(String value) {
		socialJNI.SocialPostPicture_setHyperlinkCaption(swigCPtr, this, value);
	}

	public String attribution() {
		return socialJNI.SocialPostPicture_attribution(swigCPtr, this);
	}

	public void setAttribution(String value) {
		socialJNI.SocialPostPicture_setAttribution(swigCPtr, this, value);
	}

	/**
	 * Values follow declaration order through SwigNext: UNINITIALIZED is 0, OPEN_GALLERY is 1 and
	 * OPEN_URL is 2, matching the ints exchanged with native code.
	 */
	public static enum TapAction {
		UNINITIALIZED,
		OPEN_GALLERY,
		OPEN_URL;

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * Tries the constant at index swigValue first, then scans all constants, then throws. For
		 * example, 2 hits OPEN_URL at index 2 directly, while 5 is out of range, matches nothing
		 * and raises IllegalArgumentException.
		 */
		public static TapAction swigToEnum(int swigValue) {
			TapAction[] swigValues = TapAction.class.getEnumConstants();
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (TapAction swigEnum : swigValues)
				if (swigEnum.swigValue == swigValue)
					return swigEnum;
			throw new IllegalArgumentException("No enum " + TapAction.class + " with value " + swigValue);
		}

		/**
		 * Each no-argument constructor takes the current counter and advances it. The
		 * explicit-value forms reset the counter, so later constants continue from that value plus
		 * one.
		 */
		@SuppressWarnings("unused")
		private TapAction() {
			this.swigValue = SwigNext.next++;
		}
		@SuppressWarnings("unused")
		private TapAction(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue+1;
		}
		@SuppressWarnings("unused")
		private TapAction(TapAction swigEnum) {
			this.swigValue = swigEnum.swigValue;
			SwigNext.next = this.swigValue+1;
		}
		private final int swigValue;

		/**
		 * The counter lives in a nested class because an enum constructor may not read a
		 * non-constant static field of its own enum.
		 */
		private static class SwigNext {
			private static int next = 0;
		}
	}

	public TapAction tapAction() {
		return TapAction.swigToEnum(socialJNI.SocialPostPicture_tapAction(swigCPtr, this));
	}

	/**
	 * A null value throws NullPointerException before any native call.
	 */
	public void setTapAction(TapAction value) {
		socialJNI.SocialPostPicture_setTapAction(swigCPtr, this, value.swigValue());
	}

	/**
	 * Native code reports whether dimensions are present as a separate flag from the width and
	 * height getters below.
	 */
	public boolean hasThumbnailDimension() {
		return socialJNI.SocialPostPicture_hasThumbnailDimension(swigCPtr, this);
	}

	public int thumbnailWidth() {
		return socialJNI.SocialPostPicture_thumbnailWidth(swigCPtr, this);
	}

	public int thumbnailHeight() {
		return socialJNI.SocialPostPicture_thumbnailHeight(swigCPtr, this);
	}

	public void setThumbnailWidth(int value) {
		socialJNI.SocialPostPicture_setThumbnailWidth(swigCPtr, this, value);
	}

	public void setThumbnailHeight(int value) {
		socialJNI.SocialPostPicture_setThumbnailHeight(swigCPtr, this, value);
	}

	/**
	 * Unlike SocialPostLive and SocialPostMusic, this class also offers content() to read the
	 * value back.
	 */
	public void setContent(String value) {
		socialJNI.SocialPostPicture_setContent(swigCPtr, this, value);
	}

	public String content() {
		return socialJNI.SocialPostPicture_content(swigCPtr, this);
	}

}
