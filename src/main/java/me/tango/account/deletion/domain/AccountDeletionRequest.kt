package me.tango.account.deletion.domain

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Why the user deletes the account: the reason's index, its text (in the server's language) and the user's comment.
 */
class AccountDeletionRequest(val reason: Int, val reasonText: String?, val comment: String?) : Parcelable {

    /** The reason as the core takes it: a JSON object of the three fields. */
    fun toNative(): String = JSONObject()
            .put("reason", reason)
            .put("reasonText", reasonText ?: "")
            .put("comment", comment ?: "")
            .toString()

    override fun toString() = "AccountDeletionRequest(reason=$reason)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(reason)
        dest.writeString(reasonText)
        dest.writeString(comment)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AccountDeletionRequest> {
        override fun createFromParcel(src: Parcel) = AccountDeletionRequest(src.readInt(), src.readString(), src.readString())

        override fun newArray(size: Int) = arrayOfNulls<AccountDeletionRequest>(size)
    }
}
