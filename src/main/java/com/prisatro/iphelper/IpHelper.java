/*
 * Collects device, network, locale, carrier and app facts, writing most of them into
 * caller-supplied byte buffers as zero-terminated UTF-8 strings through getCStr, while a few
 * getters return Java values directly. All state is static: updateContext must supply a Context
 * before any method that reaches s_appContext, and removeFromPreviousContext clears it again. The
 * user agent is cached in s_userAgent, refreshed by updateSettings, and carried across runs by
 * saveSettings and restoreSettings in private shared preferences. Device identity falls back in
 * order from the telephony device ID to Build.SERIAL to the Android ID. Most getters log or print
 * failures and leave the buffer unwritten, but getAppVersion, getBundleId and getAppId(byte[])
 * rethrow.
 */
package com.prisatro.iphelper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.prisatro.util.Log;
import com.prisatro.util.MailValidator;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class IpHelper {
    private static final String logTag = "IPHELPER";
    
    /**
     * Must run before any method that reads s_appContext, since every lookup of system services,
     * resources, preferences and packages goes through the stored Context.
     */
    public static void updateContext(Context context) {
        s_appContext = context;
    }
    
    /**
     * After this, calls that use s_appContext hit a null reference until updateContext runs again;
     * getters that catch Exception then return their defaults, while others such as saveSettings
     * throw.
     */
    public static void removeFromPreviousContext() {
        s_appContext = null;
    }
    
    /**
     * Forces a fresh WebView default user agent into the cache, replacing any value loaded by
     * restoreSettings; if the lookup fails, the previous value stays.
     */
    public static void updateSettings() {
        s_userAgent = getUserAgent(true);
    }
    
    public static void saveSettings() {
        SharedPreferences.Editor editor = s_appContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        // A null user agent removes the stored key, so a later restoreSettings finds nothing and
        // leaves the cache null.
        if (s_userAgent != null) {
            editor.putString(KEY_USER_AGENT, s_userAgent);
        }
        else {
            editor.remove(KEY_USER_AGENT);
        }
        
        // apply makes the change visible in this process at once and writes it to disk
        // asynchronously.
        editor.apply();
    }
    
    public static void restoreSettings() {
        SharedPreferences prefs = s_appContext.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // A value already cached, for example by updateSettings, wins over the stored one; the
        // stored value only fills an empty cache, and the default passed here is that same null.
        if (s_userAgent == null) {
            s_userAgent = prefs.getString(KEY_USER_AGENT, s_userAgent);
        }
    }
    
    /**
     * Packs each non-loopback IPv4 address of every interface into the buffer as four consecutive
     * bytes and returns how many were written. The buffer must hold at least four bytes. IPv6
     * addresses, whose arrays have 16 bytes, are skipped, and a SocketException is logged before
     * the count so far is returned.
     */
    public static int getLocalIpv4Address(byte[] addresses) {
        int addressCount = 0;
        try {
            Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
            while (e.hasMoreElements()) {
                NetworkInterface ni = e.nextElement();
                Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()){
                        if (inetAddress.getAddress().length == 4) {
                            addresses[addressCount * 4 + 0] = inetAddress.getAddress()[0];
                            addresses[addressCount * 4 + 1] = inetAddress.getAddress()[1];
                            addresses[addressCount * 4 + 2] =  inetAddress.getAddress()[2];
                            addresses[addressCount * 4 + 3] =  inetAddress.getAddress()[3];
                            // Example: with an 8-byte buffer, the first address gives (1+1)*4 = 8,
                            // which is not above 8, so the loop goes on; the second gives 12 > 8,
                            // and the method returns 2.
                            addressCount++;
                            
                            // stop when the next address would not fit into the buffer
                            if ((addressCount + 1) * 4 > addresses.length)
                                return addressCount;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(logTag, ex.toString());
        }
        return addressCount;
    }
    
    /**
     * Null until getDpi first runs; afterwards it holds the cached density, or 0 if that lookup
     * failed.
     */
    private static Integer sDpi = null;
    
    public static int getDpi() {
        if(sDpi == null) {
            // Setting 0 before the lookup means a failure still caches a value, so later calls
            // return 0 without trying again.
            sDpi = 0;
            try {
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) s_appContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
                // densityDpi is the display's density bucket in dots per inch, for example 480 on
                // an xxhdpi screen.
                sDpi = displayMetrics.densityDpi;
                
            } catch(Exception ex) {
                Log.e(logTag, ex.toString());
            }
        }
        
        return sDpi;
    }
    
    public static int getScreenWidth(){
        int width = 0;
        try{
            // Pixel width from the application's current display metrics; 0 when the context is
            // missing or the lookup throws.
            width = s_appContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        } catch(Exception ex) {
            Log.e(logTag, ex.toString());
        }
        
        return width;
    }
    
    public static int getScreenHeight(){
        int height = 0;
        try{
            height = s_appContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels;

        } catch(Exception ex) {
            Log.e(logTag, ex.toString());
        }
        
        return height;
    }

    public static void getDevName(byte[] str){
        // Example: model "X1" and product "y1" give "X1_y1".
        String devName = Build.MODEL + "_" + Build.PRODUCT;
        try{
            getCStr(str, devName);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void getOsVersion(byte[] str){
        String os = Build.VERSION.RELEASE;
        try{
            getCStr(str, os);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Writes the Wi-Fi MAC address from the current connection info; when the manager or info is
     * null, or the address is empty, dest is left as it was.
     */
    public static void getMACAddr(byte[] dest) {
        Log.v(logTag, "getMACAddr");
        String macaddr = "";
        WifiManager wm = (WifiManager)s_appContext.getSystemService(Context.WIFI_SERVICE);
        if (wm!=null && wm.getConnectionInfo()!=null) {
            try{
                macaddr = wm.getConnectionInfo().getMacAddress();
            } catch(NullPointerException npe) {
                macaddr = "";
            }

            if (!TextUtils.isEmpty(macaddr)) {
                try{
                    getCStr(dest, macaddr);
                } catch (Exception ex) {
                    Log.e(logTag, "Error performing getCStr: ", ex);
                }
            }
        }
    }

    /**
     * Writes Settings.Secure.ANDROID_ID; a null or empty value, or a failed copy, only logs and
     * leaves dest as it was.
     */
    public static void getAndroidID(byte[] dest) {
        Log.v(logTag, "getAndroidID");

        String androidId = Settings.Secure.getString(
                s_appContext.getContentResolver(), 
                Settings.Secure.ANDROID_ID); 
        if (androidId != null && androidId.length() > 0) {
            try{
                getCStr(dest, androidId);
                return;
            } catch (Exception ex) {
                Log.e(logTag, "Error performing getCStr: ", ex);
            }
        }

        Log.e(logTag, "Unable to retrieve a valid Android id");
    }

    /**
     * Writes the telephony device ID when it is non-empty and not "0"; otherwise dest is
     * untouched, which getDevID detects by checking dest[0]. Without permission, the
     * SecurityException path writes the Android ID instead.
     */
    public static void getAndroidDeviceID(byte[] dest) {
        Log.v(logTag, "getAndroidDeviceID");

        final TelephonyManager telephonyManager = (TelephonyManager) s_appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                String deviceID = telephonyManager.getDeviceId();
                if (deviceID != null 
                		&& deviceID.length() > 0 
                		&& !"0".equals(deviceID)
                		) {
                    getCStr(dest, deviceID);
                    return;
                }
            } catch (SecurityException ex) {
                Log.e(logTag, "Error performing getDeviceId:", ex);

                // If the Android ID is written here, getDevID sees a non-zero first byte and
                // stops, so the build serial is not tried in this case.
                getAndroidID(dest);
            } catch (Exception ex) {
                Log.e(logTag, "Error performing getCStr: ", ex);
            }
        }
    }
    
    /**
     * Writes the supported ABIs joined by '|', for example "arm64-v8a|armeabi-v7a|armeabi". From
     * Lollipop on they come from SUPPORTED_ABIS, and before that from CPU_ABI and CPU_ABI2.
     */
    public static void getAndroidCpuAbi(byte[] dest) {
       Log.v(logTag, "getAndroidCpuAbi");

       String cpuAbiInfo = new String();      

       String[] supported_abis;
       final int sdkInt = Build.VERSION.SDK_INT;

       if ((sdkInt >= Build.VERSION_CODES.LOLLIPOP) && (Build.SUPPORTED_ABIS.length > 0)) {
           supported_abis = Build.SUPPORTED_ABIS;
       } else {
           supported_abis = new String[] { Build.CPU_ABI, Build.CPU_ABI2 };
       }

       for (String abi : supported_abis) {
           // A bar is added only once something has been appended, so the result never starts with
           // a separator.
           if (cpuAbiInfo.length() > 0) {
               cpuAbiInfo += '|';
           }
           cpuAbiInfo += abi;
       }

       try{
           if (cpuAbiInfo.length() > 0) {
               getCStr(dest, cpuAbiInfo);
           }
       } catch (Exception ex) {
           Log.e(logTag, "Error performing getCStr: ", ex);
       }
    }  

    /**
     * Fills dest with the first identifier found: the telephony device ID, then Build.SERIAL, then
     * the Android ID. It relies on dest[0] being 0 on entry, as in a newly allocated array,
     * because an unwritten buffer is recognised by that byte.
     */
    public static void getDevID(byte[] dest) {
        Log.v(logTag, "getDevID");

        final int sdkInt=Build.VERSION.SDK_INT;
        
        getAndroidDeviceID(dest);
        // getAndroidDeviceID either writes a terminated string or leaves dest alone, so a non-zero
        // first byte means an ID, or its Android ID fallback, was stored.
        if (dest[0] != 0) {
            return;
        }
        
        
        try {
            // Build.SERIAL is read by reflection, and Field.get ignores its argument for a static
            // field. Any failure, including a missing field, is logged, and the Android ID is used
            // instead.
            Class<?> c = Class.forName("android.os.Build");
            Field serial = c.getField("SERIAL");
            String buildSerial = (String)serial.get(serial);
            if (buildSerial != null && buildSerial.length() > 0) {
                try{
                    getCStr(dest, buildSerial);
                    return;
                } catch (Exception ex) {
                    Log.e(logTag, "Error performing getCStr: ", ex);
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "Unable to get build serial information");
        }

        // Last resort; if the Android ID is also unavailable, dest keeps whatever it held.
        getAndroidID(dest);
    }

    /**
     * Returns the ID from getDevID, cut at its terminator and Base64-encoded without line breaks,
     * so "abc" becomes "YWJj"; returns null if any step throws. The 256-byte buffer caps the ID at
     * 255 UTF-8 bytes.
     */
    public static String getDevIDBase64(){
        String devIDBase64 = null;
        try{
            byte[] devID = new byte[256];

            getDevID(devID);
            devIDBase64 = Base64.encodeToString(getString(devID).getBytes(), Base64.NO_WRAP);
        }catch (Exception ex) {
            Log.e(logTag, "Error performing getString: ", ex);
        }

        return devIDBase64;
    }

    /**
     * Upper-cases the network country ISO code, so "us" becomes "US"; a missing service or any
     * other failure leaves dest unwritten.
     */
    public static void getNetworkCountryCode(byte[] dest){
        try{
            TelephonyManager manager = (TelephonyManager)s_appContext.getSystemService(Context.TELEPHONY_SERVICE);
            getCStr(dest, manager.getNetworkCountryIso().toUpperCase());
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    public static void getSIMCountryCode(byte[] dest){
        try{
            TelephonyManager manager = (TelephonyManager)s_appContext.getSystemService(Context.TELEPHONY_SERVICE);
            getCStr(dest, manager.getSimCountryIso().toUpperCase());
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public static void getLocaleCountryCode(byte[] dest){
        try{
            getCStr(dest, Locale.getDefault().getCountry().toUpperCase());
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    public static void getLanguageCode(byte[] dest){
        try{
            getCStr(dest, Locale.getDefault().getLanguage());
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Writes the SIM operator code when the SIM is ready and an empty string when it is not.
     * Splitting at index 3 and rejoining gives the same text, so "310260" becomes "310" plus
     * "260". A code shorter than three characters throws and is caught, leaving dest as it was, as
     * does a null code.
     */
    public static void getCarrierInfo(byte[] dest) {
        try {
            TelephonyManager manager = (TelephonyManager)s_appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                String mccmnc = manager.getSimOperator();
                
                if(null != mccmnc){
                    String mcc = mccmnc.substring(0, 3);
                    String mnc = mccmnc.substring(3);
                    getCStr(dest, mcc+mnc);
                }
            } else {
                getCStr(dest, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void getCarrierPhoneNumber(byte[] dest) {
        try {
            TelephonyManager manager = (TelephonyManager)s_appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String phoneNumber = "";
            // A null manager and a null number both end as an empty string, so dest gets a
            // terminator unless the copy fails.
            if (manager != null)
            {
                // getLine1Number() can return null.
                phoneNumber = manager.getLine1Number();
            }
            if (phoneNumber == null)
            {
                phoneNumber = "";
            }
            getCStr(dest, phoneNumber);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Example: language "en" and country "GB" give "en_GB"; with no country, the result ends in
     * "_".
     */
    public static void getLocale(byte[] dest){
        try{
            getCStr(dest, Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Copies str as UTF-8 into dest, truncating to dest.length - 1 bytes so the terminating zero
     * always fits; a dest of length 4 and "abcdef" give 'a','b','c',0. A zero-length dest throws
     * ArrayIndexOutOfBoundsException at the terminator, and a null str throws
     * NullPointerException; callers catch these.
     */
    private static void getCStr(byte[] dest, String str) throws Exception {
        byte[] strBytes = str.getBytes("UTF-8");

        int i, bytesToCopy = strBytes.length;
        for (i = 0; i < bytesToCopy && i < dest.length - 1; i++) {
            dest[i] = strBytes[i];
        }

        dest[i] = 0;
    }

    /**
     * Reads bytes up to the first zero, or the whole array if there is none, and decodes them as
     * UTF-8; {0x61,0x62,0,0x63} gives "ab".
     */
    private static String getString(byte[] cStr)throws Exception {
        int i = 0;
        for (i = 0; i < cStr.length; i++) {
            if (cStr[i] == 0) {
                break;
            }
        }
        return new String(cStr, 0, i, "UTF-8");
    }


    /** Returns whether the SIM is ready and the device is SMS Capable.
     *  Note: SMS may still not work if it requires an Activation, and we do
     *        not check for this.
     *  @return true if SMS is supported. */
    public static boolean isTelephonyAndSMSCapable() {
        TelephonyManager tm = (TelephonyManager)s_appContext.getSystemService(Context.TELEPHONY_SERVICE);
        boolean ready = (tm.getSimState() == TelephonyManager.SIM_STATE_READY);

        return ready && isSMSCapable();
    }

    /** Returns whether the device is Telephony Capable.
     *  But it may not be SMS capable.
     *  @return true if voice calls are supported. */
    public static boolean isTelephonyCapable() {
        TelephonyManager tm = (TelephonyManager)s_appContext.getSystemService(Context.TELEPHONY_SERVICE);
        
        final PackageManager packageManager  = s_appContext.getPackageManager();
        // An empty tel: URI is enough to ask which activities would handle a call, because the
        // query needs no real number.
        final Uri dummyTelephnoumber = Uri.parse("tel:");
        final List<ResolveInfo> list = packageManager.queryIntentActivities( new Intent(android.content.Intent.ACTION_CALL, dummyTelephnoumber), PackageManager.MATCH_DEFAULT_ONLY);
        
        // Needs both an activity that handles calls and a phone type other than PHONE_TYPE_NONE;
        // the first test alone does not prove there is a radio.
        return (! list.isEmpty()) && (tm != null) && (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
    }

    /** Returns whether the device is SMS Capable.
     *  @return true if sending SMS is supported. */
    public static boolean isSMSCapable() {
        final PackageManager packageManager  = s_appContext.getPackageManager();
        final Uri dummyNumber = Uri.parse("smsto:");

        // MATCH_DEFAULT_ONLY limits the query to activities in the default category, which a plain
        // startActivity could launch.
        final List<ResolveInfo> list = packageManager.queryIntentActivities( new Intent(android.content.Intent.ACTION_SENDTO, dummyNumber), PackageManager.MATCH_DEFAULT_ONLY);
        return (! list.isEmpty());
    }
    
    /**
     * Returns false only when the translator check found a match and the system is below Lollipop.
     */
    public static boolean isWebRTCStackSupported() {

        final int sdkInt = Build.VERSION.SDK_INT;
        return (!IpHelper.s_isHoudiniTraslatorDetected) || (sdkInt >= Build.VERSION_CODES.LOLLIPOP);

    }
    
    /**
     * Runs once at class load through the static field initialiser. It reports a match only when
     * one line of /proc/cpuinfo contains "placeholder" and another has "CPU implementer" together
     * with "0x69". A read error keeps whatever was found before it, so a failed open yields false.
     */
    private static boolean detectHoudiniTranslator(){
        boolean foundPlaceHolder = false;
        boolean foundImpl = false;
        FileReader in = null;
        BufferedReader en = null;
        try{
            in = new FileReader("/proc/cpuinfo");
            en = new BufferedReader(in);
        
            String line;
            while((line = en.readLine()) != null) {
                if(line.contains("placeholder")) {
                    foundPlaceHolder = true;
                } else if (line.contains("CPU implementer") && line.contains("0x69")) {
                    foundImpl = true;
                }
            }
        } catch (IOException e) {
            //do nothing
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps, so the second close
            // has no further effect.
            if (en != null) {
                try {
                    en.close();
                } catch (IOException e) {
                    //do nothing
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    //do nothing
                }
            }
        }
    
        boolean detected = (foundPlaceHolder && foundImpl);
    
        Log.i(logTag, "Is Houdini Translator detected: " + (detected ? "yes" : "no"));
    
        return detected;
    }
    
    /**
     * Returns the cached user agent, asking WebSettings for the default only when forced or when
     * nothing is cached. If that lookup throws, the old value, possibly null, is kept and
     * returned.
     */
    public static String getUserAgent(boolean forced) {
        if(forced || s_userAgent == null) {
            String userAgent = s_userAgent;
            
            try {
                userAgent = WebSettings.getDefaultUserAgent(s_appContext);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            
            s_userAgent = userAgent;
        }
                
        return s_userAgent;
    }
    
    public static void getUserAgent(byte[] dest) {
        // A null user agent makes getCStr throw; the exception is printed and dest is left
        // unwritten.
        String userAgent = getUserAgent(false);
        try{
            getCStr(dest, userAgent);
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public static boolean isSmartPhone() {
        // Small and normal layouts count as a phone, and so does an undefined size, whose value 0
        // is below SCREENLAYOUT_SIZE_LARGE; large and xlarge layouts do not.
        return (s_appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    /**
     * Looks up the version name once and caches it in sPackageVersion; lookup and copy failures
     * are printed and rethrown. A failed lookup leaves the cache null, so the next call tries
     * again.
     */
    public static void getAppVersion(byte[] dest) throws Exception {
        if (sPackageVersion == null) {
            try {
                PackageInfo pInfo = s_appContext.getPackageManager().getPackageInfo(s_appContext.getPackageName(), 0);
                sPackageVersion = pInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
        try {
            getCStr(dest, sPackageVersion);
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
        
    }
    
    public static void getBundleId(byte[] dest) throws Exception {
        try {
            getCStr(dest, s_appContext.getPackageName());
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    /**
     * Returns this app's manifest meta-data, which is null when the app declares none or the
     * package is not found.
     */
    private static Bundle getMetaDataFromAppContext() {
        try {
            return s_appContext.getPackageManager().getApplicationInfo(
                s_appContext.getPackageName(),
                PackageManager.GET_META_DATA
                ).metaData;
            
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, "getAppId: cannot get metadata: could not find package '" + s_appContext.getPackageName() + "'");
            return null;
        }
    }

    /**
     * Helper function to get the APP ID from the package 
     */
    public static String getAppId() {
        Bundle metaData = getMetaDataFromAppContext();
        if (metaData != null) {
            // Bundle.getString returns null when the key is missing or its value is not a string.
            return metaData.getString("tango_sdk_app_id");
        } else {
            return null;
        }
    }

    /**
     * Get the APP ID from the package. Write the value to dest.
     */
    public static void getAppId(byte[] dest) throws Exception {
        String appId = getAppId();
        try {
            // A missing ID is written as an empty string, so dest still ends up terminated.
            getCStr(dest, (appId != null) ? appId : "");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    public static void getManufacturer(byte[] dest) {
        String manufacturer = Build.MANUFACTURER;
        try{
            getCStr(dest, manufacturer);
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    public static void getModel(byte[] dest) {
        String model = Build.MODEL;
        try{
            getCStr(dest, model);
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }  
    
    /**
     * Writes the name of the first "com.google" account that passes MailValidator.isValid; with no
     * such account, or if listing fails, for example without permission, dest is left as it was.
     */
    public static void getAccountEmail(byte[]dest){
        Log.v(logTag, "getAccountEmail");
        try{
            AccountManager manager = AccountManager.get(s_appContext);
            Account[] accounts = manager.getAccountsByType("com.google");
            for (Account account : accounts) {
                if (MailValidator.isValid(account.name)){
                    getCStr(dest, account.name);
                    return;
                }
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public static boolean needPersistentConnection() {
        return false;
    }

    /**
     * The class's fully qualified name serves as the preferences file, which saveSettings and
     * restoreSettings open in private mode.
     */
    private static final String PREFS_FILE = IpHelper.class.getName();
    private static final String KEY_USER_AGENT = "userAgent";
    /**
     * Set by updateContext and shared by every method that needs system services or package data.
     */
    private static Context s_appContext;
    private static String s_userAgent;
    /**
     * Static initialisers run in textual order when the class loads, so /proc/cpuinfo is read
     * once, before any method here runs.
     */
    private static boolean s_isHoudiniTraslatorDetected  = IpHelper.detectHoudiniTranslator();
    /**
     * Cache for getAppVersion; null until the first successful lookup.
     */
    private static String sPackageVersion = null;
}
