/*
 * Wraps one native logging object behind a Java handle and turns each typed Java call into a call
 * on loggerJNI. A FeedbackLogger holds the native address in swigCPtr together with an ownership
 * flag. getLogger hands out a non-owning handle, and every log or set method forwards that
 * address, the wrapper itself and its arguments. delete and finalize drop the address, and they
 * free native memory only when the flag says this handle owns it. The nested final classes act as
 * integer-backed enumerations: swigValue() supplies the number the log methods send, and
 * swigToEnum maps a number back to its constant.
 */
package com.prisatro.corefacade.logger;

/**
 * Apart from the address and the ownership flag this class keeps no state, so the effect of every
 * log call is decided by the native object that swigCPtr addresses, not by anything held on the
 * Java side.
 */
public class FeedbackLogger {
	/**
	 * Native address of the wrapped logger. The value 0 means there is no object; getCPtr reports
	 * it for a null wrapper and delete leaves it behind. Marked transient, so default Java
	 * serialization skips this process-local address.
	 */
	private transient long swigCPtr;
	/**
	 * True when this wrapper must free the native object. delete clears it before the native free,
	 * so a repeated delete cannot free the same address twice. Being protected, subclasses and
	 * classes in this package can read it.
	 */
	protected transient boolean swigCMemOwn;

	/**
	 * Stores the address and ownership flag exactly as given, with no checks. Passing 0 produces a
	 * handle whose calls all send address 0 to native code, and passing true makes this wrapper
	 * free the object on delete or finalization; getLogger passes false.
	 */
	public FeedbackLogger(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Static so that it can accept null: a null wrapper yields 0 instead of throwing
	 * NullPointerException. After delete it returns 0 as well, because delete zeroes the field.
	 */
	public static long getCPtr(FeedbackLogger obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Runs delete when the garbage collector finalizes the wrapper, so an owning handle that was
	 * never deleted by hand still releases its native object. Because delete zeroes the address,
	 * an earlier explicit delete turns this call into a no-op.
	 */
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so that concurrent calls, such as an explicit delete racing finalize on another
	 * thread, see the address and flag consistently. The native free therefore runs at most once.
	 */
	public synchronized void delete() {
		// When the address is already 0 the method does nothing, which makes delete idempotent: a
		// second call finds 0 and returns at once.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Ownership is dropped before the native free. Together with zeroing the address
				// afterwards, this keeps the native delete from running more than once for this
				// wrapper.
				swigCMemOwn = false;
				loggerJNI.delete_FeedbackLogger(swigCPtr);
			}
			// The address is zeroed whether or not this wrapper owned it. A non-owning handle from
			// getLogger therefore just forgets the address without freeing anything, and any later
			// call on it sends 0 to native code.
			swigCPtr = 0;
		}
	}

	/**
	 * Asks native code for the logger address on every call and wraps it in a new non-owning
	 * FeedbackLogger. Callers can drop or delete the result without freeing the native logger, and
	 * two calls give two distinct Java objects that share one address. A native address of 0
	 * yields null, so callers must check the result before logging.
	 */
	public static FeedbackLogger getLogger() {
		long cPtr = loggerJNI.FeedbackLogger_getLogger();
		return (cPtr == 0) ? null : new FeedbackLogger(cPtr, false);
	}

	/**
	 * The three setters forward a boolean straight to the native logger and cache nothing here, so
	 * the current value can only be read on the native side. Each call also passes this next to
	 * swigCPtr; that keeps the wrapper reachable during the call, so finalize cannot free the
	 * address while native code is using it.
	 */
	public void setIsSmsFeatureEnabled(boolean isEnabled) {
		loggerJNI.FeedbackLogger_setIsSmsFeatureEnabled(swigCPtr, this, isEnabled);
	}

	/**
	 * Same forwarding as setIsSmsFeatureEnabled, with a separate native entry point; nothing on
	 * the Java side ties the two flags together.
	 */
	public void setIsSmsInterceptEnabled(boolean isEnabled) {
		loggerJNI.FeedbackLogger_setIsSmsInterceptEnabled(swigCPtr, this, isEnabled);
	}

	/**
	 * The Java side enforces no order among the three setters, and any of them can be called again
	 * to overwrite the previous value.
	 */
	public void setIsDefaultSmsClient(boolean isDefault) {
		loggerJNI.FeedbackLogger_setIsDefaultSmsClient(swigCPtr, this, isDefault);
	}

	/**
	 * Generic event with a name and a value. Both strings go to the first native overload
	 * unchanged, with no null or empty check here.
	 */
	public void logUIEvent(String name, String value) {
		loggerJNI.FeedbackLogger_logUIEvent__SWIG_0(swigCPtr, this, name, value);
	}

	/**
	 * Passes the collection twice: as its native address from KeyValueCollection.getCPtr and as
	 * the Java object itself. The object reference keeps the collection reachable while native
	 * code reads through the address.
	 */
	public void logUIEvent(KeyValueCollection collection) {
		loggerJNI.FeedbackLogger_logUIEvent__SWIG_1(swigCPtr, this, KeyValueCollection.getCPtr(collection), collection);
	}

	/**
	 * Takes the same arguments as the collection overload of logUIEvent but calls a different
	 * native entry point. The Java code treats the two identically, so what sets them apart lies
	 * entirely in loggerJNI.
	 */
	public void logUIEventWithRawPointer(KeyValueCollection collection) {
		loggerJNI.FeedbackLogger_logUIEventWithRawPointer(swigCPtr, this, KeyValueCollection.getCPtr(collection), collection);
	}

	/**
	 * Sends an account id, a position and a source to the _0 entry point. The five-argument
	 * overload below adds a second position and source pair and goes to _1; Java picks between
	 * them by argument count.
	 */
	public void logViewProfilePage(String accountId, int position, String source) {
		loggerJNI.FeedbackLogger_logViewProfilePage__SWIG_0(swigCPtr, this, accountId, position, source);
	}

	/**
	 * The extra otherPosition and otherSource follow the first three values in the same order, so
	 * both pairs reach native code side by side.
	 */
	public void logViewProfilePage(String accountId, int position, String source, int otherPosition, String otherSource) {
		loggerJNI.FeedbackLogger_logViewProfilePage__SWIG_1(swigCPtr, this, accountId, position, source, otherPosition, otherSource);
	}

	/**
	 * Each content-tap method comes as a pair. The four-argument form sends the trailing int arg2
	 * and uses the _0 entry point; the three-argument form leaves it out and uses _1. t is sent as
	 * its number, so UT_CHANNEL arrives as 1, and a null t throws NullPointerException before any
	 * native call is made.
	 */
	public void logTapPhoto(String arg0, PostUserType t, String arg1, int arg2) {
		loggerJNI.FeedbackLogger_logTapPhoto__SWIG_0(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	/**
	 * In the shorter form native code receives no value at all for the missing int; no Java-side
	 * default is filled in.
	 */
	public void logTapPhoto(String arg0, PostUserType t, String arg1) {
		loggerJNI.FeedbackLogger_logTapPhoto__SWIG_1(swigCPtr, this, arg0, t.swigValue(), arg1);
	}

	/**
	 * Same shape as logTapPhoto with its own native pair. UT_NONE, the last PostUserType, is sent
	 * as 3.
	 */
	public void logTapVideo(String arg0, PostUserType t, String arg1, int arg2) {
		loggerJNI.FeedbackLogger_logTapVideo__SWIG_0(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	/**
	 * Three-argument video tap; it reaches the _1 entry point.
	 */
	public void logTapVideo(String arg0, PostUserType t, String arg1) {
		loggerJNI.FeedbackLogger_logTapVideo__SWIG_1(swigCPtr, this, arg0, t.swigValue(), arg1);
	}

	/**
	 * Music taps follow the photo and video pattern: the int is sent last in the four-argument
	 * form.
	 */
	public void logTapMusic(String arg0, PostUserType t, String arg1, int arg2) {
		loggerJNI.FeedbackLogger_logTapMusic__SWIG_0(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	public void logTapMusic(String arg0, PostUserType t, String arg1) {
		loggerJNI.FeedbackLogger_logTapMusic__SWIG_1(swigCPtr, this, arg0, t.swigValue(), arg1);
	}

	/**
	 * Text taps repeat the same pair; the PostUserType number always sits second, between the two
	 * strings.
	 */
	public void logTapText(String arg0, PostUserType t, String arg1, int arg2) {
		loggerJNI.FeedbackLogger_logTapText__SWIG_0(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	public void logTapText(String arg0, PostUserType t, String arg1) {
		loggerJNI.FeedbackLogger_logTapText__SWIG_1(swigCPtr, this, arg0, t.swigValue(), arg1);
	}

	/**
	 * Status taps, again with a _0 form that takes the int and a _1 form that does not.
	 */
	public void logTapStatus(String arg0, PostUserType t, String arg1, int arg2) {
		loggerJNI.FeedbackLogger_logTapStatus__SWIG_0(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	public void logTapStatus(String arg0, PostUserType t, String arg1) {
		loggerJNI.FeedbackLogger_logTapStatus__SWIG_1(swigCPtr, this, arg0, t.swigValue(), arg1);
	}

	/**
	 * Surprise taps follow the identical layout, so changing the parameter order here would
	 * silently swap values on the native side.
	 */
	public void logTapSurprise(String arg0, PostUserType t, String arg1, int arg2) {
		loggerJNI.FeedbackLogger_logTapSurprise__SWIG_0(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	public void logTapSurprise(String arg0, PostUserType t, String arg1) {
		loggerJNI.FeedbackLogger_logTapSurprise__SWIG_1(swigCPtr, this, arg0, t.swigValue(), arg1);
	}

	/**
	 * Voice taps; UT_TANGO is sent as 0.
	 */
	public void logTapVoice(String arg0, PostUserType t, String arg1, int arg2) {
		loggerJNI.FeedbackLogger_logTapVoice__SWIG_0(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	public void logTapVoice(String arg0, PostUserType t, String arg1) {
		loggerJNI.FeedbackLogger_logTapVoice__SWIG_1(swigCPtr, this, arg0, t.swigValue(), arg1);
	}

	/**
	 * Weblink taps use the same pair of signatures as the other content types.
	 */
	public void logTapWeblink(String arg0, PostUserType t, String arg1, int arg2) {
		loggerJNI.FeedbackLogger_logTapWeblink__SWIG_0(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	public void logTapWeblink(String arg0, PostUserType t, String arg1) {
		loggerJNI.FeedbackLogger_logTapWeblink__SWIG_1(swigCPtr, this, arg0, t.swigValue(), arg1);
	}

	/**
	 * External video taps: the four-argument form sends arg2 as an int after arg1.
	 */
	public void logTapExternalVideo(String arg0, PostUserType t, String arg1, int arg2) {
		loggerJNI.FeedbackLogger_logTapExternalVideo__SWIG_0(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	public void logTapExternalVideo(String arg0, PostUserType t, String arg1) {
		loggerJNI.FeedbackLogger_logTapExternalVideo__SWIG_1(swigCPtr, this, arg0, t.swigValue(), arg1);
	}

	/**
	 * Live taps complete the set of paired content-tap methods.
	 */
	public void logTapLive(String arg0, PostUserType t, String arg1, int arg2) {
		loggerJNI.FeedbackLogger_logTapLive__SWIG_0(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	public void logTapLive(String arg0, PostUserType t, String arg1) {
		loggerJNI.FeedbackLogger_logTapLive__SWIG_1(swigCPtr, this, arg0, t.swigValue(), arg1);
	}

	/**
	 * Unlike the other content taps, the fourth argument here is a String rather than an int, and
	 * there is no shorter overload, so callers must always supply it.
	 */
	public void logTapFeedFullscreen(String arg0, PostUserType t, String arg1, String arg2) {
		loggerJNI.FeedbackLogger_logTapFeedFullscreen(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	/**
	 * The mode is free-form text; nothing here checks it against a known set of values.
	 */
	public void logFindFriendsListMode(String mode) {
		loggerJNI.FeedbackLogger_logFindFriendsListMode(swigCPtr, this, mode);
	}

	/**
	 * Only the single identifier is forwarded; the cover-picture method below has the same
	 * one-string shape.
	 */
	public void logViewProfilePicture(String arg0) {
		loggerJNI.FeedbackLogger_logViewProfilePicture(swigCPtr, this, arg0);
	}

	public void logViewCoverPicture(String arg0) {
		loggerJNI.FeedbackLogger_logViewCoverPicture(swigCPtr, this, arg0);
	}

	/**
	 * Sends two enumeration numbers: t as its PostUserType value and st as a QRCodeSourceType
	 * value from QRS_SETTINGS 0 to QRS_INVITE 6. Both objects are dereferenced, so either one
	 * being null throws before the native call.
	 */
	public void logTapQRCode(String arg0, PostUserType t, QRCodeSourceType st) {
		loggerJNI.FeedbackLogger_logTapQRCode(swigCPtr, this, arg0, t.swigValue(), st.swigValue());
	}

	/**
	 * Only the QR source number goes out; for example, QRS_READER is sent as 3.
	 */
	public void logTabQRScanner(QRCodeSourceType st) {
		loggerJNI.FeedbackLogger_logTabQRScanner(swigCPtr, this, st.swigValue());
	}

	/**
	 * A successful scan carries a PostUserType number after arg0, while logScannedFailed below
	 * sends arg0 alone.
	 */
	public void logScannedSuccess(String arg0, PostUserType t) {
		loggerJNI.FeedbackLogger_logScannedSuccess(swigCPtr, this, arg0, t.swigValue());
	}

	public void logScannedFailed(String arg0) {
		loggerJNI.FeedbackLogger_logScannedFailed(swigCPtr, this, arg0);
	}

	/**
	 * The trailing boolean arg2 passes straight through, after the string arg1.
	 */
	public void logQRShared(String arg0, PostUserType t, String arg1, boolean arg2) {
		loggerJNI.FeedbackLogger_logQRShared(swigCPtr, this, arg0, t.swigValue(), arg1, arg2);
	}

	/**
	 * The onboarding methods each send an OnBoardActionType number, from OBA_VIEW 0 to OBA_PRIVATE
	 * 4. Only the smart-invite and PYMK variants add an int after it.
	 */
	public void logOnboardTangoIsFun(OnBoardActionType t) {
		loggerJNI.FeedbackLogger_logOnboardTangoIsFun(swigCPtr, this, t.swigValue());
	}

	/**
	 * arg0 follows the action number and is forwarded without any range check.
	 */
	public void logOnboardSmartInvite(OnBoardActionType t, int arg0) {
		loggerJNI.FeedbackLogger_logOnboardSmartInvite(swigCPtr, this, t.swigValue(), arg0);
	}

	public void logOnboardBulkInvite(OnBoardActionType t) {
		loggerJNI.FeedbackLogger_logOnboardBulkInvite(swigCPtr, this, t.swigValue());
	}

	public void logOnboardPYMK(OnBoardActionType t, int arg0) {
		loggerJNI.FeedbackLogger_logOnboardPYMK(swigCPtr, this, t.swigValue(), arg0);
	}

	public void logOnboardSocial(OnBoardActionType t) {
		loggerJNI.FeedbackLogger_logOnboardSocial(swigCPtr, this, t.swigValue());
	}

	/**
	 * Sends two PostUserType numbers: t after arg0 and t1 after arg5. Native code therefore
	 * receives string, number, string, int, int, string, string, number in that order, and both
	 * enumeration values must be non-null.
	 */
	public void logLikeActionLike(String arg0, PostUserType t, String arg1, int arg2, int arg3, String arg4, String arg5, PostUserType t1) {
		loggerJNI.FeedbackLogger_logLikeActionLike(swigCPtr, this, arg0, t.swigValue(), arg1, arg2, arg3, arg4, arg5, t1.swigValue());
	}

	/**
	 * Takes the same argument list as logLikeActionLike but calls its own native entry point, so
	 * like and unlike differ only in which method is called.
	 */
	public void logLikeActionUnLike(String arg0, PostUserType t, String arg1, int arg2, int arg3, String arg4, String arg5, PostUserType t1) {
		loggerJNI.FeedbackLogger_logLikeActionUnLike(swigCPtr, this, arg0, t.swigValue(), arg1, arg2, arg3, arg4, arg5, t1.swigValue());
	}

	/**
	 * The expand and close methods stop at arg4. They have no arg5 and no second PostUserType,
	 * unlike the like and unlike forms.
	 */
	public void logLikeActionExpand(String arg0, PostUserType t, String arg1, int arg2, int arg3, String arg4) {
		loggerJNI.FeedbackLogger_logLikeActionExpand(swigCPtr, this, arg0, t.swigValue(), arg1, arg2, arg3, arg4);
	}

	public void logLikeActionClose(String arg0, PostUserType t, String arg1, int arg2, int arg3, String arg4) {
		loggerJNI.FeedbackLogger_logLikeActionClose(swigCPtr, this, arg0, t.swigValue(), arg1, arg2, arg3, arg4);
	}

	/**
	 * Four overloads trim trailing strings one at a time. This twelve-argument form ends with arg9
	 * and uses _0; the next ends with arg8 and uses _1, the next with arg7 and uses _2, and the
	 * nine-argument form ends with arg6 and uses _3. Java picks the overload by argument count, so
	 * a caller with fewer strings reaches a different native entry point.
	 */
	public void logCommentAction(String arg0, String arg1, PostUserType t, String arg2, int arg3, int arg4, String arg5, PostUserType t1, String arg6, String arg7, String arg8, String arg9) {
		loggerJNI.FeedbackLogger_logCommentAction__SWIG_0(swigCPtr, this, arg0, arg1, t.swigValue(), arg2, arg3, arg4, arg5, t1.swigValue(), arg6, arg7, arg8, arg9);
	}

	public void logCommentAction(String arg0, String arg1, PostUserType t, String arg2, int arg3, int arg4, String arg5, PostUserType t1, String arg6, String arg7, String arg8) {
		loggerJNI.FeedbackLogger_logCommentAction__SWIG_1(swigCPtr, this, arg0, arg1, t.swigValue(), arg2, arg3, arg4, arg5, t1.swigValue(), arg6, arg7, arg8);
	}

	public void logCommentAction(String arg0, String arg1, PostUserType t, String arg2, int arg3, int arg4, String arg5, PostUserType t1, String arg6, String arg7) {
		loggerJNI.FeedbackLogger_logCommentAction__SWIG_2(swigCPtr, this, arg0, arg1, t.swigValue(), arg2, arg3, arg4, arg5, t1.swigValue(), arg6, arg7);
	}

	/**
	 * Even the shortest comment form still needs both PostUserType arguments, t and t1.
	 */
	public void logCommentAction(String arg0, String arg1, PostUserType t, String arg2, int arg3, int arg4, String arg5, PostUserType t1, String arg6) {
		loggerJNI.FeedbackLogger_logCommentAction__SWIG_3(swigCPtr, this, arg0, arg1, t.swigValue(), arg2, arg3, arg4, arg5, t1.swigValue(), arg6);
	}

	/**
	 * Forwards arg0, an int and arg2 in that order; there are no overloads.
	 */
	public void logRepostAction(String arg0, int arg1, String arg2) {
		loggerJNI.FeedbackLogger_logRepostAction(swigCPtr, this, arg0, arg1, arg2);
	}

	/**
	 * Takes only a source string. The media methods that follow take no arguments and send nothing
	 * but the logger address.
	 */
	public void logTapCamera(String source) {
		loggerJNI.FeedbackLogger_logTapCamera(swigCPtr, this, source);
	}

	public void logTakePhoto() {
		loggerJNI.FeedbackLogger_logTakePhoto(swigCPtr, this);
	}

	public void logChooseVideo() {
		loggerJNI.FeedbackLogger_logChooseVideo(swigCPtr, this);
	}

	public void logRecordVideo() {
		loggerJNI.FeedbackLogger_logRecordVideo(swigCPtr, this);
	}

	public void logRecordAudio() {
		loggerJNI.FeedbackLogger_logRecordAudio(swigCPtr, this);
	}

	public void logChooseMusic() {
		loggerJNI.FeedbackLogger_logChooseMusic(swigCPtr, this);
	}

	/**
	 * The click methods mirror the media actions above but use separate native entry points. On
	 * the Java side, logging a click does not also log the matching action.
	 */
	public void logClickTakePhoto() {
		loggerJNI.FeedbackLogger_logClickTakePhoto(swigCPtr, this);
	}

	public void logClickChoosePhoto() {
		loggerJNI.FeedbackLogger_logClickChoosePhoto(swigCPtr, this);
	}

	public void logClickRecordVideo() {
		loggerJNI.FeedbackLogger_logClickRecordVideo(swigCPtr, this);
	}

	public void logClickChooseTS() {
		loggerJNI.FeedbackLogger_logClickChooseTS(swigCPtr, this);
	}

	public void logClickRecordAudio() {
		loggerJNI.FeedbackLogger_logClickRecordAudio(swigCPtr, this);
	}

	public void logClickChooseMusic() {
		loggerJNI.FeedbackLogger_logClickChooseMusic(swigCPtr, this);
	}

	/**
	 * Two strings, forwarded in the order given.
	 */
	public void logNotificationReceive(String arg0, String arg1) {
		loggerJNI.FeedbackLogger_logNotificationReceive(swigCPtr, this, arg0, arg1);
	}

	/**
	 * The five-argument form adds a trailing string arg4 and uses _0. The four-argument form ends
	 * at the second int and uses _1.
	 */
	public void logNotificationCenter(String arg0, String arg1, int arg2, int arg3, String arg4) {
		loggerJNI.FeedbackLogger_logNotificationCenter__SWIG_0(swigCPtr, this, arg0, arg1, arg2, arg3, arg4);
	}

	public void logNotificationCenter(String arg0, String arg1, int arg2, int arg3) {
		loggerJNI.FeedbackLogger_logNotificationCenter__SWIG_1(swigCPtr, this, arg0, arg1, arg2, arg3);
	}

	/**
	 * Five overloads form a ladder, each dropping the last parameter of the one before. Eight
	 * arguments reach _0, seven reach _1, six reach _2, five reach _3 and four reach _4. Only the
	 * two longest take a UserActionType, sent as its number; for example, AT_SWIPE is sent as 3.
	 */
	public void logReplyNotification(int arg0, String arg1, String arg2, String arg3, int arg4, String arg5, UserActionType t, String arg6) {
		loggerJNI.FeedbackLogger_logReplyNotification__SWIG_0(swigCPtr, this, arg0, arg1, arg2, arg3, arg4, arg5, t.swigValue(), arg6);
	}

	/**
	 * Drops arg6 but keeps the action type t as the last value sent.
	 */
	public void logReplyNotification(int arg0, String arg1, String arg2, String arg3, int arg4, String arg5, UserActionType t) {
		loggerJNI.FeedbackLogger_logReplyNotification__SWIG_1(swigCPtr, this, arg0, arg1, arg2, arg3, arg4, arg5, t.swigValue());
	}

	/**
	 * Without t no action number is sent, because this rung calls _2.
	 */
	public void logReplyNotification(int arg0, String arg1, String arg2, String arg3, int arg4, String arg5) {
		loggerJNI.FeedbackLogger_logReplyNotification__SWIG_2(swigCPtr, this, arg0, arg1, arg2, arg3, arg4, arg5);
	}

	public void logReplyNotification(int arg0, String arg1, String arg2, String arg3, int arg4) {
		loggerJNI.FeedbackLogger_logReplyNotification__SWIG_3(swigCPtr, this, arg0, arg1, arg2, arg3, arg4);
	}

	/**
	 * Shortest rung, with the int followed by three strings.
	 */
	public void logReplyNotification(int arg0, String arg1, String arg2, String arg3) {
		loggerJNI.FeedbackLogger_logReplyNotification__SWIG_4(swigCPtr, this, arg0, arg1, arg2, arg3);
	}

	public void logClearAllNotificationsTapped() {
		loggerJNI.FeedbackLogger_logClearAllNotificationsTapped(swigCPtr, this);
	}

	/**
	 * The widest all-purpose call: nine parameters, with two booleans placed between logType and
	 * customData. Most of them are Strings, so reordering parameters here would compile and
	 * silently swap fields on the native side.
	 */
	public void logTapSdkEvent(String eventName, String targetUserId, String source, String versionCode, String androidId, String logType, boolean isRecallable, boolean isSendToGae, String customData) {
		loggerJNI.FeedbackLogger_logTapSdkEvent(swigCPtr, this, eventName, targetUserId, source, versionCode, androidId, logType, isRecallable, isSendToGae, customData);
	}

	/**
	 * Entrance source comes first, then button source, both as strings.
	 */
	public void logOpenDatingButtonClicked(String entranceSource, String buttonSource) {
		loggerJNI.FeedbackLogger_logOpenDatingButtonClicked(swigCPtr, this, entranceSource, buttonSource);
	}

	/**
	 * sessionDuration is an int with no unit or range check here. The cancel and change methods
	 * below take the same int parameter.
	 */
	public void logPrivacyHintAppear(int sessionDuration) {
		loggerJNI.FeedbackLogger_logPrivacyHintAppear(swigCPtr, this, sessionDuration);
	}

	/**
	 * With a UserActionType the cancel goes to _0 carrying its number, for example AT_BUTTON as 1.
	 * The one-argument overload below goes to _1 and sends no action type at all.
	 */
	public void logPrivacyHintCancelClicked(int sessionDuration, UserActionType type) {
		loggerJNI.FeedbackLogger_logPrivacyHintCancelClicked__SWIG_0(swigCPtr, this, sessionDuration, type.swigValue());
	}

	public void logPrivacyHintCancelClicked(int sessionDuration) {
		loggerJNI.FeedbackLogger_logPrivacyHintCancelClicked__SWIG_1(swigCPtr, this, sessionDuration);
	}

	/**
	 * Sends only the duration; there is no variant with an action type.
	 */
	public void logPrivacyHintChangeClicked(int sessionDuration) {
		loggerJNI.FeedbackLogger_logPrivacyHintChangeClicked(swigCPtr, this, sessionDuration);
	}

	public void logSendVerificationEmailClicked() {
		loggerJNI.FeedbackLogger_logSendVerificationEmailClicked(swigCPtr, this);
	}

	/**
	 * arg0 and two ints go to _0. The four-argument overload adds a boolean arg3 and routes to _1
	 * instead.
	 */
	public void logForwardPost(String arg0, int arg1, int arg2) {
		loggerJNI.FeedbackLogger_logForwardPost__SWIG_0(swigCPtr, this, arg0, arg1, arg2);
	}

	public void logForwardPost(String arg0, int arg1, int arg2, boolean arg3) {
		loggerJNI.FeedbackLogger_logForwardPost__SWIG_1(swigCPtr, this, arg0, arg1, arg2, arg3);
	}

	/**
	 * Two ints, forwarded as given without validation.
	 */
	public void logMultipleSelection(int arg0, int arg1) {
		loggerJNI.FeedbackLogger_logMultipleSelection(swigCPtr, this, arg0, arg1);
	}

	public void logForwardProfileTo(String arg0, String arg1, String arg2, String arg3) {
		loggerJNI.FeedbackLogger_logForwardProfileTo(swigCPtr, this, arg0, arg1, arg2, arg3);
	}

	/**
	 * The navigation methods take pages as plain strings, so page names are not checked against
	 * any list here.
	 */
	public void logUiNavigationEvent(String page, String action) {
		loggerJNI.FeedbackLogger_logUiNavigationEvent(swigCPtr, this, page, action);
	}

	/**
	 * Both page and pageName are strings, in that order.
	 */
	public void logUiReorderDrawerEvent(String page, String pageName) {
		loggerJNI.FeedbackLogger_logUiReorderDrawerEvent(swigCPtr, this, page, pageName);
	}

	public void logUiOpenNavigationDrawerEvent(String pageName) {
		loggerJNI.FeedbackLogger_logUiOpenNavigationDrawerEvent(swigCPtr, this, pageName);
	}

	/**
	 * With logData the collection goes to _0 both as its address and as the object, as in
	 * logUIEvent. The two-argument overload below sends only the deeplink and the handled flag to
	 * _1.
	 */
	public void logDeeplinkReceivedEvent(String deeplink, boolean handled, KeyValueCollection logData) {
		loggerJNI.FeedbackLogger_logDeeplinkReceivedEvent__SWIG_0(swigCPtr, this, deeplink, handled, KeyValueCollection.getCPtr(logData), logData);
	}

	public void logDeeplinkReceivedEvent(String deeplink, boolean handled) {
		loggerJNI.FeedbackLogger_logDeeplinkReceivedEvent__SWIG_1(swigCPtr, this, deeplink, handled);
	}

	/**
	 * Action, target user id and source, all strings, in that order.
	 */
	public void logFoFEvent(String action, String targetUserId, String source) {
		loggerJNI.FeedbackLogger_logFoFEvent(swigCPtr, this, action, targetUserId, source);
	}

	/**
	 * Only the target user id is sent.
	 */
	public void logShowPUKInFoFEvent(String targetUserId) {
		loggerJNI.FeedbackLogger_logShowPUKInFoFEvent(swigCPtr, this, targetUserId);
	}

	public void logTangoArrivedFeedEditingPage() {
		loggerJNI.FeedbackLogger_logTangoArrivedFeedEditingPage(swigCPtr, this);
	}

	/**
	 * The redirect and store-click methods both take a package name followed by a source.
	 */
	public void logTangoMusicRedirectClicked(String packageName, String source) {
		loggerJNI.FeedbackLogger_logTangoMusicRedirectClicked(swigCPtr, this, packageName, source);
	}

	public void logTangoMusicAppStoreClicked(String packageName, String source) {
		loggerJNI.FeedbackLogger_logTangoMusicAppStoreClicked(swigCPtr, this, packageName, source);
	}

	/**
	 * Start and end send only the logger address, and this wrapper keeps nothing between them.
	 * Whatever links a start to its end lives behind loggerJNI.
	 */
	public void startLogPUMKViewed() {
		loggerJNI.FeedbackLogger_startLogPUMKViewed(swigCPtr, this);
	}

	public void endLogPUMKViewed() {
		loggerJNI.FeedbackLogger_endLogPUMKViewed(swigCPtr, this);
	}

	/**
	 * Single-call form that takes a source; on the Java side it is independent of the start and
	 * end calls.
	 */
	public void logPUMKViewed(String source) {
		loggerJNI.FeedbackLogger_logPUMKViewed(swigCPtr, this, source);
	}

	/**
	 * The three engagement methods share a source-plus-int-count signature, each with its own
	 * native entry point; count is not checked for negatives.
	 */
	public void logEngagementPUMKViewed(String source, int count) {
		loggerJNI.FeedbackLogger_logEngagementPUMKViewed(swigCPtr, this, source, count);
	}

	public void logEngagementPUMKInviteSent(String source, int count) {
		loggerJNI.FeedbackLogger_logEngagementPUMKInviteSent(swigCPtr, this, source, count);
	}

	public void logEngagementPUMKSwiped(String source, int count) {
		loggerJNI.FeedbackLogger_logEngagementPUMKSwiped(swigCPtr, this, source, count);
	}

	/**
	 * Show and login send nothing but the address; cancel and send below add a source string.
	 */
	public void logFacebookInviteShow() {
		loggerJNI.FeedbackLogger_logFacebookInviteShow(swigCPtr, this);
	}

	public void logFacebookInviteLogin() {
		loggerJNI.FeedbackLogger_logFacebookInviteLogin(swigCPtr, this);
	}

	public void logFacebookInviteCancel(String source) {
		loggerJNI.FeedbackLogger_logFacebookInviteCancel(swigCPtr, this, source);
	}

	public void logFacebookInviteSend(String source) {
		loggerJNI.FeedbackLogger_logFacebookInviteSend(swigCPtr, this, source);
	}

	/**
	 * Five argument-free entry points, one for each reminder outcome: shown, share, never, later
	 * and photo sent.
	 */
	public void logPhotoShareReminderNotificaitonShowed() {
		loggerJNI.FeedbackLogger_logPhotoShareReminderNotificaitonShowed(swigCPtr, this);
	}

	public void logPhotoShareReminderActionShare() {
		loggerJNI.FeedbackLogger_logPhotoShareReminderActionShare(swigCPtr, this);
	}

	public void logPhotoShareReminderActionNever() {
		loggerJNI.FeedbackLogger_logPhotoShareReminderActionNever(swigCPtr, this);
	}

	public void logPhotoShareReminderActionLater() {
		loggerJNI.FeedbackLogger_logPhotoShareReminderActionLater(swigCPtr, this);
	}

	public void logPhotoShareReminderPhotoSent() {
		loggerJNI.FeedbackLogger_logPhotoShareReminderPhotoSent(swigCPtr, this);
	}

	/**
	 * The birthday, live broadcast and cart reminders each come as a showed-and-clicked pair of
	 * argument-free calls.
	 */
	public void logBirthdayReminderPushNotificaitonShowed() {
		loggerJNI.FeedbackLogger_logBirthdayReminderPushNotificaitonShowed(swigCPtr, this);
	}

	public void logBirthdayReminderPushNotificaitonClicked() {
		loggerJNI.FeedbackLogger_logBirthdayReminderPushNotificaitonClicked(swigCPtr, this);
	}

	public void logLiveBroadcastPushNotificaitonShowed() {
		loggerJNI.FeedbackLogger_logLiveBroadcastPushNotificaitonShowed(swigCPtr, this);
	}

	public void logLiveBroadcastPushNotificaitonClicked() {
		loggerJNI.FeedbackLogger_logLiveBroadcastPushNotificaitonClicked(swigCPtr, this);
	}

	public void logCartReminderPushNotificationShowed() {
		loggerJNI.FeedbackLogger_logCartReminderPushNotificationShowed(swigCPtr, this);
	}

	public void logCartReminderPushNotificationClicked() {
		loggerJNI.FeedbackLogger_logCartReminderPushNotificationClicked(swigCPtr, this);
	}

	public void logAndroidWearableVoiceReplied() {
		loggerJNI.FeedbackLogger_logAndroidWearableVoiceReplied(swigCPtr, this);
	}

	/**
	 * Source first, then target trigger, both strings.
	 */
	public void logConnectMoreShowPUK(String source, String targetTrigger) {
		loggerJNI.FeedbackLogger_logConnectMoreShowPUK(swigCPtr, this, source, targetTrigger);
	}

	/**
	 * The clicked and sent events for external sharing take no arguments.
	 */
	public void logFromExternalAppSharePhotoClicked() {
		loggerJNI.FeedbackLogger_logFromExternalAppSharePhotoClicked(swigCPtr, this);
	}

	public void logFromExternalAppSharePhotoSent() {
		loggerJNI.FeedbackLogger_logFromExternalAppSharePhotoSent(swigCPtr, this);
	}

	/**
	 * The button goes out as its ConversationButtonType number, which starts at 1:
	 * TC_BUTTON_GO_TO_TAKE_PICTURE is 1 and TC_BUTTON_VIDEO_CALL_FROM_CHAT_HEADER is 24, so no
	 * button is sent as 0.
	 */
	public void logConversationButtonClick(ConversationButtonType button, String source) {
		loggerJNI.FeedbackLogger_logConversationButtonClick(swigCPtr, this, button.swigValue(), source);
	}

	/**
	 * Drawer values come from ConversationContentDrawerType, numbered 1 to 12. The two swipe
	 * methods below reuse the same type for their direction argument.
	 */
	public void logContentDrawerClick(ConversationContentDrawerType drawer, String actionSubType) {
		loggerJNI.FeedbackLogger_logContentDrawerClick(swigCPtr, this, drawer.swigValue(), actionSubType);
	}

	public void logContentDrawerSwipeHorizontal(ConversationContentDrawerType direction, String action) {
		loggerJNI.FeedbackLogger_logContentDrawerSwipeHorizontal(swigCPtr, this, direction.swigValue(), action);
	}

	/**
	 * Adds a boolean saying whether the swipe happened on a full-screen page; it is forwarded
	 * unchanged after the action string.
	 */
	public void logContentDrawerSwipeVertical(ConversationContentDrawerType direction, String action, boolean isOnFullScreenPage) {
		loggerJNI.FeedbackLogger_logContentDrawerSwipeVertical(swigCPtr, this, direction.swigValue(), action, isOnFullScreenPage);
	}

	/**
	 * Action numbers start at 1 while source numbers start at 0. TC_CREATE_ENTER_SCREEN combined
	 * with TC_CREATE_SOURCE_NOT_APPLY is therefore sent as 1 and 0.
	 */
	public void logCreateConversationAction(CreateConversationActionType action, CreateConversationSourceType source) {
		loggerJNI.FeedbackLogger_logCreateConversationAction(swigCPtr, this, action.swigValue(), source.swigValue());
	}

	/**
	 * Create and cancel share a member count, group id and source signature. groupId is an int
	 * here, not a long like the ids in logTCLikeListClicked.
	 */
	public void logCreateConversationActionCreate(int memberCount, int groupId, CreateConversationSourceType source) {
		loggerJNI.FeedbackLogger_logCreateConversationActionCreate(swigCPtr, this, memberCount, groupId, source.swigValue());
	}

	public void logCreateConversationActionCancel(int memberCount, int groupId, CreateConversationSourceType source) {
		loggerJNI.FeedbackLogger_logCreateConversationActionCancel(swigCPtr, this, memberCount, groupId, source.swigValue());
	}

	/**
	 * The action number is sent first, and here the group id comes before the member count, the
	 * reverse of the create and cancel calls. Swapping the two ints would not be caught by the
	 * compiler.
	 */
	public void logFamilyChatWizardChooseNameAction(FamilyChatWizardChooseNameActionType action, CreateConversationSourceType source, int groupId, int memberCount) {
		loggerJNI.FeedbackLogger_logFamilyChatWizardChooseNameAction(swigCPtr, this, action.swigValue(), source.swigValue(), groupId, memberCount);
	}

	/**
	 * Action numbers run from 1 to 4 in ShareLocationActionType; eventType is a free string.
	 */
	public void logTCShareLocationAction(ShareLocationActionType t, String eventType) {
		loggerJNI.FeedbackLogger_logTCShareLocationAction(swigCPtr, this, t.swigValue(), eventType);
	}

	/**
	 * Source numbers run from 1 to 3 in ShareLocationSourceType.
	 */
	public void logTCShareLocationSend(ShareLocationSourceType t, String eventType) {
		loggerJNI.FeedbackLogger_logTCShareLocationSend(swigCPtr, this, t.swigValue(), eventType);
	}

	/**
	 * Source first, then sourceType, both strings.
	 */
	public void logTCPeerAvatarLongPressed(String source, String sourceType) {
		loggerJNI.FeedbackLogger_logTCPeerAvatarLongPressed(swigCPtr, this, source, sourceType);
	}

	/**
	 * Mixes widths: conversationId and activityId are longs, while likeCount and viewCount are
	 * ints. t goes first as a TCLikeSourceType number, 1 or 2.
	 */
	public void logTCLikeListClicked(TCLikeSourceType t, long conversationId, int likeCount, int viewCount, String sourcePage, long activityId, String activityType, String sourceUserId) {
		loggerJNI.FeedbackLogger_logTCLikeListClicked(swigCPtr, this, t.swigValue(), conversationId, likeCount, viewCount, sourcePage, activityId, activityType, sourceUserId);
	}

	/**
	 * Unlike the log methods, this returns data. Native code builds a collection for the given
	 * action, and the address is wrapped with the ownership flag set to true, whereas getLogger
	 * passes false. A native address of 0 becomes null, so callers must handle a null result.
	 */
	public KeyValueCollection createTCReadReceiptNotificationLogParams(TCReadReceiptNotificationActionType t) {
		long cPtr = loggerJNI.FeedbackLogger_createTCReadReceiptNotificationLogParams(swigCPtr, this, t.swigValue());
		return (cPtr == 0) ? null : new KeyValueCollection(cPtr, true);
	}

	/**
	 * Logs the action directly without building a collection. Values run from
	 * TC_READ_RECEIPT_NOTIFICATION_SCHEDULED 1 to TC_READ_RECEIPT_NOTIFICATION_DISABLED_BY_POPUP
	 * 7.
	 */
	public void logTCReadReceiptNotificationAction(TCReadReceiptNotificationActionType t) {
		loggerJNI.FeedbackLogger_logTCReadReceiptNotificationAction(swigCPtr, this, t.swigValue());
	}

	/**
	 * Appear and send take the member count; cancel and no-contact below take nothing.
	 */
	public void logPostRegSendTCAppear(int tcMemberCount) {
		loggerJNI.FeedbackLogger_logPostRegSendTCAppear(swigCPtr, this, tcMemberCount);
	}

	public void logPostRegSendTCSend(int tcMemberCount) {
		loggerJNI.FeedbackLogger_logPostRegSendTCSend(swigCPtr, this, tcMemberCount);
	}

	public void logPostRegSendTCCancel() {
		loggerJNI.FeedbackLogger_logPostRegSendTCCancel(swigCPtr, this);
	}

	public void logPostRegSendTCNoConatct() {
		loggerJNI.FeedbackLogger_logPostRegSendTCNoConatct(swigCPtr, this);
	}

	/**
	 * Sends stage and error strings. The logcat variant below adds two more, in the order stage,
	 * intent, error, extra.
	 */
	public void logCoreMediaError(String stage, String error) {
		loggerJNI.FeedbackLogger_logCoreMediaError(swigCPtr, this, stage, error);
	}

	public void logCoreMediaMetrics(String metrics) {
		loggerJNI.FeedbackLogger_logCoreMediaMetrics(swigCPtr, this, metrics);
	}

	/**
	 * Four strings whose positions matter, since all share one type.
	 */
	public void logCoreMediaErrorLogcat(String stage, String intent, String error, String extra) {
		loggerJNI.FeedbackLogger_logCoreMediaErrorLogcat(swigCPtr, this, stage, intent, error, extra);
	}

	/**
	 * Permission name and source, both forwarded as given.
	 */
	public void logPrePermission(String permission, String source) {
		loggerJNI.FeedbackLogger_logPrePermission(swigCPtr, this, permission, source);
	}

	/**
	 * Launchpad type numbers start at 0 with SOCIAL_LAUNCHPAD_TYPE_NEW_USER and end at 3.
	 */
	public void logSocialLaunchpadAppears(SocialLaunchpadType type) {
		loggerJNI.FeedbackLogger_logSocialLaunchpadAppears(swigCPtr, this, type.swigValue());
	}

	/**
	 * Sends the type number and then the CTA number; CTA values run from 0 to 9.
	 */
	public void logSocialLaunchpadCTA(SocialLaunchpadType type, SocialLaunchpadCTAType CTAType) {
		loggerJNI.FeedbackLogger_logSocialLaunchpadCTA(swigCPtr, this, type.swigValue(), CTAType.swigValue());
	}

	/**
	 * Room event numbers run from 0 to 2.
	 */
	public void logSocialLaunchpadRoomEvent(SocialLaunchpadRoomEvent type) {
		loggerJNI.FeedbackLogger_logSocialLaunchpadRoomEvent(swigCPtr, this, type.swigValue());
	}

	/**
	 * AddFriendsSourceType numbers run from 0 for AF_GLOBAL_SEARCH to 11 for
	 * AF_CONTAC_LIST_TAB_MENU. Many methods below take the same type.
	 */
	public void logTapAddFriends(AddFriendsSourceType type) {
		loggerJNI.FeedbackLogger_logTapAddFriends(swigCPtr, this, type.swigValue());
	}

	/**
	 * Three overloads: supplying all three values reaches _0, leaving out ica reaches _1, and the
	 * type alone reaches _2.
	 */
	public void logTapInviteFriendToTango(AddFriendsSourceType type, String addidType, boolean ica) {
		loggerJNI.FeedbackLogger_logTapInviteFriendToTango__SWIG_0(swigCPtr, this, type.swigValue(), addidType, ica);
	}

	public void logTapInviteFriendToTango(AddFriendsSourceType type, String addidType) {
		loggerJNI.FeedbackLogger_logTapInviteFriendToTango__SWIG_1(swigCPtr, this, type.swigValue(), addidType);
	}

	public void logTapInviteFriendToTango(AddFriendsSourceType type) {
		loggerJNI.FeedbackLogger_logTapInviteFriendToTango__SWIG_2(swigCPtr, this, type.swigValue());
	}

	/**
	 * Account id and the enableMining flag, forwarded in that order.
	 */
	public void logTapInviteFriendFromContactMining(String accountId, boolean enableMining) {
		loggerJNI.FeedbackLogger_logTapInviteFriendFromContactMining(swigCPtr, this, accountId, enableMining);
	}

	/**
	 * Only the addId string is sent.
	 */
	public void logImpressionFromContactMining(String addId) {
		loggerJNI.FeedbackLogger_logImpressionFromContactMining(swigCPtr, this, addId);
	}

	public void logTapAddPeopleYouMayKnow(AddFriendsSourceType type) {
		loggerJNI.FeedbackLogger_logTapAddPeopleYouMayKnow(swigCPtr, this, type.swigValue());
	}

	public void logTapFindFriendOnTango(AddFriendsSourceType type) {
		loggerJNI.FeedbackLogger_logTapFindFriendOnTango(swigCPtr, this, type.swigValue());
	}

	public void logTapScanQRCode(AddFriendsSourceType type) {
		loggerJNI.FeedbackLogger_logTapScanQRCode(swigCPtr, this, type.swigValue());
	}

	public void logTapFriendRadar(AddFriendsSourceType type) {
		loggerJNI.FeedbackLogger_logTapFriendRadar(swigCPtr, this, type.swigValue());
	}

	/**
	 * Both values are ints and neither is checked for negatives here.
	 */
	public void logFriendRadarSession(int seconds, int numberOfPeople) {
		loggerJNI.FeedbackLogger_logFriendRadarSession(swigCPtr, this, seconds, numberOfPeople);
	}

	public void logViewProfileInFriendRadar(String accountId) {
		loggerJNI.FeedbackLogger_logViewProfileInFriendRadar(swigCPtr, this, accountId);
	}

	public void logAddContactInFriendRadar(String accountId) {
		loggerJNI.FeedbackLogger_logAddContactInFriendRadar(swigCPtr, this, accountId);
	}

	/**
	 * Reuses AddFriendsSourceType as the entrance value; for example, AF_SETTINGS is sent as 5.
	 */
	public void logEmptySuggestions(AddFriendsSourceType entrance) {
		loggerJNI.FeedbackLogger_logEmptySuggestions(swigCPtr, this, entrance.swigValue());
	}

	public void logSurpriseAndStickerDrawer() {
		loggerJNI.FeedbackLogger_logSurpriseAndStickerDrawer(swigCPtr, this);
	}

	public void logGamesDrawer() {
		loggerJNI.FeedbackLogger_logGamesDrawer(swigCPtr, this);
	}

	public void logKnockOfShow() {
		loggerJNI.FeedbackLogger_logKnockOfShow(swigCPtr, this);
	}

	public void logKnockOfPreview() {
		loggerJNI.FeedbackLogger_logKnockOfPreview(swigCPtr, this);
	}

	/**
	 * Two booleans followed by a KnockActionType number, from KNOCK_DURING_PREVIEW 0 to
	 * KNOCK_WITHOUT_PREVIEW 2. Reject below has the identical signature, so only the method chosen
	 * tells accept from reject.
	 */
	public void logKnockOfAccept(boolean isBC, boolean previewed, KnockActionType knockActionType) {
		loggerJNI.FeedbackLogger_logKnockOfAccept(swigCPtr, this, isBC, previewed, knockActionType.swigValue());
	}

	public void logKnockOfReject(boolean isBC, boolean previewed, KnockActionType knockActionType) {
		loggerJNI.FeedbackLogger_logKnockOfReject(swigCPtr, this, isBC, previewed, knockActionType.swigValue());
	}

	/**
	 * The drawer methods send a VideoEffectDrawerSourceType number: INCALL 0, PHOTOBOOTH 1 or LIVE
	 * 2.
	 */
	public void logFilterDrawer(VideoEffectDrawerSourceType source) {
		loggerJNI.FeedbackLogger_logFilterDrawer(swigCPtr, this, source.swigValue());
	}

	public void logAvatarDrawer(VideoEffectDrawerSourceType source) {
		loggerJNI.FeedbackLogger_logAvatarDrawer(swigCPtr, this, source.swigValue());
	}

	public void logMaskDrawer(VideoEffectDrawerSourceType source) {
		loggerJNI.FeedbackLogger_logMaskDrawer(swigCPtr, this, source.swigValue());
	}

	/**
	 * Takes no arguments; only the logger address is sent.
	 */
	public void logPurchasesLoadingError() {
		loggerJNI.FeedbackLogger_logPurchasesLoadingError(swigCPtr, this);
	}

	/**
	 * Tap and swipe add the filter name as a string after the source number.
	 */
	public void logTapFilter(VideoEffectDrawerSourceType source, String filter) {
		loggerJNI.FeedbackLogger_logTapFilter(swigCPtr, this, source.swigValue(), filter);
	}

	public void logSwipeFilter(VideoEffectDrawerSourceType source, String filter) {
		loggerJNI.FeedbackLogger_logSwipeFilter(swigCPtr, this, source.swigValue(), filter);
	}

	/**
	 * The count in um is sent directly, with no check.
	 */
	public void logGalleryDrawerNumberOfAssets(int um) {
		loggerJNI.FeedbackLogger_logGalleryDrawerNumberOfAssets(swigCPtr, this, um);
	}

	public void logPhotoboothShot() {
		loggerJNI.FeedbackLogger_logPhotoboothShot(swigCPtr, this);
	}

	public void logPhotoboothVideoShot() {
		loggerJNI.FeedbackLogger_logPhotoboothVideoShot(swigCPtr, this);
	}

	/**
	 * Each photobooth action that takes a state has a twin without one. Passing a
	 * PhotoBoothMemeState goes to _0 with its number: NOT_AVAILABLE 0, NOT_PRESENTED 1 or
	 * PRESENTED 2. The no-argument twin goes to _1 and sends no state at all.
	 */
	public void logPhotoboothSaveToPhone(PhotoBoothMemeState state) {
		loggerJNI.FeedbackLogger_logPhotoboothSaveToPhone__SWIG_0(swigCPtr, this, state.swigValue());
	}

	public void logPhotoboothSaveToPhone() {
		loggerJNI.FeedbackLogger_logPhotoboothSaveToPhone__SWIG_1(swigCPtr, this);
	}

	public void logPhotoboothShare(PhotoBoothMemeState state) {
		loggerJNI.FeedbackLogger_logPhotoboothShare__SWIG_0(swigCPtr, this, state.swigValue());
	}

	public void logPhotoboothShare() {
		loggerJNI.FeedbackLogger_logPhotoboothShare__SWIG_1(swigCPtr, this);
	}

	public void logPhotoboothShareToFeed(PhotoBoothMemeState state) {
		loggerJNI.FeedbackLogger_logPhotoboothShareToFeed__SWIG_0(swigCPtr, this, state.swigValue());
	}

	public void logPhotoboothShareToFeed() {
		loggerJNI.FeedbackLogger_logPhotoboothShareToFeed__SWIG_1(swigCPtr, this);
	}

	public void logPhotoboothFacebookShare(PhotoBoothMemeState state) {
		loggerJNI.FeedbackLogger_logPhotoboothFacebookShare__SWIG_0(swigCPtr, this, state.swigValue());
	}

	public void logPhotoboothFacebookShare() {
		loggerJNI.FeedbackLogger_logPhotoboothFacebookShare__SWIG_1(swigCPtr, this);
	}

	public void logPhotoboothPost(PhotoBoothMemeState state) {
		loggerJNI.FeedbackLogger_logPhotoboothPost__SWIG_0(swigCPtr, this, state.swigValue());
	}

	public void logPhotoboothPost() {
		loggerJNI.FeedbackLogger_logPhotoboothPost__SWIG_1(swigCPtr, this);
	}

	public void logPhotoboothSendTc(PhotoBoothMemeState state) {
		loggerJNI.FeedbackLogger_logPhotoboothSendTc__SWIG_0(swigCPtr, this, state.swigValue());
	}

	public void logPhotoboothSendTc() {
		loggerJNI.FeedbackLogger_logPhotoboothSendTc__SWIG_1(swigCPtr, this);
	}

	public void logPhotoboothSendTcNow(PhotoBoothMemeState state) {
		loggerJNI.FeedbackLogger_logPhotoboothSendTcNow__SWIG_0(swigCPtr, this, state.swigValue());
	}

	public void logPhotoboothSendTcNow() {
		loggerJNI.FeedbackLogger_logPhotoboothSendTcNow__SWIG_1(swigCPtr, this);
	}

	public void logPhotoboothSetProfilePhoto(PhotoBoothMemeState state) {
		loggerJNI.FeedbackLogger_logPhotoboothSetProfilePhoto__SWIG_0(swigCPtr, this, state.swigValue());
	}

	public void logPhotoboothSetProfilePhoto() {
		loggerJNI.FeedbackLogger_logPhotoboothSetProfilePhoto__SWIG_1(swigCPtr, this);
	}

	/**
	 * Entrance numbers run from 0 for CONVERSATION to 9 for SOCIAL_POST.
	 */
	public void logPhotoBoothEntrance(PhotoBoothEntranceType source) {
		loggerJNI.FeedbackLogger_logPhotoBoothEntrance(swigCPtr, this, source.swigValue());
	}

	/**
	 * The event type, 0 to 3, and the location, 0 or 1, are sent as two separate ints.
	 */
	public void logGlobalInviteEvent(GlobalInviteEventType t, GlobalInviteLocation location) {
		loggerJNI.FeedbackLogger_logGlobalInviteEvent(swigCPtr, this, t.swigValue(), location.swigValue());
	}

	/**
	 * Four doubles in latitude, longitude, radius, altitude order. There are no range checks, so
	 * out-of-bounds values pass through unchanged.
	 */
	public void logLocation(double latitude, double longitude, double radius, double altitude) {
		loggerJNI.FeedbackLogger_logLocation(swigCPtr, this, latitude, longitude, radius, altitude);
	}

	/**
	 * Duration and item count are longs; the source is a SelfAvatarTapSource number from 0 to 8.
	 */
	public void logSelfAvatarTap(SelfAvatarTapSource source, long duration, long itemCount) {
		loggerJNI.FeedbackLogger_logSelfAvatarTap(swigCPtr, this, source.swigValue(), duration, itemCount);
	}

	public void logEditProfileTap() {
		loggerJNI.FeedbackLogger_logEditProfileTap(swigCPtr, this);
	}

	public void logAboutMeTap(AboutMeTapSource source) {
		loggerJNI.FeedbackLogger_logAboutMeTap(swigCPtr, this, source.swigValue());
	}

	/**
	 * Takes a long that is already a bucket. No bucketing happens here, so the caller must compute
	 * it.
	 */
	public void logAboutMeEntered(long textLengthBucket) {
		loggerJNI.FeedbackLogger_logAboutMeEntered(swigCPtr, this, textLengthBucket);
	}

	/**
	 * Sends a UsersList number (FOLLOWING 0 or FOLLOWERS 1), then a profile id, then a long
	 * amount.
	 */
	public void logUsersListButtonTap(UsersList source, String profileId, long amount) {
		loggerJNI.FeedbackLogger_logUsersListButtonTap(swigCPtr, this, source.swigValue(), profileId, amount);
	}

	public void logReadMore(String source) {
		loggerJNI.FeedbackLogger_logReadMore(swigCPtr, this, source);
	}

	/**
	 * The send and play methods both take only a post id.
	 */
	public void logAnimatedGIFSend(String postId) {
		loggerJNI.FeedbackLogger_logAnimatedGIFSend(swigCPtr, this, postId);
	}

	public void logAnimatedGIFPlay(String postId) {
		loggerJNI.FeedbackLogger_logAnimatedGIFPlay(swigCPtr, this, postId);
	}

	/**
	 * Fixed set of four constants numbered 0 to 3 by the name-only constructor. The constructors
	 * are private, so these fields are the only instances and == compares them correctly.
	 */
	public final static class GlobalInviteEventType {
		public final static GlobalInviteEventType GLOBAL_INVITE_OK_BUTTON = new GlobalInviteEventType("GLOBAL_INVITE_OK_BUTTON");
		public final static GlobalInviteEventType GLOBAL_INVITE_CANCEL_BUTTON = new GlobalInviteEventType("GLOBAL_INVITE_CANCEL_BUTTON");
		public final static GlobalInviteEventType GLOBAL_INVITE_SHOW_POPOVER = new GlobalInviteEventType("GLOBAL_INVITE_SHOW_POPOVER");
		public final static GlobalInviteEventType GLOBAL_INVITE_DISMISS_POPOVER = new GlobalInviteEventType("GLOBAL_INVITE_DISMISS_POPOVER");

		/**
		 * The number sent to native code whenever a log method receives this constant.
		 */
		public final int swigValue() {
			return swigValue;
		}

		/**
		 * Returns the declared name, for example GLOBAL_INVITE_SHOW_POPOVER, not the number.
		 */
		public String toString() {
			return swigName;
		}

		/**
		 * First tries the array slot whose index equals the number. That succeeds in one step when
		 * values are 0-based and contiguous, as here: swigToEnum(2) checks swigValues[2], finds
		 * value 2 and returns GLOBAL_INVITE_SHOW_POPOVER. The bounds tests come first and &&
		 * short-circuits, so -1 or 4 never index the array.
		 */
		public static GlobalInviteEventType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			// Fallback scan over every constant, used when the direct slot does not hold the
			// requested value.
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			// Reached only when no constant carries the number; for example, swigToEnum(4) throws
			// here.
			throw new IllegalArgumentException("No enum "
					+ GlobalInviteEventType.class + " with value " + swigValue);
		}

		/**
		 * Takes the next number from the shared counter and advances it, so declaration order
		 * defines the values: the first constant gets 0, the next 1, and so on.
		 */
		private GlobalInviteEventType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		/**
		 * Pins an explicit number and resets the counter to value + 1, so later name-only
		 * constants continue from there.
		 */
		private GlobalInviteEventType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		/**
		 * Gives this constant the same number as another and continues counting after it, creating
		 * two names for one value; swigToEnum can then return only one of them.
		 */
		private GlobalInviteEventType(String swigName,
				GlobalInviteEventType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Lookup table for swigToEnum. It must list the constants in value order and be declared
		 * after them, because static initializers run top to bottom and an array placed earlier
		 * would capture nulls.
		 */
		private static GlobalInviteEventType[] swigValues = { GLOBAL_INVITE_OK_BUTTON,GLOBAL_INVITE_CANCEL_BUTTON, GLOBAL_INVITE_SHOW_POPOVER, GLOBAL_INVITE_DISMISS_POPOVER };
		/**
		 * Counter used by the private constructors. While the constants above are built it still
		 * holds the default 0; this initializer then runs after them and sets it to 0 again. Only
		 * class initialization uses it.
		 */
		private static int swigNext = 0;
	}
	
	/**
	 * Three sources numbered 0 to 2. The log methods for the filter, avatar and mask drawers send
	 * one of them.
	 */
	public final static class VideoEffectDrawerSourceType {
		public final static VideoEffectDrawerSourceType INCALL = new VideoEffectDrawerSourceType("INCALL");
	    public final static VideoEffectDrawerSourceType PHOTOBOOTH = new VideoEffectDrawerSourceType("PHOTOBOOTH");
	    public final static VideoEffectDrawerSourceType LIVE = new VideoEffectDrawerSourceType("LIVE");
		public final int swigValue() {
			return swigValue;
		}
		
	    public String toString() {
	      return swigName;
	    }
	    
	    /**
	     * Values are contiguous from 0, so swigToEnum(1) returns PHOTOBOOTH directly from slot 1,
	     * and 3 is rejected by the length test and then by the scan.
	     */
	    public static VideoEffectDrawerSourceType swigToEnum(int swigValue) {
	      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	        return swigValues[swigValue];
	      for (int i = 0; i < swigValues.length; i++)
	        if (swigValues[i].swigValue == swigValue)
	          return swigValues[i];
	      throw new IllegalArgumentException("No enum " + VideoEffectDrawerSourceType.class + " with value " + swigValue);
	    }
	    
	    /**
	     * INCALL takes 0 from the counter, PHOTOBOOTH 1 and LIVE 2.
	     */
	    private VideoEffectDrawerSourceType(String swigName) {
	      this.swigName = swigName;
	      this.swigValue = swigNext++;
	    }
	    
	    private VideoEffectDrawerSourceType(String swigName, int swigValue) {
	      this.swigName = swigName;
	      this.swigValue = swigValue;
	      swigNext = swigValue+1;
	    }
	    
	    private VideoEffectDrawerSourceType(String swigName, VideoEffectDrawerSourceType swigEnum) {
	      this.swigName = swigName;
	      this.swigValue = swigEnum.swigValue;
	      swigNext = this.swigValue+1;
	    }
	    
	    private final int swigValue;
	    private final String swigName;
	    /**
	     * The array order INCALL, PHOTOBOOTH, LIVE matches the values, which the direct-slot
	     * lookup depends on.
	     */
	    private static VideoEffectDrawerSourceType[] swigValues = { INCALL, PHOTOBOOTH, LIVE};
	    private static int swigNext = 0;
	}
	
	/**
	 * Ten entrance points numbered 0 to 9 in declaration order. Adding one means appending it both
	 * here and to swigValues in the same position.
	 */
	public final static class PhotoBoothEntranceType {
	    public final static PhotoBoothEntranceType CONVERSATION = new PhotoBoothEntranceType("CONVERSATION");
	    public final static PhotoBoothEntranceType CHAT_TAB = new PhotoBoothEntranceType("CHAT_TAB");
	    public final static PhotoBoothEntranceType DEEPLINK = new PhotoBoothEntranceType("DEEPLINK");
	    public final static PhotoBoothEntranceType ANDROID_SHORT_CUT = new PhotoBoothEntranceType("ANDROID_SHORT_CUT");
	    public final static PhotoBoothEntranceType CHAT_TAB_FAB = new PhotoBoothEntranceType("CHAT_TAB_FAB");
	    public final static PhotoBoothEntranceType DIALOG = new PhotoBoothEntranceType("DIALOG");
	    public final static PhotoBoothEntranceType PHOTO_WIZARD = new PhotoBoothEntranceType("PHOTO_WIZARD");
	    public final static PhotoBoothEntranceType TC_DRAWER_PREVIEW = new PhotoBoothEntranceType("TC_DRAWER_PREVIEW");
	    public final static PhotoBoothEntranceType FUN_TAB = new PhotoBoothEntranceType("FUN_TAB");
	    public final static PhotoBoothEntranceType SOCIAL_POST = new PhotoBoothEntranceType("SOCIAL_POST");
		public final int swigValue() {
			return swigValue;
		}
		
	    public String toString() {
	      return swigName;
	    }
	    
	    /**
	     * swigToEnum(9) returns SOCIAL_POST in one step; 10 fails the length check, finds no match
	     * in the scan and throws.
	     */
	    public static PhotoBoothEntranceType swigToEnum(int swigValue) {
	      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	        return swigValues[swigValue];
	      for (int i = 0; i < swigValues.length; i++)
	        if (swigValues[i].swigValue == swigValue)
	          return swigValues[i];
	      throw new IllegalArgumentException("No enum " + PhotoBoothEntranceType.class + " with value " + swigValue);
	    }
	    
	    private PhotoBoothEntranceType(String swigName) {
	      this.swigName = swigName;
	      this.swigValue = swigNext++;
	    }
	    
	    private PhotoBoothEntranceType(String swigName, int swigValue) {
	      this.swigName = swigName;
	      this.swigValue = swigValue;
	      swigNext = swigValue+1;
	    }
	    
	    private PhotoBoothEntranceType(String swigName, PhotoBoothEntranceType swigEnum) {
	      this.swigName = swigName;
	      this.swigValue = swigEnum.swigValue;
	      swigNext = this.swigValue+1;
	    }
	    
	    private final int swigValue;
	    private final String swigName;
	    /**
	     * Index i holds the constant with value i, from CONVERSATION at 0 to SOCIAL_POST at 9.
	     */
	    private static PhotoBoothEntranceType[] swigValues = { CONVERSATION, CHAT_TAB, DEEPLINK, ANDROID_SHORT_CUT, CHAT_TAB_FAB, DIALOG, PHOTO_WIZARD, TC_DRAWER_PREVIEW, FUN_TAB, SOCIAL_POST };
	    private static int swigNext = 0;
	}
	
	/**
	 * Three states numbered 0 to 2, sent by the state-taking photobooth overloads.
	 */
	public final static class PhotoBoothMemeState {
	    public final static PhotoBoothMemeState NOT_AVAILABLE = new PhotoBoothMemeState("NOT_AVAILABLE");
	    public final static PhotoBoothMemeState NOT_PRESENTED = new PhotoBoothMemeState("NOT_PRESENTED");
	    public final static PhotoBoothMemeState PRESENTED = new PhotoBoothMemeState("PRESENTED");
		public final int swigValue() {
			return swigValue;
		}
		
	    public String toString() {
	      return swigName;
	    }
	    
	    /**
	     * swigToEnum(0) returns NOT_AVAILABLE directly; any negative number skips the direct slot
	     * and fails the scan.
	     */
	    public static PhotoBoothMemeState swigToEnum(int swigValue) {
	      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	        return swigValues[swigValue];
	      for (int i = 0; i < swigValues.length; i++)
	        if (swigValues[i].swigValue == swigValue)
	          return swigValues[i];
	      throw new IllegalArgumentException("No enum " + PhotoBoothMemeState.class + " with value " + swigValue);
	    }
	    
	    private PhotoBoothMemeState(String swigName) {
	      this.swigName = swigName;
	      this.swigValue = swigNext++;
	    }
	    
	    private PhotoBoothMemeState(String swigName, int swigValue) {
	      this.swigName = swigName;
	      this.swigValue = swigValue;
	      swigNext = swigValue+1;
	    }
	    
	    private PhotoBoothMemeState(String swigName, PhotoBoothMemeState swigEnum) {
	      this.swigName = swigName;
	      this.swigValue = swigEnum.swigValue;
	      swigNext = this.swigValue+1;
	    }
	    
	    private final int swigValue;
	    private final String swigName;
	    /**
	     * Three entries, matching the three constants in value order.
	     */
	    private static PhotoBoothMemeState[] swigValues = { NOT_AVAILABLE, NOT_PRESENTED, PRESENTED };
	    private static int swigNext = 0;
	}
	
	/**
	 * Two locations, GLOBAL_INVITE_CHAT_LIST_APPEAR 0 and GLOBAL_INVITE_APP_ENTER_FOREGROUND 1,
	 * sent as the second int of logGlobalInviteEvent.
	 */
	public final static class GlobalInviteLocation {
		public final static GlobalInviteLocation GLOBAL_INVITE_CHAT_LIST_APPEAR = new GlobalInviteLocation("GLOBAL_INVITE_CHAT_LIST_APPEAR");
		public final static GlobalInviteLocation GLOBAL_INVITE_APP_ENTER_FOREGROUND = new GlobalInviteLocation("GLOBAL_INVITE_APP_ENTER_FOREGROUND");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * With two contiguous values the direct slot always answers for 0 and 1; any other number
		 * throws IllegalArgumentException.
		 */
		public static GlobalInviteLocation swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ GlobalInviteLocation.class + " with value " + swigValue);
		}

		private GlobalInviteLocation(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private GlobalInviteLocation(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private GlobalInviteLocation(String swigName,
				GlobalInviteLocation swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Array length 2, so the direct lookup accepts only indices 0 and 1.
		 */
		private static GlobalInviteLocation[] swigValues = { GLOBAL_INVITE_CHAT_LIST_APPEAR,GLOBAL_INVITE_APP_ENTER_FOREGROUND };
		private static int swigNext = 0;
	}

	/**
	 * Nine sources numbered 0 for CHAT to 8 for LIVE, sent by logSelfAvatarTap.
	 */
	public final static class SelfAvatarTapSource {
		public final static SelfAvatarTapSource CHAT = new SelfAvatarTapSource("CHAT");
		public final static SelfAvatarTapSource CONTACTS = new SelfAvatarTapSource("CONTACTS");
		public final static SelfAvatarTapSource DISCOVERY = new SelfAvatarTapSource("DISCOVERY");
		public final static SelfAvatarTapSource GAMES = new SelfAvatarTapSource("GAMES");
		public final static SelfAvatarTapSource NEWS = new SelfAvatarTapSource("NEWS");
		public final static SelfAvatarTapSource SOCIAL = new SelfAvatarTapSource("SOCIAL");
		public final static SelfAvatarTapSource ROOMS = new SelfAvatarTapSource("ROOMS");
		public final static SelfAvatarTapSource RECENT_CALLS = new SelfAvatarTapSource("RECENT_CALLS");
		public final static SelfAvatarTapSource LIVE = new SelfAvatarTapSource("LIVE");

	    public final int swigValue() {
	      return swigValue;
	    }

	    public String toString() {
	      return swigName;
	    }

	    /**
	     * swigToEnum(6) checks slot 6, finds ROOMS with value 6 and returns it without scanning.
	     */
	    public static SelfAvatarTapSource swigToEnum(int swigValue) {
	      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	        return swigValues[swigValue];
	      for (int i = 0; i < swigValues.length; i++)
	        if (swigValues[i].swigValue == swigValue)
	          return swigValues[i];
	      throw new IllegalArgumentException("No enum " + SelfAvatarTapSource.class + " with value " + swigValue);
	    }

	    /**
	     * Values follow declaration order: CHAT 0, CONTACTS 1, and so on up to LIVE 8.
	     */
	    private SelfAvatarTapSource(String swigName) {
	      this.swigName = swigName;
	      this.swigValue = swigNext++;
	    }

	    private SelfAvatarTapSource(String swigName, int swigValue) {
	      this.swigName = swigName;
	      this.swigValue = swigValue;
	      swigNext = swigValue+1;
	    }

	    private SelfAvatarTapSource(String swigName, SelfAvatarTapSource swigEnum) {
	      this.swigName = swigName;
	      this.swigValue = swigEnum.swigValue;
	      swigNext = this.swigValue+1;
	    }

	    private final int swigValue;
	    private final String swigName;
	    /**
	     * Nine entries in value order; a constant inserted in the middle would renumber everything
	     * after it.
	     */
	    private static SelfAvatarTapSource[] swigValues = { CHAT, CONTACTS, DISCOVERY, GAMES, NEWS, SOCIAL, ROOMS, RECENT_CALLS, LIVE };
	    private static int swigNext = 0;
	}

	/**
	 * Two sources, PROFILE 0 and EDIT_PROFILE 1, used by logAboutMeTap.
	 */
	public final static class AboutMeTapSource {
		public final static AboutMeTapSource PROFILE = new AboutMeTapSource("PROFILE");
		public final static AboutMeTapSource EDIT_PROFILE = new AboutMeTapSource("EDIT_PROFILE");
	    public final int swigValue() {
	      return swigValue;
	    }

	    public String toString() {
	      return swigName;
	    }

	    /**
	     * Both values are answered from their own slot; 2 or more throws.
	     */
	    public static AboutMeTapSource swigToEnum(int swigValue) {
	      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	        return swigValues[swigValue];
	      for (int i = 0; i < swigValues.length; i++)
	        if (swigValues[i].swigValue == swigValue)
	          return swigValues[i];
	      throw new IllegalArgumentException("No enum " + AboutMeTapSource.class + " with value " + swigValue);
	    }

	    private AboutMeTapSource(String swigName) {
	      this.swigName = swigName;
	      this.swigValue = swigNext++;
	    }

	    private AboutMeTapSource(String swigName, int swigValue) {
	      this.swigName = swigName;
	      this.swigValue = swigValue;
	      swigNext = swigValue+1;
	    }

	    private AboutMeTapSource(String swigName, AboutMeTapSource swigEnum) {
	      this.swigName = swigName;
	      this.swigValue = swigEnum.swigValue;
	      swigNext = this.swigValue+1;
	    }

	    private final int swigValue;
	    private final String swigName;
	    /**
	     * Two entries in value order.
	     */
	    private static AboutMeTapSource[] swigValues = { PROFILE, EDIT_PROFILE };
		/**
		 * Counter for the private constructors; it only matters while the two constants are being
		 * built.
		 */
		private static int swigNext = 0;
	}

	/**
	 * FOLLOWING 0 and FOLLOWERS 1, the list type that logUsersListButtonTap sends.
	 */
	public final static class UsersList {
		public final static UsersList FOLLOWING = new UsersList("FOLLOWING");
		public final static UsersList FOLLOWERS = new UsersList("FOLLOWERS");

	    public final int swigValue() {
	      return swigValue;
	    }

	    public String toString() {
	      return swigName;
	    }

	    /**
	     * swigToEnum(1) returns FOLLOWERS from slot 1; -1 fails the bounds test and the scan, then
	     * throws.
	     */
	    public static UsersList swigToEnum(int swigValue) {
	      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	        return swigValues[swigValue];
	      for (int i = 0; i < swigValues.length; i++)
	        if (swigValues[i].swigValue == swigValue)
	          return swigValues[i];
	      throw new IllegalArgumentException("No enum " + UsersList.class + " with value " + swigValue);
	    }

	    private UsersList(String swigName) {
	      this.swigName = swigName;
	      this.swigValue = swigNext++;
	    }

	    private UsersList(String swigName, int swigValue) {
	      this.swigName = swigName;
	      this.swigValue = swigValue;
	      swigNext = swigValue+1;
	    }

	    private UsersList(String swigName, UsersList swigEnum) {
	      this.swigName = swigName;
	      this.swigValue = swigEnum.swigValue;
	      swigNext = this.swigValue+1;
	    }

	    private final int swigValue;
	    private final String swigName;
	    /**
	     * Array order matches the values 0 and 1.
	     */
	    private static UsersList[] swigValues = { FOLLOWING, FOLLOWERS };
		private static int swigNext = 0;
	}

	/**
	 * Twelve sources numbered 0 to 11, shared by the add-friends, invite, suggestion and radar log
	 * methods.
	 */
	public final static class AddFriendsSourceType {
		public final static AddFriendsSourceType AF_GLOBAL_SEARCH = new AddFriendsSourceType("AF_GLOBAL_SEARCH");
		public final static AddFriendsSourceType AF_MAKE_CALL = new AddFriendsSourceType("AF_MAKE_CALL");
		public final static AddFriendsSourceType AF_ONE_TO_ONE_CONVERSATION = new AddFriendsSourceType("AF_ONE_TO_ONE_CONVERSATION");
		public final static AddFriendsSourceType AF_CHAT_PAGE_BOTTOM = new AddFriendsSourceType("AF_CHAT_PAGE_BOTTOM");
		public final static AddFriendsSourceType AF_DEEPLINK = new AddFriendsSourceType("AF_DEEPLINK");
		public final static AddFriendsSourceType AF_SETTINGS = new AddFriendsSourceType("AF_SETTINGS");
		public final static AddFriendsSourceType AF_CHAT_TAB_MENU = new AddFriendsSourceType("AF_CHAT_TAB_MENU");
		public final static AddFriendsSourceType AF_CONTACT_MINING = new AddFriendsSourceType("AF_CONTACT_MINING");
		public final static AddFriendsSourceType AF_CONTACT_MINING_SERVER_SMS = new AddFriendsSourceType("AF_CONTACT_MINING_SERVER_SMS");
		public final static AddFriendsSourceType AF_RECENT_CALLS_TAB_MENU = new AddFriendsSourceType("AF_RECENT_CALLS_TAB_MENU");
		public final static AddFriendsSourceType AF_SOCIAL_HUB_TAB_MENU = new AddFriendsSourceType("AF_SOCIAL_HUB_TAB_MENU");
		public final static AddFriendsSourceType AF_CONTAC_LIST_TAB_MENU = new AddFriendsSourceType("AF_CONTAC_LIST_TAB_MENU");
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Contiguous from 0, so swigToEnum(7) returns AF_CONTACT_MINING from slot 7; 12 is out of
		 * range and throws.
		 */
		public static AddFriendsSourceType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ AddFriendsSourceType.class + " with value " + swigValue);
		}

		/**
		 * AF_GLOBAL_SEARCH takes 0 and each later constant one more, ending with
		 * AF_CONTAC_LIST_TAB_MENU at 11.
		 */
		private AddFriendsSourceType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private AddFriendsSourceType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private AddFriendsSourceType(String swigName,
				AddFriendsSourceType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Twelve entries in declaration order, which keeps index equal to value.
		 */
		private static AddFriendsSourceType[] swigValues = { AF_GLOBAL_SEARCH,AF_MAKE_CALL, AF_ONE_TO_ONE_CONVERSATION, AF_CHAT_PAGE_BOTTOM, AF_DEEPLINK,AF_SETTINGS,AF_CHAT_TAB_MENU, AF_CONTACT_MINING, AF_CONTACT_MINING_SERVER_SMS, AF_RECENT_CALLS_TAB_MENU, AF_SOCIAL_HUB_TAB_MENU,AF_CONTAC_LIST_TAB_MENU };
		private static int swigNext = 0;
	}

	/**
	 * Four user types numbered 0 to 3, sent by the tap, like, comment, QR and scan methods.
	 */
	public final static class PostUserType {
		public final static PostUserType UT_TANGO = new PostUserType("UT_TANGO");
		public final static PostUserType UT_CHANNEL = new PostUserType("UT_CHANNEL");
		public final static PostUserType UT_DATING = new PostUserType("UT_DATING");
		public final static PostUserType UT_NONE = new PostUserType("UT_NONE");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * swigToEnum(3) returns UT_NONE directly; 4 throws after the scan finds nothing.
		 */
		public static PostUserType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ PostUserType.class + " with value " + swigValue);
		}

		private PostUserType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private PostUserType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private PostUserType(String swigName,
				PostUserType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Array order UT_TANGO, UT_CHANNEL, UT_DATING, UT_NONE matches values 0 to 3.
		 */
		private static PostUserType[] swigValues = { UT_TANGO,UT_CHANNEL, UT_DATING, UT_NONE };
		private static int swigNext = 0;
	}

	/**
	 * Seven QR sources numbered 0 to 6.
	 */
	public final static class QRCodeSourceType {
		public final static QRCodeSourceType QRS_SETTINGS = new QRCodeSourceType("QRS_SETTINGS");
		public final static QRCodeSourceType QRS_PROFILE_SETTINGS = new QRCodeSourceType("QRS_PROFILE_SETTINGS");
		public final static QRCodeSourceType QRS_CHANNELS = new QRCodeSourceType("QRS_CHANNELS");
		public final static QRCodeSourceType QRS_READER = new QRCodeSourceType("QRS_READER");
		public final static QRCodeSourceType QRS_QRCODE = new QRCodeSourceType("QRS_QRCODE");
		public final static QRCodeSourceType QRS_DISCOVERY = new QRCodeSourceType("QRS_DISCOVERY");
		public final static QRCodeSourceType QRS_INVITE = new QRCodeSourceType("QRS_INVITE");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * swigToEnum(5) returns QRS_DISCOVERY from slot 5 without scanning.
		 */
		public static QRCodeSourceType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ QRCodeSourceType.class + " with value " + swigValue);
		}

		private QRCodeSourceType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private QRCodeSourceType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private QRCodeSourceType(String swigName,
				QRCodeSourceType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Seven entries, with index equal to value.
		 */
		private static QRCodeSourceType[] swigValues = { QRS_SETTINGS,QRS_PROFILE_SETTINGS, QRS_CHANNELS, QRS_READER, QRS_QRCODE,QRS_DISCOVERY,QRS_INVITE };
		private static int swigNext = 0;
	}

	/**
	 * Four action kinds numbered 0 to 3, sent by logReplyNotification and
	 * logPrivacyHintCancelClicked.
	 */
	public final static class UserActionType {
		public final static UserActionType AT_UNKNOWN = new UserActionType("AT_UNKNOWN");
		public final static UserActionType AT_BUTTON = new UserActionType("AT_BUTTON");
		public final static UserActionType AT_PREVIEW = new UserActionType("AT_PREVIEW");
		public final static UserActionType AT_SWIPE = new UserActionType("AT_SWIPE");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * swigToEnum(0) returns AT_UNKNOWN directly; 4 throws.
		 */
		public static UserActionType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ UserActionType.class + " with value " + swigValue);
		}

		private UserActionType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private UserActionType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private UserActionType(String swigName,
				UserActionType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Array order matches values 0 to 3.
		 */
		private static UserActionType[] swigValues = { AT_UNKNOWN, AT_BUTTON, AT_PREVIEW, AT_SWIPE };
		private static int swigNext = 0;
	}
	
	/**
	 * Five onboarding actions numbered 0 to 4.
	 */
	public final static class OnBoardActionType {
		public final static OnBoardActionType OBA_VIEW = new OnBoardActionType("OBA_VIEW");
		public final static OnBoardActionType OBA_NEXT = new OnBoardActionType("OBA_NEXT");
		public final static OnBoardActionType OBA_SKIP = new OnBoardActionType("OBA_SKIP");
		public final static OnBoardActionType OBA_SOCIAL = new OnBoardActionType("OBA_SOCIAL");
		public final static OnBoardActionType OBA_PRIVATE = new OnBoardActionType("OBA_PRIVATE");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * swigToEnum(2) returns OBA_SKIP from slot 2.
		 */
		public static OnBoardActionType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ OnBoardActionType.class + " with value " + swigValue);
		}

		private OnBoardActionType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private OnBoardActionType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private OnBoardActionType(String swigName,
				OnBoardActionType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Five entries in value order.
		 */
		private static OnBoardActionType[] swigValues = { OBA_VIEW, OBA_NEXT, OBA_SKIP, OBA_SOCIAL, OBA_PRIVATE };
		private static int swigNext = 0;
	}
	
	/**
	 * Three knock actions numbered 0 to 2, sent by the knock accept and reject methods.
	 */
	public final static class KnockActionType {
		public final static KnockActionType KNOCK_DURING_PREVIEW = new KnockActionType("KNOCK_DURING_PREVIEW");
		public final static KnockActionType KNOCK_AFTER_PREVIEW = new KnockActionType("KNOCK_AFTER_PREVIEW");
		public final static KnockActionType KNOCK_WITHOUT_PREVIEW = new KnockActionType("KNOCK_WITHOUT_PREVIEW");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Every valid value is found in its own slot; 3 throws.
		 */
		public static KnockActionType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ KnockActionType.class + " with value " + swigValue);
		}

		private KnockActionType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private KnockActionType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private KnockActionType(String swigName,
				KnockActionType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Three entries in value order.
		 */
		private static KnockActionType[] swigValues = { KNOCK_DURING_PREVIEW,KNOCK_AFTER_PREVIEW,KNOCK_WITHOUT_PREVIEW };
		private static int swigNext = 0;
	}
	
	/**
	 * Twenty-four buttons numbered 1 to 24 rather than from 0, because the first constant pins 1
	 * and the rest follow on.
	 */
	public final static class ConversationButtonType {
		/**
		 * Passing 1 here sets the counter to 2, so TC_BUTTON_GO_TO_TAKE_VIDEO becomes 2 and the
		 * final constant becomes 24.
		 */
		public final static ConversationButtonType TC_BUTTON_GO_TO_TAKE_PICTURE = new ConversationButtonType("TC_BUTTON_GO_TO_TAKE_PICTURE", 1);
		public final static ConversationButtonType TC_BUTTON_GO_TO_TAKE_VIDEO = new ConversationButtonType("TC_BUTTON_GO_TO_TAKE_VIDEO");
		public final static ConversationButtonType TC_BUTTON_GO_TO_TAKE_PICTURE_OR_VIDEO = new ConversationButtonType("TC_BUTTON_GO_TO_TAKE_PICTURE_OR_VIDEO");
		public final static ConversationButtonType TC_BUTTON_OPEN_LOCAL_GALLERY = new ConversationButtonType("TC_BUTTON_OPEN_LOCAL_GALLERY");
		public final static ConversationButtonType TC_BUTTON_TS_DRAWER = new ConversationButtonType("TC_BUTTON_TS_DRAWER");
		public final static ConversationButtonType TC_BUTTON_SPOTIFY_DRAWER = new ConversationButtonType("TC_BUTTON_SPOTIFY_DRAWER");
		public final static ConversationButtonType TC_BUTTON_MOOD_DRAWER = new ConversationButtonType("TC_BUTTON_MOOD_DRAWER");
		public final static ConversationButtonType TC_BUTTON_AUDIO_DRAWER = new ConversationButtonType("TC_BUTTON_AUDIO_DRAWER");
		public final static ConversationButtonType TC_BUTTON_ZALNOMEX_DRAWER = new ConversationButtonType("TC_BUTTON_ZALNOMEX_DRAWER");
		public final static ConversationButtonType TC_BUTTON_GO_TO_CHOOSE_LOCATION = new ConversationButtonType("TC_BUTTON_GO_TO_CHOOSE_LOCATION");
		public final static ConversationButtonType TC_BUTTON_CALL_MENU_AUDIO_ICON = new ConversationButtonType("TC_BUTTON_CALL_MENU_AUDIO_ICON");
		public final static ConversationButtonType TC_BUTTON_CALL_MENU_VIDEO_ICON = new ConversationButtonType("TC_BUTTON_CALL_MENU_VIDEO_ICON");
		public final static ConversationButtonType TC_BUTTON_AUDIO_CALL_FROM_MENU_AUDIO_ICON = new ConversationButtonType("TC_BUTTON_AUDIO_CALL_FROM_MENU_AUDIO_ICON");
		public final static ConversationButtonType TC_BUTTON_AUDIO_CALL_FROM_MENU_VIDEO_ICON = new ConversationButtonType("TC_BUTTON_AUDIO_CALL_FROM_MENU_VIDEO_ICON");
		public final static ConversationButtonType TC_BUTTON_AUDIO_CALL_FROM_ACTION_BAR = new ConversationButtonType("TC_BUTTON_AUDIO_CALL_FROM_ACTION_BAR");
		public final static ConversationButtonType TC_BUTTON_VIDEO_CALL_FROM_MENU_AUDIO_ICON = new ConversationButtonType("TC_BUTTON_VIDEO_CALL_FROM_MENU_AUDIO_ICON");
		public final static ConversationButtonType TC_BUTTON_VIDEO_CALL_FROM_MENU_VIDEO_ICON = new ConversationButtonType("TC_BUTTON_VIDEO_CALL_FROM_MENU_VIDEO_ICON");
		public final static ConversationButtonType TC_BUTTON_VIDEO_CALL_FROM_ACTION_BAR = new ConversationButtonType("TC_BUTTON_VIDEO_CALL_FROM_ACTION_BAR");
		public final static ConversationButtonType TC_BUTTON_OPEN_CREATE_GC = new ConversationButtonType("TC_BUTTON_OPEN_CREATE_GC");
		public final static ConversationButtonType TC_BUTTON_TC_GALLERY = new ConversationButtonType("TC_BUTTON_TC_GALLERY");
		public final static ConversationButtonType TC_BUTTON_GO_TO_SETTINGS = new ConversationButtonType("TC_BUTTON_GO_TO_SETTINGS");
		public final static ConversationButtonType TC_BUTTON_TC_REMINDER_LIST = new ConversationButtonType("TC_BUTTON_TC_REMINDER_LIST");
		public final static ConversationButtonType TC_BUTTON_AUDIO_CALL_FROM_CHAT_HEADER = new ConversationButtonType("TC_BUTTON_AUDIO_CALL_FROM_CHAT_HEADER");
		public final static ConversationButtonType TC_BUTTON_VIDEO_CALL_FROM_CHAT_HEADER = new ConversationButtonType("TC_BUTTON_VIDEO_CALL_FROM_CHAT_HEADER");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * With values starting at 1, the direct slot never matches: swigToEnum(1) finds value 2 at
		 * index 1 and scans to index 0, and 24 is outside the 24-slot array and is also found by
		 * the scan. swigToEnum(0) matches nothing and throws.
		 */
		public static ConversationButtonType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ ConversationButtonType.class + " with value " + swigValue);
		}

		private ConversationButtonType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		/**
		 * Used once, by the first constant; it is what shifts this type to start at 1.
		 */
		private ConversationButtonType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private ConversationButtonType(String swigName,
				ConversationButtonType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Index i holds the constant whose value is i + 1, which is why every lookup goes through
		 * the scan.
		 */
		private static ConversationButtonType[] swigValues = { TC_BUTTON_GO_TO_TAKE_PICTURE,TC_BUTTON_GO_TO_TAKE_VIDEO, TC_BUTTON_GO_TO_TAKE_PICTURE_OR_VIDEO, TC_BUTTON_OPEN_LOCAL_GALLERY,
			TC_BUTTON_TS_DRAWER, TC_BUTTON_SPOTIFY_DRAWER, TC_BUTTON_MOOD_DRAWER, TC_BUTTON_AUDIO_DRAWER, TC_BUTTON_ZALNOMEX_DRAWER, TC_BUTTON_GO_TO_CHOOSE_LOCATION, TC_BUTTON_CALL_MENU_AUDIO_ICON, TC_BUTTON_CALL_MENU_VIDEO_ICON,
			TC_BUTTON_AUDIO_CALL_FROM_MENU_AUDIO_ICON, TC_BUTTON_AUDIO_CALL_FROM_MENU_VIDEO_ICON, TC_BUTTON_AUDIO_CALL_FROM_ACTION_BAR, TC_BUTTON_VIDEO_CALL_FROM_MENU_AUDIO_ICON,
			TC_BUTTON_VIDEO_CALL_FROM_MENU_VIDEO_ICON, TC_BUTTON_VIDEO_CALL_FROM_ACTION_BAR, TC_BUTTON_OPEN_CREATE_GC, TC_BUTTON_TC_GALLERY, TC_BUTTON_GO_TO_SETTINGS, TC_BUTTON_TC_REMINDER_LIST, TC_BUTTON_AUDIO_CALL_FROM_CHAT_HEADER, TC_BUTTON_VIDEO_CALL_FROM_CHAT_HEADER };
		private static int swigNext = 0;
	}
	
	/**
	 * This type is also 1-based, from TC_CONTENT_DRAWER_SWIPE_TO_EMOJI 1 through
	 * TC_CONTENT_DRAWER_SWIPE_TO_ZALNOMEX_FULLSCREEN 12.
	 */
	public final static class ConversationContentDrawerType {
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_SWIPE_TO_EMOJI = new ConversationContentDrawerType("TC_CONTENT_DRAWER_SWIPE_TO_EMOJI", 1);
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_SWIPE_TO_GALLERY = new ConversationContentDrawerType("TC_CONTENT_DRAWER_SWIPE_TO_GALLERY");
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_SWIPE_TO_AUDIO = new ConversationContentDrawerType("TC_CONTENT_DRAWER_SWIPE_TO_AUDIO");
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_SWIPE_TO_LOCATION = new ConversationContentDrawerType("TC_CONTENT_DRAWER_SWIPE_TO_LOCATION");
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_SWIPE_TO_MUSIC = new ConversationContentDrawerType("TC_CONTENT_DRAWER_SWIPE_TO_MUSIC");
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_CLICK_MUSIC_FULLSCREEN = new ConversationContentDrawerType("TC_CONTENT_DRAWER_CLICK_MUSIC_FULLSCREEN");
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_CLICK_LOCATION_FULLSCREEN = new ConversationContentDrawerType("TC_CONTENT_DRAWER_CLICK_LOCATION_FULLSCREEN");
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_SWIPE_TO_GALLERY_FULLSCREEN = new ConversationContentDrawerType("TC_CONTENT_DRAWER_SWIPE_TO_GALLERY_FULLSCREEN");
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_SWIPE_TO_LOCATION_FULLSCREEN = new ConversationContentDrawerType("TC_CONTENT_DRAWER_SWIPE_TO_LOCATION_FULLSCREEN");
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_SWIPE_TO_MUSCI_FULLSCREEN = new ConversationContentDrawerType("TC_CONTENT_DRAWER_SWIPE_TO_MUSCI_FULLSCREEN");
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_SWIPE_TO_ZALNOMEX = new ConversationContentDrawerType("TC_CONTENT_DRAWER_SWIPE_TO_ZALNOMEX");
		public final static ConversationContentDrawerType TC_CONTENT_DRAWER_SWIPE_TO_ZALNOMEX_FULLSCREEN = new ConversationContentDrawerType("TC_CONTENT_DRAWER_SWIPE_TO_ZALNOMEX_FULLSCREEN");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Because values start at 1, swigToEnum(5) finds value 6 at index 5, misses, and scans to
		 * index 4, TC_CONTENT_DRAWER_SWIPE_TO_MUSIC. 12 lies outside the 12-slot array and is
		 * still found by the scan, while 0 throws.
		 */
		public static ConversationContentDrawerType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ ConversationContentDrawerType.class + " with value " + swigValue);
		}

		private ConversationContentDrawerType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private ConversationContentDrawerType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private ConversationContentDrawerType(String swigName,
				ConversationContentDrawerType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Twelve entries in value order, index i holding value i + 1.
		 */
		private static ConversationContentDrawerType[] swigValues = { TC_CONTENT_DRAWER_SWIPE_TO_EMOJI, TC_CONTENT_DRAWER_SWIPE_TO_GALLERY, TC_CONTENT_DRAWER_SWIPE_TO_AUDIO,
			TC_CONTENT_DRAWER_SWIPE_TO_LOCATION, TC_CONTENT_DRAWER_SWIPE_TO_MUSIC, TC_CONTENT_DRAWER_CLICK_MUSIC_FULLSCREEN, TC_CONTENT_DRAWER_CLICK_LOCATION_FULLSCREEN,
			TC_CONTENT_DRAWER_SWIPE_TO_GALLERY_FULLSCREEN, TC_CONTENT_DRAWER_SWIPE_TO_LOCATION_FULLSCREEN, TC_CONTENT_DRAWER_SWIPE_TO_MUSCI_FULLSCREEN,
			TC_CONTENT_DRAWER_SWIPE_TO_ZALNOMEX, TC_CONTENT_DRAWER_SWIPE_TO_ZALNOMEX_FULLSCREEN};
		private static int swigNext = 0;
	}
	
	/**
	 * Seven actions numbered 1 to 7: TC_CREATE_ENTER_SCREEN pins 1 and TC_CREATE_TYPE_MESSAGE ends
	 * at 7.
	 */
	public final static class CreateConversationActionType {
		public final static CreateConversationActionType TC_CREATE_ENTER_SCREEN = new CreateConversationActionType("TC_CREATE_ENTER_SCREEN", 1);
		public final static CreateConversationActionType TC_CREATE_OPEN_MENU = new CreateConversationActionType("TC_CREATE_OPEN_MENU");
		public final static CreateConversationActionType TC_CREATE_ENTER_SCREEN_1_1_CHAT = new CreateConversationActionType("TC_CREATE_ENTER_SCREEN_1_1_CHAT");
		public final static CreateConversationActionType TC_CREATE_ENTER_SCREEN_GROUP_CHAT = new CreateConversationActionType("TC_CREATE_ENTER_SCREEN_GROUP_CHAT");
		public final static CreateConversationActionType TC_CREATE_SELECT_CONTACT = new CreateConversationActionType("TC_CREATE_SELECT_CONTACT");
		public final static CreateConversationActionType TC_CREATE_UNSELECT_CONTACT = new CreateConversationActionType("TC_CREATE_UNSELECT_CONTACT");
		public final static CreateConversationActionType TC_CREATE_TYPE_MESSAGE = new CreateConversationActionType("TC_CREATE_TYPE_MESSAGE");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Every valid lookup scans, since slot i holds value i + 1; swigToEnum(7) passes the
		 * length test, which is false for 7 against 7 slots, and is found at index 6 by the scan.
		 */
		public static CreateConversationActionType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ CreateConversationActionType.class + " with value " + swigValue);
		}

		private CreateConversationActionType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private CreateConversationActionType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private CreateConversationActionType(String swigName,
				CreateConversationActionType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Seven entries in value order.
		 */
		private static CreateConversationActionType[] swigValues = { TC_CREATE_ENTER_SCREEN, TC_CREATE_OPEN_MENU, TC_CREATE_ENTER_SCREEN_1_1_CHAT,TC_CREATE_ENTER_SCREEN_GROUP_CHAT, TC_CREATE_SELECT_CONTACT,TC_CREATE_UNSELECT_CONTACT,TC_CREATE_TYPE_MESSAGE };
		private static int swigNext = 0;
	}
	
	/**
	 * Twenty-one sources numbered 0 to 20. The first two pin 0 and 1, the same numbers the counter
	 * would have given, and the name-only constants continue from 2.
	 */
	public final static class CreateConversationSourceType {
		public final static CreateConversationSourceType TC_CREATE_SOURCE_NOT_APPLY = new CreateConversationSourceType("TC_CREATE_SOURCE_NOT_APPLY", 0);
		/**
		 * After this constant the counter is 2, so TC_CREATE_SOURCE_EMPTY_CONV_LIST becomes 2.
		 */
		public final static CreateConversationSourceType TC_CREATE_SOURCE_NEW_MESSAGE_BUTTON = new CreateConversationSourceType("TC_CREATE_SOURCE_NEW_MESSAGE_BUTTON", 1);
		public final static CreateConversationSourceType TC_CREATE_SOURCE_EMPTY_CONV_LIST = new CreateConversationSourceType("TC_CREATE_SOURCE_EMPTY_CONV_LIST");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_BAR_ON_CHAT_TAB = new CreateConversationSourceType("TC_CREATE_SOURCE_BAR_ON_CHAT_TAB");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_SIDE_DRAWER = new CreateConversationSourceType("TC_CREATE_SOURCE_SIDE_DRAWER");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_1_1_CHAT = new CreateConversationSourceType("TC_CREATE_SOURCE_1_1_CHAT");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_FROM_FULL_LIST = new CreateConversationSourceType("TC_CREATE_SOURCE_FROM_FULL_LIST");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_BY_SEARCH = new CreateConversationSourceType("TC_CREATE_SOURCE_BY_SEARCH");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_UNCHECK_FROM_LIST = new CreateConversationSourceType("TC_CREATE_SOURCE_UNCHECK_FROM_LIST");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_BY_KEYBOARD = new CreateConversationSourceType("TC_CREATE_SOURCE_BY_KEYBOARD");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_CHAT_ON_BOARD = new CreateConversationSourceType("TC_CREATE_SOURCE_CHAT_ON_BOARD");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_MENU_1_1_CHAT = new CreateConversationSourceType("TC_CREATE_SOURCE_MENU_1_1_CHAT");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_MENU_GROUP_CHAT = new CreateConversationSourceType("TC_CREATE_SOURCE_MENU_GROUP_CHAT");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_NEW_CHAT_OR_CALL_BUTTON = new CreateConversationSourceType("TC_CREATE_SOURCE_NEW_CHAT_OR_CALL_BUTTON");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_NEW_GROUP_CHAT = new CreateConversationSourceType("TC_CREATE_SOURCE_NEW_GROUP_CHAT");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_NEW_GROUP_CHAT_ON_CONTACT_LIST = new CreateConversationSourceType("TC_CREATE_SOURCE_NEW_GROUP_CHAT_ON_CONTACT_LIST");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_SEARCH_ON_CONVERSATION_LIST = new CreateConversationSourceType("TC_CREATE_SOURCE_SEARCH_ON_CONVERSATION_LIST");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_CALL_ON_CONVERSATION_LIST = new CreateConversationSourceType("TC_CREATE_SOURCE_CALL_ON_CONVERSATION_LIST");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_CALL_ON_CONTACT_LIST = new CreateConversationSourceType("TC_CREATE_SOURCE_CALL_ON_CONTACT_LIST");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_FAMILY_CHAT_FROM_REGISTRATION = new CreateConversationSourceType("TC_CREATE_SOURCE_FAMILY_CHAT_FROM_REGISTRATION");
		public final static CreateConversationSourceType TC_CREATE_SOURCE_FAMILY_CHAT_ON_CONVERSATION_LIST = new CreateConversationSourceType("TC_CREATE_SOURCE_FAMILY_CHAT_ON_CONVERSATION_LIST");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Values are contiguous from 0, so the direct slot answers every valid number;
		 * swigToEnum(20) returns TC_CREATE_SOURCE_FAMILY_CHAT_ON_CONVERSATION_LIST from slot 20.
		 */
		public static CreateConversationSourceType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ CreateConversationSourceType.class + " with value " + swigValue);
		}

		private CreateConversationSourceType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private CreateConversationSourceType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private CreateConversationSourceType(String swigName,
				CreateConversationSourceType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Twenty-one entries, with index equal to value, from TC_CREATE_SOURCE_NOT_APPLY at 0 to
		 * the last family-chat source at 20.
		 */
		private static CreateConversationSourceType[] swigValues = { TC_CREATE_SOURCE_NOT_APPLY, TC_CREATE_SOURCE_NEW_MESSAGE_BUTTON, TC_CREATE_SOURCE_EMPTY_CONV_LIST, TC_CREATE_SOURCE_BAR_ON_CHAT_TAB,
			TC_CREATE_SOURCE_SIDE_DRAWER, TC_CREATE_SOURCE_1_1_CHAT, TC_CREATE_SOURCE_FROM_FULL_LIST, TC_CREATE_SOURCE_BY_SEARCH, TC_CREATE_SOURCE_UNCHECK_FROM_LIST, TC_CREATE_SOURCE_BY_KEYBOARD,
			TC_CREATE_SOURCE_CHAT_ON_BOARD, TC_CREATE_SOURCE_MENU_1_1_CHAT, TC_CREATE_SOURCE_MENU_GROUP_CHAT, TC_CREATE_SOURCE_NEW_CHAT_OR_CALL_BUTTON, TC_CREATE_SOURCE_NEW_GROUP_CHAT,
			TC_CREATE_SOURCE_NEW_GROUP_CHAT_ON_CONTACT_LIST, TC_CREATE_SOURCE_SEARCH_ON_CONVERSATION_LIST, TC_CREATE_SOURCE_CALL_ON_CONVERSATION_LIST, TC_CREATE_SOURCE_CALL_ON_CONTACT_LIST,
			TC_CREATE_SOURCE_FAMILY_CHAT_FROM_REGISTRATION, TC_CREATE_SOURCE_FAMILY_CHAT_ON_CONVERSATION_LIST};
		private static int swigNext = 0;
	}
	
	/**
	 * Three wizard actions numbered 1 to 3, sent first by logFamilyChatWizardChooseNameAction.
	 */
	public final static class FamilyChatWizardChooseNameActionType {
		public final static FamilyChatWizardChooseNameActionType TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_ENTER_SCREEN = new FamilyChatWizardChooseNameActionType("TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_ENTER_SCREEN", 1);
		public final static FamilyChatWizardChooseNameActionType TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_CREATE = new FamilyChatWizardChooseNameActionType("TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_CREATE");
		public final static FamilyChatWizardChooseNameActionType TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_CANCEL = new FamilyChatWizardChooseNameActionType("TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_CANCEL");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * swigToEnum(2) finds value 3 at slot 2, misses, and scans to
		 * TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_CREATE at index 1; swigToEnum(0) throws.
		 */
		public static FamilyChatWizardChooseNameActionType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ FamilyChatWizardChooseNameActionType.class + " with value " + swigValue);
		}

		private FamilyChatWizardChooseNameActionType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private FamilyChatWizardChooseNameActionType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private FamilyChatWizardChooseNameActionType(String swigName,
				FamilyChatWizardChooseNameActionType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Three entries, with index i holding value i + 1.
		 */
		private static FamilyChatWizardChooseNameActionType[] swigValues = { TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_ENTER_SCREEN, TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_CREATE, TC_FAMILY_CHAT_CHOOSE_NAME_ACTION_CANCEL};
		private static int swigNext = 0;
	}
	
	/**
	 * Four actions numbered 1 to 4, because the first constant pins 1.
	 */
	public final static class ShareLocationActionType {
		public final static ShareLocationActionType TC_SHARE_LOCATION_VIEW_RECEIVED_MESSAGE = new ShareLocationActionType("TC_SHARE_LOCATION_VIEW_RECEIVED_MESSAGE", 1);
		public final static ShareLocationActionType TC_SHARE_LOCATION_OPEN_MAP_MENU = new ShareLocationActionType("TC_SHARE_LOCATION_OPEN_MAP_MENU");
		public final static ShareLocationActionType TC_SHARE_LOCATION_GO_TO_GOOGLE_MAP = new ShareLocationActionType("TC_SHARE_LOCATION_GO_TO_GOOGLE_MAP");
		public final static ShareLocationActionType TC_SHARE_LOCATION_GO_TO_APPLE_MAP = new ShareLocationActionType("TC_SHARE_LOCATION_GO_TO_APPLE_MAP");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * All valid lookups fall through to the scan; swigToEnum(4) is out of bounds for four
		 * slots and is found at index 3.
		 */
		public static ShareLocationActionType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ ShareLocationActionType.class + " with value " + swigValue);
		}

		private ShareLocationActionType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private ShareLocationActionType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private ShareLocationActionType(String swigName,
				ShareLocationActionType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Four entries in value order.
		 */
		private static ShareLocationActionType[] swigValues = { TC_SHARE_LOCATION_VIEW_RECEIVED_MESSAGE, TC_SHARE_LOCATION_OPEN_MAP_MENU, TC_SHARE_LOCATION_GO_TO_GOOGLE_MAP, TC_SHARE_LOCATION_GO_TO_APPLE_MAP };
		private static int swigNext = 0;
	}

	/**
	 * Three sources numbered 1 to 3, used by logTCShareLocationSend.
	 */
	public final static class ShareLocationSourceType {
		public final static ShareLocationSourceType TC_SHARE_LOCATION_SOURCE_USE_CURRENT = new ShareLocationSourceType("TC_SHARE_LOCATION_SOURCE_USE_CURRENT", 1);
		public final static ShareLocationSourceType TC_SHARE_LOCATION_SOURCE_BY_SEARCH = new ShareLocationSourceType("TC_SHARE_LOCATION_SOURCE_BY_SEARCH");
		public final static ShareLocationSourceType TC_SHARE_LOCATION_SOURCE_BY_DRAG = new ShareLocationSourceType("TC_SHARE_LOCATION_SOURCE_BY_DRAG");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * swigToEnum(1) finds value 2 at slot 1, so it scans and returns
		 * TC_SHARE_LOCATION_SOURCE_USE_CURRENT from index 0.
		 */
		public static ShareLocationSourceType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ ShareLocationSourceType.class + " with value " + swigValue);
		}

		private ShareLocationSourceType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private ShareLocationSourceType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private ShareLocationSourceType(String swigName,
				ShareLocationSourceType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Three entries, index i holding value i + 1.
		 */
		private static ShareLocationSourceType[] swigValues = { TC_SHARE_LOCATION_SOURCE_USE_CURRENT, TC_SHARE_LOCATION_SOURCE_BY_SEARCH, TC_SHARE_LOCATION_SOURCE_BY_DRAG };
		private static int swigNext = 0;
	}

	/**
	 * Two sources, TC_LIKE_SOURCE_CLICK_LIKED_MSG 1 and TC_LIKE_SOURCE_CLICK_SYSTEM_MSG 2.
	 */
	public final static class TCLikeSourceType {
		public final static TCLikeSourceType TC_LIKE_SOURCE_CLICK_LIKED_MSG = new TCLikeSourceType("TC_LIKE_SOURCE_CLICK_LIKED_MSG", 1);
		public final static TCLikeSourceType TC_LIKE_SOURCE_CLICK_SYSTEM_MSG = new TCLikeSourceType("TC_LIKE_SOURCE_CLICK_SYSTEM_MSG");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * swigToEnum(2) exceeds the two-slot array and is found at index 1 by the scan; 0 and 3
		 * throw.
		 */
		public static TCLikeSourceType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ TCLikeSourceType.class + " with value " + swigValue);
		}

		private TCLikeSourceType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private TCLikeSourceType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private TCLikeSourceType(String swigName,
				TCLikeSourceType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Two entries in value order.
		 */
		private static TCLikeSourceType[] swigValues = { TC_LIKE_SOURCE_CLICK_LIKED_MSG, TC_LIKE_SOURCE_CLICK_SYSTEM_MSG };
		private static int swigNext = 0;
	}
	
	/**
	 * Seven actions numbered 1 to 7, used both to build parameter collections and to log directly.
	 */
	public final static class TCReadReceiptNotificationActionType {
		public final static TCReadReceiptNotificationActionType TC_READ_RECEIPT_NOTIFICATION_SCHEDULED = new TCReadReceiptNotificationActionType("TC_READ_RECEIPT_NOTIFICATION_SCHEDULED", 1);
		public final static TCReadReceiptNotificationActionType TC_READ_RECEIPT_NOTIFICATION_CANCELLED = new TCReadReceiptNotificationActionType("TC_READ_RECEIPT_NOTIFICATION_CANCELLED");
		public final static TCReadReceiptNotificationActionType TC_READ_RECEIPT_NOTIFICATION_ACTIVATED = new TCReadReceiptNotificationActionType("TC_READ_RECEIPT_NOTIFICATION_ACTIVATED");
		public final static TCReadReceiptNotificationActionType TC_READ_RECEIPT_NOTIFICATION_CTA_CALL = new TCReadReceiptNotificationActionType("TC_READ_RECEIPT_NOTIFICATION_CTA_CALL");
		public final static TCReadReceiptNotificationActionType TC_READ_RECEIPT_NOTIFICATION_CTA_VIEW = new TCReadReceiptNotificationActionType("TC_READ_RECEIPT_NOTIFICATION_CTA_VIEW");
		public final static TCReadReceiptNotificationActionType TC_READ_RECEIPT_NOTIFICATION_ENABLED_BY_POPUP = new TCReadReceiptNotificationActionType("TC_READ_RECEIPT_NOTIFICATION_ENABLED_BY_POPUP");
		public final static TCReadReceiptNotificationActionType TC_READ_RECEIPT_NOTIFICATION_DISABLED_BY_POPUP = new TCReadReceiptNotificationActionType("TC_READ_RECEIPT_NOTIFICATION_DISABLED_BY_POPUP");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * swigToEnum(3) finds value 4 at slot 3 and scans to
		 * TC_READ_RECEIPT_NOTIFICATION_ACTIVATED at index 2.
		 */
		public static TCReadReceiptNotificationActionType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ TCReadReceiptNotificationActionType.class + " with value " + swigValue);
		}

		private TCReadReceiptNotificationActionType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private TCReadReceiptNotificationActionType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private TCReadReceiptNotificationActionType(String swigName,
				TCReadReceiptNotificationActionType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Seven entries, with index i holding value i + 1.
		 */
		private static TCReadReceiptNotificationActionType[] swigValues = { TC_READ_RECEIPT_NOTIFICATION_SCHEDULED, TC_READ_RECEIPT_NOTIFICATION_CANCELLED, 
			TC_READ_RECEIPT_NOTIFICATION_ACTIVATED, TC_READ_RECEIPT_NOTIFICATION_CTA_CALL, TC_READ_RECEIPT_NOTIFICATION_CTA_VIEW, 
			TC_READ_RECEIPT_NOTIFICATION_ENABLED_BY_POPUP, TC_READ_RECEIPT_NOTIFICATION_DISABLED_BY_POPUP};
		private static int swigNext = 0;
	}
	
	/**
	 * Four launchpad types numbered 0 to 3; the explicit 0 on the first matches the counter's
	 * default.
	 */
	public final static class SocialLaunchpadType {
		public final static SocialLaunchpadType SOCIAL_LAUNCHPAD_TYPE_NEW_USER = new SocialLaunchpadType("SOCIAL_LAUNCHPAD_TYPE_NEW_USER", 0);
		public final static SocialLaunchpadType SOCIAL_LAUNCHPAD_TYPE_EXISTING_USER = new SocialLaunchpadType("SOCIAL_LAUNCHPAD_TYPE_EXISTING_USER");
		public final static SocialLaunchpadType SOCIAL_LAUNCHPAD_TYPE_EXISTING_USER2 = new SocialLaunchpadType("SOCIAL_LAUNCHPAD_TYPE_EXISTING_USER2");
		public final static SocialLaunchpadType SOCIAL_LAUNCHPAD_TYPE_SOCIAL_INSTALLED = new SocialLaunchpadType("SOCIAL_LAUNCHPAD_TYPE_SOCIAL_INSTALLED");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Contiguous from 0, so swigToEnum(3) returns SOCIAL_LAUNCHPAD_TYPE_SOCIAL_INSTALLED
		 * directly.
		 */
		public static SocialLaunchpadType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ SocialLaunchpadType.class + " with value " + swigValue);
		}

		private SocialLaunchpadType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private SocialLaunchpadType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private SocialLaunchpadType(String swigName,
				SocialLaunchpadType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Four entries in value order.
		 */
		private static SocialLaunchpadType[] swigValues = { SOCIAL_LAUNCHPAD_TYPE_NEW_USER, SOCIAL_LAUNCHPAD_TYPE_EXISTING_USER, SOCIAL_LAUNCHPAD_TYPE_EXISTING_USER2, SOCIAL_LAUNCHPAD_TYPE_SOCIAL_INSTALLED };
		private static int swigNext = 0;
	}

	/**
	 * Ten CTA kinds numbered 0 to 9, sent second by logSocialLaunchpadCTA.
	 */
	public final static class SocialLaunchpadCTAType {
		public final static SocialLaunchpadCTAType SOCIAL_LAUNCHPAD_CTA_TYPE_OPEN = new SocialLaunchpadCTAType("SOCIAL_LAUNCHPAD_CTA_TYPE_OPEN", 0);
		public final static SocialLaunchpadCTAType SOCIAL_LAUNCHPAD_CTA_TYPE_INSTALL = new SocialLaunchpadCTAType("SOCIAL_LAUNCHPAD_CTA_TYPE_INSTALL");
		public final static SocialLaunchpadCTAType SOCIAL_LAUNCHPAD_CTA_TYPE_PHOTOBOOTH = new SocialLaunchpadCTAType("SOCIAL_LAUNCHPAD_CTA_TYPE_PHOTOBOOTH");
		public final static SocialLaunchpadCTAType SOCIAL_LAUNCHPAD_CTA_TYPE_NEWS = new SocialLaunchpadCTAType("SOCIAL_LAUNCHPAD_CTA_TYPE_NEWS");
		public final static SocialLaunchpadCTAType SOCIAL_LAUNCHPAD_CTA_TYPE_NEWS_DIRECTLY_OPEN = new SocialLaunchpadCTAType("SOCIAL_LAUNCHPAD_CTA_TYPE_NEWS_DIRECTLY_OPEN");
		public final static SocialLaunchpadCTAType SOCIAL_LAUNCHPAD_CTA_TYPE_GAMES = new SocialLaunchpadCTAType("SOCIAL_LAUNCHPAD_CTA_TYPE_GAMES");
		public final static SocialLaunchpadCTAType SOCIAL_LAUNCHPAD_CTA_TYPE_DISCOVER = new SocialLaunchpadCTAType("SOCIAL_LAUNCHPAD_CTA_TYPE_DISCOVER");
		public final static SocialLaunchpadCTAType SOCIAL_LAUNCHPAD_CTA_TYPE_LIVE = new SocialLaunchpadCTAType("SOCIAL_LAUNCHPAD_CTA_TYPE_LIVE");
		public final static SocialLaunchpadCTAType SOCIAL_LAUNCHPAD_CTA_TYPE_PICTURE = new SocialLaunchpadCTAType("SOCIAL_LAUNCHPAD_CTA_TYPE_PICTURE");
		public final static SocialLaunchpadCTAType SOCIAL_LAUNCHPAD_CTA_TYPE_TANGO_OUT = new SocialLaunchpadCTAType("SOCIAL_LAUNCHPAD_CTA_TYPE_TANGO_OUT");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * swigToEnum(9) returns SOCIAL_LAUNCHPAD_CTA_TYPE_TANGO_OUT from slot 9; 10 throws.
		 */
		public static SocialLaunchpadCTAType swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ SocialLaunchpadCTAType.class + " with value " + swigValue);
		}

		private SocialLaunchpadCTAType(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private SocialLaunchpadCTAType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private SocialLaunchpadCTAType(String swigName,
				SocialLaunchpadCTAType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Ten entries, with index equal to value.
		 */
		private static SocialLaunchpadCTAType[] swigValues = { SOCIAL_LAUNCHPAD_CTA_TYPE_OPEN, SOCIAL_LAUNCHPAD_CTA_TYPE_INSTALL, SOCIAL_LAUNCHPAD_CTA_TYPE_PHOTOBOOTH, SOCIAL_LAUNCHPAD_CTA_TYPE_NEWS, SOCIAL_LAUNCHPAD_CTA_TYPE_NEWS_DIRECTLY_OPEN, SOCIAL_LAUNCHPAD_CTA_TYPE_GAMES, SOCIAL_LAUNCHPAD_CTA_TYPE_DISCOVER, SOCIAL_LAUNCHPAD_CTA_TYPE_LIVE, SOCIAL_LAUNCHPAD_CTA_TYPE_PICTURE, SOCIAL_LAUNCHPAD_CTA_TYPE_TANGO_OUT};
		private static int swigNext = 0;
	}
	
	/**
	 * Three room events numbered 0 to 2, sent by logSocialLaunchpadRoomEvent.
	 */
	public final static class SocialLaunchpadRoomEvent {
		public final static SocialLaunchpadRoomEvent SOCIAL_LAUNCHPAD_ROOM_EVENT_POPUP_SHOWN = new SocialLaunchpadRoomEvent("SOCIAL_LAUNCHPAD_ROOM_EVENT_POPUP_SHOWN", 0);
		public final static SocialLaunchpadRoomEvent SOCIAL_LAUNCHPAD_ROOM_EVENT_INSTALLATION_PRESSED = new SocialLaunchpadRoomEvent("SOCIAL_LAUNCHPAD_ROOM_EVENT_INSTALLATION_PRESSED");
		public final static SocialLaunchpadRoomEvent SOCIAL_LAUNCHPAD_ROOM_EVENT_INSTALLATION_CANCELLED = new SocialLaunchpadRoomEvent("SOCIAL_LAUNCHPAD_ROOM_EVENT_INSTALLATION_CANCELLED");
		
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Each valid number is answered from its own slot; swigToEnum(1) returns
		 * SOCIAL_LAUNCHPAD_ROOM_EVENT_INSTALLATION_PRESSED.
		 */
		public static SocialLaunchpadRoomEvent swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++) {
				if (swigValues[i].swigValue == swigValue) {
					return swigValues[i];
				}
			}
			throw new IllegalArgumentException("No enum "
					+ SocialLaunchpadRoomEvent.class + " with value " + swigValue);
		}

		private SocialLaunchpadRoomEvent(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private SocialLaunchpadRoomEvent(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private SocialLaunchpadRoomEvent(String swigName,
				SocialLaunchpadRoomEvent swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue + 1;
		}

		private final int swigValue;
		private final String swigName;
		/**
		 * Three entries in value order.
		 */
		private static SocialLaunchpadRoomEvent[] swigValues = { SOCIAL_LAUNCHPAD_ROOM_EVENT_POPUP_SHOWN, SOCIAL_LAUNCHPAD_ROOM_EVENT_INSTALLATION_PRESSED, SOCIAL_LAUNCHPAD_ROOM_EVENT_INSTALLATION_CANCELLED };
		/**
		 * Reset to 0 after the three constants have been numbered; nothing outside class
		 * initialization reads it.
		 */
		private static int swigNext = 0;
	}
}
