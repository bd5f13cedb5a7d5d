/*
 * Shows the user's VIP level as a display-only seek bar with bronze, silver and gold selector
 * icons. onInflate reads the XML attributes before any view exists, and onViewCreated applies them
 * once the views are found. onViewCreated then combines the latest status and price policy from
 * VipService2. Each pair is delivered on the main thread to onUpdate, which moves the bar and
 * highlights one icon. The subscription is disposed when the view and the fragment are destroyed.
 */
package com.prisatro.app.profile.vip.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.profile.vip.model.MyStatus
import com.prisatro.app.profile.vip.model.VipPolicyModel as VipPolicy
import com.prisatro.app.profile.vip.model.VipStatus2 as VipStatus2
import com.prisatro.app.profile.vip.service.VipService2
import com.prisatro.app.util.Loggable
import com.prisatro.app.util.asBiFunction
import dagger.android.support.DaggerFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.math.max

class VipProgressFragment : DaggerFragment(), Loggable {

    @Inject
    lateinit var vipService: VipService2

    private lateinit var seekBar: SeekBar
    private lateinit var bronzeSelector: ImageView
    private lateinit var silverSelector: ImageView
    private lateinit var goldSelector: ImageView

    private var progressDrawable: Drawable? = null
    private var collapseAtGold: Boolean = false
    private var labelColor: Int = 0xFFFFFFFF.toInt()

    private lateinit var disposable: Disposable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vip_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        seekBar = view.findViewById(R.id.vip_progress)
        // Disabled so the user cannot drag the bar, since its position comes only from onUpdate.
        seekBar.isEnabled = false
        bronzeSelector = view.findViewById(R.id.bronze_selector)
        silverSelector = view.findViewById(R.id.silver_selector)
        goldSelector = view.findViewById(R.id.gold_selector)

        progressDrawable?.let {
            seekBar.progressDrawable = it
        }

        // Opaque white is the field's default, so the labels are recoloured only when onInflate
        // stored some other colour.
        if (labelColor != 0xFFFFFFFF.toInt()) {
            arrayOf(R.id.bronze_label, R.id.silver_label, R.id.gold_label)
                    .map { view.findViewById<TextView>(it) }
                    .forEach { it.setTextColor(labelColor) }
        }

        // The Pair constructor reference is turned into an RxJava BiFunction. combineLatest waits
        // for both sources to emit once, then emits again whenever either source changes.
        val pairFactory: (MyStatus, VipPolicy) -> Pair<MyStatus, VipPolicy> = ::Pair
        disposable = Observable.combineLatest(vipService.observeMyStatus(), vipService.observePolicy(), pairFactory.asBiFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdate)
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        // recycle runs in finally so the TypedArray is released even if reading an attribute
        // throws.
        context.obtainStyledAttributes(attrs, R.styleable.VipProgressFragment).run {
            try {
                progressDrawable = getDrawable(R.styleable.VipProgressFragment_vip_progress_drawable)
                collapseAtGold = getBoolean(R.styleable.VipProgressFragment_vip_progress_hide_at_gold, false)
                labelColor = getColor(R.styleable.VipProgressFragment_vip_progress_label_color,
                        context.resources.getColor(R.color.vip_level_label_color))
            } finally {
                recycle()
            }
        }
    }

    /**
     * Called only from the combined subscription, on the main thread, after the selector views are
     * bound in onViewCreated.
     */
    private fun onUpdate(pair: Pair<MyStatus, VipPolicy>) {
        val (myStatus, policy) = pair
        val selectors = listOf(bronzeSelector, silverSelector, goldSelector)
        // Clears every icon first so at most one stays selected after this update.
        selectors.forEach { it.isSelected = false }

        if (myStatus.isVip) {
            // Each level owns its own segment of the bar
            val (minProgress, maxProgress) = when (myStatus.status) {
                VipStatus2.NONE -> Pair(0, 33)
                VipStatus2.BRONZE -> Pair(33, 66)
                VipStatus2.SILVER -> Pair(66, 100)
                VipStatus2.GOLDEN -> Pair(100, 100)
            }
            val myPrice = myStatus.coinsLeft
            val myStatusPrice = policy.prices[myStatus.status]!!
            val myNextStatusPrice = policy.prices[myStatus.nextStatus()]!!
            // The share of the gap to the next level already covered, scaled to the segment width.
            // For example, with BRONZE at price 100, the next level at 300 and 50 coins left, the
            // result is (1 - 50/200) × 33 = 24.75, so the bar is set to 57.
            val progress = (1F - myPrice.toFloat() / (myNextStatusPrice - myStatusPrice)) * (maxProgress - minProgress)
            // max clamps a negative share to 0. A negative share happens when coinsLeft is larger
            // than the price gap, so the bar never drops below its segment start.
            seekBar.progress = (minProgress + max(progress, 0F)).toInt()

            when (myStatus.status) {
                VipStatus2.BRONZE -> bronzeSelector
                VipStatus2.SILVER -> silverSelector
                VipStatus2.GOLDEN -> goldSelector
                // A VIP user at NONE gets a bar position but no highlighted icon.
                VipStatus2.NONE -> null
            }?.isSelected = true
        } else {
            // A non-VIP user sees the bar nearly full with gold highlighted.
            seekBar.progress = 95
            goldSelector.isSelected = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops updates from reaching views that are being destroyed. RxJava dispose is
        // idempotent, so the second call in onDestroy is harmless.
        disposable.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable.dispose()
    }

    override val logTag: String = "com.prisatro.app.profile.vip.fragment.VipProgressFragment"
}
