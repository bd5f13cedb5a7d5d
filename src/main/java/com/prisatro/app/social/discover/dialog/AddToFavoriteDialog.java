/*
 * Single-button confirmation shown after following someone. show() stores the bidi-wrapped name as
 * a fragment argument, displays the dialog under its tag and records a global preference flag,
 * which wasAddedToFavorites() reads back. The first text line formats the name into a following
 * message and the second is a fixed hint. The button keeps the inherited dismiss behaviour.
 */
package com.prisatro.app.social.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.text.BidiFormatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.util.GlobalPreferences;

/**
 * Screen shown after adding a user to favorites.
 */
public class AddToFavoriteDialog extends SingleCtaDialog {
    private static final String FRAGMENT_TAG = "a";

    @Override
    protected CharSequence getLine1Text() {
        return getFollowingText();
    }

    @Override
    protected CharSequence getLine2Text() {
        return getHintText();
    }

    public static void show(FragmentActivity activity, String name) {
        final AddToFavoriteDialog dialog = new AddToFavoriteDialog();
        // wrap the name for bidirectional text
        name = new BidiFormatter.Builder().build().unicodeWrap(name);
        // The name has to be stored before show(), because onCreateView reads it from the
        // arguments to build the first line.
        dialog.setName(name);
        dialog.show(activity.getSupportFragmentManager(), FRAGMENT_TAG);
        // The flag is set as soon as the dialog is shown, not when its button is pressed, so
        // wasAddedToFavorites() becomes true even if the user cancels the dialog.
        GlobalPreferences.putBoolean("added_to_favorites", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public static boolean wasAddedToFavorites() {
        // Returns false until show() has run at least once and written the flag.
        return GlobalPreferences.getBoolean("added_to_favorites", false);
    }

    protected String getFollowingText() {
        return getString(R.string.social_disco2_you_are_now_following, getName());
    }

    protected String getHintText() {
        return getString(R.string.social_disco2_find_ppl_you_follow_in_profile);
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.social_disco2_add_to_favorite_ok);
    }

}
