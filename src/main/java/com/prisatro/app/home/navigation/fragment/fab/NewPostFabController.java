package com.prisatro.app.home.navigation.fragment.fab;

/**
 * Slides the "new posts" button in and out of sight. Once disabled (a refresh is running) it stays
 * out until showBadge announces new posts again.
 */
public final class NewPostFabController {

    private static final long DURATION_MS = 200;

    private final NewPostFabConfig config;
    private boolean enabled = true;

    public NewPostFabController(NewPostFabConfig config) {
        this.config = config;
        config.button.setTranslationY(config.hiddenTranslationY);
    }

    public void show() {
        if (enabled) {
            config.button.animate().translationY(0f).setDuration(DURATION_MS).start();
        }
    }

    public void hide() {
        config.button.animate().translationY(config.hiddenTranslationY).setDuration(DURATION_MS).start();
    }

    public void disable() {
        enabled = false;
        hide();
    }

    public void showBadge() {
        enabled = true;
        show();
    }
}
