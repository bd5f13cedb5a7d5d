/*
 * An activity whose only content is a BlockListFragment.
 */
package com.prisatro.app;

import android.os.Bundle;

import com.prisatro.app.social.BlockListFragment;
import com.prisatro.call_base.activity.BaseActivity;

/**
 * Shows the BlockListFragment as its only content.
 */
public class BlockListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so adding one again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new BlockListFragment()).commit();
        }
    }
}
