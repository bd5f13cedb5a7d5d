package com.prisatro.app.social.games;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.games.GamesFetcher;

/**
 * Loads {@link GamesCollection} from {@link GamesService}.
 */
public class SdkGamesLoader extends FetcherLoader {
    /**
     * BadgeGamesLoader inherits this loader but uses its own ID.
     */
    public static final int ID = R.id.games_loader_sdk;

    /**
     * Creates a new SDK-based data loader. Uses {@link GamesService} to load games as
     * {@link GamesCollection}
     *
     * @param context android application context
     */
    public SdkGamesLoader(final Context context) {
        super(context);
    }

    @Override
    protected String getTag() {
        return "Tango.SdkGamesLoader";
    }

    @Override
    protected GamesFetcher createFetcher() {
        return createSdkFetcher();
    }

    /**
     * Called for each new fetch, and also used unchanged by BadgeGamesLoader.
     */
    protected GamesFetcher createSdkFetcher() {
        return AppServices.getInstance().getGamesService().createSdkGamesFetcher();
    }

}
