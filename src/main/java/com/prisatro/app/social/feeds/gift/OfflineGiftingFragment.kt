/*
 * Shows a gift drawer in a bottom sheet for sending gifts to a social post or to a profile, and
 * swaps in a purchase-offer screen when the balance is too low. Public toggle calls build a
 * GiftingTarget, expand the sheet and pass the target's user info and gift collection to the child
 * GiftFragment. Choosing a gift goes through giftingDrawerListener to a TargetedGiftingRouterImpl,
 * which is also handed out as the send listener. The current target, the showingOfferDrawer flag
 * and viewStateHolder form shared state that sheet callbacks reset on hide. onStart must run
 * before any toggle, because it sets the lateinit sheet behavior and gift fragment.
 */
package com.prisatro.app.social.feeds.gift

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.util.Pair
import android.support.v4.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.prisatro.app.R
import com.prisatro.app.gifts.GiftFragment
import com.prisatro.app.gifts.LiveGiftDrawerListenerProvider
import com.prisatro.app.gifts.service.GiftServiceObserver
import com.prisatro.app.live.LiveBiLogger
import com.prisatro.app.live.LiveOfferFragment
import com.prisatro.app.live.SendGiftDialog
import com.prisatro.app.live.gift.domain.GiftingFailureMvpView
import com.prisatro.app.live.gift.presentation.GiftViewOwner
import com.prisatro.app.live.gift.presentation.GiftView
import com.prisatro.app.live.gift.view.TargetedGiftingRouterImpl
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.profile.collections.domain.UserInfo
import com.prisatro.app.social.feeds.SocialListItem
import com.prisatro.app.util.Loggable
import com.prisatro.app.util.Provider
import com.prisatro.app.util.bindToLifeCycle
import com.prisatro.app.util.input.MutableViewStateHolder
import com.prisatro.app.util.input.ViewState
import com.prisatro.app.util.input.ViewStateHolder
import com.prisatro.app.widget.setTextColor
import com.prisatro.call_base.BillingActivityBase
import com.prisatro.call_base.billing.Inventory
import com.prisatro.call_base.social2.ListenerHolder
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftService
import dagger.Provides
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import me.tango.audio.NopTaggedSoundAccessor
import me.tango.audio.TaggedSoundAccessor

class OfflineGiftingFragment : DaggerFragment(), LiveOfferFragment.LiveOfferComponent, SendGiftDialog.GiftListenerProvider, GiftingFailureMvpView, LiveGiftDrawerListenerProvider, Loggable {

    @Inject
    lateinit var biLogger: LiveBiLogger

    @Inject
    lateinit var userCollectedItemsRepository: UserCollectedItemsRepository
    lateinit var listenerHolder: ListenerHolder

    @Inject
    lateinit var giftServiceProvider: Provider<GiftService>

    @Inject
    lateinit var giftServiceObserver: GiftServiceObserver
    /**
     * Assigned in onStart; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit private var bottomSheetBehavior: BottomSheetBehavior<View>
    lateinit private var giftFragment: GiftFragment
    /**
     * Only profile targets set this, and it is the only targeting state kept across recreation.
     */
    private var currentTargetProfileId: String? = null
    private var currentGiftingTarget: GiftingTarget? = null
    /**
     * True while the offer fragment replaces the gift list; back presses and hiding use it to
     * return to gifts.
     */
    private var showingOfferDrawer = false
    /**
     * Holds the most recent router built by createGiftingRouter, reused by getGiftSendListener.
     */
    private var giftingRouter: TargetedGiftingRouterImpl? = null

    lateinit var callback: OfflineGiftingCallback
    override val logTag = "OfflineGiftingFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.offline_gifting_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before the saved-target restore below, which passes it into ProfileTarget.
        listenerHolder = ListenerHolder.fromView(view)

        // After recreation, a profile target is rebuilt from the saved id without its gift
        // collection, so a send listener can still be created.
        currentTargetProfileId = savedInstanceState?.getString("target_profile_id")
        currentTargetProfileId?.let { profileId ->
            currentGiftingTarget = GiftingTarget.ProfileTarget(listenerHolder, profileId, null, biLogger)
        }
    }

    override fun onStart() {
        super.onStart()

        val activity = activity
        if (activity is BillingActivityBase) {
            // Purchase results reach the offer fragment only if it is currently attached under its
            // tag; the listener is removed again in onStop.
            activity.setResultListener(object : BillingActivityBase.PurchaseResultListener {
                override fun onPurchaseResult(inventory: Inventory?) {
                    getOfferFragment()?.onPurchaseResult(inventory)
                }
            })
        }

        val rootView: ViewGroup = view as ViewGroup
        // Throws IllegalArgumentException unless the root view is a CoordinatorLayout child with a
        // BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(rootView)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Set by hand because the sheet callback is registered only below, so this initial hide
        // triggers no state event.
        viewStateHolder.viewState = ViewState.HIDDEN
        bottomSheetBehavior.isHideable = true

        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback)

        // Reuses the gift fragment restored by the fragment manager instead of adding a second
        // copy.
        if (childFragmentManager.findFragmentByTag("gift_fragment") == null) {
            val resources = context!!.resources
            val fragment = GiftFragment.newInstance(ResourcesCompat.getColor(
                    resources, R.color.offline_gifting_list_background, null), true)

            giftFragment = fragment

            childFragmentManager.beginTransaction()
                    .add(rootView.id, fragment, "gift_fragment")
                    .commit()
        } else {
            giftFragment = childFragmentManager.findFragmentByTag("gift_fragment") as GiftFragment
        }

    }

    override fun onStop() {
        super.onStop()

        val activity = activity
        if (activity is BillingActivityBase) {
            activity.setResultListener(null)
        }
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach, and it includes the injectCallback method
        // injection that starts the view-state subscription.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun getOfferView(): LiveOfferFragment.LiveOfferView {
        return offersHost
    }

    /**
     * The target is built first so its author and collection drive the gift list; when
     * getGiftCollection returns null the fragment keeps its previous content.
     */
    private fun show(targetCreator: () -> GiftingTarget) {
        val target = targetCreator()
        currentGiftingTarget = target

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        val userInfo = UserInfo(target.authorId, target.displayName, target.isSelf())
        giftFragment.targetUserInfo = userInfo

        target.getGiftCollection()?.let {
            giftFragment.show(it)
        }

    }

    private fun showForPost(socialListItem: SocialListItem) {
        show { GiftingTarget.PostTarget(socialListItem, listenerHolder, biLogger) }
    }

    private fun showForProfile(profileId: String, giftCollection: GiftCollectionData? = null) {
        // Post targets leave this field unchanged.
        currentTargetProfileId = profileId
        show { GiftingTarget.ProfileTarget(listenerHolder, profileId, null, biLogger, giftCollection) }
    }

    /**
     * Returns null when the fragment has no context, there is no target, or the gift fragment has
     * no drawer list view yet. On success it copies this fragment's callback into the router and
     * caches the router in giftingRouter.
     */
    private fun createGiftingRouter(target: GiftingTarget?): TargetedGiftingRouterImpl? {
        context?.let { context ->
            target?.let { target ->
                return giftFragment.giftDrawerListMvpView?.let { drawerListener ->
                    TargetedGiftingRouterImpl(this, target, giftServiceProvider, giftServiceObserver,
                            userCollectedItemsRepository, context, childFragmentManager, biLogger,
                            (drawerListener as GiftViewOwner), this).apply {
                        this.callback = this@OfflineGiftingFragment.callback
                        giftingRouter = this
                    }
                }
            }
        }

        return null
    }

    /**
     * Collapsed, dragging and settling states all count as not visible.
     */
    fun visible(): Boolean {
        return bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    fun toggle(item: SocialListItem) {
        toggle { showForPost(item) }
    }

    fun toggle(profileId: String) {
        toggle { showForProfile(profileId) }
    }

    fun toggle(profileId: String, giftCollection: GiftCollectionData) {
        toggle { showForProfile(profileId, giftCollection) }
    }

    /**
     * Returns true when the press was consumed: an open offer screen goes back to gifts, otherwise
     * the open drawer hides.
     */
    fun onBackPressed(): Boolean {
        if (visible()) {
            if (showingOfferDrawer) {
                replaceWithGifts()
            } else {
                hide()
            }

            return true
        }

        return false
    }

    @Inject
    fun injectCallback(callback: OfflineGiftingCallback) {
        this.callback = callback
        // Every view-state change, including the HIDDEN/VISIBLE updates from the sheet callback,
        // is forwarded to the injected callback until the lifecycle ends.
        viewStateHolder.viewStateStream.subscribe { viewState -> this.callback.onViewStateChanged(viewState) }
                .bindToLifeCycle(lifecycle)
    }

    // Hides the drawer when it is expanded, otherwise runs the given action.
    private fun toggle(action: () -> Unit) {
        if (visible()) {
            hide()
        } else {
            action()
        }
    }

    private fun replaceWithGifts() {
        showingOfferDrawer = false
        // Replaces with a null tag, so getOfferFragment stops finding the offer fragment once the
        // gifts are back.
        replaceDrawerFragment(giftFragment, null, giftFragment.sharedViewTransitionNamePairs)
    }

    override fun showGiftingFailedError() {
        showSnackbar(R.string.live_network_error)
    }

    override fun showInsufficientBalanceError() {
        showSnackbar(R.string.public_live_send_gift_failed_not_enough_credits)
    }

    /**
     * A low balance swaps the drawer to the offer screen rather than only showing an error.
     */
    override fun onInsufficientBalance() {
        replaceWithPurchaseSegment()
    }

    private fun showSnackbar(stringId: Int) {
        // Throws if called after the view is destroyed.
        val view = view!!
        val snackbar = Snackbar.make(view, stringId, Snackbar.LENGTH_SHORT)
        snackbar.setTextColor(Color.WHITE).show()
    }

    private fun hide() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun replaceDrawerFragment(fragment: Fragment, tag: String?, transitions: List<Pair<View, String>>) {
        // Skips the swap while detached, when the child fragment manager cannot commit.
        if (!isAdded) {
            return
        }

        val transaction = childFragmentManager.beginTransaction().apply {

            transitions.forEach {
                // Each pair needs a non-null view and name; an existing transition name on the
                // view is kept, and the pair's name is only assigned when none is set.
                it.first!!.run {
                    if (ViewCompat.getTransitionName(this) == null) {
                        ViewCompat.setTransitionName(this, it.second)
                    }

                    addSharedElement(this, it.second!!)
                }
            }
        }

        // The fragment's own root view id is the container, the same one the gift fragment was
        // first added to.
        val containerId = view!!.id
        transaction.setCustomAnimations(
                R.anim.appear, R.anim.dismiss, R.anim.appear, R.anim.dismiss)
                .replace(containerId, fragment, tag)
                .addToBackStack(null)
                .commit()
    }

    private fun replaceWithPurchaseSegment() {
        // Reuses an offer fragment still registered under its tag, otherwise creates a new one.
        val offerFragment = getOfferFragment()
                ?: LiveOfferFragment.newInstance()

        if (offerFragment != null) {
            showingOfferDrawer = true
            replaceDrawerFragment(offerFragment, "offer_fragment", giftFragment.sharedViewTransitionNamePairs)
        }
    }

    private fun getOfferFragment(): LiveOfferFragment? {
        return childFragmentManager.findFragmentByTag("offer_fragment") as LiveOfferFragment?
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.run {
            // A post target is not saved, so only profile gifting survives recreation.
            putString("target_profile_id", currentTargetProfileId)
        }
    }

    override fun getGiftSendListener(): SendGiftDialog.GiftSendListener? {
        // Prefers the cached router; otherwise builds one for the current target, which may yield
        // null.
        return giftingRouter ?: createGiftingRouter(currentGiftingTarget)
    }

    /**
     * Provides the fragment's view-state holder to dependents and supplies a
     * NopTaggedSoundAccessor wherever a TaggedSoundAccessor is needed.
     */
    open class Bindings {

        @Provides
        fun provideViewState(fragment: OfflineGiftingFragment): ViewStateHolder {
            return fragment.viewStateHolder
        }

        @Provides
        fun provideNopAnimatedGiftSounds(): TaggedSoundAccessor {
            return NopTaggedSoundAccessor()
        }
    }

    /**
     * Created at construction, so it exists before injectCallback subscribes to it during
     * onAttach.
     */
    val viewStateHolder = MutableViewStateHolder()

    /**
     * Events from the gift drawer: an empty list hides the sheet, hideProgress opens the offer
     * screen, and a chosen gift is sent through a newly built router.
     */
    private val giftingDrawerListener: GiftView = object : GiftView {

        override fun showEmpty() {
            hide()
        }

        override fun hideProgress() {
            replaceWithPurchaseSegment()
        }

        override fun showGift(giftData: GiftData) {
            // Builds a fresh router on each gift, replacing the cached one; nothing is sent when
            // createGiftingRouter returns null.
            createGiftingRouter(currentGiftingTarget)?.attemptToSendGift(giftData)
        }

    }
    override val liveGiftDrawerListener: GiftView = giftingDrawerListener

    companion object Companion {
    }
    /**
     * Hiding closes any open offer screen, drops the target and reports HIDDEN; expanding reports
     * VISIBLE; other states are ignored.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {

                BottomSheetBehavior.STATE_HIDDEN -> {
                    if (showingOfferDrawer) {
                        replaceWithGifts()
                    }
                    currentGiftingTarget = null
                    viewStateHolder.viewState = ViewState.HIDDEN
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    viewStateHolder.viewState = ViewState.VISIBLE
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * Lets the offer fragment go back to the gift list and forward SKU queries to the billing
     * activity; a null SKU list throws.
     */
    private val offersHost = object : LiveOfferFragment.LiveOfferView {
        override fun closeOffers() {
            replaceWithGifts()
        }

        override fun queryInventory(moreSkus: MutableList<String>?) {
            val activity = activity

            if (activity is BillingActivityBase) {
                activity.queryOwnedProducts(moreSkus!!)
            }
        }

    }
}
