/*
 * Keeps the search query and the filtered country list for a screen whose view may come and go.
 * The query survives recreation through a Bundle, and filtering runs through an
 * android.widget.Filter whose result is stored even while no view is attached. attach pushes the
 * current query to the view, then either replays the cached list or starts a forced filter. detach
 * only drops the view reference, so results that arrive later are kept for the next attach.
 */
package com.prisatro.app.country_selector;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Filter;

import com.prisatro.call_base.model.CountryData;

import java.util.ArrayList;

class CountryListPresenter {

    private final ArrayList<CountryData> allCountries;
    private ArrayList<CountryData> filteredCountries;

    @Nullable
    private CountryListView view;

    @NonNull
    private String query;

    public CountryListPresenter(Bundle savedInstances, ArrayList<CountryData> allCountries) {
        this.allCountries = allCountries;

        if (savedInstances != null) {
            query = savedInstances.getString(KEY_FILTER, "");
        } else {
            query = "";
        }
    }

    private static final String KEY_FILTER = "KEY_FILTER";

    public void updateQuery(String query, boolean force) {
        // Null is treated as an empty query, which matches every country because every string
        // starts with the empty string.
        if (query == null) {
            query = "";
        }

        // Filtering is skipped when the text is unchanged unless forced. The stored query is
        // updated right away, while the filtered list arrives later through publishResults on the
        // UI thread.
        if (force || !this.query.equals(query)) {
            filter.filter(query);

            this.query = query;
        }

    }

    public void attach(@NonNull CountryListView view) {
        this.view = view;

        this.view.setSearchQuery(query);

        if (filteredCountries != null) {
            this.view.showCountries(filteredCountries);
        } else {
            // Fill the list
            updateQuery(query, true);
        }
    }

    public void detach() {
        this.view = null;
    }

    public interface CountryListView {
        void setEmptyState(boolean empty);

        void showCountries(ArrayList<CountryData> filteredCountries);

        void setSearchQuery(String query);
    }


    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<CountryData> filtered = new ArrayList<>();

            String text = constraint.toString().toLowerCase();
            for (int i = 0; i < allCountries.size(); i++) {
                final CountryData country = allCountries.get(i);

                final String name = country.countryName.toLowerCase();
                final String phone = country.number.toLowerCase();

                // Matching is a case-insensitive prefix test on the name or the number: the text
                // "4" keeps a country whose number is 44, and "ger" keeps one named Germany.
                if (name.startsWith(text) || phone.startsWith(text)) {
                    filtered.add(country);
                }
            }

            results.count = filtered.size();
            results.values = filtered;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            filteredCountries = (ArrayList<CountryData>) results.values;

            if (view != null) {
                view.showCountries(filteredCountries);
                view.setEmptyState(filteredCountries.isEmpty());
            }
        }
    };

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_FILTER, query);
    }
}
