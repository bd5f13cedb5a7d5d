/*
 * Presents the sticker picker as an in-call drawer item and reports whether the sticker store
 * should show a badge. It delegates its view and activation to a StickerDrawer aimed at calls,
 * tags the view with its UI location so the drawer controller can find it again among its
 * children, and recomputes the badge on construction and on each detach.
 */
package com.prisatro.call_base.incalloverlay;

import android.content.Context;
import android.view.View;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.stickers.StickerRetryListener;
import com.prisatro.call_base.widget.VideomailEventListener;
import com.prisatro.call_base.widget.WidgetTypes;
import com.prisatro.corefacade.breadcrumbs.UILocation;

public class SurprisesOverlay extends AbstractOverlayButton {

    public interface BadgeListener {
        void onBadgeChanged(boolean isBadgeEnabled);
    }

    private StickerDrawer stickerDrawer;
    private BadgeListener badgeListener;

    private Context mContext;

    public SurprisesOverlay(Context context,
            VideomailEventListener messageSender,
            StickerRetryListener stickerSource,
            BadgeListener badgeListener) {
        mContext = context;
        stickerDrawer = new StickerDrawer(messageSender, stickerSource, WidgetTypes.Destination.CALL);
        this.badgeListener = badgeListener;
        updateBadge();
    }

    @Override
    public View getView() {
        View content = stickerDrawer.createView(mContext);
        // StickerDrawer returns the same view each time, so the tag is set again on the same
        // instance.
        content.setTag(getTag());
        return content;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public void onAttached() {
        // Attaching activates the picker without refreshing packs, while onRefresh refreshes and
        // then activates.
        stickerDrawer.setActivated(false);
    }

    public void onRefresh() {
        stickerDrawer.setActivated(true);
    }

    @Override
    public void onDetached() {
        stickerDrawer.onDetached();
        updateBadge();
    }

    public UILocation getLocation() {
        return UILocation.BC_IN_CALL_SURPRISES_DRAWER;
    }

    @Override
    public Object getTag() {
        return getLocation();
    }

    /**
     * badgeListener must be non-null because this runs from the constructor.
     */
    private void updateBadge() {
        badgeListener.onBadgeChanged(AppServices.getInstance().getStickersService().shouldBadgeStore());
    }
}
