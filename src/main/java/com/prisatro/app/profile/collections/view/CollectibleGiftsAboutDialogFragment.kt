/*
 * Dialog explaining collectible gifts and the diamond reward for a collection. `newInstance` packs
 * the user name, reward and current-user flag into arguments. The view reads them back through
 * getters. It picks one of three message formats: one for the current user, one for another user
 * with a name, and one for another user without a name. The OK button closes the dialog.
 */
package com.prisatro.app.profile.collections.view

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prisatro.app.R
import java.text.NumberFormat

class CollectibleGiftsAboutDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Null when there are no arguments or no name was stored.
     */
    private val userNameArg: String? get() = arguments?.getString(argUserName)

    /**
     * Falls back to 0 when arguments are missing, and `getInt` also returns 0 for an absent key.
     */
    private val collectionRewardArg: Int get() = arguments?.getInt(argCollectionReward) ?: 0

    private val isCurrentUserArg: Boolean get() = arguments?.getBoolean(argIsCurrentUser) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        layoutInflater.inflate(R.layout.collectible_gifts_about_dialog, container, false)

    override fun onStart() {
        super.onStart()
        // Set in `onStart`, by which point the dialog and its window exist.
        dialog.window.setBackgroundDrawableResource(R.drawable.rounded_corner_white_dialog_10)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.ok).setOnClickListener(this)

        val userName = userNameArg
        val collectionRewardPoints = collectionRewardArg
        // Formats with the default locale's grouping. For example, 12500 becomes "12,500" in an
        // English locale.
        val formattedDiamonds = NumberFormat.getInstance().format(collectionRewardPoints)

        var text: String? = null
        // The current-user flag takes priority, so a supplied name is ignored in that case.
        if (isCurrentUserArg) {
            context?.let { context ->
                text = context.getString(R.string.collectibles_about_my_format, formattedDiamonds)
            }
        } else if (userName == null) {
            context?.let { context ->
                text = context.getString(R.string.collectibles_about_other_noname_format, formattedDiamonds)
            }
        } else {
            context?.let { context ->
                text = context.getString(R.string.collectibles_about_other_format, userName, formattedDiamonds)
            }
        }

        val messageView = view.findViewById<TextView>(R.id.message)
        // If the context was null, `text` stays null and the message shows empty.
        messageView.text = text

    }

    override fun onClick(v: View?) {
        // Allowing state loss avoids an exception when the click arrives after the state has been
        // saved.
        dismissAllowingStateLoss()
    }

    companion object {

        const val argUserName = "argUserName"
        const val argCollectionReward = "argCollectionReward"
        const val argIsCurrentUser = "argIsCurrentUser"

        /**
         * Arguments go in a bundle rather than fields, so they survive fragment re-creation and
         * stay readable by the getters.
         */
        fun newInstance(
            userName: String?,
            collectionRewardPoints: Int,
            isCurrentUser: Boolean
        ): CollectibleGiftsAboutDialogFragment {
            val bundle = Bundle()
            val fragment = CollectibleGiftsAboutDialogFragment()
            bundle.putString(argUserName, userName)
            bundle.putInt(argCollectionReward, collectionRewardPoints)
            bundle.putBoolean(argIsCurrentUser, isCurrentUser)
            fragment.arguments = bundle
            return fragment
        }
    }
}
