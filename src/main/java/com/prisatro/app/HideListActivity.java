/*
 * An activity whose only content is a HideListFragment.
 */
package com.prisatro.app;

import android.os.Bundle;

import com.prisatro.app.social.HideListFragment;
import com.prisatro.call_base.activity.BaseActivity;

/**
 * Shows the HideListFragment as its only content.
 */
public class HideListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after recreation the restored fragment is already there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HideListFragment()).commit();
        }
    }
}
