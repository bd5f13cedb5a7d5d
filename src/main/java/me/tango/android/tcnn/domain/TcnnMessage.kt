/*
 * Message types built from push payloads: a shared base holds the fields, and GiftTcnnMessage adds
 * the gift id that the selected-gift action needs.
 */
package me.tango.android.tcnn.domain

import java.util.concurrent.atomic.AtomicInteger

/**
 * A server-driven in-app message. Each instance gets its own [runtimeUuid], so one message object is shown once.
 */
sealed class TcnnMessage(
    val id: String,
    val liveSessionId: String?,
    val action: TcnnAction,
    val title: String?,
    val message: String,
    val iconUrl: String?,
    val useAvatarProfileId: String?,
    val isForced: Boolean
) {
    /**
     * Taken from a counter shared by all subclasses, so the first message built gets 1 and the
     * next 2, and two messages parsed from the same payload still differ; the atomic increment
     * keeps this true across threads.
     */
    val runtimeUuid: Int = nextRuntimeUuid.incrementAndGet()

    override fun toString() = "${javaClass.simpleName}(id=$id, liveSessionId=$liveSessionId, action=$action)"

    private companion object {
        val nextRuntimeUuid = AtomicInteger()
    }
}

class BasicTcnnMessage(id: String, liveSessionId: String?, action: TcnnAction, title: String?, message: String,
                       iconUrl: String?, useAvatarProfileId: String?, isForced: Boolean)
    : TcnnMessage(id, liveSessionId, action, title, message, iconUrl, useAvatarProfileId, isForced)

class GiftTcnnMessage(id: String, liveSessionId: String?, action: TcnnAction, title: String?, message: String,
                      iconUrl: String?, useAvatarProfileId: String?, isForced: Boolean, val giftId: String)
    : TcnnMessage(id, liveSessionId, action, title, message, iconUrl, useAvatarProfileId, isForced)
