/*
 * Blocking screen shown when an update is required. It is portrait-only, ignores Back, and its
 * update button opens the upgrade link. openUpgradeLink takes the first upgrade-required alert
 * that has an action URL and opens it in an external browser. If that fails, it falls back to the
 * store's details page for a fixed package id, and if that also fails it shows a dialog that
 * cannot be cancelled.
 */
package com.prisatro.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.BaseFragmentActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.accountinfo.Alert;
import com.prisatro.corefacade.accountinfo.AlertCollection;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;

@Breadcrumb(location = UILocation.BC_NONE)
public class UpdateRequiredActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("UpdateRequiredActivity", "onCreate()");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_required);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ((Button)findViewById(R.id.update_button)).setOnClickListener(this);

        ((TextView)findViewById(R.id.message_text)).setText(getString(R.string.update_tango_message, MultiAppUtils.getInstance().getAppName()));
    }

    @Override
    public final boolean shouldEnsureOnCreateIntentHasMessage() {
        return true;
    }

    @Override
    protected void onDestroy() {
        Log.d("UpdateRequiredActivity", "onDestroy()");
        super.onDestroy();
    }
    
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.update_button) {
            openUpgradeLink(this);
        }
    }
    
    public static void openUpgradeLink(Context ctx) {
        // Stays empty when no alert qualifies, and the empty URI is still handed to the browser.
        String clientUpgradeUri =  "";

        AlertCollection alerts = AppServices.getInstance().getAlertService().getAlertCollection();
        
        // Alerts are scanned in index order, and only the first qualifying one is used.
        for (int i = 0; i < alerts.getSize(); ++i) {
            Alert alert = alerts.getItemByIndex(i);
            if(alert.isUpgradeRequired() && !TextUtils.isEmpty(alert.getActionUrl())){
                clientUpgradeUri = alert.getActionUrl();
                Log.d("UpdateRequiredActivity", "Upgrade action URI = " + clientUpgradeUri);
                break;
            }
        }

        // Any exception while opening the browser leads to the store fallback.
        try {
            BrowserOptions browserOptions = new BrowserOptions();
            browserOptions.useExternalBrowser = true;
            BrowserActivity.open(clientUpgradeUri, ctx, browserOptions);
        }
        catch(Exception e) {
            try {
                Uri marketUri = Uri.parse("market://details?id=com.prisatro.production");
                Intent intent = new Intent(Intent.ACTION_VIEW,marketUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK allows starting from a non-activity context, and NO_USER_ACTION marks
                // the switch as not user-initiated.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                ctx.startActivity(intent);    
            }
            catch(Exception ex) {
                // Last resort: a dialog that cannot be cancelled, so the user must press Continue,
                // whose handler does nothing beyond closing it.
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle(R.string.update_required_title);
                builder.setMessage(MainApplication.getInstance2().getResources().getString(R.string.update_required_message, MultiAppUtils.getInstance().getAppName()));
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.Continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }
    
    @Override
    public void onBackPressed (){
        // Do nothing. so Back Button does not work.
    }

}
