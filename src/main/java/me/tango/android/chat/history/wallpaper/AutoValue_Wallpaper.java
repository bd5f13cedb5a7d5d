/*
 * Makes the wallpaper value Parcelable so it can be put in a Bundle, as ChatHistoryActivityHelper
 * does on save and restore. writeToParcel writes the three Uris, then the three colors, then the
 * blur flag, and CREATOR reads them back in exactly that order; changing one side without the
 * other would shift every later value.
 */
package me.tango.android.chat.history.wallpaper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Wallpaper extends $AutoValue_Wallpaper {

    AutoValue_Wallpaper(
            Uri originalUri,
            Uri portraitUri,
            Uri landscapeUri,
            int actionBarColor,
            int textColor,
            int textShadowColor,
            boolean blur) {
        super(originalUri, portraitUri, landscapeUri, actionBarColor, textColor, textShadowColor, blur);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(originalUri(), flags);
        dest.writeParcelable(portraitUri(), flags);
        dest.writeParcelable(landscapeUri(), flags);

        dest.writeInt(actionBarColor());
        dest.writeInt(textColor());
        dest.writeInt(textShadowColor());

        // The boolean travels as an int; createFromParcel treats only 1 as true.
        dest.writeInt(blur() ? 1 : 0);
    }

    public static final Parcelable.Creator<AutoValue_Wallpaper> CREATOR = new Parcelable.Creator<AutoValue_Wallpaper>() {

        @Override
        public AutoValue_Wallpaper createFromParcel(final Parcel in) {
            // Java evaluates the arguments left to right, so the reads consume the parcel in the
            // same order writeToParcel wrote it.
            return new AutoValue_Wallpaper(
                    (Uri) in.readParcelable(Wallpaper.class.getClassLoader()),
                    (Uri) in.readParcelable(Wallpaper.class.getClassLoader()),
                    (Uri) in.readParcelable(Wallpaper.class.getClassLoader()),
                    in.readInt(),
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_Wallpaper[] newArray(final int size) {
            return new AutoValue_Wallpaper[size];
        }
    };
}
