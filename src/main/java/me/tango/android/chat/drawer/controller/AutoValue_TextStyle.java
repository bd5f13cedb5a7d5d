/*
 * Adds Parcelable support to the text style. writeToParcel writes the size id, then the color id,
 * then bold as 1 or 0. CREATOR reads three ints back in that same order, and only the value 1
 * becomes true.
 */
package me.tango.android.chat.drawer.controller;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TextStyle extends $AutoValue_TextStyle {

  public static final Parcelable.Creator<AutoValue_TextStyle> CREATOR =
      new Parcelable.Creator<AutoValue_TextStyle>() {
        @Override
        public AutoValue_TextStyle createFromParcel(Parcel in) {
          // Java evaluates constructor arguments left to right, so the three reads line up with
          // the write order.
          return new AutoValue_TextStyle(
              in.readInt(),
              in.readInt(),
              in.readInt() == 1
          );
        }

        @Override
        public AutoValue_TextStyle[] newArray(int size) {
          return new AutoValue_TextStyle[size];
        }
      };

  AutoValue_TextStyle(int textSizeId, int textColorId, boolean bold) {
    super(textSizeId, textColorId, bold);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(textSizeId());
    dest.writeInt(textColorId());
    dest.writeInt(bold() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
