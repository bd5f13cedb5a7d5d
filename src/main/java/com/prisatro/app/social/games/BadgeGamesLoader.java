/*
 * SdkGamesLoader variant identified by the games_loader_badges id, differing from it only in its
 * log tag.
 */
package com.prisatro.app.social.games;

import android.content.Context;

import com.prisatro.app.R;

public class BadgeGamesLoader extends SdkGamesLoader {
    public static int ID = R.id.games_loader_badges;

    public BadgeGamesLoader(Context context) {
        super(context);
    }

    @Override
    protected String getTag() {
        return "BadgeGamesLoader";
    }

}
