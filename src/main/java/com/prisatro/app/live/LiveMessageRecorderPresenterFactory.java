/*
 * Builds a ServicePublisherSessionFactory for LiveMessageRecorderActivity as a Dagger Factory. get
 * and createPresenter pass the stored provider to createPresenterFromProvider, which builds a new
 * session factory on each call. The static create method wraps a provider in a new instance of
 * this factory.
 */
package com.prisatro.app.live;

import com.prisatro.corefacade.live.LiveService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiveMessageRecorderPresenterFactory
  implements Factory<LiveMessageRecorderActivity.ServicePublisherSessionFactory> {
  private final Provider<com.prisatro.app.util.Provider<LiveService>> serviceProvider;

  public LiveMessageRecorderPresenterFactory(
      Provider<com.prisatro.app.util.Provider<LiveService>> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LiveMessageRecorderActivity.ServicePublisherSessionFactory 
  get() 
  {
      return createPresenter();
  }


  public LiveMessageRecorderActivity.ServicePublisherSessionFactory createPresenter(
      ) {
    return createPresenterFromProvider(
              serviceProvider
      );
  }

  public static LiveMessageRecorderActivity.ServicePublisherSessionFactory createPresenterFromProvider(
      Provider<com.prisatro.app.util.Provider<LiveService>> serviceProvider) {
      // serviceProvider.get() returns the app's own Provider wrapper rather than the LiveService
      // itself, and that wrapper is what the session factory receives.
      return new LiveMessageRecorderActivity.ServicePublisherSessionFactory(
          serviceProvider.get()
      );
  }

  public static LiveMessageRecorderPresenterFactory create(
      Provider<com.prisatro.app.util.Provider<LiveService>> serviceProvider) {
    return new LiveMessageRecorderPresenterFactory(serviceProvider);
  }
}
