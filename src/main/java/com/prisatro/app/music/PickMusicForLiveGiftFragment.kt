/*
 * Shows a themed music picker for a live gift, with a title that carries the gift price and a coin
 * icon above a navigator listing top-list tracks. onAttach must set styledContext before
 * onCreateView inflates with it, and onCreateView binds the views that onViewCreated then fills.
 * The navigator reports picks back through VideomailEventListener. onVideomailReceived resolves
 * the pick's small-cover embed data from the repository cache, or loads it, and hands the track
 * id, track and embed data to the injected PickMusicResultListener. Each accepted pick also pops
 * this fragment off the back stack at once, even while a load is still running.
 */
package com.prisatro.app.music

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v7.content.res.AppCompatResources
import android.support.v7.view.ContextThemeWrapper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.live.LiveUtils
import com.prisatro.app.music.domain.SpotifyMusicRepository
import com.prisatro.app.util.VerticallyCenteredImageSpan
import com.prisatro.call_base.widget.WidgetTypes
import com.prisatro.call_base.widget.VideomailEventListener
import com.prisatro.corefacade.spotify.SPCoverImageSizeType
import com.prisatro.corefacade.spotify.SPEmbedData
import com.prisatro.corefacade.spotify.SPTrack
import com.prisatro.util.Log
import dagger.android.support.DaggerFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class PickMusicForLiveGiftFragment : DaggerFragment(), View.OnClickListener, VideomailEventListener {

    @Inject lateinit var spotifyMusicRepository: SpotifyMusicRepository

    private lateinit var titleTextView: TextView
    private lateinit var musicContentNavigator: MusicContentNavigator

    private var coinSize: Int = 0
    @Inject lateinit var listener: PickMusicResultListener

    /**
     * Set in onAttach and read by onCreateView and bindTitleWithPrice, so neither may run before
     * attachment.
     */
    private lateinit var styledContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Wraps the host context in the picker theme so inflated views and resolved drawables use
        // its attributes.
        styledContext = ContextThemeWrapper(context, R.style.Theme_PickMusicForLive)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating from the themed context instead of the supplied inflater is what applies
        // Theme_PickMusicForLive to the layout.
        val styledInflater = LayoutInflater.from(styledContext)
        val root = styledInflater.inflate(R.layout.fragment_pick_music_live, container, false)

        titleTextView = root.findViewById(R.id.title_price)
        musicContentNavigator = root.findViewById(R.id.music_content_navigator)

        root.findViewById<View>(R.id.close_btn).setOnClickListener(this)

        val resources = styledContext.getResources()
        val displayMetrics = resources.displayMetrics
        // Converts 17 dp to pixels for the current density, for example 34 px at density 2.0.
        coinSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, displayMetrics).toInt()
        // On Lollipop and later the dialog content is pushed down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val dialogContent = root.findViewById<View>(R.id.dialog_content)
            val topOffset = LiveUtils.getStatusBarHeight(context)
            LiveUtils.addTopMargin(dialogContent, topOffset)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindTitleWithPrice()
        initMusicContent()
    }

    private fun bindTitleWithPrice() {
        var coinIcon = AppCompatResources.getDrawable(styledContext, R.drawable.ic_coin_vector)
        // An image span draws within the drawable's bounds, so without these bounds the coin would
        // have zero size.
        coinIcon?.setBounds(0, 0, coinIcon.intrinsicWidth, coinIcon.intrinsicHeight)

        val spannable = SpannableStringBuilder()
        spannable.append(getString(R.string.music_gift_with_price_separator))
        spannable.append(" ")
        // A single space is appended as a placeholder and the icon span covers exactly that one
        // character, giving "<separator> <coin> <price>".
        val start = spannable.length
        spannable.append(' ')
        spannable.setSpan(VerticallyCenteredImageSpan(coinIcon), start, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.append(" ")
        // The price falls back to 100 when no argument was given.
        spannable.append(getMusicGiftPriceArg().toString())

        titleTextView.text = spannable
    }

    private fun initMusicContent() {
        val dataSource = TopListDataSource()
        // The listener is registered before show so that picks made in the navigator reach
        // onVideomailReceived.
        musicContentNavigator.setListener(this)
        musicContentNavigator.show(null, dataSource, false, true)
    }

    override fun onVideomailReceived(type: WidgetTypes.Category?, assetId: Long, assetTitle: String?, productId: String?, externalMarketId: String?,
                                 purchased: Boolean, assetUrl: String?, extraContentObject: Any?) {
        Log.d(PickMusicForLiveGiftFragment.logTag, "onAssetSelected: type=%s assetId=%d assetTitle=%s externalMarketId=%s", type, assetId, assetTitle, externalMarketId)
        // A pick with no external market id is only logged, and the picker stays open.
        externalMarketId?.let { trackId ->
            val existingEmbedData = spotifyMusicRepository.getCachedEmbedData(trackId, SPCoverImageSizeType.IMAGE_TYPE_SMALL)
            // The track is null when extraContentObject is not an SPTrack.
            val track = extraContentObject as? SPTrack

            if (existingEmbedData != null) {
                deliverResult(trackId, track, existingEmbedData)
            } else {
                // Not available yet: load it and deliver the result once the request finishes.
                spotifyMusicRepository.loadEmbedData(trackId, SPCoverImageSizeType.IMAGE_TYPE_SMALL)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : io.reactivex.observers.DisposableMaybeObserver<SPEmbedData>() {
                            override fun onSuccess(t: SPEmbedData) {
                                deliverEmbedData(t)
                            }

                            fun deliverEmbedData(embedData: SPEmbedData) {
                                deliverResult(trackId, track, embedData)
                            }

                            override fun onComplete() {
                                deliverResult(trackId, track, null)
                            }

                            override fun onError(e: Throwable) {
                                deliverResult(trackId, track, null)
                            }
                        })
            }

            // The pop runs right after the load starts, so the result may arrive after the
            // fragment has left; deliverResult only uses the injected listener, not any views.
            val fragmentManager = fragmentManager
            fragmentManager?.popBackStackImmediate()
        }
    }

    override fun onVideomailUpdated(type: WidgetTypes.Category?, assetTitle: String?, externalMarketId: String?) {
        // Cancellation is only logged and delivers no result.
        Log.d(PickMusicForLiveGiftFragment.logTag, "onAssetCancelled type=%s assetTitle=%s", type, assetTitle)
    }

    private fun deliverResult(trackId: String, track: SPTrack?, embedData: SPEmbedData?) {
        listener.onPickMusicResult(trackId, track, embedData)
    }

    /**
     * Both a missing arguments bundle and a missing key yield 100.
     */
    private fun getMusicGiftPriceArg(): Int = arguments?.getInt(PickMusicForLiveGiftFragment.ARG_MUSIC_GIFT_PRICE, 100) ?: 100

    override fun onClick(v: View?) {
        if (v?.id == R.id.close_btn) {
            val fragmentManager = fragmentManager ?: return
            // Popping after the state is saved would throw, so a close tap in that state does
            // nothing.
            if (!fragmentManager.isStateSaved) {
                fragmentManager.popBackStack()
            }
        }
    }

    /**
     * embedData is null whenever the load completed empty or failed.
     */
    interface PickMusicResultListener {
        fun onPickMusicResult(trackId: String, track: SPTrack?, embedData: SPEmbedData?)
    }

    companion object {
        private const val logTag = "PickMusic"

        private const val ARG_MUSIC_GIFT_PRICE = "price"

        /**
         * The price goes into the arguments bundle so that it survives the fragment being
         * recreated.
         */
        fun newInstance(musicGiftPrice: Int): PickMusicForLiveGiftFragment {
            val fragment = PickMusicForLiveGiftFragment()
            val args = Bundle()
            args.putInt(PickMusicForLiveGiftFragment.ARG_MUSIC_GIFT_PRICE, musicGiftPrice)
            fragment.arguments = args

            return fragment
        }
    }
}
