/*
 * Shows the user's VIP status in a profile panel and keeps it current. Once the view exists, the
 * fragment subscribes to the status stream from the injected service. Each emission is moved to
 * the main thread and passed to applyStatus. applyStatus sets which child views are visible and
 * fills in the coins-left and expiration texts. The subscription is disposed when the view is torn
 * down.
 */
package com.prisatro.app.profile.vip.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.annotation.StringRes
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

class ProfileVipStatusFragment: DaggerFragment() {
    @Inject
    lateinit var vipService: VipService2

    lateinit var coinsLeft: TextView
    lateinit var expirationTime: TextView
    lateinit var goVip: View

    private lateinit var disposable: Disposable

    /**
     * The number format is built once, in the default locale, so 1500 shows as "1,500" in an
     * English locale.
     */
    private val numberFormat = NumberFormat.getNumberInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_vip_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coinsLeft = view.findViewById(R.id.coins_left)
        expirationTime = view.findViewById(R.id.expiration_time)
        goVip = view.findViewById(R.id.go_vip_cta)
        // The screen is started through the hosting activity, so a click while the fragment is
        // detached starts nothing.
        goVip.setOnClickListener {
            val intent = Intent(context, GoVipActivity::class.java)
            activity?.startActivity(intent)
        }

        // A new subscription starts each time the view is created, and results go to the main
        // thread because applyStatus changes views.
        disposable = vipService.observeMyStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { applyStatus(it) }
    }

    private fun applyStatus(myStatus: MyStatus) {
        // The root view is null once the view is destroyed, so the ViewGroup checks then skip the
        // visibility loops.
        val viewContainer = view

        when (myStatus.status) {
            // For a golden status every direct child of the root is hidden, and then
            // updateExpiration sets expirationTime back to visible.
            VipStatus2.GOLDEN -> {
                if (viewContainer is ViewGroup) {
                    (0 until viewContainer.childCount).forEach { i ->
                        val child = viewContainer.getChildAt(i)
                        child?.visibility = View.GONE
                    }
                }

                updateExpiration(myStatus)
            }
            else -> {
                // Showing every child first undoes the hiding left by an earlier golden emission.
                if (viewContainer is ViewGroup) {
                    (0 until viewContainer.childCount).forEach { i ->
                        val child = viewContainer.getChildAt(i)
                        child?.visibility = View.VISIBLE
                    }
                }

                if (myStatus.status == VipStatus2.NONE) {
                    goVip.visibility = View.VISIBLE
                }
                else {
                    // Any tier that is neither NONE nor golden hides the button, both separators
                    // and the title.
                    goVip.visibility = View.GONE
                    intArrayOf(R.id.top_separator, R.id.bottom_separator, R.id.title)
                            .forEach { id -> viewContainer?.findViewById<View>(id)?.visibility = View.GONE }
                }

                updateCoinsLeft(myStatus)
                updateExpiration(myStatus)
            }
        }
    }

    @StringRes
    private fun badgeLabelFor(status: VipStatus2) = when (status) {
        VipStatus2.BRONZE -> R.string.vip_bronze_label
        VipStatus2.SILVER -> R.string.vip_silver_label
        VipStatus2.GOLDEN -> R.string.vip_gold_label
        else -> R.string.vip_bronze_label
    }

    private fun updateExpiration(myStatus: MyStatus) {
        when (myStatus.status) {
            VipStatus2.NONE -> {
                expirationTime.visibility = View.GONE
            }
            else -> {
                expirationTime.visibility = View.VISIBLE

                // The time span is rounded to whole days, so an expiry two days ahead gives "In 2
                // days" in English. A plain String is lowercased so it reads well in the middle of
                // the template.
                var duration: CharSequence =
                        DateUtils.getRelativeTimeSpanString(myStatus.expirationTime, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS)
                if (duration is String) {
                    duration = duration.toLowerCase()
                }

                expirationTime.text = context!!.resources.getString(R.string.vip_expiration_template, duration)
            }
        }
    }

    private fun updateCoinsLeft(myStatus: MyStatus) {
        // With no next tier, coinsLeft keeps whatever text it already had.
        myStatus.status.upgrades.firstOrNull()?.let { tier: VipStatus2 ->
            val text = resources.getQuantityString(R.plurals.vip_coins_left_profile, myStatus.coinsLeft)
            // The "%s" position in the unformatted plural is where the formatted number starts.
            // With "%s coins left" and 1500, the bold span covers characters 0 to 5 of "1,500
            // coins left".
            val valuePos = text.indexOf("%s")

            val value = numberFormat.format(myStatus.coinsLeft)
            val template = String.format(text, value)
            val s = SpannableStringBuilder(template)
            s.setSpan(StyleSpan(Typeface.BOLD), valuePos, valuePos + value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            s.append(" ")
            // The label of the next tier, the first entry of upgrades, follows the count.
            s.append(context?.resources!!.getText(badgeLabelFor(tier)))

            coinsLeft.text = s
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This ties the subscription to the view's lifetime, and onViewCreated makes a new one.
        disposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
