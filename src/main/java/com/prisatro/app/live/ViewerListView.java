/*
 * Shows live viewers as a horizontal strip of avatars whose width follows the viewer count.
 * setViewerList and the spacing and step setters each run updateLayout, which resizes the view
 * through updateWidth and rebinds every item. Each bound item is widened by a multiple of the size
 * step based on its position, and ItemSpacingDecoration adds the spacing on its start side. Taps
 * go to the OnItemClickListener or, when none is set, become a click on the whole list.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.KotlinCollections;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.corefacade.contacts.Contact;

import java.util.ArrayList;
import java.util.List;

public class ViewerListView extends RecyclerView {
    /**
     * The view's own copy of viewer ids; never null, and fully replaced by setViewerList.
     */
    private final List<String> viewerList = new ArrayList<>();
    private int itemWidth;
    private int itemSpacing;
    private int maximumWidth;
    /**
     * Extra pixels per position; it stays 0 until setItemSizeStep, so by default every item keeps
     * its inflated width.
     */
    private int itemSizeStep;
    @Nullable
    private OnItemClickListener onItemClickListener;

    public ViewerListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewerListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // reverseLayout true places position 0 at the end edge of the strip rather than at the
        // start.
        super.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, true));
        super.setAdapter(new ViewerAdapter());
        super.addItemDecoration(new ItemSpacingDecoration());

        // Item animations are disabled
        setItemAnimator(null);

        itemWidth = getResources().getDimensionPixelSize(R.dimen.live_viewer_item_width);
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.live_viewer_item_margin);
        // getDimensionPixelOffset truncates, while the two lines above use getDimensionPixelSize,
        // which rounds and keeps any nonzero size at least 1 px.
        maximumWidth = getResources().getDimensionPixelOffset(R.dimen.live_viewer_maximum_width);
    }

    public void setViewerList(List<String> viewerList) {
        this.viewerList.clear();
        // A null list just clears the strip; otherwise the view stores the result of
        // KotlinCollections.reverse rather than the caller's list.
        if (viewerList != null) {
            this.viewerList.addAll(KotlinCollections.reverse(viewerList));
        }
        updateLayout();
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        updateLayout();
    }

    /**
     * Checked for each item in ItemSpacingDecoration, so the gap goes on the left in LTR and on
     * the right in RTL.
     */
    private boolean isRtl() {
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public void setItemSizeStep(int step) {
        this.itemSizeStep = step;
        updateLayout();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Width depends only on the item count, so it is recomputed before notifyDataSetChanged
     * rebinds every item.
     */
    private void updateLayout() {
        updateWidth(viewerList.size());
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Worked example: itemWidth 40, itemSizeStep 4, itemSpacing 8 and 3 items give (40+8) + (44+8) +
     * (48+8) = 156, which is then capped at maximumWidth. Zero items give width 0.
     * getLayoutParams() must already be non-null here, or this throws.
     */
    void updateWidth(int itemCount) {
        int width = 0;
        for (int index = 0; index < itemCount; index++) {
            // Each item grows by one size step more than the previous one
            width += itemWidth + index * itemSizeStep;

            // Spacing for every item, matching the offset ItemSpacingDecoration gives each item
            width += itemSpacing;
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Past maximumWidth the view stops growing, and further items lie beyond its visible
        // width.
        layoutParams.width = Math.min(width, maximumWidth);
        setLayoutParams(layoutParams);
    }

    private class ItemSpacingDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (isRtl()) {
                // The spacing lands on the item's start side in either direction, matching the
                // spacing counted per item in updateWidth.
                outRect.set(0, 0, itemSpacing, 0);
            } else {
                outRect.set(itemSpacing, 0, 0, 0);
            }
        }
    }

    private class ViewerAdapter extends Adapter<ViewerViewHolder> {
        @Override
        public ViewerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewerViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ViewerViewHolder holder, int position) {
            if (viewerList == null) {
                return;
            }

            // Example with 3 viewers and step 4: position 0 gets 8 extra pixels, position 1 gets 4
            // and position 2 gets 0.
            int reversedPosition = viewerList.size() - 1 - position;
            String viewer = viewerList.get(position);
            int width = reversedPosition * itemSizeStep;
            holder.bind(width, viewer, v -> notifyItemClick(viewer, v));
        }

        /**
         * A set listener receives the viewer's account id; with none, the tap becomes a click on
         * the whole ViewerListView.
         */
        private void notifyItemClick(String viewerAccountId, View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(viewerAccountId);
            } else {
                ViewerListView.this.performClick();
            }
        }

        @Override
        public int getItemCount() {
            return viewerList.size();
        }
    }

    private static class ViewerViewHolder extends RecyclerView.ViewHolder {
        private RoundedAvatarDraweeView avatarView;
        private int baseWidth;

        public ViewerViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_viewer_item, parent, false));

            // The inflated width is kept as the base, so each bind sets base plus extra instead of
            // adding to a width that a recycled holder has already grown.
            baseWidth = itemView.getLayoutParams().width;
            avatarView = (RoundedAvatarDraweeView) itemView.findViewById(R.id.live_viewer_item_image);
        }

        public void bind(int width, String accountId, @NonNull View.OnClickListener onClickListener) {
            itemView.getLayoutParams().width = baseWidth + width;

            Contact person = AppServices.getInstance().getContactService().getContactByAccountId(accountId);
            // If the account has no contact, setContact is skipped and the avatar is hidden so an
            // earlier bind's avatar does not show.
            if (person != null) {
                avatarView.setContact(person);
                avatarView.setVisibility(View.VISIBLE);
            } else {
                avatarView.setVisibility(View.INVISIBLE);
            }

            // Replaced on every bind, so a recycled holder reports the viewer it now shows.
            itemView.setOnClickListener(onClickListener);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String accountId);
    }
}
