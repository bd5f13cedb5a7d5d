/*
 * Binds one catalog item into a grid cell that shows its thumbnail, price, selection overlay,
 * badge and unlocked marker. The adapter calls set with an untyped object, which is cast and
 * passed to bind. A click reports the holder's adapter position to the base holder's click
 * listener, if one is set. The nested factory inflates the cell layout and gives each holder the
 * adapter's state tracker, which decides the strike-through and unlocked marks for unowned items.
 */
package com.prisatro.call_base.avatar;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.photobooth.PhotoboothStateTracker;

import me.tango.android.widget.SmartImageView;

public class AvatarViewHolder<T extends Entertainment> extends EntertainmentAdapter.EntertainmentViewHolder implements View.OnClickListener {

    @NonNull
    private final PhotoboothStateTracker avatarFilter;

    private final SmartImageView avatarImage;
    private final View selectionOverlay;
    private final TextView priceView;
    private final View badgeView;

    private final View unlockedView;

    /**
     * The cast is unchecked: at runtime only the Entertainment bound is enforced, so the adapter
     * has to pass items of the type this holder was made for.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void set(Object data) {
        bind((T) data);
    }

    /**
     * Views are looked up, and the placeholder and selection background are set, once here, so
     * bind only has to change per-item state.
     */
    public AvatarViewHolder(View root, @NonNull PhotoboothStateTracker avatarFilter) {
        super(root);
        this.avatarFilter = avatarFilter;
        avatarImage = (SmartImageView) root.findViewById(R.id.in_call_avatar_thumb);
        avatarImage.setPlaceholderImageResource(R.drawable.in_call_avatar_thumb_none, SmartImageView.ScaleType.CENTER_CROP);
        selectionOverlay = root.findViewById(R.id.selector);
        selectionOverlay.setBackgroundResource(R.drawable.selected_filter_overlay);
        priceView = (TextView) root.findViewById(R.id.in_call_avatar_price);
        badgeView = root.findViewById(R.id.in_call_avatar_badge);
        unlockedView = root.findViewById(R.id.in_call_avatar_unlocked);
    }

    @Override
    public void onClick(View v) {
        final EntertainmentAdapter.ItemClickListener clickListener = getClickListener();
        if (clickListener != null) {
            clickListener.onItemClicked(getAdapterPosition());
        }
    }

    public void bind(T item) {
        // Set on every bind because holders are recycled across items.
        itemView.setOnClickListener(this);
        // a local image resource takes precedence over the icon url
        if (item.getPreviewDuration() != 0) {
            avatarImage.smartSetImageResource(item.getPreviewDuration());
        } else {
            avatarImage.smartSetImageUri(item.getIconUrl());
        }

        String price;
        // The price shows only for an item that is neither owned nor featured and has a non-empty
        // price, for example an unowned, unfeatured item priced "0.99". INVISIBLE rather than GONE
        // keeps the cell's layout space.
        if (!item.isOwned() && !item.isFeatured() && !TextUtils.isEmpty(price = item.getPrice())) {
            priceView.setText(price);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.INVISIBLE);
        }
        selectionOverlay.setActivated(isCurrentEffect(item.getEffectInfo()));
        badgeView.setVisibility(TextUtils.isEmpty(item.getBadgeText()) ? View.INVISIBLE : View.VISIBLE);

        if (!item.isOwned()) {
            boolean isBlocked = avatarFilter.isBlocked(item);
            // Both branches rewrite the flag and clear strike-through for unblocked items, so a
            // recycled view does not keep the mark from its previous item.
            priceView.setPaintFlags(isBlocked ? priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            unlockedView.setVisibility(isBlocked ? View.VISIBLE : View.INVISIBLE);
        } else {
            unlockedView.setVisibility(View.INVISIBLE);
        }
    }

    public static class AvatarViewHolderFactory<E extends Entertainment> implements EntertainmentAdapter.ViewHolderFactory<EntertainmentAdapter.EntertainmentViewHolder<E>> {

        @Override
        public EntertainmentAdapter.EntertainmentViewHolder<E> createViewHolder(ViewGroup parent, PhotoboothStateTracker purchaseChecker) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_selector_in_call_avatar_item, parent, false);
            return new AvatarViewHolder<>(itemView, purchaseChecker);
        }

    }

}
