package com.prisatro.app.profile.vip.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisatro.app.R
import com.prisatro.app.iap.IAPService
import com.prisatro.app.profile.PurchaseAdapter
import com.prisatro.app.profile.vip.model.VipStatus2
import com.prisatro.app.profile.vip.service.VipService2
import dagger.android.support.DaggerAppCompatDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import javax.inject.Inject

/**
 * The VIP upsell: the coin offers, each marked with the tier buying it reaches, bought through the
 * store. Each status the user reaches while it is open goes to the output subject, if one is set.
 */
class BecomeVipFragment : DaggerAppCompatDialogFragment() {

    sealed class OutputEvent {
        /**
         * The user's tier and its expiration; previousStatus is the tier seen before it here, null
         * for the first status seen.
         */
        class Congratulation(private val previousStatus: VipStatus2?,
                             val status: VipStatus2,
                             val expirationTime: Long) : OutputEvent() {
            /** Only a change from a tier already seen is congratulated. */
            fun shouldShowCongratulation() = previousStatus != null && previousStatus != status
        }
    }

    @Inject
    lateinit var vipService: VipService2

    @Inject
    lateinit var iapService: IAPService

    private var outputSubject: Subject<OutputEvent>? = null
    private var disposable: Disposable? = null
    private var seenStatus: VipStatus2? = null

    fun setOutputSubject(subject: Subject<OutputEvent>) {
        outputSubject = subject
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.become_vip_fragment, container, false)
        view.findViewById<RecyclerView>(R.id.become_vip_offers).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PurchaseAdapter(iapService, vipService, this@BecomeVipFragment)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        disposable = vipService.observeMyStatus().subscribe {
            outputSubject?.onNext(OutputEvent.Congratulation(seenStatus, it.status, it.expirationTime))
            seenStatus = it.status
        }
    }

    override fun onStop() {
        disposable?.dispose()
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun newInstance() = BecomeVipFragment()
    }
}
