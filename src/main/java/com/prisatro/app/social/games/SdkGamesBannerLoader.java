package com.prisatro.app.social.games;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.games.GamesFetcher;

/**
 * Loads {@link GamesCollection} banners from {@link GamesService}.
 */
public class SdkGamesBannerLoader extends FetcherLoader {
    /**
     * This id is distinct from SdkGamesLoader.ID, so both loaders can be registered side by side.
     */
    public static final int ID = R.id.games_loader_sdk_banner;

    /**
     * Creates a new SDK-based data loader. Uses {@link GamesService} to load games as
     * {@link GamesCollection}
     *
     * @param context android application context
     */
    public SdkGamesBannerLoader(final Context context) {
        super(context);
    }

    @Override
    protected String getTag() {
        return "Tango.SdkGamesBannerLoader";
    }

    @Override
    protected GamesFetcher createFetcher() {
        return createSdkBannerFetcher();
    }

    /**
     * Called by createFetcher each time a fetch starts, so every load gets a new banner fetcher.
     */
    protected GamesFetcher createSdkBannerFetcher() {
        return AppServices.getInstance().getGamesService().createSdkGamesBannersFetcher();
    }

}
