/*
 * Lets the user search for and pick a country, and returns it to the calling activity as a
 * Parcelable extra. onCreate builds the adapter, the views and the search field, then creates a
 * presenter fed by loadCountries. The presenter is attached in onResume and detached in onPause,
 * so filter results reach this view only while it is resumed. Typing calls updateQuery without
 * forcing, while submitting forces a refilter and clears the search field's focus. A tap on a row
 * sets RESULT_OK with that country and finishes the activity.
 */
package com.prisatro.app.country_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.search.SimpleSearchView;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.model.CountryData;
import com.prisatro.corefacade.breadcrumbs.UILocation;

import java.util.ArrayList;

@Breadcrumb(location = UILocation.BC_COUNTRY_LIST)
public class CountrySelectListActivity extends BaseActivity implements
        SearchView.OnQueryTextListener,
        CountryListAdapter.OnCountrySelectedListener,
        CountryListPresenter.CountryListView {

    private static final String EXTRA_COUNTRY_RESULT = "EXTRA_COUNTRY_RESULT";

    @NonNull
    private RecyclerView recyclerView;
    @NonNull
    private CountryListAdapter adapter;
    @NonNull
    private View emptyView;
    @NonNull
    private CountryListPresenter presenter;
    @NonNull
    private SimpleSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter reports row taps back to this activity through onCountrySelected.
        adapter = new CountryListAdapter(this, this);

        setContentView(R.layout.country_select_list_activity);

        recyclerView = (RecyclerView) findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.empty_view);
        // Hidden but still taking up space until the first filter result sets the empty state.
        emptyView.setVisibility(View.INVISIBLE);

        setupActionBar();

        // Created in onCreate, so the saved query is read from this state before the first
        // onResume attaches the view.
        presenter = new CountryListPresenter(savedInstanceState, loadCountries());
    }

    /**
     * Overridable source of the full country list, called once per onCreate.
     */
    protected ArrayList<CountryData> loadCountries() {
        return CountryData.fromCountryVec(AppServices.getInstance().getUserInfoService().getCountryCodes());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Because the view is detached first, a filter result published while paused is only
        // cached in the presenter and not shown.
        presenter.detach();
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.attach(this);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setTitle("");
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(android.R.color.transparent);

        searchView = new SimpleSearchView(this);
        searchView.setQueryHint(getResources().getText(R.string.country_codes_hint));
        searchView.setOnQueryTextListener(this);
        searchView.requestFocusFromTouch();

        actionBar.setDisplayShowCustomEnabled(true);

        final ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        // The custom view fills the action bar and is aligned to the start edge and centred
        // vertically.
        getSupportActionBar().setCustomView(searchView, lp);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        presenter.onSaveInstanceState(outState);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        presenter.updateQuery(newText, false);

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Forced, so submitting the same text filters again even though the query is unchanged.
        presenter.updateQuery(query, true);

        searchView.clearFocus();

        return true;
    }

    @Override
    public void showCountries(ArrayList<CountryData> countries) {
        adapter.setCountries(countries);
    }

    @Override
    public void setSearchQuery(String query) {
        // Passing false only fills the field. If this fires onQueryTextChange, the presenter sees
        // the same query and does not filter again.
        searchView.setQuery(query, false);
    }

    @Override
    public void setEmptyState(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCountrySelected(CountryData country) {
        final Intent data = new Intent();
        data.putExtra(EXTRA_COUNTRY_RESULT, country);

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Meant for the caller's onActivityResult; it returns null when the extra is absent.
     */
    public static CountryData getSelectedCountry(Intent data) {
        return data.getParcelableExtra(EXTRA_COUNTRY_RESULT);
    }
}
