/*
 * Declares the native entry points behind the HTTP wrapper classes. These cover headers and header
 * vectors, auth options, a char vector for raw bodies, token constants, responses, a response
 * poller, a response listener, requests and the service that creates them. Each wrapper passes its
 * native handle as a long, usually with itself beside it, and receives handles back as longs.
 * Class initialization runs swig_module_init once. Native code calls back into the two static
 * SwigDirector methods to deliver a response to a Java HttpResponseListener.
 */
package com.prisatro.corefacade.http;

/**
 * The static block calls a native method, so the native library must be loaded before this class
 * is first touched. Otherwise initialization fails with UnsatisfiedLinkError and the class stays
 * unusable afterwards.
 */
public class httpJNI {
	/**
	 * Returns a handle to a new native header built from a name and a value, which pairs with
	 * delete_HttpHeader.
	 */
	public final static native long new_HttpHeader(String jarg1, String jarg2);
	/**
	 * Accessors take the raw handle and also the Java wrapper, which keeps the wrapper reachable
	 * so its finalizer cannot free the native object during the call.
	 */
	public final static native String HttpHeader_getName(long jarg1, HttpHeader jarg1_);
	public final static native String HttpHeader_getValue(long jarg1, HttpHeader jarg1_);
	public final static native void delete_HttpHeader(long jarg1);
	/**
	 * Sizes and capacities come back as long while indexes for get and set are int, so positions
	 * past Integer.MAX_VALUE cannot be addressed from Java.
	 */
	public final static native long HttpHeaderVector_size(long jarg1, HttpHeaderVector jarg1_);
	public final static native long HttpHeaderVector_capacity(long jarg1, HttpHeaderVector jarg1_);
	public final static native void HttpHeaderVector_reserve(long jarg1, HttpHeaderVector jarg1_, long jarg2);
	public final static native boolean HttpHeaderVector_isEmpty(long jarg1, HttpHeaderVector jarg1_);
	public final static native void HttpHeaderVector_clear(long jarg1, HttpHeaderVector jarg1_);
	public final static native void HttpHeaderVector_add(long jarg1, HttpHeaderVector jarg1_, long jarg2, HttpHeader jarg2_);
	public final static native long HttpHeaderVector_get(long jarg1, HttpHeaderVector jarg1_, int jarg2);
	public final static native void HttpHeaderVector_set(long jarg1, HttpHeaderVector jarg1_, int jarg2, long jarg3, HttpHeader jarg3_);
	/**
	 * Two native constructors: _SWIG_0 takes no argument and _SWIG_1 takes a count.
	 */
	public final static native long new_HttpHeaderVector__SWIG_0();
	public final static native long new_HttpHeaderVector__SWIG_1(long jarg1);
	public final static native void delete_HttpHeaderVector(long jarg1);
	/**
	 * AuthOptions fields are read and written one at a time through these get/set pairs, with
	 * encrypt and compress as int, pkiPrincipal as String and tokens as long.
	 */
	public final static native int AuthOptions_encrypt_get(long jarg1, AuthOptions jarg1_);
	public final static native void AuthOptions_encrypt_set(long jarg1, AuthOptions jarg1_, int jarg2);
	public final static native int AuthOptions_compress_get(long jarg1, AuthOptions jarg1_);
	public final static native void AuthOptions_compress_set(long jarg1, AuthOptions jarg1_, int jarg2);
	public final static native String AuthOptions_pkiPrincipal_get(long jarg1, AuthOptions jarg1_);
	public final static native void AuthOptions_pkiPrincipal_set(long jarg1, AuthOptions jarg1_, String jarg2);
	public final static native long AuthOptions_tokens_get(long jarg1, AuthOptions jarg1_);
	public final static native void AuthOptions_tokens_set(long jarg1, AuthOptions jarg1_, long jarg2);
	public final static native long new_AuthOptions();
	public final static native void delete_AuthOptions(long jarg1);
	public final static native long CharVector_size(long jarg1, CharVector jarg1_);
	public final static native long CharVector_capacity(long jarg1, CharVector jarg1_);
	public final static native void CharVector_reserve(long jarg1, CharVector jarg1_, long jarg2);
	public final static native boolean CharVector_isEmpty(long jarg1, CharVector jarg1_);
	public final static native void CharVector_clear(long jarg1, CharVector jarg1_);
	public final static native void CharVector_add(long jarg1, CharVector jarg1_, char jarg2);
	public final static native char CharVector_get(long jarg1, CharVector jarg1_, int jarg2);
	public final static native void CharVector_set(long jarg1, CharVector jarg1_, int jarg2, char jarg3);
	public final static native long new_CharVector__SWIG_0();
	public final static native long new_CharVector__SWIG_1(long jarg1);
	public final static native void delete_CharVector(long jarg1);
	/**
	 * Token values are fetched from native code instead of being stored here, so Java sees
	 * whatever the native side defines, at the cost of a JNI call each time.
	 */
	public final static native long TOKEN_DEVICE_get();
	public final static native long TOKEN_PKI_get();
	public final static native long TOKEN_ACCOUNT_get();
	public final static native long TOKEN_SDK_get();
	public final static native long TOKEN_SWIFT_get();
	public final static native long TOKEN_DEFAULT_get();
	/**
	 * The body comes either as a String or, through bodyAsByteArray, as a handle; headers likewise
	 * arrive as a handle.
	 */
	public final static native String HttpResponse_body(long jarg1, HttpResponse jarg1_);
	public final static native long HttpResponse_headers(long jarg1, HttpResponse jarg1_);
	public final static native int HttpResponse_errorCode(long jarg1, HttpResponse jarg1_);
	public final static native long HttpResponse_bodyAsByteArray(long jarg1, HttpResponse jarg1_);
	public final static native void delete_HttpResponse(long jarg1);
	/**
	 * Listener callbacks receive responses in this wrapper type, and getPtr turns a wrapper handle
	 * back into a response handle.
	 */
	public final static native long new_HttpResponsePointerWrapper(long jarg1, HttpResponse jarg1_);
	public final static native long HttpResponsePointerWrapper_getPtr(long jarg1, HttpResponsePointerWrapper jarg1_);
	public final static native void delete_HttpResponsePointerWrapper(long jarg1);
	/**
	 * create returns a poller handle without taking one, and get_response has a form with an extra
	 * long argument and a form without it.
	 */
	public final static native long HttpResponsePoller_create();
	public final static native long HttpResponsePoller_SWIGSmartPtrUpcast(long jarg1);
	public final static native long HttpResponsePoller_get_response__SWIG_0(long jarg1, HttpResponsePoller jarg1_, long jarg2);
	public final static native long HttpResponsePoller_get_response__SWIG_1(long jarg1, HttpResponsePoller jarg1_);
	public final static native void delete_HttpResponsePoller(long jarg1);
	public final static native long new_HttpResponseListener();
	/**
	 * These two take the Java listener object itself, so native code can hold on to it and later
	 * call SwigDirector_HttpResponseListener_onSuccess or onFailed below.
	 */
	public final static native void HttpResponseListener_change_ownership(HttpResponseListener jarg1, long jarg2, boolean jarg3);
	public final static native void HttpResponseListener_director_connect(HttpResponseListener jarg1, long jarg2, boolean jarg3, boolean jarg4);
	public final static native void HttpResponseListener_onSuccess(long jarg1, HttpResponseListener jarg1_, long jarg2, HttpResponsePointerWrapper jarg2_);
	public final static native void HttpResponseListener_onFailed(long jarg1, HttpResponseListener jarg1_, long jarg2, HttpResponsePointerWrapper jarg2_);
	public final static native void delete_HttpResponseListener(long jarg1);
	public final static native void HttpRequest_cancel(long jarg1, HttpRequest jarg1_);
	/**
	 * Requests come from an int, either here or through HttpService_createNewRequest. They are set
	 * up with a URL, timeout, body, headers and listener, then started; start__SWIG_1 also passes
	 * AuthOptions.
	 */
	public final static native long HttpRequest_create(int jarg1);
	public final static native void HttpRequest_setUrl(long jarg1, HttpRequest jarg1_, String jarg2);
	public final static native void HttpRequest_setTimeout(long jarg1, HttpRequest jarg1_, int jarg2);
	public final static native void HttpRequest_setBody(long jarg1, HttpRequest jarg1_, String jarg2, String jarg3);
	public final static native void HttpRequest_setHeaders(long jarg1, HttpRequest jarg1_, long jarg2, HttpHeaderVector jarg2_);
	public final static native void HttpRequest_setResponseListener(long jarg1, HttpRequest jarg1_, long jarg2, HttpResponseListener jarg2_);
	public final static native void HttpRequest_start__SWIG_0(long jarg1, HttpRequest jarg1_);
	public final static native void HttpRequest_start__SWIG_1(long jarg1, HttpRequest jarg1_, long jarg2, AuthOptions jarg2_);
	/**
	 * Raw bodies go in as a CharVector handle plus a String, matching the second String argument
	 * of setBody.
	 */
	public final static native void HttpRequest_setBodyAsBytes(long jarg1, HttpRequest jarg1_, long jarg2, CharVector jarg2_, String jarg3);
	public final static native void delete_HttpRequest(long jarg1);
	public final static native void HttpService_enable_proxy(long jarg1, HttpService jarg1_, boolean jarg2);
	public final static native void HttpService_setup_proxy(long jarg1, HttpService jarg1_, String jarg2, int jarg3);
	public final static native long HttpService_createNewRequest(long jarg1, HttpService jarg1_, int jarg2);
	/**
	 * Takes no handle and returns the service handle from native code; proxy setup and request
	 * creation then go through that handle.
	 */
	public final static native long HttpService_getHttpService();
	public final static native void delete_HttpService(long jarg1);
	/**
	 * Private because only the static block below calls it.
	 */
	private final static native void swig_module_init();

	static {
		// Runs once at class initialization, before any other member here can be used.
		swig_module_init();
	}

	// Called from native code to dispatch listener callbacks
	public static void SwigDirector_HttpResponseListener_onSuccess(HttpResponseListener jself, long jarg1) {
		jself.onSuccess(new HttpResponsePointerWrapper(jarg1, true));
	}

	/**
	 * Same path as onSuccess, but it is routed to the listener's onFailed.
	 */
	public static void SwigDirector_HttpResponseListener_onFailed(HttpResponseListener jself, long jarg1) {
		jself.onFailed(new HttpResponsePointerWrapper(jarg1, true));
	}
}
