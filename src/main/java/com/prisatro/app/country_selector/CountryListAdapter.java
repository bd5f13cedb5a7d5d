/*
 * Shows CountryData entries in a RecyclerView, one inflated row per country, and reports a tapped
 * row to the listener given at construction. setCountries replaces the whole list and triggers a
 * full rebind. Each view holder remembers the country it was last bound to, so its click handler
 * can pass that object back.
 */
package com.prisatro.app.country_selector;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.model.CountryData;

import java.util.ArrayList;

class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {
    private final LayoutInflater mLayoutInflater;
    /**
     * Stays null until setCountries is first called, and getItemCount treats that as zero rows, so
     * onBindViewHolder is not reached before data arrives.
     */
    private ArrayList<CountryData> countries;
    @NonNull
    private OnCountrySelectedListener listener;

    public interface OnCountrySelectedListener {
        void onCountrySelected(CountryData country);
    }

    public CountryListAdapter(Context context, @NonNull OnCountrySelectedListener listener) {
        mLayoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = mLayoutInflater.inflate(R.layout.country_select_list_item, parent, false);

        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder viewHolder, int position) {
        viewHolder.bind(countries.get(position));
    }

    public void setCountries(ArrayList<CountryData> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return countries == null ? 0 : countries.size();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView codeView;
        private CountryData country;

        public CountryViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.country_name);
            codeView = (TextView) itemView.findViewById(R.id.country_code);

            // The whole row is the click target; the holder handles the click itself and forwards
            // the country from its latest bind.
            itemView.setOnClickListener(this);
        }

        void bind(CountryData country) {
            this.country = country;

            nameView.setText(country.countryName);
            // The dialing code gets a plus sign in front, so a number of 44 shows as +44.
            codeView.setText("+" + country.number);
        }

        @Override
        public void onClick(View v) {
            listener.onCountrySelected(country);
        }
    }
}
