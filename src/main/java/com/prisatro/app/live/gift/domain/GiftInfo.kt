/*
 * Holds a gift's display and price details and makes them Parcelable so they can be passed in a
 * Bundle or Intent. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order with the same encoding, so adding or moving a field means changing both together.
 */
package com.prisatro.app.live.gift.domain

import android.os.Parcel
import android.os.Parcelable
import com.prisatro.app.profile.vip.model.VipStatus2

class GiftInfo(
    val id: String,
    val name: String,
    val iconUrl: String,
    val nonCollectedIconUrl: String?,
    val priceInCredit: Int,
    val vipStatus: VipStatus2,
    val isAnimated: Boolean,
    val assetBundleUrl: String?,
    val isNonStandardResolution: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(iconUrl)
        dest.writeString(nonCollectedIconUrl)
        dest.writeInt(priceInCredit)
        // Stores the enum ordinal, so reordering or inserting VipStatus2 constants changes how
        // parcels already written decode.
        dest.writeInt(vipStatus.ordinal)
        // Booleans take one byte each, 1 for true and 0 for false, and the reader treats only 1 as
        // true.
        dest.writeByte(if (isAnimated) 1.toByte() else 0.toByte())
        dest.writeString(assetBundleUrl)
        dest.writeByte(if (isNonStandardResolution) 1.toByte() else 0.toByte())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GiftInfo> = object : Parcelable.Creator<GiftInfo> {

            override fun createFromParcel(source: Parcel): GiftInfo {

                // Reads fields in write order; the first three strings are asserted non-null with
                // !!, and an out-of-range VipStatus2 ordinal throws
                // ArrayIndexOutOfBoundsException.
                return GiftInfo(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readInt(),
                    VipStatus2.values()[source.readInt()],
                    source.readByte() == 1.toByte(),
                    source.readString(),
                    source.readByte() == 1.toByte()
                )
            }

            override fun newArray(size: Int): Array<GiftInfo?> = arrayOfNulls(size)
        }
    }

}
