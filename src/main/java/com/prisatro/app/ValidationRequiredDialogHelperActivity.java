/*
 * Passes verification parameters from its launch intent to a VerificationRequiredDialogFragment
 * shown over it. onCreate copies the four extras into fields. onPostResume shows the dialog with
 * the same values as arguments, unless a fragment with its tag already exists.
 */
package com.prisatro.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;

@Breadcrumb(location = UILocation.BC_NONE)
public class ValidationRequiredDialogHelperActivity extends FragmentActivity {

    private String phoneNumber;
    private boolean editInRegisterActivity;
    private boolean leftButtonCancel;
    private boolean preferAccountKit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A missing number stays null, and missing boolean extras default to false.
        this.phoneNumber = getIntent().getStringExtra("extra_number");
        this.editInRegisterActivity = getIntent().getBooleanExtra("edit_in_register_activity", false);
        this.leftButtonCancel = getIntent().getBooleanExtra("extra_left_button_cancel", false);
        this.preferAccountKit = getIntent().getBooleanExtra("extra_prefer_account_kit", false); 
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        
        // The tag check keeps later resumes from stacking a second dialog, including after
        // recreation, when the fragment manager brings back the earlier fragment.
        if (supportFragmentManager.findFragmentByTag("ValidationRequiredDialog") == null) {
            VerificationRequiredDialogFragment dialog = new VerificationRequiredDialogFragment();
            Bundle args = new Bundle();
            args.putString("extra_number", this.phoneNumber);
            args.putBoolean("edit_in_register_activity", this.editInRegisterActivity);
            args.putBoolean("extra_left_button_cancel", this.leftButtonCancel);
            args.putBoolean("extra_prefer_account_kit", this.preferAccountKit); 
            dialog.setArguments(args);
            dialog.show(supportFragmentManager, "ValidationRequiredDialog");
        }
    }
}
