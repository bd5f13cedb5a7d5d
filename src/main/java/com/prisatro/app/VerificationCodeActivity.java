/*
 * Abstract verification-code screen with a four-character entry field, a countdown until the code
 * expires, a resend link, change-phone and support links, a progress dialog and an error dialog.
 * Subclasses start the countdown, supply the click and completion callbacks, and report results
 * through setLoading, setVerificationCode and onVerificationFailed. While the activity is resumed,
 * handler messages drive the countdown every 200 ms. When the expiry time passes, the countdown is
 * replaced by the resend link. Typing or receiving a fourth character calls onCodeComplete.
 */
package com.prisatro.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prisatro.call_base.BaseFragmentActivity;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.Log;

abstract public class VerificationCodeActivity extends BaseFragmentActivity {
    private static final String TAG = "ap";
    
    protected EditText codeInput;
    protected TextView sentToPhoneLabel;
    protected TextView resendSmsView;
    private TextView changePhoneView;    
    private TextView arrivingLabel;
    private ProgressDialog progressDialog;
    protected TextView supportView;
    /**
     * Wall-clock time in milliseconds at which the code expires. It is 0 until startCountdown, so
     * a resume before that shows the resend link at once.
     */
    private long codeExpiryTime;
    private AlertDialog errorDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_verification);
        
        final TextView titleView = (TextView) findViewById(R.id.ivr_confirmation_title);
        if (titleView != null) {
            titleView.setText(getString(R.string.ivr_confirmation_title, MultiAppUtils.getInstance().getAppName()));
        }        
        sentToPhoneLabel = (TextView) findViewById(R.id.sent_to_phone_label);
        changePhoneView = (TextView) findViewById(R.id.change_phone);
        TangoUtils.addPaintFlags(changePhoneView, Paint.UNDERLINE_TEXT_FLAG);
        changePhoneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangePhoneClicked();
            }
        });
        
        codeInput = (EditText) findViewById(R.id.verification_code_input);
        setupCodeInput();
        
        arrivingLabel = (TextView) findViewById(R.id.code_arriving_label);

        resendSmsView = (TextView) findViewById(R.id.resend_sms);
        resendSmsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onResendClicked();
            }
        });
        TangoUtils.addPaintFlags(resendSmsView, Paint.UNDERLINE_TEXT_FLAG);
        
        supportView = (TextView) findViewById(R.id.contact_tango_support);
        setupSupportLink();
    }
    
    protected abstract void onSupportClicked();
    
    protected abstract void onResendClicked();
    
    protected abstract void onChangePhoneClicked();    

    /**
     * A four-character code triggers onCodeComplete through the text watcher, and the countdown
     * stops.
     */
    public void setVerificationCode(String code) {
        codeInput.setText(code);
        stopCountdown();
    }
    
    protected abstract void onCodeComplete();
    
    private void setupCodeInput() {
        // Caps input at 4 characters, so the check below fires whenever the field holds 4
        // characters.
        codeInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (codeInput.getText().length() >= 4) {
                    onCodeComplete();
                }
            }
        });
    }
    
    /**
     * Turns input back on and closes the progress dialog before showing the reason.
     */
    public void onVerificationFailed(String reason) {
        setLoading(false);
        showErrorDialog(reason);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // The countdown stops while the activity is paused. onResume restarts it from
        // codeExpiryTime, so time spent away still counts down.
        stopCountdown();
        hideProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCountdown();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, the field takes focus and asks for the soft keyboard
        // implicitly.
        if (hasFocus) {
            codeInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
            	imm.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissErrorDialog();
    }
    
    private void dismissErrorDialog() {
        // Only a dialog that is showing is dismissed and dropped; a dialog that was already closed
        // keeps its reference until the next showErrorDialog replaces it.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }
    
    protected final void showErrorDialog(String message) {
        // Any earlier error dialog is closed first, so only one is on screen. OK also clears the
        // input for a new attempt.
        dismissErrorDialog();
        errorDialog = new AlertDialog.Builder(VerificationCodeActivity.this)
            .setTitle(R.string.verification_error_code_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    errorDialog.dismiss();
                    codeInput.setText("");
                }
            })
            .show();        
    }

    protected void setupSupportLink() {
        supportView.setMovementMethod(LinkMovementMethod.getInstance());
        supportView.setText(R.string.contact_tango_support);
        TangoUtils.addPaintFlags(supportView, Paint.UNDERLINE_TEXT_FLAG);
        supportView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSupportClicked();
            }
        });
    }
    
    protected final void setLoading(boolean isLoading) {
        if (isLoading) {
            showProgressDialog();
            codeInput.setEnabled(false);
        } else {
            hideProgressDialog();
            codeInput.setEnabled(true);
        }
    }
    
    /**
     * Each message 1 updates the label and schedules the next tick in 200 ms; any other message is
     * only logged as unhandled.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                long ms = System.currentTimeMillis();
                if (codeExpiryTime > ms) {
                    // Round to the nearest whole seconds!
                    int secs = (int) ((codeExpiryTime - ms + 500) / 1000); 
                    String timeLeft = String.format("%02d:%02d", secs / 60, secs % 60);
                    
                    arrivingLabel.setText(getResources().getString(R.string.code_arriving_in, timeLeft));
                    resendSmsView.setVisibility(View.GONE);
                    arrivingLabel.setVisibility(View.VISIBLE);
                    countdownHandler.sendEmptyMessageDelayed(1, 200);
                } else {
                    showResendButton();
                }
            } else {
                Log.e(TAG, "Got unhandled message: " + msg);
            }
        }
    };

    private void stopCountdown() {
        countdownHandler.removeMessages(1);
    }
    
    /**
     * Turns seconds into a wall-clock expiry time, e.g. 60 gives now plus 60,000 ms, then starts
     * the ticks.
     */
    protected final void startCountdown(int secondsUntilExpired) {
        codeExpiryTime = System.currentTimeMillis() + secondsUntilExpired * 1000;
        updateCountdown();
    }

    protected final void updateCountdown() {
        if (System.currentTimeMillis() > codeExpiryTime) {
            showResendButton();            
        } else {
            // Pending ticks are removed before the immediate one, so repeated calls never run two
            // tick chains. The resend link is hidden but keeps its space until the first tick sets
            // it GONE.
            resendSmsView.setVisibility(View.INVISIBLE);
            countdownHandler.removeMessages(1);
            countdownHandler.sendEmptyMessage(1);
        }
    }

    protected void showResendButton() {
        stopCountdown();
        arrivingLabel.setVisibility(View.GONE);
        resendSmsView.setVisibility(View.VISIBLE);
    }
        
    protected final void showProgressDialog() {
        // Reuses a dialog that is already open, so repeated setLoading(true) calls do not stack
        // dialogs; hideProgressDialog clears the reference.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(VerificationCodeActivity.this, "", getResources().getString(R.string.verifying_progress_dlg), true);
        }
    }
    
    protected final void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    
    /**
     * Shows the change-phone link together with the sent-to message.
     */
    protected final void showSentToPhone(String message) {
        sentToPhoneLabel.setText(message);
        sentToPhoneLabel.setVisibility(View.VISIBLE);
        changePhoneView.setVisibility(View.VISIBLE);
    }
}
