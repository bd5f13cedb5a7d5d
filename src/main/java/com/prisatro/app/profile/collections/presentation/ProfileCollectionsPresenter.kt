/*
 * Drives a profile's gift collection screen. execute sets the presenter as every listener on the
 * view, then calls load. Each successful load shows the collections and replaces the
 * per-collection observers, which push each collection's collected state into the view. A retry
 * reruns load. The lifecycle observer registered in init clears all subscriptions when the owner
 * is destroyed.
 */
package com.prisatro.app.profile.collections.presentation

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import com.prisatro.app.live.gift.domain.GiftDrawerRouter
import com.prisatro.app.live.gift.domain.GiftingRouter
import com.prisatro.app.live.gift.presentation.GiftCollectionsListMvpView
import com.prisatro.app.live.gift.presentation.GiftListMvpView
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.gift.GiftData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Shows a user's gift collections on the profile: loads them through the view model, keeps the
 * shown collections' collected state current, sends a picked gift through the gifting router,
 * opens the drawer for a picked collection and the about info from a header. Runs until the
 * owner is destroyed.
 */
class ProfileCollectionsPresenter(lifecycleOwner: LifecycleOwner,
                                  private val viewModel: UserGiftCollectionsViewModel,
                                  private val view: ProfileCollectionsMvpView,
                                  private val aboutRouter: CollectionAboutRouter,
                                  private val giftDrawerRouter: GiftDrawerRouter,
                                  private val userCollectedItemsRepository: UserCollectedItemsRepository,
                                  private val giftingRouter: Provider<GiftingRouter>)
    : DefaultLifecycleObserver, ErrorProgressMvpView.Listener, CollectionHeaderMvpView.Listener,
      GiftCollectionsListMvpView.Listener, GiftListMvpView.Listener {

    /**
     * Holds the collection-list subscriptions. Each load adds one, and the earlier ones stay here
     * until onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the per-collection state observers, kept apart so that a reload can drop them without
     * touching the list subscriptions.
     */
    private val stateDisposables = CompositeDisposable()

    /**
     * Registering here is what makes onDestroy run. Without it, the subscriptions would live past
     * the screen.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Call this once after construction. The listeners are set before load so that a retry click
     * from an early error reaches this presenter.
     */
    fun execute() {
        view.errorProgressListener = this
        view.collectionHeaderListener = this
        view.collectionsViewListener = this
        view.giftListListener = this
        load()
    }

    private fun load() {
        // Progress stays visible until the list arrives or an error replaces it.
        view.showProgress()
        disposables.add(viewModel.userGiftCollections()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.hideProgressError()
                    view.showCollections(it, null)
                    // The old observers are cleared before new ones start, so a reload does not
                    // leave two observers updating the same collection. The main collection and
                    // the others each get one observer.
                    stateDisposables.clear()
                    (listOf(it.mainCollection) + it.otherCollections).forEach { observeState(it) }
                }, { view.showError() }))
    }

    private fun observeState(collection: GiftCollectionData) {
        // The state is observed for the user the view model holds. An error from this source ends
        // updates for that collection and shows nothing.
        stateDisposables.add(userCollectedItemsRepository.observeCollectedItems(viewModel.userId, collection)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.updateCollectionState(collection, it) }, {}))
    }

    override fun onRetryClicked() {
        load()
    }

    override fun onCollectionAboutClicked(collectionData: GiftCollectionData) {
        aboutRouter.showCollectionAboutInfo(collectionData)
    }

    override fun onCollectionSelected(giftCollection: GiftCollectionData) {
        giftDrawerRouter.showGiftDrawer(giftCollection)
    }

    override fun onGiftSelected(giftData: GiftData) {
        // The router is taken from the provider at each pick rather than at construction.
        giftingRouter.get().attemptToSendGift(giftData)
    }

    override fun onGiftCollectionBecomesVisible(giftCollection: GiftCollectionData) {
    }

    override fun onGiftCollectionBecomesInvisible(giftCollectionId: String) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear disposes the subscriptions but leaves the containers usable.
        disposables.clear()
        stateDisposables.clear()
    }
}
