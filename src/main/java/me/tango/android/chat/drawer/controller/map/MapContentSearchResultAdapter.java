/*
 * Backs a place-search dropdown. Android's Filter runs the search on a worker thread: it merges
 * similar entries from a local search-history database with either suggestions from a pluggable
 * provider or, when that gives nothing, up to five geocoder results from SearchPlaceUtils.
 * publishResults swaps the merged list into mCandidateAddress and refreshes the view, which shows
 * each item's full address text. The history store is created lazily on first use and shared by
 * filtering, insertNewSearchResult and getResult. getResult maps an address string back to
 * coordinates, checking the current candidates before history.
 */
package me.tango.android.chat.drawer.controller.map;

import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.chat.drawer.R;

public class MapContentSearchResultAdapter extends BaseAdapter implements Filterable {

    private static final String TAG = MapContentSearchResultAdapter.class.getName();
    /**
     * Database name handed to SearchHistoryProvider; it is the one history store this adapter
     * reads and writes.
     */
    private static final String SEARCH_RESULT_DB_NAME = "chat_drawer_map_search.db";

    private final Context mContext;
    /**
     * Starts as an empty list and is replaced wholesale by publishResults. It becomes null after a
     * null query, so every reader below checks for null first.
     */
    private List<AddressItem> mCandidateAddress;
    private SearchHistoryProvider mHistoryProvider;
    private InputControllerMap.SearchSuggestionProvider mSearchSuggestionProvider;

    @NonNull
    private synchronized SearchHistoryProvider getSearchHistoryProvider() {
        if (mHistoryProvider == null) {
            mHistoryProvider = new SearchHistoryProvider(mContext, SEARCH_RESULT_DB_NAME);
        }
        return mHistoryProvider;
    }

    private static class ViewHolder {
        TextView mText;

        public ViewHolder(View view) {
            mText = (TextView) view.findViewById(android.R.id.text1);
        }
    }

    /**
     * Only a limited number of history items is fetched.
     */
    private class SearchPlaceFilter extends Filter {
        /**
         * Passed as the row limit to getSimilarItems, so history contributes at most this many
         * rows per query.
         */
        private static final int MAX_HISTORY_ITEMS = 1;
        private static final int MAX_GMS_SUGGESTION_ITEMS = 5;

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // A null query yields null results, which publishResults turns into a null candidate
            // list, so getCount reports 0.
            if (charSequence == null) {
                return null;
            }

            List<AddressItem> addressItems = new ArrayList<AddressItem>();
            String queryString = charSequence.toString();
            // 1. Local history data
            List<AddressItem> addressItemsFromHistory = getSuggestionFromHistory(queryString);
            addressItems.addAll(addressItemsFromHistory);

            // 2. Google or 3rd party suggestion
            // 2.1 custom search provider first
            List<AddressItem> addressItemsFromCustomProvider = getSuggestionFromCustomProvider(queryString, addressItemsFromHistory);
            // Example: history gives 1 item and the provider returns 3, one matching that item, so
            // the result has 1 + 2 = 3 items. If the provider's only suggestion duplicates
            // history, the filtered list is empty and the geocoder path runs instead.
            if (addressItemsFromCustomProvider != null && !addressItemsFromCustomProvider.isEmpty()) {
                addressItems.addAll(addressItemsFromCustomProvider);
            } else {
                // 2.2 address search provided by gms
                List<AddressItem> addressItemsFromGms = getSuggestionFromGoogle(queryString, addressItemsFromHistory);
                if (addressItemsFromGms != null) {
                    addressItems.addAll(addressItemsFromGms);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = addressItems;
            filterResults.count = addressItems.size();
            return filterResults;
        }

        private List<AddressItem> getSuggestionFromHistory(String queryString) {
            List<AddressItem> addressItemsFromHistory = new ArrayList<>();
            Cursor cursor = getSearchHistoryProvider().getSimilarItems(queryString, MAX_HISTORY_ITEMS);
            // The null check covers a provider that returns no cursor. Each row becomes one
            // AddressItem built from the fixed column indexes below.
            while (cursor != null && cursor.moveToNext()) {
                AddressItem address = new AddressItem();
                address.fullAddress = getFullAddress(cursor);
                address.position = new LatLng(getLatitude(cursor), getLongitude(cursor));
                addressItemsFromHistory.add(address);
            }
            // Closed here, after all rows are copied into plain objects, so no cursor outlives
            // this call.
            if (cursor != null) {
                cursor.close();
            }
            return addressItemsFromHistory;
        }

        private List<AddressItem> getSuggestionFromCustomProvider(String queryString, List<AddressItem> addressItemsFromHistory) {
            // try custom search provider
            List<AddressItem> addressItemsFromCustomProvider = null;
            // With no provider set, null tells performFiltering to fall back to the geocoder.
            if (mSearchSuggestionProvider == null) {
                return addressItemsFromCustomProvider;
            }
            List<AddressItem> suggestionFromCustomProvider = mSearchSuggestionProvider.getSuggestions(mContext, queryString);
            if (suggestionFromCustomProvider == null || suggestionFromCustomProvider.isEmpty()) {
                return addressItemsFromCustomProvider;
            }
            return generateAddressItemList(suggestionFromCustomProvider, addressItemsFromHistory);
        }

        private List<AddressItem> getSuggestionFromGoogle(String queryString, List<AddressItem> addressItemsFromHistory) {
            List<AddressItem> addressItemsToFromGoogle = null;

            List<Address> gmsSuggestion = SearchPlaceUtils.searchPlaceByName(mContext, queryString, MAX_GMS_SUGGESTION_ITEMS);
            // No geocoder matches gives null rather than an empty list; performFiltering checks
            // for null before adding.
            if (gmsSuggestion == null || gmsSuggestion.isEmpty()) {
                return addressItemsToFromGoogle;
            }

            addressItemsToFromGoogle = new ArrayList<>();
            for (Address gmsAddress : gmsSuggestion) {
                AddressItem addressItem = new AddressItem();
                addressItem.fullAddress = getFullAddress(gmsAddress);
                addressItem.position = new LatLng(gmsAddress.getLatitude(), gmsAddress.getLongitude());
                addressItemsToFromGoogle.add(addressItem);
            }
            return addressItemsToFromGoogle;
        }

        private List<AddressItem> generateAddressItemList(List<AddressItem> suggestions, List<AddressItem> addressItemsFromHistory) {
            List<AddressItem> addressItems = new ArrayList<AddressItem>();

            for (AddressItem searchSuggestion : suggestions) {
                AddressItem addressItem = null;
                // Suggestions with no address text are skipped, because the address text is what
                // the dropdown shows and what getResult matches on.
                if (searchSuggestion == null || TextUtils.isEmpty(searchSuggestion.fullAddress)) {
                    continue;
                }
                boolean isDuplicate = false;
                // Only history is checked, so repeated entries within the provider's own list are
                // all kept.
                for (AddressItem item : addressItemsFromHistory) {
                    if (TextUtils.equals(searchSuggestion.fullAddress, item.fullAddress)) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate) {
                    addressItem = searchSuggestion;
                }
                if (addressItem != null) {
                    addressItems.add(addressItem);
                }
            }
            return addressItems;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Reached when performFiltering returned null for a null query.
            if (filterResults == null) {
                mCandidateAddress = null;
            } else {
                //noinspection unchecked
                mCandidateAddress = (ArrayList<AddressItem>) filterResults.values;
            }
            // Tells the attached view to re-query getCount and getView against the new list.
            notifyDataSetChanged();
        }

        private String getFullAddress(Address address) {
            if (address == null) {
                return null;
            }
            String fullAddress = "";
            // Address lines are joined with single spaces, for example "1 Main St" and
            // "Springfield" give "1 Main St Springfield". When getMaxAddressLineIndex is -1 the
            // loop does not run and the result is an empty string.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (!fullAddress.isEmpty()) {
                    fullAddress += " ";
                }
                fullAddress += address.getAddressLine(i);
            }
            return fullAddress;
        }

        // column indexes of the search history cursor
        public String getFullAddress(Cursor cursor) {
            return cursor.getString(0);
        }

        public double getLatitude(Cursor cursor) {
            // Reads column 2 for latitude and column 3 for longitude, with the address in column
            // 0; column 1 is not read. These indexes must match the column order of the cursor
            // from getSimilarItems.
            return cursor.getDouble(2);
        }

        public double getLongitude(Cursor cursor) {
            return cursor.getDouble(3);
        }
    }

    /**
     * packed inner class to contain simple address info. We only care about position and full address
     */
    public static class AddressItem {
        public String fullAddress;
        public LatLng position;
    }

    public MapContentSearchResultAdapter(Context context) {
        mContext = context;
        mCandidateAddress = new ArrayList<AddressItem>();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return mCandidateAddress == null ? 0 : mCandidateAddress.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the address string, not the AddressItem; getAddressItem gives the whole item.
        // There is no bounds check here, so an index outside the list throws.
        return mCandidateAddress == null ? null : mCandidateAddress.get(position).fullAddress;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // For an out-of-range position the recycled view is returned unchanged, which may be null.
        if (mCandidateAddress == null || position < 0 || position >= mCandidateAddress.size()) {
            return contentView;
        }
        ViewHolder holder = null;
        if (contentView == null) {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_content_view_search_dropdown, parent,
                    false);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        }
        // A newly inflated view already has its holder; a recycled view gets its holder back from
        // the tag set when it was inflated.
        holder = holder != null ? holder : (ViewHolder) contentView.getTag();
        AddressItem address = mCandidateAddress.get(position);
        holder.mText.setText(address.fullAddress);
        return contentView;
    }

    @Override
    public Filter getFilter() {
        // Each call creates a new filter, but all of them write to the same mCandidateAddress
        // through publishResults.
        return new SearchPlaceFilter();
    }

    public void insertNewSearchResult(String address, double latitude, double longitude) {
        // Null or empty addresses are not stored, which keeps blank rows out of future history
        // suggestions.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        getSearchHistoryProvider().insert(address, latitude, longitude);
    }

    public LatLng getResult(String fullAddress) {
        LatLng result = null;
        // The first candidate whose text matches exactly wins. If none matches, or the list is
        // null, the history database is queried instead.
        if (mCandidateAddress != null) {
            for (AddressItem item : mCandidateAddress) {
                if (TextUtils.equals(item.fullAddress, fullAddress)) {
                    result = item.position;
                    break;
                }
            }
        }
        if (result == null) {
            result = getSearchHistoryProvider().getItemLatLng(fullAddress);
        }
        return result;
    }

    public AddressItem getAddressItem(int position) {
        AddressItem result = null;
        // Out-of-range positions and a null list give null instead of throwing.
        if (mCandidateAddress != null && position >= 0 && position < mCandidateAddress.size()) {
            result = mCandidateAddress.get(position);
        }
        return result;
    }

    public void setSearchSuggestionProvider(InputControllerMap.SearchSuggestionProvider provider) {
        // Passing null disables the custom provider, so later filtering uses the geocoder path.
        mSearchSuggestionProvider = provider;
    }
}
