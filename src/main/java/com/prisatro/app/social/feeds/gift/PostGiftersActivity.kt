/*
 * Shows the top gifters of one social post. launch packs the post id and author id into an Intent,
 * and onCreate reads them back and logs a screen-entry event through the injected biLogger. It
 * then hosts a GiftersFragment, a leaderboard page with its own empty-state layout.
 */
package com.prisatro.app.social.feeds.gift

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import com.prisatro.app.R
import com.prisatro.app.live.LiveBiLogger
import com.prisatro.app.live.leaderboard.LeaderboardPageFragment
import com.prisatro.call_base.actionbarcompat2.DaggerActionBarActivityBase
import com.prisatro.call_base.annotation.Breadcrumb
import com.prisatro.corefacade.breadcrumbs.UILocation
import javax.inject.Inject

@Breadcrumb(location = UILocation.BC_SOCIAL_POST_TOP_GIFTERS)
class PostGiftersActivity : DaggerActionBarActivityBase() {
    companion object {
        private const val POST_ID_KEY = "com.prisatro.app.social.feeds.gift.PostGiftersActivity.postKey"
        private const val AUTHOR_ID_KEY = "com.prisatro.app.social.feeds.gift.PostGiftersActivity.authorId"

        /**
         * The extra keys are private, so this is how callers supply the post and author.
         */
        fun launch(context: Context, postId: Long, authorId: String) {
            val intent = Intent(context, PostGiftersActivity::class.java)

            intent.putExtra(POST_ID_KEY, postId)
            intent.putExtra(AUTHOR_ID_KEY, authorId)
            context.startActivity(intent)
        }
    }

    /**
     * Must be set by the time onCreate logs the entry, because reading an unset lateinit property
     * throws.
     */
    @Inject lateinit var biLogger : LiveBiLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // A missing post id becomes -1 and a missing author id an empty string, so a bare Intent
        // still opens the screen. The intent?. call makes postId a nullable Long, which is why it
        // is forced with !! below.
        val postId = intent?.getLongExtra(POST_ID_KEY, -1)
        val authorId = intent?.getStringExtra(AUTHOR_ID_KEY) ?: ""

        setContentView(R.layout.post_gifters_activity)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.post_gifters_title)

        biLogger.logPostGiftersScreenEntry(postId!!, authorId)

        supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    GiftersFragment().also {
                        // The post and author ids reach the leaderboard page through its argument
                        // bundle.
                        it.arguments = LeaderboardPageFragment.newArguments(4, postId, authorId, true)
                    }
                )
                .commit()
    }


    class GiftersFragment : LeaderboardPageFragment() {
        lateinit var emptyView: View

        /**
         * This must run before showEmptyView, because emptyView is lateinit and reading it before
         * assignment throws.
         */
        override fun initEmptyView(parentView: FrameLayout) {
            emptyView = layoutInflater.inflate(R.layout.post_gifters_empty_view, parentView, false)
            parentView.addView(emptyView)
        }

        override fun showEmptyView(show: Boolean) {
            // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
            emptyView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
