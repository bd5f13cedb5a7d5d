/*
 * Wraps a core Avatar as an Entertainment entry of the in-call avatar drawer. fromAvatar copies
 * the icon URL, name, SKU and badge state once, at creation. createNone builds the "none" entry,
 * which has no Avatar behind it. Identity rests on the EffectDescriptor built from the avatar's
 * type and id. The log methods forward the item's name and flags to the avatars service's BI
 * logger for the given source type.
 */
package com.prisatro.call_base.avatars;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.corefacade.avatars.Action;
import com.prisatro.corefacade.avatars.Avatar;
import com.prisatro.corefacade.avatars.BIEventsLogger;
import com.prisatro.corefacade.avatars.Result;
import com.prisatro.corefacade.logger.FeedbackLogger;

import com.prisatro.app.core.AppServices;

public class AvatarItem implements Entertainment {
    private int order = 0;
    private String sku;
    private String price;
    private String iconUrl;
    private String mName;
    private String badge;
    private Avatar avatar;
    private boolean selected;

    private static final int noneThumbRes = R.drawable.in_call_avatar_thumb_none;

    @Nullable
    @Override
    public EffectDescriptor getEffectInfo() {
        // Builds a new descriptor on each call. The none item has no avatar and yields null, which
        // equals and hashCode rely on.
        return null != avatar ? new EffectDescriptor(avatar.type(), avatar.id(), true, false) : null;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public boolean isOwned() {
        // A null or empty SKU, or the literal "free", counts as owned; any other SKU, such as a
        // paid product id, does not.
        return TextUtils.isEmpty(sku) || "free".equals(sku);
    }

    @Override
    public boolean isFeatured() {
        return selected;
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        selected = downloaded;
    }

    @Override
    public boolean isDownloaded() {
        // The none item has nothing to download, so it reports true.
        return null != avatar ? avatar.isDownloaded() : true;
    }

    @Override
    public boolean isPremium() {
        return false;
    }

    @Override
    public String getBadgeText() {
        return badge;
    }

    @Override
    public void markSeen() {
        // Clears both the core avatar's badge and the cached text; for the none item only the
        // cached text is cleared.
        if (null != avatar) {
            avatar.resetBadge();
        }
        setBadge(null);
    }

    @Override
    public String getProductId() {
        return sku;
    }

    @Override
    public int getDisplayOrder() {
        return R.string.incall_avatar;
    }

    @Override
    public int getPreviewWidth() {
        return R.string.in_call_avatarts_purchase_dlg_title;
    }

    @Override
    public int getPreviewHeight() {
        return R.string.in_call_avatarts_purchase_dlg_text;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public static AvatarItem fromAvatar(Context context, Avatar avatar) {
        AvatarItem item = new AvatarItem();
        item.avatar = avatar;
        // The icon URL is requested as a square at the thumbnail dimension in pixels.
        long size = context.getResources().getDimensionPixelSize(R.dimen.in_call_avatars_thumb_size);
        item.iconUrl = avatar.icon_url(size, size);
        item.mName = avatar.name();
        item.sku = avatar.sku();
        // The badge text is the fixed marker "badge" whenever the avatar has a badge, else null.
        item.badge = avatar.hasBadge() ? "badge" : null;
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, then compares effect descriptors. Two items for the same
        // avatar type and id are equal, and any two none items are equal because both descriptors
        // are null.
        if (o == null || getClass() != o.getClass()) return false;

        AvatarItem that = (AvatarItem) o;

        EffectDescriptor thisInfo = getEffectInfo();
        EffectDescriptor thatInfo = that.getEffectInfo();
        return null != thisInfo ? thisInfo.equals(thatInfo) : null == thatInfo;
    }

    @Override
    public int hashCode() {
        final EffectDescriptor effectInfo = getEffectInfo();
        // Kept consistent with equals, so every none item hashes to 0.
        return effectInfo != null ? effectInfo.hashCode() : 0;
    }

    @Override
    public int getPreviewDuration() {
        return order;
    }

    @Override
    public String getSubtitle() {
        return "avatar";
    }

    @Override
    public void logSource(FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
        // The third flag is true when the item is featured or owned.
        getBiLogger(sourceType).click(getName(), isDownloaded(), isFeatured() || isOwned());
    }

    @Override
    public void logResult(FeedbackLogger.VideoEffectDrawerSourceType sourceType, Result result, String productId) {
        getBiLogger(sourceType).purchase(getName(), result, productId);
    }

    @Override
    public void logAction(FeedbackLogger.VideoEffectDrawerSourceType sourceType, Action action) {
        getBiLogger(sourceType).purchaseAction(getName(), action);
    }

    @Override
    public void logDismiss(FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
        getBiLogger(sourceType).swipe(getName(), isDownloaded(), isFeatured() || isOwned());
    }

    private BIEventsLogger getBiLogger(FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
        // Looked up on every call; no logger is cached in the item.
        return AppServices.getInstance().getAvatarsService().getAvatarsBIEventsLogger(sourceType);
    }

    public static AvatarItem createNone(Context context) {
        AvatarItem item = new AvatarItem();
        // No avatar, SKU, icon or badge is set, so this item is owned, downloaded and yields a
        // null effect.
        item.mName = context.getString(R.string.none);
        item.order = noneThumbRes;
        return item;
    }

}
