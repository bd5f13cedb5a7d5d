package com.prisatro.app.social.follow;

/**
 * Declares the types bound to FavoritesActivity, extending b.a.b_2 as it stands.
 */
public abstract class FavoritesComponent {
  public interface FavoritesActivitySubcomponent extends b.a.b_2<FavoritesActivity> {
    abstract class Builder extends b.a.b_2.a_2<FavoritesActivity> {}
  }
}
