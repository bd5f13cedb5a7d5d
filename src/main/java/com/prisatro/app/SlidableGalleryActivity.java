/*
 * Shows the media messages of one conversation in a swipeable full-screen gallery, opened on the
 * message whose conversation and message ids arrive in the launch intent. onCreate wires a
 * ConversationGallery in as the gallery's media provider, and loadMessageFromIntent then looks up
 * the starting message and initialises the provider with it. Each summary update from the provider
 * runs onEndRefreshing, which reloads the gallery and picks a position. Swipes and load changes go
 * through PictureToolBarController and refresh the caption, duration, time and bar auto-hide.
 * These callbacks share the provider, the pending message and the media-ready flag, so the
 * provider must exist before the intent is read.
 */
package com.prisatro.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.prisatro.app.controller.ConversationHost;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.model.tc.ExternalMessageWrapper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.app.model.tc.MusicMessageWrapper;
import com.prisatro.app.model.tc.TCMessageWrapperSurprise;
import com.prisatro.app.model.tc.VideomailMessageWrapper;
import com.prisatro.app.screens.messagelist.MessageListListener;
import com.prisatro.app.screens.messagelist.gallery.ConversationGallery;
import com.prisatro.app.screens.messagelist.gallery.PictureToolBarController;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.screens.gallery.slidable.SlidableGalleryListener;
import com.prisatro.call_base.screens.gallery.slidable.SlidableMediaProvider;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.messaging.Message;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;

/**
 * Full-screen slider over the media messages of one conversation, opened on one message. As a
 * ConversationHost it supports only starting activities and moving on after a deletion
 * (showProgress); the other host calls throw.
 */
@Breadcrumb(location = UILocation.BC_PICTURE_SLIDESHOW)
public class SlidableGalleryActivity extends PictureViewerActivity2 implements ConversationHost {
    private static final String TAG = "SlidableGalleryActivity";

    /**
     * Message looked up from the intent ids. It stays set after init, is the fallback in
     * currentMessage() before the provider has a current message, and is the auto-play target in
     * onEndRefreshing.
     */
    private TCDataMessage pendingMessage;
    private PictureToolBarController messageTracker = new PictureToolBarController();
    private ConversationGallery mediaProvider;
    private SlidableGalleryListener mediaListener;
    private ForwardActivityHelper lifecycleHelper;
    /**
     * Set from the current message's file path for group-one types or its thumbnail path for
     * group-two types. It keeps its previous value for types in neither group. While pendingHide
     * is set, scheduleAutoHide waits for it.
     */
    private boolean hasMediaContent = false;

    /**
     * This private field is never assigned after its initial false, so every onResume shows the
     * bars and turns touch reactions on.
     */
    private boolean touchReactPending = false;

    /**
     * loadMessageFromIntent only loads when conversationId is non-empty and messageId is positive.
     * Otherwise no message is loaded.
     */
    public static void start(Context context, String conversationId, int messageId) {
        final Intent intent = new Intent(context, SlidableGalleryActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("messageId", messageId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mediaProvider = new ConversationGallery(this);
        gallery.setMediaProvider(mediaProvider);
        // Registering the provider as a lifecycle listener lets it receive this activity's
        // lifecycle callbacks.
        addActivityLifeCycleListener(mediaProvider);
        mediaProvider.setViewListener(new MessageListListener() {
            @Override
            public void onSummaryUpdated(int totalMessages) {
                onEndRefreshing();
            }

            @Override
            public void onListInvalidated() {
            }
        });

        mediaProvider.setUpdateListener(new ConversationGallery.ChangeListener() {
            @Override
            public void onMessageChanged(int position, boolean preload) {
                // The position argument is compared with the current message's id, not its index.
                // A change for id 12 while message 15 is shown only sets the media identifier, and
                // only when preload is true. The toolbar and media-ready state refresh just for a
                // matching id.
                final TCDataMessage currentMessage = mediaProvider.getCurrentMessage();
                if (preload) {
                    gallery.setMediaIdentifier(Integer.toString(position));
                }

                if (currentMessage != null && position == mediaProvider.getCurrentMessage().getMessageId()) {
                    messageTracker.onMessageLoadingChanged(currentMessage);
                    updateMediaReady();
                }
            }
        });

        mediaListener = new SlidableGalleryListener() {
            @Override
            public void onItemSelected(int position) {
                // Out-of-range positions from the gallery are ignored. A valid one becomes the
                // provider's current message, and then the toolbar, the media-ready flag and the
                // caption views follow it, in that order.
                if (position >= 0 && position < mediaProvider.getCount()) {
                    mediaProvider.selectMessage(position);
                    messageTracker.onMessageUpdated(mediaProvider.getCurrentMessage());
                    updateMediaReady();
                    updateMessageInfo();
                }
            }

            @Override
            public void onPlayClicked(int position) {
                if (position >= 0 && position < mediaProvider.getCount()) {
                    TCDataMessage message = mediaProvider.getMessageAt(position);
                    // Only EXTERNAL_MESSAGE_WITH_VIDEO messages are refreshed on play; other types
                    // are left untouched.
                    if (message != null && message.getType() == ConversationMessageType.EXTERNAL_MESSAGE_WITH_VIDEO) {
                        messageTracker.refreshMessage(message);
                    }
                }
            }

            @Override
            public void onVideoStarted(int position) {
                // Starting a video hides the bars.
                hideBars();
            }

            @Override
            public void onVideoCompleted(int position, boolean error) {
                // A video that ends with an error closes the whole activity. Normal completion
                // leaves the gallery open.
                if (error) {
                    finish();
                }
            }
        };
        gallery.setMediaListener(mediaListener);

        // Toolbar results go to messageTracker, which is bound to the toolbar fragment and to the
        // same ForwardActivityHelper that this activity feeds with lifecycle and result calls.
        toolBarFragment.setActivityResultListener(messageTracker);

        lifecycleHelper = new ForwardActivityHelper(this);
        messageTracker.bind(toolBarFragment, lifecycleHelper);

        showBars(false);
        // Must run last. It needs mediaProvider already set up, and it may finish() the activity
        // when the provider cannot init with the looked-up message.
        loadMessageFromIntent();
    }

    protected boolean needsScrollingTitle() {
        return true;
    }

    /**
     * Recomputes hasMediaContent for the current message. If the bars are visible and a hide is
     * still pending, it starts the auto-hide timer. With no current message it does nothing.
     */
    private void updateMediaReady() {
        TCDataMessage message = mediaProvider.getCurrentMessage();
        if (message == null) {
            return;
        }

        // request original message for annotation
        TCDataMessage realMessage = AppServices.getInstance().getTCService().getConversationMessageById(message.getConversationId(), message.getMessageId());
        // The wrapper's type comes from the message fetched from the service by its ids, while the
        // paths below are read from the provider's copy.
        MessageWrapper wrapper = MessageWrapperFactory.getOrCreate(realMessage);

        if (MessageWrapperFactory.isTypeGroupOne(wrapper.getMessage().getType())) {
            hasMediaContent = !TextUtils.isEmpty(message.getPath());
        } else if (MessageWrapperFactory.isTypeGroupTwo(wrapper.getMessage().getType())) {
            hasMediaContent = !TextUtils.isEmpty(message.getThumbnailPath());
        }

        // The timer is only scheduled here when the controls are showing, media is present and the
        // first hide is still pending.
        if (controlsVisible && hasMediaContent && pendingHide) {
            scheduleAutoHide();
        }
    }

    /**
     * Fills the caption views for the current message. The name starts as the provider's title,
     * and in group chats it becomes the self label for own messages or the sender's best name
     * otherwise. The format uses "to" only for own one-to-one messages and "from" in every other
     * case.
     */
    private void updateMessageInfo() {
        if (mediaProvider.getCurrentMessage() == null) {
            return;
        }

        final boolean isFromMe = mediaProvider.getCurrentMessage().getIsFromMe();
        final boolean isGroupChat = mediaProvider.getCurrentMessage().getIsGroupChat();
        final long timeSend = mediaProvider.getCurrentMessage().getTimeSend();
        final boolean hasContentCreationTime = mediaProvider.getCurrentMessage().hasContentCreationTime();
        String name = mediaProvider.getMessageTitle();

        // request original message for annotation
        final TCDataMessage realMessage = AppServices.getInstance().getTCService().getConversationMessageById(mediaProvider.getCurrentMessage().getConversationId(), mediaProvider.getCurrentMessage().getMessageId());
        final MessageWrapper wrapper = MessageWrapperFactory.getOrCreate(realMessage);

        if (isGroupChat) {
            if (isFromMe) {
                name = getResources().getString(R.string.tc_self_contact_name_lower);
            } else {
                name = ContactNames.getBestName(wrapper.getSender());
            }
        }

        final String formatString = getResources().getString(isFromMe && !isGroupChat ? R.string.slidable_gallery_to : R.string.slidable_gallery_from);

        peerView.setText(String.format(formatString, name));

        // update duration view
        if (mediaProvider.getCurrentMessage().getType() == ConversationMessageType.VIDEO_MESSAGE) {
            // These casts expect the factory to return a VideomailMessageWrapper for VIDEO_MESSAGE
            // and an ExternalMessageWrapper for EXTERNAL_MESSAGE_WITH_VIDEO.
            durationView.setText(((VideomailMessageWrapper) wrapper).getShortDurationText());
            durationView.setVisibility(View.VISIBLE);
        } else if (mediaProvider.getCurrentMessage().getType() == ConversationMessageType.EXTERNAL_MESSAGE_WITH_VIDEO) {
            durationView.setText(((ExternalMessageWrapper) wrapper).getShortDurationText());
            durationView.setVisibility(View.VISIBLE);
        } else {
            durationView.setVisibility(View.GONE);
        }

        // update time view
        timeView.setText(TimeUtils.getDateTimeString(this, timeSend));

        // Content creation time is shown only for IMAGE_MESSAGE with a positive stored time. A
        // value of 0 or a missing value hides both the label and the value.
        if (mediaProvider.getCurrentMessage().getType() == ConversationMessageType.IMAGE_MESSAGE && hasContentCreationTime &&
            mediaProvider.getCurrentMessage().getContentCreationTime() > 0) {
            contentCreationTimeView.setText(TimeUtils.getDateTimeString(this, mediaProvider.getCurrentMessage().getContentCreationTime()));
            contentCreationLabel.setVisibility(View.VISIBLE);
            contentCreationTimeView.setVisibility(View.VISIBLE);
        } else {
            contentCreationLabel.setVisibility(View.GONE);
            contentCreationTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles no message: it only reads the type and calls assertInNonProduction with false.
     */
    @Override
    public void handleMessage(Message message) {
        message.getType();
        TangoUtils.assertInNonProduction(false);
    }

    /**
     * A missing messageId extra defaults to -1, which fails the positive check, so nothing is
     * loaded and the activity stays open. With a valid pair, a provider that cannot init with the
     * message closes the activity.
     */
    private void loadMessageFromIntent() {
        String conversationId = getIntent().getStringExtra("conversationId");
        int messageId = getIntent().getIntExtra("messageId", -1);

        if (!TextUtils.isEmpty(conversationId) && messageId > 0) {
            pendingMessage = AppServices.getInstance().getTCService().getConversationMessageById(conversationId, messageId);
            // try to load message
            if (!mediaProvider.init(pendingMessage)) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Every result reaching this activity goes to the forward helper. Toolbar results reach
        // messageTracker separately through setActivityResultListener.
        lifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts hideRunnable after 5000 ms and cancels any earlier post. While pendingHide is set, a
     * call without media content returns without scheduling. The first call with content clears
     * pendingHide, so later calls schedule directly.
     */
    private void scheduleAutoHide() {
        if (pendingHide) {
            if (!hasMediaContent) {
                return;
            } else {
                pendingHide = false;
            }
        }

        cancelHide();
        handler.postDelayed(hideRunnable, 5000L);
    }

    /**
     * Returns the provider's current message, or the intent's message before the provider has one.
     */
    private TCDataMessage currentMessage() {
        if (mediaProvider.getCurrentMessage() == null) {
            return pendingMessage;
        } else {
            return mediaProvider.getCurrentMessage();
        }
    }

    /**
     * Reloads the gallery data, and an empty provider closes the screen through onBackPressed. The
     * selection falls back in order: the provider's current position, then the position of
     * currentMessage()'s id, then the last item. For example, with 8 items and an id not found,
     * position 7 is selected. Auto-play targets the position of the intent's message.
     */
    public void onEndRefreshing() {
        Log.d(TAG, "onEndRefreshing");

        gallery.onDataSetChanged();

        if (mediaProvider.getCount() == 0) {
            onBackPressed();
            return;
        }

        // update scroll title
        setScrollingTitle(mediaProvider.getTitle());

        if (currentMessage() == null) {
            return;
        }

        int preferredPosition = mediaProvider.getCurrentPosition();
        if (preferredPosition < 0) {
            preferredPosition = mediaProvider.getPositionById(currentMessage().getMessageId());
        }
        if (preferredPosition < 0) {
            preferredPosition = mediaProvider.getCount() - 1;
        }

        int autoPlayPosition = mediaProvider.getPositionOfMessage(pendingMessage.getMessageId());

        gallery.setAutoPlayVideo(autoPlayPosition);
        gallery.setSelection(preferredPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();

        lifecycleHelper.onResume();
        messageTracker.onResume();

        // While the flag is false, resuming shows the bars again and lets the gallery react to
        // touches.
        if (!touchReactPending) {
            showBars(false);
            gallery.setIsToReactTouchEvent(true);
        }
    }

    @Override
    protected void onPause() {
        // The pending auto-hide is cancelled before pausing, so hideRunnable does not fire while
        // the activity is paused.
        cancelHide();
        lifecycleHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The gallery starts after super.onStart and stops before super.onStop, so it runs only
        // inside the started window.
        gallery.onStart();
    }

    @Override
    protected void onStop() {
        gallery.onStop();
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super swallows the menu key.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //
    // ConversationHost
    //
    @Override
    public void startActivitySafely(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startActivityForResult2(Intent intent, int resCode) {
        startActivityForResult(intent, resCode);
    }

    @Override
    public void playMusicMessage(MusicMessageWrapper wrapper) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public void controllerHostToggleShowTimestamps(View sender) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public void showProgress() {
        // Called after the current message was deleted: the gallery moves on to the next one.
        ConversationGallery mediaProvider = this.mediaProvider;
        if (mediaProvider != null) {
            // The local copy reads the field once. A null provider makes this a no-op, and
            // otherwise the gallery reloads around the current or pending message's id.
            mediaProvider.reload(currentMessage().getMessageId(), true);
        }
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setTitleResource(int contactId) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public void playSticker(TCMessageWrapperSurprise surpriseWrapper, boolean check_download_video) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public SlidableMediaProvider getMediaProvider() {
        // Returns the provider and listener objects created in onCreate. Both are null before
        // onCreate runs.
        return mediaProvider;
    }

    @Override
    public SlidableGalleryListener getMediaListener() {
        return mediaListener;
    }

    @Override
    public void logVGoodPack(String type) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }
}
