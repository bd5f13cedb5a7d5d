/*
 * Wraps a GiftInfo so it can travel as a Parcelable. writeToParcel flattens its fields in a fixed
 * order, and CREATOR builds a new GiftInfo by reading the same fields back in that order, so any
 * added or moved field must change both sides together.
 */
package com.prisatro.app.live.gift.view

import android.os.Parcel
import android.os.Parcelable
import com.prisatro.app.live.gift.domain.GiftInfo
import com.prisatro.app.profile.vip.model.VipStatus2

class GiftInfoParcel(val giftInfo: GiftInfo) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(giftInfo.id)
            writeString(giftInfo.name)
            writeString(giftInfo.iconUrl)
            // This string and assetBundleUrl are read back without a non-null assertion; the first
            // three strings are asserted non-null, so createFromParcel throws if any of those was
            // null.
            writeString(giftInfo.nonCollectedIconUrl)
            writeInt(giftInfo.priceInCredit)
            // Stored by ordinal and read back with VipStatus2.values(), so reordering the enum
            // constants changes how parcels are decoded.
            writeInt(giftInfo.vipStatus.ordinal)
            // Booleans take one byte, 1 for true and 0 for false; reading treats only 1 as true.
            writeByte(if (giftInfo.isAnimated) 1 else 0)
            writeString(giftInfo.assetBundleUrl)
            writeByte(if (giftInfo.isNonStandardResolution) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Reads back in the order written by writeToParcel
    companion object CREATOR : Parcelable.Creator<GiftInfoParcel> {
        override fun createFromParcel(source: Parcel): GiftInfoParcel =
            GiftInfoParcel(GiftInfo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readInt(),
                VipStatus2.values()[source.readInt()],
                source.readByte() == 1.toByte(),
                source.readString(),
                source.readByte() == 1.toByte()
            ))

        override fun newArray(size: Int): Array<GiftInfoParcel?> = arrayOfNulls(size)
    }
}
