/*
 * Shows the social hub tab: a greeting header whose texts, icons, CTA and banner image come from a
 * resolved SocialHubVariant, and an optional four-button line driven by SocialBannerController.
 * refreshHeader re-resolves the variant from app availability and server config, applies it to the
 * views held in SocialHubViews, and binds or unbinds the banner controller to match. The
 * NavigationHost methods delegate to that controller, except that a pending ribbon value takes
 * priority for the page badge count. The config source must be set through SocialHubFragmentBinder
 * before a variant with a visible buttons line is applied, since binding the banner reads from it.
 */
package com.prisatro.app;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.home.navigation.fragment.NavigationHost;
import com.prisatro.app.invite.InviteUtils;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.serverownedconfig.ServerOwnedConfig;
import com.prisatro.staging.R;

import me.tango.android.widget.cta.CtaTextButton;

/**
 * Social hub tab fragment.
 */

@Breadcrumb(location = UILocation.BC_SOCIAL_LAUNCHPAD)
public class SocialHubFragment extends dagger.android.support.DaggerFragment implements NavigationHost {

    /**
     * Created with the fragment and rebound on every refreshHeader, so badge and navigation calls
     * act on whichever buttons line was bound last.
     */
    private final SocialBannerController bannerController = new SocialBannerController();

    /**
     * Null until onCreateView; the methods here that read it check for null first.
     */
    @Nullable private SocialHubViews viewHolder;
    /**
     * Variant last applied by refreshHeader; null before the first refresh.
     */
    @Nullable private SocialHubVariant currentVariant;
    private final RibbonState ribbonState = new RibbonState();

    /**
     * Read only when the banner is bound to a visible buttons line; assigned by
     * SocialHubFragmentBinder.
     */
    ConfigValuesProvider dataSource;

    /**
     * All possible types of social hub greeting text.
     */
    private enum SocialHubVariant {
        /**
         * Social is installed.
         */
        TANGO_SOCIAL_INSTALLED(-1, R.string.fragment_social_hub__greeting_text__social_installed,
                R.string.fragment_social_hub__cta__open, View.GONE, View.VISIBLE,
                R.drawable.bg_messenger, FeedbackLogger.SocialLaunchpadType.SOCIAL_LAUNCHPAD_TYPE_SOCIAL_INSTALLED, View.INVISIBLE),
        /**
         * Social is not ready yet for existing user.
         */
        TANGO_SOCIAL_NOT_READY(1, R.string.fragment_social_hub__greeting_text__social_not_ready,
                R.string.fragment_social_hub__cta__open, View.GONE, View.GONE,
                R.drawable.social_ad, FeedbackLogger.SocialLaunchpadType.SOCIAL_LAUNCHPAD_TYPE_EXISTING_USER, View.VISIBLE),
        /**
         * Social is ready for new user.
         */
        NEW_USER(2, R.string.fragment_social_hub__greeting_text__fullscreen_badoo,
                R.string.fragment_social_hub__cta__install, View.VISIBLE, View.VISIBLE,
                R.drawable.bg_messenger, FeedbackLogger.SocialLaunchpadType.SOCIAL_LAUNCHPAD_TYPE_NEW_USER, View.INVISIBLE),
        /**
         * Social is ready for existing user.
         */
        EXISTING_USER(3, R.string.fragment_social_hub__greeting_text__ad_badoo,
                R.string.fragment_social_hub__cta__install, View.VISIBLE, View.VISIBLE,
                R.drawable.social_ad, FeedbackLogger.SocialLaunchpadType.SOCIAL_LAUNCHPAD_TYPE_EXISTING_USER, View.VISIBLE),
        /**
         * Same as {@code NEW_USER} but logged as another launchpad type.
         */
        EXISTING_USER_2(4, R.string.fragment_social_hub__greeting_text__fullscreen_badoo,
                R.string.fragment_social_hub__cta__install, View.VISIBLE, View.VISIBLE,
                R.drawable.bg_messenger, FeedbackLogger.SocialLaunchpadType.SOCIAL_LAUNCHPAD_TYPE_EXISTING_USER2, View.INVISIBLE);

        /**
         * Used when the config key is missing or its value matches no variant.
         */
        private static final SocialHubVariant defaultVariant = TANGO_SOCIAL_NOT_READY;
        /**
         * Matched against the SocialHubConfig integer; TANGO_SOCIAL_INSTALLED carries -1.
         */
        public final int serverValue;
        public final int greetingTextRes;
        public final int ctaTextRes;
        public final int mangoIconVisibility;
        public final int ctaButtonVisibility;
        public final int bannerImageRes;
        private final FeedbackLogger.SocialLaunchpadType launchpadType;
        private final int buttonsLineVisibility;

        /**
         * Arguments in order: server value, greeting text, CTA label, mango icon visibility, CTA
         * button visibility, portrait banner image, launchpad type for logging, and visibility of
         * the buttons line, where only VISIBLE binds the banner.
         */
        SocialHubVariant(int serverValue,
                         int greetingTextRes,
                         int ctaTextRes,
                         int mangoIconVisibility,
                         int ctaButtonVisibility,
                         int bannerImageRes,
                         FeedbackLogger.SocialLaunchpadType launchpadType,
                         int buttonsLineVisibility) {
            this.serverValue = serverValue;
            this.greetingTextRes = greetingTextRes;
            this.ctaTextRes = ctaTextRes;
            this.mangoIconVisibility = mangoIconVisibility;
            this.ctaButtonVisibility = ctaButtonVisibility;
            this.bannerImageRes = bannerImageRes;
            this.launchpadType = launchpadType;
            this.buttonsLineVisibility = buttonsLineVisibility;
        }

        /**
         * When the TG_SOCIAL app is available the result is TANGO_SOCIAL_INSTALLED whatever the
         * config says. Otherwise the SocialHubConfig integer picks the variant with that server
         * value: 3 gives EXISTING_USER, while 7 matches nothing and falls back to
         * TANGO_SOCIAL_NOT_READY. A value of -1 also matches TANGO_SOCIAL_INSTALLED in this loop.
         */
        @NonNull
        public static SocialHubVariant resolveFromConfig() {
            if (!MultiAppUtils.getInstance().isAppAvailable(MultiAppUtils.MultiApp.TG_SOCIAL)) {
                int configValue = ServerOwnedConfig.getInt32("SocialHubConfig", defaultVariant.serverValue);
                for (SocialHubVariant variant : values()) {
                    if (variant.serverValue == configValue) {
                        return variant;
                    }
                }
                return defaultVariant;
            } else {
                // Social is available, so we always display "Social" text and CTA button
                return TANGO_SOCIAL_INSTALLED;
            }
        }
    }

    /**
     * Action button behavior
     */
    private static class CtaClickListener implements View.OnClickListener {

        private final FeedbackLogger.SocialLaunchpadType launchpadType;

        private CtaClickListener(final FeedbackLogger.SocialLaunchpadType launchpadType) {
            this.launchpadType = launchpadType;
        }

        /**
         * Only the installed launchpad type logs an OPEN CTA and may launch the app directly;
         * every other type logs INSTALL and goes straight to the store listing for the same
         * package.
         */
        @Override
        public void onClick(final View v) {
            final FeedbackLogger.SocialLaunchpadCTAType ctaType;
            if (launchpadType.equals(FeedbackLogger.SocialLaunchpadType.SOCIAL_LAUNCHPAD_TYPE_SOCIAL_INSTALLED)) {
                ctaType = FeedbackLogger.SocialLaunchpadCTAType.SOCIAL_LAUNCHPAD_CTA_TYPE_OPEN;
            } else {
                ctaType = FeedbackLogger.SocialLaunchpadCTAType.SOCIAL_LAUNCHPAD_CTA_TYPE_INSTALL;
            }

            FeedbackLogger.getLogger().logSocialLaunchpadCTA(launchpadType, ctaType);

            if (ctaType.equals(FeedbackLogger.SocialLaunchpadCTAType.SOCIAL_LAUNCHPAD_CTA_TYPE_OPEN)) {
                if (MultiAppUtils.getInstance().isTheAppInstalled("com.prisatro.mango")) {
                    TangoUtils.launchPackage(v.getContext(), "com.prisatro.mango");
                } else {
                    // Not installed: open the store listing instead.
                    TangoUtils.openPlayStoreListing(v.getContext(), "com.prisatro.mango");
                }
            } else {
                TangoUtils.openPlayStoreListing(v.getContext(), "com.prisatro.mango");
            }
        }
    }

    /**
     * Looks up all header views once per inflate; each field expects the layout to contain its id.
     */
    private static class SocialHubViews {
        @NonNull final View rootView;
        @NonNull final View ribbonView;
        @NonNull final ImageView bannerImage;
        @NonNull final View mangoIcon;
        @NonNull final CtaTextButton actionButton;
        @NonNull final TextView greetingText;
        @NonNull final View buttonsLine;

        SocialHubViews(@NonNull View rootView) {
            this.rootView = rootView;
            this.ribbonView = rootView.findViewById(R.id.ribbon_new);
            this.bannerImage = (ImageView) rootView.findViewById(R.id.fragment_social_hub__banner_image);
            this.mangoIcon = rootView.findViewById(R.id.fragment_social_hub__mango_icon);
            this.actionButton = (CtaTextButton) rootView.findViewById(R.id.fragment_social_hub__action_button);
            this.greetingText = (TextView) rootView.findViewById(R.id.fragment_social_hub__greeting_text);
            this.buttonsLine = rootView.findViewById(R.id.fragment_social_hub__buttons_line);
        }
    }

    /**
     * Tracks whether the server holds a ribbon value newer than the last one seen, keeping the
     * seen value in global preferences.
     */
    private static class RibbonState {

        /**
         * True when the server value is strictly greater than the saved one, and only an
         * invalidating call saves it. With server 5 and saved 3, shouldShowRibbon(false) keeps
         * returning true, while shouldShowRibbon(true) returns true once and saves 5, after which
         * both return false. With both defaults at 0 it returns false.
         */
        boolean shouldShowRibbon(boolean isInvalidation) {
            final int serverValue = getServerRibbonValue();
            if (serverValue > getLastRibbonValue()) {
                if (isInvalidation) {
                    saveRibbonValue(serverValue);
                }
                return true;
            } else {
                return false;
            }
        }

        private int getServerRibbonValue() {
            return ServerOwnedConfig.getInt32("SocialHubConfigNew", 0);
        }

        private int getLastRibbonValue() {
            return GlobalPreferences.getInt("PREF_LAST_RIBBON_VALUE", 0);
        }

        private void saveRibbonValue(int value) {
            GlobalPreferences.putInt("PREF_LAST_RIBBON_VALUE", value);
        }
    }

    /**
     * viewHolder must exist before refreshHeader, which otherwise does nothing, so the header and
     * banner are set up during inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_social_hub, container, false);

        // Needed for onOptionsItemSelected to receive the add-contact item.
        setHasOptionsMenu(true);

        viewHolder = new SocialHubViews(view);

        refreshHeader();

        ViewStub adStub = (ViewStub) view.findViewById(R.id.ad);

        setButtonsLineColor(view, R.color.palette_base_dark);

        return view;
    }

    /**
     * Handles only the add-contact item, opening add friends with the social hub tab menu as
     * source; other items return false so other handlers can take them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_add_contact) {
            InviteUtils.openAddFriends(getActivity(), FeedbackLogger.AddFriendsSourceType.AF_SOCIAL_HUB_TAB_MENU);
            return true;
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    private void refreshHeader() {
        if (viewHolder != null) {
            final SocialHubVariant variant = SocialHubVariant.resolveFromConfig();

            currentVariant = variant;

            viewHolder.mangoIcon.setVisibility(variant.mangoIconVisibility);
            viewHolder.actionButton.setVisibility(variant.ctaButtonVisibility);

            viewHolder.actionButton.setText(variant.ctaTextRes);

            // A new listener per refresh captures the current variant's launchpad type for
            // logging.
            viewHolder.actionButton.setOnClickListener(new CtaClickListener(variant.launchpadType));

            viewHolder.greetingText.setText(variant.greetingTextRes);

            // Only a visible buttons line gets a bound banner; otherwise the controller receives
            // null so its badge and navigation calls stop touching the hidden line.
            if (variant.buttonsLineVisibility == View.VISIBLE) {
                viewHolder.buttonsLine.setVisibility(View.VISIBLE);
                bannerController.bindBanner(viewHolder.buttonsLine, variant.launchpadType, dataSource);
            } else {
                viewHolder.buttonsLine.setVisibility(View.GONE);
                // Unbind the banner controller.
                bannerController.bindBanner(null, variant.launchpadType, dataSource);
            }
        }
    }

    /**
     * Refreshes first so the appearance is logged with the variant just resolved.
     */
    public void onLaunchpadAppears() {
        refreshHeader();

        if (currentVariant != null) {
            FeedbackLogger.getLogger().logSocialLaunchpadAppears(currentVariant.launchpadType);
        }
    }

    /**
     * Acts only when the TG_SOCIAL app is unavailable and the configurator flag is true; it then
     * logs a direct news open for the current variant and starts the chat activity with no extras.
     */
    public void openNewsFeedIfNeeded() {
        if (MultiAppUtils.getInstance().isAppAvailable(MultiAppUtils.MultiApp.TG_SOCIAL)) {
            // Social is available, nothing to open.
        } else {
            if (AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("tango.social.tab.open_news_feed_if_no_fiesta", false)) {
                FeedbackLogger.getLogger().logSocialLaunchpadCTA(currentVariant.launchpadType, FeedbackLogger.SocialLaunchpadCTAType.SOCIAL_LAUNCHPAD_CTA_TYPE_NEWS_DIRECTLY_OPEN);
                getContext().startActivity(MainApplication.getInstance2().getActivityFactory().createChatIntentWithExtras(getContext(), NotificationType.DRAWER, null));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Offers the controller to its navigation listener each time the fragment starts; nothing
        // happens unless a banner view is bound.
        bannerController.registerNavigationListener();
    }

    /**
     * Shows or hides the banner image.
     */
    public void setAdImageVisible(boolean isVisible) {
        if (isVisible) {
            showAdImage();
        } else {
            hideAdImage();
        }
    }

    /**
     * Loads an image only when none is set and a variant exists, so repeated calls do not reload
     * it. Landscape shows social_ad; portrait uses the variant's banner image.
     */
    private void showAdImage() {
        if (viewHolder != null
                && viewHolder.bannerImage.getDrawable() == null
                && currentVariant != null) {
            if (viewHolder.bannerImage.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewHolder.bannerImage.setImageResource(R.drawable.social_ad);
            } else {
                viewHolder.bannerImage.setImageResource(currentVariant.bannerImageRes);
            }
        }
    }

    /**
     * Clearing the drawable also lets a later showAdImage load the image again.
     */
    private void hideAdImage() {
        if (viewHolder != null
                && viewHolder.bannerImage.getDrawable() != null) {
            viewHolder.bannerImage.setImageDrawable(null);
        }
    }


    /**
     * Ribbon display logic
     */
    public void updateRibbon() {
        // Only the EXISTING_USER variant evaluates the ribbon here, and this check saves the
        // server value, so the ribbon is shown on this call and hidden on later ones until the
        // server value grows.
        if (currentVariant == SocialHubVariant.EXISTING_USER) {
            if (viewHolder != null) {
                final boolean shouldShowRibbon = ribbonState.shouldShowRibbon(true);
                viewHolder.ribbonView.setVisibility(shouldShowRibbon ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // NavigationHost implementations
    // /////////////////////////////////////////////////////////////////////////

    @Override
    public void setPageVisible(HomeNavigationPageController controller, boolean isVisible) {
        bannerController.setPageVisible(controller, isVisible);
    }

    @Override
    public boolean isPageSelected(HomeNavigationPageController.NavigationPageId pageId) {
        return bannerController.isPageSelected(pageId);
    }

    @Override
    public int getPageBadgeCount(HomeNavigationPageController controller) {
        // Checks the ribbon without saving, so asking for the count does not mark it as seen; a
        // pending ribbon returns -5 ahead of any banner badge, otherwise the banner controller
        // decides.
        if (ribbonState.shouldShowRibbon(false)) {
            return -5;
        } else {
            return bannerController.getPageBadgeCount(controller);
        }
    }

    /**
     * Uses the getColor overload that takes a theme on API 23 and later, passing no theme, and the
     * single-argument form before that.
     */
    private void setButtonsLineColor(@NonNull View rootView, final int buttonsBackgroundResourceId) {
        rootView.findViewById(R.id.fragment_social_hub__buttons_line).setBackgroundColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(buttonsBackgroundResourceId, null) : getResources().getColor(buttonsBackgroundResourceId));
    }
}
