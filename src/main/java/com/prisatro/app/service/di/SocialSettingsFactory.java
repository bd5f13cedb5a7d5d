/*
 * Provides the ProfileManager from SocialModule.socialSettings. Every request goes through
 * provideSocialSettings, where a null result throws NullPointerException.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.call_base.ProfileManager;

import dagger.internal.Factory;

public final class SocialSettingsFactory implements Factory {
  private final SocialModule module;

  public SocialSettingsFactory(SocialModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return socialSettings();
  }

  public ProfileManager socialSettings() {
    return socialSettingsOf(module);
  }

  public static SocialSettingsFactory create(SocialModule module) {
    return new SocialSettingsFactory(module);
  }

  public static ProfileManager socialSettingsOf(SocialModule instance) {
    return provideSocialSettings(instance);
  }

  public static ProfileManager provideSocialSettings(SocialModule instance) {
    // The module returns the MyAccountImpl singleton, so each request yields that same object.
    return checkNotNull(instance.socialSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
