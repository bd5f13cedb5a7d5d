/*
 * Turns the core VIP service's listener callbacks into Rx streams. One subject carries the user's
 * VIP info and another the tier policy; the two are combined into a MyStatus that callers observe
 * or read. Construction registers the listener and requests the user's status, and policies are
 * requested on each process onStart. If either request fails, fixed defaults are pushed instead.
 * Another account's tier is fetched separately through a profile request wrapped in a Single.
 */
package com.prisatro.app.profile.vip.service.impl

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ProcessLifecycleOwner
import com.prisatro.app.profile.vip.logging.VipLevelLogger as VipBiLogger
import com.prisatro.app.profile.vip.model.MyStatus
import com.prisatro.app.profile.vip.model.VipCapability2
import com.prisatro.app.profile.vip.model.VipCapability2.ANIMATED_GIFT
import com.prisatro.app.profile.vip.model.VipCapability2.COLORFULL_MESSAGES
import com.prisatro.app.profile.vip.model.VipCapability2.CUSTOM_PROFILE
import com.prisatro.app.profile.vip.model.VipCapability2.NO_ADS
import com.prisatro.app.profile.vip.model.VipCapability2.SPECIAL_GIFT
import com.prisatro.app.profile.vip.model.VipPolicyModel
import com.prisatro.app.profile.vip.model.VipStatus2
import com.prisatro.app.profile.vip.model.fromProfile
import com.prisatro.app.profile.vip.service.VipService2
import com.prisatro.app.util.Provider
import com.prisatro.app.util.RxLifecycle
import com.prisatro.app.util.asBiFunction
import com.prisatro.call_base.ProfileManager
import com.prisatro.call_base.social2.ListenerHolder
import com.prisatro.call_base.social.profile.ProfileRequestBuilder
import com.prisatro.corefacade.accountinfo.VipCapability
import com.prisatro.corefacade.accountinfo.VipCapabilityEnum
import com.prisatro.corefacade.accountinfo.VipPolicyVec
import com.prisatro.corefacade.accountinfo.VipService
import com.prisatro.corefacade.accountinfo.VipServiceListener
import com.prisatro.corefacade.accountinfo.VipStatus
import com.prisatro.corefacade.accountinfo.VipUserInfo
import com.prisatro.corefacade.social.GetFlag
import com.prisatro.corefacade.social.Profile
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.EnumMap
import java.util.EnumSet

/**
 * The constructor calls xpService.get() at once and registers this object with the process
 * lifecycle, so onStart keeps refreshing policies for the life of the process.
 */
internal class VipServiceImpl(private val xpService: Provider<VipService>, private val biLogger: VipBiLogger) : DefaultLifecycleObserver, VipService2 {

    private class ProfileCallback(private val emitter: SingleEmitter<VipStatus2>) : ProfileRequestBuilder.ProfileListener {
        override fun onProfileRetrieved(profile: Profile, fromCache: Boolean) {
            // Cached results are ignored, so this listener leaves the Single pending until a
            // non-cached profile arrives.
            if (!fromCache) {
                emitter.onSuccess(VipStatus2.fromProfile(profile))
            }
        }
    }

    private class VipStatusSource(private val accountId: String) : SingleOnSubscribe<VipStatus2> {
        override fun subscribe(emitter: SingleEmitter<VipStatus2>) {
            // Every such request is tagged with the companion's single listenerHolder, shared by
            // all instances.
            ProfileRequestBuilder.forAccountId(accountId).setAllowStale(true).setFlag(GetFlag.Request).setProfileListener(ProfileCallback(emitter)).withRequestTag(listenerHolder).executeLocalFirst()
        }
    }

    /**
     * Replays the latest status to new subscribers and backs getCurrentStatus; fed by the combined
     * stream or by defaultStatus on failure.
     */
    private val myStatusSubject = BehaviorSubject.create<MyStatus>()
    private val vipPolicySubject = BehaviorSubject.create<VipPolicyModel>()
    /**
     * A PublishSubject keeps nothing, so only VIP info that arrives after combineLatest subscribes
     * in init is used.
     */
    private val xpVipInfoSubject = PublishSubject.create<VipUserInfo>()
    /**
     * Kept after the subjects and before init, since initializers run in declaration order: the
     * callbacks use the subjects, and init registers this listener.
     */
    private val xpListener: VipServiceListener = createXpListener()

    private inner class XpListenerImpl : VipServiceListener() {
        override fun onRequestVipPoliciesFailed() {
            // Observers still get a full policy, taken from the companion defaults.
            vipPolicySubject.onNext(defaultPolicy)
        }

        override fun onRequestMyVipStatusFailed() {
            // Goes straight to the subject, so this default never reaches the BI logger or
            // ProfileManager.
            myStatusSubject.onNext(defaultStatus)
        }

        override fun onMyVipStatusChanged(vipInfo: VipUserInfo) {
            xpVipInfoSubject.onNext(vipInfo)
        }

        override fun onVipPoliciesChanged(policyVector: VipPolicyVec) {
            // The maps are rebuilt on each call, so tiers missing from the vector get no entries.
            // Both UNKNOWN and NONE map to NONE, so when both appear, the later entry wins.
            val actualCaps = EnumMap<VipStatus2, EnumSet<VipCapability2>>(VipStatus2::class.java)
            val actualCoins = EnumMap<VipStatus2, Int>(VipStatus2::class.java)
            val actualDurations = EnumMap<VipStatus2, Int>(VipStatus2::class.java)

            (0 until policyVector.size().toInt()).map { policyVector.get(it) }.forEach {
                val tier = it.status.toTier()
                val caps = EnumSet.noneOf(VipCapability2::class.java)
                (0 until it.capabilities.size().toInt()).map { i -> it.capabilities.get(i) }
                        .forEach { benefit -> benefit.toBenefit()?.let { caps.add(it) } }
                actualCaps.put(tier, caps)
                actualCoins.put(tier, it.coins)
                actualDurations.put(tier, it.duration)
            }
            // NONE always gets price 0, overriding any coins sent for it, while its caps and
            // duration come only from the vector.
            actualCoins.put(VipStatus2.NONE, 0)
            vipPolicySubject.onNext(VipPolicyModel(actualCaps, actualCoins, actualDurations))
        }
    }

    init {
        with(xpService.get()) {
            // Registered before the request so that the response reaches the listener.
            registerVipServiceListener(xpListener)
            requestMyVipStatus()

            val lifecycle = ProcessLifecycleOwner.get()
            // Adding an observer to an already started lifecycle delivers onStart, which issues
            // the first policy request.
            lifecycle.lifecycle.addObserver(this@VipServiceImpl)

            // Emits only once both VIP info and a policy exist, then recomputes whenever either
            // changes.
            Observable
                    .combineLatest(xpVipInfoSubject, vipPolicySubject, this@VipServiceImpl::createMyStatus.asBiFunction())
                    .subscribe { myStatusSubject.onNext(it!!) }
                    .let { RxLifecycle.bindToLifeCycle(it, lifecycle.lifecycle) }

            // The ads flag is computed on the computation scheduler and delivered on the main
            // thread.
            adsStatus().subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(this@VipServiceImpl::onAdStatus).let { RxLifecycle.bindToLifeCycle(it, lifecycle.lifecycle) }
        }
    }

    override fun observeMyStatus(): Observable<MyStatus> = myStatusSubject

    override fun observePolicy(): Observable<VipPolicyModel> = vipPolicySubject

    /**
     * Null until the first status is emitted.
     */
    override fun getCurrentStatus(): MyStatus? = myStatusSubject.value

    override fun getProfileStatus(accountId: String): Single<VipStatus2> = Single.create(VipStatusSource(accountId))

    private fun createMyStatus(xpVipInfo: VipUserInfo, policy: VipPolicyModel): MyStatus {
        val currentStatus = xpVipInfo.status.toTier()
        // If the next tier costs 46000 and totalSum is 40000, the amount is 6000. If totalSum is
        // 50000, it is max(-4000, 1) = 1. Only a missing next tier gives 0. The policy must hold a
        // price for the next tier, or the !! throws.
        val nextOrNull = currentStatus.upgrades.firstOrNull()
        // amount that's left until next tier
        val amount = nextOrNull?.let { Math.max(policy.prices[it]!! - xpVipInfo.totalSum.toInt(), 1) } ?: 0

        // These side effects run on every recomputation, not only when the tier changes.
        biLogger.setVipLevel(currentStatus)
        ProfileManager.getInstance().setVipInfo(currentStatus)

        return MyStatus(currentStatus, xpVipInfo.expirationTime, amount)
    }

    private fun createXpListener(): VipServiceListener = XpListenerImpl()

    /**
     * UNKNOWN is treated the same as NONE.
     */
    private fun VipStatus.toTier(): VipStatus2 = when (this) {
        VipStatus.UNKNOWN -> VipStatus2.NONE
        VipStatus.NONE -> VipStatus2.NONE
        VipStatus.BRONZE -> VipStatus2.BRONZE
        VipStatus.SILVER -> VipStatus2.SILVER
        VipStatus.GOLD -> VipStatus2.GOLDEN
    }

    private fun VipCapability.toBenefit(): VipCapability2? {
        // A capability whose value is null maps to null and is skipped by the caller.
        return when (value ?: return null) {
        VipCapabilityEnum.NO_ADS -> NO_ADS
        VipCapabilityEnum.VIP_PROFILE -> CUSTOM_PROFILE
        VipCapabilityEnum.VIP_MESSAGE_AND_GIFT -> COLORFULL_MESSAGES
        VipCapabilityEnum.NO_PAYWALL -> null
        VipCapabilityEnum.SPECIAL_GIFTS -> SPECIAL_GIFT
        VipCapabilityEnum.ANIMATED_GIFTS -> ANIMATED_GIFT
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        xpService.get().requestVipPolicies()
    }

    /**
     * Ads are on unless the tier's caps contain NO_ADS, and a tier with no caps entry counts as
     * on. With the default caps, BRONZE gives false and NONE gives true.
     */
    private fun isAdsEnabled(status: MyStatus, policy: VipPolicyModel): Boolean =
            policy.caps[status.status]?.all { it != NO_ADS } ?: true

    /**
     * Fires again whenever either status or policy changes, including the failure defaults.
     */
    private fun adsStatus(): Observable<Boolean> = Observable.combineLatest(myStatusSubject, vipPolicySubject, this::isAdsEnabled.asBiFunction())

    // Ads state changes are currently not acted upon.
    private fun onAdStatus(adsOn: Boolean) {
    }

    companion object {

        /**
         * Static, so the tag is the same across all instances and all requests.
         */
        private val listenerHolder = ListenerHolder()

        private val defaultCaps = EnumMap<VipStatus2, EnumSet<VipCapability2>>(VipStatus2::class.java).apply {
            put(VipStatus2.NONE, EnumSet.noneOf(VipCapability2::class.java))
            put(VipStatus2.BRONZE, EnumSet.of(NO_ADS, COLORFULL_MESSAGES, CUSTOM_PROFILE))
            put(VipStatus2.SILVER, EnumSet.of(NO_ADS, SPECIAL_GIFT, COLORFULL_MESSAGES, CUSTOM_PROFILE))
            put(VipStatus2.GOLDEN, EnumSet.of(NO_ADS, ANIMATED_GIFT, COLORFULL_MESSAGES, CUSTOM_PROFILE))
        }

        private val defaultPrices = EnumMap<VipStatus2, Int>(VipStatus2::class.java).apply {
            put(VipStatus2.NONE, 0)
            // Compared against totalSum in createMyStatus to get the amount left until the next
            // tier.
            put(VipStatus2.BRONZE, 6500)
            put(VipStatus2.SILVER, 46000)
            put(VipStatus2.GOLDEN, 117500)
        }

        private val defaultDurationMap = EnumMap<VipStatus2, Int>(VipStatus2::class.java).apply {
            put(VipStatus2.NONE, 0)
            put(VipStatus2.BRONZE, 7)
            put(VipStatus2.SILVER, 7)
            put(VipStatus2.GOLDEN, 7)
        }

        /**
         * Emitted whenever the policy request fails.
         */
        private val defaultPolicy = VipPolicyModel(caps = defaultCaps, prices = defaultPrices, durationMap = defaultDurationMap)

        /**
         * Its amount of 6500 equals the default BRONZE price.
         */
        private val defaultStatus = MyStatus(VipStatus2.NONE, 0, 6500)
    }
}
