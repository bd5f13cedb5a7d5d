/*
 * Describes one selectable effect item for a drawer: its product id and optional effect
 * descriptor, display text, preview size and length, display order and featured flag, plus
 * ownership, download and price state, with hooks for marking it seen and for logging drawer
 * source, actions, results and dismissals.
 */
package com.prisatro.call_base.avatar;

import android.support.annotation.Nullable;

import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.corefacade.avatars.Action;
import com.prisatro.corefacade.avatars.Result;
import com.prisatro.corefacade.logger.FeedbackLogger;

public interface Entertainment {
    String getProductId();

    @Nullable
    EffectDescriptor getEffectInfo();

    String getName();

    String getBadgeText();

    String getSubtitle();

    boolean isOwned();

    /**
     * The adapter's billing callback sets this to whether the inventory holds a purchase for this
     * product id.
     */
    void setDownloaded(boolean downloaded);

    boolean isDownloaded();

    String getPrice();

    void setPrice(String price);

    String getIconUrl();

    boolean isPremium();

    int getPreviewWidth();

    int getPreviewHeight();

    int getPreviewDuration();

    int getDisplayOrder();

    boolean isFeatured();

    void markSeen();

    void logSource(FeedbackLogger.VideoEffectDrawerSourceType from);

    void logAction(FeedbackLogger.VideoEffectDrawerSourceType from, Action action);

    void logResult(FeedbackLogger.VideoEffectDrawerSourceType from, Result result, String errorMessage);

    void logDismiss(FeedbackLogger.VideoEffectDrawerSourceType from);
}
