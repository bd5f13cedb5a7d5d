package com.prisatro.app.profile.vip.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.support.annotation.IdRes
import android.support.v7.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.profile.vip.model.VipStatus2
import me.tango.android.widget.SmartImageView

/**
 * This class applies specific VIP style to the profile view. It serves as a bridge between
 * attributes defined in the style and related View in the profile screen
 */
class VipProfileStyleApplier {
    companion object {
        //this array of attributes lists the attributes to be extracted from profile style
        private val attributes = intArrayOf(
                R.attr.vip_profile_background,
                R.attr.vip_profile_avatar_overlay_color,
                R.attr.vip_profile_badge_background,
                R.attr.vip_core_mask,
                R.attr.vip_tail_mask,
                R.attr.vip_profile_label,
                R.attr.vip_profile_button_image,
                R.attr.vip_profile_avatar_size,
                R.attr.vip_glowing_background,
                R.attr.vip_badge_is_visible
        )

        /**
         * This list contains appliers for the corresponding attributes defined above. The idea is to make each applier
         * to set attribute to the corresponding View in the view with profile layout
         */
        private val appliers =
                listOf<List<ExtractorApplier<out View>>>(
                        listOf(ExtractorApplier(ViewExtractor<View>(R.id.vip_background), SetBackgroundApplier)),
                        listOf(ExtractorApplier(ViewExtractor<SmartImageView>(R.id.social_profile_ava_iv), SmartImageViewBorderColor)),
                        listOf(ExtractorApplier(ViewExtractor<View>(R.id.vip_badge_text), SetBackgroundApplier)),
                        listOf(ExtractorApplier(ViewExtractor<View>(R.id.vip_badge), SetBackgroundApplier)),
                        listOf(
                                ExtractorApplier(ViewExtractor<View>(R.id.left_tail), SetBackgroundApplier),
                                ExtractorApplier(ViewExtractor<View>(R.id.right_tail), SetBackgroundApplier)),
                        listOf(ExtractorApplier(ViewExtractor<TextView>(R.id.vip_badge_text), TextViewSetText)),
                        listOf(ExtractorApplier(ViewExtractor<TextView>(R.id.vip_badge_text), TextViewDrawableStart)),
                        listOf(ExtractorApplier(ViewExtractor<View>(R.id.social_profile_ava_iv), ViewLayoutParamsSize)),
                        listOf(ExtractorApplier(ViewExtractor<ImageView>(R.id.vip_glowing_backround), ImageViewSrc)),
                        listOf(ExtractorApplier(ViewExtractor<View>(R.id.vip_badge), VisibleOrGone))

                )

        /**
         * This method applies to the view with layout of profile corresponding profile styles
         * VIP style is determined by status and live mode
         */
        @JvmStatic
        fun applyProfileStyle(context: Context,
                              status: VipStatus2,
                              isLive: Boolean,
                              view: ViewGroup) {
            val profileStyle = styleForStatus(status, isLive)
            // Wrapping the context applies the chosen style as a theme overlay, so the attributes
            // resolve from that style over the context's own theme.
            val typedArray: TypedArray = ContextThemeWrapper(context, profileStyle).obtainStyledAttributes(attributes)
            try {
                // Each index is both a position in `attributes` and in `appliers`, and
                // `obtainStyledAttributes` returns values in the order of the array passed.
                // Adding, removing or reordering an attribute needs the same change in `appliers`,
                // or values land on the wrong views.
                for (index in attributes.indices) {
                    for (applier in appliers[index]) {
                        applier.apply(view, typedArray, index)
                    }
                }
            } finally {
                // The TypedArray is recycled in `finally`, so it is released even when an applier
                // throws. It must not be read after this.
                typedArray.recycle()
            }
        }

        /**
         * Picks the style for the given status and live mode.
         */
        private fun styleForStatus(status: VipStatus2, isLive: Boolean): Int {
            // Statuses without their own branch fall back to the plain profile styles.
            return when (status) {
                VipStatus2.BRONZE -> if (isLive) R.style.VipProfile_Vip_Bronze_Live else R.style.VipProfile_Vip_Bronze
                VipStatus2.SILVER -> if (isLive) R.style.VipProfile_Vip_Silver_Live else R.style.VipProfile_Vip_Silver
                VipStatus2.GOLDEN -> if (isLive) R.style.VipProfile_Vip_Gold_Live else R.style.VipProfile_Vip_Gold
                else -> if (isLive) R.style.VipProfile_Vip_Live else R.style.VipProfile
            }
        }
    }


    /**
     * This class simplifies view extracting from parent view using id
     */
    private class ViewExtractor<out T : View>(@IdRes private val id: Int) {
        fun extract(parent: View): T {
            // Every id in `appliers` must exist under `parent`, because the appliers take non-null
            // views.
            return parent.findViewById(id)
        }
    }

    /**
     * This interface defines a generic style applier, which copies attribute from attribute set to view
     */
    private interface StyleElementApplier<in T : View> {
        fun apply(view: T, typedArray: TypedArray, index: Int)
    }

    object SetBackgroundApplier : StyleElementApplier<View> {
        override fun apply(view: View, typedArray: TypedArray, index: Int) {
            val backgroundResId = typedArray.getResourceId(index, -1)

            // A missing attribute yields -1, and then the background is cleared. This keeps a
            // previous status's background from staying on a view that is styled again.
            if (backgroundResId != -1) {
                view.setBackgroundResource(backgroundResId)
            } else {
                view.background = null
            }
        }
    }

    object ImageViewSrc : StyleElementApplier<ImageView> {
        override fun apply(view: ImageView, typedArray: TypedArray, index: Int) {
            // `getDrawable` returns null when the style leaves the attribute out, and that clears
            // the image.
            view.setImageDrawable(typedArray.getDrawable(index))
        }
    }

    object SmartImageViewBorderColor : StyleElementApplier<SmartImageView> {
        override fun apply(view: SmartImageView, typedArray: TypedArray, index: Int) {
            // A missing color becomes transparent, which hides the avatar border.
            view.hierarchy.roundingParams = view.hierarchy.roundingParams?.setBorderColor(typedArray.getColor(index, Color.TRANSPARENT))
        }
    }

    object TextViewSetText : StyleElementApplier<TextView> {
        override fun apply(view: TextView, typedArray: TypedArray, index: Int) {
            view.text = typedArray.getText(index)
        }
    }

    object TextViewDrawableStart : StyleElementApplier<TextView> {
        override fun apply(view: TextView, typedArray: TypedArray, index: Int) {
            // A null drawable here removes any start drawable left over from an earlier style.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(typedArray.getDrawable(index), null, null, null)
        }
    }

    object ViewLayoutParamsSize : StyleElementApplier<View> {
        override fun apply(view: View, typedArray: TypedArray, index: Int) {
            val layoutParams = view.layoutParams
            // When the attribute is not set, the current width is kept, and it is also copied into
            // the height, so the view always ends up square.
            val size = typedArray.getLayoutDimension(index, layoutParams.width)
            layoutParams?.run {
                width = size
                height = size
            }
            view.requestLayout()
        }
    }

    object VisibleOrGone : StyleElementApplier<View> {
        override fun apply(view: View, typedArray: TypedArray, index: Int) {
            // The default is false, so the badge stays GONE unless the style sets it to true.
            view.visibility = if (typedArray.getBoolean(index, false)) View.VISIBLE else View.GONE
        }
    }

    /**
     * This class grabs a view from parent view and apply corresponding style
     */
    private class ExtractorApplier<out T : View>(private val extractor: ViewExtractor<T>,
                                                 private val applier: StyleElementApplier<T>) {
        fun apply(root: View, typedArray: TypedArray, index: Int) {
            applier.apply(extractor.extract(root), typedArray, index)
        }
    }
}
