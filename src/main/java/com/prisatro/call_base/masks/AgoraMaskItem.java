/*
 * Presents a mask, or the "none" choice, as an Entertainment item in the masks grid. Items built
 * from a mask take their icon URL, name and badge from it. The "none" item has only a name and a
 * local drawable. getEffectInfo builds the descriptor used to apply the effect and also drives
 * equals and hashCode, so two items are equal exactly when their descriptors are. The log methods
 * forward the item's name and state to the masks BI logger for the given drawer source type.
 */
package com.prisatro.call_base.masks;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.corefacade.avatars.Action;
import com.prisatro.corefacade.avatars.AgoraMask;
import com.prisatro.corefacade.avatars.BIEventsLogger;
import com.prisatro.corefacade.avatars.Result;
import com.prisatro.corefacade.logger.FeedbackLogger;

public class AgoraMaskItem implements Entertainment {
    private static final int noneThumbResId = R.drawable.in_call_avatar_thumb_none;
    private final String iconUrl;
    private final String name;
    private final AgoraMask agoraMask;

    /**
     * The "none" drawable is the default; the mask constructor replaces it with 0 and the named
     * constructor with its argument.
     */
    private int thumbResId = noneThumbResId;

    private String badge;

    public AgoraMaskItem(AgoraMask agoraMask, int thumbSize) {
        super();
        // The thumbnail size is used for both width and height, so the requested icon is square.
        this.iconUrl = agoraMask.icon_url(thumbSize, thumbSize);
        this.name = agoraMask.name();

        this.thumbResId = 0;

        // The badge is the literal text "badge" when the mask has one, otherwise null; markSeen()
        // clears it.
        this.badge = agoraMask.hasBadge() ? "badge" : null;
        this.agoraMask = agoraMask;
    }

    /**
     * This item has no mask, so its badge stays null, its icon URL is empty and it is never
     * reported as downloaded.
     */
    public AgoraMaskItem(String name, int thumbResId) {
        super();
        this.agoraMask = null;
        this.name = name;
        this.thumbResId = thumbResId;
        this.iconUrl = "";
    }

    @Override
    @android.support.annotation.Nullable
    public EffectDescriptor getEffectInfo() {
        if (agoraMask != null) {
            return new EffectDescriptor("EXTERNAL",
                    agoraMask.id(),
                    false,
                    true,
                    agoraMask.path());
        }

        // Every item without a mask gets this same descriptor with empty kind and id, so all such
        // items compare equal and share a hash code.
        return new EffectDescriptor("", "", false, true);
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isDownloaded() {
        return agoraMask != null ? agoraMask.isDownloaded() : false;
    }

    @Override
    public String getBadgeText() {
        return badge;
    }

    @Override
    public boolean isFeatured() {
        return true;
    }

    @Override
    public String getSubtitle() {
        return "mask";
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public boolean isOwned() {
        return true;
    }

    @Override
    public void markSeen() {
        if (agoraMask != null) {
            agoraMask.resetBadge();
        }

        // The badge is cleared on the mask and then locally, so a redraw stops showing it.
        setBadge(null);
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        // ignore
    }

    @Override
    public String getProductId() {
        return "";
    }

    @Override
    public int getDisplayOrder() {
        return R.string.incall_mask;
    }

    @Override
    public int getPreviewWidth() {
        return R.string.in_call_masks_purchase_dlg_title;
    }

    @Override
    public int getPreviewHeight() {
        return R.string.in_call_masks_purchase_dlg_text;
    }

    @Override
    public int getPreviewDuration() {
        // Returns the stored drawable id: 0 for items built from a mask, and the "none" drawable
        // for the default item.
        return thumbResId;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    @Override
    public void setPrice(String price) {
        // ignore
    }

    @Override
    public String getPrice() {
        return "0";
    }

    public static AgoraMaskItem create(Context context, AgoraMask newModel) {
        // The thumbnail size in pixels comes from a dimension resource, so the icon URL matches
        // the screen density.
        int size = context.getResources().getDimensionPixelSize(R.dimen.in_call_avatars_thumb_size);
        return new AgoraMaskItem(newModel, size);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AgoraMaskItem item = (AgoraMaskItem) o;

        EffectDescriptor descriptor = getEffectInfo();
        EffectDescriptor other = item.getEffectInfo();
        // Equality rests only on the descriptor, so two items for the same mask id and path are
        // equal even if their names or badges differ.
        if (descriptor != null ? !descriptor.equals(other) : other != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        EffectDescriptor info = getEffectInfo();
        return info != null ? info.hashCode() : 0;
    }

    @Override
    public void logSource(FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
        // isFeatured() always returns true, so the last argument logged here is always true.
        getMasksBIEventsLogger(sourceType).click(getName(), isDownloaded(), isFeatured() || isOwned());
    }

    @Override
    public void logResult(FeedbackLogger.VideoEffectDrawerSourceType sourceType, Result result, String id) {
        getMasksBIEventsLogger(sourceType).purchase(getName(), result, id);
    }

    @Override
    public void logAction(FeedbackLogger.VideoEffectDrawerSourceType sourceType, Action action) {
        getMasksBIEventsLogger(sourceType).purchaseAction(getName(), action);
    }

    @Override
    public void logDismiss(FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
        getMasksBIEventsLogger(sourceType).swipe(getName(), isDownloaded(), isFeatured() || isOwned());
    }

    private BIEventsLogger getMasksBIEventsLogger(FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
        return AppServices.getInstance().getAvatarsService().getMasksBIEventsLogger(sourceType);
    }

    public static AgoraMaskItem createNone(Context context) {
        // The localized "none" string becomes the name, and the "none" drawable the thumbnail.
        return new AgoraMaskItem(context.getString(R.string.none), noneThumbResId);
    }
}
