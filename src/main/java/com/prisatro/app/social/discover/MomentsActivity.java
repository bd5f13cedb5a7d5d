/*
 * Hosts the Moments screen as a standalone home activity. start launches it, and onCreate installs
 * the layout and an optional toolbar before handing the content view to onViewCreated. The Up
 * button goes through the same back handling as the system back key.
 */
package com.prisatro.app.social.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.prisatro.app.R;
import com.prisatro.app.home.BaseHomeActivity;
import com.prisatro.call_base.TangoApplication;

public class MomentsActivity extends BaseHomeActivity {

    public static void start(@NonNull final Context context) {
        Intent intent = new Intent(context, MomentsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moments_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        onViewCreated(getContentView(), savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(super.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The base class gets the first chance to consume back. Otherwise the activity finishes
        // itself and reports this to the application, and only an activity that is already
        // finishing falls through to the default behaviour.
        if (handleBackPress()) {
            return;
        }

        if (!isFinishing()) {
            finish();
            TangoApplication.getInstance().onActivityFinished(this, false);
        } else {
            super.onBackPressed();
        }
    }

    public String getTabId() {
        return "fun_post";
    }
}
