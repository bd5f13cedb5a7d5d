/*
 * Turns a comment session into list rows. syncWithDataSource rebuilds a flat item list of Comment
 * objects bracketed by PrefechType markers for older and newer pages. getView renders comments by
 * view type, and a displayed older or newer marker asks the session to load that page. Expand and
 * highlight state are kept per comment key across rebuilds, and highlight changes animate through
 * a fade whose end triggers another refresh. Long press offers copy and delete, the latter going
 * back through the session.
 */
package com.prisatro.app.social;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.browser.BrowserOptions;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.mood.MoodTextHelper;
import com.prisatro.app.social.stickers.SimpleStickerView;
import com.prisatro.app.social.stickers.StickerAnalytics;
import com.prisatro.app.util.ParallelArrayMap;
import com.prisatro.app.widget.DeepLinkedExpandableTextView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.social.Comment;
import com.prisatro.corefacade.social.CommentType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.stickers.ImpressionContext;
import com.prisatro.corefacade.stickers.StickerMessage;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tango.android.widget.ExpandableTextView;

public class CommentsAdapter extends BaseAdapter implements TangoUtils.FadeListener {
    private static final String TAG = "f";

    private final Context m_context;
    private final LayoutInflater inflater;
    private final CommentSession session;

    /**
     * One impression context shared by every sticker row this adapter renders.
     */
    private final ImpressionContext impressionContext = ImpressionContext.create();
    private boolean indented = false;
    private boolean showLoadMore = false;
    /**
     * Mixed list: Comment for comment rows, PrefechType for loading rows; getView and
     * getItemViewType throw on anything else.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    /**
     * Keyed by comment rather than position, so highlights survive resyncs that shift indices; a
     * missing key means not highlighted.
     */
    private final ParallelArrayMap<CommentKey, HighlightState> highlightStates = new ParallelArrayMap<>();
    /**
     * Last expand state per comment, written by each text view's listener; a missing key means the
     * row is shown collapsed.
     */
    private final ParallelArrayMap<CommentKey, Boolean> expandStates = new ParallelArrayMap<>();
    @NonNull private final SocialContext settings;

    /**
     * Avatar taps on user ids in this list do nothing; null means no one is ignored.
     */
    protected List<String> ignoredUserIds = null;

    public CommentsAdapter(Context context, CommentSession session, List<String> ignored,
                           @NonNull SocialContext postContext) {
        m_context = context;
        inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.session = session;
        settings = postContext;
        if (ignored != null) {
            // Copied so later changes to the caller's list do not reach the adapter.
            ignoredUserIds = new ArrayList<>(ignored);
        }
    }

    /**
     * Only affects rows inflated after the call, since padding is added when a row view is first
     * created.
     */
    public void setIndented(boolean indented) {
        this.indented = indented;
    }

    /**
     * Takes effect on the next syncWithDataSource; while false no marker rows are added.
     */
    public void setShowLoadMore(boolean show) {
        showLoadMore = show;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is the id, so ids change whenever items shift after a resync.
        return position;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof Comment) {
            final Comment comment = (Comment)item;
            // Recomputed from the item so the branch below matches the content layout inflated for
            // this view type; a recycled view comes from a row of the same type.
            CommentViewType type = CommentViewType.forPosition(getItemViewType(position));
            ViewHolder vh = null;
            if (itemView == null) {
                // Every comment row shares the base layout; only the content inflated into
                // container depends on the type.
                itemView = inflater.inflate(R.layout.comment_item_base, parent, false);
                ViewGroup container = (ViewGroup) itemView.findViewById(R.id.container);
                inflater.inflate(type.getLayoutResId(), container, true);
                if (indented) {
                    int padding = m_context.getResources().getDimensionPixelOffset(R.dimen.social_feed_comments_list_padding_w);
                    // The padded wrapper is what gets tagged and returned, so recycled rows come
                    // back already padded and bind finds its views through it.
                    itemView = SocialUtils.wrapWithPadding(itemView, padding, 0, padding, 0);
                }
                vh = ViewHolder.bind(itemView);
                TangoUtils.setTag(itemView, vh);
            } else {
                vh = (ViewHolder) TangoUtils.getTag(itemView);
            }

            final String text = comment.commentText();
            final CommentKey key = CommentKey.fromComment(comment);
            final String trimmedText = text.trim(); // Make sure we strip spaces at the start and at the end of the text

            // connect UI with data
            if (type == CommentViewType.STICKER) {
                // Sticker comments carry the sticker in their text; a null parse result leaves the
                // view unbound with no click listener.
                final StickerMessage sticker = StickerMessage.create(text);
                if (sticker == null) {
                    vh.stickerView.bind(null, null);
                    vh.stickerView.setOnClickListener(null);
                } else {
                    String stickerUrl = sticker.getImageUrl(232L, 232L);
                    final String link = sticker.getLink();
                    vh.stickerView.bind(stickerUrl, link);
                    if (!TextUtils.isEmpty(link)) {
                        // Link taps are logged, then opened in the in-app browser; the listener is
                        // reset on every bind so a recycled view never keeps another row's link.
                        vh.stickerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StickerAnalytics.logStickerLinkTapped(sticker.getProtobuf());
                                BrowserActivity.open(link, m_context, new BrowserOptions());
                            }
                        });
                    } else {
                        vh.stickerView.setOnClickListener(null);
                    }
                }

                // Logged on every bind, including rebinds of the same row after
                // notifyDataSetChanged.
                StickerAnalytics.logStickerImpression(impressionContext, text);

            } else if (type == CommentViewType.UNKNOWN) {
                // Unknown comment types show a fixed upgrade prompt, forced expanded, whose button
                // opens the app market.
                vh.textView.setExpanded(true);
                vh.textView.setText(MainApplication.getInstance2().getString(R.string.comment_need_new_tango, MultiAppUtils.getInstance().getAppName()));
                vh.updateButton.setText(MainApplication.getInstance2().getString(R.string.comment_update_tango, MultiAppUtils.getInstance().getAppName()));
                vh.updateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TangoUtils.openTangoMarket(m_context);
                    }
                });
            } else {
                // COMMENT and MOOD rows both land here; the non-trimming setter is used because
                // the text is already trimmed.
                vh.textView.setTextWithoutTrim(MoodTextHelper.moodTextToSpannable(trimmedText, m_context));
                // Replaced on each bind and captures this row's key, so a recycled view records
                // state for the comment it now shows.
                vh.textView.setOnExpandStateChangedListener(new ExpandableTextView.OnExpandStateChangedListener() {
                    @Override
                    public void onExpandStateChanged(ExpandableTextView textView, boolean isExpanded) {
                        expandStates.add(key, isExpanded);
                    }
                });
                Boolean savedExpandState = expandStates.get(key);
                if (savedExpandState != null) {
                    vh.textView.setExpanded(savedExpandState);
                } else {
                    // Explicit collapse so a view expanded for another comment does not carry that
                    // state over.
                    vh.textView.setExpanded(false);
                }
                boolean autoLink = settings.isAutoLinkEnabled();
                // With auto-link off the mask is 0, which turns off URL, email and phone
                // detection.
                vh.textView.setAutoLinkMask(autoLink ? (Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS) : 0);
                vh.textView.setLinksClickable(autoLink);
            }

            // Options are decided at press time: copy only for plain text that is neither mood
            // text nor a sticker, delete only when the comment allows it. When neither applies no
            // dialog opens, but the press is still consumed.
            View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
                    builder.setTitle(R.string.text_options_title);

                    final CharSequence copy = m_context.getString(R.string.text_options_copy);
                    final CharSequence delete = m_context.getString(R.string.tc_message_option_delete);

                    final List<CharSequence> options = new ArrayList<>();

                    if (!MoodTextHelper.isMoodText(text) && type != CommentViewType.STICKER) {
                        options.add(copy);
                    }

                    if (comment.canBeDeletedByMe()) {
                        options.add(delete);
                    }

                    if (!options.isEmpty()) {
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item indices match options because the dialog array was built
                                // from that same list; the chosen option is matched by its label
                                // text.
                                if (which < options.size()) {
                                    CharSequence option = options.get(which);
                                    if (TextUtils.equals(option, copy)) {
                                        TangoUtils.copyToClipboard(text, m_context);
                                    } else if (TextUtils.equals(option, delete)) {
                                        // Deletion goes through the session, which notifies its
                                        // listeners with Deleted if the async delete returns true.
                                        session.deleteComments(Arrays.asList(comment));
                                    }
                                }
                            }
                        };

                        builder.setItems(options.toArray(new CharSequence[options.size()]), listener);
                        builder.show();
                    }
                    return true;
                }
            };

            // Sticker rows attach the long press to the sticker view, which also carries the link
            // click; other rows attach it to the whole row.
            if (type == CommentViewType.STICKER) {
                vh.stickerView.setOnLongClickListener(onLongClickListener);
            } else {
                itemView.setOnLongClickListener(onLongClickListener);
            }

            // Highlight states: AnimateHighlight fades in once and becomes Highlighted,
            // Highlighted is drawn fully opaque without animation, AnimateUnhighlight fades out
            // once and drops the key, and no entry means hidden.
            HighlightState highlightState = highlightStates.get(key);
            final View highlightLayer = vh.highlightLayer;
            // Stops any fade left from an earlier bind of this recycled view before the new state
            // is applied.
            highlightLayer.clearAnimation();

            if (highlightState == null) {
                highlightLayer.setVisibility(View.INVISIBLE); // set default state in case if view was recycled.
            } else if (highlightState == HighlightState.Highlighted) {
                highlightLayer.setVisibility(View.VISIBLE);
                highlightLayer.clearAnimation();
                highlightLayer.setAlpha(1f);
            } else if (highlightState == HighlightState.AnimateHighlight) {
                // Advanced before the fade starts, so a rebind during or after the animation shows
                // a static highlight instead of fading again.
                highlightStates.add(key, HighlightState.Highlighted);
                TangoUtils.fadeView(highlightLayer, true, this);
            } else if (highlightState == HighlightState.AnimateUnhighlight) {
                highlightStates.remove(key);
                TangoUtils.fadeView(highlightLayer, false, this);
            }

            final Profile profile = comment.profile();
            // Channel accounts get a blank name and the default avatar; other accounts get their
            // avatar and display name, with name drawables cleared so none linger from a recycled
            // row.
            if (comment.accountType() == ProfileType.ProfileTypeChannel) {
                bindChannelProfile(vh, profile);
            } else {
                vh.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                vh.avatarView.setAvatar(profile);
                vh.nameView.setText(ProfileNames.getDisplayName(comment.profile()));
            }
            // Taps do nothing for an empty or ignored user id or for channel accounts.
            vh.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = profile.userId();
                    if (TextUtils.isEmpty(userId) || (ignoredUserIds != null && ignoredUserIds.contains(userId))) {
                        return;
                    }

                    if (comment.accountType() != ProfileType.ProfileTypeChannel) {
                        SocialUtils.openTangoProfile(m_context, userId, SocialPostUtils.getContactSource(m_context));
                    }
                }
            });

            vh.timeView.setText(TimeUtils.getDateString(m_context, comment.displayTime()));
            // Stores the comment on the row under the swipe-dismiss tag.
            TangoUtils.setViewTag(itemView, R.id.tag_swipe_dismiss_data, comment);
        } else if (item instanceof SocialFeedService.PrefechType) {
            itemView = getLoadingView(itemView, parent);
            final SocialFeedService.PrefechType prefetchType = (SocialFeedService.PrefechType) item;
            // Showing an older or newer marker starts that page load, posted to the parent so it
            // runs after this getView call. REFRESH_ALL markers never start a load here, and
            // loadMore itself skips types already loading.
            if (prefetchType != SocialFeedService.PrefechType.REFRESH_ALL) {
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        session.loadMore(prefetchType, null, 0);
                    }
                });
            }
            // make it 0 size view if it is only item
            if(getCount() <= 1) {
                // getCount of 1 with a marker only happens for the lone REFRESH_ALL marker added
                // when there are no comments, so that case renders as an empty view.
                itemView = new View(m_context);
            }
        } else {
            throw new RuntimeException("Unrecognized object type");
        }
        return itemView;
    }

    private void bindChannelProfile(final ViewHolder vh, Profile profile) {
        vh.nameView.setText("");
        vh.avatarView.smartSetImageResource(R.drawable.ic_contact_thumb_default);
    }

    private View getLoadingView(View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.comments_loading, parent, false);
        }
        return view;
    }

    /**
     * Sticker and mood rows return early; other text comments are COMMENT, any other comment type
     * is UNKNOWN, and markers are LOADING.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        Object item = getItem(position);
        if (item instanceof Comment) {
            Comment comment = (Comment) item;
            CommentType commentType = comment.commentType();

            if (commentType == CommentType.CommentTypeSticker) {
                return CommentViewType.STICKER.getItemViewType();
            }

            if (commentType == CommentType.CommentTypeText) {
                if (MoodTextHelper.isMoodText(comment.commentText())) {
                    return CommentViewType.MOOD.getItemViewType();
                }
                type = CommentViewType.COMMENT.getItemViewType();
            } else {
                type = CommentViewType.UNKNOWN.getItemViewType();
            }
        } else if (item instanceof SocialFeedService.PrefechType) {
            type = CommentViewType.LOADING.getItemViewType();
        } else {
            throw new RuntimeException();
        }
        return type;
    }

    /**
     * One view type per enum constant, matching the ordinals returned by getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return CommentViewType.values().length;
    }

    /**
     * Rebuilds items from scratch using the session passed in, not the constructor's. A direction
     * counts if the core has more or a load is in flight, so its marker stays while loading.
     * Example: 3 comments, older pages left, no newer, showLoadMore true gives 4 items:
     * MORE_OLD_COMMENTS then the three comments.
     */
    public void syncWithDataSource(CommentSession session) {
        items.clear();

        boolean hasElder = session.hasMore(SocialFeedService.PrefechType.MORE_OLD_COMMENTS) ||
                session.isLoading(SocialFeedService.PrefechType.MORE_OLD_COMMENTS);
        boolean hasNewer = session.hasMore(SocialFeedService.PrefechType.MORE_NEW_COMMENTS) ||
                session.isLoading(SocialFeedService.PrefechType.MORE_NEW_COMMENTS);

        Log.w(TAG, "syncWithDataSource, hasElder=" + hasElder + ", hasNewer=" + hasNewer);

        int size = session.count();
        // With no comments at most a single REFRESH_ALL marker is added, which getView renders as
        // an empty view.
        if (size == 0) {
            if ((session.isLoading(SocialFeedService.PrefechType.REFRESH_ALL) || hasElder || hasNewer) && showLoadMore) {
                items.add(SocialFeedService.PrefechType.REFRESH_ALL);
            }
        } else {
            if (hasElder && showLoadMore) {
                items.add(SocialFeedService.PrefechType.MORE_OLD_COMMENTS);
            }
            for (int index = 0; index < size; ++index) {
                items.add(session.getComment(index));
            }
            if (hasNewer && showLoadMore) {
                items.add(SocialFeedService.PrefechType.MORE_NEW_COMMENTS);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Every existing entry is first set to AnimateUnhighlight, then each given key to
     * AnimateHighlight. A key in both sets therefore ends as AnimateHighlight and fades in again;
     * null keys just fade out all highlights.
     */
    public void highlightComments(List<CommentKey> keys) {
        for (int index = 0; index < highlightStates.size(); ++index) {
            highlightStates.put(index, HighlightState.AnimateUnhighlight);
        }

        if (keys != null) {
            for (CommentKey key : keys) {
                highlightStates.add(key, HighlightState.AnimateHighlight);
            }
        }
        notifyDataSetChanged();
    }

    // Implemented in FadeListener.
    @Override
    public void onFadeEnd(View view, boolean in) {
        // Refreshes after each fade so rows rebind with the updated state; after a fade-out the
        // key is gone, so the layer is set invisible.
        notifyDataSetChanged();
    }

    /**
     * The ordinal is the view type, so adding or reordering constants renumbers view types.
     * LOADING's layout is never inflated here, because loading rows use getLoadingView.
     */
    private enum CommentViewType {
        COMMENT(R.layout.comment_item_content_text),
        MOOD(R.layout.comment_item_content_text),
        LOADING(R.layout.comment_item_content_text),
        STICKER(R.layout.comment_item_content_sticker),
        UNKNOWN(R.layout.comment_item_content_unknown);

        private final int layoutResId;

        CommentViewType(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public int getItemViewType() {
            return this.ordinal();
        }

        public int getLayoutResId() {
            return layoutResId;
        }

        static CommentViewType forPosition(int position) {
            // Out-of-range values fall back to UNKNOWN.
            return (position >= 0 && position < values().length) ? values()[position] : UNKNOWN;
        }
    }

    /**
     * Views absent from the inflated layout stay null: textView exists only in the text and
     * unknown layouts as bound here, and stickerView only in the sticker layout.
     */
    static class ViewHolder {
        public GenderAvatarSmartImageView avatarView;
        public TextView nameView;
        public TextView timeView;
        public DeepLinkedExpandableTextView textView;
        public View highlightLayer;
        public Button updateButton;
        public SimpleStickerView stickerView;

        static ViewHolder bind(View v) {
            ViewHolder vh = new ViewHolder();
            vh.avatarView = (GenderAvatarSmartImageView) v.findViewById(R.id.avatar);
            vh.nameView = (TextView) v.findViewById(R.id.name);
            vh.timeView = (TextView) v.findViewById(R.id.time);
            vh.highlightLayer = v.findViewById(R.id.comment_hl_layer);

            View textView = v.findViewById(R.id.comment_text);
            if (textView != null) {
                vh.textView = (DeepLinkedExpandableTextView)textView;
            }

            View stickerView = v.findViewById(R.id.sticker);
            if (stickerView != null) {
                vh.stickerView = (SimpleStickerView) stickerView;
            }
            vh.updateButton = (Button) v.findViewById(R.id.btn_update_tango);
            return vh;
        }
    }

    /**
     * Has no plain unhighlighted constant: absence from highlightStates stands for that.
     */
    private enum HighlightState {
        AnimateHighlight,
        Highlighted,
        AnimateUnhighlight
    }
}
