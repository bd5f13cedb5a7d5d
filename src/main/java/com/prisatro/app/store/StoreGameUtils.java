/*
 * Static helpers over a GamesCollection: decide whether a game is installed from its open URL,
 * filter games into lists by a GamesFilter, sort installed games newest install first, keep
 * install times and badge flags in step with what is installed, count badges, and derive banner
 * dimensions from the screen. The filters build on one another: both channel variants extend
 * ADD_IF_STICKY_OR_NOT_INSTALLED, which extends ADD_IF_NOT_INSTALLED. Installation is checked
 * afresh through TangoUtils for each game on each call; no result is cached.
 */
package com.prisatro.app.store;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.util.DisplayMetrics;

import com.prisatro.app.social.games.FetcherLoader;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.games.GamesCollection;
import com.prisatro.corefacade.games.SDKGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StoreGameUtils {
    /**
     * Game filter by condition
     */
    public enum GamesFilter {
        ADD_IF_INSTALLED {
            @Override
            public boolean accept(Context context, SDKGame game) {
                return isInstalled(context, game.getOpenUrl());
            }
        },
        ADD_IF_NOT_INSTALLED {
            @Override
            public boolean accept(Context context, SDKGame game) {
                return !isInstalled(context, game.getOpenUrl());
            }
        },
        ADD_IF_STICKY_OR_NOT_INSTALLED {
            @Override
            public boolean accept(Context context, SDKGame game) {
                // A game marked sticky in recommended passes even when it is installed.
                return (ADD_IF_NOT_INSTALLED.accept(context, game) || game.isStickyInRecommended());
            }
        },
        ADD_IF_NOT_INSTALLED_CHANNEL {
            @Override
            public boolean accept(Context context, SDKGame game) {
                // Both channel filters apply the sticky-or-not-installed rule and then split on
                // isChannelwithDeeplink, so between them they cover exactly the games that pass
                // that rule.
                return (ADD_IF_STICKY_OR_NOT_INSTALLED.accept(context, game) && game.isChannelwithDeeplink());
            }
        },
        ADD_IF_NOT_INSTALLED_NON_CHANNEL {
            @Override
            public boolean accept(Context context, SDKGame game) {
                return (ADD_IF_STICKY_OR_NOT_INSTALLED.accept(context, game) && !game.isChannelwithDeeplink());
            }
        },
        ADD_ALL {
            @Override
            public boolean accept(Context c, SDKGame g) {
                return true;
            }
        };

        public abstract boolean accept(Context context, SDKGame game);
    }

    /**
     * Build games list filtered by condition.
     * @param context  environment
     * @param games    game collection, may be null
     * @param filter   condition a game must meet
     * @return filtered list of games, never null
     */
    public static List<SDKGame> filterGames(Context context, GamesCollection games, GamesFilter filter) {
        final List<SDKGame> result = new ArrayList<>();
        if (games == null) {
            return result;
        }
        // The collection is indexed by long; a null game at an index is skipped, and a null
        // context yields an empty list.
        final long size = games.getGamesCount();
        for(long i = 0; i < size; ++i) {
            final SDKGame game = SDKGame.cast(games.getGameAtIndex(i));
            if ((game != null) && (context != null) && filter.accept(context, game)) {
                result.add(game);
            }
        }
        return result;
    }

    public static void initOrRestartLoader(LoaderManager manager, int loaderId, LoaderManager.LoaderCallbacks<FetcherLoader.FetchResult> callbacks) {
        // initLoader is used only when no loader exists; otherwise restartLoader makes the
        // existing loader fetch again instead of handing back its cached result.
        if (manager.getLoader(loaderId) == null) {
            manager.initLoader(loaderId, null, callbacks);
        } else {
            manager.restartLoader(loaderId, null, callbacks);
        }
    }

    /**
     * Update install info and reset badges for installed games
     */
    public static void updateInstallState(Context context, GamesCollection games) {
        // The collection-level badge is cleared first, whether or not any game is installed.
        if (games.hasBadge()) {
            games.resetBadge();
        }
        final long size = games.getGamesCount();
        for(int i = 0; i < size; ++i) {
            final SDKGame game = SDKGame.cast(games.getGameAtIndex(i));
            if (game == null) {
                continue;
            }
            // Installed games have their install time updated and their badge cleared; games that
            // are not installed get updateInstallTime(false).
            if (isInstalled(context, game.getOpenUrl())) {
                game.updateInstallTime(true);
                if (game.hasBadge()) {
                    game.resetBadge();
                }
            } else {
                game.updateInstallTime(false);
            }
        }
    }

    /**
     * Reset games badges
     * @param games Games collection if any
     */
    public static void resetBadges(final @Nullable GamesCollection games) {
        if (games == null) {
            return;
        }

        final long size = games.getGamesCount();
        for(int i = 0; i < size; ++i) {
            final SDKGame game = SDKGame.cast(games.getGameAtIndex(i));
            if ((game != null) && game.hasBadge()) {
                game.resetBadge();
            }
        }
    }

    /**
     * Return installed games sorted by install time DESC.
     * @return never null
     */
    public static List<SDKGame> sortByInstallTime(Context context, GamesCollection games) {
        final List<SDKGame> result = filterGames(context, games, GamesFilter.ADD_IF_INSTALLED);
        Collections.sort(result, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareInstallTime((SDKGame) lhs, (SDKGame) rhs);
            }

            public int compareInstallTime(SDKGame lhs, SDKGame rhs) {
                // Passing rhs first sorts descending: install times 100 and 300 come out as 300,
                // then 100.
                return Long.compare(rhs.getInstallTime(), lhs.getInstallTime());
            }
        });
        return result;
    }

    public static boolean isInstalled(Context context, String openUrl) {
        // Either check passing counts as installed: the open URL resolving as a URI, or the same
        // string naming an installed package.
        return TangoUtils.canResolveUri(context, Uri.parse(openUrl)) || TangoUtils.isPackageInstalled(context, openUrl);
    }

    public static int countBadges(Context context, GamesCollection games) {
        // When the collection-level badge is not set, the result is 0 without looking at
        // individual games.
        if (games != null && games.hasBadge()) {
            // Only games that are not installed are counted, so installed games never add to the
            // badge even if their own flag is still set.
            List<SDKGame> list = filterGames(context, games, GamesFilter.ADD_IF_NOT_INSTALLED);
            int count = 0;
            for(SDKGame game : list) {
                if (game.hasBadge()) {
                    count += 1;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * Build banner dimensions: width, height, side padding and hidden flag (1 when hidden).
     */
    public static int[] computeBannerSizes(Activity activity) {
        final int[] sizes = new int[4];
        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        final int orientation = TangoUtils.getScreenOrientation(activity.getWindowManager().getDefaultDisplay());
        final int screenWidth;
        // Both portrait orientations use the shorter display side as width; any other orientation
        // uses the longer side and marks the banner hidden.
        if ((orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ||
                (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)) {
            // Banner width wrt screen width: use min for portrait
            screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
            // Example portrait 1080 by 1920: screenWidth 1080, width (int)(1080 × 0.73) = 788,
            // height (int)(788 × 0.52) = 409, side padding (1080 − 788) >> 1 = 146.
            sizes[0] = (int) (screenWidth * 0.73f);
            // banner is visible on that layout
            sizes[3] = 0;
        } else {
            // Banner width wrt screen width: use max for landscape
            screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
            // Example landscape 1920 by 1080: screenWidth 1920, width 768, height (int)(768 ×
            // 0.52) = 399, side padding (1920 − 768) >> 1 = 576.
            sizes[0] = (int) (screenWidth * 0.4f);
            // banner is hidden on that layout
            sizes[3] = 1;
        }
        sizes[1] = (int) (sizes[0] * 0.52f);
        // half of the space left beside the banner
        sizes[2] = (screenWidth - sizes[0]) >> 1;
        return sizes;
    }
}
