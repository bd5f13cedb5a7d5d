/*
 * A RecyclerView row that shows a gift collection's image and a styled caption below it. The
 * isCurrentCollection flag is fixed per holder at creation through newInstance and decides whether
 * bind can ever show the completed or incomplete image. Each bind picks one image URL and rebuilds
 * the caption from scratch, so a recycled row keeps nothing from its previous collection.
 */
package com.prisatro.app.gifts

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.prisatro.app.R
import com.prisatro.app.profile.collections.domain.GiftCollectionData

internal class GiftCollectionImageViewHolder(itemView: View, private val isCurrentCollection: Boolean) : GiftDrawerViewHolder(itemView) {
    private val collectionImageView: SimpleDraweeView = itemView.findViewById(R.id.collection_image)
    private val collectionTextView: TextView = itemView.findViewById(R.id.collection_text)

    companion object {

        fun newInstance(layoutInflater: LayoutInflater,
                        parent: ViewGroup,
                        isCurrentCollection: Boolean): GiftCollectionImageViewHolder {
            val itemView = layoutInflater.inflate(
                    R.layout.live_gift_collection_view, parent, false)
            return GiftCollectionImageViewHolder(itemView, isCurrentCollection)
        }
    }

    fun bind(giftCollection: GiftCollectionData, isComplete: Boolean) {
        // isCurrentCollection wins over isComplete: a current holder shows currentImageUrl even
        // for a complete set, otherwise true picks completedImageUrl and false
        // incompletedImageUrl.
        val url = when {
            isCurrentCollection -> giftCollection.currentImageUrl
            isComplete -> giftCollection.completedImageUrl
            else -> giftCollection.incompletedImageUrl
        }
        collectionImageView.setImageURI(url)

        val text = generateCollectionText(giftCollection, isComplete)
        collectionTextView.text = text
    }

    /**
     * Builds four styled runs: label, name, check icon, completed text; the last two only for a
     * complete collection. Each span covers exactly the text appended just before it. The label
     * and name spans include their trailing newlines.
     */
    private fun generateCollectionText(giftCollection: GiftCollectionData, isComplete: Boolean): CharSequence {
        val builder = SpannableStringBuilder()
        val context = itemView.context

        builder.append(itemView.getResources().getString(R.string.current_collection)).append('\n')
        // Starting at 0 is valid only because the builder is new and holds just the label.
        builder.setSpan(TextAppearanceSpan(context, R.style.Profile_TextAppearance_CurrentCollectionLabel), 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        var spanStart = builder.length
        builder.append(giftCollection.name).append('\n')
        builder.setSpan(TextAppearanceSpan(context, R.style.Profile_TextAppearance_CollectionName), spanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // An incomplete collection ends after two lines, with no check icon or completed text.
        if (!isComplete) {
            return builder
        }

        spanStart = builder.length
        builder.append("  ")
        // The ImageSpan covers only the first of the two spaces, so the icon replaces one
        // character and the second space stays as a gap before the completed text; with a
        // 20-character builder the icon spans 20..21.
        builder.setSpan(ImageSpan(context, R.drawable.ic_check), spanStart, spanStart + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spanStart = builder.length
        builder.append(context.getString(R.string.collection_completed))
        builder.setSpan(TextAppearanceSpan(context, R.style.Profile_TextAppearance_CollectionCounter), spanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return builder
    }
}
