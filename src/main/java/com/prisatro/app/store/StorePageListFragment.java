/*
 * Store page that shows games in an inflated ListView, with an empty view for when the list has no
 * items. Subclasses provide the adapter and may add a header. A click reads the game stored in the
 * row's view tag, clears its badge and hands it to the inherited action listener.
 */
package com.prisatro.app.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.adapter.PartnerGameListAdapter;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.games.ActionLocation;
import com.prisatro.corefacade.games.SDKGame;

public abstract class StorePageListFragment extends StorePageFragment {
    protected ListView listView;
    protected TextView emptyView;
    private PartnerGameListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.store_page_list_fragment, container, false);
        listView = (ListView) v.findViewById(R.id.content_catalog_listview);
        // This runs after listView is found, so a subclass can attach header views to it here.
        onCreateHeader(inflater);
        emptyView = (TextView) v.findViewById(R.id.empty_content_catalog_view);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows without this tag, such as header views, give null and are ignored.
                final SDKGame game = (SDKGame) TangoUtils.getViewTagById(view, R.id.store_item_tag_game);

                if (game != null) {
                    // reset sdk game badge
                    if (game.hasBadge()) {
                        game.resetBadge();
                        // The adapter is refreshed so the cleared badge disappears from the row.
                        adapter.notifyDataSetChanged(); // handle badge cleared.
                    }

                    // The list's own position is passed on, so it counts any header rows in front
                    // of the items.
                    actions.onGameSelected(game, ActionLocation.List, position);
                }
            }
        });
        return v;
    }

    protected void onCreateHeader(LayoutInflater inflater) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created after onCreateView, which guarantees listView is already set.
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    protected PartnerGameListAdapter getAdapter() {
        return adapter;
    }

    protected abstract PartnerGameListAdapter createAdapter();
}
