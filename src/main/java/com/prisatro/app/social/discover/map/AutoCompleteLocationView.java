/*
 * Place-name search field whose suggestion list comes from an asynchronous PlaceAutocomplete
 * lookup rather than from local filtering. Typing at least two characters makes the adapter's
 * filter start a search, and each response replaces the adapter contents in one notification.
 * Tapping a row or pressing the keyboard search action selects a suggestion. Selecting closes the
 * dropdown and keyboard, writes the place name into the field and passes the name and LatLng to
 * the listener.
 */
package com.prisatro.app.social.discover.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.prisatro.app.R;
import com.prisatro.app.widget.KeyboardAwareAutoCompleteTextView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.Log;

import java.util.ArrayList;

public class AutoCompleteLocationView extends KeyboardAwareAutoCompleteTextView {
    private static final String TAG = AutoCompleteLocationView.class.getSimpleName();

    public AutoCompleteLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setup();
    }

    private ArrayAdapter<PlaceSuggestion> suggestionAdapter;
    private OnLocationSelectListener locationSelectListener;

    private void setup() {
        setDropDownBackgroundResource(R.drawable.dropdown_box);

        // The filter only triggers a remote search. It returns null results and publishes nothing,
        // so the list changes only when the search callback fills the adapter.
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                requestSuggestions(constraint);
                return null;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) { }
        };
        suggestionAdapter = new ArrayAdapter<PlaceSuggestion>(getContext(), R.layout.social_discover_map_autocomplete_cell_layout) {
            @Override
            public Filter getFilter() {
                return filter;
            }
        };
        // Matches the two-character minimum checked again in requestSuggestions.
        setThreshold(2);
        setAdapter(suggestionAdapter);
        // Automatic notification is off, so clear and addAll in the callback do not each redraw;
        // one explicit notifyDataSetChanged follows both.
        suggestionAdapter.setNotifyOnChange(false);

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSuggestionSelected(position);
            }
        });

        // handle 'search' on keyboard
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key picks the first suggestion. With an empty list,
                    // onSuggestionSelected logs and returns, leaving the dropdown and keyboard as
                    // they are. Returning false leaves the action to default handling.
                    onSuggestionSelected(0);
                }
                return false;
            }
        });
    }

    public void setOnLocationSelectListener(OnLocationSelectListener locationSelectListener) {
        this.locationSelectListener = locationSelectListener;
    }

    public void closeDropDown() {
        hideDropDownAndKeyboard();
    }

    private void onSuggestionSelected(int position) {
        // Guards against a stale position. For example, position 0 with a count of 0 logs the
        // error and returns before anything is closed or reported.
        if (position >= suggestionAdapter.getCount()) {
            Log.e(TAG, "onItemClick() failed - position: " + position + "; size: " + suggestionAdapter.getCount());
            return;
        }

        closeDropDown();

        final String text = suggestionAdapter.getItem(position).name;
        final LatLng latLng = suggestionAdapter.getItem(position).location;
        setText(text);
        // The listener is optional; without one the field only shows the chosen name.
        if (locationSelectListener != null) {
            locationSelectListener.onLocationSelect(text, latLng);
        }
    }

    private void hideDropDownAndKeyboard() {
        dismissDropDown();
        TangoUtils.hideKeyboard(getContext(), this);
    }

    private void requestSuggestions(CharSequence text) {
        // Null or one-character input starts no search, so the current suggestions stay.
        if (text == null || text.length() < 2) {
            return;
        }

        // Each call makes a new PlaceAutocomplete, and every response replaces the whole list with
        // its own suggestions.
        PlaceAutocomplete autocomplete = new PlaceAutocomplete(getContext());
        autocomplete.searchPlaces(String.valueOf(text), new PlaceAutocomplete.SuggestionCallback() {
            @Override
            public void onResults(ArrayList<PlaceSuggestion> suggestions) {
                suggestionAdapter.clear();
                suggestionAdapter.addAll(suggestions);
                suggestionAdapter.notifyDataSetChanged();
            }
        });
    }

    public interface OnLocationSelectListener {
        void onLocationSelect(String placeName,  LatLng location);
    }
}
