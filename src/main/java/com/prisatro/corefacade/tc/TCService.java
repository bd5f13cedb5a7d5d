/*
 * Wraps a native conversation service in a Java object that holds a raw native pointer, swigCPtr,
 * and forwards each call to a static tcJNI entry point. Every call passes that pointer, and all
 * calls except delete also pass this wrapper. The calls cover handler registration, reading the
 * per-conversation message tables and the conversation summary table, conversation lifecycle and
 * visibility notices, message sending, audio recording and playback, and settings reads. Most
 * getters that return a native pointer map zero to null and otherwise wrap it in a new Java object
 * marked as its owner. Shorter overloads reach separate native entry points that take fewer
 * trailing arguments. The pointer stays in use until delete or finalization sets it to zero.
 */
package com.prisatro.corefacade.tc;

import com.prisatro.corefacade.contacts.ContactRelationStrangerType;
import com.prisatro.corefacade.tangodata.DiffReport;
import com.prisatro.corefacade.util.IntVector;
import com.prisatro.corefacade.util.KeyValuePairVector;
import com.prisatro.corefacade.util.StringVector;

/**
 * Holds no Java-side state beyond the native pointer and its ownership flag, both declared near
 * the end. Every value these methods return comes from the tcJNI call made at that moment, and
 * nothing is cached in this class, so repeated reads can differ as the native side changes.
 */
public class TCService {

  /**
   * Hands tcJNI both the handler's native pointer from getCPtr and the handler object itself, so
   * the native side receives the Java instance as well as its address. Each register and clear
   * method that takes a handler passes the same pair.
   */
  public void registerConversationSummaryHandler(TCConversationSummaryHandler handler) { tcJNI.TCService_registerConversationSummaryHandler(swigCPtr, this, TCConversationSummaryHandler.getCPtr(handler), handler); }

  /**
   * Passes the same pointer-and-object pair as the matching register call, so a caller must keep
   * the instance it registered in order to pass it back here. What happens for a handler that was
   * never registered is left to tcJNI.
   */
  public void clearConversationSummaryHandler(TCConversationSummaryHandler handler) { tcJNI.TCService_clearConversationSummaryHandler(swigCPtr, this, TCConversationSummaryHandler.getCPtr(handler), handler); }

  /**
   * Scopes the handler to one conversation id and one message table type. The two-argument
   * overload below reaches a separate native entry point without table_type, so the table that
   * form uses is chosen natively, not by a Java default.
   */
  public void registerConversationHandler(String convID, TCConversationHandler handler, int table_type) { tcJNI.TCService_registerConversationHandler__SWIG_0(swigCPtr, this, convID, TCConversationHandler.getCPtr(handler), handler, table_type); }

  public void registerConversationHandler(String convID, TCConversationHandler handler) { tcJNI.TCService_registerConversationHandler__SWIG_1(swigCPtr, this, convID, TCConversationHandler.getCPtr(handler), handler); }

  /**
   * Mirrors the register overloads one for one: the same conversation id, handler and optional
   * table_type reach a matching native entry point. A handler registered with an explicit
   * table_type is cleared through this three-argument form.
   */
  public void clearConversationHandler(String conversationId, TCConversationHandler handler, int table_type) { tcJNI.TCService_clearConversationHandler__SWIG_0(swigCPtr, this, conversationId, TCConversationHandler.getCPtr(handler), handler, table_type); }

  public void clearConversationHandler(String conversationId, TCConversationHandler handler) { tcJNI.TCService_clearConversationHandler__SWIG_1(swigCPtr, this, conversationId, TCConversationHandler.getCPtr(handler), handler); }

  /**
   * Takes no conversation id, unlike registerGroupChatHandler below, which is keyed by
   * conversationId. createGroupChat returns nothing, so any later report of its outcome cannot
   * come through its return value.
   */
  public void registerCreateGroupChatHandler(TCCreateGroupChatHandler handler) { tcJNI.TCService_registerCreateGroupChatHandler(swigCPtr, this, TCCreateGroupChatHandler.getCPtr(handler), handler); }

  public void clearCreateGroupChatHandler(TCCreateGroupChatHandler handler) { tcJNI.TCService_clearCreateGroupChatHandler(swigCPtr, this, TCCreateGroupChatHandler.getCPtr(handler), handler); }

  /**
   * Keyed by conversationId like registerConversationHandler, but it has a single form with no
   * table type argument.
   */
  public void registerGroupChatHandler(String conversationId, TCGroupChatHandler handler) { tcJNI.TCService_registerGroupChatHandler(swigCPtr, this, conversationId, TCGroupChatHandler.getCPtr(handler), handler); }

  public void clearGroupChatHandler(String conversationId, TCGroupChatHandler handler) { tcJNI.TCService_clearGroupChatHandler(swigCPtr, this, conversationId, TCGroupChatHandler.getCPtr(handler), handler); }

  public void registerGlobalHandler(TCGlobalHandler handler) { tcJNI.TCService_registerGlobalHandler(swigCPtr, this, TCGlobalHandler.getCPtr(handler), handler); }

  public void clearGlobalHandler(TCGlobalHandler handler) { tcJNI.TCService_clearGlobalHandler(swigCPtr, this, TCGlobalHandler.getCPtr(handler), handler); }

  public void registerExportConversationHistoryHandler(TCExportConversationHistoryHandler handler) { tcJNI.TCService_registerExportConversationHistoryHandler(swigCPtr, this, TCExportConversationHistoryHandler.getCPtr(handler), handler); }

  public void clearExportConversationHistoryHandler(TCExportConversationHistoryHandler handler) { tcJNI.TCService_clearExportConversationHistoryHandler(swigCPtr, this, TCExportConversationHistoryHandler.getCPtr(handler), handler); }

  /**
   * Unlike the other handler pairs, the matching clear method takes no handler, so it cannot name
   * which instance to drop; it passes only the native pointer and this. The recording handler pair
   * below follows the same shape.
   */
  public void registerTCPlayAudioMessageHandler(TCPlayAudioMessageHandler handler) { tcJNI.TCService_registerTCPlayAudioMessageHandler(swigCPtr, this, TCPlayAudioMessageHandler.getCPtr(handler), handler); }

  public void clearTCPlayAudioMessageHandler() { tcJNI.TCService_clearTCPlayAudioMessageHandler(swigCPtr, this); }

  public void registerTCRecordAudioMessageHandler(TCRecordAudioMessageHandler handler) { tcJNI.TCService_registerTCRecordAudioMessageHandler(swigCPtr, this, TCRecordAudioMessageHandler.getCPtr(handler), handler); }

  public void clearTCRecordAudioMessageHandler() { tcJNI.TCService_clearTCRecordAudioMessageHandler(swigCPtr, this); }

  public void registerTCUtilHandler(TCUtilHandler handler) { tcJNI.TCService_registerTCUtilHandler(swigCPtr, this, TCUtilHandler.getCPtr(handler), handler); }

  public void clearTCUtilHandler(TCUtilHandler handler) { tcJNI.TCService_clearTCUtilHandler(swigCPtr, this, TCUtilHandler.getCPtr(handler), handler); }

  /**
   * Returns a long, while getConversationMessage takes an int row. A loop bounded by this size
   * must narrow its counter to int, which is exact only while the size stays within
   * Integer.MAX_VALUE. The one-argument form omits the table type and reaches its own entry point.
   */
  public long getConversationMessageTableSize(String conversationId, int message_table_type) { return tcJNI.TCService_getConversationMessageTableSize__SWIG_0(swigCPtr, this, conversationId, message_table_type); }

  public long getConversationMessageTableSize(String conversationId) { return tcJNI.TCService_getConversationMessageTableSize__SWIG_1(swigCPtr, this, conversationId); }

  /**
   * Takes a row position as its anchor, while the ById and Index methods take message ids. Both
   * kinds are plain ints, so mixing them up is not caught here. The two-argument overload omits
   * prefetch_count and reaches its own entry point.
   */
  public void tryPrefetchMoreConversationMessages(String conversationId, int anchor_row, int prefetch_count) { tcJNI.TCService_tryPrefetchMoreConversationMessages__SWIG_0(swigCPtr, this, conversationId, anchor_row, prefetch_count); }

  public void tryPrefetchMoreConversationMessages(String conversationId, int anchor_row) { tcJNI.TCService_tryPrefetchMoreConversationMessages__SWIG_1(swigCPtr, this, conversationId, anchor_row); }

  /**
   * A zero native pointer becomes null rather than a wrapper, so any lookup that tcJNI answers
   * with zero shows up as null. A non-null result is marked as owning its native object, and each
   * call builds a new wrapper, even for the same row.
   */
  public TCDataMessage getConversationMessage(String conversationId, int row, int message_table_type) { long cPtr = tcJNI.TCService_getConversationMessage__SWIG_0(swigCPtr, this, conversationId, row, message_table_type); return (cPtr == 0) ? null : new TCDataMessage(cPtr, true); }

  /**
   * Omits message_table_type and reaches a separate entry point, so the table it reads is chosen
   * natively; it has the same null mapping and ownership as the three-argument form.
   */
  public TCDataMessage getConversationMessage(String conversationId, int row) { long cPtr = tcJNI.TCService_getConversationMessage__SWIG_1(swigCPtr, this, conversationId, row); return (cPtr == 0) ? null : new TCDataMessage(cPtr, true); }

  /**
   * Looks up by message id instead of row. It follows the same zero-to-null rule and builds an
   * owning wrapper, and the two-argument overload omits the table type.
   */
  public TCDataMessage getConversationMessageById(String conversationId, int message_id, int message_table_type) { long cPtr = tcJNI.TCService_getConversationMessageById__SWIG_0(swigCPtr, this, conversationId, message_id, message_table_type); return (cPtr == 0) ? null : new TCDataMessage(cPtr, true); }

  public TCDataMessage getConversationMessageById(String conversationId, int message_id) { long cPtr = tcJNI.TCService_getConversationMessageById__SWIG_1(swigCPtr, this, conversationId, message_id); return (cPtr == 0) ? null : new TCDataMessage(cPtr, true); }

  /**
   * Returns the native int unchanged. No sentinel for a missing message is checked or translated
   * here, so callers must handle whatever value tcJNI uses for that case before treating the
   * result as a row.
   */
  public int getConversationMessageIndex(String conversationId, int message_id, int message_table_type) { return tcJNI.TCService_getConversationMessageIndex__SWIG_0(swigCPtr, this, conversationId, message_id, message_table_type); }

  public int getConversationMessageIndex(String conversationId, int message_id) { return tcJNI.TCService_getConversationMessageIndex__SWIG_1(swigCPtr, this, conversationId, message_id); }

  /**
   * Unlike the getters above, it wraps the returned pointer without a zero check, so it never
   * returns null; a zero from tcJNI would give a NearbyMessages wrapper holding 0. It has a single
   * overload, so message_table_type is always required, and count_before and count_after are
   * passed without checks.
   */
  public NearbyMessages getNearbyConversationMessages(String conversationId, int anchor_message_id, int count_before, int count_after, int message_table_type) { return new NearbyMessages(tcJNI.TCService_getNearbyConversationMessages(swigCPtr, this, conversationId, anchor_message_id, count_before, count_after, message_table_type), true); }

  /**
   * Has a single overload with no table type argument. It uses the same zero-to-null mapping and
   * owning wrapper as the other TCDataMessage getters.
   */
  public TCDataMessage getLikedConversationMessageByLikeMessageId(String conversationId, int like_msg_id) { long cPtr = tcJNI.TCService_getLikedConversationMessageByLikeMessageId(swigCPtr, this, conversationId, like_msg_id); return (cPtr == 0) ? null : new TCDataMessage(cPtr, true); }

  /**
   * Wraps the result in a MessageTableUpdateResult without a zero check, so the result is never
   * null. The V2 form below returns a DiffReport instead and adds a loading_more_messages flag.
   */
  public MessageTableUpdateResult tryUpdateConversationMessageTable(String conversationId, int id, int message_table_type) { return new MessageTableUpdateResult(tcJNI.TCService_tryUpdateConversationMessageTable__SWIG_0(swigCPtr, this, conversationId, id, message_table_type), true); }

  public MessageTableUpdateResult tryUpdateConversationMessageTable(String conversationId, int id) { return new MessageTableUpdateResult(tcJNI.TCService_tryUpdateConversationMessageTable__SWIG_1(swigCPtr, this, conversationId, id), true); }

  /**
   * Three overloads trim the trailing arguments from the right, first message_table_type and then
   * loading_more_messages. Each reaches its own numbered native entry point, so Java supplies no
   * default for either. Each call returns a new DiffReport marked as owner and never returns null.
   */
  public DiffReport tryUpdateConversationMessageTableV2(String conversationId, int id, boolean loading_more_messages, int message_table_type) { return new DiffReport(tcJNI.TCService_tryUpdateConversationMessageTableV2__SWIG_0(swigCPtr, this, conversationId, id, loading_more_messages, message_table_type), true); }

  public DiffReport tryUpdateConversationMessageTableV2(String conversationId, int id, boolean loading_more_messages) { return new DiffReport(tcJNI.TCService_tryUpdateConversationMessageTableV2__SWIG_1(swigCPtr, this, conversationId, id, loading_more_messages), true); }

  public DiffReport tryUpdateConversationMessageTableV2(String conversationId, int id) { return new DiffReport(tcJNI.TCService_tryUpdateConversationMessageTableV2__SWIG_2(swigCPtr, this, conversationId, id), true); }

  /**
   * Works on one message id rather than the whole table and returns the native boolean unchanged.
   * The two-argument overload omits the table type.
   */
  public boolean tryUpdateConversationMessage(String conversationId, int message_id, int message_table_type) { return tcJNI.TCService_tryUpdateConversationMessage__SWIG_0(swigCPtr, this, conversationId, message_id, message_table_type); }

  public boolean tryUpdateConversationMessage(String conversationId, int message_id) { return tcJNI.TCService_tryUpdateConversationMessage__SWIG_1(swigCPtr, this, conversationId, message_id); }

  /**
   * Both this check and hasMoreConversationMessages below have a form without a table type that
   * reaches its own entry point; the answer reflects native state at the moment of the call.
   */
  public boolean isConversationInitializing(String conversationId, int message_table_type) { return tcJNI.TCService_isConversationInitializing__SWIG_0(swigCPtr, this, conversationId, message_table_type); }

  public boolean isConversationInitializing(String conversationId) { return tcJNI.TCService_isConversationInitializing__SWIG_1(swigCPtr, this, conversationId); }

  public boolean hasMoreConversationMessages(String conversationId, int message_table_type) { return tcJNI.TCService_hasMoreConversationMessages__SWIG_0(swigCPtr, this, conversationId, message_table_type); }

  public boolean hasMoreConversationMessages(String conversationId) { return tcJNI.TCService_hasMoreConversationMessages__SWIG_1(swigCPtr, this, conversationId); }

  /**
   * Returns a raw int status with no enum conversion, unlike getMessageRetrievalStatus, which maps
   * its int through swigToEnum and can throw on an unknown value.
   */
  public int getLoadMoreMessagesStatus(String conversationId, int message_table_type) { return tcJNI.TCService_getLoadMoreMessagesStatus__SWIG_0(swigCPtr, this, conversationId, message_table_type); }

  public int getLoadMoreMessagesStatus(String conversationId) { return tcJNI.TCService_getLoadMoreMessagesStatus__SWIG_1(swigCPtr, this, conversationId); }

  /**
   * Takes no table type and returns nothing, so any outcome can only be seen through later reads
   * such as the table size and message getters above.
   */
  public void deleteConversationMessage(String conversationId, int message_id) { tcJNI.TCService_deleteConversationMessage(swigCPtr, this, conversationId, message_id); }

  /**
   * Passes w and h as ints without any range or sign check; the message is named by conversation
   * id and message id, as in the getters above.
   */
  public void updatePictureMessageDimension(String conversationId, int message_id, int w, int h) { tcJNI.TCService_updatePictureMessageDimension(swigCPtr, this, conversationId, message_id, w, h); }

  public void updateLocationMessageThumbnailPath(String conversationId, int message_id, String path) { tcJNI.TCService_updateLocationMessageThumbnailPath(swigCPtr, this, conversationId, message_id, path); }

  /**
   * Returns null when tcJNI gives a zero pointer, and otherwise a new TCDataConversationSummary
   * marked as owner of its native object.
   */
  public TCDataConversationSummary getConversationSummaryById(String conversationId) { long cPtr = tcJNI.TCService_getConversationSummaryById(swigCPtr, this, conversationId); return (cPtr == 0) ? null : new TCDataConversationSummary(cPtr, true); }

  /**
   * The one-argument overload leaves out blockPeer and reaches its own entry point, so whether a
   * peer is blocked in that case is decided natively.
   */
  public void deleteConversation(String conversationId, boolean blockPeer) { tcJNI.TCService_deleteConversation__SWIG_0(swigCPtr, this, conversationId, blockPeer); }

  public void deleteConversation(String conversationId) { tcJNI.TCService_deleteConversation__SWIG_1(swigCPtr, this, conversationId); }

  /**
   * Takes only the conversation id and, unlike deleteConversation, has no blockPeer form.
   */
  public void deleteConversationHistory(String conversationId) { tcJNI.TCService_deleteConversationHistory(swigCPtr, this, conversationId); }

  /**
   * Returns at once with no result. stopConversationHistoryExport below takes no conversation id
   * or path, so it cannot single out one export among several.
   */
  public void exportConversationHistoryToFile(String conversationId, String pathToFile) { tcJNI.TCService_exportConversationHistoryToFile(swigCPtr, this, conversationId, pathToFile); }

  public void stopConversationHistoryExport() { tcJNI.TCService_stopConversationHistoryExport(swigCPtr, this); }

  /**
   * Returns the native string as is; what it holds when nothing is being deleted is set by tcJNI.
   */
  public String getConversatonIdBeingDeleted() { return tcJNI.TCService_getConversatonIdBeingDeleted(swigCPtr, this); }

  /**
   * Returns an int, while getConversationMessageTableSize returns a long, so the two table sizes
   * need different handling in loops.
   */
  public int getConversationSummaryTableSize() { return tcJNI.TCService_getConversationSummaryTableSize(swigCPtr, this); }

  /**
   * Takes an int row and maps a zero pointer to null; each non-null result is a new owning
   * wrapper.
   */
  public TCDataConversationSummary getConversationSummary(int row) { long cPtr = tcJNI.TCService_getConversationSummary(swigCPtr, this, row); return (cPtr == 0) ? null : new TCDataConversationSummary(cPtr, true); }

  /**
   * at_init is an int, not a boolean, and is passed through unchanged. The no-argument overload
   * reaches a separate entry point and returns that entry point's boolean.
   */
  public boolean tryUpdateConversationSummaryTable(int at_init) { return tcJNI.TCService_tryUpdateConversationSummaryTable__SWIG_0(swigCPtr, this, at_init); }

  public boolean tryUpdateConversationSummaryTable() { return tcJNI.TCService_tryUpdateConversationSummaryTable__SWIG_1(swigCPtr, this); }

  /**
   * Six overloads drop trailing arguments one at a time, from include_groups back to group_name,
   * and each reaches its own native entry point. For example, filterConversationSummaryTable with
   * only a term passes just the term and leaves group_name, version and all three flags to the
   * native side.
   */
  public void filterConversationSummaryTable(String term, String group_name, int version, boolean track_total_messages, boolean include_all_tc_messages, boolean include_groups) { tcJNI.TCService_filterConversationSummaryTable__SWIG_0(swigCPtr, this, term, group_name, version, track_total_messages, include_all_tc_messages, include_groups); }

  public void filterConversationSummaryTable(String term, String group_name, int version, boolean track_total_messages, boolean include_all_tc_messages) { tcJNI.TCService_filterConversationSummaryTable__SWIG_1(swigCPtr, this, term, group_name, version, track_total_messages, include_all_tc_messages); }

  public void filterConversationSummaryTable(String term, String group_name, int version, boolean track_total_messages) { tcJNI.TCService_filterConversationSummaryTable__SWIG_2(swigCPtr, this, term, group_name, version, track_total_messages); }

  public void filterConversationSummaryTable(String term, String group_name, int version) { tcJNI.TCService_filterConversationSummaryTable__SWIG_3(swigCPtr, this, term, group_name, version); }

  public void filterConversationSummaryTable(String term, String group_name) { tcJNI.TCService_filterConversationSummaryTable__SWIG_4(swigCPtr, this, term, group_name); }

  /**
   * The shortest filter form passes only the search term.
   */
  public void filterConversationSummaryTable(String term) { tcJNI.TCService_filterConversationSummaryTable__SWIG_5(swigCPtr, this, term); }

  /**
   * Takes only include_groups, one of the six filter arguments. The no-argument overload leaves
   * even that flag to the native side.
   */
  public void clearFilterForConversationSummaryTable(boolean include_groups) { tcJNI.TCService_clearFilterForConversationSummaryTable__SWIG_0(swigCPtr, this, include_groups); }

  public void clearFilterForConversationSummaryTable() { tcJNI.TCService_clearFilterForConversationSummaryTable__SWIG_1(swigCPtr, this); }

  /**
   * Takes the same argument lists as filterConversationSummaryTable but returns a
   * TCDataConversationSummaryVector instead of nothing. A zero pointer becomes null, and each call
   * builds a new owning vector.
   */
  public TCDataConversationSummaryVector getSnapshotOfFilteredConversationSummaryTable(String term, String group_name, int version, boolean track_total_messages, boolean include_all_tc_messages, boolean include_groups) { long cPtr = tcJNI.TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_0(swigCPtr, this, term, group_name, version, track_total_messages, include_all_tc_messages, include_groups); return (cPtr == 0) ? null : new TCDataConversationSummaryVector(cPtr, true); }

  public TCDataConversationSummaryVector getSnapshotOfFilteredConversationSummaryTable(String term, String group_name, int version, boolean track_total_messages, boolean include_all_tc_messages) { long cPtr = tcJNI.TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_1(swigCPtr, this, term, group_name, version, track_total_messages, include_all_tc_messages); return (cPtr == 0) ? null : new TCDataConversationSummaryVector(cPtr, true); }

  public TCDataConversationSummaryVector getSnapshotOfFilteredConversationSummaryTable(String term, String group_name, int version, boolean track_total_messages) { long cPtr = tcJNI.TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_2(swigCPtr, this, term, group_name, version, track_total_messages); return (cPtr == 0) ? null : new TCDataConversationSummaryVector(cPtr, true); }

  public TCDataConversationSummaryVector getSnapshotOfFilteredConversationSummaryTable(String term, String group_name, int version) { long cPtr = tcJNI.TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_3(swigCPtr, this, term, group_name, version); return (cPtr == 0) ? null : new TCDataConversationSummaryVector(cPtr, true); }

  public TCDataConversationSummaryVector getSnapshotOfFilteredConversationSummaryTable(String term, String group_name) { long cPtr = tcJNI.TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_4(swigCPtr, this, term, group_name); return (cPtr == 0) ? null : new TCDataConversationSummaryVector(cPtr, true); }

  /**
   * The one-argument snapshot form mirrors the one-argument filter form and also maps zero to
   * null.
   */
  public TCDataConversationSummaryVector getSnapshotOfFilteredConversationSummaryTable(String term) { long cPtr = tcJNI.TCService_getSnapshotOfFilteredConversationSummaryTable__SWIG_5(swigCPtr, this, term); return (cPtr == 0) ? null : new TCDataConversationSummaryVector(cPtr, true); }

  public boolean isLoadingConversationSummaryNow() { return tcJNI.TCService_isLoadingConversationSummaryNow(swigCPtr, this); }

  /**
   * Returns the string from tcJNI as is, with no null or empty check here. The overload without
   * counter reaches a separate entry point.
   */
  public String createOneToOneConversation(String otherContactId, String text, int flags, int counter) { return tcJNI.TCService_createOneToOneConversation__SWIG_0(swigCPtr, this, otherContactId, text, flags, counter); }

  public String createOneToOneConversation(String otherContactId, String text, int flags) { return tcJNI.TCService_createOneToOneConversation__SWIG_1(swigCPtr, this, otherContactId, text, flags); }

  /**
   * The two overloads are not a trimmed pair like the others: the second adds other_contact_id at
   * the end, and each maps to its own entry point.
   */
  public boolean isConversationCreated(String conversationId) { return tcJNI.TCService_isConversationCreated__SWIG_0(swigCPtr, this, conversationId); }

  public boolean isConversationCreated(String conversationId, String other_contact_id) { return tcJNI.TCService_isConversationCreated__SWIG_1(swigCPtr, this, conversationId, other_contact_id); }

  /**
   * Passes the old id through and returns whatever string tcJNI gives back, unchecked.
   */
  public String getUpdatedConversationId(String old_conversation_id) { return tcJNI.TCService_getUpdatedConversationId(swigCPtr, this, old_conversation_id); }

  public void setConversationIdFromPush(String conversationId) { tcJNI.TCService_setConversationIdFromPush(swigCPtr, this, conversationId); }

  /**
   * The count and the id list below come from two separate native calls with no lock between them,
   * so they may not agree if the native state changes in between.
   */
  public int getUnreadConversatonCount() { return tcJNI.TCService_getUnreadConversatonCount(swigCPtr, this); }

  /**
   * Returns null on a zero pointer; otherwise a new StringVector marked as owner of its native
   * storage.
   */
  public StringVector getUnreadConversationIDs() { long cPtr = tcJNI.TCService_getUnreadConversationIDs(swigCPtr, this); return (cPtr == 0) ? null : new StringVector(cPtr, true); }

  /**
   * The no-argument overload leaves out visible_conversations_only and reaches its own entry
   * point, so its scope is chosen natively.
   */
  public int getTotalUnreadMessageCount(boolean visible_conversations_only) { return tcJNI.TCService_getTotalUnreadMessageCount__SWIG_0(swigCPtr, this, visible_conversations_only); }

  public int getTotalUnreadMessageCount() { return tcJNI.TCService_getTotalUnreadMessageCount__SWIG_1(swigCPtr, this); }

  public int getUnreadSocialNotifCount() { return tcJNI.TCService_getUnreadSocialNotifCount(swigCPtr, this); }

  /**
   * Both system conversation ids are read fresh from tcJNI on each call.
   */
  public String getSocialSystemConversationId() { return tcJNI.TCService_getSocialSystemConversationId(swigCPtr, this); }

  public String getSystemConversationId() { return tcJNI.TCService_getSystemConversationId(swigCPtr, this); }

  /**
   * Converts the enum with swigValue() before the call, so a null relation_type throws
   * NullPointerException in Java before tcJNI is reached.
   */
  public void setStrangerConversationRelation(String conversationId, ContactRelationStrangerType relation_type) { tcJNI.TCService_setStrangerConversationRelation(swigCPtr, this, conversationId, relation_type.swigValue()); }

  /**
   * Takes three StringVectors plus optional application properties and returns nothing.
   * createGroupChatSync below takes the same arguments and returns a String. Each vector is passed
   * as both its native pointer and the Java object, just as handlers are.
   */
  public void createGroupChat(StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId, TCApplicationProperties applicationProperties) { tcJNI.TCService_createGroupChat__SWIG_0(swigCPtr, this, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId, TCApplicationProperties.getCPtr(applicationProperties), applicationProperties); }

  public void createGroupChat(StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId) { tcJNI.TCService_createGroupChat__SWIG_1(swigCPtr, this, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId); }

  /**
   * Takes the same arguments as createGroupChat but returns the string from tcJNI. The form
   * without applicationProperties reaches its own entry point.
   */
  public String createGroupChatSync(StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId, TCApplicationProperties applicationProperties) { return tcJNI.TCService_createGroupChatSync__SWIG_0(swigCPtr, this, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId, TCApplicationProperties.getCPtr(applicationProperties), applicationProperties); }

  public String createGroupChatSync(StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId) { return tcJNI.TCService_createGroupChatSync__SWIG_1(swigCPtr, this, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId); }

  /**
   * Uses the same group of three id vectors as createGroupChat, applied to an existing chatId.
   */
  public void inviteToGroupChat(String chatId, StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId) { tcJNI.TCService_inviteToGroupChat(swigCPtr, this, chatId, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId); }

  public void leaveGroupChat(String chatId) { tcJNI.TCService_leaveGroupChat(swigCPtr, this, chatId); }

  /**
   * Takes only the first two of the three vectors that invite and create use.
   */
  public void kickFromGroupChat(String chatId, StringVector idVector, StringVector initialMemberIds) { tcJNI.TCService_kickFromGroupChat(swigCPtr, this, chatId, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds); }

  public void nameGroupChat(String chatId, String name) { tcJNI.TCService_nameGroupChat(swigCPtr, this, chatId, name); }

  /**
   * went_through_onboarding is an int, not a boolean. The overloads drop counter and then flags,
   * and each reaches its own entry point.
   */
  public void onConversationVisible(String conversationId, int went_through_onboarding, int flags, int counter) { tcJNI.TCService_onConversationVisible__SWIG_0(swigCPtr, this, conversationId, went_through_onboarding, flags, counter); }

  public void onConversationVisible(String conversationId, int went_through_onboarding, int flags) { tcJNI.TCService_onConversationVisible__SWIG_1(swigCPtr, this, conversationId, went_through_onboarding, flags); }

  public void onConversationVisible(String conversationId, int went_through_onboarding) { tcJNI.TCService_onConversationVisible__SWIG_2(swigCPtr, this, conversationId, went_through_onboarding); }

  /**
   * The one-argument form drops flags and reaches a separate entry point.
   */
  public void onConversationHidden(String conversationId, int flags) { tcJNI.TCService_onConversationHidden__SWIG_0(swigCPtr, this, conversationId, flags); }

  public void onConversationHidden(String conversationId) { tcJNI.TCService_onConversationHidden__SWIG_1(swigCPtr, this, conversationId); }

  /**
   * The third parameter, named unused, is still forwarded to tcJNI in both longer overloads. The
   * shortest overload drops it along with counter.
   */
  public void onEnteringConversation(String conversationId, int flags, int unused, int counter) { tcJNI.TCService_onEnteringConversation__SWIG_0(swigCPtr, this, conversationId, flags, unused, counter); }

  public void onEnteringConversation(String conversationId, int flags, int unused) { tcJNI.TCService_onEnteringConversation__SWIG_1(swigCPtr, this, conversationId, flags, unused); }

  public void onEnteringConversation(String conversationId, int flags) { tcJNI.TCService_onEnteringConversation__SWIG_2(swigCPtr, this, conversationId, flags); }

  /**
   * The one-argument form drops flags and reaches its own entry point.
   */
  public void onLeavingConversation(String conversationId, int flags) { tcJNI.TCService_onLeavingConversation__SWIG_0(swigCPtr, this, conversationId, flags); }

  public void onLeavingConversation(String conversationId) { tcJNI.TCService_onLeavingConversation__SWIG_1(swigCPtr, this, conversationId); }

  /**
   * flags is a raw int passed unchanged; no constants for it are declared in this class.
   */
  public void setConversationNotification(String conversationId, int flags) { tcJNI.TCService_setConversationNotification(swigCPtr, this, conversationId, flags); }

  public void onUserTyping(String conversationId) { tcJNI.TCService_onUserTyping(swigCPtr, this, conversationId); }

  /**
   * Passes a target conversation id and three recipient id vectors together. Nothing here requires
   * any of them to be empty, so tcJNI decides how they combine. forwardMessages below takes an
   * IntVector of ids instead of a single id.
   */
  public void forwardMessage(String conversationId, int message_id, String to_conversation_id, StringVector tangoId, StringVector emailId, StringVector phoneId) { tcJNI.TCService_forwardMessage(swigCPtr, this, conversationId, message_id, to_conversation_id, StringVector.getCPtr(tangoId), tangoId, StringVector.getCPtr(emailId), emailId, StringVector.getCPtr(phoneId), phoneId); }

  public void forwardMessages(String conversationId, IntVector message_ids, String to_conversation_id, StringVector tangoId, StringVector emailId, StringVector phoneId) { tcJNI.TCService_forwardMessages(swigCPtr, this, conversationId, IntVector.getCPtr(message_ids), message_ids, to_conversation_id, StringVector.getCPtr(tangoId), tangoId, StringVector.getCPtr(emailId), emailId, StringVector.getCPtr(phoneId), phoneId); }

  /**
   * The five overloads without a style trim from awaitsResponse back to metadata. The style family
   * has only three overloads, so a styled message that carries metadata must also pass flags and
   * preSendContext.
   */
  public void sendTextMessage(String conversationId, String messageBody, KeyValuePairVector metadata, int flags, String preSendContext, boolean enablePulse, boolean awaitsResponse) { tcJNI.TCService_sendTextMessage__SWIG_0(swigCPtr, this, conversationId, messageBody, KeyValuePairVector.getCPtr(metadata), metadata, flags, preSendContext, enablePulse, awaitsResponse); }

  public void sendTextMessage(String conversationId, String messageBody, KeyValuePairVector metadata, int flags, String preSendContext) { tcJNI.TCService_sendTextMessage__SWIG_1(swigCPtr, this, conversationId, messageBody, KeyValuePairVector.getCPtr(metadata), metadata, flags, preSendContext); }

  public void sendTextMessage(String conversationId, String messageBody, KeyValuePairVector metadata, int flags) { tcJNI.TCService_sendTextMessage__SWIG_2(swigCPtr, this, conversationId, messageBody, KeyValuePairVector.getCPtr(metadata), metadata, flags); }

  public void sendTextMessage(String conversationId, String messageBody, KeyValuePairVector metadata) { tcJNI.TCService_sendTextMessage__SWIG_3(swigCPtr, this, conversationId, messageBody, KeyValuePairVector.getCPtr(metadata), metadata); }

  /**
   * The shortest form passes only the id and body; metadata, flags, context and both booleans are
   * left to that entry point.
   */
  public void sendTextMessage(String conversationId, String messageBody) { tcJNI.TCService_sendTextMessage__SWIG_4(swigCPtr, this, conversationId, messageBody); }

  /**
   * Passes the style as pointer plus object, like the vectors. The TCTextStyle in third position
   * is what separates this family from the metadata family during overload resolution.
   */
  public void sendTextMessage(String conversationId, String messageBody, TCTextStyle style, KeyValuePairVector metadata, int flags, String preSendContext, boolean enablePulse, boolean awaitsResponse) { tcJNI.TCService_sendTextMessage__SWIG_5(swigCPtr, this, conversationId, messageBody, TCTextStyle.getCPtr(style), style, KeyValuePairVector.getCPtr(metadata), metadata, flags, preSendContext, enablePulse, awaitsResponse); }

  public void sendTextMessage(String conversationId, String messageBody, TCTextStyle style, KeyValuePairVector metadata, int flags, String preSendContext) { tcJNI.TCService_sendTextMessage__SWIG_6(swigCPtr, this, conversationId, messageBody, TCTextStyle.getCPtr(style), style, KeyValuePairVector.getCPtr(metadata), metadata, flags, preSendContext); }

  /**
   * A literal null as the third argument does not compile, because it matches both this form and
   * the three-argument metadata form; cast the null to pick one.
   */
  public void sendTextMessage(String conversationId, String messageBody, TCTextStyle style) { tcJNI.TCService_sendTextMessage__SWIG_7(swigCPtr, this, conversationId, messageBody, TCTextStyle.getCPtr(style), style); }

  /**
   * Overloads trim from altitude back through longitude, latitude, sender_timestamp,
   * send_options_flags and add_to_gallery, so a location can only be given after a timestamp and
   * flags. For example, the nine-argument form with latitude alone leaves longitude and altitude
   * to the native side.
   */
  public void sendPictureMessage(String conversationId, String path, String text, int w, int h, boolean add_to_gallery, int send_options_flags, long sender_timestamp, double latitude, double longitude, double altitude) { tcJNI.TCService_sendPictureMessage__SWIG_0(swigCPtr, this, conversationId, path, text, w, h, add_to_gallery, send_options_flags, sender_timestamp, latitude, longitude, altitude); }

  public void sendPictureMessage(String conversationId, String path, String text, int w, int h, boolean add_to_gallery, int send_options_flags, long sender_timestamp, double latitude, double longitude) { tcJNI.TCService_sendPictureMessage__SWIG_1(swigCPtr, this, conversationId, path, text, w, h, add_to_gallery, send_options_flags, sender_timestamp, latitude, longitude); }

  public void sendPictureMessage(String conversationId, String path, String text, int w, int h, boolean add_to_gallery, int send_options_flags, long sender_timestamp, double latitude) { tcJNI.TCService_sendPictureMessage__SWIG_2(swigCPtr, this, conversationId, path, text, w, h, add_to_gallery, send_options_flags, sender_timestamp, latitude); }

  public void sendPictureMessage(String conversationId, String path, String text, int w, int h, boolean add_to_gallery, int send_options_flags, long sender_timestamp) { tcJNI.TCService_sendPictureMessage__SWIG_3(swigCPtr, this, conversationId, path, text, w, h, add_to_gallery, send_options_flags, sender_timestamp); }

  public void sendPictureMessage(String conversationId, String path, String text, int w, int h, boolean add_to_gallery, int send_options_flags) { tcJNI.TCService_sendPictureMessage__SWIG_4(swigCPtr, this, conversationId, path, text, w, h, add_to_gallery, send_options_flags); }

  public void sendPictureMessage(String conversationId, String path, String text, int w, int h, boolean add_to_gallery) { tcJNI.TCService_sendPictureMessage__SWIG_5(swigCPtr, this, conversationId, path, text, w, h, add_to_gallery); }

  /**
   * The five-argument form passes only id, path, text and size, leaving the gallery flag, options,
   * timestamp and location to the native side.
   */
  public void sendPictureMessage(String conversationId, String path, String text, int w, int h) { tcJNI.TCService_sendPictureMessage__SWIG_6(swigCPtr, this, conversationId, path, text, w, h); }

  /**
   * Nine overloads trim from phoneId back to sharing_offset_sec. Unlike sendPictureMessage,
   * location comes before send_options_flags here. sharing_offset_sec is a long, while
   * shareVideoMessage takes its offset as an int.
   */
  public void sharePictureMessage(String conversationId, String media, int w, int h, long sharing_offset_sec, double latitude, double longitude, double altitude, int send_options_flags, String original_sender_id, StringVector tangoId, StringVector phoneId) { tcJNI.TCService_sharePictureMessage__SWIG_0(swigCPtr, this, conversationId, media, w, h, sharing_offset_sec, latitude, longitude, altitude, send_options_flags, original_sender_id, StringVector.getCPtr(tangoId), tangoId, StringVector.getCPtr(phoneId), phoneId); }

  public void sharePictureMessage(String conversationId, String media, int w, int h, long sharing_offset_sec, double latitude, double longitude, double altitude, int send_options_flags, String original_sender_id, StringVector tangoId) { tcJNI.TCService_sharePictureMessage__SWIG_1(swigCPtr, this, conversationId, media, w, h, sharing_offset_sec, latitude, longitude, altitude, send_options_flags, original_sender_id, StringVector.getCPtr(tangoId), tangoId); }

  public void sharePictureMessage(String conversationId, String media, int w, int h, long sharing_offset_sec, double latitude, double longitude, double altitude, int send_options_flags, String original_sender_id) { tcJNI.TCService_sharePictureMessage__SWIG_2(swigCPtr, this, conversationId, media, w, h, sharing_offset_sec, latitude, longitude, altitude, send_options_flags, original_sender_id); }

  public void sharePictureMessage(String conversationId, String media, int w, int h, long sharing_offset_sec, double latitude, double longitude, double altitude, int send_options_flags) { tcJNI.TCService_sharePictureMessage__SWIG_3(swigCPtr, this, conversationId, media, w, h, sharing_offset_sec, latitude, longitude, altitude, send_options_flags); }

  public void sharePictureMessage(String conversationId, String media, int w, int h, long sharing_offset_sec, double latitude, double longitude, double altitude) { tcJNI.TCService_sharePictureMessage__SWIG_4(swigCPtr, this, conversationId, media, w, h, sharing_offset_sec, latitude, longitude, altitude); }

  public void sharePictureMessage(String conversationId, String media, int w, int h, long sharing_offset_sec, double latitude, double longitude) { tcJNI.TCService_sharePictureMessage__SWIG_5(swigCPtr, this, conversationId, media, w, h, sharing_offset_sec, latitude, longitude); }

  public void sharePictureMessage(String conversationId, String media, int w, int h, long sharing_offset_sec, double latitude) { tcJNI.TCService_sharePictureMessage__SWIG_6(swigCPtr, this, conversationId, media, w, h, sharing_offset_sec, latitude); }

  public void sharePictureMessage(String conversationId, String media, int w, int h, long sharing_offset_sec) { tcJNI.TCService_sharePictureMessage__SWIG_7(swigCPtr, this, conversationId, media, w, h, sharing_offset_sec); }

  /**
   * The shortest share form passes only id, media and the two ints.
   */
  public void sharePictureMessage(String conversationId, String media, int w, int h) { tcJNI.TCService_sharePictureMessage__SWIG_8(swigCPtr, this, conversationId, media, w, h); }

  /**
   * Twelve overloads trim one trailing argument at a time, from enablePulse back to the
   * two-argument form. Every size and offset is an int passed unchecked, so a video_size outside
   * int range cannot be passed.
   */
  public void shareVideoMessage(String conversationId, String media, int duration, String thumbnail, int w, int h, int tw, int th, int video_size, int video_sharing_offset_sec, StringVector tangoId, StringVector phoneId, boolean enablePulse) { tcJNI.TCService_shareVideoMessage__SWIG_0(swigCPtr, this, conversationId, media, duration, thumbnail, w, h, tw, th, video_size, video_sharing_offset_sec, StringVector.getCPtr(tangoId), tangoId, StringVector.getCPtr(phoneId), phoneId, enablePulse); }

  public void shareVideoMessage(String conversationId, String media, int duration, String thumbnail, int w, int h, int tw, int th, int video_size, int video_sharing_offset_sec, StringVector tangoId, StringVector phoneId) { tcJNI.TCService_shareVideoMessage__SWIG_1(swigCPtr, this, conversationId, media, duration, thumbnail, w, h, tw, th, video_size, video_sharing_offset_sec, StringVector.getCPtr(tangoId), tangoId, StringVector.getCPtr(phoneId), phoneId); }

  public void shareVideoMessage(String conversationId, String media, int duration, String thumbnail, int w, int h, int tw, int th, int video_size, int video_sharing_offset_sec, StringVector tangoId) { tcJNI.TCService_shareVideoMessage__SWIG_2(swigCPtr, this, conversationId, media, duration, thumbnail, w, h, tw, th, video_size, video_sharing_offset_sec, StringVector.getCPtr(tangoId), tangoId); }

  public void shareVideoMessage(String conversationId, String media, int duration, String thumbnail, int w, int h, int tw, int th, int video_size, int video_sharing_offset_sec) { tcJNI.TCService_shareVideoMessage__SWIG_3(swigCPtr, this, conversationId, media, duration, thumbnail, w, h, tw, th, video_size, video_sharing_offset_sec); }

  public void shareVideoMessage(String conversationId, String media, int duration, String thumbnail, int w, int h, int tw, int th, int video_size) { tcJNI.TCService_shareVideoMessage__SWIG_4(swigCPtr, this, conversationId, media, duration, thumbnail, w, h, tw, th, video_size); }

  public void shareVideoMessage(String conversationId, String media, int duration, String thumbnail, int w, int h, int tw, int th) { tcJNI.TCService_shareVideoMessage__SWIG_5(swigCPtr, this, conversationId, media, duration, thumbnail, w, h, tw, th); }

  public void shareVideoMessage(String conversationId, String media, int duration, String thumbnail, int w, int h, int tw) { tcJNI.TCService_shareVideoMessage__SWIG_6(swigCPtr, this, conversationId, media, duration, thumbnail, w, h, tw); }

  public void shareVideoMessage(String conversationId, String media, int duration, String thumbnail, int w, int h) { tcJNI.TCService_shareVideoMessage__SWIG_7(swigCPtr, this, conversationId, media, duration, thumbnail, w, h); }

  public void shareVideoMessage(String conversationId, String media, int duration, String thumbnail, int w) { tcJNI.TCService_shareVideoMessage__SWIG_8(swigCPtr, this, conversationId, media, duration, thumbnail, w); }

  public void shareVideoMessage(String conversationId, String media, int duration, String thumbnail) { tcJNI.TCService_shareVideoMessage__SWIG_9(swigCPtr, this, conversationId, media, duration, thumbnail); }

  public void shareVideoMessage(String conversationId, String media, int duration) { tcJNI.TCService_shareVideoMessage__SWIG_10(swigCPtr, this, conversationId, media, duration); }

  /**
   * The two-argument form passes only the conversation id and media string; every other value
   * comes from that native entry point.
   */
  public void shareVideoMessage(String conversationId, String media) { tcJNI.TCService_shareVideoMessage__SWIG_11(swigCPtr, this, conversationId, media); }

  /**
   * The form without send_options_flags reaches its own entry point. Both URLs are passed as plain
   * strings with no format check.
   */
  public void sendPictureMessageWithURL(String conversationId, String picUrl, String tnUrl, String description, int w, int h, int send_options_flags) { tcJNI.TCService_sendPictureMessageWithURL__SWIG_0(swigCPtr, this, conversationId, picUrl, tnUrl, description, w, h, send_options_flags); }

  public void sendPictureMessageWithURL(String conversationId, String picUrl, String tnUrl, String description, int w, int h) { tcJNI.TCService_sendPictureMessageWithURL__SWIG_1(swigCPtr, this, conversationId, picUrl, tnUrl, description, w, h); }

  /**
   * Takes only the conversation id. The audio it sends is not passed in, so it must come from
   * state held on the native side.
   */
  public void sendLastRecordedAudioMessage(String conversationId) { tcJNI.TCService_sendLastRecordedAudioMessage(swigCPtr, this, conversationId); }

  /**
   * Returns null on a zero pointer; otherwise a new owning TCDataMessage.
   */
  public TCDataMessage getLastRecordedAudioMessage() { long cPtr = tcJNI.TCService_getLastRecordedAudioMessage(swigCPtr, this); return (cPtr == 0) ? null : new TCDataMessage(cPtr, true); }

  /**
   * Three overloads trim send_options_flags and then metadata; duration is an int passed
   * unchanged.
   */
  public void sendAudioMessageWithURL(String conversationId, String audioFileUrl, String title, String description, int duration, KeyValuePairVector metadata, int send_options_flags) { tcJNI.TCService_sendAudioMessageWithURL__SWIG_0(swigCPtr, this, conversationId, audioFileUrl, title, description, duration, KeyValuePairVector.getCPtr(metadata), metadata, send_options_flags); }

  public void sendAudioMessageWithURL(String conversationId, String audioFileUrl, String title, String description, int duration, KeyValuePairVector metadata) { tcJNI.TCService_sendAudioMessageWithURL__SWIG_1(swigCPtr, this, conversationId, audioFileUrl, title, description, duration, KeyValuePairVector.getCPtr(metadata), metadata); }

  public void sendAudioMessageWithURL(String conversationId, String audioFileUrl, String title, String description, int duration) { tcJNI.TCService_sendAudioMessageWithURL__SWIG_2(swigCPtr, this, conversationId, audioFileUrl, title, description, duration); }

  /**
   * The family without metadata has three overloads trimming send_options_flags and
   * add_to_gallery. The metadata family below has one more argument, enable_pulse, between
   * add_to_gallery and send_options_flags.
   */
  public void sendVideoMessage(String conversationId, String media, String text, int w, int h, int duration, int video_size, int tw, int th, boolean add_to_gallery, int send_options_flags) { tcJNI.TCService_sendVideoMessage__SWIG_0(swigCPtr, this, conversationId, media, text, w, h, duration, video_size, tw, th, add_to_gallery, send_options_flags); }

  public void sendVideoMessage(String conversationId, String media, String text, int w, int h, int duration, int video_size, int tw, int th, boolean add_to_gallery) { tcJNI.TCService_sendVideoMessage__SWIG_1(swigCPtr, this, conversationId, media, text, w, h, duration, video_size, tw, th, add_to_gallery); }

  public void sendVideoMessage(String conversationId, String media, String text, int w, int h, int duration, int video_size, int tw, int th) { tcJNI.TCService_sendVideoMessage__SWIG_2(swigCPtr, this, conversationId, media, text, w, h, duration, video_size, tw, th); }

  /**
   * The metadata sits in fourth position, so these four overloads trim from send_options_flags
   * back to tw and th and never drop the metadata itself.
   */
  public void sendVideoMessage(String conversationId, String media, String text, KeyValuePairVector metadata, int w, int h, int duration, int video_size, int tw, int th, boolean add_to_gallery, boolean enable_pulse, int send_options_flags) { tcJNI.TCService_sendVideoMessage__SWIG_3(swigCPtr, this, conversationId, media, text, KeyValuePairVector.getCPtr(metadata), metadata, w, h, duration, video_size, tw, th, add_to_gallery, enable_pulse, send_options_flags); }

  public void sendVideoMessage(String conversationId, String media, String text, KeyValuePairVector metadata, int w, int h, int duration, int video_size, int tw, int th, boolean add_to_gallery, boolean enable_pulse) { tcJNI.TCService_sendVideoMessage__SWIG_4(swigCPtr, this, conversationId, media, text, KeyValuePairVector.getCPtr(metadata), metadata, w, h, duration, video_size, tw, th, add_to_gallery, enable_pulse); }

  public void sendVideoMessage(String conversationId, String media, String text, KeyValuePairVector metadata, int w, int h, int duration, int video_size, int tw, int th, boolean add_to_gallery) { tcJNI.TCService_sendVideoMessage__SWIG_5(swigCPtr, this, conversationId, media, text, KeyValuePairVector.getCPtr(metadata), metadata, w, h, duration, video_size, tw, th, add_to_gallery); }

  public void sendVideoMessage(String conversationId, String media, String text, KeyValuePairVector metadata, int w, int h, int duration, int video_size, int tw, int th) { tcJNI.TCService_sendVideoMessage__SWIG_6(swigCPtr, this, conversationId, media, text, KeyValuePairVector.getCPtr(metadata), metadata, w, h, duration, video_size, tw, th); }

  /**
   * The form without send_options_flags reaches its own entry point; w and h are passed unchecked.
   */
  public void sendVideoMessageWithURL(String conversationId, String vidUrl, String tnUrl, String title, String description, int w, int h, int send_options_flags) { tcJNI.TCService_sendVideoMessageWithURL__SWIG_0(swigCPtr, this, conversationId, vidUrl, tnUrl, title, description, w, h, send_options_flags); }

  public void sendVideoMessageWithURL(String conversationId, String vidUrl, String tnUrl, String title, String description, int w, int h) { tcJNI.TCService_sendVideoMessageWithURL__SWIG_1(swigCPtr, this, conversationId, vidUrl, tnUrl, title, description, w, h); }

  /**
   * Two families share this name. The first three overloads trim flags and then metadata; the four
   * below add id vectors after text.
   */
  public void sendMusicMessage(String conversationId, String musicId, String text, KeyValuePairVector metadata, int flags) { tcJNI.TCService_sendMusicMessage__SWIG_0(swigCPtr, this, conversationId, musicId, text, KeyValuePairVector.getCPtr(metadata), metadata, flags); }

  public void sendMusicMessage(String conversationId, String musicId, String text, KeyValuePairVector metadata) { tcJNI.TCService_sendMusicMessage__SWIG_1(swigCPtr, this, conversationId, musicId, text, KeyValuePairVector.getCPtr(metadata), metadata); }

  public void sendMusicMessage(String conversationId, String musicId, String text) { tcJNI.TCService_sendMusicMessage__SWIG_2(swigCPtr, this, conversationId, musicId, text); }

  /**
   * The vector family needs at least idVector and initialMemberIds, and its overloads trim flags,
   * metadata and then currentMoodMessageId.
   */
  public void sendMusicMessage(String conversationId, String musicId, String text, StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId, KeyValuePairVector metadata, int flags) { tcJNI.TCService_sendMusicMessage__SWIG_3(swigCPtr, this, conversationId, musicId, text, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId, KeyValuePairVector.getCPtr(metadata), metadata, flags); }

  public void sendMusicMessage(String conversationId, String musicId, String text, StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId, KeyValuePairVector metadata) { tcJNI.TCService_sendMusicMessage__SWIG_4(swigCPtr, this, conversationId, musicId, text, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId, KeyValuePairVector.getCPtr(metadata), metadata); }

  public void sendMusicMessage(String conversationId, String musicId, String text, StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId) { tcJNI.TCService_sendMusicMessage__SWIG_5(swigCPtr, this, conversationId, musicId, text, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId); }

  public void sendMusicMessage(String conversationId, String musicId, String text, StringVector idVector, StringVector initialMemberIds) { tcJNI.TCService_sendMusicMessage__SWIG_6(swigCPtr, this, conversationId, musicId, text, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds); }

  /**
   * The form without flags reaches its own entry point; the feed photo request below has the same
   * shape.
   */
  public void sendRequestProfilePhotoMessage(String conversationId, String message, int flags) { tcJNI.TCService_sendRequestProfilePhotoMessage__SWIG_0(swigCPtr, this, conversationId, message, flags); }

  public void sendRequestProfilePhotoMessage(String conversationId, String message) { tcJNI.TCService_sendRequestProfilePhotoMessage__SWIG_1(swigCPtr, this, conversationId, message); }

  public void sendRequestFeedPhotoMessage(String conversationId, String message, int flags) { tcJNI.TCService_sendRequestFeedPhotoMessage__SWIG_0(swigCPtr, this, conversationId, message, flags); }

  public void sendRequestFeedPhotoMessage(String conversationId, String message) { tcJNI.TCService_sendRequestFeedPhotoMessage__SWIG_1(swigCPtr, this, conversationId, message); }

  /**
   * fb_id is a long and fb_type an int, both passed unchanged. The overloads trim flags and then
   * metadata.
   */
  public void sendSocialPostMessage(String conversationId, long fb_id, int fb_type, String fb_name, String text, String preview, String image_url, KeyValuePairVector metadata, int flags) { tcJNI.TCService_sendSocialPostMessage__SWIG_0(swigCPtr, this, conversationId, fb_id, fb_type, fb_name, text, preview, image_url, KeyValuePairVector.getCPtr(metadata), metadata, flags); }

  public void sendSocialPostMessage(String conversationId, long fb_id, int fb_type, String fb_name, String text, String preview, String image_url, KeyValuePairVector metadata) { tcJNI.TCService_sendSocialPostMessage__SWIG_1(swigCPtr, this, conversationId, fb_id, fb_type, fb_name, text, preview, image_url, KeyValuePairVector.getCPtr(metadata), metadata); }

  public void sendSocialPostMessage(String conversationId, long fb_id, int fb_type, String fb_name, String text, String preview, String image_url) { tcJNI.TCService_sendSocialPostMessage__SWIG_2(swigCPtr, this, conversationId, fb_id, fb_type, fb_name, text, preview, image_url); }

  /**
   * Two unrelated families share this name. This pair takes a tango_id, update_flags, name and
   * phone, plus an optional fb_status.
   */
  public void sendProfileMessage(String conversationId, String tango_id, int update_flags, String name, String phone, int fb_status) { tcJNI.TCService_sendProfileMessage__SWIG_0(swigCPtr, this, conversationId, tango_id, update_flags, name, phone, fb_status); }

  public void sendProfileMessage(String conversationId, String tango_id, int update_flags, String name, String phone) { tcJNI.TCService_sendProfileMessage__SWIG_1(swigCPtr, this, conversationId, tango_id, update_flags, name, phone); }

  /**
   * The second family takes a status, three strings and the three id vectors, plus an optional
   * current_mood_message_version.
   */
  public void sendProfileMessage(String conversationId, int status, String message, String media, String video, StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId, int current_mood_message_version) { tcJNI.TCService_sendProfileMessage__SWIG_2(swigCPtr, this, conversationId, status, message, media, video, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId, current_mood_message_version); }

  public void sendProfileMessage(String conversationId, int status, String message, String media, String video, StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId) { tcJNI.TCService_sendProfileMessage__SWIG_3(swigCPtr, this, conversationId, status, message, media, video, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId); }

  /**
   * The one-argument form drops flags and reaches its own entry point.
   */
  public void sendFollowNotification(String conversationId, int flags) { tcJNI.TCService_sendFollowNotification__SWIG_0(swigCPtr, this, conversationId, flags); }

  public void sendFollowNotification(String conversationId) { tcJNI.TCService_sendFollowNotification__SWIG_1(swigCPtr, this, conversationId); }

  /**
   * Uses the same three id vectors as createGroupChat. The form without flags reaches its own
   * entry point.
   */
  public void sendRoomInviteMessage(String conversationId, String room_title, String room_id, StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId, int flags) { tcJNI.TCService_sendRoomInviteMessage__SWIG_0(swigCPtr, this, conversationId, room_title, room_id, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId, flags); }

  public void sendRoomInviteMessage(String conversationId, String room_title, String room_id, StringVector idVector, StringVector initialMemberIds, StringVector currentMoodMessageId) { tcJNI.TCService_sendRoomInviteMessage__SWIG_1(swigCPtr, this, conversationId, room_title, room_id, StringVector.getCPtr(idVector), idVector, StringVector.getCPtr(initialMemberIds), initialMemberIds, StringVector.getCPtr(currentMoodMessageId), currentMoodMessageId); }

  public void sendEmailGatewayVerification(String conversationId) { tcJNI.TCService_sendEmailGatewayVerification(swigCPtr, this, conversationId); }

  /**
   * Has no source conversation id; the post is named only by fb_id. Five overloads trim from
   * send_options_flags back to phoneNumberId, so at least the tango and email vectors are always
   * passed.
   */
  public void forwardSocialPostMessage(long fb_id, String to_conversation_id, StringVector tangoId, StringVector emailId, StringVector phoneNumberId, KeyValuePairVector metadata, String message, int send_options_flags) { tcJNI.TCService_forwardSocialPostMessage__SWIG_0(swigCPtr, this, fb_id, to_conversation_id, StringVector.getCPtr(tangoId), tangoId, StringVector.getCPtr(emailId), emailId, StringVector.getCPtr(phoneNumberId), phoneNumberId, KeyValuePairVector.getCPtr(metadata), metadata, message, send_options_flags); }

  public void forwardSocialPostMessage(long fb_id, String to_conversation_id, StringVector tangoId, StringVector emailId, StringVector phoneNumberId, KeyValuePairVector metadata, String message) { tcJNI.TCService_forwardSocialPostMessage__SWIG_1(swigCPtr, this, fb_id, to_conversation_id, StringVector.getCPtr(tangoId), tangoId, StringVector.getCPtr(emailId), emailId, StringVector.getCPtr(phoneNumberId), phoneNumberId, KeyValuePairVector.getCPtr(metadata), metadata, message); }

  public void forwardSocialPostMessage(long fb_id, String to_conversation_id, StringVector tangoId, StringVector emailId, StringVector phoneNumberId, KeyValuePairVector metadata) { tcJNI.TCService_forwardSocialPostMessage__SWIG_2(swigCPtr, this, fb_id, to_conversation_id, StringVector.getCPtr(tangoId), tangoId, StringVector.getCPtr(emailId), emailId, StringVector.getCPtr(phoneNumberId), phoneNumberId, KeyValuePairVector.getCPtr(metadata), metadata); }

  public void forwardSocialPostMessage(long fb_id, String to_conversation_id, StringVector tangoId, StringVector emailId, StringVector phoneNumberId) { tcJNI.TCService_forwardSocialPostMessage__SWIG_3(swigCPtr, this, fb_id, to_conversation_id, StringVector.getCPtr(tangoId), tangoId, StringVector.getCPtr(emailId), emailId, StringVector.getCPtr(phoneNumberId), phoneNumberId); }

  public void forwardSocialPostMessage(long fb_id, String to_conversation_id, StringVector tangoId, StringVector emailId) { tcJNI.TCService_forwardSocialPostMessage__SWIG_4(swigCPtr, this, fb_id, to_conversation_id, StringVector.getCPtr(tangoId), tangoId, StringVector.getCPtr(emailId), emailId); }

  /**
   * Five overloads trim from metadata_flags back to name, leaving latitude and longitude as the
   * minimum. The doubles are passed without range checks.
   */
  public void sendLocationMessage(String conversationId, double latitude, double longitude, String name, String address, String jpeg_thumbnail_filename, int metadata_flags) { tcJNI.TCService_sendLocationMessage__SWIG_0(swigCPtr, this, conversationId, latitude, longitude, name, address, jpeg_thumbnail_filename, metadata_flags); }

  public void sendLocationMessage(String conversationId, double latitude, double longitude, String name, String address, String jpeg_thumbnail_filename) { tcJNI.TCService_sendLocationMessage__SWIG_1(swigCPtr, this, conversationId, latitude, longitude, name, address, jpeg_thumbnail_filename); }

  public void sendLocationMessage(String conversationId, double latitude, double longitude, String name, String address) { tcJNI.TCService_sendLocationMessage__SWIG_2(swigCPtr, this, conversationId, latitude, longitude, name, address); }

  public void sendLocationMessage(String conversationId, double latitude, double longitude, String name) { tcJNI.TCService_sendLocationMessage__SWIG_3(swigCPtr, this, conversationId, latitude, longitude, name); }

  public void sendLocationMessage(String conversationId, double latitude, double longitude) { tcJNI.TCService_sendLocationMessage__SWIG_4(swigCPtr, this, conversationId, latitude, longitude); }

  /**
   * The form without metadata_flags reaches its own entry point; extra_url is a plain string.
   */
  public void sendMoodMessage(String conversationId, String text, String extra_url, int metadata_flags) { tcJNI.TCService_sendMoodMessage__SWIG_0(swigCPtr, this, conversationId, text, extra_url, metadata_flags); }

  public void sendMoodMessage(String conversationId, String text, String extra_url) { tcJNI.TCService_sendMoodMessage__SWIG_1(swigCPtr, this, conversationId, text, extra_url); }

  /**
   * Overloads trim add_to_gallery and then metadata_flags.
   */
  public void sendStickerMessage(String conversationId, String stickerId, String message, int metadata_flags, boolean add_to_gallery) { tcJNI.TCService_sendStickerMessage__SWIG_0(swigCPtr, this, conversationId, stickerId, message, metadata_flags, add_to_gallery); }

  public void sendStickerMessage(String conversationId, String stickerId, String message, int metadata_flags) { tcJNI.TCService_sendStickerMessage__SWIG_1(swigCPtr, this, conversationId, stickerId, message, metadata_flags); }

  public void sendStickerMessage(String conversationId, String stickerId, String message) { tcJNI.TCService_sendStickerMessage__SWIG_2(swigCPtr, this, conversationId, stickerId, message); }

  /**
   * Has a single form, so every argument is required. It takes the id of the message being liked,
   * the same kind of id that the ById getters use.
   */
  public void sendLikeMessage(String conversationId, int message_to_like_id, int metadata_flags, String sub) { tcJNI.TCService_sendLikeMessage(swigCPtr, this, conversationId, message_to_like_id, metadata_flags, sub); }

  /**
   * The form without metadata_flags reaches its own entry point.
   */
  public void sendSurpriseMessage(String conversationId, String message, String sub_id, int metadata_flags) { tcJNI.TCService_sendSurpriseMessage__SWIG_0(swigCPtr, this, conversationId, message, sub_id, metadata_flags); }

  public void sendSurpriseMessage(String conversationId, String message, String sub_id) { tcJNI.TCService_sendSurpriseMessage__SWIG_1(swigCPtr, this, conversationId, message, sub_id); }

  public void sendAcceptChatRequestMessage(String conversationId) { tcJNI.TCService_sendAcceptChatRequestMessage(swigCPtr, this, conversationId); }

  /**
   * Takes the id of an existing message rather than new content, so the message must already exist
   * in that conversation's table on the native side.
   */
  public void resendMessage(String conversationId, int message_id) { tcJNI.TCService_resendMessage(swigCPtr, this, conversationId, message_id); }

  /**
   * This check and isFailedToSendAnyMessage below take no conversation id, so they report across
   * all conversations at once.
   */
  public boolean isSendingAnyMessageNow() { return tcJNI.TCService_isSendingAnyMessageNow(swigCPtr, this); }

  public boolean isFailedToSendAnyMessage() { return tcJNI.TCService_isFailedToSendAnyMessage(swigCPtr, this); }

  /**
   * Returns a new owning KeyValuePairVector, or null on a zero pointer. Its type matches the
   * metadata parameter of the send methods, though nothing here links the two.
   */
  public KeyValuePairVector genBiTag(String contextId) { long cPtr = tcJNI.TCService_genBiTag(swigCPtr, this, contextId); return (cPtr == 0) ? null : new KeyValuePairVector(cPtr, true); }

  /**
   * Recording is driven by three calls with no arguments, so this class addresses only one
   * recording at a time; isRecordingAudioMessage below reads that state.
   */
  public void startRecordAudioMessage() { tcJNI.TCService_startRecordAudioMessage(swigCPtr, this); }

  public void stopRecordAudioMessage() { tcJNI.TCService_stopRecordAudioMessage(swigCPtr, this); }

  public void cancelRecordAudioMessage() { tcJNI.TCService_cancelRecordAudioMessage(swigCPtr, this); }

  /**
   * Names the audio by conversation and message id, while togglePlayAudioFile below takes a file
   * path plus a message id.
   */
  public void togglePlayAudioMessage(String conversationId, int message_id) { tcJNI.TCService_togglePlayAudioMessage(swigCPtr, this, conversationId, message_id); }

  public void togglePlayAudioFile(String filePath, int messageId) { tcJNI.TCService_togglePlayAudioFile(swigCPtr, this, filePath, messageId); }

  /**
   * Takes no arguments and is paired with stopPrepareForAudioMessage below.
   */
  public void prepareForAudioMessage() { tcJNI.TCService_prepareForAudioMessage(swigCPtr, this); }

  public void stopPrepareForAudioMessage() { tcJNI.TCService_stopPrepareForAudioMessage(swigCPtr, this); }

  /**
   * Forwards the boolean unchanged; this class keeps no copy of the proximity state.
   */
  public void onProximityStateChanged(boolean isProximate) { tcJNI.TCService_onProximityStateChanged(swigCPtr, this, isProximate); }

  public boolean isPlayingAudioMessage() { return tcJNI.TCService_isPlayingAudioMessage(swigCPtr, this); }

  public boolean isRecordingAudioMessage() { return tcJNI.TCService_isRecordingAudioMessage(swigCPtr, this); }

  public void stopPlayingAudioMessageIfAny() { tcJNI.TCService_stopPlayingAudioMessageIfAny(swigCPtr, this); }

  /**
   * Takes no arguments and covers both playback and recording, while stopPlayingAudioMessageIfAny
   * above covers only playback.
   */
  public void stopPlayingOrRecordingAudioMessageIfAny() { tcJNI.TCService_stopPlayingOrRecordingAudioMessageIfAny(swigCPtr, this); }

  /**
   * Returns a duration in milliseconds as an int read from tcJNI on each call.
   */
  public int getMaxAudioRecordDurationInMs() { return tcJNI.TCService_getMaxAudioRecordDurationInMs(swigCPtr, this); }

  public void setRecordVideoMailState(boolean state) { tcJNI.TCService_setRecordVideoMailState(swigCPtr, this, state); }

  /**
   * cancelSaveMessageContentOperation below takes the same conversation id and IntVector shape as
   * this call.
   */
  public void saveMessageContentsToDevice(String conversationId, IntVector message_ids) { tcJNI.TCService_saveMessageContentsToDevice(swigCPtr, this, conversationId, IntVector.getCPtr(message_ids), message_ids); }

  public void cancelSaveMessageContentOperation(String conversationId, IntVector message_ids) { tcJNI.TCService_cancelSaveMessageContentOperation(swigCPtr, this, conversationId, IntVector.getCPtr(message_ids), message_ids); }

  /**
   * Both this method and prepareMessageForPreview take a single message id rather than a vector.
   */
  public void downloadMessageContent(String conversationId, int messageId) { tcJNI.TCService_downloadMessageContent(swigCPtr, this, conversationId, messageId); }

  public void prepareMessageForPreview(String conversationId, int messageId) { tcJNI.TCService_prepareMessageForPreview(swigCPtr, this, conversationId, messageId); }

  /**
   * Each call wraps the returned pointer in a new logger marked as owner, or returns null on zero;
   * the text style logger below does the same.
   */
  public TCPhotoSharingBIEventsLogger getPhotoSharingBIEventsLogger() { long cPtr = tcJNI.TCService_getPhotoSharingBIEventsLogger(swigCPtr, this); return (cPtr == 0) ? null : new TCPhotoSharingBIEventsLogger(cPtr, true); }

  public TCTextStyleBIEventsLogger getTextStyleBIEventsLogger() { long cPtr = tcJNI.TCService_getTextStyleBIEventsLogger(swigCPtr, this); return (cPtr == 0) ? null : new TCTextStyleBIEventsLogger(cPtr, true); }

  /**
   * Converts the enum with swigValue(), so a null context throws NullPointerException before tcJNI
   * is called.
   */
  public void setAppCommunicationContext(CommunicationContext context) { tcJNI.TCService_setAppCommunicationContext(swigCPtr, this, context.swigValue()); }

  /**
   * Takes no argument, and this class has no matching call to turn the setting back off.
   */
  public void setUseNewChatHistoryDesign() { tcJNI.TCService_setUseNewChatHistoryDesign(swigCPtr, this); }

  /**
   * Maps the native int through swigToEnum. With the three constants numbered 0 to 2, a native 1
   * gives MESSAGE_RETRIEVAL_STATUS_MIGRATING and a native 3 throws IllegalArgumentException.
   */
  public MessageRetrievalStatus getMessageRetrievalStatus() { return MessageRetrievalStatus.swigToEnum(tcJNI.TCService_getMessageRetrievalStatus(swigCPtr, this)); }

  public int getTotalReceivedMessageCount(String conversationId) { return tcJNI.TCService_getTotalReceivedMessageCount(swigCPtr, this, conversationId); }

  /**
   * Both this method and getTangoUserInfo map a zero pointer to null and otherwise return a new
   * owning TCDataContact.
   */
  public TCDataContact getSelfInfo() { long cPtr = tcJNI.TCService_getSelfInfo(swigCPtr, this); return (cPtr == 0) ? null : new TCDataContact(cPtr, true); }

  public TCDataContact getTangoUserInfo(String contactId) { long cPtr = tcJNI.TCService_getTangoUserInfo(swigCPtr, this, contactId); return (cPtr == 0) ? null : new TCDataContact(cPtr, true); }

  public int getMaxVideoRecordDurationInMs() { return tcJNI.TCService_getMaxVideoRecordDurationInMs(swigCPtr, this); }

  public int getMaxGroupMemberCount() { return tcJNI.TCService_getMaxGroupMemberCount(swigCPtr, this); }

  /**
   * message_type is a raw int. The one-argument overload omits conversationId and reaches its own
   * entry point.
   */
  public int getMaxSelectionCount(int message_type, String conversationId) { return tcJNI.TCService_getMaxSelectionCount__SWIG_0(swigCPtr, this, message_type, conversationId); }

  public int getMaxSelectionCount(int message_type) { return tcJNI.TCService_getMaxSelectionCount__SWIG_1(swigCPtr, this, message_type); }

  /**
   * All three arguments are raw ints passed unchanged.
   */
  public void logPictureSource(int count, int source, int context) { tcJNI.TCService_logPictureSource(swigCPtr, this, count, source, context); }

  public boolean isGroupConversation(String conversationId) { return tcJNI.TCService_isGroupConversation(swigCPtr, this, conversationId); }

  public void updateNetworkActivities(StringVector chat_ids) { tcJNI.TCService_updateNetworkActivities(swigCPtr, this, StringVector.getCPtr(chat_ids), chat_ids); }

  /**
   * Returns a raw int. The GalleryIconMode constants near the end name 0, 1 and 2, but nothing
   * here maps or checks the value against them.
   */
  public int getDrawerGalleryIconMode() { return tcJNI.TCService_getDrawerGalleryIconMode(swigCPtr, this); }

  public boolean getWallpaperEnabledGlobally() { return tcJNI.TCService_getWallpaperEnabledGlobally(swigCPtr, this); }

  public boolean getWallpaperPermissionAlreadyAnswered() { return tcJNI.TCService_getWallpaperPermissionAlreadyAnswered(swigCPtr, this); }

  public void setWallpaperPermissionAlreadyAnswered(boolean permissionAlreadyAnswered) { tcJNI.TCService_setWallpaperPermissionAlreadyAnswered(swigCPtr, this, permissionAlreadyAnswered); }

  /**
   * Returns a raw int. The setters below accept any int, so values outside the WallpaperMode
   * constants 0 to 3 pass through unchecked.
   */
  public int getWallpaperDefaultMode() { return tcJNI.TCService_getWallpaperDefaultMode(swigCPtr, this); }

  public void setWallpaperDefaultMode(int defaultMode) { tcJNI.TCService_setWallpaperDefaultMode(swigCPtr, this, defaultMode); }

  public void setWallpaperModeForConversation(String conversationId, int wallpaperMode) { tcJNI.TCService_setWallpaperModeForConversation(swigCPtr, this, conversationId, wallpaperMode); }

  /**
   * Sets a wallpaper from a file path, while the next method takes a message id in the
   * conversation instead.
   */
  public void setWallpaperForConversationFromPath(String conversationId, String wallpaperPath) { tcJNI.TCService_setWallpaperForConversationFromPath(swigCPtr, this, conversationId, wallpaperPath); }

  public void setWallpaperForConversationFromMessage(String conversationId, int messageId) { tcJNI.TCService_setWallpaperForConversationFromMessage(swigCPtr, this, conversationId, messageId); }

  /**
   * The three wallpaper doubles are read fresh from tcJNI on each call, with no range checks here.
   */
  public double getWallpaperBlurFactor() { return tcJNI.TCService_getWallpaperBlurFactor(swigCPtr, this); }

  public double getWallpaperLightnessThreshold() { return tcJNI.TCService_getWallpaperLightnessThreshold(swigCPtr, this); }

  public double getWallpaperLightnessFactor() { return tcJNI.TCService_getWallpaperLightnessFactor(swigCPtr, this); }

  public boolean getTemporaryCaptureFilesCleanupEnabled() { return tcJNI.TCService_getTemporaryCaptureFilesCleanupEnabled(swigCPtr, this); }

  public double getTemporaryCaptureFilesCleanupThreshold() { return tcJNI.TCService_getTemporaryCaptureFilesCleanupThreshold(swigCPtr, this); }

  public boolean getImageMessageFaceDetectionEnabled() { return tcJNI.TCService_getImageMessageFaceDetectionEnabled(swigCPtr, this); }

  public boolean isTextStyleEnabled() { return tcJNI.TCService_isTextStyleEnabled(swigCPtr, this); }

  /**
   * Maps the native int through swigToEnum: 0 gives DEFAULT, 1 gives FLOWER, and any other value
   * throws IllegalArgumentException.
   */
  public ColorPickerAppearance getTextStyleColorPickerAppearance() { return ColorPickerAppearance.swigToEnum(tcJNI.TCService_getTextStyleColorPickerAppearance(swigCPtr, this)); }

  /**
   * max_number is passed unchecked. A zero pointer becomes null; otherwise a new owning
   * TCDataMessageVector is returned.
   */
  public TCDataMessageVector getRecentMessagesAmongAllConversationsSync(int max_number, int messageTableType) { long cPtr = tcJNI.TCService_getRecentMessagesAmongAllConversationsSync(swigCPtr, this, max_number, messageTableType); return (cPtr == 0) ? null : new TCDataMessageVector(cPtr, true); }

  /**
   * Takes no arguments and returns nothing, so this call gives no sign of how many messages were
   * removed.
   */
  public void deleteMessagesAmongAllConversationsSync() { tcJNI.TCService_deleteMessagesAmongAllConversationsSync(swigCPtr, this); }

  public void clearTCBadgeAmongAllConversations() { tcJNI.TCService_clearTCBadgeAmongAllConversations(swigCPtr, this); }

  public boolean isInitalizedFromSnapshot() { return tcJNI.TCService_isInitalizedFromSnapshot(swigCPtr, this); }

  /**
   * Numbers its constants through the no-argument constructor, giving NONE 0, MIGRATING 1 and
   * REFRESHING 2 in declaration order. These are the ints that getMessageRetrievalStatus receives
   * from tcJNI and turns back into constants.
   */
  public static enum MessageRetrievalStatus {
    MESSAGE_RETRIEVAL_STATUS_NONE,
    MESSAGE_RETRIEVAL_STATUS_MIGRATING,
    MESSAGE_RETRIEVAL_STATUS_REFRESHING;

    /**
     * Returns the int carried by the constant, which need not equal ordinal() if a constant were
     * declared with an explicit value.
     */
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the array slot at the value first, which hits whenever constants are numbered by
     * position. Otherwise it scans all constants and throws IllegalArgumentException if none
     * carries the value. For example, 2 hits swigValues[2] directly, while -1 fails the range
     * test, finds no match in the scan and throws.
     */
    public static MessageRetrievalStatus swigToEnum(int swigValue) {
      // getEnumConstants returns the constants in declaration order, so the index in the fast path
      // lines up with how the counter numbered them.
      MessageRetrievalStatus[] swigValues = MessageRetrievalStatus.class.getEnumConstants();
      // The bounds test comes before the array read, so a negative or too-large value never
      // indexes out of range. The equality check rejects a slot whose constant carries a different
      // number.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // The fallback scan covers constants whose number does not match their position.
      for (MessageRetrievalStatus swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // The message includes the class and the bad value to help trace an unexpected native
      // return.
      throw new IllegalArgumentException("No enum " + MessageRetrievalStatus.class + " with value " + swigValue);
    }

    /**
     * Post-increments the shared counter, so each constant without an explicit value takes the
     * number after the previous one.
     */
    @SuppressWarnings("unused")
    private MessageRetrievalStatus() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Sets an explicit value and resets the counter to one past it, so a following constant
     * without a value continues from there. For example, an explicit 5 makes the next default
     * constant 6.
     */
    @SuppressWarnings("unused")
    private MessageRetrievalStatus(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Reuses another constant's value, so two constants share one int and swigToEnum can return
     * only one of them. The counter then continues after the shared value.
     */
    @SuppressWarnings("unused")
    private MessageRetrievalStatus(MessageRetrievalStatus swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    /**
     * Fixed when the constant is built and read by both swigValue() and swigToEnum.
     */
    private final int swigValue;

    /**
     * Keeps the counter in a nested class because an enum constructor may not read the enum's own
     * static fields. The nested class is initialized on first use from the first constructor, so
     * next starts at 0 for this enum alone.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }


  /**
   * Uses the same numbering scheme with its own counter, giving DEFAULT 0 and FLOWER 1.
   */
  public static enum ColorPickerAppearance {
    DEFAULT,
    FLOWER;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Works like MessageRetrievalStatus.swigToEnum. For example, 1 hits swigValues[1] and returns
     * FLOWER, while 2 fails the bounds test, finds nothing in the scan and throws.
     */
    public static ColorPickerAppearance swigToEnum(int swigValue) {
      ColorPickerAppearance[] swigValues = ColorPickerAppearance.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (ColorPickerAppearance swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ColorPickerAppearance.class + " with value " + swigValue);
    }

    /**
     * Each constant declared without a value takes the current counter value, then the counter
     * advances.
     */
    @SuppressWarnings("unused")
    private ColorPickerAppearance() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Sets an explicit value and moves the counter to one past it for any later constant.
     */
    @SuppressWarnings("unused")
    private ColorPickerAppearance(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Copies another constant's value, so the two share one int.
     */
    @SuppressWarnings("unused")
    private ColorPickerAppearance(ColorPickerAppearance swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Separate from MessageRetrievalStatus.SwigNext, so numbering in one enum never shifts the
     * other.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * True when this wrapper must free the native object. delete clears it before freeing so the
   * free runs at most once, and transient keeps both fields out of Java serialization.
   */
  protected transient boolean swigCMemOwn;
  /**
   * The raw native address passed as the first argument of every tcJNI call in this class; it is 0
   * after delete.
   */
  private transient long swigCPtr;
  /**
   * Plain int constants 0 to 3. The wallpaper mode getter and setters above use bare ints, so
   * nothing enforces that only these values are passed.
   */
  public static final int WallpaperModeUninitialized = 0;
  public static final int WallpaperModeNone = 1;
  public static final int WallpaperModeManual = 2;
  public static final int WallpaperModeAutomatic = 3;
  /**
   * Plain int constants 0 to 2 naming the values that getDrawerGalleryIconMode may return; that
   * method does not check them.
   */
  public static final int GalleryIconModeShowGallery = 0;
  public static final int GalleryIconModeShowCamera = 1;
  public static final int GalleryIconModeShowGalleryAndCamera = 2;

  /**
   * Adopts an existing native pointer without any check. With cMemoryOwn true, delete, and so
   * finalize, frees it; with false, freeing is left to whoever else holds it.
   */
  public TCService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0 so a missing service can be passed as a zero pointer. It reads the field
   * directly and does not transfer ownership.
   */
  public static long getCPtr(TCService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the garbage collector finalizes this wrapper, so an owned native object is
   * freed even without an explicit delete. The annotation silences the deprecation warning on
   * overriding finalize, and when finalize runs is not guaranteed.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * synchronized so that a delete from user code and one from finalize cannot both see the pointer
   * as live and free it twice. The pointer is zeroed even for a non-owning wrapper, and a second
   * call finds swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag first means that if delete_TCService throws, a later call to delete
        // will not try to free again.
        swigCMemOwn = false;
        tcJNI.delete_TCService(swigCPtr);
      }
      // Zeroed after the free, so any later method call on this wrapper passes 0 to tcJNI.
      swigCPtr = 0;
    }
  }

  /**
   * Static: reads the value from tcJNI on each call and needs no TCService instance or native
   * pointer; getDEFAULT_AFFIXED_CONTEXT below works the same way.
   */
  public static int getDEFAULT_MESSAGE_TABLE() { return tcJNI.TCService_DEFAULT_MESSAGE_TABLE_get(); }
  public static int getDEFAULT_AFFIXED_CONTEXT() { return tcJNI.TCService_DEFAULT_AFFIXED_CONTEXT_get(); }

}
