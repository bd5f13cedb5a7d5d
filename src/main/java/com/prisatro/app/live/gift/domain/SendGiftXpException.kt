/*
 * Exception that carries the failure reason of a failed gift send.
 */
package com.prisatro.app.live.gift.domain

import com.prisatro.corefacade.gift.GiftingFailureReason

class SendGiftXpException(val reason: GiftingFailureReason) : Exception("Failed to send gift: $reason") {
    companion object
}
