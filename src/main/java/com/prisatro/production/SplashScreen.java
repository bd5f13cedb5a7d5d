/*
 * Shows the splash screen while registration runs, and turns launch intents into jumps to other
 * screens. In onCreate the activity subscribes to the registration handler, and in onDestroy it
 * unsubscribes. The handler's callbacks finish the activity, or show and remove a progress dialog
 * fragment while the activity is resumed. The dialog's start and stop swap the window background
 * between the registering artwork and the plain splash artwork. Notification actions, deep links
 * and contact-app entries are resolved into relaunch intents, and anything not matched falls back
 * to the superclass.
 */
package com.prisatro.production;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.PushMsgNotifier;
import com.prisatro.app.RegisterHandler;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.drawer.pages.NewsPage;
import com.prisatro.app.home.navigation.fragment.SocialFeedFragment;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastPushNotifier;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.app.missedcalls.MissedCallsService;
import com.prisatro.app.photoreminder.PhotoShareReminderService;
import com.prisatro.app.service.RegistrationReminderService;
import com.prisatro.app.social.BirthdayReminderPushNotifier;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.PostDetailArgs;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.util.DeepLink;
import com.prisatro.call_base.CallHandler;
import com.prisatro.call_base.SplashScreenBase;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.social.LiveStreamKind;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

import me.tango.android.widget.SmartImageView;

@Breadcrumb(location = UILocation.BC_NONE)
public class SplashScreen extends SplashScreenBase implements RegisterHandler.RegisterViewListener {

    /**
     * Set true in onPostResume and false in onPause. updateProgressDialog returns early while this
     * is false, so its fragment transactions are only committed between those two callbacks.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v("Tango.SplashScreen", "onCreate");
        super.onCreate(savedInstanceState);
        // Subscribes so the register-view, seamless-completion and progress callbacks below reach
        // this activity. When the handler is null, no callbacks arrive and the progress dialog
        // never appears.
        RegisterHandler registrationHandler = MainApplication.getInstance2().getRegistrationHandler();
        if (registrationHandler != null) {
            registrationHandler.setRegisterViewEventListenerActivity2(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Forcing dismissal removes any existing dialog and resets the background. If registration
        // is still in progress, a fresh dialog is then added, and its onStart applies the
        // registering drawable for the new orientation.
        super.onConfigurationChanged(newConfig);
        // Update background (portrait or landscape)
        updateProgressDialog(true);
    }

    /**
     * Settings changes need no reaction on this screen, so the listener method is left empty.
     */
    @Override
    public void onSettingsDataChanged() {
    }

    @Override
    protected void onDestroy() {
        Log.v("Tango.SplashScreen", "onDestroy");
        super.onDestroy();

        // Undoes the subscription made in onCreate, under the same null check.
        RegisterHandler registrationHandler = MainApplication.getInstance2().getRegistrationHandler();
        if (registrationHandler != null) {
            registrationHandler.clearRegisterViewEventListenerActivity2(this);
        }
    }

    @Override
    public void onDisplayRegisterView() {
        Log.v("Tango.SplashScreen", "onDisplayRegistrationView");

        // Unsubscribes before finishing so that no later progress callback touches a closing
        // activity. The isFinishing check keeps finish from being requested a second time.
        MainApplication.getInstance2().getRegistrationHandler().clearRegisterViewEventListenerActivity2(this);

        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onSeamlessRegistrationCompleted() {
        Log.v("Tango.SplashScreen", "onSeamlessRegistrationCompleted");

        // Same sequence as onDisplayRegisterView: stop listening, then finish once.
        MainApplication.getInstance2().getRegistrationHandler().clearRegisterViewEventListenerActivity2(this);

        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * With isRegistering true, picks the landscape or portrait registering drawable from the
     * current orientation. With false, clears the window background drawable and puts the plain
     * splash drawable on the decor view. Called with true from the dialog's onStart, and with
     * false from its onStop and from updateProgressDialog.
     */
    private void applyBackground(boolean isRegistering) {
        if (isRegistering) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().getDecorView().setBackgroundResource(
                        R.drawable.splash_screen_while_registering_land);
            }
            else {
                getWindow().getDecorView().setBackgroundResource(
                        R.drawable.splash_screen_while_registering);
            }
        } else {
            getWindow().setBackgroundDrawable(null);
            getWindow().getDecorView().setBackgroundResource(
                    R.drawable.splash_screen);
        }
    }

    /**
     * Keeps the tagged dialog fragment in step with the handler's in-progress info. No info plus
     * an existing fragment removes the fragment. Info plus no fragment adds one. A forced
     * dismissal while info exists removes the dialog and then adds it again with the current name
     * and picture.
     */
    private void updateProgressDialog(boolean forceDismiss) {
        RegisterHandler registrationHandler = MainApplication.getInstance2().getRegistrationHandler();
        if (registrationHandler == null) {
            return;
        }

        // Skips all fragment work while paused. onPostResume calls back in to catch up on anything
        // missed.
        if (!this.resumed) {
            return;
        }

        Fragment progressDialogFragment = getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_FRAGMENT_TAG");
        final RegisterHandler.RegistrationInProgressInfo registrationInProgressInfo = registrationHandler.getRegistrationInProgress();
        // Nulling the local variable after removal lets the next block re-create the dialog when
        // forceDismiss was set but registration is still running.
        if ((registrationInProgressInfo == null || forceDismiss) && progressDialogFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(progressDialogFragment).commit();
            progressDialogFragment = null;
            applyBackground(false);
        }

        // The name and thumbnail are captured once, when the fragment is created. An existing
        // dialog keeps its first values until it is removed.
        if (registrationInProgressInfo != null && progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.newInstance(
                    registrationInProgressInfo.getDisplayName(), registrationInProgressInfo.getProfileThumbnailUrl());
            getSupportFragmentManager().beginTransaction().add(progressDialogFragment, "PROGRESS_DIALOG_FRAGMENT_TAG").commit();
        }
    }

    @Override
    public void onSeamlessProgressUpdated() {
        Log.v("Tango.SplashScreen", "onSeamlessRegistrationProgressChanged");
        // Not forced, so an already shown dialog stays as is. Only the appearance or disappearance
        // of in-progress info changes what is on screen.
        updateProgressDialog(false);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // The flag must be set before the update, or the call would return early. This applies
        // dialog changes that arrived while the activity was paused.
        this.resumed = true;
        updateProgressDialog(false);
    }

    @Override
    protected void onPause(){
        // Cleared before super.onPause so any callback arriving during or after pausing skips
        // fragment transactions.
        this.resumed = false;
        super.onPause();
    }

    /**
     * Non-cancellable dialog shown during seamless registration. Its inputs travel in the
     * arguments bundle, so a fragment recreated by the framework can rebuild the same dialog.
     */
    public static class ProgressDialogFragment extends DialogFragment {

        /**
         * The two keys written here must match the ones read back in onCreateDialog.
         */
        public static ProgressDialogFragment newInstance(String displayName, String profileImageUrl) {
            Bundle args = new Bundle();
            args.putString("KEY_DISPLAY_NAME", displayName);
            args.putString("KEY_PROFILE_IMAGE_URL", profileImageUrl);
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String displayName = getArguments().getString("KEY_DISPLAY_NAME");
            String profileImageUrl = getArguments().getString("KEY_PROFILE_IMAGE_URL");
            LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.splash_screen_progressbar, null);
            TextView titleView = (TextView)v.findViewById(R.id.title);
            final String appName = getString(R.string.app_name);
            titleView.setText(getString(R.string.registration_seamless_welcome_title, appName));
            TextView nameView = (TextView)v.findViewById(R.id.name);
            nameView.setText(displayName);
            // TextUtils.isEmpty treats null and "" alike, so a missing display name hides the name
            // view instead of leaving an empty gap.
            nameView.setVisibility(TextUtils.isEmpty(displayName)?View.GONE:View.VISIBLE);

            // Tint the progress spinner through a compat wrapper
            ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress);
            // mutate() gives this progress bar its own drawable state, so the tint does not spread
            // to other users of the same drawable. DrawableCompat.wrap lets setTint work on
            // platform versions without native tinting.
            final Drawable unwrappedDrawable = progressBar.getIndeterminateDrawable();
            final Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable.mutate());
            DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.splash_progress_spinner));
            progressBar.setIndeterminateDrawable(wrappedDrawable);

            ((SmartImageView)v.findViewById(R.id.image)).smartSetImageUri(profileImageUrl);

            // setCancelable(false) below already blocks back presses and outside touches. The
            // empty cancel() also ignores any direct call to cancel on this dialog.
            Dialog dialog = new Dialog(getActivity()) {

                // Filter back button event
                @Override
                public void cancel() {
                }
            };
            // requestWindowFeature has to run before setContentView, otherwise the window feature
            // can no longer be changed.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(v);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // Transparent
            dialog.setCancelable(false);

            return dialog;
        }

        @Override
        public void onStart() {
            // Casts the host to SplashScreen, so this fragment can only be attached to that
            // activity. The registering background holds only while the dialog is started.
            super.onStart();
            ((SplashScreen) getActivity()).applyBackground(true);
        }

        @Override
        public void onStop() {
            super.onStop();
            ((SplashScreen) getActivity()).applyBackground(false);
        }
    }

    /**
     * Finishes only when a call was actually placed. Otherwise the splash screen stays open.
     */
    public void handleRegistrationResult(String intendedCalleeAccountId, CallHandler.CallVideoMode initialVideoMode, String viewAction)
    {
        if (processRegistrationResult(intendedCalleeAccountId, initialVideoMode, viewAction)) {
            if (isTaskRoot()) {
                // Finish without a transition animation when this activity is the task root
                finish();
                // Called right after finish() to suppress the exit animation when no activity lies
                // beneath in the task.
                overridePendingTransition(0, 0);
            }
            else {
                finish();
            }
        }
    }

    /**
     * Places the call a video-call link asks for, once the user is registered; true when placed.
     */
    private boolean processRegistrationResult(String calleeAccountId, CallHandler.CallVideoMode videoMode, String viewAction) {
        // Example: an unregistered user, or a null or empty callee id, returns false without
        // dialing.
        if (!AppServices.getInstance().getUserInfoService().isRegistered()) {
            return false;
        }
        if (TextUtils.isEmpty(calleeAccountId)) {
            return false;
        }
        CallHandler.getInstance().dial(calleeAccountId, videoMode, 0, 0);
        return true;
    }

    /**
     * Returning true means this method started the next screen itself. The registration-reminder
     * action returns false without asking the superclass, and unmatched or unhandled actions defer
     * to super.interceptIntent.
     */
    @Override
    protected boolean interceptIntent(Intent intent) {

        String action = intent.getAction();

        if (action != null) {
            if (PhotoShareReminderService.ACTION_SHARE.equals(action)) {
                Log.v("Tango.SplashScreen", "handleIntent: PhotoShareReminderService.ACTION_SHARE");

                // Canceling notification
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(14);

                // Reset the last non-silent notification time
                final SharedPreferences settings = getSharedPreferences(PhotoShareReminderService.class.getSimpleName(), Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = settings.edit();
                // Stores 0 under the service's key, in a preferences file named after the
                // service's simple class name. apply() writes asynchronously and does not block.
                editor.putLong(PhotoShareReminderService.LAST_NON_SILENT_NOTIFY_TIME_KEY, 0);
                editor.apply();

                final Uri intentUri = intent.getParcelableExtra(PhotoShareReminderService.EXTRA_INTENT_URI);

                NotificationType notificationType = NotificationType.PHOTO_SHARE_REMINDER;

                Bundle startArgs = null;
                // An unregistered user gets null start arguments, so the chat home intent opens
                // without the share-photo trigger.
                if (AppServices.getInstance().getUserInfoService().isRegistered()) {
                    Log.v("Tango.SplashScreen", "handleIntent: PhotoShareReminderService.ACTION_SHARE: user is registered, uri = " + intentUri.toString());
                    startArgs = NewsPage.createArguments(SocialFeedFragment.TriggerAction.SHARE_PHOTO, "", intentUri);
                }

                Intent homeIntent = MainApplication.getInstance2().getActivityFactory().createChatIntentWithExtras(this, notificationType, startArgs);
                Log.v("Tango.SplashScreen", "handleIntent: PhotoShareReminderService.ACTION_SHARE: homeIntent created");

                relaunchTo(homeIntent);
                return true;
            } else if ("com.prisatro.app.social.BirthdayReminderPushNotifier.wish".equals(action)) {
                Log.v("Tango.SplashScreen", "handleIntent: BirthdayReminderPushNotifier.ACTION_WISH");
                BirthdayReminderPushNotifier.getInstance().unregister();
                AppServices.getInstance().getCoreLogger().logBirthdayReminderPushNotificaitonClicked();

                final Intent commentsIntent = new Intent(this, CommentsActivity.class);

                final String contentPostId = intent.getStringExtra("com.prisatro.app.social.BirthdayReminderPushNotifier.contentpostid");
                final long postId = intent.getLongExtra("com.prisatro.app.social.BirthdayReminderPushNotifier.postid", 0L);
                final long postTime = intent.getLongExtra("com.prisatro.app.social.BirthdayReminderPushNotifier.posttime", 0L);
                final int postType = intent.getIntExtra("com.prisatro.app.social.BirthdayReminderPushNotifier.posttype", 0);

                new PostDetailArgs()
                        .setPostInfo(contentPostId, postId, postTime, postType)
                        .setDisableScrollToBottom(false)
                        .setAddRepostMode(false)
                        .setDisableShowKeyboard(false)
                        .setSourceContext(SocialPostUtils.getPostOrigin(this))
                        .setFromSocialBrowser(false)
                        .setPresetText(getString(R.string.birthday_feed_happy_birthday))
                        .writeToIntent(commentsIntent);

                Log.v("Tango.SplashScreen", "handleIntent: BirthdayReminderPushNotifier.ACTION_WISH: commentsIntent created");

                relaunchTo(commentsIntent);
                return true;
            } else if ("com.prisatro.app.live.LiveBroadcastPushNotifier.wish".equals(action)) {
                Log.v("Tango.SplashScreen", "handleIntent: LiveBroadcastPushNotifier.ACTION_WATCH");

                LiveBroadcastPushNotifier.getInstance().stop();
                AppServices.getInstance().getCoreLogger().logLiveBroadcastPushNotificaitonClicked();

                final String liveSessionId = intent.getStringExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.sessionid");
                final String contentPostId = intent.getStringExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.contentpostid");
                final int messageId = intent.getIntExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.messageid", 0);
                final String liveStreamThumbnailUrl = intent.getStringExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.thumbnailUrl");
                final String authorFirstName = intent.getStringExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.authorFirstName");
                final String authorLastName = intent.getStringExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.authorLastName");
                int defaultValue = LiveStreamKind.NONE.swigValue();
                // A missing kind extra falls back to the int value of NONE before being mapped
                // back to the enum.
                final LiveStreamKind liveStreamKind = LiveStreamKind.swigToEnum(intent.getIntExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.liveStreamKind", defaultValue));
                final String liveUrl = intent.getStringExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.liveUrl");
                final String completeUrl = intent.getStringExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.completeUrl");
                final String previewUrl = intent.getStringExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.previewUrl");
                final long feedId = intent.getLongExtra("com.prisatro.app.live.LiveBroadcastPushNotifier.feedId", 0L);

                // acknowledge this push notification as "handled"
                AppServices.getInstance().getRelationService().ignoreNotification(messageId, false);

                final StreamData streamData = StreamData.create(
                        liveSessionId,
                        contentPostId,
                        authorFirstName,
                        authorLastName,
                        liveStreamKind,
                        liveUrl,
                        completeUrl,
                        previewUrl,
                        liveStreamThumbnailUrl,
                        feedId);

                // Unlike the other branches, this one uses startWithBackStack instead of
                // relaunchTo to open the player.
                startWithBackStack(LiveBroadcastPlayerActivity.buildIntent(this,
                        streamData,
                        BILivePlaySource.SystemNotificationAndroid));
                return true;
            } else if (PushMsgNotifier.DEEPLINK_ACTION.equals(action)) {
                final String target = intent.getStringExtra("target");

                // When the feature component declines the target, a warning is logged and control
                // falls through to super.interceptIntent.
                if (MainApplication.getInstance2().getFeatureComponent().handleDeepLinkMessageTarget(this, target)) {
                    return true;
                } else {
                    Log.w("Tango.SplashScreen", "handleAction: deeplink target=" + target + " was not processed!");
                }

            } else if ("com.prisatro.app.RegistrationReminderService.launch".equals(action)) {
                // Notifies the reminder service of the launch and returns false directly, without
                // consulting the superclass.
                RegistrationReminderService.onAppLaunched(this);
                return false;
            }
        }

        return super.interceptIntent(intent);
    }

    /**
     * Dispatches on the data URI. Recognized deep links go to the feature component. The profile
     * MIME type opens a conversation with the contact. The call MIME type dials the contact's
     * default number. A null URI or scheme, or an unmatched case, goes to the superclass.
     */
    @Override
    protected boolean handleDeepLink(Intent i) {

        Uri uri = i.getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            Log.v("Tango.SplashScreen", "handleIntent: scheme=" + scheme);

            if (scheme != null) {
                Intent intent = null;
                // The MIME type comes from the content resolver for the data URI, and may be null
                // for URIs that no provider resolves.
                String type = getContentResolver().getType(i.getData());

                if (DeepLink.isDeepLink(uri)) {
                    // Reports the missed-call tap before routing, whether or not the feature
                    // component then handles the link.
                    if (i.hasExtra("missed_call")) {
                        MissedCallsService.sendNotificationTapped(this, i);
                    }

                    // If the feature component declines, intent stays null and the method falls
                    // through to super.handleDeepLink.
                    if (MainApplication.getInstance2().getFeatureComponent().handleDeepLink(this, uri)) {
                        return true;
                    }
                } else if ("vnd.android.cursor.item/vnd.com.prisatro.android.profile".equals(type)) {
                    // The first element of the pair from readRawContact is used as the contact
                    // hash.
                    String hash = readRawContact(i.getData()).first;
                    AppServices.getInstance().getCoreLogger().logUIEvent("app_start", "contact_msg_btn_clicked");
                    intent = ConversationChatUtils.ConversationIntents.createContactConversationIntent(this, "", hash, OpenConversationContext.FROM_NATIVE_ADDRESSBOOK);
                    intent.putExtra("EXTRA_FROM_EXTERNAL_APP", true);
                } else if ("vnd.android.cursor.item/vnd.com.prisatro.android.call_tangoout".equals(type)) {
                    // special "send tango call" type is created, try to place call to selected contact.
                    AppServices.getInstance().getCoreLogger().logUIEvent("app_start", "contact_tango_call_btn_clicked");
                    String hash = readRawContact(i.getData()).first;
                    if (!TextUtils.isEmpty(hash)) {
                        // Resolve the contact's default number from the hash and launch a call.
                        final Contact contact = AppServices.getInstance().getContactService().getContactByHash(hash);
                        if (contact != null && contact.getDefaultPhoneNumber() != null) {
                            final String phoneNumber = AppServices.getInstance().getPhoneNumberService().convertToFullPhoneNumber(contact.getDefaultPhoneNumber());
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                intent = MainApplication.getInstance2().getActivityFactory().createDialIntent(this, phoneNumber, true);
                            }

                            if (intent != null) {
                                //return true here as intent is valid
                                relaunchTo(intent);
                                return true;
                            }
                        }
                    }
                    // Any failed step in this branch returns false instead of deferring to the
                    // superclass: an empty hash, an unknown contact, no default number, or an
                    // empty converted number.
                    return false;
                }

                if (intent != null) {
                    relaunchTo(intent);
                    return true;
                }
            }
        }

        return super.handleDeepLink(i);
    }

    /**
     * Relaunches through the splash screen when the context belongs to one; otherwise starts the
     * intent directly.
     */
    public static void startFromContext(Context context, Intent intent) {
        Activity parentActivity = TangoUtils.getContextActivity(context);
        if (parentActivity instanceof SplashScreen) {
            ((SplashScreen)parentActivity).relaunchTo(intent);
        } else {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an activity, such as a service or the application.
            if (parentActivity == null) {
                // To launch from context which is not an activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }
    }
}
