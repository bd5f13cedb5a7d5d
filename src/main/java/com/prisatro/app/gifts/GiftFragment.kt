/*
 * A gift drawer screen: it inflates a themed layout, shows the user's credit balance and hands a
 * gift list adapter and tab view to a GiftDrawerPresenter. Injection and the host's drawer
 * listener are resolved in onAttach. onCreate builds a credit listener, onCreateView inflates the
 * layout and shows the first balance, and onViewCreated measures the drawer and builds the
 * presenter. The credit listener is live only between onStart and onStop. The arguments written by
 * newInstance set an optional background colour and whether music gifts are filtered out.
 */
package com.prisatro.app.gifts

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.util.Pair
import android.support.v7.view.ContextThemeWrapper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.live.gift.presentation.GiftDataViewModelFactory
import com.prisatro.app.live.gift.presentation.GiftDrawerListMvpView
import com.prisatro.app.live.gift.presentation.GiftDrawerPresenter
import com.prisatro.app.live.gift.presentation.LiveGiftDataViewModel
import com.prisatro.app.live.gift.presentation.GiftView
import com.prisatro.app.live.gift.view.GiftListAdapter
import com.prisatro.app.live.gift.view.GiftTabsMvpViewImpl
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.profile.collections.domain.UserInfo
import com.prisatro.app.profile.collections.presentation.CollectionAboutRouter
import com.prisatro.app.profile.collections.view.CollectionAboutRouterImpl
import com.prisatro.app.profile.vip.fragment.BecomeVipRouterImpl
import com.prisatro.app.profile.vip.service.VipService2
import com.prisatro.app.uievent.ProvidedEventListener
import com.prisatro.app.uieventlistener.UIEventListenerWrapper
import com.prisatro.app.util.Provider
import com.prisatro.app.util.input.ViewStateHolder
import com.prisatro.call_base.TangoUtils
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftKind
import com.prisatro.corefacade.gift.GiftService
import dagger.android.support.AndroidSupportInjection
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory
import me.tango.audio.TaggedSoundAccessor
import java.text.NumberFormat
import javax.inject.Inject

class GiftFragment : Fragment(), CollectionAboutRouter {
    private lateinit var giftRecyclerView: RecyclerView
    private lateinit var tabLayoutView: TabLayout

    @Inject internal lateinit var giftService: Provider<GiftService>
    @Inject internal lateinit var vipService: VipService2
    @Inject internal lateinit var viewModelFactory: DownloadableAnimationViewModelFactory
    @Inject internal lateinit var animatedGiftsSoundAccessor: TaggedSoundAccessor
    @Inject internal lateinit var viewState: ViewStateHolder
    @Inject lateinit var giftDataViewModelFactory: GiftDataViewModelFactory
    @Inject lateinit var userCollectedItemsRepo: UserCollectedItemsRepository

    private var root: View? = null
    private var liveGiftDrawerListener: GiftView? = null
    private var creditsView: TextView? = null
    private var creditsUpdatedListener: UIEventListenerWrapper? = null
    var giftDrawerListMvpView: GiftDrawerListMvpView? = null
    private var giftDrawerPresenter: GiftDrawerPresenter? = null

    /**
     * The lazy block runs once, on first access. If it is read before onCreateView has set root,
     * an empty list is cached for good and later reads will not find the credits view.
     */
    val sharedViewTransitionNamePairs: List<Pair<View, String>> by lazy {
        val rootView = root
        if (rootView == null) {
            emptyList<Pair<View, String>>()
        } else {
            val creditsView: View = rootView.findViewById(R.id.credits_num)
            val creditsStringRes = R.string.public_live_transition_gift_to_offer_credits
            listOf(Pair.create(creditsView, getString(creditsStringRes)))
        }
    }

    /**
     *  Specifies the user (target) this gift fragment sends gifts to.
     */
    var targetUserInfo: UserInfo? = null
        set(value) {
            // The presenter may not exist yet. In that case initGiftsList copies the stored user
            // id into it after execute().
            field = value
            giftDrawerPresenter?.targetUserId = value?.userId
        }

    override fun onAttach(context: Context?) {
        // Injection happens before super.onAttach, so giftService and the other injected fields
        // are ready by the time onCreate and onCreateView read them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        val provider = TangoUtils.findHostRequired(this, LiveGiftDrawerListenerProvider::class.java)
        liveGiftDrawerListener = provider.liveGiftDrawerListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On each credit-update event the listener reads currentCredits again rather than taking a
        // value from the event. It receives events only while registered, between onStart and
        // onStop.
        creditsUpdatedListener = ProvidedEventListener.Builder()
                .setNotifierProvider(ProvidedEventListener.UIEventNotifierProvider { giftService.get().onCreditUpdated() })
                .setEventListener {
                    updateCredits(giftService.get().currentCredits)
                }
                .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Cloning the inflater with a ContextThemeWrapper makes every inflated view resolve its
        // attributes from GiftDrawerTheme, whatever the activity's theme is.
        val clonedInContext = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.GiftDrawerTheme))
        val giftView = clonedInContext.inflate(R.layout.fragment_live_gift, container, false)

        // A tap on the root outside the drawer closes it through showEmpty.
        giftView.setOnClickListener { v -> liveGiftDrawerListener?.showEmpty() }

        giftRecyclerView = giftView.findViewById(R.id.gift_recycler_view)
        tabLayoutView = giftView.findViewById(R.id.tabs)
        creditsView = giftView.findViewById(R.id.credits_num)
        // This sets the balance once up front, because the credit listener is not registered until
        // onStart.
        updateCredits(giftService.get().currentCredits)

        giftView.findViewById<View>(R.id.refill).setOnClickListener {
            liveGiftDrawerListener?.hideProgress()
        }

        root = giftView
        return giftView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val giftDrawer = view.findViewById<View>(R.id.gift_drawer)
        view.findViewById<View>(R.id.close).setOnClickListener { v -> liveGiftDrawerListener?.showEmpty() }

        if (giftDrawer != null) {
            // Passing null still makes the drawer clickable, since View.setOnClickListener sets
            // clickable. Taps inside the drawer are then consumed and do not reach the root's
            // showEmpty handler.
            giftDrawer.setOnClickListener(null)

            // The drawer's top is only known after layout. The drawer height is reported just
            // before the first draw where both the fragment view and the listener exist, and then
            // the listener removes itself. Example: root height 1920 and drawer top 1200 report
            // 720.
            giftDrawer.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val view = getView()
                    // If the fragment view is gone, this returns true so drawing goes on and the
                    // listener stays attached for a later frame.
                    view?:return true

                    val drawerListener = liveGiftDrawerListener

                    if (drawerListener != null && view != null) {
                        giftDrawer.viewTreeObserver.removeOnPreDrawListener(this)
                        drawerListener.onPageSelected(view.height - giftDrawer.top)
                    }
                    return true
                }
            })

            // The `!!` requires arguments; newInstance always sets them. Only a non-white colour
            // is applied, so the default white leaves the layout's own background unchanged.
            val backgroundColor = arguments!!.getInt(LIST_BACKGROUND_COLOR_KEY, Color.WHITE)
            if (backgroundColor != Color.WHITE) {
                root?.setBackgroundColor(backgroundColor)
            }
        }

        initGiftsList()
    }

    /**
     * If there is no activity, this returns without creating a presenter, so targetUserInfo
     * changes and show() then do nothing. Animation view models are scoped to the activity, while
     * the gift data view model is scoped to this fragment.
     */
    private fun initGiftsList() {
        val activity = activity ?: return
        val viewModelProvider = ViewModelProviders.of(activity, viewModelFactory)

        val context = giftRecyclerView.context

        val giftListMvpView = GiftListAdapter(context, giftRecyclerView, viewState, viewModelProvider, animatedGiftsSoundAccessor)

        val view = view

        // The `!!` holds because this is called from onViewCreated, after the view exists.
        val tabsMvpView = GiftTabsMvpViewImpl(tabLayoutView, view!!.findViewById(R.id.appbar))

        val router = BecomeVipRouterImpl(this)

        giftDrawerListMvpView = giftListMvpView
        val liveGiftDataViewModel = ViewModelProviders.of(this, giftDataViewModelFactory).get(LiveGiftDataViewModel::class.java)

        val presenter = GiftDrawerPresenter(
                this,
                giftListMvpView,
                tabsMvpView,
                liveGiftDataViewModel,
                vipService,
                router,
                liveGiftDrawerListener,
                userCollectedItemsRepo,
                this,
                createGiftFilter())
        presenter.execute()
        // This is set after execute(), and it applies a target that was assigned before the view
        // was created.
        presenter.targetUserId = targetUserInfo?.userId
        giftDrawerPresenter = presenter
    }

    /**
     * Null means no filter is passed to the presenter. With the flag on, the filter returns true
     * for every gift whose kind value is not GiftKind.MUSIC.
     */
    private fun createGiftFilter(): ((GiftData) -> Boolean)? {
        val filterOutMusic = getFilterOutMusicArg()
        return if (filterOutMusic) NonMusicGiftFilter else null
    }

    private object NonMusicGiftFilter : (GiftData) -> Boolean {
        override fun invoke(giftData: GiftData): Boolean {
            return NonMusicGiftFilter.isNotMusic(giftData)
        }

        private fun isNotMusic(giftData: GiftData) : Boolean {
            return GiftKind.MUSIC != giftData.kind().value
        }
    }

    override fun onStart() {
        super.onStart()

        registerListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is called every time the view is torn down, including on configuration changes.
        liveGiftDrawerListener?.onGiftListShown()
    }

    override fun onStop() {
        super.onStop()

        unregisterListeners()
    }

    private fun registerListeners() {
        creditsUpdatedListener?.register()
    }

    private fun unregisterListeners() {
        // This balances registerListeners, so no credit updates reach creditsView while the
        // fragment is stopped.
        creditsUpdatedListener?.unregisterListener()
    }

    fun updateCredits(credits : Int) {
        // This uses the default locale's grouping. For example, 12345 shows as "12,345" in a US
        // locale. It does nothing before onCreateView sets creditsView.
        creditsView?.text = NumberFormat.getInstance().format(credits.toLong())
    }

    override fun showCollectionAboutInfo(collectionData: GiftCollectionData) {
        // The collection info opens in the child fragment manager and carries the current target
        // user, which may be null.
        CollectionAboutRouterImpl(childFragmentManager, targetUserInfo)
                .showCollectionAboutInfo(collectionData)
    }

    fun show(it: GiftCollectionData) {
        // This does nothing until initGiftsList has created the presenter.
        giftDrawerPresenter?.show(it)
    }

    private fun getFilterOutMusicArg() : Boolean {
        // It reads false when there are no arguments or the key is absent, which matches
        // newInstance writing the key only when the flag is true.
        return arguments?.getBoolean(ARG_FILTER_OUT_MUSIC, false) ?: false
    }

    companion object {

        const val LIST_BACKGROUND_COLOR_KEY = "com.prisatro.app.gifts.GiftFragment.listBackgroundColor"
        private const val ARG_FILTER_OUT_MUSIC = "filter_out_music"

        /**
         * JvmOverloads lets Java callers use the defaults through generated overloads. The colour
         * is always stored, while the music flag is stored only when true.
         */
        @JvmOverloads
        fun newInstance(listBackgroundColor: Int = Color.WHITE, filterOutMusic: Boolean = false): GiftFragment {
            val giftFragment = GiftFragment()
            val args = Bundle()
            args.putInt(LIST_BACKGROUND_COLOR_KEY, listBackgroundColor)
            if (filterOutMusic) {
                args.putBoolean(ARG_FILTER_OUT_MUSIC, true)
            }
            giftFragment.arguments = args
            return giftFragment
        }
    }
}
