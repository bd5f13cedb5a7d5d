/*
 * Binds one Entertainment item to a drawer grid cell: its image, price, selection border, badge,
 * name and lock indicator. It reports clicks to the base holder's listener by adapter position.
 * The nested factory is the only way to build a holder because the constructor is private. The
 * factory inflates the cell layout and passes in the PhotoboothStateTracker that bindItem asks
 * whether an unowned item is blocked.
 */
package com.prisatro.call_base.photobooth.drawer.item;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.avatar.EntertainmentAdapter.EntertainmentViewHolder;
import com.prisatro.call_base.avatar.EntertainmentAdapter.ItemClickListener;
import com.prisatro.call_base.avatar.EntertainmentAdapter.ViewHolderFactory;
import com.prisatro.call_base.photobooth.PhotoboothStateTracker;

import me.tango.android.widget.SmartImageView;

public class ItemViewHolder<E extends Entertainment> extends EntertainmentViewHolder implements View.OnClickListener {
    @NonNull
    private final PhotoboothStateTracker stateTracker;
    private final SmartImageView image;
    private final View selectionBorder;
    private final TextView priceView;
    private final TextView nameView;
    private final View badgeView;
    private final View unlockedView;
    
    @SuppressWarnings("unchecked")
    @Override
    public void set(Object obj) {
        // The cast is unchecked because of erasure; set relies on the adapter handing it items of
        // type E.
        E entertainment = (E) obj;
        this.bindItem(entertainment);
    }
    
    private ItemViewHolder(@NonNull View view, @NonNull PhotoboothStateTracker stateTracker) {
        super(view);
    
        this.stateTracker = stateTracker;
        // The child views are found once here so that each rebind reuses them instead of searching
        // the hierarchy again.
        this.image = (SmartImageView) view.findViewById(R.id.photobooth_drawer__item_view__image);
        this.selectionBorder = view.findViewById(R.id.photobooth_drawer__item_view__selection_border);
        this.priceView = (TextView) view.findViewById(R.id.photobooth_drawer__item_view__price);
        this.nameView = (TextView) view.findViewById(R.id.photobooth_drawer__item_view__name);
        this.badgeView = view.findViewById(R.id.photobooth_drawer__item_view__badge);
        this.unlockedView = view.findViewById(R.id.photobooth_drawer__item_view__unlocked);
    }
    
    @Override
    public void onClick(View v) {
        ItemClickListener clickListener = this.getClickListener();
        if (clickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) for a holder being removed;
            // it is forwarded unchanged.
            clickListener.onItemClicked(getAdapterPosition());
        }
    }
    
    public void bindItem(E item) {
        this.itemView.setOnClickListener(this);
        // A non-zero getPreviewDuration value is passed to smartSetImageResource as the image
        // resource; zero falls back to loading getIconUrl.
        if (item.getPreviewDuration() != 0) {
            this.image.smartSetImageResource(item.getPreviewDuration());
        } else {
            this.image.smartSetImageUri(item.getIconUrl());
        }
    
        int priceViewVisibility = View.VISIBLE;
        // The price shows only when the item is neither owned nor featured and has non-empty price
        // text; for example, an owned item with a price still gets INVISIBLE.
        if (!item.isOwned() && !item.isFeatured()) {
            String price = item.getPrice();
            if (!TextUtils.isEmpty(price)) {
                priceView.setText(price);
                priceViewVisibility = View.VISIBLE;
            } else {
                priceViewVisibility = View.INVISIBLE;
            }
        } else {
            priceViewVisibility = View.INVISIBLE;
        }
        priceView.setVisibility(priceViewVisibility);
    
        int selectionBorderVisibility = View.INVISIBLE;
        // The border marks the cell whose effect isCurrentEffect reports as the active one; every
        // other cell is cleared, so recycled cells lose a stale border.
        if (isCurrentEffect(item.getEffectInfo())) {
            selectionBorderVisibility = View.VISIBLE;
        } else {
            selectionBorderVisibility = View.INVISIBLE;
        }
        selectionBorder.setVisibility(selectionBorderVisibility);
    
        // Only the badge's visibility depends on the badge text; the text itself is not bound
        // here.
        if (TextUtils.isEmpty(item.getBadgeText())) {
            this.badgeView.setVisibility(View.INVISIBLE);
        } else {
            this.badgeView.setVisibility(View.VISIBLE);
        }
    
        // Non-premium items get an empty name, so a recycled cell does not keep the previous
        // item's name.
        if (item.isPremium()) {
            this.nameView.setText(item.getName());
        } else {
            this.nameView.setText("");
        }
    
        // For an unowned item, the blocked state both strikes through the price and shows
        // unlockedView. The flag is set or cleared by bit operations so the other paint flags are
        // kept.
        if (!item.isOwned()) {
            boolean isBlocked = stateTracker.isBlocked(item);
            int flags = priceView.getPaintFlags();
            
            if (isBlocked) {
                flags |= Paint.STRIKE_THRU_TEXT_FLAG;
            } else {
                flags &= ~Paint.STRIKE_THRU_TEXT_FLAG;
            }
            
            priceView.setPaintFlags(flags);
            unlockedView.setVisibility(isBlocked ? View.VISIBLE : View.INVISIBLE);
        } else {
            unlockedView.setVisibility(View.INVISIBLE);
        }
    }
    
    public static class ItemViewHolderFactory<T extends Entertainment> implements ViewHolderFactory<EntertainmentViewHolder<T>> {
        @Override
        public EntertainmentViewHolder<T> createViewHolder(ViewGroup parent, PhotoboothStateTracker stateTracker) {
            // The layout is inflated with attachToRoot false, since RecyclerView attaches item
            // views itself.
            final View color = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.photobooth_drawer__item_view,
                         parent,
                         false);
            
            return new ItemViewHolder<>(color, stateTracker);
        }
    }
}
