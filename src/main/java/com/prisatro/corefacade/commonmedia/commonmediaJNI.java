/*
 * Declares the static native entry points through which Java proxy classes for media items, text
 * spans, span vectors, transcoding and uploading reach their native counterparts. Every native
 * object is addressed by a long handle. Instance calls take that handle plus the owning proxy,
 * create and new_ calls return a fresh handle, and delete_ calls release one. Upcast methods turn
 * a derived handle into a base one, while cast methods go from a base MediaBase or Span handle
 * back to a derived type. Native code calls back into Java through the single Java-bodied method,
 * SwigDirector_VideoTranscoder_transcode, and the static initializer runs module setup once when
 * the class loads.
 */
package com.prisatro.corefacade.commonmedia;

/**
 * All members are static, so the class serves only as a holder for the native bindings and keeps
 * no state of its own.
 */
public class commonmediaJNI {
	/**
	 * Pattern for every instance call: jarg1 is the native handle and jarg1_ is the Java proxy
	 * that holds it. Passing the proxy as well keeps it reachable for the length of the call, so
	 * the garbage collector cannot finalize it and free the native object while native code still
	 * uses the handle.
	 */
	public final static native int MediaBase_getType(long jarg1, MediaBase jarg1_);
	public final static native boolean MediaBase_isEqual(long jarg1, MediaBase jarg1_, long jarg2, MediaBase jarg2_);
	/**
	 * delete_ methods take only the handle; after one returns, that handle must not be passed to
	 * any other call here.
	 */
	public final static native void delete_MediaBase(long jarg1);
	public final static native void MediaTypePreference_addStartingFromHighestPriority(long jarg1, MediaTypePreference jarg1_, int jarg2);
	/**
	 * Takes no handle and returns the handle of a new native object as a long; the caller wraps it
	 * in a proxy, and whichever side owns it must pass it to the matching delete_ call exactly
	 * once.
	 */
	public final static native long MediaTypePreference_create();
	public final static native void delete_MediaTypePreference(long jarg1);
	public final static native String SpanText_getText(long jarg1, SpanText jarg1_);
	/**
	 * Maps a handle to a derived SpanText object into a handle usable where the base Span is
	 * expected, so Span_getText, Span_getType and Span_isEqual can be called on it.
	 */
	public final static native long SpanText_SWIGSmartPtrUpcast(long jarg1);
	public final static native long SpanText_create(String jarg1);
	public final static native void delete_SpanText(long jarg1);
	/**
	 * Goes the other way from the upcast: it takes a base Span handle with its proxy and returns a
	 * handle typed as SpanText.
	 */
	public final static native long SpanText_cast(long jarg1, Span jarg1_);
	public final static native String SpanAtMention_getText(long jarg1, SpanAtMention jarg1_);
	public final static native String SpanAtMention_getAccount(long jarg1, SpanAtMention jarg1_);
	public final static native long SpanAtMention_SWIGSmartPtrUpcast(long jarg1);
	public final static native long SpanAtMention_create(String jarg1, String jarg2);
	public final static native void delete_SpanAtMention(long jarg1);
	public final static native long SpanAtMention_cast(long jarg1, Span jarg1_);
	public final static native String Span_getText(long jarg1, Span jarg1_);
	public final static native int Span_getType(long jarg1, Span jarg1_);
	public final static native boolean Span_isEqual(long jarg1, Span jarg1_, long jarg2, Span jarg2_);
	public final static native void delete_Span(long jarg1);
	/**
	 * Takes no handle, so the value belongs to the Video class rather than to one instance. Each
	 * media class below has the same static form, while MediaBase_getType returns an int for a
	 * particular object.
	 */
	public final static native int Video_getMediaType();
	public final static native String Video_url(long jarg1, Video jarg1_);
	public final static native String Video_caption(long jarg1, Video jarg1_);
	public final static native String Video_thumbnailUrl(long jarg1, Video jarg1_);
	public final static native String Video_mediaId(long jarg1, Video jarg1_);
	public final static native int Video_rotation(long jarg1, Video jarg1_);
	public final static native int Video_duration(long jarg1, Video jarg1_);
	public final static native int Video_width(long jarg1, Video jarg1_);
	public final static native int Video_height(long jarg1, Video jarg1_);
	public final static native long Video_SWIGSmartPtrUpcast(long jarg1);
	public final static native long Video_create();
	public final static native void delete_Video(long jarg1);
	public final static native long Video_cast(long jarg1, MediaBase jarg1_);
	public final static native long Video_cast_const(long jarg1, MediaBase jarg1_);
	public final static native int Picture_getMediaType();
	public final static native String Picture_url(long jarg1, Picture jarg1_);
	public final static native String Picture_caption(long jarg1, Picture jarg1_);
	public final static native int Picture_rotation(long jarg1, Picture jarg1_);
	public final static native String Picture_thumbnailUrl(long jarg1, Picture jarg1_);
	public final static native String Picture_referenceUrl(long jarg1, Picture jarg1_);
	public final static native String Picture_mediaId(long jarg1, Picture jarg1_);
	public final static native int Picture_width(long jarg1, Picture jarg1_);
	public final static native int Picture_height(long jarg1, Picture jarg1_);
	public final static native long Picture_SWIGSmartPtrUpcast(long jarg1);
	public final static native long Picture_create();
	public final static native void delete_Picture(long jarg1);
	public final static native long Picture_cast(long jarg1, MediaBase jarg1_);
	public final static native long Picture_cast_const(long jarg1, MediaBase jarg1_);
	/**
	 * Adds a MediaBase handle to the multipart container; the trailing boolean is passed through
	 * to native code as given.
	 */
	public final static native void MultiPartMedia_add(long jarg1, MultiPartMedia jarg1_, long jarg2, MediaBase jarg2_, boolean jarg3);
	public final static native long MultiPartMedia_getMedia(long jarg1, MultiPartMedia jarg1_, int jarg2);
	/**
	 * Takes a MediaTypePreference handle, built with MediaTypePreference_create and filled through
	 * addStartingFromHighestPriority, and returns a bare handle that the caller must wrap itself.
	 */
	public final static native long MultiPartMedia_chooseMedia(long jarg1, MultiPartMedia jarg1_, long jarg2, MediaTypePreference jarg2_);
	public final static native boolean MultiPartMedia_isPreferredMedia(long jarg1, MultiPartMedia jarg1_, long jarg2, MediaBase jarg2_);
	public final static native long MultiPartMedia_create();
	public final static native void delete_MultiPartMedia(long jarg1);
	public final static native int SocialProfile_getMediaType();
	public final static native String SocialProfile_firstName(long jarg1, SocialProfile jarg1_);
	public final static native String SocialProfile_lastName(long jarg1, SocialProfile jarg1_);
	public final static native String SocialProfile_accountId(long jarg1, SocialProfile jarg1_);
	public final static native String SocialProfile_thumbnailUrl(long jarg1, SocialProfile jarg1_);
	public final static native int SocialProfile_gender(long jarg1, SocialProfile jarg1_);
	public final static native long SocialProfile_SWIGSmartPtrUpcast(long jarg1);
	public final static native long SocialProfile_create();
	public final static native void delete_SocialProfile(long jarg1);
	public final static native long SocialProfile_cast(long jarg1, MediaBase jarg1_);
	public final static native long SocialProfile_cast_const(long jarg1, MediaBase jarg1_);
	public final static native void TDVectorOfSpan_add(long jarg1, TDVectorOfSpan jarg1_, long jarg2, Span jarg2_);
	/**
	 * size and capacity return long while get and set take an int index, so an index above
	 * Integer.MAX_VALUE cannot be passed even if size reports one.
	 */
	public final static native long TDVectorOfSpan_size(long jarg1, TDVectorOfSpan jarg1_);
	public final static native boolean TDVectorOfSpan_isEmpty(long jarg1, TDVectorOfSpan jarg1_);
	public final static native long TDVectorOfSpan_capacity(long jarg1, TDVectorOfSpan jarg1_);
	public final static native void TDVectorOfSpan_reserve(long jarg1, TDVectorOfSpan jarg1_, long jarg2);
	public final static native long TDVectorOfSpan_get(long jarg1, TDVectorOfSpan jarg1_, int jarg2);
	public final static native void TDVectorOfSpan_set(long jarg1, TDVectorOfSpan jarg1_, int jarg2, long jarg3, Span jarg3_);
	public final static native void TDVectorOfSpan_clear(long jarg1, TDVectorOfSpan jarg1_);
	/**
	 * The two vector constructors are told apart only by suffix: __SWIG_0 takes no argument and
	 * __SWIG_1 takes one long.
	 */
	public final static native long new_TDVectorOfSpan__SWIG_0();
	public final static native long new_TDVectorOfSpan__SWIG_1(long jarg1);
	public final static native void delete_TDVectorOfSpan(long jarg1);
	public final static native int RichText_getMediaType();
	public final static native long RichText_getSpans(long jarg1, RichText jarg1_);
	public final static native String RichText_toString(long jarg1, RichText jarg1_);
	public final static native long RichText_SWIGSmartPtrUpcast(long jarg1);
	public final static native void delete_RichText(long jarg1);
	public final static native long RichText_cast(long jarg1, MediaBase jarg1_);
	public final static native long RichText_cast_const(long jarg1, MediaBase jarg1_);
	public final static native int RichPicture_getMediaType();
	public final static native String RichPicture_thumbnailUrl(long jarg1, RichPicture jarg1_);
	public final static native int RichPicture_thumbnailWidth(long jarg1, RichPicture jarg1_);
	public final static native int RichPicture_thumbnailHeight(long jarg1, RichPicture jarg1_);
	public final static native String RichPicture_url(long jarg1, RichPicture jarg1_);
	public final static native String RichPicture_caption(long jarg1, RichPicture jarg1_);
	public final static native String RichPicture_hyperlinkUrl(long jarg1, RichPicture jarg1_);
	public final static native int RichPicture_tapAction(long jarg1, RichPicture jarg1_);
	public final static native long RichPicture_SWIGSmartPtrUpcast(long jarg1);
	public final static native long RichPicture_create();
	public final static native void delete_RichPicture(long jarg1);
	public final static native long RichPicture_cast(long jarg1, MediaBase jarg1_);
	public final static native long RichPicture_cast_const(long jarg1, MediaBase jarg1_);
	public final static native int ExternalVideo_getMediaType();
	public final static native int ExternalVideo_thumbnailWidth(long jarg1, ExternalVideo jarg1_);
	public final static native int ExternalVideo_thumbnailHeight(long jarg1, ExternalVideo jarg1_);
	public final static native String ExternalVideo_thumbnailUrl(long jarg1, ExternalVideo jarg1_);
	public final static native String ExternalVideo_caption(long jarg1, ExternalVideo jarg1_);
	public final static native String ExternalVideo_hyperlinkUrl(long jarg1, ExternalVideo jarg1_);
	public final static native long ExternalVideo_SWIGSmartPtrUpcast(long jarg1);
	public final static native long ExternalVideo_create();
	public final static native void delete_ExternalVideo(long jarg1);
	public final static native long ExternalVideo_cast(long jarg1, MediaBase jarg1_);
	public final static native long ExternalVideo_cast_const(long jarg1, MediaBase jarg1_);
	public final static native void VideoTranscodeHandler_onTranscodeFinish(long jarg1, VideoTranscodeHandler jarg1_, int jarg2);
	public final static native void VideoTranscodeHandler_onTranscodeProgress(long jarg1, VideoTranscodeHandler jarg1_, int jarg2);
	public final static native void delete_VideoTranscodeHandler(long jarg1);
	/**
	 * The wrapper is built from a handler handle and its proxy, and getPtr returns the wrapped
	 * handler handle. transcode receives the handler in this wrapped form, not as a bare handler.
	 */
	public final static native long new_VideoTranscodeHandlerPointerWrapper(long jarg1, VideoTranscodeHandler jarg1_);
	public final static native long VideoTranscodeHandlerPointerWrapper_getPtr(long jarg1, VideoTranscodeHandlerPointerWrapper jarg1_);
	public final static native void delete_VideoTranscodeHandlerPointerWrapper(long jarg1);
	/**
	 * Takes two strings and two ints, then the wrapped handler handle and its proxy. The same
	 * order reaches SwigDirector_VideoTranscoder_transcode when native code dispatches to a Java
	 * implementation.
	 */
	public final static native void VideoTranscoder_transcode(long jarg1, VideoTranscoder jarg1_, String jarg2, String jarg3, int jarg4, int jarg5, long jarg6, VideoTranscodeHandlerPointerWrapper jarg6_);
	public final static native long new_VideoTranscoder();
	public final static native void delete_VideoTranscoder(long jarg1);
	/**
	 * Links the Java VideoTranscoder object to native handle cptr so native calls on that object
	 * can reach its Java methods; mem_own and weak_global are passed through as given.
	 */
	public final static native void VideoTranscoder_director_connect(VideoTranscoder obj, long cptr, boolean mem_own, boolean weak_global);
	public final static native void VideoTranscoder_change_ownership(VideoTranscoder obj, long cptr, boolean take_or_release);
	public final static native void MediaUploader_uploadImage(long jarg1, MediaUploader jarg1_, String jarg2);
	public final static native void MediaUploader_cancel(long jarg1, MediaUploader jarg1_);
	public final static native String MediaUploader_getUrl(long jarg1, MediaUploader jarg1_);
	public final static native String MediaUploader_getThumbnailUrl(long jarg1, MediaUploader jarg1_);
	/**
	 * onDone and onError return bare long handles, and wrapping them is left to the caller, as
	 * ConfigService_deprecated.OnChangeEvent does with its event handle.
	 */
	public final static native long MediaUploader_onDone(long jarg1, MediaUploader jarg1_);
	public final static native long MediaUploader_onError(long jarg1, MediaUploader jarg1_);
	public final static native void delete_MediaUploader(long jarg1);
	public final static native long CommonMediaService_createMediaUploader(long jarg1, CommonMediaService jarg1_);
	/**
	 * Hands a VideoTranscoder handle and its proxy to the service, so a Java VideoTranscoder
	 * connected through director_connect can be registered here.
	 */
	public final static native void CommonMediaService_registerVideoTranscoder(long jarg1, CommonMediaService jarg1_, long jarg2, VideoTranscoder jarg2_);
	public final static native long CommonMediaService_getVideoTranscoder(long jarg1, CommonMediaService jarg1_);
	public final static native void delete_CommonMediaService(long jarg1);
	public final static native int Sticker_getMediaType();
	public final static native String Sticker_stickerId(long jarg1, Sticker jarg1_);
	public final static native String Sticker_packPlacementId(long jarg1, Sticker jarg1_);
	public final static native String Sticker_altText(long jarg1, Sticker jarg1_);
	public final static native String Sticker_link(long jarg1, Sticker jarg1_);
	public final static native boolean Sticker_hasAnimatedGif(long jarg1, Sticker jarg1_);
	/**
	 * Beyond the handle and proxy, getImageUrl takes two more long values; Java int arguments
	 * widen to long here without a cast.
	 */
	public final static native String Sticker_getImageUrl(long jarg1, Sticker jarg1_, long jarg2, long jarg3);
	public final static native long Sticker_lastUpdateTime(long jarg1, Sticker jarg1_);
	public final static native long Sticker_SWIGSmartPtrUpcast(long jarg1);
	public final static native long Sticker_create();
	public final static native void delete_Sticker(long jarg1);
	public final static native long Sticker_cast(long jarg1, MediaBase jarg1_);
	public final static native long Sticker_cast_const(long jarg1, MediaBase jarg1_);
	public final static native int PlainText_getMediaType();
	public final static native String PlainText_getText(long jarg1, PlainText jarg1_);
	public final static native long PlainText_SWIGSmartPtrUpcast(long jarg1);
	public final static native long PlainText_create();
	public final static native void delete_PlainText(long jarg1);
	public final static native long PlainText_cast(long jarg1, MediaBase jarg1_);
	public final static native long PlainText_cast_const(long jarg1, MediaBase jarg1_);
	
	// Called from native code to dispatch a transcode request to the Java director implementation
	public static void SwigDirector_VideoTranscoder_transcode(VideoTranscoder self, String arg0, String arg1, int arg2, int arg3, long handlerPtr) {
		// Native code supplies the handler only as a raw handle, so it is wrapped here. Passing
		// true marks the new wrapper proxy as owner, the same cMemoryOwn flag
		// ConfigService_deprecated uses, so releasing that native wrapper falls to the Java side;
		// self is the Java VideoTranscoder reached through the director link.
		self.transcode(arg0, arg1, arg2, arg3, new VideoTranscodeHandlerPointerWrapper(handlerPtr, true));
	}
	
	static {
		// Runs once, when the class is initialized and before any other member here is used. The
		// native library must already be loaded at that point, otherwise this call throws
		// UnsatisfiedLinkError and the class fails to initialize.
		swig_module_init();
	}
	/**
	 * Private, so module setup can only be started by the static initializer above.
	 */
	private final static native void swig_module_init();
}
