/*
 * Holds one media item as an immutable value: twelve properties set once in the constructor and
 * read back through accessors, with value-based equals, hashCode and toString. Objects are made
 * through the nested Builder, whose build() insists only on source and orientationDegrees and then
 * constructs AutoValue_DeviceMedia; every other property may stay null. equals and hashCode cover
 * the same twelve fields, so two objects that compare equal also hash alike.
 */
package me.tango.android.media;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import java.util.List;

abstract class $AutoValue_DeviceMedia extends DeviceMedia {

  private final Uri uri;
  private final Uri contentProviderUri;
  private final String mimeType;
  /**
   * The list reference is kept as given, with no copy; changing the list afterwards changes what
   * alternativeContent(), equals and hashCode report.
   */
  private final List<Pair<String, String>> alternativeContent;
  /**
   * Primitive ints, so unlike the other properties these can never be null and always take part in
   * comparisons as plain values.
   */
  private final int source;
  private final int orientationDegrees;
  private final MediaSize size;
  /**
   * Boxed Long so an absent size, duration or date is represented as null rather than by a
   * sentinel number.
   */
  private final Long fileSize;
  private final Long duration;
  private final Long dateTaken;
  private final MediaLocation location;
  private final Uri publicUri;

  /**
   * Takes every value as is without null checks; the required source and orientationDegrees are
   * enforced by the Builder, not here.
   */
  $AutoValue_DeviceMedia(
      @Nullable Uri uri,
      @Nullable Uri contentProviderUri,
      @Nullable String mimeType,
      @Nullable List<Pair<String, String>> alternativeContent,
      int source,
      int orientationDegrees,
      @Nullable MediaSize size,
      @Nullable Long fileSize,
      @Nullable Long duration,
      @Nullable Long dateTaken,
      @Nullable MediaLocation location,
      @Nullable Uri publicUri) {
    this.uri = uri;
    this.contentProviderUri = contentProviderUri;
    this.mimeType = mimeType;
    this.alternativeContent = alternativeContent;
    this.source = source;
    this.orientationDegrees = orientationDegrees;
    this.size = size;
    this.fileSize = fileSize;
    this.duration = duration;
    this.dateTaken = dateTaken;
    this.location = location;
    this.publicUri = publicUri;
  }

  @Nullable
  @Override
  public Uri uri() {
    return uri;
  }

  @Nullable
  @Override
  public Uri contentProviderUri() {
    return contentProviderUri;
  }

  @Nullable
  @Override
  public String mimeType() {
    return mimeType;
  }

  @Nullable
  @Override
  public List<Pair<String, String>> alternativeContent() {
    return alternativeContent;
  }

  @Override
  public int source() {
    return source;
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

  @Nullable
  @Override
  public Long fileSize() {
    return fileSize;
  }

  @Nullable
  @Override
  public Long duration() {
    return duration;
  }

  @Nullable
  @Override
  public Long dateTaken() {
    return dateTaken;
  }

  @Nullable
  @Override
  public MediaLocation location() {
    return location;
  }

  @Nullable
  @Override
  public Uri publicUri() {
    return publicUri;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order, nulls included, for example DeviceMedia{uri=null,
    // ..., source=0, ...}.
    return "DeviceMedia{"
        + "uri=" + uri + ", "
        + "contentProviderUri=" + contentProviderUri + ", "
        + "mimeType=" + mimeType + ", "
        + "alternativeContent=" + alternativeContent + ", "
        + "source=" + source + ", "
        + "orientationDegrees=" + orientationDegrees + ", "
        + "size=" + size + ", "
        + "fileSize=" + fileSize + ", "
        + "duration=" + duration + ", "
        + "dateTaken=" + dateTaken + ", "
        + "location=" + location + ", "
        + "publicUri=" + publicUri
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DeviceMedia, not just this class, and reads the other side through its
    // accessors, so a different implementation holding the same values compares equal.
    if (o instanceof DeviceMedia) {
      DeviceMedia that = (DeviceMedia) o;
      // Each nullable field matches when both sides are null and otherwise by equals; source and
      // orientationDegrees compare with ==.
      return ((this.uri == null) ? (that.uri() == null) : this.uri.equals(that.uri()))
          && ((this.contentProviderUri == null) ? (that.contentProviderUri() == null) : this.contentProviderUri.equals(that.contentProviderUri()))
          && ((this.mimeType == null) ? (that.mimeType() == null) : this.mimeType.equals(that.mimeType()))
          && ((this.alternativeContent == null) ? (that.alternativeContent() == null) : this.alternativeContent.equals(that.alternativeContent()))
          && (this.source == that.source())
          && (this.orientationDegrees == that.orientationDegrees())
          && ((this.size == null) ? (that.size() == null) : this.size.equals(that.size()))
          && ((this.fileSize == null) ? (that.fileSize() == null) : this.fileSize.equals(that.fileSize()))
          && ((this.duration == null) ? (that.duration() == null) : this.duration.equals(that.duration()))
          && ((this.dateTaken == null) ? (that.dateTaken() == null) : this.dateTaken.equals(that.dateTaken()))
          && ((this.location == null) ? (that.location() == null) : this.location.equals(that.location()))
          && ((this.publicUri == null) ? (that.publicUri() == null) : this.publicUri.equals(that.publicUri()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes fields in the same order as equals: multiply by 1000003, then xor in the field hash,
    // with null contributing 0 and the int fields used directly; the products overflow and wrap as
    // normal int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= (uri == null) ? 0 : uri.hashCode();
    h *= 1000003;
    h ^= (contentProviderUri == null) ? 0 : contentProviderUri.hashCode();
    h *= 1000003;
    h ^= (mimeType == null) ? 0 : mimeType.hashCode();
    h *= 1000003;
    h ^= (alternativeContent == null) ? 0 : alternativeContent.hashCode();
    h *= 1000003;
    h ^= source;
    h *= 1000003;
    h ^= orientationDegrees;
    h *= 1000003;
    h ^= (size == null) ? 0 : size.hashCode();
    h *= 1000003;
    h ^= (fileSize == null) ? 0 : fileSize.hashCode();
    h *= 1000003;
    h ^= (duration == null) ? 0 : duration.hashCode();
    h *= 1000003;
    h ^= (dateTaken == null) ? 0 : dateTaken.hashCode();
    h *= 1000003;
    h ^= (location == null) ? 0 : location.hashCode();
    h *= 1000003;
    h ^= (publicUri == null) ? 0 : publicUri.hashCode();
    return h;
  }

  static final class Builder implements DeviceMedia.Builder {
    private Uri uri;
    private Uri contentProviderUri;
    private String mimeType;
    private List<Pair<String, String>> alternativeContent;
    /**
     * Integer rather than int so that build() can tell an unset value (null) from a set 0.
     */
    private Integer source;
    private Integer orientationDegrees;
    private MediaSize size;
    private Long fileSize;
    private Long duration;
    private Long dateTaken;
    private MediaLocation location;
    private Uri publicUri;
    /**
     * Package-private, so new builders can only be created by code in this package.
     */
    Builder() {
    }
    @Override
    public DeviceMedia.Builder uri(Uri uri) {
      this.uri = uri;
      return this;
    }
    @Override
    public DeviceMedia.Builder contentProviderUri(Uri contentProviderUri) {
      this.contentProviderUri = contentProviderUri;
      return this;
    }
    @Override
    public DeviceMedia.Builder mimeType(String mimeType) {
      this.mimeType = mimeType;
      return this;
    }
    /**
     * Stores the reference only; the list is passed on to the built object as is.
     */
    @Override
    public DeviceMedia.Builder alternativeContent(List<Pair<String, String>> alternativeContent) {
      this.alternativeContent = alternativeContent;
      return this;
    }
    @Override
    public DeviceMedia.Builder source(int source) {
      this.source = source;
      return this;
    }
    @Override
    public DeviceMedia.Builder orientationDegrees(int orientationDegrees) {
      this.orientationDegrees = orientationDegrees;
      return this;
    }
    @Override
    public DeviceMedia.Builder size(MediaSize size) {
      this.size = size;
      return this;
    }
    @Override
    public DeviceMedia.Builder fileSize(Long fileSize) {
      this.fileSize = fileSize;
      return this;
    }
    @Override
    public DeviceMedia.Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }
    @Override
    public DeviceMedia.Builder dateTaken(Long dateTaken) {
      this.dateTaken = dateTaken;
      return this;
    }
    @Override
    public DeviceMedia.Builder location(MediaLocation location) {
      this.location = location;
      return this;
    }
    @Override
    public DeviceMedia.Builder publicUri(Uri publicUri) {
      this.publicUri = publicUri;
      return this;
    }
    /**
     * May be called more than once; each call creates a new object from the current builder state,
     * since the fields are not reset.
     */
    @Override
    public DeviceMedia build() {
      // Collects the name of every missing required property before failing; with neither set, the
      // message is Missing required properties: source orientationDegrees.
      String missing = "";
      if (source == null) {
        missing += " source";
      }
      if (orientationDegrees == null) {
        missing += " orientationDegrees";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // source and orientationDegrees are unboxed here, which is why they must be checked for null
      // first.
      return new AutoValue_DeviceMedia(
          uri,
          contentProviderUri,
          mimeType,
          alternativeContent,
          source,
          orientationDegrees,
          size,
          fileSize,
          duration,
          dateTaken,
          location,
          publicUri);
    }
  }

}
