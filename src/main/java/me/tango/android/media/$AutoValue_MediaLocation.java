/*
 * Represents a point by latitude, longitude and altitude as an immutable value whose equality and
 * hash work on the raw bit pattern of each double. The nested Builder requires all three
 * coordinates and then constructs AutoValue_MediaLocation.
 */
package me.tango.android.media;

abstract class $AutoValue_MediaLocation extends MediaLocation {

  private final double latitude;
  private final double longitude;
  private final double altitude;

  $AutoValue_MediaLocation(
      double latitude,
      double longitude,
      double altitude) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
  }

  @Override
  public double latitude() {
    return latitude;
  }

  @Override
  public double longitude() {
    return longitude;
  }

  @Override
  public double altitude() {
    return altitude;
  }

  @Override
  public String toString() {
    return "MediaLocation{"
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "altitude=" + altitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MediaLocation) {
      MediaLocation that = (MediaLocation) o;
      // Comparing doubleToLongBits instead of using == makes NaN equal to NaN and keeps 0.0 and
      // -0.0 apart, matching Double.equals.
      return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
           && (Double.doubleToLongBits(this.altitude) == Double.doubleToLongBits(that.altitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit pattern into an int by xoring its high and low halves, as Double.hashCode
    // does; 0.0 gives 0, while -0.0 with bits 0x8000000000000000 gives Integer.MIN_VALUE.
    h ^= (int) ((Double.doubleToLongBits(this.latitude) >>> 32) ^ Double.doubleToLongBits(latitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(this.longitude) >>> 32) ^ Double.doubleToLongBits(longitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(this.altitude) >>> 32) ^ Double.doubleToLongBits(altitude));
    return h;
  }

  static final class Builder implements MediaLocation.Builder {
    /**
     * Boxed Double so that null marks a coordinate never set, while 0.0 stays a valid value.
     */
    private Double latitude;
    private Double longitude;
    private Double altitude;
    Builder() {
    }
    @Override
    public MediaLocation.Builder latitude(double latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public MediaLocation.Builder longitude(double longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public MediaLocation.Builder altitude(double altitude) {
      this.altitude = altitude;
      return this;
    }
    @Override
    public MediaLocation build() {
      // Every absent coordinate is named; with only latitude set the message is Missing required
      // properties: longitude altitude.
      String missing = "";
      if (latitude == null) {
        missing += " latitude";
      }
      if (longitude == null) {
        missing += " longitude";
      }
      if (altitude == null) {
        missing += " altitude";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MediaLocation(
          latitude,
          longitude,
          altitude);
    }
  }

}
