package com.prisatro.app.social.follow;

/**
 * Declares the types bound to FavoritesActivity, extending dagger.android.AndroidInjector as it stands.
 */
public abstract class FavoritesComponent {
  public interface FavoritesActivitySubcomponent extends dagger.android.AndroidInjector<FavoritesActivity> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<FavoritesActivity> {}
  }
}
