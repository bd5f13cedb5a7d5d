/*
 * Shows a title and body taken from intent extras in a popup window with a single button that
 * cancels a notification and closes the screen.
 */
package com.prisatro.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;

@Breadcrumb(location = UILocation.BC_NONE)
public class PopupNotification extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A version mismatch is logged and the popup still opens.
            TangoApplication.getInstance().ensureInitialized();
        }
        catch (VersionMismatchException e) {
            Log.e("Tango.PopupNotification", "Initialization failed: " + e.toString());
        }
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.popup_notification);
    
        // Missing extras yield null, which TextView.setText shows as empty text.
        setHeaderAndBody(
            getIntent().getStringExtra("title"),
            getIntent().getStringExtra("body"));
        setupButtons();
    }

    private void setupButtons() {
        Button exit_btn = (Button) findViewById(R.id.popup_done_btn);
        Button later_btn = (Button)findViewById(R.id.popup_later_btn);
        exit_btn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification is cancelled by id before the popup closes.
                TangoApplication.getNotificationManager().cancel(3);
                finish();
            }
        });
        // Only the done button is shown; the later button is hidden and never gets a listener.
        exit_btn.setVisibility(View.VISIBLE);
        later_btn.setVisibility(View.GONE);
    }
    
    public void setHeaderAndBody(String headerText, String bodyText) {
    	((TextView)findViewById(R.id.popup_header_tv)).setText(headerText);
        ((TextView)findViewById(R.id.popup_body_tv)).setText(bodyText);
    }

}
