/*
 * Click events raised by the live message list: a tap or long tap on a sender's name, and a resend
 * request.
 */
package com.prisatro.app.live

import com.prisatro.app.util.input.InputEvent

sealed class MessageInput : InputEvent {
    class NameLongClickEvent(val event: LiveEventProvider.LiveEvent.ActorEvent) : MessageInput()
    class NameClickEvent(val event: LiveEventProvider.LiveEvent.ActorEvent) : MessageInput()
    class ResendClickEvent(val messageId: Long, val text: String) : MessageInput()
}
