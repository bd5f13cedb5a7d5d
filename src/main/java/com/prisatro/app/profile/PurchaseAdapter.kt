/*
 * A RecyclerView adapter that lists purchase offers built from VIP status, VIP policy and in-app
 * purchase data. It registers itself as a lifecycle observer, so onStart subscribes to the three
 * combined streams and onStop disposes that subscription. Each emission is turned into view
 * models, diffed against the previous list on the computation scheduler, and applied on the main
 * thread.
 */
package com.prisatro.app.profile

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisatro.app.R
import com.prisatro.app.iap.IAPService
import com.prisatro.app.iap.PurchaseData
import com.prisatro.app.profile.vip.model.MyStatus
import com.prisatro.app.profile.vip.model.VipPolicyModel as VipPolicy
import com.prisatro.app.profile.vip.service.VipService2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class PurchaseAdapter(private val iapService: IAPService,
                      private val vipService: VipService2,
                      lifecycleOwner: LifecycleOwner)
    : RecyclerView.Adapter<PurchaseViewHolder>(), DefaultLifecycleObserver {

    /**
     * Holds the live subscription, which is disposed on stop and before each new subscribe so only
     * one stream writes viewModelList.
     */
    private var disposable: Disposable? = null
    private var viewModelList: List<PurchaseViewModel> = listOf()

    init {
        // Registering here lets onStart and onStop drive the subscription without the caller
        // starting or stopping it.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        holder.bind(viewModelList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_offer_view, parent, false)
        return PurchaseViewHolder(view, iapService)
    }

    override fun getItemCount() = viewModelList.size

    override fun onStop(owner: LifecycleOwner) {
        disposable?.dispose()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Disposing first means a repeated onStart without onStop cannot leave two subscriptions
        // updating the list.
        disposable?.dispose()
        // combineLatest emits only after all three sources have emitted once, then again whenever
        // any of them changes, pairing it with the others' latest values.
        disposable = Observable.combineLatest(
                vipService.observeMyStatus(),
                vipService.observePolicy(),
                iapService.getPurchaseData(),
                ToTriple)
                // Rebuilds the view models on each emission and diffs them against the previous list
                .scan(Pair<List<PurchaseViewModel>, DiffUtil.DiffResult?>(viewModelList, null), { listOldUpdate: Pair<List<PurchaseViewModel>, DiffUtil.DiffResult?>, status: Triple<MyStatus, VipPolicy, List<PurchaseData>> ->
                    val list = PurchaseViewModel.toViewModels(status)
                    // The old list comes from the previous scan step, which at start is the seed
                    // holding whatever was shown when onStart ran.
                    val diff = PurchaseViewModel.diffCallback(listOldUpdate.first, list)
                    Pair(list, DiffUtil.calculateDiff(diff))
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { listUpdate ->
                    viewModelList = listUpdate.first
                    // scan emits its seed first with a null diff, so that emission falls back to
                    // notifyDataSetChanged and later ones dispatch fine-grained changes.
                    listUpdate.second?.dispatchUpdatesTo(this)
                        ?: notifyDataSetChanged()
                }
    }

    /**
     * Packs the three latest values into one Triple for scan.
     */
    private object ToTriple : Function3<MyStatus, VipPolicy, List<PurchaseData>, Triple<MyStatus, VipPolicy, List<PurchaseData>>> {
        override fun apply(status: MyStatus, policy: VipPolicy, purchases: List<PurchaseData>): Triple<MyStatus, VipPolicy, List<PurchaseData>> {
            return Triple(status, policy, purchases)
        }
    }
}
