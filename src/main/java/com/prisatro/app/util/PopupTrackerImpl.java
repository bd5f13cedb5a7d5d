/*
 * Holds the set of popup tags currently showing and carries it across activity state save and
 * restore. The set is stored in a Bundle under the key "PopupsShowing".
 */
package com.prisatro.app.util;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PopupTrackerImpl implements PopupTracker {

    private Set<String> popupsShowing = new HashSet<>();

    /**
     * With no saved state, or no saved list in it, the set is left empty after the clear.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // remove all old popups
        popupsShowing.clear();

        if (savedInstanceState == null) {
            return;
        }

        ArrayList<String> savedPopups = savedInstanceState.getStringArrayList("PopupsShowing");
        if (savedPopups != null) {
            popupsShowing.addAll(savedPopups);
        }
    }

    public void onSaveInstanceState( @NonNull Bundle outState) {
        // Bundle stores string lists as ArrayList, so the set is copied into one. Its order comes
        // from the HashSet and is unspecified.
        outState.putStringArrayList("PopupsShowing", new ArrayList<>(popupsShowing));
    }

    @Override
    public boolean hasNoPopups() {
        return popupsShowing.isEmpty();
    }

    @Override
    public void removePopup(String popupTag) {
        // Set semantics apply: adding a tag twice and removing it once leaves it absent, so
        // hasNoPopups can turn true.
        popupsShowing.remove(popupTag);
    }

    @Override
    public void addPopup(String popupTag) {
        popupsShowing.add(popupTag);
    }
}
