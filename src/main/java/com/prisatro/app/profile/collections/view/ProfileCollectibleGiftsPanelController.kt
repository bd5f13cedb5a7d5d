/*
 * Shows a profile's collectible gift collections in a panel that starts as a ViewStub and is
 * inflated on first use into a view holder holding a header, a horizontal gift list, a list of
 * other collections and an error/progress view. refresh() first checks a diamonds threshold from
 * the config, then creates a single ProfileCollectionsPresenter backed by a
 * UserGiftCollectionsViewModel scoped to the host activity, passing this controller in several
 * roles. The presenter then drives the panel through the show, hide and update methods here, which
 * write into the view holder. Gift selections and retry clicks come back to the controller, which
 * forwards them to listeners assigned from outside. Sending gifts goes through a lazily built
 * TargetedGiftingRouterImpl, returned both from get() and as the send-gift listener.
 */
package com.prisatro.app.profile.collections.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewStub
import com.prisatro.app.R
import com.prisatro.app.gifts.GiftsStyleParams
import com.prisatro.app.gifts.service.GiftServiceObserver
import com.prisatro.app.live.LiveBiLogger
import com.prisatro.app.live.SendGiftDialog
import com.prisatro.app.live.gift.domain.GiftDrawerRepository
import com.prisatro.app.live.gift.domain.GiftDrawerRouter
import com.prisatro.app.live.gift.domain.GiftListGiftElement
import com.prisatro.app.live.gift.domain.GiftingRouter
import com.prisatro.app.live.gift.presentation.GiftCollectionsListMvpView
import com.prisatro.app.live.gift.presentation.GiftListMvpView
import com.prisatro.app.live.gift.view.GiftCollectionsListMvpViewImpl
import com.prisatro.app.live.gift.view.TargetedGiftingRouterImpl
import com.prisatro.app.profile.ProfileSection
import com.prisatro.app.profile.collections.domain.CollectedCountInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.ProfileCollectibleGiftsConfig
import com.prisatro.app.profile.collections.domain.UserCollectedItemChecker
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.profile.collections.domain.UserGiftCollectionsInfo
import com.prisatro.app.profile.collections.domain.UserInfo as UserInfo2
import com.prisatro.app.profile.collections.presentation.CollectibleGiftListMvpView
import com.prisatro.app.profile.collections.presentation.CollectionAboutRouter
import com.prisatro.app.profile.collections.presentation.CollectionHeaderMvpView
import com.prisatro.app.profile.collections.presentation.ErrorProgressMvpView
import com.prisatro.app.profile.collections.presentation.ProfileCollectionsMvpView
import com.prisatro.app.profile.collections.presentation.ProfileCollectionsPresenter
import com.prisatro.app.profile.collections.presentation.UserGiftCollectionsViewModel
import com.prisatro.app.profile.collections.presentation.UserGiftsViewModelFactory
import com.prisatro.app.social.feeds.gift.GiftingTarget
import com.prisatro.app.social.feeds.gift.OfflineGiftingCallback
import com.prisatro.app.util.Provider
import com.prisatro.app.util.input.ViewStateHolder
import com.prisatro.call_base.social2.ListenerHolder
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftService
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory
import me.tango.audio.NopTaggedSoundAccessor

class ProfileCollectibleGiftsPanelController(host: ProfileSection.ProfileSectionHost,
                                             private val stubView: ViewStub,
                                             savedInstanceState: Bundle?,
                                             private val giftDrawerRepository: GiftDrawerRepository,
                                             private val giftService: Provider<GiftService>,
                                             private val giftServiceObserver: GiftServiceObserver,
                                             private val userCollectedItemsRepository: UserCollectedItemsRepository,
                                             private val animationsViewModelFactory: DownloadableAnimationViewModelFactory,
                                             private val biLogger: LiveBiLogger,
                                             private val offlineGiftingCallback: OfflineGiftingCallback,
                                             private val giftDrawerRouter: GiftDrawerRouter,
                                             private val profileCollectibleGiftsConfig: ProfileCollectibleGiftsConfig)
    : ProfileSection(host, stubView, savedInstanceState), ProfileCollectionsMvpView, GiftListMvpView.Listener,
      Provider<GiftingRouter>, ErrorProgressMvpView.Listener, CollectionAboutRouter, SendGiftDialog.GiftListenerProvider {
    /**
     * Assigned from outside; onGiftSelected forwards to it, and the selection is dropped while it
     * is null.
     */
    override var giftListListener: GiftListMvpView.Listener? = null
    /**
     * onRetryClicked forwards to this listener and does nothing while it is null.
     */
    override var errorProgressListener: ErrorProgressMvpView.Listener? = null
    /**
     * The first access calls stubView.inflate(), which a ViewStub allows only once; lazy keeps it
     * to a single call, so any method that touches viewHolder inflates the panel.
     */
    private val viewHolder by lazy { CollectibleGiftsViewHolder(stubView.inflate(), this) }
    /**
     * Built on the first get() or getGiftSendListener() call; createGiftingRouter reads
     * viewHolder, so building the router also inflates the stub.
     */
    private val giftingRouter by lazy { createGiftingRouter() }
    /**
     * Stays null until refresh() has a non-empty account id; once it is set, later refresh() calls
     * skip creation, so the presenter is created and executed at most once.
     */
    private var presenter: ProfileCollectionsPresenter? = null
    /**
     * Set by showCollections; updateCollectionState compares incoming ids against it to choose
     * where an update goes.
     */
    private var displayedMainCollectionId: String? = null
    override fun get(): GiftingRouter = giftingRouter

    /**
     * The getter always returns null; the setter only passes the listener on to the collections
     * list view, and doing so inflates the stub.
     */
    override var collectionsViewListener: GiftCollectionsListMvpView.Listener?
        get() = null
        set(value) {
            viewHolder.collectionsListMvpView.collectionsViewListener = value
        }

    override var collectionHeaderListener: CollectionHeaderMvpView.Listener?
        get() = null
        set(value) {
            viewHolder.collectionHeaderMvpView.listener = value
        }

    override fun showCollections(userCollectionsInfo: UserGiftCollectionsInfo, mainCollectionFocusPosition: Int?) {
        // Record the id before binding so updates that arrive later can be matched to the main
        // collection.
        displayedMainCollectionId = userCollectionsInfo.mainCollection.collectionId
        viewHolder.bind(userCollectionsInfo, mainCollectionFocusPosition)
    }

    override fun hideCollections() {
        // Setting GONE does not inflate the stub, and once it has been inflated the ViewStub
        // passes the visibility on to the inflated view; bind sets it back to VISIBLE.
        stubView.visibility = View.GONE
    }

    override fun updateCollectionState(collectionData: GiftCollectionData, userCollectedItemsInfo: UserCollectedItemsInfo) {
        // For example, if the shown main collection is "a", an update for "a" refreshes the gift
        // list and header, while an update for "b" goes to the collections list.
        if (displayedMainCollectionId == collectionData.collectionId) {
            viewHolder.giftListMvpView.updateCollectionState(collectionData, userCollectedItemsInfo)
            viewHolder.updateWithMainCollectionState(userCollectedItemsInfo)
        } else {
            viewHolder.collectionsListMvpView.updateCollectionState(collectionData, userCollectedItemsInfo)
        }
    }

    override fun showCollectionAboutInfo(collectionData: GiftCollectionData) {
        // If the activity has no fragment manager, nothing is shown.
        host.activity.supportFragmentManager?.let {
            // If userState is null, the user is treated as not being this user.
            val self = userState?.isSelf ?: false
            val displayName = userState?.displayName
            // The about screen gets the profile's account id, display name and self flag, wrapped
            // in UserInfo2.
            CollectionAboutRouterImpl(it, UserInfo2(userState.accountId, displayName, self)).showCollectionAboutInfo(collectionData)
        }
    }

    override fun showError() {
        // Hide the content first so the error view does not show on top of stale gifts.
        viewHolder.hideContent()
        viewHolder.errorMvpView.showError()
    }

    override fun hideProgressError() {
        // Brings back the header and both recyclers hidden by showError or showProgress.
        viewHolder.unhideContent()
        viewHolder.errorMvpView.hideProgressError()
    }

    override fun showProgress() {
        viewHolder.hideContent()
        viewHolder.errorMvpView.showProgress()
    }

    override fun refresh() {
        // Until the diamonds threshold is met, no presenter is created and the panel is not
        // inflated.
        if (!canShowCollectibleGifts()) {
            return
        }

        if (presenter == null) {
            val userId: String? = userState.accountId
            // Returning here leaves presenter null, so a later refresh() tries again.
            if (userId.isNullOrEmpty()) {
                return
            }
            // The view model is scoped to the host activity, so repeat lookups in the same
            // activity return the same instance, and its userId is overwritten with the current
            // one.
            ViewModelProviders.of(host.activity,
                                  UserGiftsViewModelFactory(giftDrawerRepository, userCollectedItemsRepository))
                    .get(UserGiftCollectionsViewModel::class.java).apply {
                        this.userId = userId
                    }.let {
                        presenter = ProfileCollectionsPresenter(host.activity, it, this, this,
                                                                giftDrawerRouter, userCollectedItemsRepository, this)
                        // Start the presenter right after it is created; from then on it calls the
                        // show, hide and update methods above.
                        presenter?.execute()
                    }
        }
    }

    /**
     * Setting a new amount resets the cached collectible gifts availability
     */
    var thisProfileDiamondsAmount: Int? = null
        get() = field
        set(value) {
            field = value
            // Clearing the cache makes the next canShowCollectibleGifts() call compute it again
            // from the new amount.
            collectibleGiftsEnabled = null
        }

    /**
     * Null means undecided; canShowCollectibleGifts fills it once the result can be known.
     */
    private var collectibleGiftsEnabled: Boolean? = null

    private fun canShowCollectibleGifts(): Boolean {
        if (collectibleGiftsEnabled == null) {
            val profileDiamonds = thisProfileDiamondsAmount
            val minimumDiamondsRequired = profileCollectibleGiftsConfig.minimumDiamondsForCollectibleGiftsInProfile()
            // A minimum of zero or below turns the feature on whatever the diamonds amount, even
            // if it is null.
            if (minimumDiamondsRequired <= 0) {
                collectibleGiftsEnabled = true
            } else if (profileDiamonds != null) {
                // With a minimum of 100, an amount of 150 gives true and 50 gives false; an amount
                // equal to the minimum passes.
                collectibleGiftsEnabled = !(profileDiamonds < minimumDiamondsRequired)
            }
        }

        // If the minimum is positive and the amount is still null, the cache stays null and false
        // is returned, so the check runs again on the next call.
        return collectibleGiftsEnabled ?: false
    }

    override fun onGiftSelected(giftData: GiftData) {
        giftListListener?.onGiftSelected(giftData)
    }

    /**
     * Error progress view listener callback
     */
    override fun onRetryClicked() {
        errorProgressListener?.onRetryClicked()
    }

    /**
     * The gift target is the profile shown in the host, bound to listeners taken from rootView;
     * sends report through the shared logger and gift service, and the collectible gift list is
     * the router's view owner.
     */
    fun createGiftingRouter(): TargetedGiftingRouterImpl {
        val target = ListenerHolder.fromView(rootView).let { targetHolder ->
            val giftVerticalSource = if (profileCollectibleGiftsConfig.isAdditionalOneClickGiftingDialogEnabled()) "profile_collections" else null
            GiftingTarget.ProfileTarget(targetHolder, host.userInfo.accountId, giftVerticalSource, biLogger)
        }

        return TargetedGiftingRouterImpl(host.activity, target,
                                  giftServiceProvider = giftService,
                                  giftServiceObserver = giftServiceObserver,
                                  userCollectedItemsRepo = userCollectedItemsRepository,
                                  context = host.activity,
                                  childFragmentManager = host.activity.supportFragmentManager,
                                  biLogger = biLogger,
                                  giftViewOwner = viewHolder.giftListMvpView,
                                  giftingFailureMvpView = host.giftingFailureMvpView).apply {
            // Attach the offline gifting callback after construction, since the constructor does
            // not take it.
            callback = offlineGiftingCallback
        }
    }

    /**
     * The same lazy router serves as the send-gift listener, so the dialog and get() share one
     * instance.
     */
    override fun getGiftSendListener(): SendGiftDialog.GiftSendListener? = giftingRouter

    /**
     * Callback telling a gift collection was removed from ui
     */
    override fun onGiftCollectionBecomesInvisible(giftCollectionId: String) {
        //nothing
    }

    /**
     * Callback telling a gift collection became shown
     */
    override fun onGiftCollectionBecomesVisible(giftCollection: GiftCollectionData) {
        //nothing
    }

    /**
     * An inner class, so it can use the outer host, context and animation factory and register the
     * controller as the gift list listener.
     */
    inner class CollectibleGiftsViewHolder(val rootView: View,
                                           errorListener: ErrorProgressMvpView.Listener) {
        /**
         * Null until bind(); before that, updateWithMainCollectionState has nothing to draw from
         * and does nothing.
         */
        private var boundUserCollectionsInfo: UserGiftCollectionsInfo? = null
        private val giftsRecycler: RecyclerView = rootView.findViewById(R.id.gifts_recycler)
        private val collectionsRecycler: RecyclerView = rootView.findViewById(R.id.collections_recycler)
        internal val collectionHeaderMvpView: CollectionHeaderMvpView
        internal val errorMvpView: ErrorProgressMvpView
        internal val giftListMvpView: CollectibleGiftListMvpViewImpl
        internal val collectionsListMvpView: GiftCollectionsListMvpView

        fun bind(userCollectionsInfo: UserGiftCollectionsInfo, mainCollectionFocusPosition: Int?) {
            // Store the info first, because updateWithMainCollectionState on the next lines reads
            // it.
            boundUserCollectionsInfo = userCollectionsInfo
            rootView.visibility = View.VISIBLE
            updateWithMainCollectionState(userCollectionsInfo.mainCollectedItemsInfo)
            giftListMvpView.showGifts(userCollectionsInfo.mainCollection.gifts.map {
                GiftListGiftElement(it, userCollectionsInfo.mainCollection)
            }, mainCollectionFocusPosition)
            // Gives the gift list the collected-items checker for the main collection id so it can
            // mark which gifts are collected.
            giftListMvpView.setUserCollectedItemsForCollection(userCollectionsInfo.mainCollection.collectionId,
                                              userCollectionsInfo.mainCollectedItemsInfo as UserCollectedItemChecker)
            collectionsListMvpView.showGiftCollections(userCollectionsInfo.otherCollections)
        }

        fun updateWithMainCollectionState(mainCollectionState: UserCollectedItemsInfo) {
            boundUserCollectionsInfo?.let {
                collectionHeaderMvpView.showCollectionHeader(it.mainCollection, mainCollectionState)
                // The header is hidden only when every gift is collected: with 12 gifts, a
                // collectedCount of 12 hides it and 11 shows it; states that are not
                // CollectedCountInfo always show it.
                if (mainCollectionState is CollectedCountInfo && it.mainCollection.gifts.size == mainCollectionState.collectedCount) {
                    collectionHeaderMvpView.setVisibility(View.GONE)
                } else {
                    collectionHeaderMvpView.setVisibility(View.VISIBLE)
                }
            }
        }

        fun hideContent() {
            // INVISIBLE keeps each view's layout space, so the panel keeps its size while the
            // error or progress view is up.
            collectionHeaderMvpView.setVisibility(View.INVISIBLE)
            giftsRecycler.visibility = View.INVISIBLE
            collectionsRecycler.visibility = View.INVISIBLE
        }

        fun unhideContent() {
            collectionHeaderMvpView.setVisibility(View.VISIBLE)
            giftsRecycler.visibility = View.VISIBLE
            collectionsRecycler.visibility = View.VISIBLE
        }

        /**
         * Kotlin runs initializers in source order, so both recyclers above are already found when
         * this block runs.
         */
        init {
            collectionHeaderMvpView = CollectionHeaderMvpViewImpl(rootView)
            errorMvpView = ErrorProgressMvpViewImpl(rootView.findViewById(R.id.error_view),
                                                    rootView.findViewById(R.id.progress_view),
                                                    R.drawable.error_robot)
            errorMvpView.errorProgressListener = errorListener
            // Horizontal and not reversed, so gifts scroll left to right.
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            giftsRecycler.layoutManager = layoutManager
            giftListMvpView = CollectibleGiftListMvpViewImpl(context,
                                                             giftsRecycler,
                                                             ViewStateHolder(),
                                                             ViewModelProviders.of(host.activity, animationsViewModelFactory),
                                                             NopTaggedSoundAccessor(),
                                                             GiftsStyleParams(isAnimationEnabled = true, isCollectedPriceShown = true, isMusicNameShown = true),
                                                             true)
            // Selections from the gift list reach the controller's onGiftSelected, which passes
            // them on to giftListListener.
            giftListMvpView.listener = this@ProfileCollectibleGiftsPanelController
            collectionsListMvpView = GiftCollectionsListMvpViewImpl(collectionsRecycler)
        }
    }
}
