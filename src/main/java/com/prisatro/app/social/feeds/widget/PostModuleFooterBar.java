/*
 * Footer bar for a feed post that checks like and comment taps with the feed context before
 * acting. A like tap calls environment.filter(true) and a comment tap calls
 * environment.filter(false); when filter returns true the tap stops there, otherwise it goes to
 * onLikeClick or opens CommentsActivity for getPost(). setEnvironment must be called before any
 * tap, because both listeners read the environment.
 */
package com.prisatro.app.social.feeds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.corefacade.social.SocialPost;

public class PostModuleFooterBar extends PostFooterBar {

    private FeedAdapterContext environment;

    public PostModuleFooterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    private void setupListeners() {
        setOnLikeClickListener(new LikeClickListener() {
            @Override
            public void handleLikeClick(boolean isLiked) {
                if (environment.filter(true)) return;

                onLikeClick(isLiked);
            }
        });

        setOnCommentClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (environment.filter(false)) return;

                openComments(getPost());
            }
        });
    }

    public void setEnvironment(FeedAdapterContext environment) {
        this.environment = environment;
        // The menu comes from the environment, so each new environment also replaces the bar's
        // menu.
        setMenu(this.environment.getMenu());
    }

    private void openComments(SocialPost post) {
        CommentsActivity.startFromFeed(environment, post, false, false);
    }

}
