/*
 * Controls a follow button made of an icon and a label. Taps reach the caller's listener only
 * while the button is active. setActive switches between a white-on-active-background style and a
 * dimmed black style. setFollowing swaps the label and icon. The active and following states are
 * set separately, so callers must set each one.
 */
package com.prisatro.app.widget

import android.content.res.ColorStateList
import android.graphics.Color
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.ImageViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prisatro.app.R

class FollowButtonController(
        private val root: View,
        clickListener: View.OnClickListener
) {
    private val iconView: ImageView = root.findViewById(R.id.icon)
    private val textView: TextView = root.findViewById(R.id.text)

    /**
     * Starts true, so taps go through until setActive(false) is called; setActive is the only
     * method that changes it.
     */
    private var isEnabled = true

    init {
        // The caller's listener is wrapped instead of being set directly, so that isEnabled is
        // checked on every tap.
        root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isEnabled) {
                    clickListener.onClick(view)
                }
            }
        })
    }

    fun setVisibility(visibility: Int) {
        this.root.visibility = visibility
    }

    /**
     * Sets the visual style and the tap gate together, so an inactive button both looks dimmed and
     * ignores taps.
     */
    fun setActive(active: Boolean) {
        this.isEnabled = active

        if (active) {
            this.root.setBackgroundResource(R.drawable.follow_active_background)
            this.textView.setTextColor(Color.WHITE)
            ImageViewCompat.setImageTintList(this.iconView, ColorStateList.valueOf(Color.WHITE))

            this.iconView.alpha = 1f
        } else {
            root.setBackgroundResource(R.drawable.follow_inactive_background)
            val black = ResourcesCompat.getColor(root.resources, R.color.black, null)
            ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(black))

            // Dims the icon to half opacity while inactive; the active branch sets it back to 1.
            this.iconView.alpha = 0.5f

            this.textView.setTextColor(
                    ResourcesCompat.getColor(root.resources, R.color.black_50, null))
        }
    }

    fun setFollowing(following: Boolean) {
        if (following) {
            textView.setText(R.string.Following)
            iconView.setImageResource(R.drawable.icons_18_following)
        } else {
            iconView.setImageResource(R.drawable.icons_18_follow)
            textView.setText(R.string.Follow)
        }
    }
}
