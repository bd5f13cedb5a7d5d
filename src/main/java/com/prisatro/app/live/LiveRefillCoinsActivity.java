/*
 * Coin refill screen: it inflates its layout, installs its toolbar as the action bar with the
 * title hidden, then runs the base class's setupViews, and it hands its list to the base class
 * through getRecyclerView.
 */
package com.prisatro.app.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.prisatro.app.R;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;

@Breadcrumb(location = UILocation.BC_LIVE_PURCHASE)
public class LiveRefillCoinsActivity extends GiftOffersBaseActivity {

    @Nullable
    private RecyclerView recyclerView;

    @Override
    RecyclerView getRecyclerView() {
        // Looked up lazily and cached. Before setContentView, findViewById returns null and
        // nothing is cached, so a later call retries.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) findViewById(R.id.refill_activity_recyclerView);
        }
        return recyclerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.refill_coins_activity);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.refill_toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setupViews();
    }
}
