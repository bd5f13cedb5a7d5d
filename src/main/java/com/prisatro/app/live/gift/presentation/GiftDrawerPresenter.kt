/*
 * Presents the gift drawer by pushing drawer data into a list view and a tab view, and watches the
 * target user's collected items for each collection the list reports as visible. `execute`
 * registers the presenter as lifecycle observer and view listener, then subscribes `giftObserver`
 * to the drawer data. Per-collection subscriptions live in two maps keyed by collection id and are
 * dropped on a tab change, rebuilt when `targetUserId` changes and disposed on destroy. `show`
 * moves the tabs to a collection's tab and, if that tab is not yet active, waits for its selection
 * through `pendingTabAction`.
 */
package com.prisatro.app.live.gift.presentation

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import com.prisatro.app.live.gift.domain.GiftDrawerData
import com.prisatro.app.profile.collections.domain.CompleteCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.profile.collections.presentation.CollectionAboutRouter
import com.prisatro.app.profile.collections.presentation.CollectionHeaderMvpView
import com.prisatro.app.profile.vip.router.BecomeVipRouter
import com.prisatro.app.profile.vip.model.VipStatus2
import com.prisatro.app.profile.vip.model.fromSwigVipLevel
import com.prisatro.app.profile.vip.service.VipService2
import com.prisatro.app.util.Loggable
import com.prisatro.app.util.bindToLifeCycle
import com.prisatro.corefacade.gift.GiftData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver

/**
 * Binds the gift list and the gift tabs to the gift drawer data and keeps track of
 * the target user's collected items for the visible gift collections.
 */
class GiftDrawerPresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val giftDrawerListMvpView: GiftDrawerListMvpView,
    private val giftTabsMvpView: GiftTabsMvpView,
    private val liveGiftDataViewModel: LiveGiftDataViewModel,
    private val vipService: VipService2,
    private val becomeVipRouter: BecomeVipRouter,
    private val liveGiftDrawerListener: GiftView?,
    private val userCollectedItemsRepo: UserCollectedItemsRepository,
    private val collectionAboutRouter: CollectionAboutRouter,
    private val giftFilter: ((GiftData) -> Boolean)? = null
) : DefaultLifecycleObserver, GiftListMvpView.Listener, GiftTabsMvpView.Listener,
    CollectionHeaderMvpView.Listener, Loggable {

    private companion object {
        const val LOG_TAG = "GiftDrawerPresenter"
    }

    var giftDrawerData: GiftDrawerData? = null
    // -1 while no tab has been selected yet
    var activeTab = -1
    /**
     * The new value is stored before `onTargetUserIdChanged` runs, so the restarted subscriptions
     * read the new id.
     */
    var targetUserId: String? = null
        set(value) {
            val oldTargetUserId = field
            field = value
            onTargetUserIdChanged(oldTargetUserId, value)
        }
    /**
     * Both maps always hold the same keys: entries are added together after subscribing and
     * removed together.
     */
    private val userCollectedItemsObserversByCollectionId = mutableMapOf<String, DisposableObserver<UserCollectedItemsInfo>>()
    private val observedCollectionsById = mutableMapOf<String, GiftCollectionData>()
    /**
     * Returns true once it has handled a selected tab, which clears it; false keeps it for a later
     * selection.
     */
    private var pendingTabAction : ((Int) -> Boolean)? = null

    override val logTag: String = LOG_TAG

    fun execute() {
        lifecycleOwner.lifecycle.addObserver(this)

        giftDrawerListMvpView.setGiftListListener(this)
        giftDrawerListMvpView.setCollectionHeaderListener(this)
        giftTabsMvpView.listener = this

        liveGiftDataViewModel.giftDrawerData(giftFilter).subscribe(giftObserver)
    }

    override fun onTabSelected(tabPosition: Int) {
        // Selecting the tab that is already active keeps the current collection subscriptions.
        if (tabPosition != activeTab) {
            stopObservingAllUserCollections()
        }
        activeTab = tabPosition
        giftDrawerListMvpView.setActiveTab(activeTab)
        giftTabsMvpView.setActiveTab(activeTab)
        // Copied to a local so the nullable property can be smart-cast and invoked.
        val pendingTabAction = pendingTabAction
        if (pendingTabAction != null && pendingTabAction.invoke(tabPosition)) {
            this.pendingTabAction = null
        }
    }

    override fun onCollectionAboutClicked(collectionData: GiftCollectionData) {
        collectionAboutRouter.showCollectionAboutInfo(collectionData)
    }

    override fun onGiftSelected(giftData: GiftData) {
        val vipStatus = vipService.getCurrentStatus()
        val requiredVipLevel = giftData.vipLevel()
        // A required level of 0 needs no VIP. With a non-zero level and no current status, or a
        // status below that level, the become-VIP screen opens instead of the gift.
        if (requiredVipLevel == 0 || (vipStatus != null && vipStatus.status.isAtLeast(VipStatus2.fromSwigVipLevel(requiredVipLevel)))) {
            liveGiftDrawerListener?.showGift(giftData)
        } else {
            becomeVipRouter.showBecomeVip()
        }
    }

    override fun onGiftCollectionBecomesVisible(giftCollectionData: GiftCollectionData) {
        logDebug { "onGiftCollectionBecomesVisible: ${giftCollectionData.collectionId}" }
        startObserveUserCollectedItems(giftCollectionData)
    }

    override fun onGiftCollectionBecomesInvisible(giftCollectionId: String) {
        logDebug { "onGiftCollectionBecomesInvisible: $giftCollectionId" }
        stopObservingUserCollectedItems(giftCollectionId)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopObservingAllUserCollections()
        giftObserver.dispose()
    }

    private fun onTargetUserIdChanged(oldTargetUserId: String?, newTargetUserId: String?) {
        // The collections are copied before `stopObservingAllUserCollections` clears the map, then
        // each is resubscribed for the new user. If the new id is null,
        // `startObserveUserCollectedItems` returns early and nothing is resubscribed.
        if (oldTargetUserId != newTargetUserId) {
            val observedCollections = observedCollectionsById.values.toList()
            stopObservingAllUserCollections()
            observedCollections.forEach(this::startObserveUserCollectedItems)
        }
    }

    private fun stopObservingAllUserCollections() {
        userCollectedItemsObserversByCollectionId.values.forEach {
            it.dispose()
        }
        userCollectedItemsObserversByCollectionId.clear()
        observedCollectionsById.clear()
    }

    private fun stopObservingUserCollectedItems(collectionId: String) {
        // An id with no subscription is a no-op.
        userCollectedItemsObserversByCollectionId.remove(collectionId)?.dispose()
        observedCollectionsById.remove(collectionId)
    }

    private fun startObserveUserCollectedItems(collectionData: GiftCollectionData) {
        // Without a target user, the collection is neither subscribed nor recorded, so a later
        // user change will not pick it up.
        val userId = targetUserId ?: return
        val collectionId = collectionData.collectionId
        // Repeated visibility reports for the same collection are ignored while its observer is
        // stored.
        if (userCollectedItemsObserversByCollectionId.containsKey(collectionId)) {
            return
        }
        val observer = createUserCollectedItemsObserver(userId, collectionId)
        // Results are delivered on the main thread before they reach the view.
        userCollectedItemsRepo.observeCollectedItems(userId, collectionData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        userCollectedItemsObserversByCollectionId[collectionId] = observer
        observedCollectionsById[collectionId] = collectionData
    }

    private fun createUserCollectedItemsObserver(userId: String, collectionId: String): DisposableObserver<UserCollectedItemsInfo> {
        return object : DisposableObserver<UserCollectedItemsInfo>() {

            override fun onNext(userCollectedItems: UserCollectedItemsInfo) {
                giftDrawerListMvpView.updateCollectedItems(collectionId, userCollectedItems)
            }

            /**
             * On error the view gets an empty `CompleteCollectedItemsInfo` for the collection. The
             * ended observer stays in the map, so the collection is not resubscribed while it
             * stays visible.
             */
            override fun onError(e: Throwable) {
                val userCollectedItems = CompleteCollectedItemsInfo()
                giftDrawerListMvpView.updateCollectedItems(collectionId, userCollectedItems)
            }

            override fun onComplete() {}
        }
    }

    fun show(collection: GiftCollectionData) {
        // A null position (no drawer data yet) or -1 (collection not in any tab) does nothing.
        val position = giftDrawerData?.queryTabPosition(collection)

        if (position != null && position != -1) {
            if (activeTab == position) {
                giftDrawerListMvpView.showCollection(collection)
            } else {
                // Example: the active tab is 0 and the collection sits on tab 2. The action is
                // stored, and `onTabSelected(2)` later shows the collection and clears it. A
                // selection of tab 1 first returns false and keeps it. A newer `show` call
                // replaces any earlier pending action.
                pendingTabAction = { tab ->
                    val match = tab == position
                    if (match) {
                        giftDrawerListMvpView.showCollection(collection)
                    }
                    match
                }
            }
            // The tab view is moved to the position in both branches.
            giftTabsMvpView.setActiveTab(position)
        }
    }

    private val giftObserver = object : DisposableObserver<GiftDrawerData>() {

        override fun onNext(giftDrawerData: GiftDrawerData) {
            // The first emission falls back to tab 0; later emissions keep the tab the user chose.
            if (activeTab == -1) {
                activeTab = 0
            }
            this@GiftDrawerPresenter.giftDrawerData = giftDrawerData
            giftDrawerListMvpView.showGiftDrawer(giftDrawerData, activeTab)
            giftTabsMvpView.showGiftTabs(giftDrawerData)
            giftTabsMvpView.setActiveTab(activeTab)
        }

        // A failure is reported in both the list and the tab view.
        override fun onError(e: Throwable) {
            giftDrawerListMvpView.showError()
            giftTabsMvpView.showGiftLoadingFailed()
        }

        override fun onComplete() {
        }
    }

    init {
        giftObserver.bindToLifeCycle(lifecycleOwner.lifecycle)
    }
}
