/*
 * Adapts a TabLayout to the gift drawer's tab view. Construction registers the selection listener
 * and styles the indicator and dividers once. Each showGiftTabs call then reconciles the current
 * tabs with the new tab list by rebinding, appending or removing tabs, and hides the container
 * when there are fewer than two. User selections are passed to listener as positions. Each tab's
 * custom view keeps its TabViewHolder in its tag, and bindTab depends on that.
 */
package com.prisatro.app.live.gift.view

import android.graphics.drawable.GradientDrawable
import android.support.design.widget.TabLayout
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.prisatro.app.R
import com.prisatro.app.live.gift.domain.GiftDrawerData
import com.prisatro.app.live.gift.domain.GiftDrawerTab
import com.prisatro.app.live.gift.presentation.GiftTabsMvpView
import com.prisatro.app.widget.setVerticalDividers

class GiftTabsMvpViewImpl(
    private val tabsLayoutView: TabLayout,
    private val tabContainer: View
) : TabLayout.OnTabSelectedListener, GiftTabsMvpView {

    override var listener: GiftTabsMvpView.Listener? = null

    private val layoutInflater by lazy { LayoutInflater.from(tabsLayoutView.context) }

    init {
        tabsLayoutView.addOnTabSelectedListener(this)

        val res = tabsLayoutView.resources

        val selectionColor = ResourcesCompat.getColor(res, R.color.live_gift_tab_selector, null)

        val dividersColor = ResourcesCompat.getColor(res, R.color.live_gift_tab_divider, null)
        val dividerThickness = res.getDimensionPixelSize(R.dimen.live_gift_divider_width)

        tabsLayoutView.setSelectedTabIndicatorColor(selectionColor)

        val tabDividersDrawable = GradientDrawable()
        tabDividersDrawable.setColor(dividersColor)
        // Width and height are both the divider thickness, so the drawable is a square of that
        // size.
        tabDividersDrawable.setSize(dividerThickness, dividerThickness)

        tabsLayoutView.setVerticalDividers(tabDividersDrawable, 0)
    }

    override fun showGiftTabs(giftDrawerData: GiftDrawerData) {
        // With one tab or none, the whole container is hidden rather than showing a one-tab strip.
        if (giftDrawerData.tabsCount() > 1) {
            // show gift tabs
            tabContainer.visibility = View.VISIBLE

            val newTabsCount = giftDrawerData.tabsCount()
            val oldTabsCount = tabsLayoutView.tabCount
            // Example: with 5 old and 3 new tabs, indices 0..2 are rebound, nothing is added, and
            // tabs 4 then 3 are removed. With 2 old and 4 new, 0..1 are rebound, 2..3 are added,
            // and the removal range 1 downTo 2 is empty.
            val tabBindingsCount = Math.min(newTabsCount, oldTabsCount)

            // rebind existed (and reused) tabs
            for (index in 0 until tabBindingsCount) {
                // A missing tab at this index is skipped, not rebound.
                val tabView = tabsLayoutView.getTabAt(index) ?: continue
                val tabMetadata = giftDrawerData.tabData(index)

                if (tabView.tag != tabMetadata.id) {
                    bindTab(tabMetadata, tabView)
                }
            }

            // create and bind new tabs
            for (index in tabBindingsCount until newTabsCount) {
                val tabMetadata = giftDrawerData.tabData(index)
                val tabView = tabsLayoutView.newTab()
                // The custom view is inflated with the tab's view as parent for layout params
                // only. The holder is reachable later through the custom view's tag.
                tabView.customView = TabViewHolder.newInstance(layoutInflater, tabView.view).view
                bindTab(tabMetadata, tabView)

                tabsLayoutView.addTab(tabView)
            }

            // remove redundant tabs, from the last one so the remaining indices stay valid
            for (index in oldTabsCount - 1 downTo tabBindingsCount) {
                tabsLayoutView.removeTabAt(index)
            }
        } else {
            // hide gift tabs
            tabContainer.visibility = View.GONE
        }
    }

    private fun bindTab(tabData: GiftDrawerTab, tabView: TabLayout.Tab) {
        // A tab whose custom view was not made by newInstance makes this cast throw, because the
        // tag is then null or another type.
        val tabViewHolder = tabView.customView?.tag as TabViewHolder
        tabViewHolder.bind(tabData)
    }

    override fun showGiftLoadingFailed() {
    }

    override fun setActiveTab(tabPosition: Int) {
        // An out-of-range position gives null, so nothing is selected.
        tabsLayoutView.getTabAt(tabPosition)?.select()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored; otherwise only its position reaches the listener.
        if (tab != null) listener?.onTabSelected(tab.position)
    }

    private class TabViewHolder(val view: View) {
        private val iconImageView = view.findViewById(R.id.tab_icon) as SimpleDraweeView
        private val iconTextView = view.findViewById(R.id.tab_text) as TextView

        init {
            // Fresco shows this placeholder until the icon URI has loaded.
            iconImageView.hierarchy.setPlaceholderImage(R.drawable.gift_tab_icon_placeholder)
        }

        fun bind(tabData: GiftDrawerTab) {
            iconImageView.setImageURI(tabData.iconUrl)
            iconTextView.text = tabData.title
        }

        companion object {
            fun newInstance(layoutInflater: LayoutInflater, group: ViewGroup?): TabViewHolder {
                // attachToRoot is false, so the tab adds the view itself later.
                val tabViewLayout = layoutInflater.inflate(R.layout.gift_drawer_tab, group, false)
                val tabViewHolder = TabViewHolder(tabViewLayout)
                tabViewLayout.tag = tabViewHolder
                return tabViewHolder
            }
        }
    }
}
