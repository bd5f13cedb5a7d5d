/*
 * Adapts one FilterMetaData entry to the Entertainment interface used by the effects drawer. The
 * EffectDescriptor is built once from the filter's type and id, with the same flags
 * FilterListAdapter uses, so descriptors from either place compare equal. Purchase-related values
 * are fixed: there is no product id or price, and the premium, featured, downloaded and owned
 * flags are all true.
 */
package com.prisatro.call_base.incalloverlay.filters;

import android.support.annotation.Nullable;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.corefacade.avatars.Action;
import com.prisatro.corefacade.avatars.Result;
import com.prisatro.corefacade.content.FilterMetaData;
import com.prisatro.corefacade.logger.FeedbackLogger;

public class FilterItem implements Entertainment {

    private final FilterMetaData filterMetaData;
    private final EffectDescriptor selection;

    public FilterItem(FilterMetaData filterMetaData) {
        this.filterMetaData = filterMetaData;
        this.selection = new EffectDescriptor(this.filterMetaData.getType(), this.filterMetaData.getFilterId(), false, true);
    }

    @Override
    @Nullable
    public EffectDescriptor getEffectInfo() {
        return selection;
    }

    @Override
    public String getIconUrl() {
        // Icons are bundled assets, so the image path gets the asset URI scheme as a prefix.
        return "asset:///" + filterMetaData.getImagePath();
    }

    @Override
    public String getName() {
        return filterMetaData.getTitle();
    }

    @Override
    public String getSubtitle() {
        return "filter";
    }

    @Override
    public int getDisplayOrder() {
        return R.string.incall_filter;
    }

    @Override
    public String getProductId() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public int getPreviewWidth() {
        return R.string.in_call_filters_purchase_dlg_title;
    }

    @Override
    public int getPreviewHeight() {
        return R.string.in_call_filters_purchase_dlg_text;
    }

    @Override
    public int getPreviewDuration() {
        return 0;
    }

    @Override
    public boolean isPremium() {
        return true;
    }

    @Override
    public boolean isFeatured() {
        return true;
    }

    @Override
    public boolean isDownloaded() {
        return true;
    }

    @Override
    public boolean isOwned() {
        return true;
    }

    @Override
    public String getBadgeText() {
        return null;
    }

    @Override
    public void markSeen() {
    }

    @Override
    public void logSource(FeedbackLogger.VideoEffectDrawerSourceType source) {
        // A tap is logged only when EffectDescriptor.isIncomplete does not reject the descriptor.
        EffectDescriptor selection = getEffectInfo();
        if (!EffectDescriptor.isIncomplete(selection)) {
            FeedbackLogger.getLogger().logTapFilter(source, selection.getId());
        }
    }

    @Override
    public void logResult(FeedbackLogger.VideoEffectDrawerSourceType source, Result result, String strJson) {
        // Filters have no purchase flow, so both result logging and action logging throw
        // IllegalStateException, and callers must not route filters through them.
        throw new IllegalStateException("Filter have not implemented purchase flow yet");
    }

    @Override
    public void logAction(FeedbackLogger.VideoEffectDrawerSourceType source, Action action) {
        throw new IllegalStateException("Filter have not implemented purchase flow yet");
    }

    @Override
    public void logDismiss(FeedbackLogger.VideoEffectDrawerSourceType source) {
        // Swipes go through the core logger, unlike taps, which use FeedbackLogger, and they are
        // logged without the completeness check.
        AppServices.getInstance().getCoreLogger().logSwipeFilter(source, selection.getId());
    }

    @Override
    public void setPrice(String price) {
    }

    @Override
    public void setDownloaded(boolean downloaded) {
    }
}
