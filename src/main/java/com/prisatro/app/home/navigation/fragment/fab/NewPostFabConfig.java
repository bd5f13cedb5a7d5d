package com.prisatro.app.home.navigation.fragment.fab;

import android.view.View;

/**
 * The "new posts" button of the news feed and the vertical offset that moves it out of sight.
 */
public final class NewPostFabConfig {
    final View button;
    final float hiddenTranslationY;

    public NewPostFabConfig(View button, float hiddenTranslationY) {
        this.button = button;
        this.hiddenTranslationY = hiddenTranslationY;
    }
}
