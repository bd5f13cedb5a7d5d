/*
 * Holds an immutable text style made of a size id, a color id and a bold flag, and gives it
 * value-based toString, equals and hashCode. The nested Builder collects the three values and
 * build() checks that each was set before it creates the concrete AutoValue_TextStyle subclass.
 * equals reads the other side through the TextStyle accessors, so any TextStyle with equal values
 * compares equal.
 */
package me.tango.android.chat.drawer.controller;

abstract class $AutoValue_TextStyle extends TextStyle {

  private final int textSizeId;
  private final int textColorId;
  private final boolean bold;

  $AutoValue_TextStyle(
      int textSizeId,
      int textColorId,
      boolean bold) {
    this.textSizeId = textSizeId;
    this.textColorId = textColorId;
    this.bold = bold;
  }

  @Override
  public int textSizeId() {
    return textSizeId;
  }

  @Override
  public int textColorId() {
    return textColorId;
  }

  @Override
  public boolean bold() {
    return bold;
  }

  @Override
  public String toString() {
    return "TextStyle{"
         + "textSizeId=" + textSizeId + ", "
         + "textColorId=" + textColorId + ", "
         + "bold=" + bold
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextStyle) {
      TextStyle that = (TextStyle) o;
      return (this.textSizeId == that.textSizeId())
           && (this.textColorId == that.textColorId())
           && (this.bold == that.bold());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing in the next value, with
    // int overflow allowed. bold adds 1231 or 1237, the same values Boolean.hashCode uses, so
    // equal styles hash equally.
    int h = 1;
    h *= 1000003;
    h ^= textSizeId;
    h *= 1000003;
    h ^= textColorId;
    h *= 1000003;
    h ^= bold ? 1231 : 1237;
    return h;
  }

  static final class Builder implements TextStyle.Builder {
    /**
     * Boxed types let null mean "not yet set", which build() relies on to find missing properties.
     */
    private Integer textSizeId;
    private Integer textColorId;
    private Boolean bold;
    @Override
    public TextStyle.Builder textSizeId(int textSizeId) {
      this.textSizeId = textSizeId;
      return this;
    }
    @Override
    public TextStyle.Builder textColorId(int textColorId) {
      this.textColorId = textColorId;
      return this;
    }
    @Override
    public TextStyle.Builder bold(boolean bold) {
      this.bold = bold;
      return this;
    }
    @Override
    public TextStyle build() {
      // Collects the names of unset properties. For example, if only bold was set, the message is
      // "Missing required properties: textSizeId textColorId".
      String missing = "";
      if (this.textSizeId == null) {
        missing += " textSizeId";
      }
      if (this.textColorId == null) {
        missing += " textColorId";
      }
      if (this.bold == null) {
        missing += " bold";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // All three fields are non-null here, so unboxing them cannot throw.
      return new AutoValue_TextStyle(
          this.textSizeId,
          this.textColorId,
          this.bold);
    }
  }

}
