/*
 * Expandable horizontal strip showing who liked one feed post. The expanded flag is mirrored in
 * the environment's comment state under a key of post id plus local time, so refreshState restores
 * it when setPost or setEnvironment rebinds the view. Expanding animates the view open, scrolls to
 * the first liker and reloads likers through LikeListCache. MessageCenter events either redraw the
 * adapter or, for a PostLocalTimeEvent matching this post, reload the list or schedule a collapse
 * once it is empty. setEnvironment must come before setPost, since refreshState reads the
 * environment as soon as a post is set.
 */
package com.prisatro.app.social.feeds.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.prisatro.app.R;
import com.prisatro.app.social.LikersAdapter;
import com.prisatro.app.social.LikeListCache;
import com.prisatro.app.social.LikeListModel;
import com.prisatro.app.social.LikeSelection;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.events.PostLocalTimeEvent;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.util.ExpandCollapseAnimation;
import com.prisatro.call_base.social.messages.UserIdFilter;
import com.prisatro.call_base.util.MessageCenter;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.SocialPost;

import java.util.List;

import me.tango.android.utils.ContextUtils;

public class PostModuleLikeList extends LinearLayout {

    private FeedAdapterContext environment;
    private SocialPost post;
    private HorizontalListView likeListView;
    /**
     * Local copy of the selection stored in the comment state; setExpandedState writes both
     * together, while refreshState only reads it back.
     */
    private boolean expanded;

    public PostModuleLikeList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.post_module_like_list, this);
        likeListView = (HorizontalListView) findViewById(R.id.like_list_view);
        likeListView.setOnItemClickListener(new LikerClickListener());

        // With keepLast delivery, a user-id change only needs to redraw the current adapter, so a
        // batch of these messages is collapsed into one redraw.
        MessageCenter.getInstance().addListener(UserIdFilter.class,
                likeChangeListener,
                MessageCenter.MessageCenterHelper.getCenterIdForView(this),
                MessageCenter.DeliveryMode.keepLast);

        // keepAll is used because each queued event may concern a different post, and all of them
        // must be checked to find one for this post.
        MessageCenter.getInstance().addListener(PostLocalTimeEvent.class,
                likeEventListener,
                MessageCenter.MessageCenterHelper.getCenterIdForView(this),
                MessageCenter.DeliveryMode.keepAll);
    }

    private MessageCenter.MessageListener likeChangeListener = new MessageCenter.MessageListener() {

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> messages) {
            // Every message of this type leads to the same redraw, so handling only the first
            // released message is enough.
            onMessage(messages.get(0));
        }

        @Override
        public void onMessage(MessageCenter.Message2 message) {
            LikersAdapter adapter = (LikersAdapter) likeListView.getAdapter();
            if (adapter == null) return;

            adapter.notifyDataSetChanged();
        }
    };

    // listen to local like change events for posts
    private MessageCenter.MessageListener likeEventListener = new MessageCenter.MessageListener() {

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> messages) {
            // Walks the batch from its last element backwards and stops at the first event that
            // matches this post, so at most one matching event is acted on per release.
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (handleMessage(messages.get(i))) return;
            }
        }

        @Override
        public void onMessage(MessageCenter.Message2 message2) {
            handleMessage(message2);
        }

        private boolean handleMessage(MessageCenter.Message2 message) {
            PostLocalTimeEvent event = (PostLocalTimeEvent) message;
            // An event only applies when both the post id and the local time match, which is the
            // same pair used as the key for the cache and the selection.
            if (post == null ||
                    post.postId() != event.getPostId() ||
                    post.localTime() != event.getLocalTime()) {
                return false;
            }

            if (event.isHidden()) {
                // close this like list later if there are no more people

                LikersAdapter adapter = (LikersAdapter) likeListView.getAdapter();
                // A collapse is only scheduled when the list is open and the adapter exists but
                // has no likers left; the one-second delay lets the empty state show before the
                // view closes.
                if (adapter != null && adapter.isEmpty() && expanded) {
                    PostModuleLikeList.this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            collapse();
                        }
                    }, 1000);
                }
            } else {
                // reload the like list

                loadLikers(true);
            }

            return true;
        }
    };

    public void setEnvironment(FeedAdapterContext environment) {
        this.environment = environment;
        refreshState();
    }

    public void setPost(SocialPost post) {
        this.post = post;
        refreshState();
    }

    public void toggleExpanded() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void setExpandedState(boolean expanded) {
        this.expanded = expanded;
        // Storing the state under post id and local time lets a recycled view bound to the same
        // post reopen in the same state.
        environment.getCommentState().setSelected(new LikeSelection.LikeListItemId(post.postId(), post.localTime()), this.expanded);
    }

    private void expand() {
        setExpandedState(true);
        int duration = getContext().getResources().getInteger(R.integer.social_feed_likelist_expand_duration_ms);
        // The target height is the like list's own layout height, so that height must be fixed in
        // the layout for the animation to reach a real size.
        Animation a = ExpandCollapseAnimation.expand(this,
                likeListView.getLayoutParams().height);
        a.setDuration(duration);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting the call defers ensureVisible until after the current frame, so the
                // environment sees the final expanded size.
                PostModuleLikeList.this.post(new Runnable() {
                    @Override
                    public void run() {
                        environment.ensureVisible(PostModuleLikeList.this);
                    }
                });
            }
        });
        startAnimation(a);

        likeListView.setSelection(0);
        // An expand always forces a fresh request, so the strip never opens on stale cached
        // likers.
        loadLikers(true);

        SocialPostUtils.logExpand(post, getContext());
    }

    private void collapse() {
        // Guards against a double collapse, for example when a delayed collapse runs after the
        // user has already closed the list.
        if (!expanded) return;
        setExpandedState(false);
        int duration = getContext().getResources().getInteger(R.integer.social_feed_likelist_expand_duration_ms);
        Animation a = ExpandCollapseAnimation.collapse(this);
        a.setDuration(duration);
        startAnimation(a);
        setVisibility(View.VISIBLE);
        SocialPostUtils.logClose(post, getContext());
    }

    private void refreshState() {
        if (post == null) return;
        expanded = environment.getCommentState().contains(new LikeSelection.LikeListItemId(post.postId(), post.localTime()));
        if (expanded) {

            LikersAdapter adapter = (LikersAdapter) likeListView.getAdapter();
            // A restored list that already has an adapter but no likers is closed 100 ms later
            // instead of being shown empty.
            if (adapter != null && adapter.isEmpty()) {
                // collapse later
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        collapse();
                    }
                }, 100);
            } else {
                // loadLikers sets an adapter whenever none matches, so the cast adapter below is
                // never null here; false lets the cache decide whether to fetch.
                loadLikers(false);
                ((LikersAdapter) likeListView.getAdapter()).notifyDataSetChanged();
            }
        }
        // This makes visibility follow the selection state on every rebind, which hides the strip
        // for posts that were never expanded.
        setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * There are three cases: a cache miss creates the model and requests it from scratch; a hit
     * with forceRequest resets it and requests again; a hit without force only asks for the next
     * page with GetFlag.Auto.
     */
    private void loadLikers(boolean forceRequest) {
        LikeListModel likeList = LikeListCache.find(post.postId(), post.localTime());

        boolean mustCreateNew = false;
        if (likeList == null) {
            mustCreateNew = true;
            likeList = LikeListCache.getOrCreate(post.postId(), post.localTime());
        }

        // check if we already assigned our adapter to the right LikeListModel
        boolean mustSetAdapter = true;
        ListAdapter listAdapter = likeListView.getAdapter();
        if (listAdapter instanceof LikersAdapter) {
            LikersAdapter adapter = (LikersAdapter) listAdapter;
            // The comparison is by reference, so a model replaced in the cache also gets a new
            // adapter.
            if (adapter.getLikersList() == likeList) {
                mustSetAdapter = false;
            }
        }

        if (mustSetAdapter) {
            // LikersAdapter takes an Activity, so the root Activity is found by walking up from
            // this view's context.
            Activity activity = ContextUtils.getContextRoot(getContext(), Activity.class);
            LikersAdapter adapter = new LikersAdapter(activity, likeList, true, R.layout.liker_avatar, false);
            likeListView.setAdapter(adapter);
        }

        if (mustCreateNew) {
            likeList.reset();
            likeList.loadNextPage(GetFlag.Request);
        } else if (forceRequest) {
            likeList.reset();
            likeList.loadNextPage(GetFlag.Request);
        } else {
            likeList.loadNextPage(GetFlag.Auto);
        }
    }

    private final class LikerClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is looked up by id rather than by position, and a negative id skips the
            // lookup.
            if (id < 0) return;

            Object item = parent.getAdapter().getItem((int) id);

            if (item instanceof LikeListModel.LikeUser) {
                LikeListModel.LikeUser user = (LikeListModel.LikeUser) item;
                String accountId = user.accountId;
                // A profile only opens for a non-empty account id that is not in the environment's
                // hashtags set.
                if (!TextUtils.isEmpty(accountId) && !environment.getHashtags().contains(accountId)) {
                    SocialUtils.openTangoProfile(getContext(), accountId, SocialPostUtils.getContactSource(getContext()));
                }
            }
        }
    }
}
