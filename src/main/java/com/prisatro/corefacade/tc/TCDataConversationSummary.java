/*
 * Presents a native conversation summary as a TCDataObject subclass whose accessors each forward
 * its handle and itself to a matching tcJNI function. Most fields come as a getX and hasX pair,
 * and for the int, long and boolean getters, whose return types have no way to mark absence, hasX
 * is the companion check the class offers. Object getters such as getPeer and getLast wrap the
 * returned handle in a new owning wrapper, or return null when it is 0. Construction and delete
 * follow the same two-layer pattern as the contact wrapper.
 */
package com.prisatro.corefacade.tc;

import com.prisatro.corefacade.util.StringVector;

public class TCDataConversationSummary extends TCDataObject {
    /**
     * Handle to the summary as this class uses it; the base class receives a separate handle
     * obtained from this one through TCDataConversationSummary_SWIGSmartPtrUpcast.
     */
    private transient long swigCPtr;
    /**
     * Ownership of swigCPtr alone, kept apart from the base class's flag so each layer releases
     * only its own handle.
     */
    private transient boolean swigCMemOwnDerived;

    public TCDataConversationSummary(long cPtr, boolean cMemoryOwn) {
        // The base is built first, as Java requires, from the upcast handle and with ownership
        // fixed to true, whatever cMemoryOwn says.
        super(tcJNI.TCDataConversationSummary_SWIGSmartPtrUpcast(cPtr),true);
        this.swigCMemOwnDerived = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(TCDataConversationSummary obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                tcJNI.delete_TCDataConversationSummary(swigCPtr);
            }
            swigCPtr = 0;
        }
        // This runs outside the if, so a repeat call after the derived handle is already zero
        // still reaches the base class delete.
        super.delete();
    }

    public boolean isConversationEmpty() {
        return tcJNI.TCDataConversationSummary_isConversationEmpty(swigCPtr, this);
    }

    /**
     * The display-name helpers and snapshot fields below have no hasX companions; the snapshot
     * setters pass their value straight to the native setter.
     */
    public String getDefaultDisplayName() {
        return tcJNI.TCDataConversationSummary_getDefaultDisplayName(swigCPtr, this);
    }

    public String getGroupDisplayNameListString() {
        return tcJNI.TCDataConversationSummary_getGroupDisplayNameListString(swigCPtr, this);
    }

    public void setSnapshotDisplayName(String v) {
        tcJNI.TCDataConversationSummary_setSnapshotDisplayName(swigCPtr, this, v);
    }

    public String getSnapshotDisplayName() {
        return tcJNI.TCDataConversationSummary_getSnapshotDisplayName(swigCPtr, this);
    }

    public void setSnapshotSummaryText(String v) {
        tcJNI.TCDataConversationSummary_setSnapshotSummaryText(swigCPtr, this, v);
    }

    public String getSnapshotSummaryText() {
        return tcJNI.TCDataConversationSummary_getSnapshotSummaryText(swigCPtr, this);
    }

    public StringVector getSnapshotDisplayAccountIds() {
        long cPtr = tcJNI.TCDataConversationSummary_getSnapshotDisplayAccountIds(swigCPtr, this);
        // Each call returns a new owning StringVector around the returned handle, or null for
        // handle 0, so repeated calls give distinct Java objects.
        return (cPtr == 0) ? null : new StringVector(cPtr, true);
    }

    public void setSnapshotDisplayAccountIds(StringVector v) {
        // v is passed beside its handle so it stays reachable while the native setter runs.
        tcJNI.TCDataConversationSummary_setSnapshotDisplayAccountIds(swigCPtr, this, StringVector.getCPtr(v), v);
    }

    public boolean isSystemConversation() {
        return tcJNI.TCDataConversationSummary_isSystemConversation(swigCPtr, this);
    }

    public String getConversationId() {
        return tcJNI.TCDataConversationSummary_getConversationId(swigCPtr, this);
    }

    public boolean hasConversationId() {
        return tcJNI.TCDataConversationSummary_hasConversationId(swigCPtr, this);
    }

    public boolean getIsGroupChat() {
        return tcJNI.TCDataConversationSummary_getIsGroupChat(swigCPtr, this);
    }

    public boolean hasIsGroupChat() {
        return tcJNI.TCDataConversationSummary_hasIsGroupChat(swigCPtr, this);
    }

    public boolean getIsGroupModerator() {
        return tcJNI.TCDataConversationSummary_getIsGroupModerator(swigCPtr, this);
    }

    public boolean hasIsGroupModerator() {
        return tcJNI.TCDataConversationSummary_hasIsGroupModerator(swigCPtr, this);
    }

    public TCDataContact getPeer() {
        long cPtr = tcJNI.TCDataConversationSummary_getPeer(swigCPtr, this);
        // With ownership true, deleting or finalizing the returned contact passes its handle to
        // delete_TCDataContact, and its base Contact also receives an owned upcast handle.
        return (cPtr == 0) ? null : new TCDataContact(cPtr, true);
    }

    public boolean hasPeer() {
        return tcJNI.TCDataConversationSummary_hasPeer(swigCPtr, this);
    }

    public TCDataContactVector getGroupMembers() {
        long cPtr = tcJNI.TCDataConversationSummary_getGroupMembers(swigCPtr, this);
        // Group members arrive as one owning TCDataContactVector; its get method wraps each member
        // in a separate owning TCDataContact.
        return (cPtr == 0) ? null : new TCDataContactVector(cPtr, true);
    }

    public boolean hasGroupMembers() {
        return tcJNI.TCDataConversationSummary_hasGroupMembers(swigCPtr, this);
    }

    public int getUnreadMessageCount() {
        return tcJNI.TCDataConversationSummary_getUnreadMessageCount(swigCPtr, this);
    }

    public boolean hasUnreadMessageCount() {
        return tcJNI.TCDataConversationSummary_hasUnreadMessageCount(swigCPtr, this);
    }

    public TCDataMessage getLast() {
        long cPtr = tcJNI.TCDataConversationSummary_getLast(swigCPtr, this);
        // The last message is wrapped as an owning TCDataMessage, or null when no handle comes
        // back.
        return (cPtr == 0) ? null : new TCDataMessage(cPtr, true);
    }

    public boolean hasLast() {
        return tcJNI.TCDataConversationSummary_hasLast(swigCPtr, this);
    }

    public int getGroupConversationStatus() {
        return tcJNI.TCDataConversationSummary_getGroupConversationStatus(swigCPtr, this);
    }

    public boolean hasGroupConversationStatus() {
        return tcJNI.TCDataConversationSummary_hasGroupConversationStatus(swigCPtr, this);
    }

    public String getGroupName() {
        return tcJNI.TCDataConversationSummary_getGroupName(swigCPtr, this);
    }

    public boolean hasGroupName() {
        return tcJNI.TCDataConversationSummary_hasGroupName(swigCPtr, this);
    }

    public boolean getIsNotificationOn() {
        return tcJNI.TCDataConversationSummary_getIsNotificationOn(swigCPtr, this);
    }

    public boolean hasIsNotificationOn() {
        return tcJNI.TCDataConversationSummary_hasIsNotificationOn(swigCPtr, this);
    }

    public boolean getIsATMChat() {
        return tcJNI.TCDataConversationSummary_getIsATMChat(swigCPtr, this);
    }

    public boolean hasIsATMChat() {
        return tcJNI.TCDataConversationSummary_hasIsATMChat(swigCPtr, this);
    }

    public String getDebugString() {
        return tcJNI.TCDataConversationSummary_getDebugString(swigCPtr, this);
    }

    public boolean hasDebugString() {
        return tcJNI.TCDataConversationSummary_hasDebugString(swigCPtr, this);
    }

    public int getStrangerConversationCreationMode() {
        return tcJNI.TCDataConversationSummary_getStrangerConversationCreationMode(swigCPtr, this);
    }

    public boolean hasStrangerConversationCreationMode() {
        return tcJNI.TCDataConversationSummary_hasStrangerConversationCreationMode(swigCPtr, this);
    }

    public boolean getShowConversation() {
        return tcJNI.TCDataConversationSummary_getShowConversation(swigCPtr, this);
    }

    public boolean hasShowConversation() {
        return tcJNI.TCDataConversationSummary_hasShowConversation(swigCPtr, this);
    }

    public boolean getShowMedia() {
        return tcJNI.TCDataConversationSummary_getShowMedia(swigCPtr, this);
    }

    public boolean hasShowMedia() {
        return tcJNI.TCDataConversationSummary_hasShowMedia(swigCPtr, this);
    }

    public int getWallpaperMode() {
        return tcJNI.TCDataConversationSummary_getWallpaperMode(swigCPtr, this);
    }

    public boolean hasWallpaperMode() {
        return tcJNI.TCDataConversationSummary_hasWallpaperMode(swigCPtr, this);
    }

    public String getWallpaperUrl() {
        return tcJNI.TCDataConversationSummary_getWallpaperUrl(swigCPtr, this);
    }

    public boolean hasWallpaperUrl() {
        return tcJNI.TCDataConversationSummary_hasWallpaperUrl(swigCPtr, this);
    }

    public TCApplicationProperties getApplicationProperties() {
        long cPtr = tcJNI.TCDataConversationSummary_getApplicationProperties(swigCPtr, this);
        return (cPtr == 0) ? null : new TCApplicationProperties(cPtr, true);
    }

    public boolean hasApplicationProperties() {
        return tcJNI.TCDataConversationSummary_hasApplicationProperties(swigCPtr, this);
    }

    public long getPeerLastActiveOnServer() {
        return tcJNI.TCDataConversationSummary_getPeerLastActiveOnServer(swigCPtr, this);
    }

    public boolean hasPeerLastActiveOnServer() {
        return tcJNI.TCDataConversationSummary_hasPeerLastActiveOnServer(swigCPtr, this);
    }

    /**
     * Unlike most fields, the notification option and the family-chat flag below have no hasX
     * companion to check first.
     */
    public int getNotificationOption() {
        return tcJNI.TCDataConversationSummary_getNotificationOption(swigCPtr, this);
    }

    public boolean getIsFamilyChat() {
        return tcJNI.TCDataConversationSummary_getIsFamilyChat(swigCPtr, this);
    }

    public TCTextStyle getMyTextStyle() {
        long cPtr = tcJNI.TCDataConversationSummary_getMyTextStyle(swigCPtr, this);
        return new TCTextStyle(cPtr, true);
    }
}
