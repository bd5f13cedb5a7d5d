package com.prisatro.app.contact.swig;

/**
 * Types of the contact and conversation selection lists.
 */
public interface ContactSelection {

    /** What every listener of a conversation row (ConversationRowView) is. */
    interface Selection2 {
    }
}
