/*
 * Builds the in-call sticker picker and routes a picked sticker out through a
 * VideomailEventListener. The view is made once: a clickable LinearLayout holding the content of
 * an InputControllerSticker fed by a NoEmojiProvider, which is refreshed on construction and on
 * each setActivated(true). A submitted sticker is sent either as a sticker message or, when
 * StickerHelper maps it to a surprise, as a surprise with an asset id and media URL, and the send
 * is then logged. setActivated and onDetached forward activation to the controller once it exists.
 */
package com.prisatro.call_base.incalloverlay;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.stickers.StickerAnalytics;
import com.prisatro.app.social.stickers.StickerRetryListener;
import com.prisatro.app.social.stickers.StickersManager;
import com.prisatro.app.stickers.StickerHelper;
import com.prisatro.app.stickers.store.StickerStoreFragment;
import com.prisatro.app.tc.drawer.sticker.StickerItem;
import com.prisatro.app.tc.drawer.sticker.StickerPackItem;
import com.prisatro.app.widget.FlowLayout;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.widget.TargetProvider;
import com.prisatro.call_base.widget.VideomailEventListener;
import com.prisatro.call_base.widget.WidgetTypes;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.stickers.Sticker;
import com.prisatro.corefacade.stickers.StickersPack;
import com.prisatro.corefacade.stickers.SurpriseMessage;

import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;

public class StickerDrawer implements TargetProvider {
    /**
     * Filter passed to the sticker store dialog opened from the gallery button.
     */
    private final StickersManager.CollectionFilter filterType = StickersManager.CollectionFilter.MIXED;

    private final VideomailEventListener messageSender;

    private final StickerRetryListener stickerSource;

    /**
     * Returned by getTargetType; set once at construction.
     */
    private WidgetTypes.Destination panelType;

    private InputControllerSticker inputController;

    private View contentView;

    private NoEmojiProvider stickerPacks;

    public StickerDrawer(VideomailEventListener messageSender, StickerRetryListener listener, WidgetTypes.Destination type) {
        this.messageSender = messageSender;
        this.stickerSource = listener;
        this.panelType = type;
        stickerPacks = new NoEmojiProvider();
        stickerPacks.refresh();
    }

    /**
     * Only activation refreshes the packs, but the controller is told onActivated in both cases;
     * before createView builds the controller, neither path touches it.
     */
    public void setActivated(boolean activate) {
        if (activate) {
            stickerPacks.refresh();
        }
        if (inputController != null) {
            inputController.onActivated(null);
        }
    }

    public void onDetached() {
        if (inputController != null) {
            inputController.onDeactivated();
        }
    }

    @Override
    public final WidgetTypes.Destination getTargetType() {
        return panelType;
    }

    /**
     * Builds the view on the first call and returns the same instance afterwards; later contexts
     * are ignored, and the listeners keep the first context for analytics and the store dialog.
     */
    public final View createView(final Context context) {
        if (contentView == null) {
            contentView = new LinearLayout(context);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(params);
            // A clickable container consumes touch events that land on it.
            contentView.setClickable(true);

            if (inputController == null) {
                inputController = new InputControllerSticker(stickerPacks,
                        new InputControllerSticker.OnInputActionListener() {
                            @Override
                            public void onEmojiSelected(InputControllerSticker.Sticker sticker) {
                            }

                            @Override
                            public void onStickerSubmitted(InputControllerSticker.Sticker sticker) {
                                // The submitted item must be a StickerItem for this cast to
                                // succeed.
                                Sticker coreSticker = ((StickerItem) sticker).getSticker();
                                SurpriseMessage surpriseSticker = StickerHelper.toSurpriseMessage(coreSticker);
                                // With no surprise mapping, the sticker's own message protobuf is
                                // sent in the stickers category with asset id 0.
                                if (surpriseSticker == null) {
                                    messageSender.onVideomailReceived(WidgetTypes.Category.CATEGORY_STICKERS, 0, coreSticker.createMessage().getProtobuf(), null,
                                            null, true, null, null);
                                } else {
                                    long assetId;
                                    try {
                                        // The surprise asset id is a string; one that does not
                                        // parse as a decimal long is sent as 0 after a
                                        // non-production assertion.
                                        assetId = Long.parseLong(surpriseSticker.getAssetId());
                                    } catch (NumberFormatException e) {
                                        assetId = 0;
                                        TangoUtils.assertOnlyWhenNonProduction(false, e.getMessage());
                                    }
                                    messageSender.onVideomailReceived(WidgetTypes.Category.CATEGORY_SURPRISES, assetId, null, null, null, true, surpriseSticker.getMediaUrl(), null);
                                }
                                // Runs for both kinds after sending, letting the pack provider
                                // record the use before the send is logged.
                                stickerPacks.onStickerClick(sticker);

                                StickerAnalytics.logStickerSent(coreSticker, context);
                            }

                            @Override
                            public boolean onStickerLongClick(View view, InputControllerSticker.Sticker sticker) { return false; }

                            @Override
                            public void onStickerGalleryButtonClick(View view) {
                                // The store dialog needs a FragmentActivity's fragment manager;
                                // with any other context the click does nothing, including the
                                // retry callback.
                                if (context instanceof FragmentActivity) {
                                    FragmentActivity fa = (FragmentActivity) context;
                                    if (stickerSource != null) {
                                        stickerSource.onRetry();
                                    }
                                    StickerStoreFragment.showDialog(fa.getSupportFragmentManager(), null, null, filterType,
                                            UILocation.BC_VOIP_CALL);
                                }
                            }
                        },
                        new InputControllerSticker.OnEventListener() {
                            @Override
                            public void onEmojiDrawerOpen(int position) {

                            }

                            @Override
                            public void onStickerDrawerOpen(int position) {

                            }

                            @Override
                            public void onPackImpression(InputControllerSticker.StickerPack stickerPack, boolean isStickerPackVisible) {
                                // Only packs backed by a StickerPackItem that carry a pack are
                                // logged, together with the pack's current badge state from the
                                // stickers service.
                                if (stickerPacks != null && stickerPack instanceof StickerPackItem) {
                                    StickersPack pack = ((StickerPackItem) stickerPack).getStickersPack();
                                    if (pack != null) {
                                        StickerAnalytics.logPackImpression(pack, pack.hasBadge(AppServices.getInstance().getStickersService()), isStickerPackVisible);
                                    }
                                }
                            }
                        });
            }

            // The controller's content becomes the container's only child, added once because this
            // block runs only on the first createView.
            View view = inputController.createContentView((ViewGroup) contentView, null);
            ((ViewGroup) contentView).addView(view);
        }

        return contentView;
    }
}
