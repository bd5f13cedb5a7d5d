/*
 * Routes message-list input to its effect. A name tap submits the actor's account id to the host
 * listener. A resend asks the current stream session to send the text again under the same message
 * id. A name long tap inserts an @-mention into the send bar, focuses it and shows the keyboard.
 * The session and panel are fetched from their providers only when an event arrives.
 */
package com.prisatro.app.live

import android.text.TextUtils
import com.prisatro.app.util.Provider
import com.prisatro.app.util.input.InputTunnel
import com.prisatro.app.util.vibrate
import com.prisatro.call_base.TangoUtils

class MessageInputTunnel(
    private val host: LiveBottomPanel.TextSubmitListener,
    private val liveStreamSession: Provider<LiveStreamSession<*>>,
    private val panelProvider: Provider<LiveBottomPanel>
) : InputTunnel<MessageInput> {

    override fun postInputEvent(event: MessageInput) {
        when (event) {
            is MessageInput.NameClickEvent -> {
                host.onTextSubmitted(event.event.accountId)
            }
            is MessageInput.ResendClickEvent -> {
                liveStreamSession.get().sendTextMessageForUser(event.messageId, event.text)
            }
            is MessageInput.NameLongClickEvent -> {
                val ui = panelProvider.get()
                val editSendBar = ui.getEditSendBar()
                val editText = editSendBar.text
                val mention = getMention(event.event)

                // Nothing happens when the actor has no usable name, when the trimmed mention
                // already appears in the input, or when appending it would exceed maxLength; for
                // example, a 10-character mention with 95 characters typed and maxLength 100 is
                // dropped.
                if (mention == null || editText.contains(mention.trim()) || editSendBar.maxLength < editText.length + mention.length) {
                    return
                }

                vibrate(editSendBar, longTapVibrationTime)
                editSendBar.insertText(EditSendBar.TextPlacement.DIRECTLY, mention)
                editSendBar.editBox.requestFocus()
                TangoUtils.showKeyboardNoToggle(ui.activity, editSendBar.editBox)
            }
        }
    }

    private fun getMention(event: LiveEventProvider.LiveEvent.ActorEvent): String? {
        // Each non-blank part carries a trailing space, so first name "Ann" with a blank last name
        // gives "@Ann ".
        val firstName: String = if (event.firstName.isNullOrBlank()) "" else event.firstName + " "
        val lastName: String = if (event.lastName.isNullOrBlank()) "" else event.lastName + " "
        return if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            null
        } else {
            "@$firstName$lastName"
        }
    }

    companion object {
        private const val longTapVibrationTime = 500
    }
}
