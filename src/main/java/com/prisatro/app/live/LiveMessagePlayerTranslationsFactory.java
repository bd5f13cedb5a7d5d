/*
 * Supplies the player screen's LiveMessagingTranslationConfig as a Dagger Factory. get,
 * getTranslationConfig and createTranslationConfig each delegate down to provideTranslations,
 * which asks the activity's ViewerPanelFactory. The class keeps no state, so the one shared
 * INSTANCE can serve every request.
 */
package com.prisatro.app.live;

import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveMessagePlayerTranslationsFactory
  implements Factory<LiveMessagingTranslationConfig> {
  private static final LiveMessagePlayerTranslationsFactory INSTANCE = new LiveMessagePlayerTranslationsFactory();

  @Override
  public LiveMessagingTranslationConfig get() {
    return getTranslationConfig();
  }

  public LiveMessagingTranslationConfig getTranslationConfig() {
    return createTranslationConfig();
  }

  public static LiveMessagingTranslationConfig createTranslationConfig() {
    return provideTranslations();
  }

  public static LiveMessagePlayerTranslationsFactory getInstance() {
    return INSTANCE;
  }

  public static LiveMessagingTranslationConfig provideTranslations() {
    // checkNotNull throws with this message if the viewer panel factory returns null, so callers
    // never receive a null config.
    return Preconditions.checkNotNull(LiveMessagePlayerActivity.ViewerPanelFactory.createTranslationConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
