/*
 * Binds a collection header found inside a parent view (name, collected counter, reward text and
 * about button) and forwards about clicks to the listener. showCollectionHeader stores the
 * collection that a later click passes on. View visibility comes from two flags that
 * updateVisibility combines. Changing it through setVisibility or keepOnlyCollectionName keeps the
 * four views consistent.
 */
package com.prisatro.app.profile.collections.view

import android.support.v7.content.res.AppCompatResources
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.profile.collections.domain.CollectedCountInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo
import com.prisatro.app.profile.collections.presentation.CollectionHeaderMvpView
import java.text.NumberFormat

class CollectionHeaderMvpViewImpl(parentView: View) : View.OnClickListener, CollectionHeaderMvpView {
    override var listener: CollectionHeaderMvpView.Listener? = null

    private val context = parentView.context
    private val titleTextView: TextView = parentView.findViewById(R.id.main_collection_name)
    private val counterTextView: TextView = parentView.findViewById(R.id.main_collection_counter)
    private val aboutBtnView: ImageView = parentView.findViewById(R.id.collection_about)
    private val rewardTextView: TextView = parentView.findViewById(R.id.main_collection_reward)

    /**
     * Stays null until showCollectionHeader runs, and about clicks are ignored until then.
     */
    private var boundGiftCollection: GiftCollectionData? = null
    private var doKeepOnlyCollectionName = false
    private var overallVisibility = View.VISIBLE

    init {
        aboutBtnView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_info_16dp_66))
        aboutBtnView.setOnClickListener(this)
    }

    override fun showCollectionHeader(giftCollection: GiftCollectionData, userCollectedItemsInfo: UserCollectedItemsInfo?) {
        boundGiftCollection = giftCollection

        titleTextView.text = giftCollection.name
        bindCounterText(giftCollection, userCollectedItemsInfo)

        rewardTextView.text = generateRewardText(giftCollection)
    }

    override fun setVisibility(visibility: Int) {
        this.overallVisibility = visibility
        updateVisibility()
    }

    override fun keepOnlyCollectionName(doKeepOnlyCollectionName: Boolean) {
        this.doKeepOnlyCollectionName = doKeepOnlyCollectionName
        updateVisibility()
    }

    /**
     * The title always follows the overall visibility, and the other three views are GONE while
     * only the name is kept. For example, overall VISIBLE with the flag set shows the title and
     * hides the reward, about button and counter.
     */
    private fun updateVisibility() {
        val onlyCollectionNameVisibility = overallVisibility
        titleTextView.visibility = onlyCollectionNameVisibility
        val commonVisibility = if (doKeepOnlyCollectionName) View.GONE else overallVisibility
        rewardTextView.visibility = commonVisibility
        aboutBtnView.visibility = commonVisibility
        counterTextView.visibility = commonVisibility
    }

    /**
     * Writes the counter view directly and shows it only for CollectedCountInfo, hiding it
     * otherwise; nothing is appended to the returned builder.
     */
    fun bindCounterText(giftCollection: GiftCollectionData, userCollectedItemsInfo: UserCollectedItemsInfo?): CharSequence {
        val builder = SpannableStringBuilder()

        if (userCollectedItemsInfo is CollectedCountInfo) {
            val cntInfo = userCollectedItemsInfo
            // Fills the format with the collected count and the total number of gifts in the
            // collection, for example 3 and 10.
            val resText = context.getString(R.string.collected_counter_format_main,
                    cntInfo.collectedCount, giftCollection.gifts.size)
            counterTextView.text = resText
            counterTextView.visibility = View.VISIBLE
        } else {
            counterTextView.visibility = View.GONE
        }

        return builder
    }

    fun generateRewardText(collectionData: GiftCollectionData): CharSequence {
        // Formats with the default locale's number format, so 12500 becomes "12,500" under a US
        // locale before it is placed into the reward string.
        val rewardTextFormat = NumberFormat.getInstance().format(collectionData.reward)
        return context.getString(R.string.collection_reward_format, rewardTextFormat)
    }

    override fun onClick(v: View?) {
        // A click with no view does nothing.
        val id = v?.id ?: return

        when (id) {
            R.id.collection_about -> {
                boundGiftCollection?.let { boundCollection ->
                    listener?.onCollectionAboutClicked(boundCollection)
                } ?: return
            }
            else -> {
                // do nothing
            }
        }
    }
}
