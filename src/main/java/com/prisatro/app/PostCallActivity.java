/*
 * Shows a dialog after a call ends, picks its content from the post-call content type, and reports
 * each user choice back to the call service. PostCallUiHandler is a lazily created singleton
 * registered with the call service. When a call ends it stores the PostCallContentData and starts
 * this activity. onCreate reads that data back and passes it to showContent, and the button
 * handlers then move between screens or finish. PostCallDialog wraps the layout's views with
 * chainable setters, and every screen starts with reset() and turns on only the parts it needs.
 * The handler keeps a weak reference to the running activity, which its callbacks and the
 * call-received listener use to reach it.
 */
package com.prisatro.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.invite.popover.InviteFriendsDialogActivity;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.util.FeedbackSender;
import com.prisatro.call_base.CallHandler;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.call.CallFailedTangoOutData;
import com.prisatro.corefacade.call.OpenConversationData;
import com.prisatro.corefacade.call.POST_CALL_DIALOG_TYPE;
import com.prisatro.corefacade.call.PostCallContentData;
import com.prisatro.corefacade.call.PostCallHandler;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.media_engine.MediaEngineMessage;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.PostCallContentType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import me.tango.android.widget.SmartImageView;

@Breadcrumb(location = UILocation.BC_POST_CALL)
public class PostCallActivity extends BaseActivity {
    /**
     * The thank-you screen closes itself after this delay: 3 seconds, which is 3000 ms.
     */
    private static final long FINISH_DELAY_MS = TimeUnit.SECONDS.toMillis(3);
    private static final String TAG = "Tango.PostCallActivity";

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper and the
     * delayed finish runs there.
     */
    private Handler mHandler = new Handler();

    /**
     * Starts as the content type from the data; onYes can switch it to the invite type. onOk,
     * onLater and onBackPressed report whatever value it holds at that moment.
     */
    private int mType;

    /**
     * Keeps onOk from forwarding more than once until the next onResume clears it.
     */
    private boolean forwarded = false;

    /**
     * Built in onCreate only after setContentView, because its constructor looks up views in the
     * inflated layout.
     */
    private PostCallDialog dialogView;

    /**
     * A single listener is shared by the ok, later, yes and no buttons, and onButtonClick tells
     * them apart by view id.
     */
    private View.OnClickListener clickListener = v -> onButtonClick(v);

    /**
     * Finishes the running post call activity when the post call finish message arrives,
     * unless the post call is currently suppressed.
     *
     * @see PostCallActivity
     */
    public static class PostCallMessageListener implements TangoApplication.MessageListener {
        @Override
        public void onMessage(Message msg) {

            // Only the call-received event is acted on, and every other message type is ignored.
            switch (msg.getType()) {
                
            case MediaEngineMessage.event.CALL_RECEIVED_EVENT:
                // Returns null if no activity was ever recorded or if the recorded one has been
                // garbage collected; in both cases nothing is finished.
                Activity activity = PostCallActivity.PostCallUiHandler.getActivity();
                // While the handler is suppressed, an incoming call leaves the dialog open.
                if (activity != null && !PostCallUiHandler.getInstance().isSuppressed()) {
                    activity.finish();
                }
                break;

            default:
                // no code by default
            }
        }
    }

    /**
     * The view id picks the handler, and a click on a view with any other id does nothing.
     */
    private void onButtonClick(View view) {
        final int id = view.getId();
        if (id == R.id.ok) {
            onOk();
        } else if (id == R.id.later) {
            onLater();
        } else if (id == R.id.yes) {
            onYes();
        }  else if (id == R.id.no) {
            onNo();
        }
    }

    static {
        // Runs once, when the class is loaded. It touches the application singleton and then
        // registers the listener class for call-received events, so the listener is wired up as
        // soon as anything first uses PostCallActivity.
        TangoApplication.getInstance();
        TangoApplication.registerMessageListener(MediaEngineMessage.event.CALL_RECEIVED_EVENT, PostCallMessageListener.class);
    }

    /**
     * This class represents a PostCallDialog with different parts of content that could be visible.
     * Each dialog component could be hidden or visible.
     * Dialogs can possess current subset of this parts, but they can share this parts too.
     */
    public static class PostCallDialog {
        /**
         * All of these are looked up in the activity's current layout, so the activity must
         * already have called setContentView, or the lookups return null.
         */
        private final ImageView icon;
        private final ViewGroup content;
        private final TextView title;
        private final TextView description;
        private final View yesNoGroup;
        private final View okLaterGroup;
        private final SmartImageView screenShot;
        private final View topMargin;

        PostCallDialog (Activity acitity) {
            this.icon = (ImageView) acitity.findViewById(R.id.icon);
            this.content = (ViewGroup) acitity.findViewById(R.id.content);
            this.title = (TextView) acitity.findViewById(R.id.title);
            this.description = (TextView) acitity.findViewById(R.id.description);
            this.yesNoGroup = acitity.findViewById(R.id.yes_no_view_group);
            this.okLaterGroup = acitity.findViewById(R.id.ok_later_view_group);
            this.screenShot = (SmartImageView) acitity.findViewById(R.id.screen_shot);
            this.topMargin = acitity.findViewById(R.id.top_margin);
        }

        /**
         * Hides every optional part and shows the top margin again. It leaves the screenshot view,
         * the later button's own visibility and any views already added to content as they were.
         */
        public PostCallDialog reset() {
            icon.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            yesNoGroup.setVisibility(View.GONE);
            okLaterGroup.setVisibility(View.GONE);
            topMargin.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Sets text from a string resource and makes the title visible, since reset hides it.
         */
        public PostCallDialog setTitle(int value) {
            title.setText(value);
            title.setVisibility(View.VISIBLE);
            return this;
        }

        public PostCallDialog setDescription(int value) {
            description.setText(value);
            description.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Does the same as setDescription, but takes literal text instead of a resource id.
         */
        public PostCallDialog setDescriptionText(String string) {
            description.setText(string);
            description.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * The dimension is a maximum height in pixels, so callers pass a pixel size such as the
         * value of getDimensionPixelSize.
         */
        public PostCallDialog setIcon(int value, int dimension) {
            icon.setImageResource(value);
            icon.setMaxHeight(dimension);
            icon.setVisibility(View.VISIBLE);
            return this;
        }

        /** The frame that holds added content views. */
        public ViewGroup getContainer() {
            return content;
        }

        /**
         * Each call appends another child, so repeated calls stack views instead of replacing
         * them.
         */
        public PostCallDialog addContentView(View view) {
            content.addView(view);
            content.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Shows the whole yes/no group, so both buttons appear even if only one listener is set.
         */
        PostCallDialog setYesListener(View.OnClickListener listener) {
            yesNoGroup.findViewById(R.id.yes).setOnClickListener(listener);
            if (yesNoGroup.getVisibility() != View.VISIBLE) {
                yesNoGroup.setVisibility(View.VISIBLE);
            }
            return this;
        }

        PostCallDialog setNoListener(View.OnClickListener listener) {
            yesNoGroup.findViewById(R.id.no).setOnClickListener(listener);
            if (yesNoGroup.getVisibility() != View.VISIBLE) {
                yesNoGroup.setVisibility(View.VISIBLE);
            }
            return this;
        }

        PostCallDialog setOkListener(View.OnClickListener listener) {
            okLaterGroup.findViewById(R.id.ok).setOnClickListener(listener);
            if (okLaterGroup.getVisibility() != View.VISIBLE) {
                okLaterGroup.setVisibility(View.VISIBLE);
            }
            return this;
        }

        /**
         * Sets the OK button's listener and label. If hideLaterButton is true, the later button is
         * set to GONE; if false, it is set to VISIBLE.
         */
        PostCallDialog setOkButton(View.OnClickListener listener, String text, boolean hideLaterButton) {
            final Button okButton = (Button)okLaterGroup.findViewById(R.id.ok);
            okButton.setOnClickListener(listener);
            okButton.setText(text);

            // reset never restores this button's visibility, so a hidden later button stays hidden
            // until the next setOkButton call with false.
            okLaterGroup.findViewById(R.id.later).setVisibility(hideLaterButton ? View.GONE : View.VISIBLE);

            if (okLaterGroup.getVisibility() != View.VISIBLE) {
                okLaterGroup.setVisibility(View.VISIBLE);
            }
            return this;
        }

        PostCallDialog setLaterListener(View.OnClickListener listener) {
            okLaterGroup.findViewById(R.id.later).setOnClickListener(listener);
            if (okLaterGroup.getVisibility() != View.VISIBLE) {
                okLaterGroup.setVisibility(View.VISIBLE);
            }
            return this;
        }

        /**
         * Sets the later button's listener and replaces its label with the given string resource.
         */
        PostCallDialog setLaterButton(View.OnClickListener listener, int cancelStringResId) {
            final Button laterButton = (Button)okLaterGroup.findViewById(R.id.later);
            laterButton.setOnClickListener(listener);
            laterButton.setText(cancelStringResId);

            if (okLaterGroup.getVisibility() != View.VISIBLE) {
                okLaterGroup.setVisibility(View.VISIBLE);
            }
            return this;
        }

        ViewGroup getContentView() {
            return content;
        }

        void showScreenshot(@NonNull String screenshotFilePath) {
            topMargin.setVisibility(View.GONE);
            screenShot.setVisibility(View.VISIBLE);
            final Uri uri = Uri.fromFile(new File(screenshotFilePath));
            screenShot.smartSetImageUri(uri.toString());
        }
    }

    /**
     * Created in onCreate from the saved state and launched by onYes.
     */
    private InviteFriendsDialogActivity.InviteLauncher friendsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "onCreate(savedInstanceState=" + savedInstanceState + ")");
        super.onCreate(savedInstanceState);

        friendsDialog = InviteFriendsDialogActivity.createForSource6(this, savedInstanceState);

        // Recorded first so that the handler's callbacks and the call-received listener can reach
        // this instance.
        PostCallUiHandler.setActivity(this);

        try {
            // Locks the screen to portrait; if this throws, the exception is reported and the
            // activity is finished.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch (Exception e) {
            ExceptionReporter.ExceptionReporterHolder.getReporter().reportHandledException(e);
            finish();
        }

        setContentView(R.layout.postcall_dialog);
        dialogView = new PostCallDialog(this);

        final PostCallUiHandler handler = PostCallUiHandler.getInstance();
        // This is the object the handler stored in startWithData before starting the activity.
        final PostCallContentData data = (PostCallContentData)handler.getData();
        // Without data there is nothing to show, so the activity closes at once.
        if (data == null) {
            Log.e(TAG, "PostCallActivity::onCreate with no PostCallContentData");
            finish();
        }
        else {
            showContent(data);
        }
    }

    @Override
    protected void onResume() {
        // Clears the flag so that OK works again when the user returns to this screen.
        forwarded = false;
        Log.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Going back counts as cancelling the current content type.
        AppServices.getInstance().getCallService().onCancelPostCall(mType);
        finish();
    }

    @Override
    protected void onActivityResultSafe(int reqCode, int resultCode, Intent data) {
        // Coming back from any activity started from here clears the suppressed flag and then
        // closes the dialog.
        PostCallUiHandler.getInstance().setSuppressed(false);
        super.onActivityResultSafe(reqCode, resultCode, data);
        finish();
    }
    
    private void scheduleFinish() {
        // Posts a finish call to run after FINISH_DELAY_MS.
        mHandler.postDelayed(this::finish, FINISH_DELAY_MS);
    }
    
    private void showContent(PostCallContentData postCallContentData) {
        Log.v(TAG, "on display postcall event");

        // The content type picks one of three screens: photo share, mask share, or, for every
        // other type, the call quality question.
        mType = postCallContentData.content_type();

        if (mType == PostCallContentType.POSTCALL_SHARE_PHOTO) {
            //
            // Photo share dialog.
            //
            PostCallPhotoShare.showPhotoShareDialog(this, postCallContentData);
        }  else if (mType == PostCallContentType.POSTCALL_SHARE_MASK) {
            //
            // The dialog for sharing mask.
            //
            final StringVector photoPaths = postCallContentData.share_photo_path();
            // Mask sharing needs at least one path. Only the first one is used, and a null or
            // empty list closes the activity.
            if (photoPaths == null || photoPaths.size() < 1) {
                finish();
                return;
            }

            final String photoPath = photoPaths.get(0);
            if (TextUtils.isEmpty(photoPath)) {
                finish();
            } else {
                // Labels the OK button "share" and the later button "cancel", keeps the later
                // button visible, and shows the mask image.
                dialogView
                        .reset()
                        .setTitle(R.string.share_this_mask_caption)
                        .setDescription(R.string.share_this_mask)
                        .setOkButton(clickListener, getString(R.string.share), false)
                        .setLaterButton(clickListener, R.string.cancel)
                        .showScreenshot(photoPath);
            }
        } else {
            //
            // Call quality prompt; the yes and no answers lead to different follow-ups.
            //
            AppServices.getInstance().getCallService().logShowPostCallDialog(POST_CALL_DIALOG_TYPE.CALLQUALITY);
            // This screen is shown for every other type, including the app store and Facebook
            // types. The yes answer leads to their follow-up prompts.
            dialogView
                    .reset()
                    .setTitle(R.string.postcall_dialog_did_you_enjoy)
                    .setYesListener(clickListener)
                    .setNoListener(clickListener);
        }
    }
    
    void onYes() {
        // Logs a positive quality answer first, whichever follow-up comes next.
        AppServices.getInstance().getCallService().logClickPostCallDialog(POST_CALL_DIALOG_TYPE.CALLQUALITY, true);

        // If the invite screen is launched, mType switches to the invite type, so a later OK or
        // cancel reports that type.
        if (friendsDialog.launch(1)) {
            // invites were shown: switch to the invite content type
            mType = PostCallContentType.POSTCALL_INVITE_FRIENDS;
            AppServices.getInstance().getCallService().logShowPostCallDialog(POST_CALL_DIALOG_TYPE.INVITE_FRIENDS);
        } else {
            // When no invite is shown, the original type picks the follow-up: app store, Facebook,
            // or closing the activity.
            if (mType == PostCallContentType.POSTCALL_APPSTORE) {
                // app rate
                showAppStorePrompt();
            } else if (mType == PostCallContentType.POSTCALL_FACEBOOK) {
                // facebook page like
                showFacebookPrompt();
            } else {
                finish();
            }
        }
    }

    /**
     * Both buttons go through clickListener to onOk or onLater, which forward or cancel the
     * current mType.
     */
    private void showAppStorePrompt() {
        AppServices.getInstance().getCallService().logShowPostCallDialog(POST_CALL_DIALOG_TYPE.APPSTORE);
        dialogView
            .reset()
            .setTitle(R.string.postcall_dialog_rate_on_googleplay)
            .setOkListener(clickListener)
            .setLaterListener(clickListener);
    }

    private void showFacebookPrompt() {
        AppServices.getInstance().getCallService().logShowPostCallDialog(POST_CALL_DIALOG_TYPE.FACEBOOK);
        // The icon height comes from a dimension resource converted to pixels.
        dialogView.reset()
            .setIcon(R.drawable.ic_modal_facebook, getResources().getDimensionPixelSize(R.dimen.postcall_dialog_facebook_like_icon))
            .setTitle(R.string.postcall_dialog_facebook_like)
            .setOkListener(clickListener)
            .setLaterListener(clickListener);
    }

    void onNo() {
        // Logs a negative quality answer. The email prompt appears only when a valid feedback
        // address exists; otherwise the thank-you screen is shown directly.
        AppServices.getInstance().getCallService().logClickPostCallDialog(POST_CALL_DIALOG_TYPE.CALLQUALITY, false);
        
        final FeedbackSender feedbackSender = new FeedbackSender();
        if (feedbackSender.hasValidFeedbackEmail()) {
            dialogView
                    .reset()
                    .setTitle(R.string.postcall_dialog_email_confirm_title)
                    .setDescription(R.string.postcall_dialog_email_confirm_body)
                    .setYesListener( v -> sendEmailFeedback(feedbackSender, v))
                    .setNoListener( v -> onEmailCancel(v));

        } else {
            showThankYou();
        }
    }

    private void sendEmailFeedback(final FeedbackSender feedbackSender, final View v) {

        final PostCallUiHandler handler = PostCallUiHandler.getInstance();
        final Object callData = handler.getData();
        // Reads the stored data again; if it is not a PostCallContentData, null is passed on.
        final PostCallContentData postCallContentData = (callData != null && callData instanceof PostCallContentData) ? (PostCallContentData)callData : null;

        feedbackSender.sendFeedback(this, postCallContentData);

        // The activity closes right after the feedback is handed off.
        finish();
    }

    private void onEmailCancel(View v) {
        showThankYou();
    }

    /**
     * After the thank-you text is shown, the screen closes itself after the delay.
     */
    private void showThankYou() {
        dialogView
            .reset()
            .setTitle(R.string.postcall_dialog_thank_you_for_feedback)
            .setDescription(R.string.postcall_dialog_we_will_work_harder);

        scheduleFinish();
    }

    public void onOk() {
        // The first OK press forwards mType. A click is logged only for the Facebook and app store
        // types, and the activity then closes.
        if (!forwarded) {
            forwarded = true;
            AppServices.getInstance().getCallService().onForwardToPostCallContent(mType);
            if (mType == PostCallContentType.POSTCALL_FACEBOOK || mType == PostCallContentType.POSTCALL_APPSTORE) {
                AppServices.getInstance().getCallService().logClickPostCallDialog(mType == PostCallContentType.POSTCALL_FACEBOOK ? POST_CALL_DIALOG_TYPE.FACEBOOK : POST_CALL_DIALOG_TYPE.APPSTORE, true);
            }
            finish();
        }
    }

    public void onLater() {
        // Cancels the current type. For the Facebook and app store types it also logs a negative
        // click.
        AppServices.getInstance().getCallService().onCancelPostCall(mType);
        if (mType == PostCallContentType.POSTCALL_FACEBOOK || mType == PostCallContentType.POSTCALL_APPSTORE) {
            AppServices.getInstance().getCallService().logClickPostCallDialog(mType == PostCallContentType.POSTCALL_FACEBOOK ? POST_CALL_DIALOG_TYPE.FACEBOOK : POST_CALL_DIALOG_TYPE.APPSTORE, false);
        }
        finish();
    }

    public PostCallDialog getDialog() {
        return dialogView;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The handler's callbacks read this to check that the running dialog matches the prompt they
     * are about to open.
     */
    public int getContentType() {
        return mType;
    }

    /**
     * This class handles different kind of post call events, updates some internal states and (perhaps) launch PostCallActivity.
     *
     */
    public static class PostCallUiHandler extends PostCallHandler {

        /**
         * Created on the first getInstance call, which is also the only point where the handler
         * registers itself with the call service.
         */
        private static PostCallUiHandler instance = null;
        /**
         * Static and weak, so the handler does not keep a finished activity in memory. It is set
         * by onCreate.
         */
        private static WeakReference<Activity> activityRef;
        /**
         * Holds the last value passed to startWithData and is never cleared, so a new activity
         * instance reads the most recent data.
         */
        private Object data;
        /**
         * While true, onEndWithPostCall cancels instead of showing the dialog, and an incoming
         * call does not close it. onActivityResultSafe clears it.
         */
        private boolean suppressed;

        public static PostCallUiHandler getInstance() {
            if (instance == null) {
                instance = new PostCallUiHandler();
                AppServices.getInstance().getCallService().registerPostCallHandler(instance);
            }
            return instance;
        }

        static void setActivity(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        static Activity getActivity() {
            return activityRef != null ? activityRef.get() : null;
        }

        private static Context getContext() {
            // If tab activity is available use it. Else use application's context
            // This context is used, for example, to launch any activity
            return TangoApplication.getInstance().getTabActivity() != null ? TangoApplication.getInstance().getTabActivity() : TangoApplication.getInstance().getApplicationContext();
        }

        private static int getFlags() {
            // If tab activity is not available (i.e. we don't have ui running)
            // other activity will be launched from the application context.
            // When launching activities from a non-activity context it is required to add the FLAG_ACTIVITY_NEW_TASK flag
            return TangoApplication.getInstance().getTabActivity() != null ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK;
        }

        /**
         * getContext and getFlags together decide the launch context and whether
         * FLAG_ACTIVITY_NEW_TASK is needed.
         */
        private static Intent createIntent(Class<?> cls) {
            Intent intent = new Intent(getContext(), cls);
            intent.addFlags(getFlags());
            return intent;
        }

        private static void startActivityOf(Class<?> cls) {
            getContext().startActivity(createIntent(cls));
        }

        private static void startWithData(Object data, Class<?> cls) {
            // The data is stored before the activity is started, so onCreate can read it back
            // through getData.
            getInstance().data = data;
            getContext().startActivity(createIntent(cls));
        }

        boolean isSuppressed() {
            return suppressed;
        }

        void setSuppressed(boolean suppressed) {
            this.suppressed = suppressed;
        }

        public Object getData() {
            return data;
        }

        /**
         * Call-back triggered when an application store prompt needs to be displayed.
         */
        @Override
        public void onDisplayAppStore() {
            // Acts only if the running activity is a PostCallActivity with the app store type;
            // otherwise it logs and returns.
            final Activity activity = activityRef.get();
            if (activity == null || !(activity instanceof PostCallActivity)) {
                Log.e(TAG, "onDisplayAppStore: not a PostCallActivity");
                return;
            }

            final PostCallActivity postCallActivity = (PostCallActivity)activity;
            if (postCallActivity.getContentType() == PostCallContentType.POSTCALL_APPSTORE) {
                TangoUtils.openTangoMarket(postCallActivity);
            } else {
                Log.e(TAG, "onDisplayAppStore: the type is " + postCallActivity.getContentType());
            }
        }

        /** Call-back triggered when a facebook like prompt needs to be displayed. */
        @Override
        public void onDisplayFacebookLike() {
            final Activity activity = activityRef.get();
            if (activity == null || !(activity instanceof PostCallActivity)) {
                Log.e(TAG, "onDisplayAppStore: not a PostCallActivity");
                return;
            }

            final PostCallActivity postCallActivity = (PostCallActivity)activity;
            if (postCallActivity.getContentType() == PostCallContentType.POSTCALL_FACEBOOK) {
                // Started through getContext, so it uses the tab activity when one exists and the
                // application context otherwise.
                startActivityOf(FacebookLikePageActivity.class);
            } else {
                Log.e(TAG, "onDisplayAppStore: the type is " + postCallActivity.getContentType());
            }
        }

        /** Call-back triggered when sharing mask(s) */
        @Override
        public void onShareMask(String path) {
            // No photo path specified.
            if (TextUtils.isEmpty(path)) {
                return;
            }

            final Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Builds a share chooser for the image file, with text that includes the app's name.
            final Intent sendIntent = new Intent(Intent.ACTION_SEND);
            final Uri photoFile = Uri.fromFile(new File(path));
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.install_tango, MultiAppUtils.getInstance().getAppName()));
            sendIntent.putExtra(Intent.EXTRA_STREAM, photoFile);
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share)));
        }

        @Override
        public void onOpenConversation(final OpenConversationData openConversationData) {
            // Closes the call screen and releases the call session before anything else; an empty
            // conversation id then ends the method.
            TangoApplication.getInstance().finishCallActivity();

            CallHandler.getInstance().releaseCallSession();

            if (openConversationData.conversation_id().length() == 0) {
                //nothing to do
                return;
            }

            Log.d(TAG, "PostCallUIHandler::onEnd(): OPEN_CONVERSATION_EVENT, opening conversation." + openConversationData.conversation_id());
            final Intent intent = ConversationChatUtils.ConversationIntents.createVideomailComposerIntent(
                TangoApplication.getInstance(), openConversationData.conversation_id(),
                "", openConversationData.open_conversation_context(), openConversationData.is_video_call());
            intent.putExtra("EXTRA_PREFILLED_TEXT", openConversationData.prefilled_message_text());
            // setFlags replaces any flags the intent already had with NEW_TASK, which is needed
            // because the start is made from the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TangoApplication.getInstance().startActivity(intent);
        }


        /** Call-back triggered when a post call should be displayed including all the data associated to it. */
        @Override
        public void onEndWithPostCall(PostCallContentData postCallContentData) {
            // The call screen is closed first. Then the post-call data either starts this activity
            // or is reported as cancelled: suppressed, or a type that isPostCallType rejects,
            // leads to cancel.
            TangoApplication.getInstance().finishCallActivity();

            if (getInstance().isSuppressed()) {
                AppServices.getInstance().getCallService().onCancelPostCall(postCallContentData.content_type());

            } else if (PostCallActivity.isPostCallType(postCallContentData.content_type())) {
                startWithData(postCallContentData, PostCallActivity.class);

            } else {
                AppServices.getInstance().getCallService().onCancelPostCall(postCallContentData.content_type());
            }
        }

        @Override
        public void onFailedWithTangoOutPostCall(final CallFailedTangoOutData data) {
            TangoApplication.getInstance().finishCallActivity();
            // Same cleanup as onOpenConversation. A null account id or an unknown contact triggers
            // a non-production assertion and returns, as does an empty conversation id.
            CallHandler.getInstance().releaseCallSession();

            if (data.accountid() == null) {
                TangoUtils.assertOnlyWhenNonProduction(false, "onFailedWithTangoOutPostCall::invalid accountid");
                return;
            }

            if (AppServices.getInstance().getContactService().getContactByAccountId(data.accountid()) == null) {
                TangoUtils.assertOnlyWhenNonProduction(false, "onFailedWithTangoOutPostCall::invalid contact");
                return;
            }

            if (data.conversation_id().length() == 0) {
                //nothing to do
                return;
            }

            Log.d(TAG, "PostCallUIHandler::onEnd(): OPEN_CONVERSATION_EVENT, opening conversation." + data.conversation_id());
            final Intent intent = ConversationChatUtils.ConversationIntents.createContactConversationIntent(TangoApplication.getInstance(), data.conversation_id(), "", data.open_conversation_context());
            // Unlike onOpenConversation, the prefilled text here is always empty.
            intent.putExtra("EXTRA_PREFILLED_TEXT", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TangoApplication.getInstance().startActivity(intent);
        }

    }

    // facebook page like, app rate, photo share and mask sharing
    static boolean isPostCallType(int type) {
        // Only these four values start the activity, and any other type is cancelled by
        // onEndWithPostCall.
        return type == 2 ||
              type == 1 ||
              type == 3 ||
              type == 5;
    }
}
