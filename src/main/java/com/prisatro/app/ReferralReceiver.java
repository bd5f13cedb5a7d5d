/*
 * Receives the install-referrer broadcast, decodes and splits the referrer string into key/value
 * pairs, logs the raw referrer, and saves the five UTM parameters to shared preferences. If the
 * extras fail to unparcel, the action does not match, the referrer is missing or empty, or
 * decoding fails, it logs and returns without saving anything.
 */
package com.prisatro.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.logger.HttpFeedbackLogger;
import com.prisatro.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ReferralReceiver extends BroadcastReceiver {

    private static final String TAG = "ReferralReceiver";
    private static final String INSTALL_REFERRER_INTENT = "com.android.vending.INSTALL_REFERRER";
    /**
     * These are the only keys that saveReferralParams writes, and every other parsed key is
     * dropped.
     */
    private static final String[] UTM_KEYS = { "utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign" };

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.d(TAG, "ReferralReceiver.onReceive() begin");
            TangoApplication.getInstance().ensureInitialized();

            // reading the extras unparcels them, so a malformed bundle fails inside this try
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The argument does not matter here; the call is made for its side effect.
                extras.containsKey(null);
            } 
            
        } catch (Exception ex) {
            Log.d(TAG, "ReferralReceiver.onReceive() getExtras exception:" + ex.getMessage());
            return;
        }

        Map<String, String> map = new HashMap<>();

        if (!intent.getAction().equals(INSTALL_REFERRER_INTENT)) {
            Log.d(TAG, "INSTALL_REFERRER action error");
            return;
        }
        
        String referrer = intent.getStringExtra("referrer");

        if (referrer == null || referrer.length() == 0) {
            Log.d(TAG, "referrer string empty");
            return;
        }
        
        try {
            // The whole string is decoded before it is split, so "utm_source%3Da%26utm_term%3Db"
            // becomes "utm_source=a&utm_term=b" and yields two pairs.
            referrer = URLDecoder.decode(referrer, "UTF-8");
        } 
        catch(UnsupportedEncodingException | IllegalArgumentException ex) {
            Log.d(TAG, "referrer decode error:" + ex.getMessage());
            return;
        }
        
        String[] rparams = referrer.split("&");
        
        
        for(String param : rparams) {            
            // Only the first two parts are kept: "k=a=b" stores "a", and "k" alone stores an empty
            // string. A repeated key keeps its last value.
            String[] keyval = param.split("=");            
            if (keyval.length > 1) {
                map.put(keyval[0], keyval[1]);
            } else {
                map.put(param, "");
            }
        }
               
        HttpFeedbackLogger logger = AppServices.getInstance().getHttpCoreLogger();
        if (logger != null) {
            Log.d(TAG, "ReferralReceiver logged referrer:" + referrer);
            logger.logUIEvent("INSTALL_REFERRER", referrer);
        }
        
        saveReferralParams(context,  map);
    }

    public static void saveReferralParams(Context context, Map<String,String> map) {

        // save the utm parameters to shared preferences
        SharedPreferences sharedPrefs = context.getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        
        // Keys that are absent from the map are skipped, so values saved earlier for them stay in
        // place.
        for (String value: UTM_KEYS) {
            String val = map.get(value);
            if (val != null) {
                editor.putString(value, val);
            }
        }

        // apply writes asynchronously, so onReceive can return before the preferences reach disk.
        editor.apply();
    }    
}
