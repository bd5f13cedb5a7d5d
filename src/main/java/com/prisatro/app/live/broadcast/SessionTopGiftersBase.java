/*
 * Drives a top-gifters leaderboard screen. It binds a header, place panels and a RecyclerView of
 * gifters, loads the list through a GifterPresenter, and keeps each row's follow checkbox in step
 * with a FollowManager. The calls must come in order: init(), then bindView(), then loadGifters()
 * and the lifecycle callbacks, because each later step uses the presenter, resources or adapter
 * set by an earlier one. showGifters() stores the list and the user's rank in shared fields that
 * GifterAdapter.refresh() copies. While the screen is started, FollowManager notifications trigger
 * a payload refresh that rebinds only follow state.
 */
package com.prisatro.app.live.broadcast;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.live.LiveUtils;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.app.widget.AnimatedVectorCheckBox;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.GetFlag;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SessionTopGiftersBase implements DefaultLifecycleObserver {

    /**
     * An identity marker: onBindViewHolder compares payloads to it with ==, and any other payload
     * object is ignored in the partial-bind path.
     */
    private static final Object PAYLOAD_REFRESH = new Object();
    /**
     * Zero-based positions 0 to 2 get these icons; from position 3 on, bindRow shows position+1 as
     * text instead, so position 3 shows "4".
     */
    private static final int[] placeIcons = new int[]{ R.drawable.live_place_1st, R.drawable.live_place_2nd, R.drawable.live_place_3rd };

    protected GifterPresenter presenter;

    private View progressPanel;
    private View placePanel;
    private View noPlacePanel;
    private View emptyText;
    private GifterAdapter adapter;
    private Observer observer;
    /**
     * Zero-based index of the current user's row in gifters, copied into the adapter by refresh()
     * and matched in isMyPosition().
     */
    private int myRank;
    private Resources mResources;
    private Handler mHandler;
    /**
     * Starts empty so the adapter, which reads this field in its constructor, reports zero items
     * until the first showGifters().
     */
    private @android.support.annotation.NonNull List<GifterPresenter.Gifter2> gifters = Collections.emptyList();
    private Provider<FollowManager> accountProvider;
    private ProfileRequestFactory profileProvider;

    public SessionTopGiftersBase(Provider<FollowManager > accountProvider, ProfileRequestFactory profileProvider) {
        this.accountProvider = accountProvider;
        this.profileProvider = profileProvider;
    }
    /**
     * Must run before bindView(), which reads presenter and mResources. The handler is bound to
     * the main looper and is used only to post the dismissal after a load error.
     */
    public void init(Context context, GifterPresenter presenter) {
        this.presenter = presenter;
        mResources = context.getResources();
        mHandler = new Handler(context.getMainLooper());
    }

    public void onDetach() {
        presenter.unbindLoader();
    }

    /**
     * Wires the dismiss and send-gift clicks, the scroll elevation, the divider and the adapter,
     * then shows the progress panel until showGifters() hides it.
     */
    public void bindView(View view) {
        // Bind view
        final View topBar = view.findViewById(R.id.top_bar);
        View dismissButton = view.findViewById(R.id.dismiss_button);
        dismissButton.setOnClickListener(this::onDismissClicked);

        View sendGiftPanel = view.findViewById(R.id.public_live_leaderboard_send_gift_panel);
        sendGiftPanel.setOnClickListener(this::onSendGiftClicked);
        // The send-gift panel appears only when the presenter says top gifters are visible.
        TangoUtils.setViewVisible(sendGiftPanel, presenter.isTopGiftersVisible());

        progressPanel = view.findViewById(R.id.progress_panel);
        placePanel = view.findViewById(R.id.public_live_leaderboard_place_panel);
        noPlacePanel = view.findViewById(R.id.public_live_leaderboard_no_place_panel);
        emptyText = view.findViewById(R.id.empty_text);

        // placePanel and noPlacePanel are mutually exclusive
        placePanel.setVisibility(View.GONE);
        // Before any points are known, the no-place panel stands in whenever top gifters are
        // visible.
        TangoUtils.setViewVisible(noPlacePanel, presenter.isTopGiftersVisible());

        final RecyclerView list = TangoUtils.findChildView(view, R.id.list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(list.getContext(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                final int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // The bar is raised only once the first fully visible row is past position 0;
                // NO_POSITION, when no row is fully visible, counts as not scrolled and gives zero
                // elevation.
                boolean isScrolled = firstVisibleItem != RecyclerView.NO_POSITION && firstVisibleItem != 0;
                if (isScrolled) {
                    android.support.v4.view.ViewCompat.setElevation(topBar, mResources.getDimension(R.dimen.social_live_leaderboard_top_elevation));
                } else {
                    android.support.v4.view.ViewCompat.setElevation(topBar, 0.0f);
                }
            }
        });

        // Overriding getIntrinsicHeight gives this ColorDrawable, which has no size of its own,
        // the divider thickness. DividerDecoration uses that height both for the row offset and
        // for the drawn bounds.
        final ColorDrawable divider = new ColorDrawable(0x80ffffff) {
            @Override
            public int getIntrinsicHeight() {
                return mResources.getDimensionPixelSize(R.dimen.social_live_leaderboard_list_divider_height);
            }
        };
        final int dividerMargin = mResources.getDimensionPixelSize(R.dimen.social_live_leaderboard_list_divider_margin);
        // The inset is horizontal only: the same margin on the left and right, none on the top or
        // bottom.
        final InsetDrawable insetDivider = new InsetDrawable(divider, dividerMargin, 0, dividerMargin, 0);
        list.addItemDecoration(new DividerDecoration(insetDivider));

        // The adapter is created only here, so refreshRows() and showGifters() need bindView() to
        // have run first.
        adapter = new GifterAdapter(presenter);
        list.setAdapter(adapter);

        // Initialize
        TangoUtils.setViewVisible(progressPanel, true);
        TangoUtils.setViewVisible(emptyText, false);
    }

    private void onDismissClicked(View view) {
        presenter.dismiss();
    }

    private void onSendGiftClicked(View view) {
        presenter.onSendGift();
    }

    /**
     * The presenter's callback routes a success to showGifters() and a failure to onLoadError().
     */
    public void loadGifters() {
        presenter.loadGifters(new GifterPresenter.GifterCallback() {
            @Override
            public void onError() {
                onLoadError();
            }

            @Override
            public void onLoaded(List<GifterPresenter.Gifter2> gifters, int points, int myRank) {
                showGifters(gifters, points, myRank);
            }
        });
    }

    /**
     * The error path reuses showGifters() with an empty list, zero points and rank 0, so the
     * progress panel is hidden and the empty text is shown before the screen is dismissed.
     */
    void onLoadError() {
        // On load error, just display an empty list
        showGifters(Collections.emptyList(), 0, 0);

        // Post dismiss request
        mHandler.post(this::dismissAfterError);
    }

    private void dismissAfterError() {
        presenter.dismiss();
    }

    void showGifters(List<GifterPresenter.Gifter2> gifters, int points, int myRank) {
        // Make progress go away
        TangoUtils.setViewVisible(progressPanel, false);
        TangoUtils.setViewVisible(emptyText, gifters.isEmpty());

        // These fields must be set before adapter.refresh() at the end, because refresh() copies
        // them into the adapter.
        this.gifters = gifters;
        this.myRank = myRank;

        // Make place panel visible only if got points
        placePanel.setVisibility(View.GONE);
        noPlacePanel.setVisibility(View.GONE);
        if (presenter.isTopGiftersVisible()) {
            if (points > 0) {
                bindPlace(placePanel, this.myRank, points);
                placePanel.setVisibility(View.VISIBLE);
            } else {
                hidePanel(noPlacePanel);
                noPlacePanel.setVisibility(View.VISIBLE);
            }
        }

        adapter.refresh();
    }

    /**
     * place is zero-based and shown as place+1, so myRank 4 reads "5". Numbers use the
     * default-locale NumberFormat, and the points text gets a coin icon scaled to
     * live_icon_size_smaller.
     */
    private void bindPlace(final View view, int place, int points) {
        final NumberFormat formatter = NumberFormat.getInstance();
        final TextView placeTextView = TangoUtils.findChildView(view, R.id.public_live_leaderboard_place);
        placeTextView.setText(com.squareup.phrase.Phrase.from(placeTextView, R.string.public_live_leaderboard_place_text)
            .put("place", formatter.format(place+1))
            .format());

        final int iconSize = mResources.getDimensionPixelSize(R.dimen.live_icon_size_smaller);
        final Drawable coinIcon = LiveUtils.getScaledDrawable(mResources, R.drawable.ic_coin_vector, iconSize);
        final TextView pointsTextView = TangoUtils.findChildView(view, R.id.public_live_leaderboard_points);
        android.support.v4.widget.TextViewCompat.setCompoundDrawablesRelative(pointsTextView, coinIcon, null, null, null);
        pointsTextView.setText(formatter.format(points));
    }

    private void hidePanel(View panel) {

    }

    @Override
    public void onStart(@android.support.annotation.NonNull android.arch.lifecycle.LifecycleOwner owner) {
        // The observer is created once and reused, so onStop(...) removes exactly the instance added
        // here.
        if (observer == null) {
            observer = this::onGiftersChanged;
        }
        accountProvider.get().addObserver(observer);
        // Rows are rebound on every start because follow state may have changed while the observer
        // was detached.
        refreshRows();
    }

    /**
     * Every FollowManager notification refreshes all rows, whatever eventData holds.
     */
    private void onGiftersChanged(Observable observable, Object eventData) {
        refreshRows();
    }

    @Override
    public void onStop(@android.support.annotation.NonNull android.arch.lifecycle.LifecycleOwner owner) {
        // Pairs with onStart(), so notifications arrive only between start and stop.
        accountProvider.get().removeObserver(observer);
    }

    /**
     * Sends PAYLOAD_REFRESH over every item, so rows other than the user's own update only their
     * follow checkbox.
     */
    public void refreshRows() {
        adapter.notifyPayloadChanged();
    }

    /**
     * Contract the host supplies. loadGifters() answers through GifterCallback, and
     * onGifterClicked() receives the account ID of a tapped row.
     */
    public interface GifterPresenter {
        void loadGifters(@android.support.annotation.NonNull GifterCallback callback);
        void unbindLoader();
        void onSendGift();
        boolean isTopGiftersVisible();
        void dismiss();
        void onGifterClicked(String accountId);

        interface GifterCallback {
            /**
             * The adapter treats list order as rank order: index 0 is first place, and the points
             * gap for the user's row is taken from the entry just before it. points is the user's
             * own total, and myRank is the index of the user's row.
             */
            void onLoaded(List<Gifter2> gifters, int points, int myRank);
            void onError();
        }

        class Gifter2 {
            final String accountId;
            final int points;
            final boolean online;

            public Gifter2(String accountId, int points, boolean online) {
                this.accountId = accountId;
                this.points = points;
                this.online = online;
            }
        }
    }

    /**
     * Holds its own copy of the list and the user's position, replaced only by refresh(), so
     * changes to the outer fields take effect only after refresh().
     */
    private final class GifterAdapter extends RecyclerView.Adapter<GifterViewHolder> {
        private final GifterPresenter presenter;
        private List<GifterPresenter.Gifter2> items;
        private int myPosition;

        GifterAdapter(GifterPresenter presenter) {
            this.presenter = presenter;

            refresh();
        }

        public void refresh() {
            items = gifters;
            myPosition = myRank;
            notifyDataSetChanged();
        }

        @Override
        public GifterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new GifterViewHolder(inflater, parent);
        }

        boolean isMyPosition(int position) {
            return position == myPosition;
        }

        @Override
        public void onBindViewHolder(GifterViewHolder holder, int position) {
            GifterPresenter.Gifter2 item = items.get(position);

            if (isMyPosition(position)) {
                int gemsToGo = 0;
                if (position > 0) {
                    GifterPresenter.Gifter2 plusOne = items.get(position - 1);
                    gemsToGo = plusOne.points - item.points;
                }
                holder.bindRank(item, gemsToGo, position);
            } else {
                final String accountId = item.accountId;
                holder.bindClickable(item, () -> onGifterSelected(accountId), position);
            }
        }

        private void onGifterSelected(String accountId) {
            presenter.onGifterClicked(accountId);
        }

        @Override
        public void onBindViewHolder(GifterViewHolder holder, int position, List<Object> payloads) {
            // Refresh following bit only when view is not showing myRank
            if (payloads.size() == 0 || isMyPosition(position)) {
                onBindViewHolder(holder, position);
            } else {
                for (Object payload : payloads) {
                    if (payload == PAYLOAD_REFRESH) {
                        holder.bindFollow(items.get(position), true);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void notifyPayloadChanged() {
            // With an empty list the range covers zero items, so nothing is rebound.
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_REFRESH);
        }
    }

    /**
     * Wraps the follow checkbox so that taps never change it: onCheckedChanged reverts every user
     * toggle and jumps the drawable to the reverted state. Only setChecked(), which detaches the
     * listener during the change, alters the checked state. Taps are reported through the separate
     * click listener.
     */
    static class FollowCheckBox {
        private final com.prisatro.app.widget.AnimatedVectorCheckBox checkBox;
        private final CompoundButton.OnCheckedChangeListener checkedListener = (button, checked) -> onCheckedChanged(button, checked);

        FollowCheckBox(com.prisatro.app.widget.AnimatedVectorCheckBox checkBox) {
            this.checkBox = checkBox;
            this.checkBox.setOnCheckedChangeListener(checkedListener);
        }

        private static void onCheckedChanged(CompoundButton button, boolean checked) {
            button.setChecked(!checked);
            ((com.prisatro.app.widget.AnimatedVectorCheckBox) button).jumpDrawablesToCurrentState();
        }

        /**
         * The listener is removed while setting so this programmatic change is not reverted, then
         * reattached.
         */
        void setChecked(boolean checked) {
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(checkedListener);
        }

        void setOnClickListener( View.OnClickListener listener) {
            checkBox.setOnClickListener(listener);
        }

        void setEnabled(boolean enabled) {
            checkBox.setEnabled(enabled);
        }

        void show(boolean showFollow) {
            TangoUtils.setViewVisible(checkBox, showFollow);
        }

        void jumpToCurrentState() {
            checkBox.jumpDrawablesToCurrentState();
        }
    }

    class GifterViewHolder extends RecyclerView.ViewHolder {
        ListenerHolder rankState;
        RoundedAvatarDraweeView avatarView;
        TextView userNameView;
        TextView gemsView;
        TextView gemsToGoView;
        ImageView placeIconView;
        TextView placeTextView;
        FollowCheckBox followButton;
        ImageView onlineIndicator;

        /**
         * Depends on mResources from init(). The coin is scaled to the text height: with a 42px
         * text size and a 48×48 icon, the factor is 0.875 and the bounds become 42×42. mutate()
         * gives this row its own drawable state, so setting bounds does not touch other users of
         * the resource.
         */
        public GifterViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.live_session_top_leaderboard_item, parent, false));
            userNameView = TangoUtils.findChildView(itemView, R.id.username);

            gemsView = TangoUtils.findChildView(itemView, R.id.gems_text);
            // Scale the coin icon to the text height
            final Drawable coinDrawable = android.support.v4.content.res.ResourcesCompat.getDrawable(mResources, R.drawable.ic_coin, null).mutate();
            final float factor = gemsView.getTextSize() / coinDrawable.getIntrinsicHeight();
            final int w = (int)(coinDrawable.getIntrinsicWidth() * factor);
            final int h = (int)(coinDrawable.getIntrinsicHeight() *factor);
            coinDrawable.setBounds(0, 0, w, h);
            android.support.v4.widget.TextViewCompat.setCompoundDrawablesRelative(gemsView, coinDrawable, null, null, null);

            gemsToGoView = TangoUtils.findChildView(itemView, R.id.gems_to_go);
            final android.support.graphics.drawable.VectorDrawableCompat upArrow = android.support.graphics.drawable.VectorDrawableCompat.create(mResources, R.drawable.ic_more_up_arrow_vector, null);
            android.support.v4.widget.TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(gemsToGoView, upArrow, null, null, null);

            avatarView = TangoUtils.findChildView(itemView, R.id.avatar);
            placeIconView = TangoUtils.findChildView(itemView, R.id.place_icon);
            placeTextView = TangoUtils.findChildView(itemView, R.id.place_text);
            followButton = new FollowCheckBox(TangoUtils.findChildView(itemView, R.id.follow_button));
            onlineIndicator = TangoUtils.findChildView(itemView, R.id.gifter_online_indicator);
        }

        void bindRank(GifterPresenter.Gifter2 item, int gemsToGo, int position) {
            bindRow(item, true, gemsToGo, null, position);
        }

        void bindClickable(GifterPresenter.Gifter2 item, Runnable onClick, int position) {
            bindRow(item, false, 0, onClick, position);
        }

        private void bindRow(GifterPresenter.Gifter2 item, boolean isRank, int gemsToGo, @android.support.annotation.Nullable Runnable onClick, int position) {
            // Each bind replaces the ListenerHolder, so state from the row's previous item is not
            // reused.
            rankState = new ListenerHolder();

            if (position < placeIcons.length) {
                placeIconView.setVisibility(View.VISIBLE);
                placeIconView.setImageResource(placeIcons[position]);
                placeTextView.setVisibility(View.GONE);
            } else {
                placeTextView.setText(String.valueOf(position+1));
                placeTextView.setVisibility(View.VISIBLE);
                placeIconView.setVisibility(View.GONE);
            }

            final NumberFormat formatter = NumberFormat.getInstance();

            final String accountId = item.accountId;
            // The gifter's profile is looked up on every bind to get the display name shown below.
            final Profile gifterProfile = profileProvider.forAccountId(accountId).setFlag(GetFlag.OnlyOnce).getProfile();

            userNameView.setText(ProfileNames.getDisplayNameOrPhone(gifterProfile, false));
            gemsView.setText(formatter.format(item.points));

            if (isRank) {
                itemView.setBackgroundResource(R.drawable.live_leaderboard_list_background_user);
                itemView.setOnClickListener(null);
                gemsToGoView.setText(formatter.format(gemsToGo));
                // Uses the adapter position: the top row has no one above it, so its points-to-go
                // text is hidden.
                TangoUtils.setViewVisible(gemsToGoView, getAdapterPosition() != 0);

                // Disable follow checkbox for myRank
                followButton.setOnClickListener(null);
                followButton.show(false);
            } else {
                itemView.setBackgroundResource(0);
                itemView.setOnClickListener(v -> runOnClick(onClick, v));
                TangoUtils.setViewVisible(gemsToGoView, false);
                // Tapping the follow button runs the same onClick as the row, which reports the
                // gifter through presenter.onGifterClicked().
                followButton.setOnClickListener(v -> runOnFollow(onClick, v));
                followButton.show(! isRank);
                bindFollow(item, false);
            }
            avatarView.setContactByAccountId(accountId);

            if (item.online) {
                onlineIndicator.setVisibility(View.VISIBLE);
            } else {
                onlineIndicator.setVisibility(View.GONE);
            }
        }

        private void runOnClick(Runnable onClick, View v) {
            onClick.run();
        }

        private void runOnFollow(Runnable onClick, View v) {
            onClick.run();
        }

        /**
         * Checked means the gifter is followed. A followed gifter's box is enabled by
         * isFollowedByOther(profile), and an unfollowed one's by canFollow(profile). Full binds
         * pass fromPayload false, so the drawable snaps to its state without animating.
         */
        void bindFollow(GifterPresenter.Gifter2 item, boolean fromPayload) {
            final String accountId = item.accountId;
            final Profile gifterProfile = profileProvider.forAccountId(accountId).setFlag(GetFlag.OnlyOnce).getProfile();

            final boolean isFollowed = accountProvider.get().isFollowedBy(accountId);
            followButton.setChecked(isFollowed);
            if (isFollowed) {
                followButton.setEnabled(accountProvider.get().isFollowedByOther(gifterProfile));
            } else {
                followButton.setEnabled(accountProvider.get().canFollow(gifterProfile));
            }
            if (! fromPayload) {
                // Skip the checkbox animation unless the update came
                // from our payload
                followButton.jumpToCurrentState();
            }
        }
    }

    /**
     * Reserves space below every item except the adapter's last one, and draws the divider into
     * that space between visible children.
     */
    private static class DividerDecoration extends RecyclerView.ItemDecoration {
        private final Drawable divider;
        private final Rect tempRect = new Rect();

        public DividerDecoration(@android.support.annotation.NonNull Drawable divider) {
            this.divider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = divider.getIntrinsicHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            c.save();
            final int saveLeft;
            final int saveRight;
            // When the list clips to its padding, dividers are clipped to the padded area and span
            // only the inner width; otherwise they span the full width.
            if (parent.getClipToPadding()) {
                saveLeft = parent.getPaddingLeft();
                saveRight = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(saveLeft, parent.getPaddingTop(), saveRight, parent.getHeight() - parent.getPaddingBottom());
            } else {
                saveLeft = 0;
                saveRight = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            // The loop stops before the last visible child, matching the missing offset after the
            // final item.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, tempRect);
                // Adding translationY keeps dividers attached to rows while they animate; the
                // divider fills the reserved strip ending at the row's decorated bottom edge.
                final int bottom = tempRect.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(saveLeft, top, saveRight, bottom);
                divider.draw(c);
            }
            // Restores the canvas saved above, undoing the clip before other drawing happens.
            c.restore();
        }

    }

}
