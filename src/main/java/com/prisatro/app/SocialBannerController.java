/*
 * Sets up the four buttons of the social hub banner and keeps their badges in step with the home
 * navigation pages. bindBanner picks one of four layouts from the discovery mode and two config
 * integers, stores that choice as a tag on the root view, then styles each button and wires its
 * click to an open method that usually logs a launchpad CTA before starting an activity. Later
 * badge and page calls read the tag back and rebuild the same TabLayoutConfig, so they act only
 * after bindBanner got a non-null root that is still reachable. The photobooth count is cached
 * because it comes from BadgeCounter, not the navigation controller.
 */
package com.prisatro.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.discoverymode.DiscoveryModeSettings;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.home.navigation.fragment.NavigationHost;
import com.prisatro.app.home.navigation.fragment.ValueCallback;
import com.prisatro.app.live.dialog.LiveDisabledDialog;
import com.prisatro.app.social.discover.MomentsActivity;
import com.prisatro.call_base.badge.BadgeCounter;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.call_base.photobooth.PhotoboothActivity;
import com.prisatro.call_base.widget.BadgeTextView;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.staging.R;

import java.lang.ref.WeakReference;

import me.tango.android.utils.ContextUtils;

/**
 * Controller of the social hub banner buttons.
 */
class SocialBannerController implements NavigationHost {

    /**
     * List of buttons at social tab/fragment for a layout type, see {@link #getLayoutConfig(int)}.
     * Tab types: 0 live, 1 moments, 2 discover, 3 contacts, 4 photobooth, 5 games.
     */
    static class TabLayoutConfig {
        /**
         * Tab type per slot, in the same order as buttonIds; getLayoutConfig passes four entries
         * for layouts 0 to 3, and the loops below read exactly four.
         */
        private int types[];
        /**
         * Button view ids by slot: index 0 top left, 1 top right, 2 bottom left, 3 bottom right.
         * The slot index links a button to its tab type, background and color.
         */
        private int buttonIds[] = new int[] {
            R.id.fragment_social_hub__top_left,
            R.id.fragment_social_hub__top_right,
            R.id.fragment_social_hub__bottom_left,
            R.id.fragment_social_hub__bottom_right,
        };

        /**
         * Backgrounds are chosen by slot, not by tab type: slots 0 and 3 share one diagonal
         * selector and slots 1 and 2 share the other.
         */
        private int backgroundIds[] = new int[] {
            R.drawable.fragment_social_hub__nw_se_banner_bg_selector,
            R.drawable.fragment_social_hub__ne_sw_banner_bg_selector,
            R.drawable.fragment_social_hub__ne_sw_banner_bg_selector,
            R.drawable.fragment_social_hub__nw_se_banner_bg_selector
        };

        /**
         * Tint colors are also by slot position, so a slot keeps the same color whatever tab the
         * layout puts there; for example slot 1 holds contacts in layout 0 but still uses the
         * discover color.
         */
        private int colorIds[] = new int[] {
            R.color.tango_social_live,
            R.color.tango_social_discover,
            R.color.tango_social_photobooth,
            R.color.tango_social_games
        };

        /**
         * Keeps the given array itself rather than a copy.
         */
        public TabLayoutConfig(int[] types) {
            this.types = types;
        }

        int[] getTabTypes() { return types; }
        int[] getButtonIds() { return buttonIds; }
        int[] getBackgroundIds() { return backgroundIds; }
        int[] getColorIds() { return colorIds; }

        /**
         * Linear search over the four slots; isPageSelected and getPageBadgeCount use it to decide
         * whether a navigation page has a button in the current layout.
         */
        boolean containsTabType(int type) {
            for (int i = 0; i < 4; ++i) {
                if (types[i] == type) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the view id of the slot holding tabType, or 0 when the layout has no such tab;
         * setBadgeCount treats 0 as nothing to update.
         */
        int getButtonIdForType(int tabType) {
            for (int i = 0; i < 4; ++i) {
                if (types[i] == tabType) {
                    return buttonIds[i];
                }
            }
            return 0;
        }
    }

    /**
     * Maps a layout type to its slot order of tab types. Every listed layout keeps photobooth and
     * games in the bottom slots and varies only the top two: 0 is moments and contacts, 1 live and
     * contacts, 2 moments and discover, 3 live and discover.
     */
    TabLayoutConfig getLayoutConfig(int layoutType) {
        int[] types = new int[] {};
        switch (layoutType) {
            case 0:
                types = new int[] {1, 3, 4, 5};
                break;
            case 1:
                types = new int[] {0, 3, 4, 5};
                break;
            case 2:
                types = new int[] {1, 2, 4, 5};
                break;
            case 3:
                types = new int[] {0, 2, 4, 5};
                break;
        }
        return new TabLayoutConfig(types);
    }

    /**
     * Binds the banner to root, or with null only clears the stored reference so later badge and
     * page calls return early. Discovery mode 0 reads live.tab.private, any other mode reads
     * live.tab.social, and a non-zero value selects a layout with moments instead of live.
     * Example: mode 0 with live.tab.private = 1 gives layout 2 (moments, discover, photobooth,
     * games); mode 1 with live.tab.social = 0 gives layout 1 (live, contacts, photobooth, games).
     */
    void bindBanner(final View root, final FeedbackLogger.SocialLaunchpadType launchpadType, ConfigValuesProvider dataSource) {
        // Assigned before the null check so that unbinding also replaces any earlier view.
        bannerView = new WeakReference<>(root);
        if (root == null) {
            return;
        }

        final int layoutType;
        int discoveryMode = DiscoveryModeSettings.getDiscoveryMode();
        if (discoveryMode == 0) {
            if ((int) dataSource.getInteger("live.tab.private", 0).getValue() != 0) {
                layoutType = 2;
            } else {
                layoutType = 3;
            }
        } else {
            if ((int) dataSource.getInteger("live.tab.social", 0).getValue() != 0) {
                layoutType = 0;
            } else {
                layoutType = 1;
            }
        }

        // setBadgeCount, isPageSelected and getPageBadgeCount cast this tag back to an int to
        // rebuild the same config, so they rely on it being set here.
        root.setTag(R.id.social_banner_layout_type, layoutType);
        final TabLayoutConfig layoutConfig = getLayoutConfig(layoutType);

        // Each slot gets its slot background and color plus the icon, label and click target of
        // whichever tab type sits there; only moments passes true so setupTab loads and tints a
        // vector icon.
        for (int i = 0; i < 4; ++i) {
            View button = root.findViewById(layoutConfig.getButtonIds()[i]);
            int backgroundId = layoutConfig.getBackgroundIds()[i];
            int colorId = layoutConfig.getColorIds()[i];
            int type = layoutConfig.getTabTypes()[i];
            switch (type) {
                case 5:
                    setupTab(button,
                            backgroundId, colorId,
                            R.drawable.ic_social_games_selector,
                            R.string.fragment_social_hub__games,
                            (view) -> onGamesClicked(launchpadType, view),
                            false);
                    break;
                case 4:
                    setupTab(button,
                            backgroundId, colorId,
                            R.drawable.ic_social_photobooth_selector,
                            R.string.fragment_social_hub__photobooth,
                            (view) -> onPhotoboothClicked(launchpadType, view),
                            false);
                    break;
                case 2:
                    setupTab(button,
                            backgroundId, colorId,
                            R.drawable.ic_social_discover_selector,
                            R.string.fragment_social_hub__discover,
                            (view) -> onDiscoverClicked(launchpadType, view),
                            false);
                    break;
                case 1:
                    setupTab(button,
                            backgroundId, colorId,
                            R.drawable.ic_tab_moments,
                            R.string.fragment_social_hub__moments,
                            (view) -> onMomentsClicked(launchpadType, view),
                            true);
                    break;
                case 0:
                    setupTab(button,
                            backgroundId, colorId,
                            R.drawable.ic_social_news_selector,
                            R.string.fragment_social_hub__live,
                            (view) -> onLiveClicked(launchpadType, view),
                            false);
                    break;
                case 3:
                    setupTab(button,
                            backgroundId, colorId,
                            R.drawable.ic_social_discover_selector,
                            R.string.contact_list_tab_name,
                            (view) -> onContactsClicked(launchpadType, view),
                            false);
                    break;
            }
        }

        // The photobooth badge is refreshed only when the view belongs to a FragmentActivity,
        // because the refresh needs its support loader manager; the count returns through
        // runOnUiThreadWithBadge.
        final FragmentActivity activity = ContextUtils.getContextRoot(root.getContext(), FragmentActivity.class);
        if (activity != null) {
            BadgeCounter.refresh(activity, activity.getSupportLoaderManager(), (count) ->
                runOnUiThreadWithBadge(activity, count));
        }
    }

    private void onLiveClicked(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        openLive(launchpadType, view);
    }

    private void onMomentsClicked(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        openMoments(launchpadType, view);
    }

    private void onDiscoverClicked(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        openDiscover(launchpadType, view);
    }

    private void onContactsClicked(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        openContacts(launchpadType, view);
    }

    private void onPhotoboothClicked(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        openPhotobooth(launchpadType, view);
    }

    private void onGamesClicked(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        openGames(launchpadType, view);
    }

    /**
     * Posts the update onto the UI thread before any badge view is touched.
     */
    private void runOnUiThreadWithBadge(FragmentActivity activity, int count) {
        activity.runOnUiThread(() -> onPhotoboothBadgeUpdated(count));
    }

    private void onPhotoboothBadgeUpdated(int count) {
        setPhotoboothBadgeCount(count);
    }

    /**
     * Updates the photobooth badge with isVisible false and caches the count, which setPageVisible
     * reapplies with the real visibility and getPageBadgeCount checks.
     */
    void setPhotoboothBadgeCount(int count) {
        setBadgeCount(4, count, false);
        photoboothBadgeCount = count;
    }

    /**
     * Logs the discover CTA, then starts the home activity built by the activity factory.
     */
    void openDiscover(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        logLaunchpadCta(launchpadType, FeedbackLogger.SocialLaunchpadCTAType.SOCIAL_LAUNCHPAD_CTA_TYPE_DISCOVER);
        Intent activityIntent = MainApplication.getInstance2().getActivityFactory().createHomeIntent(view.getContext());
        view.getContext().startActivity(activityIntent);
    }

    /**
     * Starts the contacts activity with the clicked view's context.
     */
    void openContacts(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        view.getContext().startActivity(ContactsSocialActivity.createIntent(view.getContext()));
    }

    /**
     * Logs the games CTA and starts the factory's invite activity with the drawer notification
     * type.
     */
    void openGames(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        logLaunchpadCta(launchpadType, FeedbackLogger.SocialLaunchpadCTAType.SOCIAL_LAUNCHPAD_CTA_TYPE_GAMES);
        view.getContext().startActivity(MainApplication.getInstance2().getActivityFactory().createInviteIntent(view.getContext(), NotificationType.DRAWER));
    }

    /**
     * Logs both the launchpad CTA and a photobooth entrance from the fun tab before launching the
     * photobooth.
     */
    void openPhotobooth(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        logLaunchpadCta(launchpadType, FeedbackLogger.SocialLaunchpadCTAType.SOCIAL_LAUNCHPAD_CTA_TYPE_PHOTOBOOTH);
        AppServices.getInstance().getCoreLogger().logPhotoBoothEntrance(FeedbackLogger.PhotoBoothEntranceType.FUN_TAB);
        Context context = view.getContext();
        context.startActivity(PhotoboothActivity.createLaunchIntent(context));
    }

    void openMoments(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        logLaunchpadCta(launchpadType, FeedbackLogger.SocialLaunchpadCTAType.SOCIAL_LAUNCHPAD_CTA_TYPE_PICTURE);
        MomentsActivity.start(view.getContext());
    }

    /**
     * Only when the live service reports live as enabled is the CTA logged and the chat activity
     * started; otherwise a LiveDisabledDialog is shown, which needs the clicked view's context to
     * be an Activity for its fragment manager.
     */
    void openLive(FeedbackLogger.SocialLaunchpadType launchpadType, View view) {
        if (AppServices.getInstance().getLiveService().isLiveEnabled()) {
            logLaunchpadCta(launchpadType, FeedbackLogger.SocialLaunchpadCTAType.SOCIAL_LAUNCHPAD_CTA_TYPE_LIVE);
            view.getContext().startActivity(MainApplication.getInstance2().getActivityFactory().createChatIntent(view.getContext(), NotificationType.DRAWER));
        } else {
            LiveDisabledDialog dialog = new LiveDisabledDialog();
            dialog.show(((Activity) (view.getContext())).getFragmentManager(), "LiveDisabled");
        }
    }

    /**
     * Hands this controller to the navigation listener, but only while the banner view is still
     * reachable and a listener is set.
     */
    public void registerNavigationListener() {
        View root = bannerView.get();
        if (root != null && navigationListener != null) {
            navigationListener.onValueReceived(this);
        }
    }

    /**
     * Applies one slot's look and click handler. The background is wrapped and mutated before
     * tinting so the tint stays on this button instead of the drawable state shared with other
     * users of the same resource. The icon and title are found inside root by fixed child ids.
     */
    private void setupTab(final View root, final int bgId, final int colorId, final int iconId, final int textId, final View.OnClickListener clickListener, final boolean isMoments) {
        final Resources resources = root.getResources();
        int color = ResourcesCompat.getColor(resources, colorId, root.getContext().getTheme());
        Drawable bg = DrawableCompat.wrap(resources.getDrawable(bgId)).mutate();
        DrawableCompat.setTint(bg, color);
        root.setBackground(bg);

        ImageView icon = (ImageView) root.findViewById(com.facebook.R.id.icon);
        Drawable iconRes;
        // Moments uses a vector resource, loaded through VectorDrawableCompat with the current
        // theme; the other icons are loaded as plain drawables.
        if (isMoments) {
            iconRes = VectorDrawableCompat.create(resources, iconId, root.getContext().getTheme());
        } else {
            iconRes = root.getResources().getDrawable(iconId);
        }

        // A null icon leaves the ImageView unchanged; only the moments icon is tinted with the
        // slot color.
        if (iconRes != null) {
            Drawable iconDrawable = DrawableCompat.wrap(iconRes).mutate();
            if (isMoments) {
                DrawableCompat.setTint(iconDrawable, color);
            }
            icon.setImageDrawable(iconDrawable);
        }

        // ColorStateList takes the first matching state set, so pressed (white) must come before
        // the empty set, which matches every state and yields the slot color.
        ColorStateList colors = new ColorStateList(
                new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
                new int[] {0xffffffff, color}
        );

        TextView titleView = (TextView)root.findViewById(com.facebook.R.id.title);
        titleView.setText(textId);
        titleView.setTextColor(colors);

        root.setOnClickListener(clickListener);
    }

    private static void logLaunchpadCta(
            FeedbackLogger.SocialLaunchpadType type,
            FeedbackLogger.SocialLaunchpadCTAType ctaType) {
        FeedbackLogger.getLogger().logSocialLaunchpadCTA(type, ctaType);
    }

    /**
     * Pushes the navigation controller's discovery, live and store badge counts onto the discover,
     * live and games tabs, plus the cached photobooth count, all with the given visibility; tabs
     * missing from the current layout are skipped inside setBadgeCount.
     */
    @Override
    public void setPageVisible(HomeNavigationPageController controller, boolean isVisible) {
        int discoveryBadgeCount = controller.getDescriptor(HomeNavigationPageController.NavigationPageId.DISCOVERY).getBadgeCount();
        int liveBadgeCount = controller.getDescriptor(HomeNavigationPageController.NavigationPageId.LIVE).getBadgeCount();
        int storeBadgeCount = controller.getDescriptor(HomeNavigationPageController.NavigationPageId.STORE).getBadgeCount();

        setBadgeCount(2, discoveryBadgeCount, isVisible);
        setBadgeCount(0, liveBadgeCount, isVisible);
        setBadgeCount(5, storeBadgeCount, isVisible);
        setBadgeCount(4, photoboothBadgeCount, isVisible);
    }

    /**
     * Looks up the button for a tab type in the layout saved on the view tag and updates its badge
     * child. Returns quietly when the view is gone, the layout has no such tab (button id 0), or
     * the button has no badge_count child.
     */
    private void setBadgeCount(int tab, int count, boolean isVisible) {
        View root = bannerView.get();
        if (root == null) {
            return;
        }

        int layoutType = (int) root.getTag(R.id.social_banner_layout_type);
        final TabLayoutConfig layoutConfig = getLayoutConfig(layoutType);

        int buttonId = layoutConfig.getButtonIdForType(tab);
        if (buttonId == 0) {
            return;
        }
        View btn = root.findViewById(buttonId);
        BadgeTextView badge = (BadgeTextView) btn.findViewById(R.id.badge_count);
        if (badge != null) {
            badge.updateBadge(count, isVisible);
        }
    }

    /**
     * A page counts as selected when the current layout contains its tab: discovery maps to
     * discover, live to live, store to games. Example: in layout 0 (moments, contacts, photobooth,
     * games) LIVE gives false and STORE gives true.
     */
    @Override
    public boolean isPageSelected(HomeNavigationPageController.NavigationPageId pageId) {
        View root = bannerView.get();
        if (root == null) {
            return false;
        }

        int layoutType = (Integer) root.getTag(R.id.social_banner_layout_type);
        final TabLayoutConfig layoutConfig = getLayoutConfig(layoutType);

        if (HomeNavigationPageController.NavigationPageId.DISCOVERY.equals(pageId)) {
            return layoutConfig.containsTabType(2);
        } else if (HomeNavigationPageController.NavigationPageId.LIVE.equals(pageId)) {
            return layoutConfig.containsTabType(0);
        } else if (HomeNavigationPageController.NavigationPageId.STORE.equals(pageId)) {
            return layoutConfig.containsTabType(5);
        } else {
            return false;
        }
    }

    /**
     * Returns -2 when any tab among discover, photobooth and games that is present in the layout
     * has a non-zero badge, otherwise 0; the live count is not part of this check. Example: layout
     * 1 with a cached photobooth count of 3 returns -2, while its discovery count is ignored
     * because discover is absent there.
     */
    @Override
    public int getPageBadgeCount(HomeNavigationPageController controller) {
        View root = bannerView.get();
        if (root == null) {
            return 0;
        }

        int layoutType = (Integer) root.getTag(R.id.social_banner_layout_type);
        final TabLayoutConfig layoutConfig = getLayoutConfig(layoutType);

        if ((layoutConfig.containsTabType(2) && controller.getDescriptor(HomeNavigationPageController.NavigationPageId.DISCOVERY).getBadgeCount() != 0) ||
            (layoutConfig.containsTabType(4) && photoboothBadgeCount != 0) ||
            (layoutConfig.containsTabType(5) && controller.getDescriptor(HomeNavigationPageController.NavigationPageId.STORE).getBadgeCount() != 0)) {
            return -2;
        }
        return 0;
    }

    /**
     * Held weakly so the controller does not keep the banner's views alive; starts as a reference
     * to null so get() returns null rather than failing before the first bind.
     */
    private WeakReference<View> bannerView = new WeakReference<View>(null);
    private ValueCallback navigationListener;
    /**
     * Last count delivered by BadgeCounter; 0 until the first refresh arrives.
     */
    private int photoboothBadgeCount = 0;
}
