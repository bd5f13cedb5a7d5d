/*
 * Validates a push data map and, when it parses, delivers the resulting message to the repository.
 * parse picks the message type from the action: SEND_SELECTED_GIFT gives a GiftTcnnMessage, every
 * other action a BasicTcnnMessage.
 */
package me.tango.android.tcnn.data.gcm

import com.prisatro.util.Log
import javax.inject.Provider
import me.tango.android.tcnn.domain.BasicTcnnMessage
import me.tango.android.tcnn.domain.GiftTcnnMessage
import me.tango.android.tcnn.domain.TcnnAction
import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.domain.TcnnRepository

/**
 * Turns a TCNN push payload into a [TcnnMessage] and hands it to the repository.
 */
class TcnnGcmMessageIntentHandler(private val tcnnRepositoryProvider: Provider<TcnnRepository>) {

    companion object {
        private const val logTag = "TcnnGcmMessageIntentHandler"
        private const val KEY_ID = "tcnn_id"
        private const val KEY_SESSION_ID = "tcnn_session_id"
        private const val KEY_ACTION = "tcnn_action"
        private const val KEY_TITLE = "tcnn_title"
        private const val KEY_MESSAGE = "tcnn_message"
        private const val KEY_ICON_URL = "tcnn_icon_url"
        private const val KEY_AVATAR_PROFILE_ID = "tcnn_avatar_profile_id"
        private const val KEY_FORCED = "tcnn_forced"
        private const val KEY_GIFT_ID = "tcnn_gift_id"

        /**
         * A payload counts as TCNN when it has an id key, even if parse later rejects it.
         */
        @JvmStatic
        fun isTcnnMessage(data: Map<String, String>): Boolean = data.containsKey(KEY_ID)

        /** Null when the payload lacks its id or text, or names an unknown action. */
        @JvmStatic
        fun parse(data: Map<String, String>): TcnnMessage? {
            val id = data[KEY_ID] ?: return null
            val message = data[KEY_MESSAGE] ?: return null
            // Action names match case-insensitively; an absent key means MESSAGE, but a present,
            // unrecognised name rejects the payload. For example tcnn_action=follow with an id and
            // text yields a BasicTcnnMessage with FOLLOW.
            val action = data[KEY_ACTION]?.let { name -> TcnnAction.values().firstOrNull { it.name.equals(name, true) } }
                    ?: if (data.containsKey(KEY_ACTION)) return null else TcnnAction.MESSAGE
            // Only the text true, in any case, sets forced; a missing or other value gives false.
            val forced = data[KEY_FORCED]?.toBoolean() ?: false
            val giftId = data[KEY_GIFT_ID]
            return if (action == TcnnAction.SEND_SELECTED_GIFT) {
                // A selected-gift action without a non-empty gift id is rejected rather than
                // built.
                if (giftId.isNullOrEmpty()) return null
                GiftTcnnMessage(id, data[KEY_SESSION_ID], action, data[KEY_TITLE], message, data[KEY_ICON_URL],
                        data[KEY_AVATAR_PROFILE_ID], forced, giftId)
            } else {
                BasicTcnnMessage(id, data[KEY_SESSION_ID], action, data[KEY_TITLE], message, data[KEY_ICON_URL],
                        data[KEY_AVATAR_PROFILE_ID], forced)
            }
        }
    }

    fun onIncomingGcmMessage(data: Map<String, String>): Boolean {
        val message = parse(data)
        if (message == null) {
            Log.w(logTag, "Malformed tcnn message: %s", data)
            return false
        }
        // The repository is fetched from the provider here, on each message, not when the handler
        // is built.
        tcnnRepositoryProvider.get().deliverTcnnMessage(message)
        return true
    }
}
