/*
 * Defines the wallpaper value: the source image Uri, cached portrait and landscape image Uris,
 * toolbar, text and text-shadow colors, and whether the image was blurred. create builds the
 * concrete Parcelable instance, and the SharedPreferences methods store, load and clear the same
 * seven values under fixed string keys.
 */
package me.tango.android.chat.history.wallpaper;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class Wallpaper implements Parcelable {

    public abstract int actionBarColor();

    public abstract int textColor();

    public abstract int textShadowColor();

    public abstract boolean blur();

    public abstract Uri originalUri();

    public abstract Uri portraitUri();

    public abstract Uri landscapeUri();

    /**
     * All three Uris must be non-null; the constructor throws NullPointerException otherwise.
     */
    public static Wallpaper create(@NonNull Uri originalUri, @NonNull Uri portraitUri, @NonNull Uri landscapeUri,
                                   int actionBarColor, int textColor, int textShadowColor, boolean blur) {
        return new AutoValue_Wallpaper(originalUri, portraitUri, landscapeUri, actionBarColor, textColor, textShadowColor, blur);
    }

    /**
     * Uris are stored as strings and turned back into Uris with Uri.parse on reading; apply()
     * commits the edit asynchronously.
     */
    public void saveToSharedPreferences(@NonNull SharedPreferences sharedPreferences) {
        sharedPreferences.edit()
                .putString("originalUri", originalUri().toString())
                .putString("portraitUri", portraitUri().toString())
                .putString("landscapeUri", landscapeUri().toString())
                .putInt("actionBarColor", actionBarColor())
                .putInt("textColor", textColor())
                .putInt("textShadowColor", textShadowColor())
                .putBoolean("blur", blur())
                .apply();
    }

    @Nullable
    public static Wallpaper readFromSharedPreferences(@NonNull SharedPreferences sharedPreferences) {
        Wallpaper wallpaper = null;
        // Returns null when any checked key is missing; otherwise each value is read back from the
        // key saveToSharedPreferences writes it under.
        if (sharedPreferences.contains("originalUri")
                && sharedPreferences.contains("landscapeUri")
                && sharedPreferences.contains("actionBarColor")
                && sharedPreferences.contains("textColor")
                && sharedPreferences.contains("textShadowColor")
                && sharedPreferences.contains("blur")) {
            wallpaper = new AutoValue_Wallpaper(
                    Uri.parse(sharedPreferences.getString("originalUri", null)),
                    Uri.parse(sharedPreferences.getString("portraitUri", null)),
                    Uri.parse(sharedPreferences.getString("landscapeUri", null)),
                    sharedPreferences.getInt("actionBarColor", 0),
                    sharedPreferences.getInt("textColor", 0),
                    sharedPreferences.getInt("textShadowColor", 0),
                    sharedPreferences.getBoolean("blur", true)
            );

        }
        return wallpaper;
    }

    public void removeFromSharedPreferences(@NonNull SharedPreferences sharedPreferences) {
        // Clears every key in the given preferences, not just the wallpaper's seven, so anything
        // else stored in the same file is removed too.
        sharedPreferences.edit().clear().apply();
    }

}
