/*
 * Shows a social post's comment list with a send bar and keeps the list, its header and the
 * keyboard in step with a CommentSession. The host must call switchToMode2 before
 * connectDataSource2: the first sets padding and header views for the chosen CommentMode, and the
 * second binds a CommentsAdapter and registers dataChangeListener. Outside RepostMode, sent text
 * becomes a comment through sendComment; in RepostMode it goes to the CommentsListener. On each
 * session change the adapter is re-synced, the scroll position is kept or moved, and the load-more
 * button, loading indicator and count label are updated. Load failures are then reported.
 */
package com.prisatro.app.social;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import base.fragment.BaseFragment;

import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.mood.KeyboardStateListener;
import com.prisatro.app.social.mood.MoodTextHelper;
import com.prisatro.app.widget.EditTextSendBar;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.controller.EngagementHandler;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.social.Comment;
import com.prisatro.corefacade.social.CommentType;
import com.prisatro.corefacade.social.Mood;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements OnClickListener only for the load-more button that switchHeader registers in the
 * header it inflates.
 */
public class CommentsFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "com.prisatro.app.social.CommentsFragment";
    // view objects
    private CommentsAdapter adapter;
    /**
     * Swipe-to-dismiss list; DismissHandler decides which rows may be swiped and deletes them from
     * the session.
     */
    private SwipeDismissListView commentList;
    private EditTextSendBar sendBar;
    /**
     * Found inside the header that switchHeader inflates, and never set in DialogMode, so the
     * session listener null-checks each of these three views.
     */
    private Button loadMoreButton;
    private View loadingIndicator;
    private TextView commentsCountLabel;
    /**
     * Header inflated by switchHeader, kept so that a later inflation can remove it before adding
     * its replacement.
     */
    private View headerView;
    /**
     * Explicit post origin for comment logging; while null, getFeedSettings derives one from the
     * activity.
     */
    private SocialPostUtils.PostOrigin feedSettings;
    /**
     * Last keyboard states reported by the send bar's KeyboardStateListener; new reports are
     * compared with them to detect open and close transitions.
     */
    private boolean keyboardOpen;
    private boolean moodKeyboardOpen;
    // data objects
    private CommentSession feed;
    /**
     * Null until switchToMode2. connectDataSource2 throws while it is null, and switchHeader
     * compares the new mode against it to decide whether a header already exists.
     */
    private CommentMode mode = null;
    /**
     * Caller-supplied view added as a list header in SinglePostScreenMode or RepostMode, kept so
     * that a different view can replace it.
     */
    private View repostHeaderView = null;
    // customize objects
    private KeyboardPolicy keyboardPolicy;
    private ScrollPolicy scrollPolicy;
    /**
     * Send command deferred while the text keyboard closes; it runs 200 ms after the send bar
     * reports the keyboard closed.
     */
    private Runnable pendingScroll;
    /**
     * Set by sendComment so that the next session change jumps to the last row instead of applying
     * the usual scroll rules.
     */
    private boolean scrollOnNextLoad = false;

    // optional external input
    private CommentsListener listener;
    /**
     * Default for jumping to the bottom after a full refresh, used only when no ScrollPolicy is
     * set.
     */
    private boolean scrollToBottom;
    /**
     * Handed to every CommentsAdapter that connectDataSource2 creates.
     */
    SocialContext displayConfig;

    /**
     * Callbacks to the host: text submitted in RepostMode, load failures (after the error toast)
     * and focus of the input field.
     */
    public static interface CommentsListener {
        void onTextSubmitted(String string);

        void onLoadFailed(SocialCallBackDataType.ErrorCode errorCode);

        void onInputFocused();
    }

    /**
     * Decides whether the keyboard opens when a full refresh returns no comments; with no policy
     * set, it opens.
     */
    public static interface KeyboardPolicy {
        boolean shouldOpenKeyboard();
    }

    /**
     * When set, decides on its own whether to jump to the bottom after a full refresh, overriding
     * both scrollToBottom and the cached post's last-read check.
     */
    public static interface ScrollPolicy {
        boolean shouldScrollBottom();
    }

    public SocialPostUtils.PostOrigin getFeedSettings() {
        return feedSettings != null ? feedSettings : SocialPostUtils.getPostOrigin(getActivity());
    }

    public void setFeedSettings(SocialPostUtils.PostOrigin feedSettings) {
        this.feedSettings = feedSettings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comments_fragment, container, false);
        commentList =  (SwipeDismissListView) view.findViewById(R.id.comment_list);
        // The empty view shows while the adapter has no rows; switchToMode2 removes it for the two
        // post-screen modes.
        commentList.setEmptyView(view.findViewById(android.R.id.empty));
        sendBar = (EditTextSendBar) view.findViewById(R.id.edit_text_bar);
        sendBar.setListener(new EditTextSendBar.SendListener() {
            @Override
            public void onSend(final String text, final CommentType type) {
                // Text entered before connectDataSource2 has no session to go to, so it is
                // dropped.
                if (feed == null) {
                    return;
                }

                // Wrapped in a Runnable so that it can run at once or wait until the keyboard has
                // finished closing.
                Runnable command = new Runnable() {
                    @Override
                    public void run() {
                        // Outside RepostMode the cached post is looked up, and
                        // AutoRepostDialog.show gets a callback that calls sendComment with the
                        // autoRepost flag it receives. In RepostMode the text goes to the listener
                        // instead.
                        if (mode != CommentMode.RepostMode) {
                            long postId = feed.getPostId();
                            long postTime = feed.getPostTime();

                            final SocialPost post = PostCache.getInstance().fetchCachedPost(postId, postTime);

                            AutoRepostDialog.ResultCallback2 callback = new AutoRepostDialog.ResultCallback2() {
                                @Override
                                public void execute(boolean autoRepost) {
                                    sendComment(text, type, autoRepost);
                                }
                            };

                            AutoRepostDialog.show(getActivity(), post, callback);
                        } else {
                            forwardText(text);
                        }
                    }
                };

                // When the text keyboard is open, the state listener below runs the stored command
                // 200 ms after it reports the keyboard closed.
                if (keyboardOpen) {
                    // keyboard will be closed
                    // send text after that to have better animation
                    pendingScroll = command;
                }
                else {
                    command.run();
                }

                // pendingScroll is set before this call, so a close report that this call triggers
                // can already pick up the command.
                hideKeyboard();
            }
            
            @Override
            public void onFocused() {
                if (listener != null) {
                    listener.onInputFocused();
                }
            }
        });
        sendBar.setMoodEnhancedKeyboardListener(new KeyboardStateListener() {
            
            @Override
            public void onKeyboardStateChanged(boolean isKeyboardOpen, boolean isMoodKeyboardOpen) {
                // The list scrolls only when going from no keyboard to either keyboard. Switching
                // from the text keyboard to the mood keyboard (true,false to false,true) keeps
                // something displayed, so it does not scroll again.
                boolean wasNeedToDisplay = keyboardOpen || moodKeyboardOpen;
                boolean willNeedToDisplay = isKeyboardOpen || isMoodKeyboardOpen;
                if (willNeedToDisplay != wasNeedToDisplay && willNeedToDisplay) {
                    // post runnable to let UI update first
                    scrollToBottomDelayed();
                }
                
                // A deferred send runs only on the text keyboard's open-to-closed transition, and
                // the field is cleared so that it runs once.
                if (keyboardOpen != isKeyboardOpen && !isKeyboardOpen && pendingScroll != null) {
                    commentList.postDelayed(pendingScroll, 200);
                    pendingScroll = null;
                }
                
                // Updated last because both checks above need the previous values.
                keyboardOpen = isKeyboardOpen;
                moodKeyboardOpen = isMoodKeyboardOpen;
            }
           
        });
        
        return view;
    }

    /**
     * Needs onCreateView to have run, since sendBar is assigned there.
     */
    public void setText(String text) {
        sendBar.setText(text);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * switches to different view modes
     */
    private void switchHeader(CommentMode newMode) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        switch (newMode) {
        case DialogMode:
            //	for dialog, we do not display anything on the header				
            break;
        case SinglePostScreenMode:
        case CommentsMode:
        case RepostMode:
            // A header is inflated only when coming from null or DialogMode. Switching among the
            // three post modes keeps the existing header, so its padding follows the first of
            // those modes used.
            if (mode != CommentMode.RepostMode && mode != CommentMode.SinglePostScreenMode && mode != CommentMode.CommentsMode) {
                View view1 = inflater.inflate(R.layout.comments_fragment_header_single_post, null);
                int margin = getResources().getDimensionPixelOffset(R.dimen.social_feed_comments_list_padding_w);
                // Horizontal padding wraps the header in SinglePostScreenMode and RepostMode but
                // not in CommentsMode.
                view1 = newMode != CommentMode.CommentsMode ? SocialUtils.wrapWithPadding(view1, margin, 0, margin, 0) : view1;
                
                loadMoreButton = (Button) view1.findViewById(R.id.load_more_button);
                loadMoreButton.setOnClickListener(this);
                loadingIndicator = view1.findViewById(R.id.loading_indicator);
                commentsCountLabel = (TextView) view1.findViewById(R.id.comments_count_label);
                
                // Any previous header is removed first so that the list never holds two of them.
                if (headerView != null) {
                    commentList.removeHeaderView(headerView);
                    headerView = null;
                }
                headerView = view1;
                commentList.addHeaderView(headerView);
            }
            break;
        default:
            throw new RuntimeException("not supported mode"); //we never reach here
        }
    }

    /**
     * Must explicitly switch mode before connect data source
     */
    public void connectDataSource2(final CommentSession feed, List<String> previewCommentIds) {
        if (mode == null) {
            throw new IllegalStateException("You must call switchToMode() before calling to connectDataSource()");
        }
        
        this.feed = feed;
        // A new adapter replaces any previous one. previewCommentIds go to its constructor,
        // whereas setPreviewComments highlights keys after binding.
        this.adapter = new CommentsAdapter(getActivity(), this.feed, previewCommentIds, displayConfig);
        this.commentList.setAdapter(this.adapter);

        // SinglePostScreenMode and RepostMode indent rows and hide the adapter's own load-more
        // item; DialogMode and CommentsMode show that item, unindented.
        boolean indented = (mode == CommentMode.SinglePostScreenMode || mode == CommentMode.RepostMode);
        adapter.setIndented(indented);
        adapter.setShowLoadMore(!indented);
        this.commentList.setOnDismissCallback(new DismissHandler());
        
        // Registered last so that the first callback finds the adapter and dismiss callback in
        // place.
        this.feed.addListener(dataChangeListener);
    }
    
    private void scrollToBottomDelayed() {
        // to make sure UI has been updated
        // post a runnable code to scroll
        if (mode != CommentMode.RepostMode) {
            Runnable scrollCommand = new Runnable() {
                @Override
                public void run() {
                    // The count is read when the runnable runs after the 200 ms delay, so rows
                    // added meanwhile are included; an empty list is skipped because count - 1
                    // would be -1.
                    if (commentList.getCount() > 0) {
                        commentList.smoothScrollToPosition(commentList.getCount() - 1);
                    }
                }
    
            };
            commentList.postDelayed(scrollCommand, 200);
        }
    }

    /**
     * Runs on every session change. It keeps the visible position, re-syncs the adapter, applies
     * scroll rules for the kind of load, updates the header controls and reports failures.
     */
    private CommentSession.SessionListener dataChangeListener = new CommentSession.SessionListener() {
        @Override
        public void onSessionChanged(CommentSession session, CommentSession.SessionState change, SocialFeedService.PrefechType type) {
            // Callbacks can arrive after the activity has gone; returning early avoids touching
            // its views and resources.
            if (getActivity() == null || getActivity().isFinishing()) {
                Log.w(TAG, "data change callback called in finished activity");
                return;
            }
            CommentKey prevPosition = null;
            int prevOffset = -1;

            
            // Before syncing, the first visible Comment row and its pixel top are recorded, so
            // that DialogMode can keep that row in place after older comments are loaded.
            ListAdapter adapter = commentList.getAdapter();
            // preserve previous scroll position
            int first = commentList.getFirstVisiblePosition();
            int last = commentList.getLastVisiblePosition();
            int count = adapter.getCount();
            // Clamps the range to the adapter. For example, with 5 rows and a last visible
            // position of 7, the loop stops at 4.
            last = Math.min(count - 1, last);
            for (int ii = first; ii <= last; ++ii) {
                Object item = adapter.getItem(ii);
                if (item instanceof Comment) {
                    Comment comment = (Comment) item;
                    // store the comment key to find the selection in dialog mode after data load
                    prevPosition = CommentKey.fromComment(comment);
                    // getChildAt takes an index among the visible children, so the adapter
                    // position is made relative to the first visible one.
                    int ttttt = ii - commentList.getFirstVisiblePosition();
                    prevOffset = commentList.getChildAt(ttttt).getTop();
                    break;
                }
            }

            CommentsFragment.this.adapter.syncWithDataSource(session);

            // A pending jump from sendComment takes priority over every other scroll rule and is
            // used up once.
            if (scrollOnNextLoad) {
                scrollOnNextLoad = false;
                commentList.setSelection(commentList.getCount() - 1);
            }
            else if (change == CommentSession.SessionState.Loaded) {
                if (type == SocialFeedService.PrefechType.MORE_OLD_COMMENTS) {
                    //in DialogMode, we need to scroll to a certain position because this mode is like a half-screen style
                    //the history and new loaded comments will be hidden with our semi method. so wee need to remain
                    //the position on the previously selected position to hide the newly loaded comments
                    if (mode == CommentMode.DialogMode) {
                        // The previous row is searched for again because loaded rows shift its
                        // position; if it is no longer found, the list is not moved.
                        int prevSelectedIndex = prevPosition == null ? -1 : indexOf(prevPosition);
                        if (prevSelectedIndex != -1) {
                            commentList.setSelectionFromTop(prevSelectedIndex, prevOffset);
                        }
                    
                    } else {
                        // Other modes jump to the last header row, or to row 0 when there is no
                        // header; with two headers this selects position 1. It is posted so that
                        // it runs after the list has laid out the new rows.
                        commentList.post(new Runnable() {
                            @Override
                            public void run() {
                                int position = Math.max(commentList.getHeaderViewsCount() - 1, 0);
                                commentList.setSelection(position);
                            }
                        });
                    } 
                }
                else if (type == SocialFeedService.PrefechType.REFRESH_ALL) {
                    // After a full refresh, any highlight is cleared 3 s later.
                    scheduleClearSelection();
                    
                    long postId = feed.getPostId();
                    long postTime = feed.getPostTime();
                    
                    // A refresh with no comments opens the keyboard unless a KeyboardPolicy
                    // declines.
                    if (feed.count() == 0) {
                        if (keyboardPolicy == null || keyboardPolicy.shouldOpenKeyboard()) {
                            showKeyboard(true);
                        }
                    }
                    else {
                        // Order of rules: ScrollPolicy if set; otherwise scrollToBottom; if that
                        // is false, a cached post with a nonzero serverTimeOfLastReadComment turns
                        // it on.
                        boolean scrollToBottom = CommentsFragment.this.scrollToBottom;
                        if (scrollPolicy != null) {
                            scrollToBottom = scrollPolicy.shouldScrollBottom();
                        } else if (!scrollToBottom) {
                            SocialPost post = PostCache.getInstance().fetchCachedPost(postId, postTime);
                            if (post != null) {
                                if (post.serverTimeOfLastReadComment() != 0) {
                                    scrollToBottom = true;
                                }
                            }
                        }
                        if (scrollToBottom) {
                            commentList.setSelection(commentList.getCount() - 1);
                        }
                    }
                }
            }

            // While any of the three fetch types is in progress, the button is disabled with
            // loading text and the indicator is shown.
            if (session.isLoading(SocialFeedService.PrefechType.MORE_NEW_COMMENTS)
                || session.isLoading(SocialFeedService.PrefechType.MORE_OLD_COMMENTS)
                || session.isLoading(SocialFeedService.PrefechType.REFRESH_ALL)) {
                // is fetching comments
                if (loadMoreButton != null) {
                    loadMoreButton.setText(R.string.loading_more);
                    loadMoreButton.setEnabled(false);
                }
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                }
            }
            else {
                // stop fetching comments
                if (loadMoreButton != null) {
                    loadMoreButton.setText(SocialUtils.underlineText(getResources().getString(
                            R.string.view_previous_comments)));
                    loadMoreButton.setEnabled(true);
                }
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.GONE);
                }
            }

            boolean showButton = (session.hasMore(SocialFeedService.PrefechType.MORE_NEW_COMMENTS) || session.hasMore(SocialFeedService.PrefechType.MORE_OLD_COMMENTS));
            // The button stays visible while any fetch runs or while either direction still has
            // more comments.
            showButton = session.isLoading(SocialFeedService.PrefechType.MORE_NEW_COMMENTS)
                    || session.isLoading(SocialFeedService.PrefechType.MORE_OLD_COMMENTS)
                    || session.isLoading(SocialFeedService.PrefechType.REFRESH_ALL)
                    || showButton;
            // mode is non-null here, since connectDataSource2 requires it before this listener is
            // registered.
            if (mode.equals(CommentMode.SinglePostScreenMode) || mode.equals(CommentMode.RepostMode) || mode.equals(CommentMode.CommentsMode)) {

                long postId = feed.getPostId();
                long localTime = feed.getPostTime();

                SocialPost post = PostCache.getInstance().fetchCachedPost(postId, localTime);
                if (post == null) {
                    Log.e(TAG, "post not found: postId=" + postId + ",post localTime=" + localTime + ".");
                    // Returning here also skips the button visibility update and the failure
                    // report below.
                    return;
                }

                // we are in add-comment-mode, show comment count
                if (commentsCountLabel != null) {
                    int commentCount = post.commentCount();
                    if (commentCount > 0) {
                        // The count is formatted with the default locale's grouping, and the
                        // plural form is chosen by commentCount; zero or fewer hides the label.
                        String pattern = NumberFormat.getInstance().format(commentCount);
                        String msg = getResources().getQuantityString(R.plurals.comment_count,
                                commentCount, pattern);
                        commentsCountLabel.setText(msg);
                        commentsCountLabel.setVisibility(View.VISIBLE);
                    }
                    else {
                        commentsCountLabel.setText("");
                        commentsCountLabel.setVisibility(View.GONE);
                    }
                }
            }
            else {
                // dialog mode
                if (commentsCountLabel != null) {
                    commentsCountLabel.setVisibility(View.GONE);
                }
            }
            if (loadMoreButton != null) {
                loadMoreButton.setVisibility(showButton ? View.VISIBLE : View.GONE);
            }

            // Only a change to LoadingFailed with an error is reported. The toast text checks, in
            // order, CommentNotFound, then PostNotFound, then no network, and falls back to a
            // generic failure.
            if (session.hasError() && change == CommentSession.SessionState.LoadingFailed) {
                FragmentActivity context = getActivity();
                SocialCallBackDataType.ErrorCode code = session.getErrorCode();
                if (context != null) {
                    Toast.makeText(
                            context,
                            code == SocialCallBackDataType.ErrorCode.CommentNotFound ? R.string.loading_comment_fail_no_comment
                                    : code == SocialCallBackDataType.ErrorCode.PostNotFound ? R.string.loading_comment_fail_no_post
                                            : !TangoUtils.isNetworkConnected(getActivity()) ? R.string.loading_comment_network_error
                                                    : R.string.loading_comment_fail, Toast.LENGTH_SHORT).show();
                }
                // The listener is told even when there is no activity and no toast was shown.
                if (listener != null) {
                    listener.onLoadFailed(code);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.load_more_button) {
            loadOlderComments();
        }
    }
    
    public SwipeDismissListView getCommentList() {
        return commentList;
    }
    
    /**
     * Adds the comment, highlights the session's last comment, starts a full refresh that will
     * jump to the end, logs the comment type and, unless autoRepost is set, reports engagement.
     */
    private void sendComment(String text, CommentType commentType, boolean autoRepost) {
        long postId = feed.getPostId();
        long postTime = feed.getPostTime();
        SocialPost post = PostCache.getInstance().fetchCachedPost(postId, postTime);
        // Without the cached post nothing is sent; the logging below needs it.
        if (post == null) {
            return;
        }
        
        feed.addComment(text, commentType);

        int count = feed.count();
        // The last comment in the session after addComment is highlighted, and the highlight is
        // cleared 3 s later.
        if (count > 0) {
            CommentKey key = CommentKey.fromComment(feed.getComment(count - 1));
            adapter.highlightComments(Arrays.asList(key));
            scheduleClearSelection();
        }

        // scrollOnNextLoad makes this refresh's callback jump to the last row.
        feed.loadMore(SocialFeedService.PrefechType.REFRESH_ALL, "", 0);
        scrollOnNextLoad = true;
        commentList.smoothScrollToPosition(commentList.getCount() - 1);

        // Stickers log their text; other comments are logged as mood comments with category and
        // name when MoodTextHelper finds a mood in the text, and as plain text otherwise.
        if (commentType == CommentType.CommentTypeSticker) {
            SocialPostUtils.logCommentText(post, getFeedSettings(), logger.getSocial_event_comment_type_sticker(), text);
        } else {
            Mood mood = MoodTextHelper.findMood(text);
            if (mood == null) {
                SocialPostUtils.logComment(post, getFeedSettings(), logger.getSocial_event_comment_type_text(), "", "");
            } else {
                SocialPostUtils.logComment(post, getFeedSettings(), logger.getSocial_event_comment_type_mood(), mood.getCategoryName(), mood.getName());
            }
        }

        if (!autoRepost) {
            // Call Engagement: User Commented in Feed
            MainApplication.getInstance2().getActivityFactory().getCallConfig().handle(getActivity(), EngagementHandler.EngagementType.SOCIAL_COMMENTED_ON_POST);
        }
    }

    private void forwardText(String text) {
        if (listener != null) {
            listener.onTextSubmitted(text);
        }
    }

    /**
     * Linear scan over list positions, headers included, so the result fits setSelectionFromTop
     * directly; it returns -1 when no Comment matches.
     */
    private int indexOf(CommentKey targetKey) {
        Object item;
        Comment candidate;
        int count = commentList.getCount();
        for (int ii = 0; ii < count; ++ii) {
            item = commentList.getItemAtPosition(ii);
            if (item instanceof Comment) {
                candidate = (Comment) item;
                if (targetKey.matchesComment(candidate)) {
                    return ii;
                }
            }
        }
        return -1;
    }

    public enum CommentMode {
        DialogMode, // dialog mode
        SinglePostScreenMode, // single post, show post and comments and add comment entry
        RepostMode, // repost, almost the same as single post mode
        CommentsMode, // show only comments, and add comment entry
    }

    /**
     * Needs connectDataSource2 first, since it creates the adapter. Each id becomes a CommentKey
     * with 0 as its second argument; a null array passes null, which clears highlights the same
     * way clearSelectionRunnable does.
     */
    public void setPreviewComments(String[] previewCommentIds) {
        List<CommentKey> tokens = null;
        if (previewCommentIds != null) {
            tokens = new ArrayList<CommentKey>();
            for (String token : previewCommentIds) {
                tokens.add(new CommentKey(token, 0));
            }
        }
        adapter.highlightComments(tokens);
    }

    /*
     * Set a listener for comment events.
     */
    public void setListener(CommentsListener listener) {
        this.listener = listener;
    }
    
    public void setScrollToBottom(boolean scrollToBottom) {
        this.scrollToBottom = scrollToBottom;
    }

    public void setKeyboardPolicy(KeyboardPolicy policy) {
        this.keyboardPolicy = policy;
    }

    public void setScrollPolicy(ScrollPolicy policy) {
        this.scrollPolicy = policy;
    }

    public void hideKeyboard() {
        sendBar.hideKeyboard();
    }

    /**
     * Needs connectDataSource2 first, since it calls the session directly.
     */
    public void prefetch(SocialFeedService.PrefechType type, String userId, long lastCommentTime) {
        feed.loadMore(type, userId, lastCommentTime);
    }

    public void loadOlderComments() {
        feed.loadMore(SocialFeedService.PrefechType.MORE_OLD_COMMENTS, null, 0);
    }

    /**
     * Clears all highlights; it is posted by scheduleClearSelection.
     */
    private Runnable clearSelectionRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.highlightComments(null);
        }
    };
    
    /**
     * Removing any pending run first restarts the timer, so repeated calls clear highlights 3000
     * ms after the last call.
     */
    private void scheduleClearSelection() {
        commentList.removeCallbacks(clearSelectionRunnable);
        commentList.postDelayed(clearSelectionRunnable, 3000);
    }

    /**
     * @param view is only set for single post or repost mode
     */
    public void switchToMode2(CommentMode mode, View view) {
        // Sending empty text is off by default and turned back on only for RepostMode below.
        sendBar.setAllowSendingEmptyText(false);
        if (mode == CommentMode.SinglePostScreenMode || mode == CommentMode.RepostMode) {
            // The empty view is dropped so that the list, with its caller-supplied header, is not
            // hidden when there are no comments.
            if (commentList.getEmptyView() != null) {
                View emptyView = commentList.getEmptyView();
                commentList.setEmptyView(null);
                emptyView.setVisibility(View.GONE);
            }
            int margin = getResources().getDimensionPixelOffset(R.dimen.social_feed_comments_list_padding_h);
            // view must be non-null in these two modes, since its padding is set here.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), margin);
            commentList.setPadding(0, margin, 0, margin);
            // Turning off clipping lets rows scroll through the top and bottom padding.
            commentList.setClipToPadding(false);
            // A different view replaces the stored header; passing the same view again leaves the
            // list unchanged.
            if (repostHeaderView != view) {
                if (repostHeaderView != null) {
                    commentList.removeHeaderView(repostHeaderView);
                    repostHeaderView = null;
                }
                if (view != null) {
                    commentList.addHeaderView(view);
                    repostHeaderView = view;
                }
            }
            if (mode == CommentMode.RepostMode) {
                // allow sending empty text in repost mode
                sendBar.setAllowSendingEmptyText(true);
                // With false, the keyboard opens unless the text keyboard is already open, even
                // while the mood keyboard is showing.
                showKeyboard(false);
            }
        }
        // switchHeader runs before mode is updated because it compares the new mode with the old
        // one.
        switchHeader(mode);
        sendBar.setMoodButtonVisible(mode != CommentMode.RepostMode);
        this.mode = mode;
    }
    
    /**
     * if open keyboard when mood keyboard is open, it will bring up message keyboard only
     * @param shouldAlwaysShow true to open the keyboard only when no keyboard is opened,
     *                         false to open it whenever the message keyboard is closed
     */
    public void showKeyboard(boolean shouldAlwaysShow) {
        // With true, nothing opens while either keyboard is open; with false, only an open text
        // keyboard prevents opening.
        boolean showKeyboard = shouldAlwaysShow ? !keyboardOpen && !moodKeyboardOpen : !keyboardOpen;
        if (showKeyboard) {
            sendBar.openKeyboard();
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Stickers are refreshed only when the mood keyboard was last reported open.
        if (moodKeyboardOpen) {
            sendBar.refreshStickers();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Closing the keyboard on pause can trigger the close report that runs a pending send.
        hideKeyboard();
    }
    
    public void ensureVisible(View view) {
        SocialUtils.scrollListToReveal(commentList, view);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sendBar.handleConfigurationChanged();
    }
    
    public boolean isTextPending() {
        return sendBar.dismissMoodKeyboard();
    }
    
    private final class DismissHandler implements SwipeDismissListView.DismissCallback {
        @Override
        public boolean canDismiss(Object token) {
            // Only comments the user can delete may be swiped; headers and other rows return
            // false.
            return token instanceof Comment && ((Comment) token).canBeDeletedByMe();
        }

        @Override
        public void onDismiss(ListView listView, Object[] tokens) {
            List<Comment> comments = new ArrayList<Comment>();
            // Tokens that are not Comments are skipped, and deleteComments is called only when at
            // least one comment remains.
            for (Object token:tokens) {
                if (token instanceof Comment) {
                    comments.add((Comment)token);
                }
            }
            if (comments.size() > 0) {
                feed.deleteComments(comments);
            }
        }
    }
}
