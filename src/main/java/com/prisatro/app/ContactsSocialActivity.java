/*
 * Hosts the contacts list inside the home drawer shell. onCreate sets this screen's layout, passes
 * the content view to the base class, sets the toolbar title, marks the contacts page as selected
 * in the drawer, and puts a contacts fragment into the home content container.
 */
package com.prisatro.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.prisatro.app.home.BaseHomeIntentActivity;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.staging.R;

public class ContactsSocialActivity extends BaseHomeIntentActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ContactsSocialActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_social_activity);

        // The base class receives the content view only after setContentView has inflated it.
        onViewCreated(getContentView(), savedInstanceState);

        ((TextView) findViewById(com.facebook.R.id.title)).setText(R.string.contact_list_tab_name);

        getDrawerController().setSelectedPageId(HomeNavigationPageController.NavigationPageId.CONTACT);

        // Runs on every onCreate, including recreation, and replaces any fragment already in the
        // container with a fresh instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_content_container, getFragment()).commit();
    }

    @android.support.annotation.NonNull
    private Fragment getFragment() {
        return HomeContactsFragment.newInstance();
    }

}
