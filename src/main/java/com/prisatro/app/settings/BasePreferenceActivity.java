/*
 * Builds a PreferenceActivity that gets AppCompat behaviour through a lazily created
 * AppCompatDelegate and hands most lifecycle events to an ActivityHelperBase obtained from the
 * application instance. Content-view, title, menu, configuration and several lifecycle calls go to
 * the delegate. The helper receives onCreate, onResume, onDestroy, onBackPressed, onActivityResult
 * and similar events, and reaches the framework through the callSuper* methods this class exposes
 * as its ActivityHost. Attached fragments are tracked through weak references so subclasses can
 * ask which ones are visible. On pre-Lollipop devices, inflated platform widgets are replaced by
 * their AppCompat counterparts.
 */
package com.prisatro.app.settings;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatMultiAutoCompleteTextView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.activity.ActivityHelperBase;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.ResourceDrawablesKt;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public abstract class BasePreferenceActivity extends PreferenceActivity implements ActivityHelperBase.ActivityHost, ListenerHolder.ListenerHolderProvider {

    /**
     * Assigned once in the constructor, before any lifecycle callback, and never reassigned, so
     * every forwarding method below uses it without a null check.
     */
    private ActivityHelperBase m_baseActivityHelper;
    /**
     * Created on first use by getDelegate(); all AppCompat behaviour of this activity goes through
     * this one instance.
     */
    private AppCompatDelegate mDelegate;
    /**
     * Weak references let attached fragments be collected without this list keeping them alive;
     * cleared entries are pruned lazily by getVisibleFragments().
     */
    private List<WeakReference<Fragment>> fragments = new LinkedList<>();
    /**
     * Only stored and returned for the ActivityHost interface; nothing else in this class reads
     * it.
     */
    private long messageCenterId;

    public BasePreferenceActivity() {
        m_baseActivityHelper = TangoApplication.getInstanceUnchecked().createActivityHelper(this);
    }

    /**
     * Creates the delegate with a null callback on the first call, so every caller, including
     * those that run before onCreate, sees the same instance.
     */
    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }

    /**
     * Can return null when the theme supplies no action bar, which is why initActionBar checks for
     * it.
     */
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // super runs first so the platform title updates, then the delegate applies the same title
        // on the AppCompat side.
        getDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    public void invalidateOptionsMenu() {
        // Skips the platform implementation and lets the delegate rebuild the menu, matching
        // getMenuInflater above.
        getDelegate().invalidateOptionsMenu();
    }

    public Message getFirstMessage() {
        return m_baseActivityHelper.getFirstMessage();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // The view factory is installed before the delegate's onCreate, so layouts inflated
        // afterwards go through AppCompat.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);

        // callSuperOnCreate belongs to the ActivityHost interface given to the helper, so the
        // framework onCreate runs only when that method is invoked.
        m_baseActivityHelper.onCreate(savedInstanceState);
        // super.onCreate() is not called here; see callSuperOnCreate()
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The delegate's post-create runs before super, and the action bar is configured last,
        // after the delegate has set it up.
        getDelegate().onPostCreate(savedInstanceState);
        super.onPostCreate(savedInstanceState);
        initActionBar();
    }

    /**
     * Sets up Activity ActionBar (if available)
     */
    protected void initActionBar() {
        // Enables the up arrow and replaces its icon with R.drawable.back tinted with
        // R.color.white; subclasses can override this method to change or skip that.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(ResourceDrawablesKt.getDrawableWithTint(getResources(), R.drawable.back, R.color.white));
        }
    }

    @Override
    public void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the helper, not the framework; the framework handler runs only
        // through callSuperOnActivityResult.
        m_baseActivityHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void callOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls through this.onActivityResult so that any subclass override of that method is
        // honoured.
        this.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void callSuperOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Framework state is saved first, then the helper adds its own data to the same bundle.
        super.onSaveInstanceState(savedInstanceState);
        m_baseActivityHelper.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_baseActivityHelper.onPause();
    }

    @Override
    protected void onPostResume() {
        // The delegate and the helper both see the post-resume before the framework's own
        // onPostResume runs.
        getDelegate().onPostResume();

        m_baseActivityHelper.onPostResume();
        super.onPostResume();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onDestroy() {
        getDelegate().onDestroy();

        m_baseActivityHelper.onDestroy();
        // super.onDestroy() is not called here; see callSuperOnDestroy()
    }

    @Override
    public void callSuperOnDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The framework finish runs first, then the helper is informed.
        super.finish();
        m_baseActivityHelper.finish();
    }

    @Override
    public boolean isPostResumed() {
        return m_baseActivityHelper.isPostResumed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Neither super.onNewIntent nor setIntent is called here; the helper handles the intent,
        // and this host answers true to onNewIntentShouldCallSetIntent.
        m_baseActivityHelper.onNewIntent(intent);

    }

    @Override
    public void handleMessage(Message message) {
        // Verbose logging happens only when the helper reports debug mode.
        if (m_baseActivityHelper.isDebug()) {
            Log.v("Tango.BasePreferenceActivity", "handleMessage(message=" + message + ").");
        }

        // No message type has its own case, so every message reaches the default branch and is
        // logged as unsupported.
        switch (message.getType()) {
            default: {
                Log.w("Tango.BasePreferenceActivity", "handleMessage(): Unsupported message=" + message);
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
        if (m_baseActivityHelper.isDebug()) {
            Log.d("Tango.BasePreferenceActivity", "onUserLeaveHint()");
        }
        super.onUserLeaveHint();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        m_baseActivityHelper.onWindowFocusChanged(hasFocus);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onResume() {
        // Only the helper is notified here; the framework onResume runs through callSuperOnResume.
        m_baseActivityHelper.onResume();
        // super.onResume() is not called here; see callSuperOnResume()
    }

    @Override
    public void callSuperOnResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        m_baseActivityHelper.onStart();
    }

    @Override
    protected void onStop() {
        // The delegate stops before both the framework onStop and the helper's onStop.
        getDelegate().onStop();

        super.onStop();
        m_baseActivityHelper.onStop();
    }

    @Override
    public void onBackPressed() {
        // After notifying the helper, the activity passes itself to the application's
        // finishAndRestartTask instead of calling super.onBackPressed; callSuperOnBackPressed
        // remains available to the helper.
        m_baseActivityHelper.onBackPressed();
        TangoApplication.getInstance().finishAndRestartTask(this);
    }

    @Override
    public int getOrientation() {
        return m_baseActivityHelper.getOrientation();
    }

    @Override
    public void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // super.onAttachFragment is not called; each attached fragment is only recorded weakly.
        fragments.add(new WeakReference<>(fragment));
    }

    /**
     * Walks the list once, returning fragments whose isVisible() is true and dropping entries
     * whose fragment was collected. For entries [A visible, B cleared, C hidden] it returns [A]
     * and leaves [A, C]. With nothing attached it returns an empty list.
     */
    protected List<Fragment> getVisibleFragments() {
        final List<Fragment> visibleFragments = new ArrayList<>();
        final ListIterator<WeakReference<Fragment>> i = fragments.listIterator();
        while (i.hasNext()) {
            Fragment fragment = i.next().get();
            if (fragment != null) {
                if (fragment.isVisible()) {
                    visibleFragments.add(fragment);
                }
            } else {
                // Removing through the iterator is what allows pruning inside the loop without a
                // ConcurrentModificationException.
                i.remove();
            }
        }

        return visibleFragments;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The default implementation gets the first chance; a non-null view from it is returned
        // unchanged.
        View view = super.onCreateView(name, context, attrs);
        if (view != null) {
            return view;
        }

        // only for pre-lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, returning null lets the inflater create the standard widget.
            return null;
        }

        // Each listed tag name maps to its AppCompat widget, built with the same context and
        // attributes; for example "Button" yields an AppCompatButton. Any other name returns null,
        // so normal inflation applies.
        switch (name) {
            case "EditText":
                return new AppCompatEditText(context, attrs);
            case "Spinner":
                return new AppCompatSpinner(context, attrs);
            case "CheckBox":
                return new AppCompatCheckBox(context, attrs);
            case "RadioButton":
                return new AppCompatRadioButton(context, attrs);
            case "CheckedTextView":
                return new AppCompatCheckedTextView(context, attrs);
            case "AutoCompleteTextView":
                return new AppCompatAutoCompleteTextView(context, attrs);
            case "MultiAutoCompleteTextView":
                return new AppCompatMultiAutoCompleteTextView(context, attrs);
            case "RatingBar":
                return new AppCompatRatingBar(context, attrs);
            case "Button":
                return new AppCompatButton(context, attrs);

            case "TextView":
                return new AppCompatTextView(context, attrs);
            default:
                return null;
        }
    }

    /**
     * The remaining methods answer ActivityHost with fixed values or empty hooks. The onCreate
     * intent need not carry a message, the activity finishes if resumed after being killed, and
     * app status changes are not blocked on start and stop. The bitmap-loader, create and focus
     * hooks do nothing here, and subclasses can override any of them.
     */
    @Override
    public boolean shouldEnsureOnCreateIntentHasMessage() {
        return false;
    }

    @Override
    public ListenerHolder getListenerHolder() {
        return this.m_baseActivityHelper.getListenerHolder();
    }

    @Override
    public void setMessageCenterId(long messageCenterId) {
        this.messageCenterId = messageCenterId;
    }

    @Override
    public long getMessageCenterId() {
        return this.messageCenterId;
    }

    @Override
    public boolean finishIfResumedAfterKilled() {
        return true;
    }

    @Override
    public void startBitmapLoaders() {

    }

    @Override
    public void stopBitmapLoaders() {

    }

    @Override
    public boolean blockAppStatusChangeOnStartAndStop() {
        return false;
    }

    @Override
    public void onFirstCreate() {

    }

    @Override
    public void onCreateCommon(Bundle savedInstanceState) {

    }

    @Override
    public void onRestoreCreate(Bundle savedInstanceState) {

    }

    @Override
    public boolean onNewIntentShouldCallSetIntent() {
        return true;
    }

    @Override
    public void onResumeAndWindowHasFocus() {

    }

    @Override
    public void onPauseAndWindowLostFocus() {

    }
}
