/*
 * Shows the user's VIP standing: a bold count of coins still needed plus the next level's label,
 * and, at the golden level only, a relative expiry date. Views are bound in onViewCreated, which
 * then subscribes to the service's status stream on the main thread. Each emitted status goes to
 * onMyStatus, which chooses the views to hide and calls the two label setters. The subscription is
 * disposed in onDestroyView and again in onDestroy.
 */
package com.prisatro.app.profile.vip.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.profile.vip.activity.GoVipActivity
import com.prisatro.app.profile.vip.model.MyStatus
import com.prisatro.app.profile.vip.model.VipStatus2 as VipStatus2
import com.prisatro.app.profile.vip.service.VipService2
import dagger.android.support.DaggerFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.NumberFormat
import javax.inject.Inject

class RefillVipStatusFragment : DaggerFragment() {

    @Inject
    lateinit var vipService: VipService2

    /**
     * Assigned only in onViewCreated, and both dispose calls rely on that having run.
     */
    private lateinit var disposable: Disposable

    private lateinit var goVip: View

    private lateinit var progress: View

    private lateinit var coinsLeft: TextView

    private lateinit var expirationTime: TextView

    /**
     * Uses the default locale's digit grouping, so 12500 shows as 12,500 in an English locale.
     */
    private val numberFormat = NumberFormat.getNumberInstance()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.refill_vip_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coinsLeft = view.findViewById(R.id.coins_left)
        expirationTime = view.findViewById(R.id.expiration_time)

        goVip = view.findViewById<View>(R.id.go_vip_cta)
        // Returns without starting GoVipActivity when the fragment is detached, because activity
        // is then null.
        goVip.setOnClickListener({
            val intent = Intent(context, GoVipActivity::class.java)
            activity?.startActivity(intent)
        })

        progress = view.findViewById(R.id.profile_vip_progress_fragment)

        disposable = vipService.observeMyStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMyStatus)
    }

    private fun onMyStatus(myStatus: MyStatus) {
        when (myStatus.status) {
            VipStatus2.GOLDEN -> {
                // The golden level has no next level, so only the expiry line stays visible.
                arrayOf(progress, goVip, coinsLeft).forEach { it.visibility = View.GONE }
                setExpirationTime(myStatus)
            }
            else -> {
                if (view?.visibility != View.VISIBLE) {
                    view?.visibility = View.VISIBLE
                }
                setCoinsLeftLabel(myStatus)
                setExpirationTime(myStatus)
            }
        }
    }

    /**
     * Any value other than the three listed falls back to the bronze label.
     */
    private fun getBadgeTextResId(status: VipStatus2) =
        when (status) {
            VipStatus2.BRONZE -> R.string.vip_bronze_label
            VipStatus2.SILVER -> R.string.vip_silver_label
            VipStatus2.GOLDEN -> R.string.vip_gold_label
            else -> R.string.vip_bronze_label
        }

    private fun setExpirationTime(myStatus: MyStatus) {
        when (myStatus.status) {
            VipStatus2.GOLDEN -> {
                expirationTime.visibility = View.VISIBLE
                // With DAY_IN_MILLIS as the minimum resolution, the text is in days or coarser,
                // such as "in 3 days", never hours.
                var relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(myStatus.expirationTime, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS)
                // Only a plain String is lower-cased, so a styled CharSequence keeps its case.
                if (relativeTimeSpanString is String) {
                    relativeTimeSpanString = relativeTimeSpanString.toLowerCase()
                }
                expirationTime.text = context!!.resources.getString(R.string.vip_expiration_template, relativeTimeSpanString)
            }

            else -> expirationTime.visibility = View.GONE
        }
    }

    private fun setCoinsLeftLabel(myStatus: MyStatus) {
        // If nextStatus returns null, nothing is written and the label keeps its earlier text.
        myStatus.nextStatus()?.let {
            val originalText = resources.getQuantityString(R.plurals.vip_coins_left_profile, myStatus.coinsLeft)
            // The placeholder's index in the raw text marks where the number starts after
            // formatting. For example, "%s coins left" with 1500 becomes "1,500 coins left", with
            // bold over indexes 0 to 5.
            val indexOfPlurals = originalText.indexOf("%s")
            val plurals = numberFormat.format(myStatus.coinsLeft.toLong())
            val replacedText = String.format(originalText, plurals)
            val textToBeStyled = SpannableStringBuilder(replacedText)
            textToBeStyled.setSpan(StyleSpan(Typeface.BOLD), indexOfPlurals, indexOfPlurals + plurals.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            textToBeStyled.append(" ")
            // The label added is for the level returned by nextStatus, not the current one.
            textToBeStyled.append(context!!.resources.getText(getBadgeTextResId(it)))


            coinsLeft.text = textToBeStyled
        }
    }

    override fun onDestroyView() {
        // Disposing here stops updates to destroyed views, and disposing again in onDestroy has no
        // further effect.
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
