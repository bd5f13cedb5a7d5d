/*
 * Builds a DefaultConversationHandlerFactory for LiveMessageRecorderActivity as a Dagger Factory.
 * get and createHelper go through the stored activity provider, asking it for the activity on
 * every call, so each call returns a new handler factory. createHelperFromActivity builds one
 * directly from an activity already at hand.
 */
package com.prisatro.app.live;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiveMessageRecorderHelperFactory
  implements Factory<LiveMessageRecorderActivity.DefaultConversationHandlerFactory> {
  private final Provider<LiveMessageRecorderActivity> activityProvider;

  public LiveMessageRecorderHelperFactory(Provider<LiveMessageRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public LiveMessageRecorderActivity.DefaultConversationHandlerFactory 
  get() 
  {
      return createHelper();
  }


  public LiveMessageRecorderActivity.DefaultConversationHandlerFactory createHelper(
      ) {
    return createHelperFromProvider(
              activityProvider
      );
  }

  public static LiveMessageRecorderActivity.DefaultConversationHandlerFactory createHelperFromProvider(
      Provider<LiveMessageRecorderActivity> activityProvider) {
      // The activity is fetched from the provider at this point, not when the factory was
      // constructed.
      return new LiveMessageRecorderActivity.DefaultConversationHandlerFactory(
              activityProvider.get()
      );
  }

  public static LiveMessageRecorderActivity
      .DefaultConversationHandlerFactory createHelperFromActivity(
      LiveMessageRecorderActivity activity) {
      return new LiveMessageRecorderActivity.DefaultConversationHandlerFactory(
          activity
      );
  }

}
