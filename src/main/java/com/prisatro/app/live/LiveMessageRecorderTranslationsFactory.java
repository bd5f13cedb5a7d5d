/*
 * Supplies the recorder screen's LiveMessagingTranslationConfig as a Dagger Factory. get,
 * getTranslationConfig and createTranslationConfig each delegate down to provideTranslations,
 * which asks the activity's RecorderPanelFactory. The class keeps no state, so the one shared
 * INSTANCE serves all requests.
 */
package com.prisatro.app.live;

import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveMessageRecorderTranslationsFactory
  implements Factory<LiveMessagingTranslationConfig> {
  private static final LiveMessageRecorderTranslationsFactory INSTANCE = new LiveMessageRecorderTranslationsFactory();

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

  public static LiveMessageRecorderTranslationsFactory getInstance() {
    return INSTANCE;
  }

  public static LiveMessagingTranslationConfig provideTranslations() {
    // checkNotNull throws with this message if the recorder panel factory returns null, so a null
    // config never reaches callers.
    return Preconditions.checkNotNull(LiveMessageRecorderActivity.RecorderPanelFactory.createTranslationConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
