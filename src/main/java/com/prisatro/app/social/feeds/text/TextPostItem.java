/*
 * Renders a text post in an expandable text view, with optional clickable links, copy on long
 * press and a tap that opens comments. loadPost casts the raw post to a text model at construction
 * and on each setPost. updateUI then applies link settings, text and expansion to the view made in
 * createView. Expansion state lives in the environment's selection set, keyed by post id: the
 * view's listener writes it and updateUI reads it back on each rebind.
 */
package com.prisatro.app.social.feeds.text;

import android.support.annotation.NonNull;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.util.TextCopyHelper;
import com.prisatro.app.widget.DeepLinkedExpandableTextView;
import com.prisatro.call_base.util.MemoryAnalyzer;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostText;
import com.prisatro.util.Log;

import me.tango.android.widget.ExpandableTextView;

/**
 * Presentational logic for Text Post.
 * Meant to be used from the {@link TextPostFactory}.
 */
public class TextPostItem extends AbstractPostController {

    private static final String TAG = "a";

    DeepLinkedExpandableTextView textView;

    /**
     * Null when the cast in loadPost fails; updateUI then returns before touching the view.
     */
    SocialPostText textPost;

    @NonNull
    private final SocialContext feedConfig;

    private void loadPost() {
        textPost = SocialPostText.cast(getPost(), AppServices.getInstance().getSocialFeedService());
    }

    public TextPostItem(SocialPost post, FeedAdapterContext adapterContext, @NonNull SocialContext feedConfig) {
        super(post, adapterContext);
        // loadPost does not read feedConfig, so running it before the assignment has no effect on
        // the result.
        loadPost();
        this.feedConfig = feedConfig;
    }

    @Override
    public View createView(WebLinkViewMode requested) {
        View view = LayoutInflater.from(getEnvironment().getContext()).inflate(R.layout.post_content_text, null);

        textView = (DeepLinkedExpandableTextView) view.findViewById(R.id.text);
        textView.setOnExpandStateChangedListener(new ExpandableTextView.OnExpandStateChangedListener() {
            @Override
            public void onExpandStateChanged(ExpandableTextView view, boolean isExpanded) {
                // Stores the current expansion under the post id so updateUI can restore it when
                // the view is bound again.
                getEnvironment().getSelection().setSelected(textPost.postId(), textView.isExpanded());
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getSelectionStart() >= 0 || textView.getSelectionEnd() >= 0) {
                    // Taps are ignored while some text is selected.
                    return;
                }
                AppServices.getInstance().getCoreLogger().logTapText(String.valueOf(textPost.postId()),
                                                             SocialPostUtils.toPostUserType(textPost.userType()),
                                                             textPost.userId(),
                                                             getRepostSource().swigValue());
                FeedAdapterContext environment = getEnvironment();
                // While the environment can load more, the tap is logged but the comments screen
                // is not opened.
                if (environment.canLoadMore()) {
                    return;
                }
                // Open comments, if no selection exists.
                CommentsActivity.startFromFeed(environment, textPost, true, false);
            }
        });

        TextCopyHelper.enableCopyOnLongPress(textView);
        updateUI();
        return view;
    }

    @Override
    public void setPost(SocialPost post) {
        super.setPost(post);
        loadPost();
        updateUI();
    }

    private void updateUI() {

        // textView stays null until createView runs, and textPost is null after a failed cast.
        // Either case is logged with a stack trace and the update is skipped.
        if(textView == null || textPost == null) {
            Log.e(TAG, String.format("updateUI,  m_textView=%s, m_textPost=%s, m_post=%s",textView,textPost, getPost()));
            MemoryAnalyzer.logStackTrace(Thread.currentThread().getStackTrace());
            return;
        }
        SocialPost post = getPost();
        // The auto-link mask is set before setText because a TextView applies it when text is set.
        // Each bind creates a new movement method for the current post's id and local time.
        if (feedConfig.isLinksEnabled()) {
            textView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            textView.setLinksClickable(true);
            textView.setLinkMovementMethod(new TextLinkMovementMethod(post.postId(), post.localTime(), feedConfig));
        } else {
            textView.setAutoLinkMask(0);
            textView.setLinksClickable(false);
        }
        textView.setText(textPost.text());
        // Outside single-post view, a post expands only if its id is in the selection set. The
        // explicit collapse keeps a view rebound to another post from holding the earlier post's
        // expansion.
        if (getEnvironment().getFeedContext() == FeedContext.SINGLE_POST) {
            // We always expand posts in single post view.
            textView.setExpanded(true);
        } else if (getEnvironment().getSelection().contains(textPost.postId())) {
            textView.setExpanded(true);
        } else {
            textView.setExpanded(false);
        }
    }
}
