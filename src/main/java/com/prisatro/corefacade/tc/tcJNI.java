/*
 * Bridges Java and a native chat core through JNI in both directions. Outbound, static native
 * methods take a native object's address as a long, usually followed by its Java proxy, and return
 * results either as Java primitives and Strings or as a long address the caller must wrap.
 * Inbound, the static SwigDirector_ methods receive calls from native code, wrap any pointer
 * arguments in owning proxy objects and pass them to the Java handler given as jself. Class
 * initialization calls swig_module_init, so the native library must already be loaded when this
 * class is first initialized.
 */
package com.prisatro.corefacade.tc;

import com.prisatro.corefacade.accountinfo.Alert;
import com.prisatro.corefacade.util.IntVector;
import com.prisatro.corefacade.util.KeyValuePairVector;
import com.prisatro.corefacade.util.StringVector;

import java.math.BigInteger;

/**
 * The class has no fields and no instance members, so it keeps no state of its own. The only
 * shared state is the native objects reached through the long addresses, whose lifetime is
 * governed by the new_ and delete_ natives and by the ownership flags given to the proxy wrappers.
 * Each native method is bound by its exact Java name and signature. Renaming one, reordering its
 * parameters or changing a parameter type breaks that binding, and the break shows up as
 * UnsatisfiedLinkError when the method is called.
 */
public class tcJNI {
  // Director callbacks invoked from native code; each forwards to the Java handler.
  public static void SwigDirector_TCGlobalHandler_onGlobalNewMessageReceived(TCGlobalHandler jself, long jarg1, boolean jarg2, boolean jarg3) {
    jself.onGlobalNewMessageReceived(new TCDataMessagePointerWrapper(jarg1, true), jarg2, jarg3);
  }
  /**
   * The handler receives only the wrapper and never the raw address. Code that needs the address
   * goes through the wrapper, whose native getter is TCDataMessagePointerWrapper_getPtr below.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessageStoredToLocalStorage(TCGlobalHandler jself, long jarg1) {
    jself.onGlobalMessageStoredToLocalStorage(new TCDataMessagePointerWrapper(jarg1, true));
  }
  /**
   * The order of the arguments is kept: jarg1 becomes the wrapped message, and the String jarg2
   * and boolean jarg3 pass through untouched. JNI delivers the String already as a Java String, so
   * no decoding happens here.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessageReadStatusChanged(TCGlobalHandler jself, long jarg1, String jarg2, boolean jarg3) {
    jself.onGlobalMessageReadStatusChanged(new TCDataMessagePointerWrapper(jarg1, true), jarg2, jarg3);
  }
  /**
   * Only a String reaches the handler. No native object is wrapped, so this callback allocates
   * nothing beyond the String JNI built, and the handler is given nothing it must release.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessageReadNotificationShouldCancel(TCGlobalHandler jself, String jarg1) {
    jself.onGlobalMessageReadNotificationShouldCancel(jarg1);
  }
  /**
   * This callback carries no payload. The handler learns only that a sending status changed and
   * has to read the new state itself, for example through TCService_isSendingAnyMessageNow or
   * TCService_isFailedToSendAnyMessage below.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessageSendingStatusChanged(TCGlobalHandler jself) {
    jself.onGlobalMessageSendingStatusChanged();
  }
  /**
   * Every global callback that carries a message uses one pattern: wrap the address with ownership
   * true, then forward. Under SWIG's proxy convention, switching the flag to false would leave the
   * Java wrapper no longer deleting the native value it was handed.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessageSent(TCGlobalHandler jself, long jarg1) {
    jself.onGlobalMessageSent(new TCDataMessagePointerWrapper(jarg1, true));
  }
  /**
   * This is another notification with no payload. A handler that needs the current retrieval state
   * can read it with TCService_getMessageRetrievalStatus below.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessageRetrievingStatusChanged(TCGlobalHandler jself) {
    jself.onGlobalMessageRetrievingStatusChanged();
  }
  /**
   * This callback reports only that the unread conversation count changed. The value itself is
   * read through TCService_getUnreadConversatonCount below.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalUnreadConversationCountChanged(TCGlobalHandler jself) {
    jself.onGlobalUnreadConversationCountChanged();
  }
  /**
   * One boolean is forwarded unchanged. The unread message total itself is available from
   * TCService_getTotalUnreadMessageCount, whose overloads take an optional boolean.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalUnreadMessageCountChanged(TCGlobalHandler jself, boolean jarg1) {
    jself.onGlobalUnreadMessageCountChanged(jarg1);
  }
  /**
   * A failed send carries the message wrapped the same way as a successful one and no separate
   * error code. TCService_resendMessage below takes a conversation String and an int for retrying.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessageFailedToSend(TCGlobalHandler jself, long jarg1) {
    jself.onGlobalMessageFailedToSend(new TCDataMessagePointerWrapper(jarg1, true));
  }
  /**
   * Two owning wrappers are built in one call: jarg1 becomes the message and jarg3 a
   * TCDataContactVectorConstPointerWrapper, while the int jarg2 and boolean jarg4 pass through
   * between and after them. Because jarg2 is an int and jarg3 a long, the compiler would catch
   * those two being swapped, but not two arguments of the same type being swapped.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessageForwardResultReturned(TCGlobalHandler jself, long jarg1, int jarg2, long jarg3, boolean jarg4) {
    jself.onGlobalMessageForwardResultReturned(new TCDataMessagePointerWrapper(jarg1, true), jarg2, new TCDataContactVectorConstPointerWrapper(jarg3, true), jarg4);
  }
  /**
   * The share result carries the message and an int, with no contact list, unlike the forward
   * result. The int is forwarded unchanged.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessageShareResultReturned(TCGlobalHandler jself, long jarg1, int jarg2) {
    jself.onGlobalMessageShareResultReturned(new TCDataMessagePointerWrapper(jarg1, true), jarg2);
  }
  /**
   * The message wrapper is the only argument. TCService_downloadMessageContent below returns void,
   * so a caller that starts a download gets no result from that call itself.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessageContentDownloaded(TCGlobalHandler jself, long jarg1) {
    jself.onGlobalMessageContentDownloaded(new TCDataMessagePointerWrapper(jarg1, true));
  }
  /**
   * No arguments cross the boundary for the migration notification or for the recent-conversation
   * notification that follows. Both only call through to the handler.
   */
  public static void SwigDirector_TCGlobalHandler_onGlobalMessagesMigrated(TCGlobalHandler jself) {
    jself.onGlobalMessagesMigrated();
  }
  public static void SwigDirector_TCGlobalHandler_onGlobalRecentConversationUpdated(TCGlobalHandler jself) {
    jself.onGlobalRecentConversationUpdated();
  }
  /**
   * The conversation summary callbacks begin here. None of them wraps a native pointer: each
   * passes only nothing, booleans or Strings. The handler is linked with
   * TCConversationSummaryHandler_director_connect and registered through
   * TCService_registerConversationSummaryHandler.
   */
  public static void SwigDirector_TCConversationSummaryHandler_onConversationSummaryReadyToUpdate(TCConversationSummaryHandler jself) {
    jself.onConversationSummaryReadyToUpdate();
  }
  /**
   * The boolean passes through unchanged. Like every callback here, it runs on the native thread
   * that made the call, which JNI requires to be attached to the JVM. Handler code must therefore
   * not assume it is on any particular Java thread.
   */
  public static void SwigDirector_TCConversationSummaryHandler_onTryUpdateConversationSummaryFinished(TCConversationSummaryHandler jself, boolean jarg1) {
    jself.onTryUpdateConversationSummaryFinished(jarg1);
  }
  public static void SwigDirector_TCConversationSummaryHandler_onConversationSummaryLoadingStatusChanged(TCConversationSummaryHandler jself) {
    jself.onConversationSummaryLoadingStatusChanged();
  }
  /**
   * A success flag and a String are passed in that order, both unchanged.
   */
  public static void SwigDirector_TCConversationSummaryHandler_onDeleteConversationResultReturned(TCConversationSummaryHandler jself, boolean jarg1, String jarg2) {
    jself.onDeleteConversationResultReturned(jarg1, jarg2);
  }
  public static void SwigDirector_TCConversationSummaryHandler_onConversationSummaryPeerInfoChanged(TCConversationSummaryHandler jself) {
    jself.onConversationSummaryPeerInfoChanged();
  }
  /**
   * The failure and success of setting a notification arrive through separate methods rather than
   * one flag, each carrying just a String.
   */
  public static void SwigDirector_TCConversationSummaryHandler_onFailureToSetNotification(TCConversationSummaryHandler jself, String jarg1) {
    jself.onFailureToSetNotification(jarg1);
  }
  public static void SwigDirector_TCConversationSummaryHandler_onSuccessToSetNotification(TCConversationSummaryHandler jself, String jarg1) {
    jself.onSuccessToSetNotification(jarg1);
  }
  /**
   * The conversation handler callbacks begin here. Of these, only onNewMessage and
   * onConversationSaveContentOperationResult wrap a native pointer; the rest forward ints,
   * booleans, Strings or nothing. These handlers are registered per conversation through
   * TCService_registerConversationHandler, whose first argument is a String.
   */
  public static void SwigDirector_TCConversationHandler_onConversationMessagesReadyToUpdate(TCConversationHandler jself) {
    jself.onConversationMessagesReadyToUpdate();
  }
  /**
   * The new message is wrapped with ownership as in the global new-message callback, but no flags
   * accompany it here.
   */
  public static void SwigDirector_TCConversationHandler_onNewMessage(TCConversationHandler jself, long jarg1) {
    jself.onNewMessage(new TCDataMessagePointerWrapper(jarg1, true));
  }
  /**
   * Message updates and sending-status changes carry only an int, forwarded unchanged. No message
   * object is built for either.
   */
  public static void SwigDirector_TCConversationHandler_onMessageUpdated(TCConversationHandler jself, int jarg1) {
    jself.onMessageUpdated(jarg1);
  }
  public static void SwigDirector_TCConversationHandler_onMessageSendingStatusChanged(TCConversationHandler jself, int jarg1) {
    jself.onMessageSendingStatusChanged(jarg1);
  }
  public static void SwigDirector_TCConversationHandler_onMessageRetrievingStatusChanged(TCConversationHandler jself) {
    jself.onMessageRetrievingStatusChanged();
  }
  /**
   * This change has no payload. The current value can be read through
   * TCService_isConversationInitializing below, which exists with and without a trailing int.
   */
  public static void SwigDirector_TCConversationHandler_onConversationInitializingStatusChanged(TCConversationHandler jself) {
    jself.onConversationInitializingStatusChanged();
  }
  public static void SwigDirector_TCConversationHandler_onConversationSummaryUpdated(TCConversationHandler jself) {
    jself.onConversationSummaryUpdated();
  }
  public static void SwigDirector_TCConversationHandler_onConversationWallPaperUpdated(TCConversationHandler jself) {
    jself.onConversationWallPaperUpdated();
  }
  /**
   * A single boolean is forwarded. Nothing else about the loaded contents crosses here.
   */
  public static void SwigDirector_TCConversationHandler_onMessageContentsLoadedFromStorage(TCConversationHandler jself, boolean jarg1) {
    jself.onMessageContentsLoadedFromStorage(jarg1);
  }
  /**
   * A new String is delivered when the conversation id changes. Many TCService natives below
   * identify a conversation by a String, so a handler that keys its calls on the old value can
   * switch to this one.
   */
  public static void SwigDirector_TCConversationHandler_onConversationIdChanged(TCConversationHandler jself, String jarg1) {
    jself.onConversationIdChanged(jarg1);
  }
  /**
   * The result address is wrapped in an owning TCDataSaveMessageContentResultPointerWrapper. Its
   * status, percentage, content list and conversation id are read through the
   * TCDataSaveMessageContentResult natives below.
   */
  public static void SwigDirector_TCConversationHandler_onConversationSaveContentOperationResult(TCConversationHandler jself, long jarg1) {
    jself.onConversationSaveContentOperationResult(new TCDataSaveMessageContentResultPointerWrapper(jarg1, true));
  }
  /**
   * Three values pass through in order: a String, an int and a boolean.
   */
  public static void SwigDirector_TCConversationHandler_onOpenConversationFromPush(TCConversationHandler jself, String jarg1, int jarg2, boolean jarg3) {
    jself.onOpenConversationFromPush(jarg1, jarg2, jarg3);
  }
  /**
   * Success hands back a String and failure an int. TCService_createGroupChat below returns void,
   * so a caller of that form can learn the outcome only through callbacks such as these.
   * TCService_createGroupChatSync, by contrast, returns a String directly.
   */
  public static void SwigDirector_TCCreateGroupChatHandler_onCreateGroupChatSucceed(TCCreateGroupChatHandler jself, String jarg1) {
    jself.onCreateGroupChatSucceed(jarg1);
  }
  public static void SwigDirector_TCCreateGroupChatHandler_onCreateGroupChatFailed(TCCreateGroupChatHandler jself, int jarg1) {
    jself.onCreateGroupChatFailed(jarg1);
  }
  /**
   * Invite and kick outcomes each carry a String, and their failure callbacks add an int. Leaving
   * a group reports success or failure with a String alone.
   */
  public static void SwigDirector_TCGroupChatHandler_onInviteMoreSucceed(TCGroupChatHandler jself, String jarg1) {
    jself.onInviteMoreSucceed(jarg1);
  }
  public static void SwigDirector_TCGroupChatHandler_onInviteMoreFailed(TCGroupChatHandler jself, String jarg1, int jarg2) {
    jself.onInviteMoreFailed(jarg1, jarg2);
  }
  public static void SwigDirector_TCGroupChatHandler_onKickSucceed(TCGroupChatHandler jself, String jarg1) {
    jself.onKickSucceed(jarg1);
  }
  public static void SwigDirector_TCGroupChatHandler_onKickFailed(TCGroupChatHandler jself, String jarg1, int jarg2) {
    jself.onKickFailed(jarg1, jarg2);
  }
  public static void SwigDirector_TCGroupChatHandler_onFailureToLeaveGroupChat(TCGroupChatHandler jself, String jarg1) {
    jself.onFailureToLeaveGroupChat(jarg1);
  }
  public static void SwigDirector_TCGroupChatHandler_onSuccessToLeaveGroupChat(TCGroupChatHandler jself, String jarg1) {
    jself.onSuccessToLeaveGroupChat(jarg1);
  }
  /**
   * The removal callback passes a single int, and the recent-contacts callback that follows passes
   * nothing.
   */
  public static void SwigDirector_TCUtilHandler_onTCDataObjectRemoved(TCUtilHandler jself, int jarg1) {
    jself.onTCDataObjectRemoved(jarg1);
  }
  public static void SwigDirector_TCUtilHandler_onTCRecentContactsUpdated(TCUtilHandler jself) {
    jself.onTCRecentContactsUpdated();
  }
  /**
   * Recording start carries nothing, while stop and level changes carry one int each. The handler
   * is registered through TCService_registerTCRecordAudioMessageHandler, with its address and its
   * proxy.
   */
  public static void SwigDirector_TCRecordAudioMessageHandler_onRecordAudioStarted(TCRecordAudioMessageHandler jself) {
    jself.onRecordAudioStarted();
  }
  public static void SwigDirector_TCRecordAudioMessageHandler_onRecordAudioStopped(TCRecordAudioMessageHandler jself, int jarg1) {
    jself.onRecordAudioStopped(jarg1);
  }
  public static void SwigDirector_TCRecordAudioMessageHandler_onRecordAudioLevelChanged(TCRecordAudioMessageHandler jself, int jarg1) {
    jself.onRecordAudioLevelChanged(jarg1);
  }
  /**
   * Every playback callback carries an int first; progress and failure add a second int, forwarded
   * in the same order.
   */
  public static void SwigDirector_TCPlayAudioMessageHandler_onPlayAudioStarted(TCPlayAudioMessageHandler jself, int jarg1) {
    jself.onPlayAudioStarted(jarg1);
  }
  public static void SwigDirector_TCPlayAudioMessageHandler_onPlayAudioStopped(TCPlayAudioMessageHandler jself, int jarg1) {
    jself.onPlayAudioStopped(jarg1);
  }
  public static void SwigDirector_TCPlayAudioMessageHandler_onPlayAudioProgressChanged(TCPlayAudioMessageHandler jself, int jarg1, int jarg2) {
    jself.onPlayAudioProgressChanged(jarg1, jarg2);
  }
  public static void SwigDirector_TCPlayAudioMessageHandler_onPlayAudioFailed(TCPlayAudioMessageHandler jself, int jarg1, int jarg2) {
    jself.onPlayAudioFailed(jarg1, jarg2);
  }
  /**
   * A String is passed when an export file is ready. Export is started by
   * TCService_exportConversationHistoryToFile and can be stopped by
   * TCService_stopConversationHistoryExport below.
   */
  public static void SwigDirector_TCExportConversationHistoryHandler_onExportFileReady(TCExportConversationHistoryHandler jself, String jarg1) {
    jself.onExportFileReady(jarg1);
  }

  /**
   * Every vector type here uses the same native layout. The first long is the vector's address and
   * the second argument is its Java proxy, which stays reachable for the length of the call so the
   * garbage collector cannot finalize it and free the native vector mid-call. Elements are passed
   * the same way, as an address plus an Alert proxy.
   */
  public final static native void AlertVector_clear(long jarg1, AlertVector jarg1_);
  public final static native void AlertVector_add(long jarg1, AlertVector jarg1_, long jarg2, Alert jarg2_);
  /**
   * get takes an int index but returns a long address rather than a proxy, so the caller wraps it.
   * Under SWIG's convention, whether that wrapper may delete the element depends on the ownership
   * flag the caller chooses.
   */
  public final static native long AlertVector_get(long jarg1, AlertVector jarg1_, int jarg2);
  public final static native void AlertVector_set(long jarg1, AlertVector jarg1_, int jarg2, long jarg3, Alert jarg3_);
  /**
   * size and capacity come back as long, while get and set take an int index. Indices therefore
   * range from 0 to Integer.MAX_VALUE, which is 2147483647.
   */
  public final static native long AlertVector_size(long jarg1, AlertVector jarg1_);
  public final static native long AlertVector_capacity(long jarg1, AlertVector jarg1_);
  public final static native void AlertVector_reserve(long jarg1, AlertVector jarg1_, long jarg2);
  public final static native boolean AlertVector_isEmpty(long jarg1, AlertVector jarg1_);
  /**
   * __SWIG_0 takes no argument and __SWIG_1 takes a long, and both return the new vector's
   * address. That address is released once through delete_AlertVector. Using it after deletion, or
   * deleting it twice, corrupts native memory.
   */
  public final static native long new_AlertVector__SWIG_0();
  public final static native long new_AlertVector__SWIG_1(long jarg1);
  public final static native void delete_AlertVector(long jarg1);
  /**
   * The struct's fields are exposed as set/get pairs, each addressed through the struct's native
   * address and its proxy. Two fields are ints and one is a boolean.
   */
  public final static native void MessageTableUpdateResult_messagesAddedAtTop_set(long jarg1, MessageTableUpdateResult jarg1_, int jarg2);
  public final static native int MessageTableUpdateResult_messagesAddedAtTop_get(long jarg1, MessageTableUpdateResult jarg1_);
  public final static native void MessageTableUpdateResult_messagesAddedAtBottom_set(long jarg1, MessageTableUpdateResult jarg1_, int jarg2);
  public final static native int MessageTableUpdateResult_messagesAddedAtBottom_get(long jarg1, MessageTableUpdateResult jarg1_);
  public final static native void MessageTableUpdateResult_updated_set(long jarg1, MessageTableUpdateResult jarg1_, boolean jarg2);
  public final static native boolean MessageTableUpdateResult_updated_get(long jarg1, MessageTableUpdateResult jarg1_);
  /**
   * The constructor takes three ints and returns the new struct's address, which
   * delete_MessageTableUpdateResult releases.
   */
  public final static native long new_MessageTableUpdateResult(int jarg1, int jarg2, int jarg3);
  public final static native void delete_MessageTableUpdateResult(long jarg1);
  /**
   * NearbyMessages exposes an int id, an int anchor index, a message list, two boolean flags about
   * more messages, a conversation id String and a storage-loading boolean, all as set/get pairs.
   */
  public final static native void NearbyMessages_message_id_set(long jarg1, NearbyMessages jarg1_, int jarg2);
  public final static native int NearbyMessages_message_id_get(long jarg1, NearbyMessages jarg1_);
  public final static native void NearbyMessages_anchor_message_index_set(long jarg1, NearbyMessages jarg1_, int jarg2);
  public final static native int NearbyMessages_anchor_message_index_get(long jarg1, NearbyMessages jarg1_);
  /**
   * list_set takes a TCDataMessageVector as address plus proxy, and list_get returns only an
   * address. In SWIG's member-variable convention, that address points into the enclosing
   * NearbyMessages rather than to a fresh copy.
   */
  public final static native void NearbyMessages_list_set(long jarg1, NearbyMessages jarg1_, long jarg2, TCDataMessageVector jarg2_);
  public final static native long NearbyMessages_list_get(long jarg1, NearbyMessages jarg1_);
  public final static native void NearbyMessages_more_older_message_set(long jarg1, NearbyMessages jarg1_, boolean jarg2);
  public final static native boolean NearbyMessages_more_older_message_get(long jarg1, NearbyMessages jarg1_);
  public final static native void NearbyMessages_more_newer_message_set(long jarg1, NearbyMessages jarg1_, boolean jarg2);
  public final static native boolean NearbyMessages_more_newer_message_get(long jarg1, NearbyMessages jarg1_);
  /**
   * Strings cross JNI as copies in each direction. The String from conversation_id_get is
   * therefore a separate value, and only conversation_id_set changes the native field.
   */
  public final static native void NearbyMessages_conversation_id_set(long jarg1, NearbyMessages jarg1_, String jarg2);
  public final static native String NearbyMessages_conversation_id_get(long jarg1, NearbyMessages jarg1_);
  public final static native void NearbyMessages_loading_from_storage_set(long jarg1, NearbyMessages jarg1_, boolean jarg2);
  public final static native boolean NearbyMessages_loading_from_storage_get(long jarg1, NearbyMessages jarg1_);
  public final static native long new_NearbyMessages();
  public final static native void delete_NearbyMessages(long jarg1);
  /**
   * These properties hold a boolean and an int context. The object is passed by address to
   * TCService_createGroupChat and TCService_createGroupChatSync, whose longer overloads take it as
   * their last argument.
   */
  public final static native void TCApplicationProperties_isFamilyChat_set(long jarg1, TCApplicationProperties jarg1_, boolean jarg2);
  public final static native boolean TCApplicationProperties_isFamilyChat_get(long jarg1, TCApplicationProperties jarg1_);
  public final static native void TCApplicationProperties_context_set(long jarg1, TCApplicationProperties jarg1_, int jarg2);
  public final static native int TCApplicationProperties_context_get(long jarg1, TCApplicationProperties jarg1_);
  public final static native long new_TCApplicationProperties();
  public final static native void delete_TCApplicationProperties(long jarg1);
  /**
   * director_connect ties a Java handler to the native object at cptr, so that virtual calls on it
   * are routed through the SwigDirector_TCConversationHandler methods above. mem_own says whether
   * Java owns the native object. weak_global chooses whether native code holds a weak or a strong
   * global reference to the Java object. With a weak reference, the handler can be collected, and
   * callbacks then no longer reach it.
   */
  public final static native void TCConversationHandler_director_connect(TCConversationHandler obj, long cptr, boolean mem_own, boolean weak_global);
  /**
   * With take_or_release true, Java takes ownership of the native object; with false, it gives
   * ownership up to native code.
   */
  public final static native void TCConversationHandler_change_ownership(TCConversationHandler obj, long cptr, boolean take_or_release);
  /**
   * Each callback has two natives. The plain one dispatches virtually, so on a director-connected
   * object it can come back into Java. The SwigExplicit one calls the native base implementation
   * directly. In SWIG's director pattern, the explicit form is used when Java does not override
   * the method, which stops a call from bouncing between Java and native code without end.
   */
  public final static native void TCConversationHandler_onConversationMessagesReadyToUpdate(long jarg1, TCConversationHandler jarg1_);
  public final static native void TCConversationHandler_onConversationMessagesReadyToUpdateSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_);
  public final static native void TCConversationHandler_onNewMessage(long jarg1, TCConversationHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_);
  public final static native void TCConversationHandler_onNewMessageSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_);
  public final static native void TCConversationHandler_onMessageUpdated(long jarg1, TCConversationHandler jarg1_, int jarg2);
  public final static native void TCConversationHandler_onMessageUpdatedSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_, int jarg2);
  public final static native void TCConversationHandler_onMessageSendingStatusChanged(long jarg1, TCConversationHandler jarg1_, int jarg2);
  public final static native void TCConversationHandler_onMessageSendingStatusChangedSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_, int jarg2);
  public final static native void TCConversationHandler_onMessageRetrievingStatusChanged(long jarg1, TCConversationHandler jarg1_);
  public final static native void TCConversationHandler_onMessageRetrievingStatusChangedSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_);
  public final static native void TCConversationHandler_onConversationInitializingStatusChanged(long jarg1, TCConversationHandler jarg1_);
  public final static native void TCConversationHandler_onConversationInitializingStatusChangedSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_);
  public final static native void TCConversationHandler_onConversationSummaryUpdated(long jarg1, TCConversationHandler jarg1_);
  public final static native void TCConversationHandler_onConversationSummaryUpdatedSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_);
  public final static native void TCConversationHandler_onConversationWallPaperUpdated(long jarg1, TCConversationHandler jarg1_);
  public final static native void TCConversationHandler_onConversationWallPaperUpdatedSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_);
  public final static native void TCConversationHandler_onMessageContentsLoadedFromStorage(long jarg1, TCConversationHandler jarg1_, boolean jarg2);
  public final static native void TCConversationHandler_onMessageContentsLoadedFromStorageSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_, boolean jarg2);
  public final static native void TCConversationHandler_onConversationIdChanged(long jarg1, TCConversationHandler jarg1_, String jarg2);
  public final static native void TCConversationHandler_onConversationIdChangedSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_, String jarg2);
  public final static native void TCConversationHandler_onConversationSaveContentOperationResult(long jarg1, TCConversationHandler jarg1_, long jarg2, TCDataSaveMessageContentResultPointerWrapper jarg2_);
  public final static native void TCConversationHandler_onConversationSaveContentOperationResultSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_, long jarg2, TCDataSaveMessageContentResultPointerWrapper jarg2_);
  public final static native void TCConversationHandler_onOpenConversationFromPush(long jarg1, TCConversationHandler jarg1_, String jarg2, int jarg3, boolean jarg4);
  public final static native void TCConversationHandler_onOpenConversationFromPushSwigExplicitTCConversationHandler(long jarg1, TCConversationHandler jarg1_, String jarg2, int jarg3, boolean jarg4);
  /**
   * The constructor returns the address of a new native handler, which the Java object links
   * through director_connect. delete_TCConversationHandler releases it.
   */
  public final static native long new_TCConversationHandler();
  public final static native void delete_TCConversationHandler(long jarg1);
  /**
   * The summary handler natives follow the conversation handler's layout: connect, ownership
   * transfer, a virtual and an explicit entry per callback, then a constructor and a destructor.
   */
  public final static native void TCConversationSummaryHandler_director_connect(TCConversationSummaryHandler obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TCConversationSummaryHandler_change_ownership(TCConversationSummaryHandler obj, long cptr, boolean take_or_release);
  public final static native void TCConversationSummaryHandler_onConversationSummaryReadyToUpdate(long jarg1, TCConversationSummaryHandler jarg1_);
  public final static native void TCConversationSummaryHandler_onConversationSummaryReadyToUpdateSwigExplicitTCConversationSummaryHandler(long jarg1, TCConversationSummaryHandler jarg1_);
  public final static native void TCConversationSummaryHandler_onTryUpdateConversationSummaryFinished(long jarg1, TCConversationSummaryHandler jarg1_, boolean jarg2);
  public final static native void TCConversationSummaryHandler_onTryUpdateConversationSummaryFinishedSwigExplicitTCConversationSummaryHandler(long jarg1, TCConversationSummaryHandler jarg1_, boolean jarg2);
  public final static native void TCConversationSummaryHandler_onConversationSummaryLoadingStatusChanged(long jarg1, TCConversationSummaryHandler jarg1_);
  public final static native void TCConversationSummaryHandler_onConversationSummaryLoadingStatusChangedSwigExplicitTCConversationSummaryHandler(long jarg1, TCConversationSummaryHandler jarg1_);
  public final static native void TCConversationSummaryHandler_onDeleteConversationResultReturned(long jarg1, TCConversationSummaryHandler jarg1_, boolean jarg2, String jarg3);
  public final static native void TCConversationSummaryHandler_onDeleteConversationResultReturnedSwigExplicitTCConversationSummaryHandler(long jarg1, TCConversationSummaryHandler jarg1_, boolean jarg2, String jarg3);
  public final static native void TCConversationSummaryHandler_onConversationSummaryPeerInfoChanged(long jarg1, TCConversationSummaryHandler jarg1_);
  public final static native void TCConversationSummaryHandler_onConversationSummaryPeerInfoChangedSwigExplicitTCConversationSummaryHandler(long jarg1, TCConversationSummaryHandler jarg1_);
  public final static native void TCConversationSummaryHandler_onFailureToSetNotification(long jarg1, TCConversationSummaryHandler jarg1_, String jarg2);
  public final static native void TCConversationSummaryHandler_onFailureToSetNotificationSwigExplicitTCConversationSummaryHandler(long jarg1, TCConversationSummaryHandler jarg1_, String jarg2);
  public final static native void TCConversationSummaryHandler_onSuccessToSetNotification(long jarg1, TCConversationSummaryHandler jarg1_, String jarg2);
  public final static native void TCConversationSummaryHandler_onSuccessToSetNotificationSwigExplicitTCConversationSummaryHandler(long jarg1, TCConversationSummaryHandler jarg1_, String jarg2);
  public final static native long new_TCConversationSummaryHandler();
  public final static native void delete_TCConversationSummaryHandler(long jarg1);
  /**
   * The group-creation handler uses the same director layout, with two callbacks: one carrying a
   * String and one carrying an int.
   */
  public final static native void TCCreateGroupChatHandler_director_connect(TCCreateGroupChatHandler obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TCCreateGroupChatHandler_change_ownership(TCCreateGroupChatHandler obj, long cptr, boolean take_or_release);
  public final static native void TCCreateGroupChatHandler_onCreateGroupChatSucceed(long jarg1, TCCreateGroupChatHandler jarg1_, String jarg2);
  public final static native void TCCreateGroupChatHandler_onCreateGroupChatSucceedSwigExplicitTCCreateGroupChatHandler(long jarg1, TCCreateGroupChatHandler jarg1_, String jarg2);
  public final static native void TCCreateGroupChatHandler_onCreateGroupChatFailed(long jarg1, TCCreateGroupChatHandler jarg1_, int jarg2);
  public final static native void TCCreateGroupChatHandler_onCreateGroupChatFailedSwigExplicitTCCreateGroupChatHandler(long jarg1, TCCreateGroupChatHandler jarg1_, int jarg2);
  public final static native long new_TCCreateGroupChatHandler();
  public final static native void delete_TCCreateGroupChatHandler(long jarg1);
  /**
   * The alternative content vector follows the shared vector layout described at AlertVector.
   */
  public final static native void TCDataAlternativeContentVector_clear(long jarg1, TCDataAlternativeContentVector jarg1_);
  public final static native void TCDataAlternativeContentVector_add(long jarg1, TCDataAlternativeContentVector jarg1_, long jarg2, TCDataAlternativeContent jarg2_);
  public final static native long TCDataAlternativeContentVector_get(long jarg1, TCDataAlternativeContentVector jarg1_, int jarg2);
  public final static native void TCDataAlternativeContentVector_set(long jarg1, TCDataAlternativeContentVector jarg1_, int jarg2, long jarg3, TCDataAlternativeContent jarg3_);
  public final static native long TCDataAlternativeContentVector_size(long jarg1, TCDataAlternativeContentVector jarg1_);
  public final static native long TCDataAlternativeContentVector_capacity(long jarg1, TCDataAlternativeContentVector jarg1_);
  public final static native void TCDataAlternativeContentVector_reserve(long jarg1, TCDataAlternativeContentVector jarg1_, long jarg2);
  public final static native boolean TCDataAlternativeContentVector_isEmpty(long jarg1, TCDataAlternativeContentVector jarg1_);
  public final static native long new_TCDataAlternativeContentVector__SWIG_0();
  public final static native long new_TCDataAlternativeContentVector__SWIG_1(long jarg1);
  public final static native void delete_TCDataAlternativeContentVector(long jarg1);
  /**
   * A get result alone cannot show whether the field was set, since a String or number comes back
   * either way. The matching has call answers that, which is why has/get pairs appear throughout
   * the data types here.
   */
  public final static native boolean TCDataAlternativeContent_hasContentURL(long jarg1, TCDataAlternativeContent jarg1_);
  public final static native String TCDataAlternativeContent_getContentURL(long jarg1, TCDataAlternativeContent jarg1_);
  public final static native boolean TCDataAlternativeContent_hasMimeType(long jarg1, TCDataAlternativeContent jarg1_);
  public final static native String TCDataAlternativeContent_getMimeType(long jarg1, TCDataAlternativeContent jarg1_);
  public final static native void delete_TCDataAlternativeContent(long jarg1);
  /**
   * The const wrapper for contact vectors has a getter, a constructor from a vector's address and
   * proxy, and a destructor. getPtr returns the wrapped vector's address. The wrapper that the
   * forward-result callback builds is released through
   * delete_TCDataContactVectorConstPointerWrapper.
   */
  public final static native long TCDataContactVectorConstPointerWrapper_getPtr(long jarg1, TCDataContactVectorConstPointerWrapper jarg1_);
  public final static native long new_TCDataContactVectorConstPointerWrapper(long jarg1, TCDataContactVector jarg1_);
  public final static native void delete_TCDataContactVectorConstPointerWrapper(long jarg1);
  /**
   * The contact vector follows the shared vector layout, with elements passed as address plus
   * TCDataContact proxy.
   */
  public final static native void TCDataContactVector_clear(long jarg1, TCDataContactVector jarg1_);
  public final static native void TCDataContactVector_add(long jarg1, TCDataContactVector jarg1_, long jarg2, TCDataContact jarg2_);
  public final static native long TCDataContactVector_get(long jarg1, TCDataContactVector jarg1_, int jarg2);
  public final static native void TCDataContactVector_set(long jarg1, TCDataContactVector jarg1_, int jarg2, long jarg3, TCDataContact jarg3_);
  public final static native long TCDataContactVector_size(long jarg1, TCDataContactVector jarg1_);
  public final static native long TCDataContactVector_capacity(long jarg1, TCDataContactVector jarg1_);
  public final static native void TCDataContactVector_reserve(long jarg1, TCDataContactVector jarg1_, long jarg2);
  public final static native boolean TCDataContactVector_isEmpty(long jarg1, TCDataContactVector jarg1_);
  public final static native long new_TCDataContactVector__SWIG_0();
  public final static native long new_TCDataContactVector__SWIG_1(long jarg1);
  public final static native void delete_TCDataContactVector(long jarg1);
  /**
   * The upcast takes a contact's smart-pointer address and returns the address for its base class.
   * Natives declared for the base type can then be called on the same object. Passing the contact
   * address straight to a base-class native would give native code the wrong type.
   */
  public final static native long TCDataContact_SWIGSmartPtrUpcast(long jarg1);
  /**
   * The contact natives here are presence checks only: none of the name or id fields has a getter
   * in this class. The two is-predicates that follow answer directly, without a has step.
   */
  public final static native boolean TCDataContact_hasHash(long jarg1, TCDataContact jarg1_);
  public final static native boolean TCDataContact_hasDeviceContactId(long jarg1, TCDataContact jarg1_);
  public final static native boolean TCDataContact_hasAccountId(long jarg1, TCDataContact jarg1_);
  public final static native boolean TCDataContact_hasFirstName(long jarg1, TCDataContact jarg1_);
  public final static native boolean TCDataContact_hasNamePrefix(long jarg1, TCDataContact jarg1_);
  public final static native boolean TCDataContact_hasNameSuffix(long jarg1, TCDataContact jarg1_);
  public final static native boolean TCDataContact_hasMiddleName(long jarg1, TCDataContact jarg1_);
  public final static native boolean TCDataContact_hasLastName(long jarg1, TCDataContact jarg1_);
  public final static native boolean TCDataContact_isBlockedToCall(long jarg1, TCDataContact jarg1_);
  public final static native boolean TCDataContact_isTangoOutContact(long jarg1, TCDataContact jarg1_);
  /**
   * considerSameAs takes two contacts, each as address plus proxy, so both proxies stay reachable
   * during the comparison. The rule for sameness is decided in native code.
   */
  public final static native boolean TCDataContact_considerSameAs(long jarg1, TCDataContact jarg1_, long jarg2, TCDataContact jarg2_);
  public final static native void delete_TCDataContact(long jarg1);
  public final static native void TCDataConversationSummaryVector_clear(long jarg1, TCDataConversationSummaryVector jarg1_);
  public final static native void TCDataConversationSummaryVector_add(long jarg1, TCDataConversationSummaryVector jarg1_, long jarg2, TCDataConversationSummary jarg2_);
  public final static native long TCDataConversationSummaryVector_get(long jarg1, TCDataConversationSummaryVector jarg1_, int jarg2);
  public final static native void TCDataConversationSummaryVector_set(long jarg1, TCDataConversationSummaryVector jarg1_, int jarg2, long jarg3, TCDataConversationSummary jarg3_);
  public final static native long TCDataConversationSummaryVector_size(long jarg1, TCDataConversationSummaryVector jarg1_);
  public final static native long TCDataConversationSummaryVector_capacity(long jarg1, TCDataConversationSummaryVector jarg1_);
  public final static native void TCDataConversationSummaryVector_reserve(long jarg1, TCDataConversationSummaryVector jarg1_, long jarg2);
  public final static native boolean TCDataConversationSummaryVector_isEmpty(long jarg1, TCDataConversationSummaryVector jarg1_);
  public final static native long new_TCDataConversationSummaryVector__SWIG_0();
  public final static native long new_TCDataConversationSummaryVector__SWIG_1(long jarg1);
  public final static native void delete_TCDataConversationSummaryVector(long jarg1);
  /**
   * The upcast works as it does for contacts. Most summary fields are has/get pairs, but
   * getIsFamilyChat, the snapshot setters and getters, the display-name getters,
   * getNotificationOption, getMyTextStyle and the is-predicates have no has counterpart.
   */
  public final static native long TCDataConversationSummary_SWIGSmartPtrUpcast(long jarg1);
  public final static native boolean TCDataConversationSummary_getIsFamilyChat(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasIsGroupChat(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_getIsGroupChat(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasIsGroupModerator(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_getIsGroupModerator(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasIsATMChat(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_getIsATMChat(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasIsNotificationOn(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_getIsNotificationOn(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasGroupMembers(long jarg1, TCDataConversationSummary jarg1_);
  /**
   * Object-valued fields such as group members, peer, last message and application properties
   * return a long address. The caller must wrap that address in the matching proxy type before
   * reading it.
   */
  public final static native long TCDataConversationSummary_getGroupMembers(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasGroupName(long jarg1, TCDataConversationSummary jarg1_);
  public final static native String TCDataConversationSummary_getGroupName(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasPeer(long jarg1, TCDataConversationSummary jarg1_);
  public final static native long TCDataConversationSummary_getPeer(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasPeerLastActiveOnServer(long jarg1, TCDataConversationSummary jarg1_);
  /**
   * This getter returns a raw Java long. No unit conversion happens on the Java side.
   */
  public final static native long TCDataConversationSummary_getPeerLastActiveOnServer(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasConversationId(long jarg1, TCDataConversationSummary jarg1_);
  public final static native String TCDataConversationSummary_getConversationId(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasLast(long jarg1, TCDataConversationSummary jarg1_);
  public final static native long TCDataConversationSummary_getLast(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasDebugString(long jarg1, TCDataConversationSummary jarg1_);
  public final static native String TCDataConversationSummary_getDebugString(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasUnreadMessageCount(long jarg1, TCDataConversationSummary jarg1_);
  public final static native int TCDataConversationSummary_getUnreadMessageCount(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasShowMedia(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_getShowMedia(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasApplicationProperties(long jarg1, TCDataConversationSummary jarg1_);
  public final static native long TCDataConversationSummary_getApplicationProperties(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasWallpaperUrl(long jarg1, TCDataConversationSummary jarg1_);
  public final static native String TCDataConversationSummary_getWallpaperUrl(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasWallpaperMode(long jarg1, TCDataConversationSummary jarg1_);
  public final static native int TCDataConversationSummary_getWallpaperMode(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasShowConversation(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_getShowConversation(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasStrangerConversationCreationMode(long jarg1, TCDataConversationSummary jarg1_);
  public final static native int TCDataConversationSummary_getStrangerConversationCreationMode(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_hasGroupConversationStatus(long jarg1, TCDataConversationSummary jarg1_);
  public final static native int TCDataConversationSummary_getGroupConversationStatus(long jarg1, TCDataConversationSummary jarg1_);
  /**
   * The snapshot display name, snapshot summary text and snapshot display account ids are the only
   * summary values Java can write through this class. The account ids are passed as a StringVector
   * address plus proxy.
   */
  public final static native void TCDataConversationSummary_setSnapshotDisplayName(long jarg1, TCDataConversationSummary jarg1_, String jarg2);
  public final static native String TCDataConversationSummary_getSnapshotDisplayName(long jarg1, TCDataConversationSummary jarg1_);
  public final static native void TCDataConversationSummary_setSnapshotSummaryText(long jarg1, TCDataConversationSummary jarg1_, String jarg2);
  public final static native String TCDataConversationSummary_getSnapshotSummaryText(long jarg1, TCDataConversationSummary jarg1_);
  public final static native String TCDataConversationSummary_getGroupDisplayNameListString(long jarg1, TCDataConversationSummary jarg1_);
  public final static native String TCDataConversationSummary_getDefaultDisplayName(long jarg1, TCDataConversationSummary jarg1_);
  public final static native void TCDataConversationSummary_setSnapshotDisplayAccountIds(long jarg1, TCDataConversationSummary jarg1_, long jarg2, StringVector jarg2_);
  public final static native long TCDataConversationSummary_getSnapshotDisplayAccountIds(long jarg1, TCDataConversationSummary jarg1_);
  /**
   * The notification option comes back as an int, the same type
   * TCService_setConversationNotification takes as its second argument.
   */
  public final static native int TCDataConversationSummary_getNotificationOption(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_isSystemConversation(long jarg1, TCDataConversationSummary jarg1_);
  public final static native boolean TCDataConversationSummary_isConversationEmpty(long jarg1, TCDataConversationSummary jarg1_);
  public final static native long TCDataConversationSummary_getMyTextStyle(long jarg1, TCDataConversationSummary jarg1_);
  public final static native void delete_TCDataConversationSummary(long jarg1);
  /**
   * The external action vector follows the shared vector layout described at AlertVector.
   */
  public final static native void TCDataExternalActionInfoVector_clear(long jarg1, TCDataExternalActionInfoVector jarg1_);
  public final static native void TCDataExternalActionInfoVector_add(long jarg1, TCDataExternalActionInfoVector jarg1_, long jarg2, TCDataExternalActionInfo jarg2_);
  public final static native long TCDataExternalActionInfoVector_get(long jarg1, TCDataExternalActionInfoVector jarg1_, int jarg2);
  public final static native void TCDataExternalActionInfoVector_set(long jarg1, TCDataExternalActionInfoVector jarg1_, int jarg2, long jarg3, TCDataExternalActionInfo jarg3_);
  public final static native long TCDataExternalActionInfoVector_size(long jarg1, TCDataExternalActionInfoVector jarg1_);
  public final static native long TCDataExternalActionInfoVector_capacity(long jarg1, TCDataExternalActionInfoVector jarg1_);
  public final static native void TCDataExternalActionInfoVector_reserve(long jarg1, TCDataExternalActionInfoVector jarg1_, long jarg2);
  public final static native boolean TCDataExternalActionInfoVector_isEmpty(long jarg1, TCDataExternalActionInfoVector jarg1_);
  public final static native long new_TCDataExternalActionInfoVector__SWIG_0();
  public final static native long new_TCDataExternalActionInfoVector__SWIG_1(long jarg1);
  public final static native void delete_TCDataExternalActionInfoVector(long jarg1);
  /**
   * External action info is read-only from Java. Its five fields are has/get pairs; platform is
   * returned as an int and the others as Strings.
   */
  public final static native boolean TCDataExternalActionInfo_hasActionUrl(long jarg1, TCDataExternalActionInfo jarg1_);
  public final static native String TCDataExternalActionInfo_getActionUrl(long jarg1, TCDataExternalActionInfo jarg1_);
  public final static native boolean TCDataExternalActionInfo_hasInstallUrl(long jarg1, TCDataExternalActionInfo jarg1_);
  public final static native String TCDataExternalActionInfo_getInstallUrl(long jarg1, TCDataExternalActionInfo jarg1_);
  public final static native boolean TCDataExternalActionInfo_hasActionUrlMimeType(long jarg1, TCDataExternalActionInfo jarg1_);
  public final static native String TCDataExternalActionInfo_getActionUrlMimeType(long jarg1, TCDataExternalActionInfo jarg1_);
  public final static native boolean TCDataExternalActionInfo_hasPlatform(long jarg1, TCDataExternalActionInfo jarg1_);
  public final static native int TCDataExternalActionInfo_getPlatform(long jarg1, TCDataExternalActionInfo jarg1_);
  public final static native boolean TCDataExternalActionInfo_hasActionText(long jarg1, TCDataExternalActionInfo jarg1_);
  public final static native String TCDataExternalActionInfo_getActionText(long jarg1, TCDataExternalActionInfo jarg1_);
  public final static native void delete_TCDataExternalActionInfo(long jarg1);
  /**
   * getActionInfo returns an address rather than a proxy, and the caller wraps it before reading.
   * The remaining fields are Strings, ints and a boolean, each behind a has check.
   */
  public final static native boolean TCDataExternalMessageInfo_hasActionInfo(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native long TCDataExternalMessageInfo_getActionInfo(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native boolean TCDataExternalMessageInfo_hasAppId(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native String TCDataExternalMessageInfo_getAppId(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native boolean TCDataExternalMessageInfo_hasMessageText(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native String TCDataExternalMessageInfo_getMessageText(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native boolean TCDataExternalMessageInfo_hasPreviewThumbnailUrl(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native String TCDataExternalMessageInfo_getPreviewThumbnailUrl(long jarg1, TCDataExternalMessageInfo jarg1_);
  /**
   * hasCustomThumbnail has no getter of its own, while width and height each have a has/get pair.
   * A caller can check all three before using a custom thumbnail size.
   */
  public final static native boolean TCDataExternalMessageInfo_hasCustomThumbnail(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native boolean TCDataExternalMessageInfo_hasCustomThumbnailWidth(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native int TCDataExternalMessageInfo_getCustomThumbnailWidth(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native boolean TCDataExternalMessageInfo_hasCustomThumbnailHeight(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native int TCDataExternalMessageInfo_getCustomThumbnailHeight(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native boolean TCDataExternalMessageInfo_hasSdkSessionId(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native String TCDataExternalMessageInfo_getSdkSessionId(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native boolean TCDataExternalMessageInfo_hasUserData(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native String TCDataExternalMessageInfo_getUserData(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native boolean TCDataExternalMessageInfo_hasIsForwardable(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native boolean TCDataExternalMessageInfo_getIsForwardable(long jarg1, TCDataExternalMessageInfo jarg1_);
  public final static native void delete_TCDataExternalMessageInfo(long jarg1);
  /**
   * Latitude, longitude and altitude come back as double, and address and name as String, each
   * behind its own has check.
   */
  public final static native boolean TCDataLocation_hasLatitude(long jarg1, TCDataLocation jarg1_);
  public final static native double TCDataLocation_getLatitude(long jarg1, TCDataLocation jarg1_);
  public final static native boolean TCDataLocation_hasLongitude(long jarg1, TCDataLocation jarg1_);
  public final static native double TCDataLocation_getLongitude(long jarg1, TCDataLocation jarg1_);
  public final static native boolean TCDataLocation_hasAltitude(long jarg1, TCDataLocation jarg1_);
  public final static native double TCDataLocation_getAltitude(long jarg1, TCDataLocation jarg1_);
  public final static native boolean TCDataLocation_hasAddress(long jarg1, TCDataLocation jarg1_);
  public final static native String TCDataLocation_getAddress(long jarg1, TCDataLocation jarg1_);
  public final static native boolean TCDataLocation_hasName(long jarg1, TCDataLocation jarg1_);
  public final static native String TCDataLocation_getName(long jarg1, TCDataLocation jarg1_);
  public final static native void delete_TCDataLocation(long jarg1);
  /**
   * getPtr returns the wrapped message's address, the constructor builds a wrapper from a
   * message's address and proxy, and the destructor frees the wrapper. The callbacks above wrap
   * addresses passed in from native code rather than calling this constructor.
   */
  public final static native long TCDataMessagePointerWrapper_getPtr(long jarg1, TCDataMessagePointerWrapper jarg1_);
  public final static native long new_TCDataMessagePointerWrapper(long jarg1, TCDataMessage jarg1_);
  public final static native void delete_TCDataMessagePointerWrapper(long jarg1);
  /**
   * The message vector follows the shared vector layout, with elements passed as address plus
   * TCDataMessage proxy.
   */
  public final static native void TCDataMessageVector_clear(long jarg1, TCDataMessageVector jarg1_);
  public final static native void TCDataMessageVector_add(long jarg1, TCDataMessageVector jarg1_, long jarg2, TCDataMessage jarg2_);
  public final static native long TCDataMessageVector_get(long jarg1, TCDataMessageVector jarg1_, int jarg2);
  public final static native void TCDataMessageVector_set(long jarg1, TCDataMessageVector jarg1_, int jarg2, long jarg3, TCDataMessage jarg3_);
  public final static native long TCDataMessageVector_size(long jarg1, TCDataMessageVector jarg1_);
  public final static native long TCDataMessageVector_capacity(long jarg1, TCDataMessageVector jarg1_);
  public final static native void TCDataMessageVector_reserve(long jarg1, TCDataMessageVector jarg1_, long jarg2);
  public final static native boolean TCDataMessageVector_isEmpty(long jarg1, TCDataMessageVector jarg1_);
  public final static native long new_TCDataMessageVector__SWIG_0();
  public final static native long new_TCDataMessageVector__SWIG_1(long jarg1);
  public final static native void delete_TCDataMessageVector(long jarg1);
  /**
   * TCDataMessage has the most accessors of any type here. Most of its fields are has/get pairs,
   * and the order of the two within a pair varies between declarations. The order changes nothing,
   * since each is a separate native.
   */
  public final static native long TCDataMessage_SWIGSmartPtrUpcast(long jarg1);
  public final static native boolean TCDataMessage_hasType(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getType(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasText(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getText(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPeer(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getPeer(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPeers(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getPeers(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasServerMessageId64(long jarg1, TCDataMessage jarg1_);
  /**
   * getServerMessageId64 and the time getters return a Java long, a signed 64-bit value with a
   * maximum of 9223372036854775807. getMessageId, by contrast, returns an int.
   */
  public final static native long TCDataMessage_getServerMessageId64(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasMessageId(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getMessageId(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasTimeCreated(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getTimeCreated(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasRead(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getRead(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPeersRead(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getPeersRead(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasSendStatus(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getSendStatus(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasTimePeerRead(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getTimePeerRead(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasTimeSend(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getTimeSend(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasLoadingStatus(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getLoadingStatus(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPath(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getPath(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasUrl(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getUrl(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasThumbnailUrl(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getThumbnailUrl(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasThumbnailPath(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getThumbnailPath(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasWidth(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getWidth(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasHeight(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getHeight(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasProgress(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getProgress(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasSize(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getSize(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasDuration(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getDuration(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasAutoplay(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getAutoplay(long jarg1, TCDataMessage jarg1_);
  /**
   * isValid, the isStatus predicates, isEventMessage and isFromSnapShot answer directly, with no
   * has step.
   */
  public final static native boolean TCDataMessage_isValid(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasMediaSourceType(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getMediaSourceType(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasMediaId(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getMediaId(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasChannel(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getChannel(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasCallId(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getCallId(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasSenderJid(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getSenderJid(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasSenderMsgId(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getSenderMsgId(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPlayTimestamp(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getPlayTimestamp(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasVideoTrimmerStartTimestamp(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getVideoTrimmerStartTimestamp(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasVideoTrimmerEndTimestamp(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getVideoTrimmerEndTimestamp(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasShouldVideoBeTrimmed(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getShouldVideoBeTrimmed(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasVideoRotation(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getVideoRotation(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasProduct(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getProduct(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasConversationId(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getConversationId(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsPreseededWithPhoneRecords(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsPreseededWithPhoneRecords(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsAutoGenerated(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsAutoGenerated(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getPlaySoundIfAny(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPlaySoundIfAny(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getPlayAudioResult(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPlayAudioResult(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsPlaying(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsPlaying(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getFileTransferUsage(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasFileTransferUsage(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getFromContext(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasFromContext(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getOriginalMessageType(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasOriginalMessageType(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getRecorderAblePlayback(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasRecorderAblePlayback(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsInvisibleInMessageList(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsInvisibleInMessageList(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getFileTransferId(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasFileTransferId(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getFlagDoNotSendMessage(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasFlagDoNotSendMessage(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getTotalUnreadMsgCount(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasTotalUnreadMsgCount(long jarg1, TCDataMessage jarg1_);
  /**
   * These four predicates let a caller test a sending state without knowing which int values
   * getSendStatus returns.
   */
  public final static native boolean TCDataMessage_isStatusSending(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_isStatusUploaded(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_isStatusError(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_isStatusWebRegError(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsResend(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsResend(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getPayloadData(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPayloadData(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getNotificationHint(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasNotificationHint(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasSocialPost(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getSocialPost(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPushType(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getPushType(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPushText(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getPushText(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPushDeeplink(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getPushDeeplink(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsFromMigration(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsFromMigration(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsECard(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsECard(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasVGoodBundle(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getVGoodBundle(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsFromMe(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsFromMe(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsGroupChat(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsGroupChat(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPeerCapHash(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getPeerCapHash(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasExternalMessageInfo(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getExternalMessageInfo(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasExternalSourceDisplayName(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getExternalSourceDisplayName(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasExternalSourceLogoUrl(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getExternalSourceLogoUrl(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getContentCreationTime(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasContentCreationTime(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsForwardedMessage(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsForwardedMessage(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getisSecureCall(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasisSecureCall(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getshowSecureCallDescription(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasshowSecureCallDescription(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getAnotherPeer(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasAnotherPeer(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getCallMode(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasCallMode(long jarg1, TCDataMessage jarg1_);
  /**
   * textStyle is the only message accessor without a get, has or is prefix. It returns an address
   * the caller must wrap.
   */
  public final static native long TCDataMessage_textStyle(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getMultipleForwardTextIfNotSupport(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasMultipleForwardTextIfNotSupport(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getTextIfNotSupport(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasTextIfNotSupport(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getLikeMessageType(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasLikeMessageType(long jarg1, TCDataMessage jarg1_);
  /**
   * The liked-message, peers-liked, liked-time, location, profile and alternative-content
   * accessors return addresses. Each has a has check, so an absent value can be detected before
   * anything is wrapped.
   */
  public final static native long TCDataMessage_getLikedMessage(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasLikedMessage(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getPeersLiked(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPeersLiked(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getPeersLikedTime(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasPeersLikedTime(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getLocationInfo(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasLocationInfo(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getProfileInfo(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasProfileInfo(long jarg1, TCDataMessage jarg1_);
  public final static native long TCDataMessage_getAlternativeContent(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasAlternativeContent(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsOfflineMessage(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsOfflineMessage(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_getIsForUpdate(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasIsForUpdate(long jarg1, TCDataMessage jarg1_);
  public final static native int TCDataMessage_getRobotMessageType(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasRobotMessageType(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getServerShareId(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasServerShareId(long jarg1, TCDataMessage jarg1_);
  public final static native String TCDataMessage_getWebPageUrl(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_hasWebPageUrl(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_isEventMessage(long jarg1, TCDataMessage jarg1_);
  public final static native boolean TCDataMessage_isFromSnapShot(long jarg1, TCDataMessage jarg1_);
  public final static native void delete_TCDataMessage(long jarg1);
  /**
   * Each TCDataObject native takes the object's own address. Contact, conversation summary and
   * message are the types shown with a smart-pointer upcast. The int user-info value can be
   * written with setUserInfoData and read back with getUserInfoData.
   */
  public final static native int TCDataObject_getDataVersion(long jarg1, TCDataObject jarg1_);
  public final static native boolean TCDataObject_isFromSnapShot(long jarg1, TCDataObject jarg1_);
  public final static native int TCDataObject_getUserInfoData(long jarg1, TCDataObject jarg1_);
  public final static native void TCDataObject_setUserInfoData(long jarg1, TCDataObject jarg1_, int jarg2);
  public final static native void delete_TCDataObject(long jarg1);
  /**
   * Product id, begin time and end time return BigInteger, the Java type SWIG uses for an unsigned
   * 64-bit native value, because a long stops at 9223372036854775807. For example, the largest
   * unsigned value, 18446744073709551615, arrives intact as a BigInteger but would read as -1 in a
   * long.
   */
  public final static native boolean TCDataProductCatalogEntry_hasProductId(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native BigInteger TCDataProductCatalogEntry_getProductId(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasExternalMarketId(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native String TCDataProductCatalogEntry_getExternalMarketId(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasPrice(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native long TCDataProductCatalogEntry_getPrice(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasSKU(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native String TCDataProductCatalogEntry_getSKU(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasPriceId(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native String TCDataProductCatalogEntry_getPriceId(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasProductDescription(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native String TCDataProductCatalogEntry_getProductDescription(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasProductName(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native String TCDataProductCatalogEntry_getProductName(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasImagePath(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native String TCDataProductCatalogEntry_getImagePath(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasLeaseDuration(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native int TCDataProductCatalogEntry_getLeaseDuration(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasMarketId(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native int TCDataProductCatalogEntry_getMarketId(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasProductMarketId(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native String TCDataProductCatalogEntry_getProductMarketId(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasCategoryKey(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native String TCDataProductCatalogEntry_getCategoryKey(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasCategorySubkey(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native String TCDataProductCatalogEntry_getCategorySubkey(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasPurchased(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_getPurchased(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasCategory(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native String TCDataProductCatalogEntry_getCategory(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasSortOrder(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native long TCDataProductCatalogEntry_getSortOrder(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasBeginTime(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native BigInteger TCDataProductCatalogEntry_getBeginTime(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native boolean TCDataProductCatalogEntry_hasEndTime(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native BigInteger TCDataProductCatalogEntry_getEndTime(long jarg1, TCDataProductCatalogEntry jarg1_);
  public final static native void delete_TCDataProductCatalogEntry(long jarg1);
  /**
   * The profile exposes an id and summary text as Strings and a type as an int, each behind a has
   * check.
   */
  public final static native boolean TCDataProfile_hasProfileId(long jarg1, TCDataProfile jarg1_);
  public final static native String TCDataProfile_getProfileId(long jarg1, TCDataProfile jarg1_);
  public final static native boolean TCDataProfile_hasSummaryText(long jarg1, TCDataProfile jarg1_);
  public final static native String TCDataProfile_getSummaryText(long jarg1, TCDataProfile jarg1_);
  public final static native boolean TCDataProfile_hasProfileType(long jarg1, TCDataProfile jarg1_);
  public final static native int TCDataProfile_getProfileType(long jarg1, TCDataProfile jarg1_);
  public final static native void delete_TCDataProfile(long jarg1);
  /**
   * getPtr returns the result's address. The result then yields an int status, an int percentage,
   * a content list address and a conversation id String. The result and its wrapper each have
   * their own delete_ native.
   */
  public final static native long TCDataSaveMessageContentResultPointerWrapper_getPtr(long jarg1, TCDataSaveMessageContentResultPointerWrapper jarg1_);
  public final static native int TCDataSaveMessageContentResult_getStatus(long jarg1, TCDataSaveMessageContentResult jarg1_);
  public final static native long TCDataSaveMessageContentResult_getListOfContents(long jarg1, TCDataSaveMessageContentResult jarg1_);
  public final static native int TCDataSaveMessageContentResult_getPercentage(long jarg1, TCDataSaveMessageContentResult jarg1_);
  public final static native String TCDataSaveMessageContentResult_getConversationId(long jarg1, TCDataSaveMessageContentResult jarg1_);
  public final static native long new_TCDataSaveMessageContentResultPointerWrapper(long jarg1, TCDataSaveMessageContentResult jarg1_);
  public final static native void delete_TCDataSaveMessageContentResult(long jarg1);
  public final static native void delete_TCDataSaveMessageContentResultPointerWrapper(long jarg1);
  /**
   * The post id comes back as a long, the same type TCService_sendSocialPostMessage takes as its
   * second argument. The post type is an int, and the subtype and summary text are Strings.
   */
  public final static native boolean TCDataSocialPost_hasPostId(long jarg1, TCDataSocialPost jarg1_);
  public final static native long TCDataSocialPost_getPostId(long jarg1, TCDataSocialPost jarg1_);
  public final static native boolean TCDataSocialPost_hasPostType(long jarg1, TCDataSocialPost jarg1_);
  public final static native int TCDataSocialPost_getPostType(long jarg1, TCDataSocialPost jarg1_);
  public final static native boolean TCDataSocialPost_hasSubType(long jarg1, TCDataSocialPost jarg1_);
  public final static native String TCDataSocialPost_getSubType(long jarg1, TCDataSocialPost jarg1_);
  public final static native boolean TCDataSocialPost_hasSummaryText(long jarg1, TCDataSocialPost jarg1_);
  public final static native String TCDataSocialPost_getSummaryText(long jarg1, TCDataSocialPost jarg1_);
  public final static native void delete_TCDataSocialPost(long jarg1);
  /**
   * The bundle's cinematic and image are returned as addresses, each behind a has check.
   */
  public final static native boolean TCDataVGoodBundle_hasCinematic(long jarg1, TCDataVGoodBundle jarg1_);
  public final static native long TCDataVGoodBundle_getCinematic(long jarg1, TCDataVGoodBundle jarg1_);
  public final static native boolean TCDataVGoodBundle_hasImage(long jarg1, TCDataVGoodBundle jarg1_);
  public final static native long TCDataVGoodBundle_getImage(long jarg1, TCDataVGoodBundle jarg1_);
  public final static native void delete_TCDataVGoodBundle(long jarg1);
  /**
   * The asset id uses BigInteger for the same unsigned 64-bit reason as the product catalog ids.
   * Engine and type are ints, and the asset path is a String.
   */
  public final static native boolean TCDataVGoodCinematic_hasEngine(long jarg1, TCDataVGoodCinematic jarg1_);
  public final static native int TCDataVGoodCinematic_getEngine(long jarg1, TCDataVGoodCinematic jarg1_);
  public final static native boolean TCDataVGoodCinematic_hasType(long jarg1, TCDataVGoodCinematic jarg1_);
  public final static native int TCDataVGoodCinematic_getType(long jarg1, TCDataVGoodCinematic jarg1_);
  public final static native boolean TCDataVGoodCinematic_hasAssetId(long jarg1, TCDataVGoodCinematic jarg1_);
  public final static native BigInteger TCDataVGoodCinematic_getAssetId(long jarg1, TCDataVGoodCinematic jarg1_);
  public final static native boolean TCDataVGoodCinematic_hasAssetPath(long jarg1, TCDataVGoodCinematic jarg1_);
  public final static native String TCDataVGoodCinematic_getAssetPath(long jarg1, TCDataVGoodCinematic jarg1_);
  public final static native void delete_TCDataVGoodCinematic(long jarg1);
  /**
   * The price value is a float, which holds about seven significant decimal digits. For example,
   * 0.99 is stored as roughly 0.99000001, so display code should format it rather than print the
   * raw value.
   */
  public final static native boolean TCDataVGoodPrice_hasValue(long jarg1, TCDataVGoodPrice jarg1_);
  public final static native float TCDataVGoodPrice_getValue(long jarg1, TCDataVGoodPrice jarg1_);
  public final static native boolean TCDataVGoodPrice_hasLabel(long jarg1, TCDataVGoodPrice jarg1_);
  public final static native String TCDataVGoodPrice_getLabel(long jarg1, TCDataVGoodPrice jarg1_);
  public final static native boolean TCDataVGoodPrice_hasLocalCurrencyCode(long jarg1, TCDataVGoodPrice jarg1_);
  public final static native String TCDataVGoodPrice_getLocalCurrencyCode(long jarg1, TCDataVGoodPrice jarg1_);
  public final static native void delete_TCDataVGoodPrice(long jarg1);
  /**
   * The selector image vector follows the shared vector layout described at AlertVector.
   */
  public final static native void TCDataVGoodSelectorImageVector_clear(long jarg1, TCDataVGoodSelectorImageVector jarg1_);
  public final static native void TCDataVGoodSelectorImageVector_add(long jarg1, TCDataVGoodSelectorImageVector jarg1_, long jarg2, TCDataVGoodSelectorImage jarg2_);
  public final static native long TCDataVGoodSelectorImageVector_get(long jarg1, TCDataVGoodSelectorImageVector jarg1_, int jarg2);
  public final static native void TCDataVGoodSelectorImageVector_set(long jarg1, TCDataVGoodSelectorImageVector jarg1_, int jarg2, long jarg3, TCDataVGoodSelectorImage jarg3_);
  public final static native long TCDataVGoodSelectorImageVector_size(long jarg1, TCDataVGoodSelectorImageVector jarg1_);
  public final static native long TCDataVGoodSelectorImageVector_capacity(long jarg1, TCDataVGoodSelectorImageVector jarg1_);
  public final static native void TCDataVGoodSelectorImageVector_reserve(long jarg1, TCDataVGoodSelectorImageVector jarg1_, long jarg2);
  public final static native boolean TCDataVGoodSelectorImageVector_isEmpty(long jarg1, TCDataVGoodSelectorImageVector jarg1_);
  public final static native long new_TCDataVGoodSelectorImageVector__SWIG_0();
  public final static native long new_TCDataVGoodSelectorImageVector__SWIG_1(long jarg1);
  public final static native void delete_TCDataVGoodSelectorImageVector(long jarg1);
  /**
   * The selector image's type is an int and its path a String, each behind a has check.
   */
  public final static native boolean TCDataVGoodSelectorImage_hasImageType(long jarg1, TCDataVGoodSelectorImage jarg1_);
  public final static native int TCDataVGoodSelectorImage_getImageType(long jarg1, TCDataVGoodSelectorImage jarg1_);
  public final static native boolean TCDataVGoodSelectorImage_hasPath(long jarg1, TCDataVGoodSelectorImage jarg1_);
  public final static native String TCDataVGoodSelectorImage_getPath(long jarg1, TCDataVGoodSelectorImage jarg1_);
  public final static native void delete_TCDataVGoodSelectorImage(long jarg1);
  /**
   * The export handler uses the director layout with a single callback that carries a String.
   */
  public final static native void TCExportConversationHistoryHandler_director_connect(TCExportConversationHistoryHandler obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TCExportConversationHistoryHandler_change_ownership(TCExportConversationHistoryHandler obj, long cptr, boolean take_or_release);
  public final static native void TCExportConversationHistoryHandler_onExportFileReady(long jarg1, TCExportConversationHistoryHandler jarg1_, String jarg2);
  public final static native void TCExportConversationHistoryHandler_onExportFileReadySwigExplicitTCExportConversationHistoryHandler(long jarg1, TCExportConversationHistoryHandler jarg1_, String jarg2);
  public final static native long new_TCExportConversationHistoryHandler();
  public final static native void delete_TCExportConversationHistoryHandler(long jarg1);
  /**
   * These natives pair with the SwigDirector_TCGlobalHandler callbacks at the top: native code
   * reaches Java through those, and Java reaches native code through these. Message arguments
   * travel as a TCDataMessagePointerWrapper address plus proxy.
   */
  public final static native void TCGlobalHandler_director_connect(TCGlobalHandler obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TCGlobalHandler_change_ownership(TCGlobalHandler obj, long cptr, boolean take_or_release);
  public final static native void TCGlobalHandler_onGlobalNewMessageReceived(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_, boolean jarg3, boolean jarg4);
  public final static native void TCGlobalHandler_onGlobalNewMessageReceivedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_, boolean jarg3, boolean jarg4);
  public final static native void TCGlobalHandler_onGlobalMessageStoredToLocalStorage(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_);
  public final static native void TCGlobalHandler_onGlobalMessageStoredToLocalStorageSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_);
  public final static native void TCGlobalHandler_onGlobalMessageReadStatusChanged(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_, String jarg3, boolean jarg4);
  public final static native void TCGlobalHandler_onGlobalMessageReadStatusChangedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_, String jarg3, boolean jarg4);
  public final static native void TCGlobalHandler_onGlobalMessageReadNotificationShouldCancel(long jarg1, TCGlobalHandler jarg1_, String jarg2);
  public final static native void TCGlobalHandler_onGlobalMessageReadNotificationShouldCancelSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_, String jarg2);
  public final static native void TCGlobalHandler_onGlobalMessageSendingStatusChanged(long jarg1, TCGlobalHandler jarg1_);
  public final static native void TCGlobalHandler_onGlobalMessageSendingStatusChangedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_);
  public final static native void TCGlobalHandler_onGlobalMessageSent(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_);
  public final static native void TCGlobalHandler_onGlobalMessageSentSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_);
  public final static native void TCGlobalHandler_onGlobalMessageRetrievingStatusChanged(long jarg1, TCGlobalHandler jarg1_);
  public final static native void TCGlobalHandler_onGlobalMessageRetrievingStatusChangedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_);
  public final static native void TCGlobalHandler_onGlobalUnreadConversationCountChanged(long jarg1, TCGlobalHandler jarg1_);
  public final static native void TCGlobalHandler_onGlobalUnreadConversationCountChangedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_);
  public final static native void TCGlobalHandler_onGlobalUnreadMessageCountChanged(long jarg1, TCGlobalHandler jarg1_, boolean jarg2);
  public final static native void TCGlobalHandler_onGlobalUnreadMessageCountChangedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_, boolean jarg2);
  public final static native void TCGlobalHandler_onGlobalMessageFailedToSend(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_);
  public final static native void TCGlobalHandler_onGlobalMessageFailedToSendSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_);
  /**
   * Both wrappers travel as address plus proxy, with the int between them and the boolean last,
   * the same order the matching SwigDirector callback receives.
   */
  public final static native void TCGlobalHandler_onGlobalMessageForwardResultReturned(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_, int jarg3, long jarg4, TCDataContactVectorConstPointerWrapper jarg4_, boolean jarg5);
  public final static native void TCGlobalHandler_onGlobalMessageForwardResultReturnedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_, int jarg3, long jarg4, TCDataContactVectorConstPointerWrapper jarg4_, boolean jarg5);
  public final static native void TCGlobalHandler_onGlobalMessageShareResultReturned(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_, int jarg3);
  public final static native void TCGlobalHandler_onGlobalMessageShareResultReturnedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_, int jarg3);
  public final static native void TCGlobalHandler_onGlobalMessageContentDownloaded(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_);
  public final static native void TCGlobalHandler_onGlobalMessageContentDownloadedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_, long jarg2, TCDataMessagePointerWrapper jarg2_);
  public final static native void TCGlobalHandler_onGlobalMessagesMigrated(long jarg1, TCGlobalHandler jarg1_);
  public final static native void TCGlobalHandler_onGlobalMessagesMigratedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_);
  public final static native void TCGlobalHandler_onGlobalRecentConversationUpdated(long jarg1, TCGlobalHandler jarg1_);
  public final static native void TCGlobalHandler_onGlobalRecentConversationUpdatedSwigExplicitTCGlobalHandler(long jarg1, TCGlobalHandler jarg1_);
  public final static native long new_TCGlobalHandler();
  public final static native void delete_TCGlobalHandler(long jarg1);
  /**
   * The group chat handler uses the director layout with six callbacks, each carrying a String,
   * with an int added on the two failure cases for invite and kick.
   */
  public final static native void TCGroupChatHandler_director_connect(TCGroupChatHandler obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TCGroupChatHandler_change_ownership(TCGroupChatHandler obj, long cptr, boolean take_or_release);
  public final static native void TCGroupChatHandler_onInviteMoreSucceed(long jarg1, TCGroupChatHandler jarg1_, String jarg2);
  public final static native void TCGroupChatHandler_onInviteMoreSucceedSwigExplicitTCGroupChatHandler(long jarg1, TCGroupChatHandler jarg1_, String jarg2);
  public final static native void TCGroupChatHandler_onInviteMoreFailed(long jarg1, TCGroupChatHandler jarg1_, String jarg2, int jarg3);
  public final static native void TCGroupChatHandler_onInviteMoreFailedSwigExplicitTCGroupChatHandler(long jarg1, TCGroupChatHandler jarg1_, String jarg2, int jarg3);
  public final static native void TCGroupChatHandler_onKickSucceed(long jarg1, TCGroupChatHandler jarg1_, String jarg2);
  public final static native void TCGroupChatHandler_onKickSucceedSwigExplicitTCGroupChatHandler(long jarg1, TCGroupChatHandler jarg1_, String jarg2);
  public final static native void TCGroupChatHandler_onKickFailed(long jarg1, TCGroupChatHandler jarg1_, String jarg2, int jarg3);
  public final static native void TCGroupChatHandler_onKickFailedSwigExplicitTCGroupChatHandler(long jarg1, TCGroupChatHandler jarg1_, String jarg2, int jarg3);
  public final static native void TCGroupChatHandler_onFailureToLeaveGroupChat(long jarg1, TCGroupChatHandler jarg1_, String jarg2);
  public final static native void TCGroupChatHandler_onFailureToLeaveGroupChatSwigExplicitTCGroupChatHandler(long jarg1, TCGroupChatHandler jarg1_, String jarg2);
  public final static native void TCGroupChatHandler_onSuccessToLeaveGroupChat(long jarg1, TCGroupChatHandler jarg1_, String jarg2);
  public final static native void TCGroupChatHandler_onSuccessToLeaveGroupChatSwigExplicitTCGroupChatHandler(long jarg1, TCGroupChatHandler jarg1_, String jarg2);
  public final static native long new_TCGroupChatHandler();
  public final static native void delete_TCGroupChatHandler(long jarg1);
  /**
   * The suffix number of an overload does not follow its argument count.
   * onPhotoSharingWidgetOpen__SWIG_0 takes one int after the object and __SWIG_1 takes three,
   * while onContactsSelect__SWIG_0 takes three and __SWIG_1 takes two.
   */
  public final static native void TCPhotoSharingBIEventsLogger_onPhotoSharingWidgetOpen__SWIG_0(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2);
  public final static native void TCPhotoSharingBIEventsLogger_onPhotoSharingWidgetOpen__SWIG_1(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void TCPhotoSharingBIEventsLogger_onPhotoSharingWidgetClose(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2);
  public final static native void TCPhotoSharingBIEventsLogger_onPhotoSharingGalleryViewOpen(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2);
  public final static native void TCPhotoSharingBIEventsLogger_onPhotoSharingFullscreenPreviewOpen(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2);
  public final static native void TCPhotoSharingBIEventsLogger_onPhotoSharingAssetSelect__SWIG_0(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2, int jarg3);
  public final static native void TCPhotoSharingBIEventsLogger_onPhotoSharingAssetSelect__SWIG_1(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2);
  public final static native void TCPhotoSharingBIEventsLogger_onContactsSelect__SWIG_0(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2, int jarg3, int jarg4);
  public final static native void TCPhotoSharingBIEventsLogger_onContactsSelect__SWIG_1(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2, int jarg3);
  /**
   * onClickSend's two forms differ by one trailing int: five ints versus four.
   */
  public final static native void TCPhotoSharingBIEventsLogger_onClickSend__SWIG_0(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native void TCPhotoSharingBIEventsLogger_onClickSend__SWIG_1(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void TCPhotoSharingBIEventsLogger_onClickBannerRetry(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2);
  public final static native void TCPhotoSharingBIEventsLogger_onClickBannerCancel(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2);
  public final static native void TCPhotoSharingBIEventsLogger_onShareSuccess(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2, int jarg3);
  public final static native void TCPhotoSharingBIEventsLogger_onShareFail(long jarg1, TCPhotoSharingBIEventsLogger jarg1_, int jarg2, int jarg3, int jarg4);
  /**
   * The logger has a destructor but no constructor here. Its address comes from
   * TCService_getPhotoSharingBIEventsLogger.
   */
  public final static native void delete_TCPhotoSharingBIEventsLogger(long jarg1);
  /**
   * The playback handler uses the director layout. Its four callbacks match the
   * SwigDirector_TCPlayAudioMessageHandler methods above.
   */
  public final static native void TCPlayAudioMessageHandler_director_connect(TCPlayAudioMessageHandler obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TCPlayAudioMessageHandler_change_ownership(TCPlayAudioMessageHandler obj, long cptr, boolean take_or_release);
  public final static native void TCPlayAudioMessageHandler_onPlayAudioStarted(long jarg1, TCPlayAudioMessageHandler jarg1_, int jarg2);
  public final static native void TCPlayAudioMessageHandler_onPlayAudioStartedSwigExplicitTCPlayAudioMessageHandler(long jarg1, TCPlayAudioMessageHandler jarg1_, int jarg2);
  public final static native void TCPlayAudioMessageHandler_onPlayAudioStopped(long jarg1, TCPlayAudioMessageHandler jarg1_, int jarg2);
  public final static native void TCPlayAudioMessageHandler_onPlayAudioStoppedSwigExplicitTCPlayAudioMessageHandler(long jarg1, TCPlayAudioMessageHandler jarg1_, int jarg2);
  public final static native void TCPlayAudioMessageHandler_onPlayAudioProgressChanged(long jarg1, TCPlayAudioMessageHandler jarg1_, int jarg2, int jarg3);
  public final static native void TCPlayAudioMessageHandler_onPlayAudioProgressChangedSwigExplicitTCPlayAudioMessageHandler(long jarg1, TCPlayAudioMessageHandler jarg1_, int jarg2, int jarg3);
  public final static native void TCPlayAudioMessageHandler_onPlayAudioFailed(long jarg1, TCPlayAudioMessageHandler jarg1_, int jarg2, int jarg3);
  public final static native void TCPlayAudioMessageHandler_onPlayAudioFailedSwigExplicitTCPlayAudioMessageHandler(long jarg1, TCPlayAudioMessageHandler jarg1_, int jarg2, int jarg3);
  public final static native long new_TCPlayAudioMessageHandler();
  public final static native void delete_TCPlayAudioMessageHandler(long jarg1);
  /**
   * The recording handler uses the director layout. Its three callbacks match the
   * SwigDirector_TCRecordAudioMessageHandler methods above.
   */
  public final static native void TCRecordAudioMessageHandler_director_connect(TCRecordAudioMessageHandler obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TCRecordAudioMessageHandler_change_ownership(TCRecordAudioMessageHandler obj, long cptr, boolean take_or_release);
  public final static native void TCRecordAudioMessageHandler_onRecordAudioStarted(long jarg1, TCRecordAudioMessageHandler jarg1_);
  public final static native void TCRecordAudioMessageHandler_onRecordAudioStartedSwigExplicitTCRecordAudioMessageHandler(long jarg1, TCRecordAudioMessageHandler jarg1_);
  public final static native void TCRecordAudioMessageHandler_onRecordAudioStopped(long jarg1, TCRecordAudioMessageHandler jarg1_, int jarg2);
  public final static native void TCRecordAudioMessageHandler_onRecordAudioStoppedSwigExplicitTCRecordAudioMessageHandler(long jarg1, TCRecordAudioMessageHandler jarg1_, int jarg2);
  public final static native void TCRecordAudioMessageHandler_onRecordAudioLevelChanged(long jarg1, TCRecordAudioMessageHandler jarg1_, int jarg2);
  public final static native void TCRecordAudioMessageHandler_onRecordAudioLevelChangedSwigExplicitTCRecordAudioMessageHandler(long jarg1, TCRecordAudioMessageHandler jarg1_, int jarg2);
  public final static native long new_TCRecordAudioMessageHandler();
  public final static native void delete_TCRecordAudioMessageHandler(long jarg1);
  /**
   * These two constants take no object argument, so they can be read before any service address
   * exists. Each read crosses JNI, so code that reads one in a loop can cache the int.
   */
  public final static native int TCService_DEFAULT_MESSAGE_TABLE_get();
  public final static native int TCService_DEFAULT_AFFIXED_CONTEXT_get();
  /**
   * The temporary-capture cleanup and wallpaper settings are plain getters returning double,
   * boolean or int.
   */
  public final static native double TCService_getTemporaryCaptureFilesCleanupThreshold(long jarg1, TCService jarg1_);
  public final static native boolean TCService_getTemporaryCaptureFilesCleanupEnabled(long jarg1, TCService jarg1_);
  public final static native boolean TCService_getWallpaperEnabledGlobally(long jarg1, TCService jarg1_);
  public final static native int TCService_getWallpaperDefaultMode(long jarg1, TCService jarg1_);
  public final static native double TCService_getWallpaperBlurFactor(long jarg1, TCService jarg1_);
  public final static native double TCService_getWallpaperLightnessThreshold(long jarg1, TCService jarg1_);
  public final static native double TCService_getWallpaperLightnessFactor(long jarg1, TCService jarg1_);
  public final static native void TCService_setWallpaperPermissionAlreadyAnswered(long jarg1, TCService jarg1_, boolean jarg2);
  public final static native boolean TCService_getWallpaperPermissionAlreadyAnswered(long jarg1, TCService jarg1_);
  /**
   * A wallpaper can be set from a file path, given as two Strings, or from an existing message,
   * given as a String and an int. The per-conversation mode setter takes the conversation String
   * first, while the default-mode setter takes only an int.
   */
  public final static native void TCService_setWallpaperForConversationFromPath(long jarg1, TCService jarg1_, String jarg2, String jarg3);
  public final static native void TCService_setWallpaperForConversationFromMessage(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_setWallpaperModeForConversation(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_setWallpaperDefaultMode(long jarg1, TCService jarg1_, int jarg2);
  /**
   * getSelfInfo returns an address the caller must wrap.
   */
  public final static native long TCService_getSelfInfo(long jarg1, TCService jarg1_);
  public final static native int TCService_getTotalReceivedMessageCount(long jarg1, TCService jarg1_, String jarg2);
  /**
   * Prefetch has two forms, the shorter one dropping the trailing int.
   */
  public final static native void TCService_tryPrefetchMoreConversationMessages__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void TCService_tryPrefetchMoreConversationMessages__SWIG_1(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  /**
   * The V2 table update drops trailing arguments one at a time: __SWIG_0 takes a String, int,
   * boolean and int, __SWIG_1 the first three and __SWIG_2 the first two. For an omitted argument,
   * the native declaration's default value is used. Each form returns an address.
   */
  public final static native long TCService_tryUpdateConversationMessageTableV2__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3, boolean jarg4, int jarg5);
  public final static native long TCService_tryUpdateConversationMessageTableV2__SWIG_1(long jarg1, TCService jarg1_, String jarg2, int jarg3, boolean jarg4);
  public final static native long TCService_tryUpdateConversationMessageTableV2__SWIG_2(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  /**
   * The non-V2 table update also returns an address and has two forms.
   * tryUpdateConversationMessage instead returns a boolean.
   */
  public final static native long TCService_tryUpdateConversationMessageTable__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native long TCService_tryUpdateConversationMessageTable__SWIG_1(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native boolean TCService_tryUpdateConversationMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native boolean TCService_tryUpdateConversationMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  /**
   * The summary-table update returns a boolean. One of its forms takes no argument besides the
   * service.
   */
  public final static native boolean TCService_tryUpdateConversationSummaryTable__SWIG_0(long jarg1, TCService jarg1_, int jarg2);
  public final static native boolean TCService_tryUpdateConversationSummaryTable__SWIG_1(long jarg1, TCService jarg1_);
  /**
   * The table size is an int. A summary can be fetched by int position or by String id, and both
   * lookups return an address.
   */
  public final static native int TCService_getConversationSummaryTableSize(long jarg1, TCService jarg1_);
  public final static native long TCService_getConversationSummary(long jarg1, TCService jarg1_, int jarg2);
  public final static native long TCService_getConversationSummaryById(long jarg1, TCService jarg1_, String jarg2);
  public final static native String TCService_getConversatonIdBeingDeleted(long jarg1, TCService jarg1_);
  /**
   * The six filter overloads drop trailing arguments one at a time. __SWIG_0 takes String, String,
   * int and three booleans, and __SWIG_5 takes only the first String. For example, __SWIG_3 passes
   * two Strings and an int, and the three booleans take whatever defaults the native declaration
   * gives them.
   */
  public final static native void TCService_filterConversationSummaryTable__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native void TCService_filterConversationSummaryTable__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, boolean jarg5, boolean jarg6);
  public final static native void TCService_filterConversationSummaryTable__SWIG_2(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, boolean jarg5);
  public final static native void TCService_filterConversationSummaryTable__SWIG_3(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native void TCService_filterConversationSummaryTable__SWIG_4(long jarg1, TCService jarg1_, String jarg2, String jarg3);
  public final static native void TCService_filterConversationSummaryTable__SWIG_5(long jarg1, TCService jarg1_, String jarg2);
  /**
   * Clearing the filter takes an optional boolean.
   */
  public final static native void TCService_clearFilterForConversationSummaryTable__SWIG_0(long jarg1, TCService jarg1_, boolean jarg2);
  public final static native void TCService_clearFilterForConversationSummaryTable__SWIG_1(long jarg1, TCService jarg1_);
  /**
   * The snapshot variants take the same six argument shapes as the filter calls but return an
   * address instead of void.
   */
  public final static native long TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native long TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, boolean jarg5, boolean jarg6);
  public final static native long TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_2(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, boolean jarg5);
  public final static native long TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_3(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native long TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_4(long jarg1, TCService jarg1_, String jarg2, String jarg3);
  public final static native long TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_5(long jarg1, TCService jarg1_, String jarg2);
  /**
   * The table size returns a long and takes a String with an optional int.
   * getConversationMessageIndex returns an int and takes a String, an int and an optional second
   * int.
   */
  public final static native long TCService_getConversationMessageTableSize__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native long TCService_getConversationMessageTableSize__SWIG_1(long jarg1, TCService jarg1_, String jarg2);
  public final static native int TCService_getLoadMoreMessagesStatus__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native int TCService_getLoadMoreMessagesStatus__SWIG_1(long jarg1, TCService jarg1_, String jarg2);
  public final static native boolean TCService_hasMoreConversationMessages__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native boolean TCService_hasMoreConversationMessages__SWIG_1(long jarg1, TCService jarg1_, String jarg2);
  /**
   * Lookups by id and by position each take a String and an int, with an optional second int, and
   * return an address.
   */
  public final static native long TCService_getConversationMessageById__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native long TCService_getConversationMessageById__SWIG_1(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native long TCService_getConversationMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native long TCService_getConversationMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native int TCService_getConversationMessageIndex__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native int TCService_getConversationMessageIndex__SWIG_1(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  /**
   * Deleting, preparing for preview and downloading a single message each take a conversation
   * String and an int, and return nothing.
   */
  public final static native void TCService_deleteConversationMessage(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_prepareMessageForPreview(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_downloadMessageContent(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  /**
   * The retrieval status is an int, and the unread conversation ids come back as an address.
   */
  public final static native int TCService_getMessageRetrievalStatus(long jarg1, TCService jarg1_);
  public final static native long TCService_getUnreadConversationIDs(long jarg1, TCService jarg1_);
  public final static native int TCService_getUnreadConversatonCount(long jarg1, TCService jarg1_);
  public final static native int TCService_getUnreadSocialNotifCount(long jarg1, TCService jarg1_);
  /**
   * The liked-message lookup takes a conversation String and an int and returns an address. The
   * two logger getters return addresses for the logger types below.
   */
  public final static native long TCService_getLikedConversationMessageByLikeMessageId(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native long TCService_getTextStyleBIEventsLogger(long jarg1, TCService jarg1_);
  public final static native long TCService_getPhotoSharingBIEventsLogger(long jarg1, TCService jarg1_);
  /**
   * Entering a conversation and making it visible each have three forms, dropping up to two
   * trailing ints. Leaving it and hiding it each have two forms with an optional int.
   */
  public final static native void TCService_onEnteringConversation__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void TCService_onEnteringConversation__SWIG_1(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void TCService_onEnteringConversation__SWIG_2(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_onLeavingConversation__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_onLeavingConversation__SWIG_1(long jarg1, TCService jarg1_, String jarg2);
  public final static native void TCService_onUserTyping(long jarg1, TCService jarg1_, String jarg2);
  /**
   * Network activities are passed as a StringVector address plus proxy.
   */
  public final static native void TCService_updateNetworkActivities(long jarg1, TCService jarg1_, long jarg2, StringVector jarg2_);
  public final static native void TCService_onProximityStateChanged(long jarg1, TCService jarg1_, boolean jarg2);
  public final static native void TCService_nameGroupChat(long jarg1, TCService jarg1_, String jarg2, String jarg3);
  public final static native void TCService_onConversationVisible__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void TCService_onConversationVisible__SWIG_1(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void TCService_onConversationVisible__SWIG_2(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_onConversationHidden__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_onConversationHidden__SWIG_1(long jarg1, TCService jarg1_, String jarg2);
  public final static native int TCService_getTextStyleColorPickerAppearance(long jarg1, TCService jarg1_);
  public final static native boolean TCService_isTextStyleEnabled(long jarg1, TCService jarg1_);
  /**
   * The maximum selection count takes an int and an optional String.
   */
  public final static native int TCService_getMaxSelectionCount__SWIG_0(long jarg1, TCService jarg1_, int jarg2, String jarg3);
  public final static native int TCService_getMaxSelectionCount__SWIG_1(long jarg1, TCService jarg1_, int jarg2);
  public final static native int TCService_getDrawerGalleryIconMode(long jarg1, TCService jarg1_);
  /**
   * The audio and video limits come back as int milliseconds. An int holds at most 2147483647 ms,
   * which is about 24.8 days.
   */
  public final static native int TCService_getMaxAudioRecordDurationInMs(long jarg1, TCService jarg1_);
  public final static native int TCService_getMaxVideoRecordDurationInMs(long jarg1, TCService jarg1_);
  public final static native int TCService_getMaxGroupMemberCount(long jarg1, TCService jarg1_);
  public final static native boolean TCService_getImageMessageFaceDetectionEnabled(long jarg1, TCService jarg1_);
  /**
   * Saving and cancelling both take the conversation String and an IntVector as address plus
   * proxy. The result type with a percentage field is the one delivered by
   * onConversationSaveContentOperationResult above.
   */
  public final static native void TCService_saveMessageContentsToDevice(long jarg1, TCService jarg1_, String jarg2, long jarg3, IntVector jarg3_);
  public final static native void TCService_cancelSaveMessageContentOperation(long jarg1, TCService jarg1_, String jarg2, long jarg3, IntVector jarg3_);
  public final static native void TCService_setAppCommunicationContext(long jarg1, TCService jarg1_, int jarg2);
  public final static native void TCService_logPictureSource(long jarg1, TCService jarg1_, int jarg2, int jarg3, int jarg4);
  /**
   * Every recording control takes only the service, except sending the last recording, which also
   * takes a String. isRecordingAudioMessage reports the current state, and
   * getLastRecordedAudioMessage returns an address.
   */
  public final static native void TCService_prepareForAudioMessage(long jarg1, TCService jarg1_);
  public final static native void TCService_stopPrepareForAudioMessage(long jarg1, TCService jarg1_);
  public final static native void TCService_startRecordAudioMessage(long jarg1, TCService jarg1_);
  public final static native void TCService_stopRecordAudioMessage(long jarg1, TCService jarg1_);
  public final static native void TCService_cancelRecordAudioMessage(long jarg1, TCService jarg1_);
  public final static native void TCService_sendLastRecordedAudioMessage(long jarg1, TCService jarg1_, String jarg2);
  public final static native boolean TCService_isRecordingAudioMessage(long jarg1, TCService jarg1_);
  public final static native long TCService_getLastRecordedAudioMessage(long jarg1, TCService jarg1_);
  /**
   * Registration passes the handler's address and its proxy. The clear call takes no handler, so
   * it does not name which handler it removes.
   */
  public final static native void TCService_registerTCRecordAudioMessageHandler(long jarg1, TCService jarg1_, long jarg2, TCRecordAudioMessageHandler jarg2_);
  public final static native void TCService_clearTCRecordAudioMessageHandler(long jarg1, TCService jarg1_);
  /**
   * The stop calls take only the service. The two toggles take a String and an int.
   * isPlayingAudioMessage reports the current state.
   */
  public final static native void TCService_stopPlayingAudioMessageIfAny(long jarg1, TCService jarg1_);
  public final static native void TCService_stopPlayingOrRecordingAudioMessageIfAny(long jarg1, TCService jarg1_);
  public final static native void TCService_togglePlayAudioFile(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_togglePlayAudioMessage(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native boolean TCService_isPlayingAudioMessage(long jarg1, TCService jarg1_);
  /**
   * As with recording, registration takes the handler's address and proxy, while the clear call
   * takes no handler.
   */
  public final static native void TCService_registerTCPlayAudioMessageHandler(long jarg1, TCService jarg1_, long jarg2, TCPlayAudioMessageHandler jarg2_);
  public final static native void TCService_clearTCPlayAudioMessageHandler(long jarg1, TCService jarg1_);
  /**
   * A push conversation id is set as a String. getUpdatedConversationId maps one String to
   * another.
   */
  public final static native void TCService_setConversationIdFromPush(long jarg1, TCService jarg1_, String jarg2);
  public final static native String TCService_getUpdatedConversationId(long jarg1, TCService jarg1_, String jarg2);
  /**
   * sendTextMessage has eight forms in two families. __SWIG_0 to __SWIG_4 shrink from String,
   * String, KeyValuePairVector, int, String, boolean, boolean down to just the two Strings.
   * __SWIG_5 to __SWIG_7 insert a TCTextStyle after the two Strings. __SWIG_4 and __SWIG_7 differ
   * only by that style argument.
   */
  public final static native void TCService_sendTextMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, long jarg4, KeyValuePairVector jarg4_, int jarg5, String jarg6, boolean jarg7, boolean jarg8);
  public final static native void TCService_sendTextMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, long jarg4, KeyValuePairVector jarg4_, int jarg5, String jarg6);
  public final static native void TCService_sendTextMessage__SWIG_2(long jarg1, TCService jarg1_, String jarg2, String jarg3, long jarg4, KeyValuePairVector jarg4_, int jarg5);
  public final static native void TCService_sendTextMessage__SWIG_3(long jarg1, TCService jarg1_, String jarg2, String jarg3, long jarg4, KeyValuePairVector jarg4_);
  public final static native void TCService_sendTextMessage__SWIG_4(long jarg1, TCService jarg1_, String jarg2, String jarg3);
  public final static native void TCService_sendTextMessage__SWIG_5(long jarg1, TCService jarg1_, String jarg2, String jarg3, long jarg4, TCTextStyle jarg4_, long jarg5, KeyValuePairVector jarg5_, int jarg6, String jarg7, boolean jarg8, boolean jarg9);
  public final static native void TCService_sendTextMessage__SWIG_6(long jarg1, TCService jarg1_, String jarg2, String jarg3, long jarg4, TCTextStyle jarg4_, long jarg5, KeyValuePairVector jarg5_, int jarg6, String jarg7);
  public final static native void TCService_sendTextMessage__SWIG_7(long jarg1, TCService jarg1_, String jarg2, String jarg3, long jarg4, TCTextStyle jarg4_);
  /**
   * The seven picture forms are each one argument shorter than the last. __SWIG_0 ends with a long
   * followed by three doubles, and __SWIG_6 stops after three Strings and two ints. For example,
   * __SWIG_3 passes everything up to the long and leaves all three doubles to their native
   * defaults.
   */
  public final static native void TCService_sendPictureMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, boolean jarg7, int jarg8, long jarg9, double jarg10, double jarg11, double jarg12);
  public final static native void TCService_sendPictureMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, boolean jarg7, int jarg8, long jarg9, double jarg10, double jarg11);
  public final static native void TCService_sendPictureMessage__SWIG_2(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, boolean jarg7, int jarg8, long jarg9, double jarg10);
  public final static native void TCService_sendPictureMessage__SWIG_3(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, boolean jarg7, int jarg8, long jarg9);
  public final static native void TCService_sendPictureMessage__SWIG_4(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, boolean jarg7, int jarg8);
  public final static native void TCService_sendPictureMessage__SWIG_5(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, boolean jarg7);
  public final static native void TCService_sendPictureMessage__SWIG_6(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6);
  /**
   * The dimension update takes a conversation String and three ints.
   */
  public final static native void TCService_updatePictureMessageDimension(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4, int jarg5);
  /**
   * There are five location forms. __SWIG_4 passes only the conversation String and two doubles,
   * and each longer form adds one more trailing value, up to three Strings and an int.
   */
  public final static native void TCService_sendLocationMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, double jarg3, double jarg4, String jarg5, String jarg6, String jarg7, int jarg8);
  public final static native void TCService_sendLocationMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, double jarg3, double jarg4, String jarg5, String jarg6, String jarg7);
  public final static native void TCService_sendLocationMessage__SWIG_2(long jarg1, TCService jarg1_, String jarg2, double jarg3, double jarg4, String jarg5, String jarg6);
  public final static native void TCService_sendLocationMessage__SWIG_3(long jarg1, TCService jarg1_, String jarg2, double jarg3, double jarg4, String jarg5);
  public final static native void TCService_sendLocationMessage__SWIG_4(long jarg1, TCService jarg1_, String jarg2, double jarg3, double jarg4);
  public final static native void TCService_updateLocationMessageThumbnailPath(long jarg1, TCService jarg1_, String jarg2, int jarg3, String jarg4);
  /**
   * Deleting history takes a String. Deleting a conversation takes a String and an optional
   * boolean. The all-conversations delete takes only the service.
   */
  public final static native void TCService_deleteConversationHistory(long jarg1, TCService jarg1_, String jarg2);
  public final static native void TCService_deleteConversation__SWIG_0(long jarg1, TCService jarg1_, String jarg2, boolean jarg3);
  public final static native void TCService_deleteConversation__SWIG_1(long jarg1, TCService jarg1_, String jarg2);
  public final static native void TCService_deleteMessagesAmongAllConversationsSync(long jarg1, TCService jarg1_);
  /**
   * The recent-messages call takes two ints and returns an address.
   */
  public final static native long TCService_getRecentMessagesAmongAllConversationsSync(long jarg1, TCService jarg1_, int jarg2, int jarg3);
  public final static native void TCService_clearTCBadgeAmongAllConversations(long jarg1, TCService jarg1_);
  public final static native void TCService_setStrangerConversationRelation(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_setUseNewChatHistoryDesign(long jarg1, TCService jarg1_);
  public final static native void TCService_exportConversationHistoryToFile(long jarg1, TCService jarg1_, String jarg2, String jarg3);
  public final static native void TCService_stopConversationHistoryExport(long jarg1, TCService jarg1_);
  /**
   * The system and social system conversation ids both come back as Strings.
   */
  public final static native String TCService_getSystemConversationId(long jarg1, TCService jarg1_);
  public final static native String TCService_getSocialSystemConversationId(long jarg1, TCService jarg1_);
  /**
   * A one-to-one conversation is created from two Strings and one or two ints, and the call
   * returns a String.
   */
  public final static native String TCService_createOneToOneConversation__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5);
  public final static native String TCService_createOneToOneConversation__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4);
  /**
   * The Sync form returns a String, while createGroupChat returns void with the same arguments:
   * three StringVectors and, optionally, TCApplicationProperties. Callers of the void form can
   * learn the outcome only through a callback, and TCCreateGroupChatHandler is the handler type
   * with creation success and failure.
   */
  public final static native String TCService_createGroupChatSync__SWIG_0(long jarg1, TCService jarg1_, long jarg2, StringVector jarg2_, long jarg3, StringVector jarg3_, long jarg4, StringVector jarg4_, long jarg5, TCApplicationProperties jarg5_);
  public final static native String TCService_createGroupChatSync__SWIG_1(long jarg1, TCService jarg1_, long jarg2, StringVector jarg2_, long jarg3, StringVector jarg3_, long jarg4, StringVector jarg4_);
  public final static native void TCService_createGroupChat__SWIG_0(long jarg1, TCService jarg1_, long jarg2, StringVector jarg2_, long jarg3, StringVector jarg3_, long jarg4, StringVector jarg4_, long jarg5, TCApplicationProperties jarg5_);
  public final static native void TCService_createGroupChat__SWIG_1(long jarg1, TCService jarg1_, long jarg2, StringVector jarg2_, long jarg3, StringVector jarg3_, long jarg4, StringVector jarg4_);
  /**
   * Invite takes the group's String and three StringVectors. Kick takes the String and two.
   * Leaving takes the String alone.
   */
  public final static native void TCService_inviteToGroupChat(long jarg1, TCService jarg1_, String jarg2, long jarg3, StringVector jarg3_, long jarg4, StringVector jarg4_, long jarg5, StringVector jarg5_);
  public final static native void TCService_kickFromGroupChat(long jarg1, TCService jarg1_, String jarg2, long jarg3, StringVector jarg3_, long jarg4, StringVector jarg4_);
  public final static native void TCService_leaveGroupChat(long jarg1, TCService jarg1_, String jarg2);
  /**
   * Accepting a chat request takes a single String.
   */
  public final static native void TCService_sendAcceptChatRequestMessage(long jarg1, TCService jarg1_, String jarg2);
  /**
   * These two checks take only the service and return booleans.
   */
  public final static native boolean TCService_isFailedToSendAnyMessage(long jarg1, TCService jarg1_);
  public final static native boolean TCService_isSendingAnyMessageNow(long jarg1, TCService jarg1_);
  /**
   * isConversationCreated takes one String or two. The group and initializing checks take a
   * String, and the initializing check has an optional int.
   */
  public final static native boolean TCService_isConversationCreated__SWIG_0(long jarg1, TCService jarg1_, String jarg2);
  public final static native boolean TCService_isConversationCreated__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3);
  public final static native boolean TCService_isGroupConversation(long jarg1, TCService jarg1_, String jarg2);
  public final static native boolean TCService_isConversationInitializing__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native boolean TCService_isConversationInitializing__SWIG_1(long jarg1, TCService jarg1_, String jarg2);
  /**
   * The snapshot and loading checks take only the service.
   */
  public final static native boolean TCService_isInitalizedFromSnapshot(long jarg1, TCService jarg1_);
  public final static native boolean TCService_isLoadingConversationSummaryNow(long jarg1, TCService jarg1_);
  /**
   * The tag is returned as a long, from a single String.
   */
  public final static native long TCService_genBiTag(long jarg1, TCService jarg1_, String jarg2);
  /**
   * The nearby lookup takes a String and four ints and returns an address.
   */
  public final static native long TCService_getNearbyConversationMessages(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native long TCService_getTangoUserInfo(long jarg1, TCService jarg1_, String jarg2);
  /**
   * The total unread count takes an optional boolean.
   */
  public final static native int TCService_getTotalUnreadMessageCount__SWIG_0(long jarg1, TCService jarg1_, boolean jarg2);
  public final static native int TCService_getTotalUnreadMessageCount__SWIG_1(long jarg1, TCService jarg1_);
  /**
   * Conversation handlers register under a conversation String with an optional trailing int.
   * Clearing takes the same String, handler and optional int, so a clear call can name exactly the
   * registration it undoes.
   */
  public final static native void TCService_registerConversationHandler__SWIG_0(long jarg1, TCService jarg1_, String jarg2, long jarg3, TCConversationHandler jarg3_, int jarg4);
  public final static native void TCService_registerConversationHandler__SWIG_1(long jarg1, TCService jarg1_, String jarg2, long jarg3, TCConversationHandler jarg3_);
  public final static native void TCService_clearConversationHandler__SWIG_0(long jarg1, TCService jarg1_, String jarg2, long jarg3, TCConversationHandler jarg3_, int jarg4);
  public final static native void TCService_clearConversationHandler__SWIG_1(long jarg1, TCService jarg1_, String jarg2, long jarg3, TCConversationHandler jarg3_);
  /**
   * The summary, group-creation, export, global and util handlers register and clear with only the
   * handler's address and proxy. The group chat handler also takes a String.
   */
  public final static native void TCService_registerConversationSummaryHandler(long jarg1, TCService jarg1_, long jarg2, TCConversationSummaryHandler jarg2_);
  public final static native void TCService_clearConversationSummaryHandler(long jarg1, TCService jarg1_, long jarg2, TCConversationSummaryHandler jarg2_);
  public final static native void TCService_registerCreateGroupChatHandler(long jarg1, TCService jarg1_, long jarg2, TCCreateGroupChatHandler jarg2_);
  public final static native void TCService_clearCreateGroupChatHandler(long jarg1, TCService jarg1_, long jarg2, TCCreateGroupChatHandler jarg2_);
  public final static native void TCService_registerExportConversationHistoryHandler(long jarg1, TCService jarg1_, long jarg2, TCExportConversationHistoryHandler jarg2_);
  public final static native void TCService_clearExportConversationHistoryHandler(long jarg1, TCService jarg1_, long jarg2, TCExportConversationHistoryHandler jarg2_);
  public final static native void TCService_registerGlobalHandler(long jarg1, TCService jarg1_, long jarg2, TCGlobalHandler jarg2_);
  public final static native void TCService_clearGlobalHandler(long jarg1, TCService jarg1_, long jarg2, TCGlobalHandler jarg2_);
  public final static native void TCService_registerGroupChatHandler(long jarg1, TCService jarg1_, String jarg2, long jarg3, TCGroupChatHandler jarg3_);
  public final static native void TCService_clearGroupChatHandler(long jarg1, TCService jarg1_, String jarg2, long jarg3, TCGroupChatHandler jarg3_);
  public final static native void TCService_registerTCUtilHandler(long jarg1, TCService jarg1_, long jarg2, TCUtilHandler jarg2_);
  public final static native void TCService_clearTCUtilHandler(long jarg1, TCService jarg1_, long jarg2, TCUtilHandler jarg2_);
  /**
   * forwardMessage takes a single int, while forwardMessages takes an IntVector. Both take three
   * StringVectors after a String and return void.
   */
  public final static native void TCService_forwardMessage(long jarg1, TCService jarg1_, String jarg2, int jarg3, String jarg4, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_, long jarg7, StringVector jarg7_);
  public final static native void TCService_forwardMessages(long jarg1, TCService jarg1_, String jarg2, long jarg3, IntVector jarg3_, String jarg4, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_, long jarg7, StringVector jarg7_);
  /**
   * The social post forward has five forms, starting with a long and a String, and drops trailing
   * arguments from a KeyValuePairVector, String and int down to two StringVectors.
   */
  public final static native void TCService_forwardSocialPostMessage__SWIG_0(long jarg1, TCService jarg1_, long jarg2, String jarg3, long jarg4, StringVector jarg4_, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_, long jarg7, KeyValuePairVector jarg7_, String jarg8, int jarg9);
  public final static native void TCService_forwardSocialPostMessage__SWIG_1(long jarg1, TCService jarg1_, long jarg2, String jarg3, long jarg4, StringVector jarg4_, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_, long jarg7, KeyValuePairVector jarg7_, String jarg8);
  public final static native void TCService_forwardSocialPostMessage__SWIG_2(long jarg1, TCService jarg1_, long jarg2, String jarg3, long jarg4, StringVector jarg4_, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_, long jarg7, KeyValuePairVector jarg7_);
  public final static native void TCService_forwardSocialPostMessage__SWIG_3(long jarg1, TCService jarg1_, long jarg2, String jarg3, long jarg4, StringVector jarg4_, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_);
  public final static native void TCService_forwardSocialPostMessage__SWIG_4(long jarg1, TCService jarg1_, long jarg2, String jarg3, long jarg4, StringVector jarg4_, long jarg5, StringVector jarg5_);
  /**
   * A resend takes a conversation String and an int.
   */
  public final static native void TCService_resendMessage(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  /**
   * The audio-by-URL send has three forms. An optional KeyValuePairVector and an optional int
   * follow four Strings and an int.
   */
  public final static native void TCService_sendAudioMessageWithURL__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6, long jarg7, KeyValuePairVector jarg7_, int jarg8);
  public final static native void TCService_sendAudioMessageWithURL__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6, long jarg7, KeyValuePairVector jarg7_);
  public final static native void TCService_sendAudioMessageWithURL__SWIG_2(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6);
  /**
   * The email gateway verification takes one String. The follow notification takes a String and an
   * optional int.
   */
  public final static native void TCService_sendEmailGatewayVerification(long jarg1, TCService jarg1_, String jarg2);
  public final static native void TCService_sendFollowNotification__SWIG_0(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_sendFollowNotification__SWIG_1(long jarg1, TCService jarg1_, String jarg2);
  /**
   * A like takes a String, two ints and a String. A mood message takes three Strings and an
   * optional int.
   */
  public final static native void TCService_sendLikeMessage(long jarg1, TCService jarg1_, String jarg2, int jarg3, int jarg4, String jarg5);
  public final static native void TCService_sendMoodMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native void TCService_sendMoodMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * sendMusicMessage has two families. __SWIG_0 to __SWIG_2 take three Strings with an optional
   * KeyValuePairVector and int. __SWIG_3 to __SWIG_6 add two or three StringVectors after the
   * Strings.
   */
  public final static native void TCService_sendMusicMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, KeyValuePairVector jarg5_, int jarg6);
  public final static native void TCService_sendMusicMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, KeyValuePairVector jarg5_);
  public final static native void TCService_sendMusicMessage__SWIG_2(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native void TCService_sendMusicMessage__SWIG_3(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_, long jarg7, StringVector jarg7_, long jarg8, KeyValuePairVector jarg8_, int jarg9);
  public final static native void TCService_sendMusicMessage__SWIG_4(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_, long jarg7, StringVector jarg7_, long jarg8, KeyValuePairVector jarg8_);
  public final static native void TCService_sendMusicMessage__SWIG_5(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_, long jarg7, StringVector jarg7_);
  public final static native void TCService_sendMusicMessage__SWIG_6(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_);
  /**
   * The picture-by-URL send takes four Strings and two ints, with an optional third int.
   */
  public final static native void TCService_sendPictureMessageWithURL__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6, int jarg7, int jarg8);
  public final static native void TCService_sendPictureMessageWithURL__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, int jarg6, int jarg7);
  /**
   * __SWIG_0 and __SWIG_1 start with String, String, int, while __SWIG_2 and __SWIG_3 start with
   * String, int. The two pairs are distinct native overloads, not trailing-default forms of each
   * other.
   */
  public final static native void TCService_sendProfileMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6, int jarg7);
  public final static native void TCService_sendProfileMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6);
  public final static native void TCService_sendProfileMessage__SWIG_2(long jarg1, TCService jarg1_, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, long jarg7, StringVector jarg7_, long jarg8, StringVector jarg8_, long jarg9, StringVector jarg9_, int jarg10);
  public final static native void TCService_sendProfileMessage__SWIG_3(long jarg1, TCService jarg1_, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, long jarg7, StringVector jarg7_, long jarg8, StringVector jarg8_, long jarg9, StringVector jarg9_);
  /**
   * Both photo request sends take two Strings and an optional int.
   */
  public final static native void TCService_sendRequestFeedPhotoMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native void TCService_sendRequestFeedPhotoMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3);
  public final static native void TCService_sendRequestProfilePhotoMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native void TCService_sendRequestProfilePhotoMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3);
  /**
   * The room invite takes three Strings, three StringVectors and an optional int.
   */
  public final static native void TCService_sendRoomInviteMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_, long jarg7, StringVector jarg7_, int jarg8);
  public final static native void TCService_sendRoomInviteMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, StringVector jarg5_, long jarg6, StringVector jarg6_, long jarg7, StringVector jarg7_);
  /**
   * The social post send takes a String, a long, an int and four Strings, with an optional
   * KeyValuePairVector and an optional int.
   */
  public final static native void TCService_sendSocialPostMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, long jarg3, int jarg4, String jarg5, String jarg6, String jarg7, String jarg8, long jarg9, KeyValuePairVector jarg9_, int jarg10);
  public final static native void TCService_sendSocialPostMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, long jarg3, int jarg4, String jarg5, String jarg6, String jarg7, String jarg8, long jarg9, KeyValuePairVector jarg9_);
  public final static native void TCService_sendSocialPostMessage__SWIG_2(long jarg1, TCService jarg1_, String jarg2, long jarg3, int jarg4, String jarg5, String jarg6, String jarg7, String jarg8);
  /**
   * Stickers take three Strings with an optional int and boolean. Surprises take three Strings and
   * an optional int.
   */
  public final static native void TCService_sendStickerMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, boolean jarg6);
  public final static native void TCService_sendStickerMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native void TCService_sendStickerMessage__SWIG_2(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4);
  public final static native void TCService_sendSurpriseMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native void TCService_sendSurpriseMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4);
  /**
   * The video-by-URL send takes five Strings, two ints and an optional third int.
   */
  public final static native void TCService_sendVideoMessageWithURL__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8, int jarg9);
  public final static native void TCService_sendVideoMessageWithURL__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, int jarg7, int jarg8);
  /**
   * sendVideoMessage has two families. __SWIG_0 to __SWIG_2 take three Strings, six ints, an
   * optional boolean and an optional int. __SWIG_3 to __SWIG_6 insert a KeyValuePairVector after
   * the Strings, then take six ints with up to two booleans and an int.
   */
  public final static native void TCService_sendVideoMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, boolean jarg11, int jarg12);
  public final static native void TCService_sendVideoMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, boolean jarg11);
  public final static native void TCService_sendVideoMessage__SWIG_2(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10);
  public final static native void TCService_sendVideoMessage__SWIG_3(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, KeyValuePairVector jarg5_, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11, boolean jarg12, boolean jarg13, int jarg14);
  public final static native void TCService_sendVideoMessage__SWIG_4(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, KeyValuePairVector jarg5_, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11, boolean jarg12, boolean jarg13);
  public final static native void TCService_sendVideoMessage__SWIG_5(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, KeyValuePairVector jarg5_, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11, boolean jarg12);
  public final static native void TCService_sendVideoMessage__SWIG_6(long jarg1, TCService jarg1_, String jarg2, String jarg3, String jarg4, long jarg5, KeyValuePairVector jarg5_, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11);
  /**
   * The notification setting takes a conversation String and an int. The video-mail state takes a
   * boolean.
   */
  public final static native void TCService_setConversationNotification(long jarg1, TCService jarg1_, String jarg2, int jarg3);
  public final static native void TCService_setRecordVideoMailState(long jarg1, TCService jarg1_, boolean jarg2);
  /**
   * The nine picture-share forms are each one trailing argument shorter than the last. __SWIG_0
   * ends with two StringVectors, and __SWIG_8 keeps only two Strings and two ints. For example,
   * __SWIG_4 passes the long and all three doubles but omits the int, the String and both vectors.
   */
  public final static native void TCService_sharePictureMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5, long jarg6, double jarg7, double jarg8, double jarg9, int jarg10, String jarg11, long jarg12, StringVector jarg12_, long jarg13, StringVector jarg13_);
  public final static native void TCService_sharePictureMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5, long jarg6, double jarg7, double jarg8, double jarg9, int jarg10, String jarg11, long jarg12, StringVector jarg12_);
  public final static native void TCService_sharePictureMessage__SWIG_2(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5, long jarg6, double jarg7, double jarg8, double jarg9, int jarg10, String jarg11);
  public final static native void TCService_sharePictureMessage__SWIG_3(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5, long jarg6, double jarg7, double jarg8, double jarg9, int jarg10);
  public final static native void TCService_sharePictureMessage__SWIG_4(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5, long jarg6, double jarg7, double jarg8, double jarg9);
  public final static native void TCService_sharePictureMessage__SWIG_5(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5, long jarg6, double jarg7, double jarg8);
  public final static native void TCService_sharePictureMessage__SWIG_6(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5, long jarg6, double jarg7);
  public final static native void TCService_sharePictureMessage__SWIG_7(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5, long jarg6);
  public final static native void TCService_sharePictureMessage__SWIG_8(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, int jarg5);
  /**
   * The twelve video-share forms run from __SWIG_0, which ends with a boolean after two
   * StringVectors, down to __SWIG_11, which has only two Strings. Each step drops one trailing
   * argument, so __SWIG_10 keeps the first int and __SWIG_9 adds the third String back.
   */
  public final static native void TCService_shareVideoMessage__SWIG_0(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11, long jarg12, StringVector jarg12_, long jarg13, StringVector jarg13_, boolean jarg14);
  public final static native void TCService_shareVideoMessage__SWIG_1(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11, long jarg12, StringVector jarg12_, long jarg13, StringVector jarg13_);
  public final static native void TCService_shareVideoMessage__SWIG_2(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11, long jarg12, StringVector jarg12_);
  public final static native void TCService_shareVideoMessage__SWIG_3(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10, int jarg11);
  public final static native void TCService_shareVideoMessage__SWIG_4(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, int jarg8, int jarg9, int jarg10);
  public final static native void TCService_shareVideoMessage__SWIG_5(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, int jarg8, int jarg9);
  public final static native void TCService_shareVideoMessage__SWIG_6(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7, int jarg8);
  public final static native void TCService_shareVideoMessage__SWIG_7(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6, int jarg7);
  public final static native void TCService_shareVideoMessage__SWIG_8(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, int jarg6);
  public final static native void TCService_shareVideoMessage__SWIG_9(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4, String jarg5);
  public final static native void TCService_shareVideoMessage__SWIG_10(long jarg1, TCService jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native void TCService_shareVideoMessage__SWIG_11(long jarg1, TCService jarg1_, String jarg2, String jarg3);
  /**
   * There is no new_TCService here, so Java cannot create a service through this class, only
   * release one by address.
   */
  public final static native void delete_TCService(long jarg1);
  /**
   * The text-style logger's calls take only the logger, except the sent-message call, which also
   * takes a TCTextStyle as address plus proxy and a trailing long.
   */
  public final static native void TCTextStyleBIEventsLogger_logColorPickerShown(long jarg1, TCTextStyleBIEventsLogger jarg1_);
  public final static native void TCTextStyleBIEventsLogger_logTCTextStyledMessageSent(long jarg1, TCTextStyleBIEventsLogger jarg1_, long jarg2, TCTextStyle jarg2_, long jarg3);
  public final static native void TCTextStyleBIEventsLogger_logToolBarShown(long jarg1, TCTextStyleBIEventsLogger jarg1_);
  public final static native void delete_TCTextStyleBIEventsLogger(long jarg1);
  /**
   * TCTextStyle exposes colorId and size as ints and isBold as a boolean, each through a set/get
   * pair.
   */
  public final static native void TCTextStyle_colorId_set(long jarg1, TCTextStyle jarg1_, int jarg2);
  public final static native int TCTextStyle_colorId_get(long jarg1, TCTextStyle jarg1_);
  public final static native void TCTextStyle_isBold_set(long jarg1, TCTextStyle jarg1_, boolean jarg2);
  public final static native boolean TCTextStyle_isBold_get(long jarg1, TCTextStyle jarg1_);
  public final static native void TCTextStyle_size_set(long jarg1, TCTextStyle jarg1_, int jarg2);
  public final static native int TCTextStyle_size_get(long jarg1, TCTextStyle jarg1_);
  /**
   * The four constructors drop trailing arguments: __SWIG_0 takes int, int, boolean, and __SWIG_3
   * takes none. Each returns an address that delete_TCTextStyle releases.
   */
  public final static native long new_TCTextStyle__SWIG_0(int jarg1, int jarg2, boolean jarg3);
  public final static native long new_TCTextStyle__SWIG_1(int jarg1, int jarg2);
  public final static native long new_TCTextStyle__SWIG_2(int jarg1);
  public final static native long new_TCTextStyle__SWIG_3();
  public final static native void delete_TCTextStyle(long jarg1);
  /**
   * The util handler uses the director layout, with one callback carrying an int and one carrying
   * nothing.
   */
  public final static native void TCUtilHandler_director_connect(TCUtilHandler obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void TCUtilHandler_change_ownership(TCUtilHandler obj, long cptr, boolean take_or_release);
  public final static native void TCUtilHandler_onTCDataObjectRemoved(long jarg1, TCUtilHandler jarg1_, int jarg2);
  public final static native void TCUtilHandler_onTCDataObjectRemovedSwigExplicitTCUtilHandler(long jarg1, TCUtilHandler jarg1_, int jarg2);
  public final static native void TCUtilHandler_onTCRecentContactsUpdated(long jarg1, TCUtilHandler jarg1_);
  public final static native void TCUtilHandler_onTCRecentContactsUpdatedSwigExplicitTCUtilHandler(long jarg1, TCUtilHandler jarg1_);
  /**
   * The constructor returns a new native handler's address, and the destructor releases it.
   */
  public final static native long new_TCUtilHandler();
  public final static native void delete_TCUtilHandler(long jarg1);

  static {
    // Runs once, when the JVM initializes this class. If the native library has not been loaded by
    // then, this call throws UnsatisfiedLinkError, class initialization fails, and later uses of
    // the class fail too.
    swig_module_init();
  }

  /**
   * The method is private, so only the static initializer calls it. In SWIG modules with
   * directors, it looks up the SwigDirector_ methods above by name and signature. Renaming one,
   * removing it or changing its parameter list makes that lookup fail while the class is being
   * initialized.
   */
  private final static native void swig_module_init();
}
