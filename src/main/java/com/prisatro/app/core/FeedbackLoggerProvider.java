/*
 * A Dagger factory for Provider<FeedbackLogger>. get() fetches an AppServices from the injected
 * provider and wraps its getCoreLogger through DefaultCoreFacade.ServiceProviders. checkNotNull
 * raises a NullPointerException if that wrapper is null.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.logger.FeedbackLogger;
import dagger.internal.Factory;

public final class FeedbackLoggerProvider implements Factory<Provider<FeedbackLogger>> {
  private javax.inject.Provider<AppServices> coreFacadeProvider;

  /**
   * The facade is not resolved here; that happens on each get().
   */
  public FeedbackLoggerProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    this.coreFacadeProvider = coreFacadeProvider;
  }

  @Override
  public Provider<FeedbackLogger> get() {
    return createFeedbackLogger();
  }

  public Provider<FeedbackLogger> createFeedbackLogger() {
    return createFeedbackLoggerFromProvider(coreFacadeProvider);
  }

  /**
   * Each call resolves the facade and builds a new wrapper.
   */
  public static Provider<FeedbackLogger> createFeedbackLoggerFromProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return createFeedbackLoggerFromCore(coreFacadeProvider.get());
  }

  /**
   * Wraps getCoreLogger; the separate HTTP logger is not reached through this factory.
   */
  public static Provider<FeedbackLogger> createFeedbackLoggerFromCore(AppServices coreFacade) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideFeedbackLogger(coreFacade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
