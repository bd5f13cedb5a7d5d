/*
 * Gathers static helpers for the app's screens and call code. They open store pages, choosers and
 * SMS intents; show and hide the soft keyboard; animate, tag and look up views; find a fragment's
 * host; convert between Java collections and the core's StringVector and LongQueue; and copy
 * assets or unzip archives. The class's mutable static state is small: cached production and
 * debuggable flags, a Maps availability check with its pending listener set, and the last click
 * time. Registration, GCM and Maps flags are stored in a private SharedPreferences file named
 * after the log tag. Nested types provide a lazily refreshed value, an SMS send callback with a
 * timeout, and a weak view re-enabler.
 */
package com.prisatro.call_base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.util.LongQueue;
import com.prisatro.call_base.util.function.Transformer;
import com.prisatro.contacts.ContactStore;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.util.PhoneTypeEnum;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.telephony.Telephony;
import com.prisatro.util.Log;
import com.prisatro.util.MailValidator;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import me.tango.android.utils.ContextUtils;

/**
 * Declared final, and every member is static or a nested type, so callers use it only through
 * static calls.
 */
public final class TangoUtils {
    /**
     * Besides tagging log lines, this string names the private SharedPreferences file that holds
     * the registration, GCM and Maps flags, so changing it would make those methods read a fresh,
     * empty file.
     */
    private static final String TAG = "Tango.Utils";

    /**
     * Builds a two-entry event: the social event type key maps to the upload-photo key, and the
     * upload-photo key maps to the given source. The event is then handed to the core logger as a
     * UI event.
     */
    public static void logUploadPhotoEvent(String source) {
        KeyValueCollection eventInfo = KeyValueCollection.create();
        eventInfo.add(logger.getSocial_event_type(), logger.getSocial_event_key_upload_photo());
        eventInfo.add(logger.getSocial_event_key_upload_photo(), source);
        AppServices.getInstance().getCoreLogger().logUIEvent(eventInfo);
    }

    /**
     * Only still photos produce a take-photo event; when isVideo is true nothing is logged.
     */
    public static void logTakePhoto2(boolean isVideo) {
        if (!isVideo) {
            AppServices.getInstance().getCoreLogger().logTakePhoto();
        }
    }

    /**
     * Only BitmapDrawable content is recycled; any other drawable, or an empty view, is left
     * untouched.
     */
    public static void recycleImageViewBitmap(ImageView iv) {
        Drawable d = iv.getDrawable();

        if (d != null && d instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();

            if (bitmap != null) {
                bitmap.recycle();
            }

            // The view is cleared after recycling so it never tries to draw the recycled bitmap,
            // which would throw on the next draw.
            iv.setImageBitmap(null);
        }
    }

    public static void openTangoMarket(Context context) {
        // Opens this app's own listing, with the URL from the tango_url string resource as the web
        // fallback.
        openMarketOrUrl(context, context.getPackageName(), context.getString(R.string.tango_url));
    }

    public static void openPlayStoreListing(Context context, @NonNull String packageName) {
        openMarketOrUrl(context, packageName,"https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * Tries up to two targets in order: first the market: URI for the package, then the web URL.
     * If no activity handles either, it shows the cannot-install toast. FLAG_ACTIVITY_NEW_TASK is
     * set on both because the context may not be an Activity, and starting an activity from a
     * non-Activity context without that flag throws.
     */
    private static void openMarketOrUrl(Context context, @NonNull String packageName, @NonNull String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Log.e(TAG, "", anfe);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "", e);
                Toast.makeText(context, R.string.cannot_install_app, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A null package name, or a package with no launch intent (not installed, or no launcher
     * activity), is silently ignored.
     */
    public static void launchPackage(Context context, String packageName) {

        if (packageName != null) {
            Intent started = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (started != null) {
                started.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(started);
            }
        }
    }

    /**
     * Resolves the activities that can handle baseIntent and lets intentFactory turn them into
     * targeted intents. The first returned intent becomes the chooser's main target and the rest
     * become EXTRA_INITIAL_INTENTS. For example, a factory returning [A, B, C] yields a chooser
     * wrapping A with B and C as extra choices. The returned list is mutated by remove(0), so the
     * factory must return a modifiable list.
     */
    public static void startFilteredChooser(Intent baseIntent, Context context, String title, Transformer<List<ResolveInfo>, List<Intent>> intentFactory) {
        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> resolvedInfo = pm.queryIntentActivities(baseIntent, 0);

        List<Intent> intentList = intentFactory.apply(resolvedInfo);
        if (intentList.size() > 0) {
            // remove(0) both takes the main target and leaves only the extra targets in intentList
            // for the array built below.
            Intent intent = Intent.createChooser(intentList.remove(0), title);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
            if (intent.resolveActivity(pm) != null) {
                context.startActivity(intent);
            } else {
                Log.w(TAG, "No activity found for: " + Intent.ACTION_CHOOSER);
            }
        } else {
            Log.i(TAG, "No intent found for: " + baseIntent);
        }
    }

    public static String getFilePath(String path, String file) {
        // A relative parent path is resolved against the process working directory by
        // getAbsolutePath.
        return new File(path, file).getAbsolutePath();
    }

    @SafeVarargs
    public static <T> List<T> listOf(final T... ts) {
        final List<T> result = new ArrayList<>(ts.length);

        Collections.addAll(result, ts);

        return result;
    }

    /**
     * Acquire the wakelock for the give context in order to keep the CPU active to perform an operation.
     *
     * @param ctx     The context to acquire the wakelock for.
     * @param timeout The amount of time in milliseconds to keep the wakelock active.
     * @param tag     A tag to be used for identifying this wakelock (useful for debugging).
     * @return The acquired wakelock or null in case no wakelock was acquired.
     */
    @Nullable
    public static PowerManager.WakeLock acquireWakeLock(Context ctx, long timeout, String tag) {
        // PARTIAL_WAKE_LOCK keeps only the CPU running; the screen may still turn off. Because
        // acquire is given a timeout, the lock releases itself after timeout milliseconds even if
        // the caller never releases it.
        PowerManager.WakeLock acquiredLock = null;
        try {
            PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                acquiredLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
                if (acquiredLock != null) {
                    acquiredLock.acquire(timeout);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error in trying to acquire wake lock", e);
        }
        return acquiredLock;
    }

    public static boolean isValidMail(String input) {
        return MailValidator.isValid(input);
    }

    // Looks up a string resource by its name.
    // Returns the name itself when no such string resource exists.
    public static String getStringByName(Context context, String stringName) {
        // getIdentifier returns 0 when no resource matches. For example, asking for
        // "welcome_title" when no such string exists logs a warning and returns "welcome_title"
        // itself.
        int resId = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
        if (resId == 0) {
            Log.w(TAG, "String [" + stringName + "] not found in resource.");
            return stringName;
        }
        String resStr = context.getResources().getString(resId);

        if (resStr != null) {
            return resStr;
        } else {
            return stringName;
        }
    }

    /**
     * Stored in the TAG-named preferences file; nothing shown here ever resets it to false.
     */
    private static final String KEY_REGISTRATION_SUBMITTED = "Tango.Registration.Submitted";

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences are updated at once, so
     * isRegistrationSubmitted returns true right after this call in the same process.
     */
    public static void setRegistrationSubmitted(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        Log.v(TAG, "Set " + KEY_REGISTRATION_SUBMITTED + " as true");
        sharedPreferences.edit().putBoolean(KEY_REGISTRATION_SUBMITTED, true).apply();
    }

    /**
     * Defaults to false when the flag has never been written.
     */
    public static boolean isRegistrationSubmitted(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        boolean ret = sharedPreferences.getBoolean(KEY_REGISTRATION_SUBMITTED, false);
        Log.v(TAG, "Read " + KEY_REGISTRATION_SUBMITTED + " as " + ret);
        return ret;
    }

    /**
     * The key must keep its exact spelling; altering it would make isGcmRegistered read false for
     * users who already stored the old key.
     */
    private static final String KEY_GCM_REGISTERRED_MARKER = "Tango.GCM.Registerred";
    public static void setGcmRegistered(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        Log.v(TAG, "Set " + KEY_GCM_REGISTERRED_MARKER + " as true");
        sharedPreferences.edit().putBoolean(KEY_GCM_REGISTERRED_MARKER, true).apply();

    }

    /**
     * Reads the same preferences file as setGcmRegistered and defaults to false when the marker
     * was never written.
     */
    public static boolean isGcmRegistered(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        boolean ret = sharedPreferences.getBoolean(KEY_GCM_REGISTERRED_MARKER, false);
        Log.v(TAG, "Read " + KEY_GCM_REGISTERRED_MARKER + " as " + ret);
        return ret;
    }


    /**
     * Pick which one of the arguments should be used as displayName for Contact
     * or other purposes. It resolves displayName
     * with following priority:
     * 1. Use displayName
     * 2. Use firstName and lastName in order: {first, last} or {last, first}
     * 3. Use phoneValue as displayName
     * 4. Use email as displayName
     * 5. Use "Unknown" as displayName if all params are null/empty */
    public static String pickDisplayName(String displayName, String firstName, String lastName,
            String phoneValue, String email) {
        // Worked cases: an empty displayName with "Ann" and "Lee" gives "Ann Lee" when the phone's
        // contact order is PRIMARY and "Lee Ann" otherwise. "Ann" with an empty last name gives
        // "Ann". Empty names fall through to the phone value, then the email, then the localized
        // unknown-contact string. TextUtils.isEmpty treats null and "" alike, so null inputs never
        // reach string concatenation.
        String result;

        if (TextUtils.isEmpty(displayName)) {
            if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                if (!TextUtils.isEmpty(phoneValue)) {
                    result = phoneValue;
                } else if (!TextUtils.isEmpty(email)) {
                    result = email;
                } else {
                    result = TangoApplication.getInstance().getString(R.string.tc_contact_name_unknown);
                }
            } else if (TextUtils.isEmpty(firstName)) {
                result = lastName;
            } else if (TextUtils.isEmpty(lastName)) {
                result = firstName;
            } else {
                // The device's contact order setting is read only in the case where both name
                // parts are present and must be joined.
                ContactStore.ContactOrderPair contactOrderPair = ContactStore.ContactOrderPair.getFromPhone(
                        TangoApplication.getInstance().getApplicationContext());
                if (contactOrderPair.getDisplayOrder() == ContactStore.ContactOrderPair.ContactOrder.PRIMARY) {
                    result = firstName + " " + lastName;
                } else {
                    result = lastName + " " + firstName;
                }
            }
        } else {
            result = displayName;
        }
        return result;
    }

    /**
     * Probes with an smsto: URI that has no number. Through isIntentAvailable, only
     * default-category handlers count.
     */
    public static boolean isSmsAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("smsto:"));

        return isIntentAvailable(context, intent);
    }

    /**
     * Uses a mailto SENDTO probe to find which packages handle email; the probe's recipient only
     * drives that lookup and is never sent. It then builds one copy of base per package, so base
     * itself is not changed. With handlers X, Y and Z, the chooser wraps the copy for Z (the last
     * one) and offers X and Y as initial intents. With no handler, it falls back to a plain
     * chooser over base.
     */
    public static Intent createMailChooserIntent(Intent base, CharSequence title) {
        List<Intent> mailIntents = new Stack<>();

        Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@domain.com", null));
        PackageManager pk = TangoApplication.getInstance().getApplicationContext().getPackageManager();
        List<ResolveInfo> mailApps = pk.queryIntentActivities(mailIntent, 0);
        for (ResolveInfo resolveInfo : mailApps) {
            Intent intent = new Intent(base);
            intent.setPackage(resolveInfo.activityInfo.packageName);
            mailIntents.add(intent);
        }

        if (!mailIntents.isEmpty()) {
            // Removing the last element before building the array keeps the main target from also
            // appearing among the initial intents.
            Intent intent = Intent.createChooser(mailIntents.remove(mailIntents.size() - 1), title);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, mailIntents.toArray(new Parcelable[mailIntents.size()]));
            return intent;
        }

        return Intent.createChooser(base, title);
    }

    /**
     * Counts only activities declaring CATEGORY_DEFAULT, which are the ones startActivity would
     * consider for an implicit intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return hasResolvableActivity(context, intent, true);
    }

    public static boolean hasResolvableActivity(Context context, Intent intent, boolean defaultOnly) {
        // With defaultOnly false the flag is 0, so activities without CATEGORY_DEFAULT also count.
        // That can report an intent as resolvable even when a plain startActivity would not find a
        // handler.
        int defaultFlag = defaultOnly ? PackageManager.MATCH_DEFAULT_ONLY : 0;
        return context.getPackageManager().queryIntentActivities(intent, defaultFlag).size() > 0;
    }

    /**
     * The recipient goes both into the "address" extra and the smsto: data URI. The text goes
     * under both "sms_body" and EXTRA_TEXT, so SMS apps that read either key see it.
     * FLAG_ACTIVITY_NO_USER_ACTION keeps the current activity from receiving onUserLeaveHint when
     * this intent starts.
     */
    public static Intent createSmsIntent(String phoneNumber, String msgText) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);

        // Add the message text to the intent
        smsIntent.putExtra("address", phoneNumber);
        smsIntent.putExtra("sms_body", msgText);
        smsIntent.putExtra(Intent.EXTRA_TEXT, msgText);
        smsIntent.setData(Uri.parse("smsto:" + phoneNumber));
        smsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        return smsIntent;
    }

    public static char getSmsSeparator() {
        // Returns ',' only when the manufacturer and model match the fixed list below and ';' for
        // every other device. Both comparisons ignore case, so each model string matches in any
        // letter case.
        if (Build.MANUFACTURER.equalsIgnoreCase("Samsung") && (Build.MODEL.equalsIgnoreCase("GT-I9000")
                || Build.MODEL.equalsIgnoreCase("GT-I9001")
                || Build.MODEL.equalsIgnoreCase("GT-i9003")
                || Build.MODEL.equalsIgnoreCase("GT-I9100")
                || Build.MODEL.equalsIgnoreCase("GT-I9100T")
                || Build.MODEL.equalsIgnoreCase("GT-I9103")
                || Build.MODEL.equalsIgnoreCase("GT-N7000")
                || Build.MODEL.equalsIgnoreCase("SAMSUNG-SGH-I717")
                || Build.MODEL.equalsIgnoreCase("SAMSUNG-SGH-I997")
                || Build.MODEL.equalsIgnoreCase("SAMSUNG-SGH-I727")
                || Build.MODEL.equalsIgnoreCase("SCH-i510")
                || Build.MODEL.equalsIgnoreCase("SCH-I535")
                || Build.MODEL.equalsIgnoreCase("SAMSUNG-SGH-I747")
                || Build.MODEL.equalsIgnoreCase("SGH-T999")
                || Build.MODEL.equalsIgnoreCase("GT-I9300")
                || Build.MODEL.equalsIgnoreCase("SGH-I997")
                || Build.MODEL.equalsIgnoreCase("SGH-i727")
                || Build.MODEL.equalsIgnoreCase("SGH-T959V")
                || Build.MODEL.equalsIgnoreCase("SGH-T989")
                || Build.MODEL.equalsIgnoreCase("SHW-M250K")
                || Build.MODEL.equalsIgnoreCase("SHW-M250L")
                || Build.MODEL.equalsIgnoreCase("SHW-M250S")
                || Build.MODEL.equalsIgnoreCase("SPH-D700")
                || Build.MODEL.equalsIgnoreCase("SPH-D710"))) {
            return ',';
        } else {
            return ';';
        }
    }

    /**
     * Null or empty text returns before the clipboard is touched. Otherwise the text replaces the
     * current primary clip, with an empty label.
     */
    public static void copyToClipboard(String which, Context context) {
        // guard against empty string
        if (TextUtils.isEmpty(which)) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", which);
        clipboard.setPrimaryClip(clip);
    }

    public static void showKeyboardDefault(Context context, View controlView) {
        // Asks for an implicit show, which the system may decline or later dismiss on its own.
        showKeyboard(context, controlView, false);
    }

    /**
     * Does nothing when the context does not lead to a live Activity. Unlike showKeyboard, it
     * requests showing for the given view instead of toggling, so a keyboard that is already
     * visible is not flipped off.
     */
    public static void showKeyboardNoToggle(Context context, View controlView) {
        if (!hasRunningActivity(context)) {
            Log.w(TAG, "Trying to open keyboard when activity is closed");
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // keyboard may be hidden. we request to it to show it
        // in case of the keyboard being shown, the framework will hopefully ignore this
        imm.showSoftInput(controlView, 0);
    }

    /**
     * Returns early when no running Activity sits behind the context, since the input method
     * cannot be shown for a closed window.
     */
    public static void showKeyboard(Context context, View controlView, boolean isForced) {
        if (!hasRunningActivity(context)) {
            Log.w(TAG, "Trying to open keyboard when activity is closed");
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        int state = InputMethodManager.SHOW_IMPLICIT; // enum constant showing that this call was not requested by an explicit user action.
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, while SHOW_IMPLICIT
        // lets the system hide it when focus moves away.
        if (isForced) {
            state = InputMethodManager.SHOW_FORCED; // explicit request to show the input method.
        }

        // keyboard may be hidden. we request to it to show it
        // in case of the keyboard being shown, the framework will hopefully ignore this
        imm.toggleSoftInput(state, 0);
    }

    /**
     * Walks the ContextWrapper chain until it reaches an Activity, which counts as running unless
     * it is finishing. For example, a ContextThemeWrapper around a live Activity returns true. An
     * Application context returns false, because its base context is not a wrapper and the walk
     * ends.
     */
    public static boolean hasRunningActivity(Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return false;
            }

            return true;
        }

        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would otherwise recurse forever, so the walk stops
            // there and returns false.
            if (baseContext != context) {
                return hasRunningActivity(baseContext);
            }
        }

        return false;
    }

    /**
     * A null context is tolerated and does nothing. The window token of controlView identifies
     * which window's keyboard to hide.
     */
    public static void hideKeyboard(@Nullable Context context, View controlView) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(controlView.getWindowToken(), 0);
        }
    }

    public static View getActivityContentView(Activity activity) {
        // Returns the first child of the content frame, which is the root of the layout given to
        // setContentView. getChildAt gives null if no content view has been set yet.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static Uri getResourceUri(int resourceId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                TangoApplication.getInstance().getApplicationContext().getPackageName() + "/" +
                resourceId);
    }

    /**
     * Applies shake effect.
     * @param shakeDecline optional param to be canceled if exists at the time when shaking starts.
     */
    public static Animator shake(final View target, Animator... shakeDecline) {
        // Uses the default shake_x_offset_default dimension as the horizontal swing.
        return shakeWithOffset(target, R.dimen.shake_x_offset_default, shakeDecline);
    }

    /**
     * Allows to set offset for shake effect
     * @param shakeDecline optional param to be canceled if exists at the time when shaking starts.
     */
    public static Animator shakeWithOffset(final View target, int xOffsetDimenId, Animator... shakeDecline) {
        // Durations are in milliseconds. The shake moves from the current position to -xOffset,
        // swings five times between -xOffset and +xOffset, and then returns to 0. With a zero
        // start offset the total is 40 + 5 * 80 + 40 = 480 ms.
        final int DURATION_START_END = 40;
        final int DURATION_FULL = 80;
        final int xOffset = target.getContext().getResources().getDimensionPixelSize(xOffsetDimenId);
        final float initialTranslationX = target.getTranslationX();

        // Clears existing animations
        target.clearAnimation();

        // Cancels execution of animations requested for cancel.
        if (shakeDecline != null) {
            for (Animator anim : shakeDecline) {
                if (anim != null) {
                    anim.cancel();
                }
            }
        }

        // Step from current position to the left
        int toLeftDuration;
        // Scales the first step with the start position. For a start of -xOffset/2 the duration is
        // -(40 * -0.5) = 20 ms. For +xOffset/2 it is 40 + 40 * 0.5 = 60 ms. For a start of 0 it is
        // the plain 40 ms.
        if (initialTranslationX < 0) {
            toLeftDuration = -(int)(DURATION_START_END * (initialTranslationX / (float)xOffset));
        } else if (initialTranslationX > 0) {
            toLeftDuration = DURATION_START_END + (int)(DURATION_START_END * (initialTranslationX / (float)xOffset));
        } else {
            toLeftDuration = DURATION_START_END;
        }
        final ObjectAnimator toLeft = ObjectAnimator.ofFloat(target, "translationX", initialTranslationX, -xOffset);
        toLeft.setDuration(toLeftDuration);

        // Shake animation from left to right
        final ObjectAnimator leftRight = ObjectAnimator.ofFloat(target, "translationX", -xOffset, xOffset);
        leftRight.setRepeatMode(ValueAnimator.REVERSE);
        leftRight.setDuration(DURATION_FULL);
        // A repeat count of 4 gives five 80 ms passes in REVERSE mode: left to right, right to
        // left, left to right, right to left, left to right. The view therefore ends at +xOffset,
        // which is where toCenter starts.
        leftRight.setRepeatCount(4);

        // Bring back to the initial position
        final ObjectAnimator toCenter = ObjectAnimator.ofFloat(target, "translationX", xOffset, 0);
        toCenter.setDuration(DURATION_START_END);

        // Pack everything into the set inside a listener
        final AnimatorSet bouncer = new AnimatorSet();
        bouncer.playSequentially(toLeft, leftRight, toCenter);
        // An interpolator set on an AnimatorSet is applied to each child animation, so every step
        // eases in and out on its own.
        bouncer.setInterpolator(new AccelerateDecelerateInterpolator());
        bouncer.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling the set, for example by passing it as shakeDecline to a later shake,
                // snaps the view back to 0 instead of leaving it mid-swing.
                target.setTranslationX(0f);
            }
        });

        bouncer.start();

        // Callers can keep this Animator and pass it to the next shake call so that overlapping
        // shakes do not fight over translationX.
        return bouncer;
    }

    /**
     * The spacer is a blank full-width view whose height comes from the dimension resource. It is
     * added as a non-selectable header with no data, so taps on it are ignored. On platforms
     * before KitKat, headers must be added before the adapter is set.
     */
    public static void addHeaderSpacer(ListView list, int heightResId) {
        Context context = list.getContext();
        View spacerView = new View(context);

        spacerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(heightResId)));

        list.addHeaderView(spacerView, null, false);
    }

    /**
     * Same spacer as the header version, added as a non-selectable footer. Before KitKat this too
     * must be called before setAdapter.
     */
    public static void addFooterSpacer(ListView list, int heightResId) {
        Context context = list.getContext();
        View spacerView = new View(context);

        spacerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(heightResId)));

        list.addFooterView(spacerView, null, false);
    }

    public static int dpToPx(Context ctx, float dps) {
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds positive results to the nearest pixel. For example,
        // 10 dp at density 1.5 gives 15.5, truncated to 15, and 3 dp at density 2.625 gives 8.375,
        // truncated to 8.
        return (int)((dps * displayMetrics.density) + 0.5f);
    }
    /**
     * Only NameNotFoundException means the package is absent. Any other exception from the package
     * manager propagates to the caller.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = true;
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * When a listener is passed to fadeView, it replaces the default visibility update, so the
     * listener must hide the view itself after a fade-out.
     */
    public static interface FadeListener {
        void onFadeEnd(View view, boolean shown);
    }

    /**
     * Flag 0 also matches activities without CATEGORY_DEFAULT, unlike isIntentAvailable.
     */
    private static boolean canResolveIntent(Context context, Intent intent) {
        PackageManager mgr = context.getPackageManager();
        List<ResolveInfo> list =
                mgr.queryIntentActivities(intent, 0);
        return list.size() > 0;
    }

    public static boolean canResolveUri(Context context, Uri uri) {
        // Checks for a VIEW handler of the URI using the broader, non-default-only match.
        return canResolveIntent(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    // fadeView(view, true, null) will set view's alpha to 0 and visibility to VISIBLE
    // and then will animate it's alpha to 1.0
    // fadeView(view, false, null) will animate view's alpha to 0 and set it's visibility to GONE
    public static void fadeView(final View view, final boolean show, final FadeListener listener) {
        // The view is made visible before animating so a fade-out can be seen even if the view was
        // GONE. A fade-in always starts from alpha 0 and a fade-out from alpha 1, whatever the
        // current alpha is.
        view.setVisibility(View.VISIBLE);

        final AnimatorSet animSet = new AnimatorSet();

        animSet.play(ObjectAnimator.ofFloat(view, "alpha", show ? 0f : 1f, show ? 1f : 0f));

        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.clearAnimation();

                if (listener != null) {
                    listener.onFadeEnd(view, show);
                } else {
                    // The default end state is applied only when no listener is given: VISIBLE
                    // after a fade-in and GONE after a fade-out.
                    view.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });

        animSet.start();
    }

    /**
     * Only a DialogFragment under that tag is dismissed; any other fragment type, or no fragment,
     * is left alone. dismissAllowingStateLoss lets this run even after the activity has saved its
     * state.
     */
    public static void dismissFragmentByTag(FragmentManager fm, String tag) {
        android.support.v4.app.Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null && fragment instanceof DialogFragment) {
            ((DialogFragment)fragment).dismissAllowingStateLoss();
        }
    }
    
    /**
     * Callback type for the one-shot notifications kept in pendingMapsListeners.
     */
    public static interface MapsCheckListener {
        public void onMapsCheckComplete();
    }

    /**
     * mapsChecked makes the Play Services query run at most once per process; later calls reuse
     * mapsAvailable.
     */
    private static boolean mapsChecked = false;
    private static boolean mapsAvailable = false;
    private static boolean mapsDisabled = false;
    /**
     * Listeners in this set are each called once, on the next call to doesDeviceSupportMaps, and
     * are then removed.
     */
    private static final HashSet<MapsCheckListener> pendingMapsListeners = new HashSet<MapsCheckListener>();
    /**
     * Overrides the result on every later doesDeviceSupportMaps call, even after a cached positive
     * check. Nothing shown here clears the flag again.
     */
    public static void disableMaps() {
        mapsDisabled = true;
    }

    /**
     * The first call asks Play Services whether it is usable and stores the answer both in memory
     * and in the preferences file. Every call then applies the disable override and notifies the
     * pending listeners. The result is true only for ConnectionResult.SUCCESS, and only while maps
     * have not been disabled.
     */
    public static boolean doesDeviceSupportMaps() {
        if (!mapsChecked) {
            try {
                int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(TangoApplication.getInstance().getApplicationContext());
                Log.v(TAG, "isGooglePlayServicesAvailable() returned code: " + code);
                mapsAvailable = (ConnectionResult.SUCCESS == code);
            } catch (Throwable t) {
                Log.e(TAG, "Throwable was catched while trying to access GooglePlayServicesUtil: " + t);
                mapsAvailable = false;
            }

            // The persisted value reflects only the Play Services check; a later disableMaps
            // changes the returned value but not this stored flag.
            TangoApplication.getInstance().getApplicationContext().getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putBoolean("Tango.GoogleMaps.Available", mapsAvailable).apply();

            mapsChecked = true;
        }

        if (mapsDisabled) {
            mapsAvailable = false;
        }

        if (!pendingMapsListeners.isEmpty()) {
            // The listeners are copied and the set cleared before any callback runs, so a listener
            // can re-register or call back into this method without a
            // ConcurrentModificationException.
            HashSet<MapsCheckListener> listeners = new HashSet<MapsCheckListener>(pendingMapsListeners);
            pendingMapsListeners.clear();

            for (MapsCheckListener l : listeners) {
                l.onMapsCheckComplete();
            }
        }

        return mapsAvailable;
    }

    /**
     * The returned numbers are the ContactsContract Phone TYPE_ values for mobile (2), home (1),
     * work (3) and main (12). Any other enum value, including null, maps to 7, the "other" type.
     */
    public static int getPhoneTypeCode(PhoneTypeEnum type) {
        if (type == PhoneTypeEnum.PHONE_TYPE_MOBILE) {
            return 2;
        } else if (type == PhoneTypeEnum.PHONE_TYPE_HOME) {
            return 1;
        } else if (type == PhoneTypeEnum.PHONE_TYPE_WORK) {
            return 3;
        } else if (type == PhoneTypeEnum.PHONE_TYPE_MAIN) {
            return 12;
        }
        return 7;
    }

    /**
     * Removes highlight from contact.
     * @param accountId account that should not be highlighted.
     */
    public static void unhighlightContact(String accountId) {
        AppServices.getInstance().getContactService().unhilightContact(accountId);
    }



    /**
     * productionBuild stays null until setProductionBuild runs. debuggable is computed on first
     * use by isDebuggable and then cached.
     */
    private static Boolean productionBuild = null;
    private static Boolean debuggable = null;

    /**
     * An unset flag is treated as production, so assertions made before startup sets the flag only
     * log and never throw.
     */
    public static boolean isProductionBuild() {
        if (productionBuild == null) {
            Log.e(TAG, "Production build flag was not set! Assume production by default");
            return true;
        } else {
            return productionBuild;
        }
    }
    public static void setProductionBuild(boolean b) {
        productionBuild = Boolean.valueOf(b);
    }

    public static void assertInNonProduction(boolean cond) {
        assertOnlyWhenNonProduction(cond, null, null);
    }

    public static void assertOnlyWhenNonProduction(boolean cond, String message) {
        assertOnlyWhenNonProduction(cond, message, null);
    }

    public static void failWithMessage(@NonNull String message) {
        assertOnlyWhenNonProduction(false, message, null);
    }

    public static void assertWithException(boolean cond, Exception exception) {
        assertOnlyWhenNonProduction(cond, null, exception);
    }

    /**
     * When cond is true nothing happens. In a non-production build a false cond throws an
     * AssertionError built from whatever message and cause are present. In production it only
     * logs; for example, message "x" with no exception logs "assert failed : x" with a fresh
     * AssertionError attached so the log carries a stack trace.
     */
    public static void assertOnlyWhenNonProduction(boolean cond, String message, Throwable exception) throws AssertionError {
        if (!cond) {
            if (!isProductionBuild()) {
                if (message != null && exception != null) {
                    throw createAssertionError(message, exception);
                } else if (message != null) {
                    throw new AssertionError(message);
                } else if (exception != null) {
                    throw new AssertionError(exception);
                } else {
                    throw new AssertionError();
                }
            } else {
                if (exception == null) {
                    // For log
                    exception = new AssertionError();
                }
                Log.e(TAG, "assert failed : " + message, exception);
            }
        }
    }

    /**
     * AssertionError(String, Throwable) exists only from API 19. On older platforms the message
     * and cause are wrapped in an Exception, which then becomes the AssertionError's cause.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static AssertionError createAssertionError(String message, Throwable exception) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            throw new AssertionError(message, exception);
        } else {
            throw new AssertionError(new Exception(message, exception));
        }
    }

    /**
     * Reads the interval in hours from configuration, defaulting to 24, and replaces any value
     * outside 1..24 with 24. For example, 6 hours gives 21,600,000 ms. A last track time of 0,
     * meaning never tracked, makes the elapsed time exceed any interval, so the result is true.
     * Even the 24-hour maximum, 86,400,000 ms, fits in the int product.
     */
    public static boolean shouldTrackMessages() {
        int updateIntervalHours = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("track_message_interval_hour", 24);
        if (updateIntervalHours < 1 || updateIntervalHours > 24) {
            updateIntervalHours = 24;
        }

        Log.d(TAG,"Message track interval is updated to " + Integer.toString(updateIntervalHours) + " hours.");
        final long updateIntervalInMilliseconds = updateIntervalHours * 60 * 60 * 1000;
        final long lastTrackTime = AppServices.getInstance().getUserInfoService().getLocalSettingAsInt64("lastMessageTrackTimeInMilliseconds", 0);

        // Math.abs means a device clock moved backwards by more than the interval also triggers
        // tracking instead of blocking it.
        return Math.abs(System.currentTimeMillis() - lastTrackTime) > updateIntervalInMilliseconds;
    }

    /**
     * Call this after tracking runs, so that shouldTrackMessages returns false until a full
     * interval has passed.
     */
    public static void updateMessageTrackTime() {
        AppServices.getInstance().getUserInfoService().setLocalSettingAsInt64("lastMessageTrackTimeInMilliseconds", System.currentTimeMillis());
    }

    /**
     * Creates intent to add new contact
     */
    public static Intent createAddContactIntent(Context context) {
        // Returns null, after showing a toast, when no default-category activity can insert a
        // contact, so callers must null-check before starting it.
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        if (isIntentAvailable(context, intent)) {
            return intent;
        } else {
            Toast.makeText(context, context.getString(R.string.error_cannot_open_addressbook), Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Stores the map and, separately, its keys in insertion order. A Bundle that is parcelled
     * returns a Map as a plain HashMap and loses the order. With prefix "recents" the entries are
     * "recents_SORTED_KEYS" and "recents_UNSORTED_MAP". A null map stores null under both keys.
     * Keys and values must be Serializable for the bundle to be parcelled.
     */
    public static <K,V> void saveLinkedHashMap(Bundle bundle, String keyPrefix, LinkedHashMap<K, V> map) {
        if (bundle == null || TextUtils.isEmpty(keyPrefix)) {
            throw new InvalidParameterException("Both bundle and key can't be null");
        }

        bundle.putSerializable(keyPrefix + "_SORTED_KEYS", (map == null) ? null : new ArrayList<K>(map.keySet()));
        bundle.putSerializable(keyPrefix + "_UNSORTED_MAP", map);
    }

    /**
     * Mirrors saveLinkedHashMap with the same prefix. It returns null when nothing, or a null map,
     * was stored.
     */
    public static <K, V> LinkedHashMap<K, V> loadLinkedHashMap(Bundle bundle, String keyPrefix) {
        if (bundle == null || TextUtils.isEmpty(keyPrefix)) {
            throw new InvalidParameterException("Both bundle and key can't be null");
        }

        Serializable serializable = bundle.getSerializable(keyPrefix + "_UNSORTED_MAP");
        if (serializable == null) {
            return null;
        }
        // A bundle that was never parcelled still holds the original LinkedHashMap, which is
        // returned as is.
        if (serializable instanceof LinkedHashMap) {
            return (LinkedHashMap<K,V>) serializable;
        }

        // Otherwise it rebuilds the order from the saved keys. Keys [b, a] with map {a=1, b=2}
        // give a LinkedHashMap iterating b=2, a=1.
        LinkedHashMap<K,V> result = new LinkedHashMap<>();
        @SuppressWarnings("unchecked")
        HashMap<K,V> unsortedMap = (HashMap<K,V>)serializable;
        ArrayList<K> keys = (ArrayList<K>) bundle.getSerializable(keyPrefix + "_SORTED_KEYS");
        for (K key : keys) {
            result.put(key, unsortedMap.get(key));
        }
        return result;
    }

    public static boolean isAtLeastApi20() {
        // KITKAT_WATCH is API level 20.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    /**
     * Returns "" when there is no telephony service, when no id is reported, or when reading it
     * throws a SecurityException for missing phone-state permission. Other exceptions propagate.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getDeviceId() != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "", e);
        }

        return deviceId;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Yields "" when the app's own package info cannot be found.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing.
        }

        return versionName;
    }

    /**
     * A null argument counts as success, so finally blocks can close streams that were never
     * opened. Only IOException is caught; it is logged and reported as false, while runtime
     * exceptions still propagate.
     */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return true;
        }

        try {
            closeable.close();
            return true;
        } catch (IOException e) {
            Log.d(TAG, "", e);
            return false;
        }
    }


    /**
     * Starts at 4 MiB (2^22 bytes) and halves after each OutOfMemoryError: 2 MiB, 1 MiB and so on
     * down to 1 byte. Halving 1 gives 0 and ends the loop, so after at most 23 attempts it returns
     * null.
     */
    private static byte[] allocateCopyBuffer() {
        // We allocate array of this size: 4Mb
        int bufferSize = 4 * 1024 * 1024;

        // We will reallocate it into lower sizes if there is not enough memory
        while (bufferSize > 0) {
            try {
                return new byte[bufferSize];
            }
            catch (OutOfMemoryError e) {
                bufferSize = bufferSize / 2;
            }
        }

        return null;
    }

    /**
     * A listing failure is treated as an empty directory. The list from Arrays.asList is
     * fixed-size, so callers must not add to it.
     */
    private static Collection<String> listAssets(String path, AssetManager assets) {
        try {
            return Arrays.asList(assets.list(path));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Copies directory from assets to the output dir. Paths are relative to assets root.
     * @param assets instance of AssetManager
     * @param srcPath path in assets
     * @param destPath absolute output path
     * @return true if files were successfully copied
     */
    public static boolean copyAssetsDir(AssetManager assets, String srcPath, String destPath) {
        // One buffer is allocated here and shared across the whole recursion instead of one per
        // file.
        final byte[] buffer = allocateCopyBuffer();
        if (buffer == null) {
            Log.v(TAG, "copyAssets: can't allocate buffer");
            return false;
        }

        return copyAssetsDirRecursive(assets, srcPath, destPath, buffer);
    }

    /**
     * Copies only into a destination directory that does not yet exist; an existing destination
     * returns false without copying, so repeated calls never overwrite earlier output. Entry names
     * without a dot are treated as directories and recursed into, and names with a dot are copied
     * as files. An extensionless file asset is therefore handled as a directory. The first failing
     * entry returns false and leaves what was already copied in place.
     */
    private static boolean copyAssetsDirRecursive(AssetManager assets, String srcPath, String destPath, byte[] buffer) {
        Log.i(TAG, "copyAssets from " + srcPath + " to " + destPath);
        Collection<String> assetList = listAssets(srcPath, assets);
        final File destDir = new File(destPath);

        if (!destDir.exists()) {
            if (!destDir.mkdirs()) {
                Log.e(TAG, "mkdir error " + destPath);
                return false;
            }
            Log.d(TAG, "copyAssets copying " + assetList.size() + " file(s) from " + srcPath + " to " + destPath);
            for (String file : assetList) {
                if (!file.contains(".")) { //check if dir, as dir does not contain .
                    // An empty srcPath means the assets root, so the child path is just the name
                    // rather than "/name". For example, "fonts" and "extra" give "fonts/extra".
                    if (!copyAssetsDirRecursive(assets, srcPath.length() > 0 ? srcPath + "/" + file : file, getFilePath(destPath, file), buffer)) {
                        return false;
                    }
                } else {
                    final File outputFile = new File(destDir, file);
                    if (outputFile.exists()) {
                        Log.e(TAG, "output file exists " + destDir + " " + file);
                        break;
                    }
                    // Uses the same root-aware path joining as the directory branch and reuses the
                    // shared buffer.
                    if (!copyAssetFileWithBuffer(assets, TextUtils.isEmpty(srcPath) ? file : srcPath + "/" + file, outputFile, buffer)) {
                        return false;
                    }
                }
            }

            return true;
        }
        Log.v(TAG, "copyAssets. Destination dir already exists.");
        return false;
    }

    /**
     * Copies asset file to output file
     * @param am instance of asset manager
     * @param inputFile path to file in asset directory
     * @param outputFile output file
     */
    public static boolean copyAssetFile(AssetManager am, String inputFile, File outputFile) {
        // Allocates a fresh buffer per call; for many files, copyAssetsDir reuses one buffer
        // instead.
        final byte[] buffer = allocateCopyBuffer();
        if (buffer == null) {
            Log.v(TAG, "copyAssetFile: can't allocate buffer");
            return false;
        }

        return copyAssetFileWithBuffer(am, inputFile, outputFile, buffer);
    }

    /**
     * Copies single asset file into file at absolute destPath
     * Optimized for sets of files in a directory. Buffer is passed as dependency, hence excluding the buffer allocation on each call.
     * @param am instance of Asset Manager
     * @param srcPath path inside assets of this application
     * @param destPath absolute destination path
     * @param buffer buffer to be reused for copy
     */
    private static boolean copyAssetFileWithBuffer(AssetManager am, String srcPath, File destPath, byte[] buffer) {
        Log.v(TAG, "copy %s", srcPath);
        OutputStream out = null;
        InputStream stream = null;

        // .DS_Store entries count as copied without creating any output file, so they never fail a
        // directory copy.
        if (srcPath.contains(".DS_Store")) {
            return true;
        }
        boolean success = true;

        try {
            // The output file is created before the asset is opened. If am.open throws, success
            // turns false and the empty file is deleted below.
            out = new FileOutputStream(destPath);
            stream = am.open(srcPath);
            int readBytes;

            while(true) {
                readBytes = stream.read(buffer);
                // Every chunk read, full or short, is written inside the loop; only the end of the
                // asset, where read returns -1, ends it. The stream is closed and nulled here, so the
                // closeQuietly(stream) in finally sees null and returns true.
                if (readBytes < 0) {
                    success = success & closeQuietly(stream);
                    stream = null;
                    break;
                }

                Log.d(TAG, "Assets: Copying full chunk of %s (%d bytes)", srcPath, readBytes);
                // Writes only readBytes bytes, so the unused tail of the shared buffer, left over
                // from earlier reads, never reaches the file.
                out.write(buffer, 0, readBytes);
            }
        } catch (IOException e) {
            success = false;
            Log.e(TAG, "Error copying file %s: ", e, srcPath);
        } finally {
            // Uses the non-short-circuit & so both closes always run, even when success is already
            // false, and a failed close still marks the copy as failed.
            success = success & closeQuietly(stream);
            success = success & closeQuietly(out);
        }

        if (!success) {
            // Any failure, including one while closing, deletes the partial output so a truncated
            // file is never left behind.
            destPath.delete();
        }

        return success;
    }


    /**
     * Unzip file to output directory, closes file after that.
     *
     * @param fileInput Input zip file
     * @param outputDir output dir
     * @return true if everything was alright
     */
    public static boolean unzip(File fileInput, File outputDir) {
        // Extracts entries in archive order using a 1 KiB buffer. A directory entry is created
        // with mkdirs. A file entry needs its parent directory to exist already, so archives must
        // list directory entries before the files inside them. Any IOException returns false and
        // leaves the files already extracted in place.
        try {
            FileInputStream fis = new FileInputStream(fileInput);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            while ((ze = zis.getNextEntry()) != null) {
                String outputFileName = ze.getName();

                // reject entries that would be written outside of the output dir
                String outputDirPath = outputDir.getCanonicalPath();
                String outputPath = new File(outputDir, outputFileName).getCanonicalPath();
                if (!outputPath.equals(outputDirPath) && !outputPath.startsWith(outputDirPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the output dir: " + outputFileName);
                }

                if (ze.isDirectory()) {
                    new File(outputDir, outputFileName).mkdirs();
                } else {
                    FileOutputStream fos = new FileOutputStream(new File(outputDir, outputFileName));

                    while ((count = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }

                    fos.close();
                    zis.closeEntry();
                }
            }

            zis.close();
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    public static boolean isScreenOn2(Context context) {
        // Reports whether the screen is on using PowerManager.isScreenOn.
        return ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isScreenLocked(Context context) {
        // Counts the screen as locked when the keyguard is showing, or when the keyguard restricts
        // input.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked() || km.inKeyguardRestrictedInputMode();
    }

    /**
     * The fragment itself is checked first, then its direct parent fragment, then its activity. If
     * none is an instance of hostClass, a ClassCastException is thrown.
     */
    public static <T> T findHost(Fragment fragment, Class<T> hostClass) {
        if (hostClass.isInstance(fragment)) {
            return (T)fragment;
        }

        return findHostRequired(fragment, hostClass);
    }

    /**
     * Find target class for Fragment.
     *
     * @param fragment fragment for which its looking for a host
     *
     * @param hostClass host class
     *
     * @return guaranteed to return either instance of interface or throws exception
     */
    @Deprecated
    public static <T> T findHostRequired(Fragment fragment, Class<T> hostClass) {
        // Requires a match and throws even when the activity is missing or finishing.
        return findHostImpl(fragment, hostClass, true, true);
    }

    /**
     * Find target class for Fragment.
     *
     * @param fragment fragment for which its looking for a host
     *
     * @param hostClass Interface or class that host should implement
     *
     * @return instance of interface or null if there is none
     */
    @Deprecated
    public static <T> T findHostOptional(Fragment fragment, Class<T> hostClass) {
        // Returns null instead of throwing when neither the parent fragment nor the activity
        // matches.
        return findHostImpl(fragment, hostClass, false, true);
    }

    /**
     * Fragment is either being destroyed or replaced for orientation change.
     * Do not throw exception even though Activity is not the instance
     */
    public static <T> T findHostNoActivity(Fragment fragment, Class<T> hostClass) {
        // Returns null while the activity is null or finishing; with a live activity that lacks
        // the type, it still throws.
        return findHostImpl(fragment, hostClass, true, false);
    }

    /**
     * Sub-Fragment instances don't automatically receive onActivityResult calls
     * from the Activity so host should explicitly call this method to forward
     * onActivityResult.
     */
    public static void forwardActivityResult(Fragment fragment,
            int requestCode, int resultCode, Intent data) {
        // Only direct child fragments are reached, and null slots in the list, left by removed
        // fragments, are skipped.
        List<Fragment> frags = fragment.getChildFragmentManager().getFragments();
        if (frags == null) {
            return;
        }
        for (Fragment frag : frags) {
            if (frag != null) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Only the immediate parent fragment and the activity are tried; grandparent fragments are
     * never examined. isInstance(null) is false, so a null parent or activity simply falls
     * through. For example, findHostNoActivity with a finishing activity returns null, but with a
     * live activity lacking the type it throws.
     */
    public static <T> T findHostImpl(Fragment fragment,
            Class<T> hostClass,
            boolean requireInstance,
            boolean raiseExceptionIfFinishedActivity) {
        Fragment parento = fragment.getParentFragment();
        if (hostClass.isInstance(parento)) {
            return (T)parento;
        }

        FragmentActivity activity = fragment.getActivity();

        if (hostClass.isInstance(activity)) {
            return (T)activity;
        }

        // Context API could return null when Activity is under transition
        if ((activity == null || activity.isFinishing()) && !raiseExceptionIfFinishedActivity) {
            return null;
        }

        if (requireInstance) {
            throw new ClassCastException("Parent must implement :" + hostClass.getSimpleName());
        }
        return null;
    }

    /**
     * Returns correct instance of fragment manager to use for replacing
     * embedded fragments. If the fragment is top level, it returns activity's
     * fragment manager. If it is embedded, it will return its parent's
     * child fragment manager.
     */
    public static FragmentManager getFragmentManagerOf(Fragment f) {
        Fragment parentFragment = f.getParentFragment();
        return parentFragment == null
                ? f.getActivity().getSupportFragmentManager()
                : parentFragment.getChildFragmentManager();
    }

    /**
     * Traverses the context hierarchy looking for the provided class.
     */
    public static <T> T getContextRoot(Context context, Class<T> rootClass) {
        return ContextUtils.getContextRoot(context, rootClass);
    }

    public static Activity getContextActivity(Context context) {
        return getContextRoot(context, Activity.class);
    }

    /**
     * Starts activity from parent if there is one, otherwise starts activity
     * directly from fragment. This will also be used to ensure that
     * onActivityResult is delivered to the instance that requested it.
     */
    public static void startActivityForResultFromParent(
            Fragment fragment, Intent intent, int requestCode) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment == null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            // Only the immediate parent is used, so a deeper nested fragment's request goes
            // through its direct parent, which must forward the result with forwardActivityResult.
            parentFragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Creates string array from StringVector. Useful for passing string arrays to and from core.
     */
    public static String[] toStringArray(StringVector stringVector) {
        // A null vector gives null. The vector's long size is narrowed to int to size the array.
        if (stringVector == null) {
            return null;
        }
        final String[] stringArray = new String[(int) stringVector.size()];

        for (int i = 0; i < stringArray.length;i++) {
            stringArray[i] = stringVector.get(i);
        }

        return stringArray;
    }

    /**
     * Converts list of string to StringVector.
     */
    public static @NonNull StringVector toStringVector(@NonNull Collection<String> list) {
        // The vector is sized to the collection up front and filled by index, so the elements
        // follow the collection's iteration order.
        final int length = list.size();
        final StringVector vector = new StringVector(length);

        int i = 0;
        for (String string : list) {
            vector.set(i++, string);
        }

        return vector;
    }

    /**
     * Converts StringVector to String Set.
     * @param vector incoming StringVector
     * @return String Set
     */
    public static @NonNull Set<String> toStringSet(@NonNull StringVector vector) {
        // Duplicate strings collapse into one entry, and the vector's order is not kept.
        final Set<String> ids = new HashSet<>();

        for (int i = 0; i < vector.size(); ++i) {
            ids.add(vector.get(i));
        }

        return ids;
    }

    /**
     * A null array gives null. Otherwise element i of the array becomes element i of the vector.
     */
    public static StringVector fromStringArray(String[] strings) {
        if (strings == null) {
            return null;
        }

        StringVector list = new StringVector(strings.length);

        for (int i = 0, count = strings.length; i < count; i++) {
            list.set(i, strings[i]);
        }

        return list;
    }

    /**
     * A null list gives null. Otherwise the vector keeps the list's order.
     */
    public static StringVector fromStringList(List<String> strings) {
        if (strings == null) {
            return null;
        }

        StringVector list = new StringVector(strings.size());

        for (int i = 0, count = strings.size(); i < count; i++) {
            list.set(i, strings.get(i));
        }

        return list;
    }

    /**
     * A null vector is a no-op. Otherwise each element is appended to the end of list, which must
     * be modifiable.
     */
    public static void addAllTo(StringVector vector, List<String> list) {
        if (vector == null) {
            return;
        }

        for (int i = 0, count = (int)vector.size(); i < count; i++) {
            list.add(vector.get(i));
        }
    }

    public static float scaleForDensity(float size, Context ctx) {
        // The dpi is divided by the 160 dpi baseline, so 480 dpi gives a scale of 3.0 and a size
        // of 10 becomes 30. Unlike dpToPx, the result is not rounded.
        final float scale = ctx.getResources().getDisplayMetrics().densityDpi / 160.0f;
        return size * scale;
    }

    public static boolean equal(Object a, Object b) {
        // Null-safe equality: two nulls are equal, and a null is never equal to a non-null value.
        return a == b || a != null && a.equals(b);
    }

    /**
     * Infers the natural orientation from whether the current dimensions agree with the rotation.
     * A phone reporting 1080x1920 at ROTATION_0 is natural portrait and gives PORTRAIT; the same
     * phone at ROTATION_90 reports 1920x1080 and gives LANDSCAPE. A tablet reporting 1920x1200 at
     * ROTATION_0 takes the else branch and gives LANDSCAPE, and at ROTATION_90 gives PORTRAIT.
     * Square screens also take the else branch.
     */
    public static int getScreenOrientation(final Display screenManager) {
      final int rotation = screenManager.getRotation();

      final DisplayMetrics metrics = new DisplayMetrics();
      screenManager.getMetrics(metrics);

      final int metricsWidth = metrics.widthPixels;
      final int metricsHeight = metrics.heightPixels;


      int result;

      // if the device's natural orientation is portrait:
      if ((rotation == Surface.ROTATION_0
              || rotation == Surface.ROTATION_180) && metricsHeight > metricsWidth
              || (rotation == Surface.ROTATION_90
              || rotation == Surface.ROTATION_270) && metricsWidth > metricsHeight) {
          switch(rotation) {
              case Surface.ROTATION_0:
                  result = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                  break;
              case Surface.ROTATION_90:
                  result = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                  break;
              case Surface.ROTATION_180:
                  result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                  break;
              case Surface.ROTATION_270:
                  result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                  break;
              default:
                  Log.e(TAG, "Unknown screen orientation. Defaulting to " +
                          "portrait.");
                  result = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                  break;
          }
      }
      // if the device's natural orientation is landscape or if the device
      // is square:
      else {
          switch(rotation) {
              case Surface.ROTATION_0:
                  result = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                  break;
              case Surface.ROTATION_90:
                  result = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                  break;
              case Surface.ROTATION_180:
                  result =
                          ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                  break;
              case Surface.ROTATION_270:
                  result =
                          ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                  break;
              default:
                  Log.e(TAG, "Unknown screen orientation. Defaulting to " +
                          "landscape.");
                  result = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                  break;
          }

       }

        return result;
    }
    /**
     * A null array returns false and an empty one returns true. The first null element ends the
     * scan with false.
     */
    public static boolean allNonNull(Object ... values) {
        if (values == null) {
            return false;
        }

        for (final Object v : values) {
            if (v == null)
                return false;
        }

        return true;
    }

    /**
     * A missing ConnectivityManager, or any exception such as a SecurityException without
     * network-state permission, yields null, which the callers treat as "not connected".
     */
    private static NetworkInfo getActiveNetworkInfo(Context ctx) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return null;
        }

        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception ex) {
            Log.e(TAG, "Error occured when getting network info: ", ex);
            return null;
        }
    }
    
    public static boolean isNetworkConnected(Context context) {
        final NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);

        // Reports a connection only when an active network exists and is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        final NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);

        // True only when the active network is connected and is Wi-Fi; a connected mobile network
        // gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() &&
                activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Allows setting tag to any view, allows same tag to set with several ids.
     * Value should be used in the caller code to check its type.
     */

    public static void setTag(View view, Object value) {
        // Stores the value in a SparseArray kept as the view's plain tag, under the default tag
        // id. Once these helpers are used, nothing else may call view.setTag(Object) on that view,
        // or later calls throw a RuntimeException.
        setViewTag(view, R.id.tag_default_id, value);
    }

    /**
     * The first call on an untagged view creates the SparseArray and installs it as the tag. A
     * null value removes only that id's entry; the array stays on the view even when it becomes
     * empty.
     */
    public static void setViewTag(View view, int id, Object value) {
        final Object tagObject = view.getTag();
        final SparseArray<Object> tags;

        if (tagObject != null) {
            if (tagObject instanceof SparseArray) {
                tags = (SparseArray<Object>) tagObject;
            } else {
                throw new RuntimeException("tag should be instance of SparseArray");
            }
        } else {
            tags = new SparseArray<>();
            view.setTag(tags);
        }
        if (value != null) {
            tags.put(id, value);
        } else {
            tags.remove(id);
        }
    }

    public static Object getTag(View view) {
        return getViewTagById(view, R.id.tag_default_id);
    }

    /**
     * An untagged view returns null. A tag of any other type throws, the same rule setViewTag
     * enforces.
     */
    public static Object getViewTagById(View view, int id) {
        final Object tagObject = view.getTag();

        if (tagObject == null) {
            return null;
        }

        if (tagObject instanceof SparseArray) {
            return ((SparseArray<Object>)tagObject).get(id);
        } else {
            throw new RuntimeException("tag should be instance of SparseArray");
        }
    }

    /**
     * Searches depth-first in child order, checking the root before its children, and returns the
     * first match. Each visited view goes through getTag, so one view in the tree with a
     * non-SparseArray tag makes the whole search throw. A null tagValue always returns null.
     */
    public static View findViewByTag(ViewGroup rootView, Object tagValue) {
        if (tagValue == null) {
            return null;
        }

        if (tagValue.equals(TangoUtils.getTag(rootView))) {
            return rootView;
        }

        for (int i = 0; i < rootView.getChildCount(); ++i) {
            final View child = rootView.getChildAt(i);
            if (child instanceof ViewGroup) {
                final View result = findViewByTag((ViewGroup) child, tagValue);
                if (result != null) {
                    return result;
                }
            } else {
                if (tagValue.equals(TangoUtils.getTag(child))) {
                    return child;
                }
            }
        }

        return null;
    }

    /**
     * Prefixes the app's package name and a dot unless it is already there. With package "pkg",
     * "ui.Main" becomes "pkg.ui.Main" and "pkg.ui.Main" is returned unchanged.
     */
    public static String qualifyWithPackage(String className) {
        String packagePrefix = TangoApplication.getInstance().getApplicationContext().getPackageName() + '.';

        if (className.startsWith(packagePrefix)) {
            return className;
        } else {
            return packagePrefix + className;
        }
    }

    /**
     * Inverse of qualifyWithPackage: "pkg.ui.Main" becomes "ui.Main", and names without the prefix
     * are returned as they are.
     */
    public static String stripPackagePrefix(String className) {
        String packagePrefix = TangoApplication.getInstance().getApplicationContext().getPackageName() + '.';

        if (className.startsWith(packagePrefix)) {
            return className.substring(packagePrefix.length());
        } else {
            return className;
        }
    }

    public static void addPaintFlags(TextView textView, int flag) {
        // ORs the flag into the current paint flags, so flags that are already set are kept.
        textView.setPaintFlags(textView.getPaintFlags() | flag);
    }

    /**
     * Shared across every caller, so taps on different views count against the same timestamp.
     */
    private static long lastClickTime = 0;
    /**
     * Returns true for a tap within 500 ms of the last recorded one. The timestamp is updated only
     * when false is returned, so taps at 0, 300 and 600 ms give false, true, false: the third tap
     * is measured from 0, not from 300. A zero or negative delta, for example after the clock
     * moves back, counts as a new first tap.
     */
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        long delta = now - lastClickTime;
        if (0 < delta && delta < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void removeGlobalLayoutListener(
            ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Calling remove on an observer that is no longer alive throws an IllegalStateException,
        // so dead observers are skipped.
        if (!viewTreeObserver.isAlive()) {
            return;
        }

        viewTreeObserver.removeOnGlobalLayoutListener(listener);
    }


    /**
     * Returns the app's last install or update time in epoch milliseconds, or -1 when anything
     * fails while reading it.
     */
    public static long getLastUpdateTime(Context context) {
        long mtime = -1;
        try {
            String apkName = context.getPackageName();
            mtime = context.getPackageManager().getPackageInfo(apkName, 0).lastUpdateTime;
        } catch (Exception e) {        }

        return mtime;
    }

    /**
     * Tries three targets in order: the URL with any matching activity, then the market URL with
     * default-category handlers only, then the store's web page. If none can be handled, it only
     * logs. An empty preferMarketUrl is replaced by the generic market URI.
     */
    public static void openUrlOrMarket(String url, String preferMarketUrl, Context context) {
        final Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        browseIntent.setData(Uri.parse(url));
        browseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (TangoUtils.canResolveIntent(context, browseIntent)) {
            context.startActivity(browseIntent);
        } else {
            // if there is no browser installed, just open market
            if (TextUtils.isEmpty(preferMarketUrl)) {
                preferMarketUrl = "market://play.google.com";
            }
            final Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(preferMarketUrl));
            if (TangoUtils.isIntentAvailable(context, marketIntent)) {
                context.startActivity(marketIntent);
            } else {
                final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com"));
                if(isIntentAvailable(context, webIntent)){
                    context.startActivity(webIntent);
                } else {
                    Log.e(TAG, "Cannot start browser activity");
                }
            }
        }
    }
    

    /**
     * Runs the callable on a new thread and blocks the caller for up to timeoutMills milliseconds.
     * A timeout, an interruption or an exception thrown by the callable all return defalutRet.
     * After a timeout the thread keeps running and its result is discarded.
     */
    public static <T> T callAsync(final Callable<T> callable, final T defalutRet, long timeoutMills) {
        final FutureTask<T> futureTask = new FutureTask<>(callable);
        final Thread thread = new Thread(futureTask);
        thread.start();
        try {
            return futureTask.get(timeoutMills, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return defalutRet;
        }
    }

    public static LongQueue toLongVector(@NonNull long[] key) {
        // The capacity is at least 8: an array of length 3 gets capacity 8 and one of length 20
        // gets 20. Elements are appended in array order.
        final LongQueue queue = new LongQueue(Math.max(key.length, 8));
        for (long k : key)
            queue.addLast(k);
        return queue;
    }

    public static long[] toLongArray(@NonNull LongQueue longVector) {
        // Copies the queue's elements by index, from the front, into a new array of the same
        // length.
        int len = longVector.size();
        final long[] result = new long[len];
        for (int i = 0; i < len; ++i)
            result[i] = longVector.get(i);
        return  result;
    }

    /**
     * The first getValue loads synchronously. Later calls load again and compare with the cached
     * value; on a difference they schedule a refresh on the main thread and still return the old
     * value. For example, with 3 cached and the source now giving 4, the call returns 3; the
     * refresh then stores 4 and calls onValueChanged, and the next call returns 4 without posting.
     * loadValue therefore runs on every getValue call.
     */
    public static class RefreshingValue<T> {
        private final ValueSource<T>    source;
        private T                       value;
        private boolean                 refreshPending = false;
        private boolean m_initialized = false;
        private final Handler m_handler;

        public RefreshingValue(ValueSource<T> source) {
            // The handler is bound to the main looper, so refreshValue always runs on the main
            // thread whatever thread built the instance.
            this.m_handler = new Handler(Looper.getMainLooper());
            this.source = source;
        }

        public T getValue() {
            // should be called from the main thread.
            if (!m_initialized) {
                this.value = this.source.loadValue();
                m_initialized = true;
            } else {
                // refreshPending stops further posts while a refresh is queued, so repeated calls
                // during a change schedule only one refresh.
                if (!this.refreshPending && !equal(this.source.loadValue(), this.value)) {
                    this.refreshPending = true;
                    // The handler belongs to this instance alone, so clearing all its callbacks
                    // drops only earlier refreshes of this value.
                    m_handler.removeCallbacksAndMessages(null);
                    m_handler.post(new Runnable() {
                       public void run() {
                         refreshValue();
                       }
                    });
                }
            }

            return this.value;
        }

        /**
         * Refresh the value. This is called from the main thread
         */
        private void refreshValue() {
            // Loads again rather than reusing the value compared in getValue, so it stores
            // whatever the source holds when it runs. onValueChanged fires even if that matches
            // the old value.
            this.value = this.source.loadValue();
            this.refreshPending = false;
            this.source.onValueChanged();
        }

        /**
         * Supplies the current value, and is told after the cached value has been replaced.
         */
        public static interface ValueSource<T>
        {
            public T loadValue();
            public void onValueChanged();
        }
    }

    public static void setButtonIconTint(@NonNull Resources resources, @NonNull ImageButton button, int drawableId, int colorId) {
        // mutate() gives this drawable its own state, so tinting it does not recolour other users
        // of the same drawable resource. The button is also made visible.
        Drawable drawable = DrawableCompat.wrap(resources.getDrawable(drawableId).mutate());
        DrawableCompat.setTint(drawable, resources.getColor(colorId));
        button.setImageDrawable(drawable);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Computed once from the first context's ApplicationInfo and cached; later contexts are not
     * consulted. The second null check inside the lock keeps two racing threads from both
     * computing it.
     */
    public static boolean isDebuggable(Context context) {
        if (debuggable == null) {
            synchronized (TangoUtils.class) {
                if (debuggable == null) {
                    debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
                }
            }
        }
        return debuggable;
    }

    public static void sendInviteSmsDisablingView(@NonNull Context context, final String mobileNumber, final String smsText, @NonNull View v) {
        // The button is disabled right away by WeakViewEnabler's constructor and re-enabled when
        // the send reports back or the timeout fires.
        TangoUtils.sendInviteSmsWithCallback(context, mobileNumber, smsText, new TangoUtils.WeakViewEnabler(v));
    }

    public static void sendInviteSms(@NonNull Context context, final String mobileNumber, final String smsText) {
        sendInviteSmsWithCallback(context, mobileNumber, smsText, (Runnable) null);
    }

    /**
     * If runnable callback is not null, it is run on the main thread.
     */
    @SuppressLint("StaticFieldLeak") // We have a timeout
    public static void sendInviteSmsWithCallback(@NonNull Context context, final String mobileNumber, final String smsText, @Nullable Runnable mainThreadCallback) {
        // telephony provider will handle request to send sms
        Toast.makeText(context, R.string.invite_sent, Toast.LENGTH_SHORT).show();

        // Only the application context is kept, so a pending send or timeout does not hold an
        // Activity alive.
        Context appContext = context.getApplicationContext();
        SmsSendCallback smsCallback = new SmsSendCallback(appContext, mainThreadCallback);

        com.prisatro.telephony.Telephony.sendSms(mobileNumber, smsText, smsCallback);
    }

    /**
     * Posts an 8-second timeout at construction. Whichever of onSmsSent and the timeout runs the
     * callback first also clears it, so it runs at most once. The Handler binds to the
     * constructing thread's looper, so it must be built on a looper thread. Both paths run on that
     * thread, so the callback field is never touched concurrently.
     */
    private final static class SmsSendCallback implements Telephony.SmsCallback, Runnable {
        private final Context appContext;
        private final Handler mUiHandler;
        @Nullable private Runnable callback;

        /**
         * Eight seconds, which is 8000 ms.
         */
        private static final long SMS_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(8);

        SmsSendCallback(@NonNull Context appContext, @Nullable Runnable callback) {
            this.appContext = appContext;
            this.mUiHandler = new Handler();
            this.callback = callback;
            mUiHandler.postDelayed(this, SMS_TIMEOUT_MS);
        }

        @Override
        public void onSmsSent(final int resultCode, String sendStatus) {
            // the callback from the sms receiver likely happens on a non UI thread. Because the 'run()'
            // will be executed on the UI thread, the result is handled on the UI thread as well.
            mUiHandler.removeCallbacks(this);

            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }

                    // The failure toast shows only while a callback is still pending. When no
                    // callback was supplied, or the timeout already fired, a failed send is not
                    // reported.
                    if (resultCode != Activity.RESULT_OK) {
                        Toast.makeText(appContext, R.string.tc_social_post_download_failed, Toast.LENGTH_SHORT).show();
                    }

                    callback.run();
                    callback = null;
                }
            });
        }

        /**
         * Timeout path: it always shows the error toast, even without a callback, then runs and
         * clears the callback if one is still pending.
         */
        @Override
        public void run() {
            // timed-out.

            Toast.makeText(appContext, R.string.qr_code_network_error_content, Toast.LENGTH_SHORT).show();

            if (callback != null) {
                callback.run();
                callback = null;
            }
        }
    }

    /**
     * Disables the view on construction and re-enables it when run. It holds only a weak
     * reference, so a long wait does not keep the view or its activity alive; if the view was
     * collected, run does nothing.
     */
    public static final class WeakViewEnabler implements Runnable {
        private final WeakReference<View> viewRef;

        public WeakViewEnabler(@NonNull View v) {
            v.setEnabled(false);
            this.viewRef = new WeakReference<>(v);
        }

        @Override
        public void run() {
            final View v = viewRef.get();
            if (v != null) {
                v.setEnabled(true);
            }
        }
    }

    public static <T extends View> T findActivityView(@NonNull Activity activity, int viewId) {
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException at the
        // call site, and a missing id returns null.
        return (T) activity.findViewById(viewId);
    }

    public static <T extends View> T findChildView(@NonNull View parent, int childId) {
        // Same unchecked cast as findActivityView, searching only within parent's hierarchy.
        return (T) parent.findViewById(childId);
    }

    public static void setViewVisible(@NonNull View view, boolean visible) {
        setVisibilityWithMode(view, visible, 0);
    }

    /**
     * Mode 0 hides with GONE, so the view takes no space, and mode 1 hides with INVISIBLE, so it
     * keeps its space. Any other mode leaves visibility unchanged, even when visible is true.
     */
    public static void setVisibilityWithMode(@NonNull View view, boolean visible, int emptySpaceMode) {
        switch (emptySpaceMode) {
            case 0: // hidden view takes no space
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1: // hidden view keeps its space
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;

            default:
                break;
        }
    }

    /** Videos start by themselves only on Wi-Fi. */
    public static boolean canAutoPlayVideo(Context context) {
        // The Wi-Fi check requires the active network to be connected Wi-Fi, so mobile data never
        // allows autoplay.
        return isWifiConnected(context);
    }

    /** Fades and grows the view in from half its size. */
    public static void animateIn(View view) {
        // The start state is set before the animation so no frame is drawn at full size. The
        // animation runs for 200 ms and always ends at alpha 1 and scale 1, whatever values the
        // view had before.
        view.setAlpha(0f);
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
