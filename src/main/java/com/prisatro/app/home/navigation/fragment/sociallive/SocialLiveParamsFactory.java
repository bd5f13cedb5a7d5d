/*
 * Dagger factory for SocialLiveParams. get() and both provideParams overloads take the fragment
 * from the provider and delegate to SocialLiveParamsModule.provideParams. A null result would make
 * Preconditions.checkNotNull throw a NullPointerException with the given message, but the module
 * always constructs a new object.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

public final class SocialLiveParamsFactory implements dagger.internal.Factory {
  private javax.inject.Provider<SocialLiveFragment2> fragmentProvider;

  public SocialLiveParamsFactory(javax.inject.Provider<SocialLiveFragment2> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override public Object get() {
    return provideParams(fragmentProvider);
  }

  public SocialLiveFragment2.SocialLiveParams provideParams() {
    return provideParams(fragmentProvider);
  }

  public static SocialLiveFragment2.SocialLiveParams provideParams(
      javax.inject.Provider<SocialLiveFragment2> fragmentProvider) {
    return proxyProvideParams(fragmentProvider.get());
  }

  public static SocialLiveFragment2.SocialLiveParams proxyProvideParams(
      SocialLiveFragment2 fragment) {
    return dagger.internal.Preconditions.checkNotNull(
        SocialLiveFragment2.SocialLiveParamsModule.provideParams(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
