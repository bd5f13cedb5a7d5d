/*
 * Renders a status post's text in a copyable text view and opens the comments screen on tap.
 * loadPost casts the raw post to a status model at construction and again on each setPost.
 * updateUI then copies its text into the view that createView inflated, so updateUI depends on
 * createView having assigned statusView.
 */
package com.prisatro.app.social.feeds.status;

import android.view.LayoutInflater;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.feeds.controller.AbstractPostController;
import com.prisatro.app.social.feeds.web_link.WebLinkViewMode;
import com.prisatro.app.util.TextCopyHelper;
import com.prisatro.app.widget.DeepLinkedExpandableTextView;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostStatus;

/**
 * Presentational logic for Status Post.
 *
 * Meant to be used from the {@link StatusPostFactory}.
 *
 */
public class StatusPostItem extends AbstractPostController {

    private SocialPostStatus postStatus;

    private DeepLinkedExpandableTextView statusView;

    private void loadPost() {
        // The cast goes through the social feed service; when it yields null, updateUI clears the
        // text instead of keeping the previous one.
        postStatus = SocialPostStatus.cast(getPost(), AppServices.getInstance().getSocialFeedService());
    }

    public StatusPostItem(SocialPost post, FeedAdapterContext adapterContext) {
        super(post, adapterContext);
        loadPost();
    }

    @Override
    public View createView(WebLinkViewMode requested) {
        View view = LayoutInflater.from(getEnvironment().getContext()).inflate(R.layout.post_content_status, null);

        statusView = (DeepLinkedExpandableTextView) view.findViewById(R.id.status);
        TextCopyHelper.enableCopyOnLongPress(statusView);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap is logged with the post id, mapped user type, user id and repost
                // source, even when the comments screen is then not opened.
                AppServices.getInstance().getCoreLogger().logTapStatus(String.valueOf(postStatus.postId()),
                        SocialPostUtils.toPostUserType(postStatus.userType()),
                        postStatus.userId(),
                        getRepostSource().swigValue());
                FeedAdapterContext environment = getEnvironment();
                // While the environment reports it can load more, the tap stops after logging and
                // no comments screen starts.
                if (environment.canLoadMore()) {
                    return;
                }
                CommentsActivity.startFromFeed(environment, postStatus, true, false);
            }
        });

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
        if(postStatus != null) {
            statusView.setText(postStatus.status());
        }
        else {
            statusView.setText(null);
        }
    }
}
