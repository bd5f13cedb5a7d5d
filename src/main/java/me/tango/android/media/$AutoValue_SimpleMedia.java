/*
 * Describes a media item by its uri, orientation and optional size as an immutable value, with uri
 * the only property that may never be null. A null uri is rejected both by the Builder setter and
 * by the constructor, and build() also reports an unset uri or orientationDegrees before
 * constructing AutoValue_SimpleMedia.
 */
package me.tango.android.media;

import android.net.Uri;
import android.support.annotation.Nullable;

abstract class $AutoValue_SimpleMedia extends SimpleMedia {

  private final Uri uri;
  private final int orientationDegrees;
  private final MediaSize size;

  $AutoValue_SimpleMedia(
      Uri uri,
      int orientationDegrees,
      @Nullable MediaSize size) {
    // Rejects null here as well as in the Builder, so equals and hashCode below can call uri
    // methods without a null test.
    if (uri == null) {
      throw new NullPointerException("Null uri");
    }
    this.uri = uri;
    this.orientationDegrees = orientationDegrees;
    this.size = size;
  }

  @Override
  public Uri uri() {
    return uri;
  }

  @Override
  public int orientationDegrees() {
    return orientationDegrees;
  }

  @Nullable
  @Override
  public MediaSize size() {
    return size;
  }

  @Override
  public String toString() {
    return "SimpleMedia{"
        + "uri=" + uri + ", "
        + "orientationDegrees=" + orientationDegrees + ", "
        + "size=" + size
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SimpleMedia) {
      SimpleMedia that = (SimpleMedia) o;
      // uri is compared directly because it is never null; size may be null and matches only
      // another null size.
      return this.uri.equals(that.uri())
           && (this.orientationDegrees == that.orientationDegrees())
           && ((this.size == null) ? (that.size() == null) : this.size.equals(that.size()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // No null guard is needed for uri, unlike size a few steps below, where null contributes 0.
    h ^= uri.hashCode();
    h *= 1000003;
    h ^= orientationDegrees;
    h *= 1000003;
    h ^= (size == null) ? 0 : size.hashCode();
    return h;
  }

  static final class Builder implements SimpleMedia.Builder {
    private Uri uri;
    private Integer orientationDegrees;
    private MediaSize size;
    Builder() {
    }
    @Override
    public SimpleMedia.Builder uri(Uri uri) {
      // Fails at the setter on null instead of waiting for build(), so the error surfaces at the
      // call that passed the bad value.
      if (uri == null) {
        throw new NullPointerException("Null uri");
      }
      this.uri = uri;
      return this;
    }
    @Override
    public SimpleMedia.Builder orientationDegrees(int orientationDegrees) {
      this.orientationDegrees = orientationDegrees;
      return this;
    }
    @Override
    public SimpleMedia.Builder size(MediaSize size) {
      this.size = size;
      return this;
    }
    @Override
    public SimpleMedia build() {
      String missing = "";
      if (uri == null) {
        missing += " uri";
      }
      if (orientationDegrees == null) {
        missing += " orientationDegrees";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SimpleMedia(
          uri,
          orientationDegrees,
          size);
    }
  }

}
