/*
 * Reads the conversation id from the launching intent, builds a two-page pager from provider
 * lambdas, and relays scroll offsets between pages. Each page receives its position (0 or 1) at
 * creation, and onScrollChanged compares that position with the origin so the page that scrolled
 * is not moved again.
 */
package com.prisatro.app.screens.tc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.selectcontact.AddToGroupContactSelector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.call_base.InjectableActivity;

/**
 * Conversation settings: the participants page and the history page side by side, opened from the
 * conversation screen with EXTRA_CONVERSATION_ID.
 */
public class ConversationSettingsActivitySWIG extends InjectableActivity implements ScrollAwareFragment.ScrollListener {
    private String conversationId;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_settings_activity);
        conversationId = getIntent().getStringExtra("EXTRA_CONVERSATION_ID");

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // The positions passed here are what fragmentPosition is compared against in
        // onScrollChanged, so they must follow page order.
        adapter.addFragmentProvider(() -> ConversationSettingsFragment2.newInstance(conversationId, 0));
        adapter.addFragmentProvider(() -> ConversationSettingsFragment.newInstance(conversationId, 1));
        pager = (ViewPager) findViewById(R.id.conversation_settings_pager);
        pager.setAdapter(adapter);
    }

    /**
     * Opens contact selection preset to add members to this conversation; conversationId must
     * already have been read in onCreate.
     */
    public void onAddParticipantsClick(View view) {
        startActivity(SelectContactActivitySWIG.createIntent(this, AddToGroupContactSelector.class,
                AddToGroupContactSelector.createConversationArgs(conversationId)));
    }

    /** Keeps the pages that are not scrolled at the same header offset as the one that is. */
    @Override
    public void onScrollChanged(int target, int origin) {
        // getFragments lists every fragment the manager holds, so any ScrollAwareFragment attached
        // to this activity is moved, not only pager pages.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ScrollAwareFragment && ((ScrollAwareFragment) fragment).fragmentPosition != origin) {
                ((ScrollAwareFragment) fragment).scrollToTop(target);
            }
        }
    }
}
