/*
 * Exception that carries the integer result code of a failed gift send.
 */
package com.prisatro.app.live.gift.domain

class SendGiftBiException(val resultCode: Int) : Exception("Failed to send gift with resultCode=$resultCode") {
    companion object
}
