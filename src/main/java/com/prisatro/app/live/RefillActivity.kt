/*
 * Shows purchase offers in a four-column grid, together with the user's coin balance and VIP
 * badge. onCreate sets up the views and then subscribes to two reactive streams, one for the
 * balance and one for VIP status. Both streams deliver their results on the main thread, where
 * they update the views. Both subscriptions share one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.prisatro.app.live

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.profile.PurchaseAdapter
import com.prisatro.app.profile.balance.BalanceService
import com.prisatro.app.profile.vip.model.VipStatus2
import com.prisatro.app.profile.vip.fragment.VipCongratulationDialogFragment
import com.prisatro.app.profile.vip.service.VipService2
import com.prisatro.call_base.InjectableActivity
import com.prisatro.call_base.annotation.Breadcrumb
import com.prisatro.corefacade.breadcrumbs.UILocation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.NumberFormat
import javax.inject.Inject

@Breadcrumb(location = UILocation.BC_LIVE_PURCHASE)
class RefillActivity : InjectableActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RefillActivity::class.java))
        }
    }

    @Inject
    lateinit var vipService: VipService2
    @Inject
    lateinit var balanceService: BalanceService
    @Inject
    lateinit var adapter: PurchaseAdapter

    /**
     * Groups digits for the current locale, so a balance of 12345 shows as "12,345" in an English
     * locale.
     */
    private val numberFormat: NumberFormat = NumberFormat.getNumberInstance() //locale-sensitive
    private val disposable = CompositeDisposable()

    /**
     * Stays null until the first VIP emission, which lets later emissions be compared against an
     * earlier status.
     */
    private var vipStatus: VipStatus2? = null

    private lateinit var coinCount: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refill)


        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setTitle(R.string.refill_title)

        coinCount = findViewById(R.id.refill_coin_count)

        val offerList = findViewById<RecyclerView>(R.id.offer_list)
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The item at adapter position 0 keeps empty offsets; every other item gets the
                // same vertical padding above and below.
                if (parent.getChildAdapterPosition(view) == 0) return

                val verticalOffset = resources.getDimensionPixelSize(R.dimen.social_live_offer_grid_padding_vertical)
                outRect.set(0, verticalOffset, 0, verticalOffset)
            }

        }
        offerList.layoutManager = GridLayoutManager(this, 4)
        offerList.adapter = adapter

        offerList.addItemDecoration(itemDecoration)

        disposable.add(balanceService.balance()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
        coinCount.text = numberFormat.format(it)
        })

        disposable.add(vipService.observeMyStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
    val vipBadge  = findViewById<View>(R.id.vip_badge)
    // The first emission only records the status, so opening the screen never shows the dialog.
    if (vipStatus == null) {
        vipStatus = it.status
    } else {
        // For example, NONE then GOLDEN shows the dialog. A change to NONE leaves the stored
        // status untouched.
        if (vipStatus != it.status && it.status != VipStatus2.NONE) {
            vipStatus = it.status
            val dialogFragment = VipCongratulationDialogFragment.create(it.status, it.expirationTime)

            // The factory can return null, and then no dialog is added.
            if (dialogFragment != null) {
                supportFragmentManager?.beginTransaction()?.apply {
                    add(dialogFragment, "com.prisatro.app.profile.vip.fragment.VipCongratulationDialogFragment")
                    // Allowing state loss lets an emission that arrives after state is saved still
                    // commit, instead of throwing.
                    commitNowAllowingStateLoss()
                }
            }
        }
    }
    // This runs on every emission, including the first, and only GOLDEN shows the badge.
    if (it.status == VipStatus2.GOLDEN) {
        findViewById<TextView>(R.id.vip_title).setText(R.string.refill_gold_congrats)
        vipBadge.visibility = View.VISIBLE
    } else {
        vipBadge.visibility = View.GONE
    }
    })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops both streams, so they no longer update the views after the activity is
        // destroyed.
        disposable.dispose()
    }
}
