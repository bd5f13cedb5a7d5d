/*
 * Gives Java code read access to a native message record through the tcJNI bridge, with
 * TCDataMessage as a thin handle over a native address. The constructor stores that address and
 * gives the base class an address converted by TCDataMessage_SWIGSmartPtrUpcast, so the message
 * and its TCDataObject part each hold their own native handle. Every accessor forwards swigCPtr
 * plus this to a matching tcJNI entry and returns the result unchanged. Getters for nested objects
 * turn a zero address into null and otherwise wrap it in a new owning wrapper. delete, reached
 * directly or from finalize, releases the message handle first and then the base handle.
 */
package com.prisatro.corefacade.tc;

import com.prisatro.corefacade.util.LongLongVector;

/**
 * Holds a second native handle next to the one TCDataObject keeps, so TCDataMessage-specific
 * native calls use the derived address while inherited calls use the base one.
 */
public class TCDataMessage extends TCDataObject {
  /**
   * True while this wrapper is responsible for freeing the native message. delete clears it before
   * the native free, so a later delete cannot free the same address again.
   */
  private transient boolean swigCMemOwnDerived;
  /**
   * Native address passed as the first argument to every tcJNI call in this class. It is reset to
   * 0 by delete and stays 0 after that.
   */
  private transient long swigCPtr;
  
  /**
   * The base class gets the converted address with a literal true, whatever cMemoryOwn is, while
   * cMemoryOwn only controls whether delete frees the derived handle. For example, new
   * TCDataMessage(p, false) never frees p through delete_TCDataMessage, but super.delete still
   * runs for the base handle.
   */
  public TCDataMessage(long cPtr, boolean cMemoryOwn) {
    super(tcJNI.TCDataMessage_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Gives tcJNI the raw address of a wrapper so it can pass it as an argument. A null wrapper maps
   * to 0, and ownership stays with obj.
   */
  public static long getCPtr(TCDataMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector release native memory that nobody released by calling delete.
   * Because delete does nothing on a zero address, an object already deleted by hand reaches only
   * super.delete here.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that a manual delete and finalize, or two threads, cannot both pass the
   * nonzero check and free one address twice. The steps run in a fixed order: clear the ownership
   * flag, free the native message if it was owned, set the address to 0 even if it was not owned,
   * then always call super.delete so the base handle is released as well. A second call skips
   * straight to super.delete.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        tcJNI.delete_TCDataMessage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  /**
   * Each accessor passes this along with the address, which keeps the wrapper reachable for the
   * whole native call, so finalize cannot free the native message while the call is still running.
   */
  public boolean isValid() {
    return tcJNI.TCDataMessage_isValid(swigCPtr, this);
  }

  public boolean isEventMessage() {
    return tcJNI.TCDataMessage_isEventMessage(swigCPtr, this);
  }

  public boolean isStatusSending() {
    return tcJNI.TCDataMessage_isStatusSending(swigCPtr, this);
  }

  public boolean isStatusError() {
    return tcJNI.TCDataMessage_isStatusError(swigCPtr, this);
  }

  public boolean isStatusWebRegError() {
    return tcJNI.TCDataMessage_isStatusWebRegError(swigCPtr, this);
  }

  public boolean isStatusUploaded() {
    return tcJNI.TCDataMessage_isStatusUploaded(swigCPtr, this);
  }

  /**
   * Overrides the inherited query so it goes through the message-specific native entry with the
   * derived address instead of the base handle.
   */
  @Override
  public boolean isFromSnapShot() {
    return tcJNI.TCDataMessage_isFromSnapShot(swigCPtr, this);
  }

  /**
   * Unlike the object getters further down, this one does no zero check. A TCTextStyle wrapper
   * marked as owning is built from whatever address comes back, so the result is never null on the
   * Java side.
   */
  public TCTextStyle textStyle() {
    return new TCTextStyle(tcJNI.TCDataMessage_textStyle(swigCPtr, this), true);
  }

  public String getConversationId() {
    return tcJNI.TCDataMessage_getConversationId(swigCPtr, this);
  }

  /**
   * From here on, most fields come as getX/hasX pairs that are each answered by a separate native
   * call. Nothing in this class links them, so getX can be called whether or not hasX returns
   * true.
   */
  public boolean hasConversationId() {
    return tcJNI.TCDataMessage_hasConversationId(swigCPtr, this);
  }

  /**
   * The int returned is passed through from the native side as is, and its meaning is defined
   * there.
   */
  public int getType() {
    return tcJNI.TCDataMessage_getType(swigCPtr, this);
  }

  public boolean hasType() {
    return tcJNI.TCDataMessage_hasType(swigCPtr, this);
  }

  public String getText() {
    return tcJNI.TCDataMessage_getText(swigCPtr, this);
  }

  public boolean hasText() {
    return tcJNI.TCDataMessage_hasText(swigCPtr, this);
  }

  public String getTextIfNotSupport() {
    return tcJNI.TCDataMessage_getTextIfNotSupport(swigCPtr, this);
  }

  public boolean hasTextIfNotSupport() {
    return tcJNI.TCDataMessage_hasTextIfNotSupport(swigCPtr, this);
  }

  public String getMultipleForwardTextIfNotSupport() {
    return tcJNI.TCDataMessage_getMultipleForwardTextIfNotSupport(swigCPtr, this);
  }

  public boolean hasMultipleForwardTextIfNotSupport() {
    return tcJNI.TCDataMessage_hasMultipleForwardTextIfNotSupport(swigCPtr, this);
  }

  public int getOriginalMessageType() {
    return tcJNI.TCDataMessage_getOriginalMessageType(swigCPtr, this);
  }

  public boolean hasOriginalMessageType() {
    return tcJNI.TCDataMessage_hasOriginalMessageType(swigCPtr, this);
  }

  /**
   * A zero native address becomes null. Any other address is wrapped in a new TCDataContact that
   * owns it, so two calls give two distinct wrappers, each of which frees its own native object.
   * Compare the results by content, not by identity.
   */
  public TCDataContact getPeer() {
    long cPtr = tcJNI.TCDataMessage_getPeer(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataContact(cPtr, true);
  }

  public boolean hasPeer() {
    return tcJNI.TCDataMessage_hasPeer(swigCPtr, this);
  }

  /**
   * Uses the same null-or-owning-wrapper rule as getPeer, but through a separate native entry.
   */
  public TCDataContact getAnotherPeer() {
    long cPtr = tcJNI.TCDataMessage_getAnotherPeer(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataContact(cPtr, true);
  }

  public boolean hasAnotherPeer() {
    return tcJNI.TCDataMessage_hasAnotherPeer(swigCPtr, this);
  }

  /**
   * Returns the native 64-bit value unchanged. No conversion of units or time zone happens in
   * Java.
   */
  public long getTimeSend() {
    return tcJNI.TCDataMessage_getTimeSend(swigCPtr, this);
  }

  public boolean hasTimeSend() {
    return tcJNI.TCDataMessage_hasTimeSend(swigCPtr, this);
  }

  /**
   * This message id is an int, while getServerMessageId64 further down returns a long, so the two
   * ids are not interchangeable without a range check.
   */
  public int getMessageId() {
    return tcJNI.TCDataMessage_getMessageId(swigCPtr, this);
  }

  public boolean hasMessageId() {
    return tcJNI.TCDataMessage_hasMessageId(swigCPtr, this);
  }

  public int getSendStatus() {
    return tcJNI.TCDataMessage_getSendStatus(swigCPtr, this);
  }

  public boolean hasSendStatus() {
    return tcJNI.TCDataMessage_hasSendStatus(swigCPtr, this);
  }

  public int getRobotMessageType() {
    return tcJNI.TCDataMessage_getRobotMessageType(swigCPtr, this);
  }

  public boolean hasRobotMessageType() {
    return tcJNI.TCDataMessage_hasRobotMessageType(swigCPtr, this);
  }

  public boolean getIsFromMe() {
    return tcJNI.TCDataMessage_getIsFromMe(swigCPtr, this);
  }

  public boolean hasIsFromMe() {
    return tcJNI.TCDataMessage_hasIsFromMe(swigCPtr, this);
  }

  public boolean getIsForUpdate() {
    return tcJNI.TCDataMessage_getIsForUpdate(swigCPtr, this);
  }

  public boolean hasIsForUpdate() {
    return tcJNI.TCDataMessage_hasIsForUpdate(swigCPtr, this);
  }

  public int getLoadingStatus() {
    return tcJNI.TCDataMessage_getLoadingStatus(swigCPtr, this);
  }

  public boolean hasLoadingStatus() {
    return tcJNI.TCDataMessage_hasLoadingStatus(swigCPtr, this);
  }

  public long getTimeCreated() {
    return tcJNI.TCDataMessage_getTimeCreated(swigCPtr, this);
  }

  public boolean hasTimeCreated() {
    return tcJNI.TCDataMessage_hasTimeCreated(swigCPtr, this);
  }

  public long getContentCreationTime() {
    return tcJNI.TCDataMessage_getContentCreationTime(swigCPtr, this);
  }

  public boolean hasContentCreationTime() {
    return tcJNI.TCDataMessage_hasContentCreationTime(swigCPtr, this);
  }

  public long getTimePeerRead() {
    return tcJNI.TCDataMessage_getTimePeerRead(swigCPtr, this);
  }

  public boolean hasTimePeerRead() {
    return tcJNI.TCDataMessage_hasTimePeerRead(swigCPtr, this);
  }

  /**
   * Returns a new owning TCDataContactVector, or null for a zero address. Every call builds a
   * fresh wrapper, so a caller holding the vector must call delete on it (or leave it to the
   * garbage collector) on its own, apart from this message.
   */
  public TCDataContactVector getPeersRead() {
    long cPtr = tcJNI.TCDataMessage_getPeersRead(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataContactVector(cPtr, true);
  }

  public boolean hasPeersRead() {
    return tcJNI.TCDataMessage_hasPeersRead(swigCPtr, this);
  }

  public boolean getPlaySoundIfAny() {
    return tcJNI.TCDataMessage_getPlaySoundIfAny(swigCPtr, this);
  }

  public boolean hasPlaySoundIfAny() {
    return tcJNI.TCDataMessage_hasPlaySoundIfAny(swigCPtr, this);
  }

  public int getChannel() {
    return tcJNI.TCDataMessage_getChannel(swigCPtr, this);
  }

  public boolean hasChannel() {
    return tcJNI.TCDataMessage_hasChannel(swigCPtr, this);
  }

  public boolean getRead() {
    return tcJNI.TCDataMessage_getRead(swigCPtr, this);
  }

  public boolean hasRead() {
    return tcJNI.TCDataMessage_hasRead(swigCPtr, this);
  }

  public boolean getIsOfflineMessage() {
    return tcJNI.TCDataMessage_getIsOfflineMessage(swigCPtr, this);
  }

  public boolean hasIsOfflineMessage() {
    return tcJNI.TCDataMessage_hasIsOfflineMessage(swigCPtr, this);
  }

  public String getSenderMsgId() {
    return tcJNI.TCDataMessage_getSenderMsgId(swigCPtr, this);
  }

  public boolean hasSenderMsgId() {
    return tcJNI.TCDataMessage_hasSenderMsgId(swigCPtr, this);
  }

  public String getSenderJid() {
    return tcJNI.TCDataMessage_getSenderJid(swigCPtr, this);
  }

  public boolean hasSenderJid() {
    return tcJNI.TCDataMessage_hasSenderJid(swigCPtr, this);
  }

  public String getPeerCapHash() {
    return tcJNI.TCDataMessage_getPeerCapHash(swigCPtr, this);
  }

  public boolean hasPeerCapHash() {
    return tcJNI.TCDataMessage_hasPeerCapHash(swigCPtr, this);
  }

  public boolean getIsForwardedMessage() {
    return tcJNI.TCDataMessage_getIsForwardedMessage(swigCPtr, this);
  }

  public boolean hasIsForwardedMessage() {
    return tcJNI.TCDataMessage_hasIsForwardedMessage(swigCPtr, this);
  }

  public int getVideoRotation() {
    return tcJNI.TCDataMessage_getVideoRotation(swigCPtr, this);
  }

  public boolean hasVideoRotation() {
    return tcJNI.TCDataMessage_hasVideoRotation(swigCPtr, this);
  }

  public boolean getRecorderAblePlayback() {
    return tcJNI.TCDataMessage_getRecorderAblePlayback(swigCPtr, this);
  }

  public boolean hasRecorderAblePlayback() {
    return tcJNI.TCDataMessage_hasRecorderAblePlayback(swigCPtr, this);
  }

  /**
   * The count comes straight from the native side as a signed int.
   */
  public int getTotalUnreadMsgCount() {
    return tcJNI.TCDataMessage_getTotalUnreadMsgCount(swigCPtr, this);
  }

  public boolean hasTotalUnreadMsgCount() {
    return tcJNI.TCDataMessage_hasTotalUnreadMsgCount(swigCPtr, this);
  }

  public boolean getIsResend() {
    return tcJNI.TCDataMessage_getIsResend(swigCPtr, this);
  }

  public boolean hasIsResend() {
    return tcJNI.TCDataMessage_hasIsResend(swigCPtr, this);
  }

  public boolean getIsAutoGenerated() {
    return tcJNI.TCDataMessage_getIsAutoGenerated(swigCPtr, this);
  }

  public boolean hasIsAutoGenerated() {
    return tcJNI.TCDataMessage_hasIsAutoGenerated(swigCPtr, this);
  }

  public boolean getIsInvisibleInMessageList() {
    return tcJNI.TCDataMessage_getIsInvisibleInMessageList(swigCPtr, this);
  }

  public boolean hasIsInvisibleInMessageList() {
    return tcJNI.TCDataMessage_hasIsInvisibleInMessageList(swigCPtr, this);
  }

  public int getFromContext() {
    return tcJNI.TCDataMessage_getFromContext(swigCPtr, this);
  }

  public boolean hasFromContext() {
    return tcJNI.TCDataMessage_hasFromContext(swigCPtr, this);
  }

  /**
   * Follows the same wrapper rules as getPeersRead: null on zero, otherwise a new vector that owns
   * its native memory.
   */
  public TCDataContactVector getPeers() {
    long cPtr = tcJNI.TCDataMessage_getPeers(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataContactVector(cPtr, true);
  }

  public boolean hasPeers() {
    return tcJNI.TCDataMessage_hasPeers(swigCPtr, this);
  }

  public boolean getIsGroupChat() {
    return tcJNI.TCDataMessage_getIsGroupChat(swigCPtr, this);
  }

  public boolean hasIsGroupChat() {
    return tcJNI.TCDataMessage_hasIsGroupChat(swigCPtr, this);
  }

  /**
   * Returns a long, so a 64-bit native id is not truncated here the way an int field would be.
   */
  public long getServerMessageId64() {
    return tcJNI.TCDataMessage_getServerMessageId64(swigCPtr, this);
  }

  public boolean hasServerMessageId64() {
    return tcJNI.TCDataMessage_hasServerMessageId64(swigCPtr, this);
  }

  public boolean getIsFromMigration() {
    return tcJNI.TCDataMessage_getIsFromMigration(swigCPtr, this);
  }

  public boolean hasIsFromMigration() {
    return tcJNI.TCDataMessage_hasIsFromMigration(swigCPtr, this);
  }

  public String getPushText() {
    return tcJNI.TCDataMessage_getPushText(swigCPtr, this);
  }

  public boolean hasPushText() {
    return tcJNI.TCDataMessage_hasPushText(swigCPtr, this);
  }

  public String getPushDeeplink() {
    return tcJNI.TCDataMessage_getPushDeeplink(swigCPtr, this);
  }

  public boolean hasPushDeeplink() {
    return tcJNI.TCDataMessage_hasPushDeeplink(swigCPtr, this);
  }

  /**
   * Uses the same null-or-owning-vector pattern as getPeers.
   */
  public TCDataContactVector getPeersLiked() {
    long cPtr = tcJNI.TCDataMessage_getPeersLiked(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataContactVector(cPtr, true);
  }

  public boolean hasPeersLiked() {
    return tcJNI.TCDataMessage_hasPeersLiked(swigCPtr, this);
  }

  /**
   * Wraps the result in LongLongVector from the util package, marked as owning, and returns null
   * when the native address is 0.
   */
  public LongLongVector getPeersLikedTime() {
    long cPtr = tcJNI.TCDataMessage_getPeersLikedTime(swigCPtr, this);
    return (cPtr == 0) ? null : new LongLongVector(cPtr, true);
  }

  public boolean hasPeersLikedTime() {
    return tcJNI.TCDataMessage_hasPeersLikedTime(swigCPtr, this);
  }

  public int getLikeMessageType() {
    return tcJNI.TCDataMessage_getLikeMessageType(swigCPtr, this);
  }

  public boolean hasLikeMessageType() {
    return tcJNI.TCDataMessage_hasLikeMessageType(swigCPtr, this);
  }

  /**
   * Returns another TCDataMessage built by the public constructor with ownership true. The nested
   * wrapper therefore gets its own upcast base handle and its own delete, independent of this
   * message's lifetime.
   */
  public TCDataMessage getLikedMessage() {
    long cPtr = tcJNI.TCDataMessage_getLikedMessage(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataMessage(cPtr, true);
  }

  public boolean hasLikedMessage() {
    return tcJNI.TCDataMessage_hasLikedMessage(swigCPtr, this);
  }

  public int getPushType() {
    return tcJNI.TCDataMessage_getPushType(swigCPtr, this);
  }

  public boolean hasPushType() {
    return tcJNI.TCDataMessage_hasPushType(swigCPtr, this);
  }

  public boolean getIsPreseededWithPhoneRecords() {
    return tcJNI.TCDataMessage_getIsPreseededWithPhoneRecords(swigCPtr, this);
  }

  public boolean hasIsPreseededWithPhoneRecords() {
    return tcJNI.TCDataMessage_hasIsPreseededWithPhoneRecords(swigCPtr, this);
  }

  /**
   * The lowercase spelling in getisSecureCall and hasisSecureCall matches the tcJNI entry names
   * exactly, so any rename must be made on both sides.
   */
  public boolean getisSecureCall() {
    return tcJNI.TCDataMessage_getisSecureCall(swigCPtr, this);
  }

  public boolean hasisSecureCall() {
    return tcJNI.TCDataMessage_hasisSecureCall(swigCPtr, this);
  }

  public boolean getshowSecureCallDescription() {
    return tcJNI.TCDataMessage_getshowSecureCallDescription(swigCPtr, this);
  }

  public boolean hasshowSecureCallDescription() {
    return tcJNI.TCDataMessage_hasshowSecureCallDescription(swigCPtr, this);
  }

  /**
   * Builds an owning TCDataExternalMessageInfo, or returns null when the native side gives back 0.
   */
  public TCDataExternalMessageInfo getExternalMessageInfo() {
    long cPtr = tcJNI.TCDataMessage_getExternalMessageInfo(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataExternalMessageInfo(cPtr, true);
  }

  public boolean hasExternalMessageInfo() {
    return tcJNI.TCDataMessage_hasExternalMessageInfo(swigCPtr, this);
  }

  public String getExternalSourceDisplayName() {
    return tcJNI.TCDataMessage_getExternalSourceDisplayName(swigCPtr, this);
  }

  public boolean hasExternalSourceDisplayName() {
    return tcJNI.TCDataMessage_hasExternalSourceDisplayName(swigCPtr, this);
  }

  public String getExternalSourceLogoUrl() {
    return tcJNI.TCDataMessage_getExternalSourceLogoUrl(swigCPtr, this);
  }

  public boolean hasExternalSourceLogoUrl() {
    return tcJNI.TCDataMessage_hasExternalSourceLogoUrl(swigCPtr, this);
  }

  /**
   * The int is passed through unchanged, and its encoding is defined natively.
   */
  public int getNotificationHint() {
    return tcJNI.TCDataMessage_getNotificationHint(swigCPtr, this);
  }

  public boolean hasNotificationHint() {
    return tcJNI.TCDataMessage_hasNotificationHint(swigCPtr, this);
  }

  public boolean getFlagDoNotSendMessage() {
    return tcJNI.TCDataMessage_getFlagDoNotSendMessage(swigCPtr, this);
  }

  public boolean hasFlagDoNotSendMessage() {
    return tcJNI.TCDataMessage_hasFlagDoNotSendMessage(swigCPtr, this);
  }

  /**
   * Hands the native string back unchanged. Whether an unset id comes back as null or empty
   * depends on the tcJNI side.
   */
  public String getFileTransferId() {
    return tcJNI.TCDataMessage_getFileTransferId(swigCPtr, this);
  }

  public boolean hasFileTransferId() {
    return tcJNI.TCDataMessage_hasFileTransferId(swigCPtr, this);
  }

  public int getFileTransferUsage() {
    return tcJNI.TCDataMessage_getFileTransferUsage(swigCPtr, this);
  }

  public boolean hasFileTransferUsage() {
    return tcJNI.TCDataMessage_hasFileTransferUsage(swigCPtr, this);
  }

  public String getUrl() {
    return tcJNI.TCDataMessage_getUrl(swigCPtr, this);
  }

  public boolean hasUrl() {
    return tcJNI.TCDataMessage_hasUrl(swigCPtr, this);
  }

  public String getPath() {
    return tcJNI.TCDataMessage_getPath(swigCPtr, this);
  }

  public boolean hasPath() {
    return tcJNI.TCDataMessage_hasPath(swigCPtr, this);
  }

  /**
   * Uses the same null-on-zero, new-owning-wrapper rule for a TCDataAlternativeContentVector.
   */
  public TCDataAlternativeContentVector getAlternativeContent() {
    long cPtr = tcJNI.TCDataMessage_getAlternativeContent(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataAlternativeContentVector(cPtr, true);
  }

  public boolean hasAlternativeContent() {
    return tcJNI.TCDataMessage_hasAlternativeContent(swigCPtr, this);
  }

  public String getThumbnailUrl() {
    return tcJNI.TCDataMessage_getThumbnailUrl(swigCPtr, this);
  }

  public boolean hasThumbnailUrl() {
    return tcJNI.TCDataMessage_hasThumbnailUrl(swigCPtr, this);
  }

  public String getThumbnailPath() {
    return tcJNI.TCDataMessage_getThumbnailPath(swigCPtr, this);
  }

  public boolean hasThumbnailPath() {
    return tcJNI.TCDataMessage_hasThumbnailPath(swigCPtr, this);
  }

  /**
   * Size, duration, width and height are all returned as int, so any value beyond Java's int range
   * depends on the native conversion.
   */
  public int getSize() {
    return tcJNI.TCDataMessage_getSize(swigCPtr, this);
  }

  public boolean hasSize() {
    return tcJNI.TCDataMessage_hasSize(swigCPtr, this);
  }

  public int getDuration() {
    return tcJNI.TCDataMessage_getDuration(swigCPtr, this);
  }

  public boolean hasDuration() {
    return tcJNI.TCDataMessage_hasDuration(swigCPtr, this);
  }

  public String getMediaId() {
    return tcJNI.TCDataMessage_getMediaId(swigCPtr, this);
  }

  public boolean hasMediaId() {
    return tcJNI.TCDataMessage_hasMediaId(swigCPtr, this);
  }

  public int getWidth() {
    return tcJNI.TCDataMessage_getWidth(swigCPtr, this);
  }

  public boolean hasWidth() {
    return tcJNI.TCDataMessage_hasWidth(swigCPtr, this);
  }

  public int getHeight() {
    return tcJNI.TCDataMessage_getHeight(swigCPtr, this);
  }

  public boolean hasHeight() {
    return tcJNI.TCDataMessage_hasHeight(swigCPtr, this);
  }

  public int getMediaSourceType() {
    return tcJNI.TCDataMessage_getMediaSourceType(swigCPtr, this);
  }

  public boolean hasMediaSourceType() {
    return tcJNI.TCDataMessage_hasMediaSourceType(swigCPtr, this);
  }

  public String getWebPageUrl() {
    return tcJNI.TCDataMessage_getWebPageUrl(swigCPtr, this);
  }

  public boolean hasWebPageUrl() {
    return tcJNI.TCDataMessage_hasWebPageUrl(swigCPtr, this);
  }

  /**
   * Progress is forwarded as a raw int. No range is enforced in Java.
   */
  public int getProgress() {
    return tcJNI.TCDataMessage_getProgress(swigCPtr, this);
  }

  public boolean hasProgress() {
    return tcJNI.TCDataMessage_hasProgress(swigCPtr, this);
  }

  public boolean getAutoplay() {
    return tcJNI.TCDataMessage_getAutoplay(swigCPtr, this);
  }

  public boolean hasAutoplay() {
    return tcJNI.TCDataMessage_hasAutoplay(swigCPtr, this);
  }

  public boolean getIsPlaying() {
    return tcJNI.TCDataMessage_getIsPlaying(swigCPtr, this);
  }

  public boolean hasIsPlaying() {
    return tcJNI.TCDataMessage_hasIsPlaying(swigCPtr, this);
  }

  /**
   * Forwarded as a long, like the other timestamps in this class.
   */
  public long getPlayTimestamp() {
    return tcJNI.TCDataMessage_getPlayTimestamp(swigCPtr, this);
  }

  public boolean hasPlayTimestamp() {
    return tcJNI.TCDataMessage_hasPlayTimestamp(swigCPtr, this);
  }

  public int getPlayAudioResult() {
    return tcJNI.TCDataMessage_getPlayAudioResult(swigCPtr, this);
  }

  public boolean hasPlayAudioResult() {
    return tcJNI.TCDataMessage_hasPlayAudioResult(swigCPtr, this);
  }

  public boolean getIsECard() {
    return tcJNI.TCDataMessage_getIsECard(swigCPtr, this);
  }

  public boolean hasIsECard() {
    return tcJNI.TCDataMessage_hasIsECard(swigCPtr, this);
  }

  public boolean getShouldVideoBeTrimmed() {
    return tcJNI.TCDataMessage_getShouldVideoBeTrimmed(swigCPtr, this);
  }

  public boolean hasShouldVideoBeTrimmed() {
    return tcJNI.TCDataMessage_hasShouldVideoBeTrimmed(swigCPtr, this);
  }

  /**
   * The trimmer start and end values are read through separate native calls, so they are not read
   * as one atomic pair.
   */
  public long getVideoTrimmerStartTimestamp() {
    return tcJNI.TCDataMessage_getVideoTrimmerStartTimestamp(swigCPtr, this);
  }

  public boolean hasVideoTrimmerStartTimestamp() {
    return tcJNI.TCDataMessage_hasVideoTrimmerStartTimestamp(swigCPtr, this);
  }

  public long getVideoTrimmerEndTimestamp() {
    return tcJNI.TCDataMessage_getVideoTrimmerEndTimestamp(swigCPtr, this);
  }

  public boolean hasVideoTrimmerEndTimestamp() {
    return tcJNI.TCDataMessage_hasVideoTrimmerEndTimestamp(swigCPtr, this);
  }

  public String getServerShareId() {
    return tcJNI.TCDataMessage_getServerShareId(swigCPtr, this);
  }

  public boolean hasServerShareId() {
    return tcJNI.TCDataMessage_hasServerShareId(swigCPtr, this);
  }

  /**
   * Returns null for a zero native address, otherwise a new TCDataVGoodBundle that owns it.
   */
  public TCDataVGoodBundle getVGoodBundle() {
    long cPtr = tcJNI.TCDataMessage_getVGoodBundle(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataVGoodBundle(cPtr, true);
  }

  public boolean hasVGoodBundle() {
    return tcJNI.TCDataMessage_hasVGoodBundle(swigCPtr, this);
  }

  /**
   * Follows the same rule, producing an owning TCDataProductCatalogEntry or null.
   */
  public TCDataProductCatalogEntry getProduct() {
    long cPtr = tcJNI.TCDataMessage_getProduct(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataProductCatalogEntry(cPtr, true);
  }

  public boolean hasProduct() {
    return tcJNI.TCDataMessage_hasProduct(swigCPtr, this);
  }

  public int getCallMode() {
    return tcJNI.TCDataMessage_getCallMode(swigCPtr, this);
  }

  public boolean hasCallMode() {
    return tcJNI.TCDataMessage_hasCallMode(swigCPtr, this);
  }

  public String getCallId() {
    return tcJNI.TCDataMessage_getCallId(swigCPtr, this);
  }

  public boolean hasCallId() {
    return tcJNI.TCDataMessage_hasCallId(swigCPtr, this);
  }

  /**
   * A zero address gives null, and any other address gives a new owning TCDataSocialPost.
   */
  public TCDataSocialPost getSocialPost() {
    long cPtr = tcJNI.TCDataMessage_getSocialPost(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataSocialPost(cPtr, true);
  }

  public boolean hasSocialPost() {
    return tcJNI.TCDataMessage_hasSocialPost(swigCPtr, this);
  }

  /**
   * Wraps the native profile in a new owning TCDataProfile, or returns null when none comes back.
   */
  public TCDataProfile getProfileInfo() {
    long cPtr = tcJNI.TCDataMessage_getProfileInfo(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataProfile(cPtr, true);
  }

  public boolean hasProfileInfo() {
    return tcJNI.TCDataMessage_hasProfileInfo(swigCPtr, this);
  }

  /**
   * Wraps the native location in a new owning TCDataLocation, or returns null on a zero address.
   */
  public TCDataLocation getLocationInfo() {
    long cPtr = tcJNI.TCDataMessage_getLocationInfo(swigCPtr, this);
    return (cPtr == 0) ? null : new TCDataLocation(cPtr, true);
  }

  public boolean hasLocationInfo() {
    return tcJNI.TCDataMessage_hasLocationInfo(swigCPtr, this);
  }

  /**
   * Returns the payload as a Java String made by the native bridge. No parsing happens here.
   */
  public String getPayloadData() {
    return tcJNI.TCDataMessage_getPayloadData(swigCPtr, this);
  }

  public boolean hasPayloadData() {
    return tcJNI.TCDataMessage_hasPayloadData(swigCPtr, this);
  }

}
