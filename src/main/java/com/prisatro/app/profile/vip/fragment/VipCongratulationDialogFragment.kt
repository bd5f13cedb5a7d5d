/*
 * Shows a dialog that congratulates the current profile on its VIP status, with the profile's name
 * and avatar and, when one is given, a relative expiration time. create() chooses a theme by
 * status and stores the expiration in the fragment arguments. It returns null while the shared
 * instanceInUse flag is set; the init block sets that flag and onDestroy clears it. onViewCreated
 * dereferences those arguments with !!, so the fragment has to be built through create() and not
 * the bare constructor. Tapping OK or anywhere on the root view dismisses the dialog, allowing
 * state loss.
 */
package com.prisatro.app.profile.vip.fragment

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.profile.vip.model.VipStatus2
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView
import com.prisatro.call_base.ProfileManager
import com.prisatro.call_base.social.profile.ProfileNames

class VipCongratulationDialogFragment : DialogFragment() {

    init {
        // Runs on every construction, including the system recreating the fragment, so the flag is
        // also set again after a restore.
        instanceInUse = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vip_congratulate_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments!!
        // A value of -1 means no expiration line. create() stores whatever it is given, so a
        // caller passing -1 also hides the line.
        val expirationDate = args.getLong(BUNDLE_EXTRA_EXPIRATION_DATE, -1)

        if (expirationDate != -1L) {
            val tvExpireTime = view.findViewById<TextView>(R.id.expiration_time)
            // The expiration is formatted relative to the current time, with a day as the smallest
            // unit reported.
            tvExpireTime.text = resources.getString(R.string.congrats_dialog_expire_info,
                    DateUtils.getRelativeTimeSpanString(expirationDate, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS))
        } else {
            val tvExpireTime = view.findViewById<TextView>(R.id.expiration_time)
            tvExpireTime.visibility = View.GONE
        }

        val profileManager = ProfileManager.getInstance()
        val profile = profileManager.profile
        val tvName = view.findViewById<TextView>(R.id.username)
        tvName.text = ProfileNames.getDisplayNameOrPhone(profile, false)

        val ok = view.findViewById<View>(R.id.ok)
        ok.setOnClickListener { dismissAllowingStateLoss() }

        val avatarView = view.findViewById<GenderAvatarSmartImageView>(R.id.avatar)
        avatarView.setAvatar(profile)

        // Taps on the whole root view also close the dialog, not only taps on the OK button.
        view.setOnClickListener{ dismissAllowingStateLoss() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is cleared only on destroy, not on dismiss, so create() keeps returning null
        // until the dismissed fragment has actually been destroyed.
        instanceInUse = false
    }

    companion object {

        private const val BUNDLE_EXTRA_EXPIRATION_DATE =
                "com.prisatro.app.profile.vip.fragment.VipCongratulationDialogFragment.expirationDate"

        // True while an instance exists, so that create() hands out at most one dialog at a time.
        private var instanceInUse = false

        @JvmStatic
        fun create(status: VipStatus2, expirationDate: Long): VipCongratulationDialogFragment? {
            if (!instanceInUse) {
                val fragment = VipCongratulationDialogFragment()
                // Any status other than the three listed falls back to the base dialog style
                // without a tier suffix.
                val theme: Int = when (status) {
                    VipStatus2.BRONZE -> R.style.VipProfileDialog_Bronze
                    VipStatus2.SILVER -> R.style.VipProfileDialog_Silver
                    VipStatus2.GOLDEN -> R.style.VipProfileDialog_Gold
                    else -> R.style.VipProfileDialog
                }


                val args = Bundle()
                args.putLong(BUNDLE_EXTRA_EXPIRATION_DATE, expirationDate)
                fragment.setStyle(DialogFragment.STYLE_NO_TITLE, theme)
                fragment.arguments = args
                return fragment
            } else {
                return null
            }

        }
    }
}
