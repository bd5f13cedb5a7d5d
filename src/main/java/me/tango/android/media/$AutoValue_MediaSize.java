/*
 * Holds a width and height pair as an immutable value with field-wise equals and hashCode; the
 * Builder requires both before constructing AutoValue_MediaSize.
 */
package me.tango.android.media;

abstract class $AutoValue_MediaSize extends MediaSize {

  private final int width;
  private final int height;

  $AutoValue_MediaSize(
      int width,
      int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public int width() {
    return width;
  }

  @Override
  public int height() {
    return height;
  }

  @Override
  public String toString() {
    return "MediaSize{"
        + "width=" + width + ", "
        + "height=" + height
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MediaSize) {
      MediaSize that = (MediaSize) o;
      return (this.width == that.width())
           && (this.height == that.height());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For width 2 and height 3: h becomes 1000003, xor 2 gives 1000001, the next multiply
    // overflows int to -723379965, and xor 3 gives -723379968.
    int h = 1;
    h *= 1000003;
    h ^= width;
    h *= 1000003;
    h ^= height;
    return h;
  }

  static final class Builder implements MediaSize.Builder {
    /**
     * Boxed so build() can tell an unset dimension from 0; no range check is made, so negative
     * sizes pass through.
     */
    private Integer width;
    private Integer height;
    Builder() {
    }
    @Override
    public MediaSize.Builder width(int width) {
      this.width = width;
      return this;
    }
    @Override
    public MediaSize.Builder height(int height) {
      this.height = height;
      return this;
    }
    @Override
    public MediaSize build() {
      // Names both dimensions in the message when neither was set.
      String missing = "";
      if (width == null) {
        missing += " width";
      }
      if (height == null) {
        missing += " height";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MediaSize(
          width,
          height);
    }
  }

}
