/*
 * Holds the seven wallpaper properties as immutable fields and supplies the accessors, string
 * form, equality and hash that Wallpaper leaves abstract. The constructor rejects a null for any
 * of the three Uri values, so equals and hashCode can call methods on those fields without null
 * checks. The concrete subclass adds only Parcel support on top of this state.
 */
package me.tango.android.chat.history.wallpaper;

import android.net.Uri;

abstract class $AutoValue_Wallpaper extends Wallpaper {

  private final Uri originalUri;

  private final Uri portraitUri;

  private final Uri landscapeUri;

  private final int actionBarColor;

  private final int textColor;

  private final int textShadowColor;

  private final boolean blur;

  /**
   * Each Uri is checked before its field is assigned, so a null in any of them throws
   * NullPointerException naming that argument and no instance is built. The three colors and the
   * blur flag accept any value, including 0.
   */
  $AutoValue_Wallpaper(
      Uri originalUri,
      Uri portraitUri,
      Uri landscapeUri,
      int actionBarColor,
      int textColor,
      int textShadowColor,
      boolean blur) {
    if (originalUri == null) {
      throw new NullPointerException("Null originalUri");
    }
    this.originalUri = originalUri;
    if (portraitUri == null) {
      throw new NullPointerException("Null portraitUri");
    }
    this.portraitUri = portraitUri;
    if (landscapeUri == null) {
      throw new NullPointerException("Null landscapeUri");
    }
    this.landscapeUri = landscapeUri;
    this.actionBarColor = actionBarColor;
    this.textColor = textColor;
    this.textShadowColor = textShadowColor;
    this.blur = blur;
  }

  @Override
  public Uri originalUri() {
    return originalUri;
  }

  @Override
  public Uri portraitUri() {
    return portraitUri;
  }

  @Override
  public Uri landscapeUri() {
    return landscapeUri;
  }

  @Override
  public int actionBarColor() {
    return actionBarColor;
  }

  @Override
  public int textColor() {
    return textColor;
  }

  @Override
  public int textShadowColor() {
    return textShadowColor;
  }

  @Override
  public boolean blur() {
    return blur;
  }

  @Override
  public String toString() {
    return "Wallpaper{"
        + "originalUri=" + originalUri + ", "
        + "portraitUri=" + portraitUri + ", "
        + "landscapeUri=" + landscapeUri + ", "
        + "actionBarColor=" + actionBarColor + ", "
        + "textColor=" + textColor + ", "
        + "textShadowColor=" + textShadowColor + ", "
        + "blur=" + blur
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Wallpaper through its accessors rather than this class's fields, so an
    // instance of another Wallpaper subclass holding the same seven values counts as equal.
    if (o instanceof Wallpaper) {
      Wallpaper that = (Wallpaper) o;
      return (this.originalUri.equals(that.originalUri()))
           && (this.portraitUri.equals(that.portraitUri()))
           && (this.landscapeUri.equals(that.landscapeUri()))
           && (this.actionBarColor == that.actionBarColor())
           && (this.textColor == that.textColor())
           && (this.textShadowColor == that.textShadowColor())
           && (this.blur == that.blur());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in a fixed order, multiplying by 1000003 before each XOR, so swapping two
    // same-typed values such as textColor and textShadowColor changes the result; int overflow
    // simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= originalUri.hashCode();
    h *= 1000003;
    h ^= portraitUri.hashCode();
    h *= 1000003;
    h ^= landscapeUri.hashCode();
    h *= 1000003;
    h ^= actionBarColor;
    h *= 1000003;
    h ^= textColor;
    h *= 1000003;
    h ^= textShadowColor;
    h *= 1000003;
    // The boolean contributes 1231 or 1237, the same constants Boolean.hashCode uses.
    h ^= blur ? 1231 : 1237;
    return h;
  }

}
