/*
 * Shows one user list, picked by the type in the fragment's arguments, as an MVI loop. onCreate
 * gives the presenter a fetcher for that type, swipes and taps become Intention values read
 * through intents(), and the presenter answers with whole State values in render. The presenter is
 * attached once the view exists, started and stopped with the fragment, detached with the view and
 * destroyed with the fragment. Subclasses supply an empty view through two open hooks that do
 * nothing here.
 */
package com.prisatro.app.live.leaderboard

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.prisatro.app.R
import com.prisatro.app.databinding.FollowerItemBinding
import com.prisatro.app.databinding.LoadMoreBinding
import com.prisatro.app.live.CountFormatter
import com.prisatro.app.social.SocialUtils
import com.prisatro.app.social.discover.UnfollowDialogFragment
import com.prisatro.app.social.util.FollowManager
import com.prisatro.app.util.Provider
import com.prisatro.call_base.ProfileManager
import com.prisatro.call_base.social.profile.ProfileRequestFactory
import com.prisatro.call_base.social2.ListenerHolder
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger
import com.prisatro.corefacade.discovery.DiscoveryService
import com.prisatro.corefacade.live.AssortedLiveUserItem
import com.prisatro.corefacade.live.AssortedLiveUserListFetcher
import com.prisatro.corefacade.live.LiveService
import com.prisatro.corefacade.social.Profile
import com.prisatro.corefacade.util.ContactDetailPayload
import dagger.android.support.DaggerFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * One leaderboard page: the core's user list for the page type, refreshed by swipe, paged at its
 * end; a tap opens the profile, the follow box follows (or asks before unfollowing).
 */
open class LeaderboardPageFragment : DaggerFragment(), MviView {

    companion object {
        private const val TYPE_KEY = "leaderboard_type"
        private const val POST_ID_KEY = "leaderboard_post_id"
        private const val NORMALIZED_KEY = "leaderboard_normalized"

        /** Types: 0 all-time, 1 last-week, 6 daily top gifters; 2, 3 my gifters; 4 a post's gifters. */
        @JvmStatic
        fun createArguments(type: Int) = Bundle().apply { putInt(TYPE_KEY, type) }

        /**
         * Adds the post id and the normalized flag, which createFetcher reads only for type 4.
         */
        @JvmStatic
        fun newArguments(type: Int, postId: Long, @Suppress("UNUSED_PARAMETER") authorId: String, normalized: Boolean) =
                createArguments(type).apply {
                    putLong(POST_ID_KEY, postId)
                    putBoolean(NORMALIZED_KEY, normalized)
                }
    }

    /**
     * These must be set before onCreate, which reads favoritesInteractor and liveService; reading
     * any of them while unset throws UninitializedPropertyAccessException.
     */
    lateinit var discoveryService: Provider<DiscoveryService>
    lateinit var liveService: Provider<LiveService>
    lateinit var profileRequestFactory: ProfileRequestFactory
    lateinit var favoritesInteractor: FavoritesInteractor
    lateinit var followManager: Provider<FollowManager>

    /**
     * Created with the fragment, so it outlives view recreation: it is wired once in onCreate and
     * attached to each new view.
     */
    private val presenter = Presenter()
    /**
     * A PublishSubject replays nothing, so an intention sent while the presenter is not subscribed
     * is lost.
     */
    private val intents = PublishSubject.create<Intention>()
    private val adapter = ItemAdapter()
    private var swipeRefresh: SwipeRefreshLayout? = null

    open fun initEmptyView(parentView: FrameLayout) {
    }

    open fun showEmptyView(show: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.favoritesInteractor = favoritesInteractor
        // arguments!! throws if the fragment was created without arguments, and createFetcher
        // throws for an unknown type, so both fail at creation time; toUserItem is passed on for
        // turning core items into rows.
        presenter.corefacadeInteractor = CorefacadeInteractor.Impl(createFetcher(arguments!!), this::toUserItem)
        presenter.mainScheduler = AndroidSchedulers.mainThread()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.live_leaderboard_page_fragment, container, false) as FrameLayout
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).apply {
            // The swipe only sends Refresh; the spinner is turned off by a later State whose
            // refreshing is false.
            setOnRefreshListener(RefreshCallbackAdapter { intents.onNext(Intention.Refresh) })
        }
        view.findViewById<RecyclerView>(R.id.leaderboard_list).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        initEmptyView(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only after onCreateView, so every render finds the list adapter and the swipe
        // layout in place.
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        presenter.detachView()
        swipeRefresh = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun intents(): Observable<Intention> = intents

    /**
     * notifyDataSetChanged rebinds every row, including the end row, and binding the end row is
     * where the next automatic LoadMore gets sent.
     */
    override fun render(newState: State) {
        swipeRefresh?.isRefreshing = newState.refreshing
        adapter.state = newState
        adapter.notifyDataSetChanged()
        // Gated on loaded so that the initial state, which is also empty, does not show the empty
        // view.
        showEmptyView(newState.loaded && newState.items.isEmpty())
        // The event is acted on for this state only; a redraw via asRenderState carries NoEvent,
        // so a toast or dialog is not repeated. Favorite and NoEvent do nothing here.
        val event = newState.transientEvent
        when (event) {
            State.TransientEvent.RefreshError ->
                Toast.makeText(context, R.string.live_leaderboard_refresh_failed, Toast.LENGTH_SHORT).show()
            is State.TransientEvent.Profile -> SocialUtils.openTangoProfile(context, event.accountId,
                    ContactDetailPayload.Source.swigToEnum(event.source))
            is State.TransientEvent.Followed -> withProfile(event.accountId) {
                // Follow path: the favorite is added once the profile has been fetched.
                followManager.get().addFavorite(it, DiscoveryBIEventsLogger.AddFavoriteCTASource.AddFavoriteCTASource_AddToFav,
                        ContactDetailPayload.Source.FROM_LIVE_LEADERBOARD, 0)
            }
            is State.TransientEvent.Unfollowed -> withProfile(event.accountId) {
                // Unfollowing is not done here; a dialog in the child fragment manager asks first.
                UnfollowDialogFragment.createForProfile(it).show(childFragmentManager, UnfollowDialogFragment::class.java.simpleName)
            }
            else -> {
            }
        }
    }

    /**
     * Fetches the profile for the account and runs action with it from the listener; the request
     * is tagged with a holder made from the current view, and nothing happens once the view is
     * gone.
     */
    private fun withProfile(accountId: String, action: (Profile) -> Unit) {
        val view = view ?: return
        profileRequestFactory.forAccountId(accountId)
                .setProfileListener(ProfileRetrievedAdapter { profile, _ -> action(profile) })
                .withRequestTag(ListenerHolder.fromView(view))
                .executeLocalFirst()
    }

    private fun createFetcher(args: Bundle): AssortedLiveUserListFetcher {
        val service = liveService.get()
        // Types 2 and 3 both give the signed-in account's gifters; 5 or any other value throws
        // IllegalArgumentException.
        return when (args.getInt(TYPE_KEY)) {
            0 -> service.topGifters
            1 -> service.topGiftersOfTheWeek
            6 -> service.topGiftersOfTheDay
            2, 3 -> service.createGifterListFetcherForUser(ProfileManager.getInstance().accountId)
            // Example: postId 42 with normalized true asks for post "42" with flag 1.
            4 -> service.createGifterListFetcherForFeedPost(args.getLong(POST_ID_KEY).toString(),
                    if (args.getBoolean(NORMALIZED_KEY)) 1 else 0)
            else -> throw IllegalArgumentException("leaderboard type " + args.getInt(TYPE_KEY))
        }
    }

    private fun toUserItem(item: AssortedLiveUserItem) = State.UserItem(item.id(), item.firstName(), item.lastName(),
            item.avatarUrl(), item.sentCreditsSnapshot(), item.sessionId())

    /**
     * Reads only the cached profile, so an account with no cached profile shows as not followed
     * until a later bind.
     */
    private fun isFollowing(accountId: String): Boolean {
        val profile = profileRequestFactory.forAccountId(accountId).cachedProfile
        return profile != null && followManager.get().isFollowing(profile)
    }

    /** The users, then a load-more row while the list has more (or its loading failed). */
    private inner class ItemAdapter : RecyclerView.Adapter<ItemAdapter.Holder>() {
        var state = State.initial()
        /** The list (version and size) the end row last asked more for: each list asks once. */
        private var loadMoreAskedFor = ""

        inner class Holder(val user: FollowerItemBinding?, val loadMore: LoadMoreBinding?, view: View) : RecyclerView.ViewHolder(view)

        /**
         * The row is kept after a failure so the retry text stays reachable.
         */
        private fun hasLoadMoreRow() = state.hasMore || state.loadMoreFailed

        /**
         * E.g. 20 users with hasMore give 21 rows, the last one being the end row.
         */
        override fun getItemCount() = state.items.size + if (hasLoadMoreRow()) 1 else 0

        override fun getItemViewType(position: Int) = if (position < state.items.size) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) {
                val binding = DataBindingUtil.inflate<FollowerItemBinding>(inflater, R.layout.live_leaderboard_page_item, parent, false)
                Holder(binding, null, binding.root)
            } else {
                val binding = DataBindingUtil.inflate<LoadMoreBinding>(inflater, R.layout.live_leaderboard_page_load_more_item, parent, false)
                Holder(null, binding, binding.root)
            }
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val loadMore = holder.loadMore
            if (loadMore != null) {
                // A failure swaps the spinner for the manual retry text.
                loadMore.loadMoreProgress.visibility = if (state.loadMoreFailed) View.GONE else View.VISIBLE
                loadMore.loadMoreManualText.visibility = if (state.loadMoreFailed) View.VISIBLE else View.GONE
                // Every tap sends LoadMore; the once-per-list rule below does not apply to taps.
                loadMore.loadMoreManualText.setOnClickListener { intents.onNext(Intention.LoadMore) }
                // Example: version 3 with 20 users gives "3/20". Rebinding the end row at "3/20"
                // sends nothing, and after 20 more users arrive "3/40" asks again.
                val list = "${state.version}/${state.items.size}"
                // While the last load has failed, no automatic request is made; only a tap
                // retries.
                if (!state.loadMoreFailed && list != loadMoreAskedFor) {
                    loadMoreAskedFor = list
                    intents.onNext(Intention.LoadMore)
                }
                // Returns before the user-row code, which would index items past its end here.
                return
            }
            val item = state.items[position]
            val binding = holder.user!!
            binding.usernameText.text = "${item.firstName} ${item.lastName}"
            binding.viabilityPointsText.text = CountFormatter.formatCount(binding.root.context, item.points)
            // The live label shows only for a user with a non-empty session id.
            binding.liveText.visibility = if (item.sessionId.isEmpty()) View.GONE else View.VISIBLE
            binding.avatarImage.smartSetImageUri(item.avatarUrl)
            binding.followCheckBox.isChecked = isFollowing(item.accountId)
            binding.followCheckBox.setOnClickListener {
                // A CheckBox toggles before its click listener runs, so isFollow is the new
                // checked state: true means the user just ticked it.
                intents.onNext(Intention.Follow(item.accountId, binding.followCheckBox.isChecked))
            }
            binding.root.setOnClickListener {
                // The source travels as its swig int, and render turns it back with swigToEnum.
                intents.onNext(Intention.Profile(item.accountId, ContactDetailPayload.Source.FROM_LIVE_LEADERBOARD.swigValue()))
            }
        }
    }
}
