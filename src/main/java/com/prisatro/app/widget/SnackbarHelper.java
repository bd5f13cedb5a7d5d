/*
 * Reaches the message TextView inside a Snackbar's view by the design library's snackbar_text id
 * to change its colour and line limit, and resolves colour resources for a fragment.
 */
package com.prisatro.app.widget;

import android.support.annotation.ColorRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Styles the message of a Snackbar.
 */
public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    public static void setTextColor(Snackbar snackbar, int color) {
        getText(snackbar).setTextColor(color);
    }

    public static void setMaxLines(Snackbar snackbar, int maxLines) {
        getText(snackbar).setMaxLines(maxLines);
    }

    /** The colour of the resource in the fragment's context. */
    public static int resolveColor(Fragment fragment, @ColorRes int colorRes) {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        return ContextCompat.getColor(fragment.requireContext(), colorRes);
    }

    private static TextView getText(Snackbar snackbar) {
        return snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
    }
}
