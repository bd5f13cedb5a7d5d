/*
 * Shows a scanned text that was not opened as a web address, turning web addresses, email
 * addresses and phone numbers inside it into links.
 */
package com.prisatro.app.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;

@Breadcrumb(location = UILocation.BC_QRCODE_TEXT_SCAN)
public class ScanTextResultActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.social_scan_result);
        setContentView(R.layout.scan_text_result_activity);
        // The text arrives under the "text" extra set by start.
        String text = getIntent().getStringExtra("text");
        TextView textView = (TextView) findViewById(R.id.scan_result_view);
        textView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        textView.setText(getIntent().getStringExtra("text"));
    }
    
    /**
     * Started from QrCodeScannerActivity.handleOtherResult with the raw decoded text.
     */
    public static void start(Context context, String text) {
        Intent intent = new Intent(context, ScanTextResultActivity.class);
        intent.putExtra("text", text);
        context.startActivity(intent);
    }
}
