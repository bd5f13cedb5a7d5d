/*
 * setFilter makes one PublicFeedModel for feed id 3 with the filter's tags and registers itself as
 * its presenter; start, stop and refresh just forward to that model. The model's presenter
 * callbacks become banner values pushed to a BehaviorSubject, so a new observer of
 * observeSelectedTag gets the latest one at once.
 */
package com.prisatro.app.home.navigation.fragment.sociallive.presentation

import android.arch.lifecycle.ViewModel
import com.prisatro.app.home.navigation.fragment.sociallive.PublicFeedModel
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveContract
import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams
import com.prisatro.app.live.model.TaggedFeedsBannerData
import com.prisatro.app.live.model.TaggedFeedsFilter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import me.tango.util.rx.None
import me.tango.util.rx.Optional
import me.tango.util.rx.Some

/**
 * Watches the tagged feed (feed 3) of one filter: while it has streams, the filter's banner is the
 * selected tag; with no streams or after an error there is none.
 */
class LiveFeedsFilterByTagViewModel : ViewModel(), SocialLiveContract.StateListener {
    /**
     * Created with no initial value: observers get nothing until the first showContent or
     * showError(true).
     */
    private val selectedTag = BehaviorSubject.create<Optional<TaggedFeedsBannerData>>()
    private var filter: TaggedFeedsFilter? = null
    private var feed: PublicFeedModel? = null

    fun setFilter(filter: TaggedFeedsFilter) {
        // An equal filter keeps the running model and its state; otherwise the old model is
        // stopped first. The new model is not started here, so start must follow.
        if (filter == this.filter) return
        feed?.stop()
        this.filter = filter
        feed = PublicFeedModel(PublicFeedListParams(3, filter.tags)).also { it.setPresenter(this) }
    }

    fun observeSelectedTag(): Observable<Optional<TaggedFeedsBannerData>> = selectedTag

    fun start() {
        feed?.start()
    }

    fun stop() {
        feed?.stop()
    }

    fun refresh() {
        feed?.refresh()
    }

    override fun showLoading(loading: Boolean) {
    }

    override fun showError(error: Boolean) {
        // showError(false) emits nothing and the last banner stays.
        if (error) selectedTag.onNext(None)
    }

    override fun showContent() {
        // Before any setFilter there is no filter to build a banner from, so nothing is emitted.
        val filter = filter ?: return
        val streams = feed?.streams.orEmpty()
        selectedTag.onNext(if (streams.isEmpty()) None else Some(TaggedFeedsBannerData(filter.name, filter.bannerImageUrl, filter.tags)))
    }
}
