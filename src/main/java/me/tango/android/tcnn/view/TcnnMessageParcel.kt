/*
 * Wraps a TcnnMessage so it can be written to and rebuilt from an Android Parcel. writeToParcel
 * writes the shared fields in a fixed order, then the action, then a type tag, and for gift
 * messages a trailing gift id. CREATOR reads the values back in exactly that order and uses the
 * tag to pick which subclass to build. Any change to the write order must be mirrored in
 * createFromParcel, or fields are read into the wrong places.
 */
package me.tango.android.tcnn.view

import android.os.Parcel
import android.os.Parcelable

import me.tango.android.tcnn.domain.BasicTcnnMessage
import me.tango.android.tcnn.domain.GiftTcnnMessage
import me.tango.android.tcnn.domain.TcnnAction
import me.tango.android.tcnn.domain.TcnnMessage

class TcnnMessageParcel(val tcnnMessage: TcnnMessage) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tcnnMessage.id)
        dest.writeString(tcnnMessage.liveSessionId)
        dest.writeString(tcnnMessage.title)
        dest.writeString(tcnnMessage.message)
        dest.writeString(tcnnMessage.iconUrl)
        dest.writeString(tcnnMessage.useAvatarProfileId)
        // The boolean is stored as a single byte, 1 for true and 0 for false, and is read back by
        // comparing with 1.
        dest.writeByte((if (tcnnMessage.isForced) 1 else 0).toByte())
        // The action is stored by its ordinal, so both sides rely on the same order of TcnnAction
        // constants.
        dest.writeInt(tcnnMessage.action.ordinal)
        // This when has no else branch, so it must cover every TcnnMessage subtype; the tag tells
        // the reader which constructor to call.
        dest.writeInt(when (tcnnMessage) {
            is BasicTcnnMessage -> TYPE_BASIC
            is GiftTcnnMessage -> TYPE_SELECTED_GIFT
        })
        // The gift id comes after the tag, so the reader knows from the tag whether to read it.
        if (tcnnMessage is GiftTcnnMessage) {
            dest.writeString(tcnnMessage.giftId)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TcnnMessageParcel> {
        private const val TYPE_BASIC = 1
        private const val TYPE_SELECTED_GIFT = 2

        override fun createFromParcel(src: Parcel): TcnnMessageParcel {
            // Fields are read in the order writeToParcel writes them.
            val id = src.readString()!!
            val liveSessionId = src.readString()
            val title = src.readString()
            // The id and message are required: a null read for either throws.
            val message = src.readString()!!
            val iconUrl = src.readString()
            val useAvatarProfileId = src.readString()
            val isForced = (src.readByte() == 1.toByte())
            // An ordinal outside the enum's range throws an index exception.
            val action = TcnnAction.values()[src.readInt()]
            val type = src.readInt()
            // Tag 1 builds a basic message, tag 2 reads one more string as the gift id, and any
            // other tag throws IllegalStateException.
            return TcnnMessageParcel(when (type) {
                TYPE_BASIC -> BasicTcnnMessage(
                        id,
                        liveSessionId,
                        action,
                        title,
                        message,
                        iconUrl,
                        useAvatarProfileId,
                        isForced
                )
                TYPE_SELECTED_GIFT -> GiftTcnnMessage(
                        id,
                        liveSessionId,
                        action,
                        title,
                        message,
                        iconUrl,
                        useAvatarProfileId,
                        isForced,
                        src.readString()!!
                )
                else -> throw IllegalStateException("Unexpected type: $type")
            })
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int) = Array<TcnnMessageParcel?>(size, {null})
    }
}
